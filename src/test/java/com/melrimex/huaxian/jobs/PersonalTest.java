/*
 * Robolectric tests of the personal tab and of a document opened from a web article. The first
 * test compares the tab's texts with the server profile and decodes the QR image with ZXing, then
 * checks that the scan entry opens ScanActivity. The second test opens the first reading article,
 * checks that its page links a document, and routes that link through the WebView client: this
 * must start the file viewer, which shows the file once its content view is added.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.ScanActivity;
import com.melrimex.huaxian.nex.ui.fragment.PersonalRootFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48-J49: the personal tab, and a document opened from a web screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends AppRunner {

    @Test
    public void personalTabShowsMeAndMyQrCode() throws Exception {
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_geren);
        // ReadingTest.root returns the view of the given root fragment in main.
        View me = ReadingTest.root(main, PersonalRootFragment.class);
        int id = server.memberId(PHONE);
        JSONObject p = server.profile(id);
        // The three fields are compared joined together: name, jiebie and job_title against the
        // three text views.
        assertEquals(p.getString("name") + p.getString("jiebie") + p.getString("job_title"),
                text(me, R.id.tv_name) + text(me, R.id.tv_jiebie) + text(me, R.id.tv_zhuanweihui));
        Bitmap qr = ((BitmapDrawable) ((ImageView) me.findViewById(R.id.img_erweima)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        // getPixels fills px row by row with ARGB ints, which is the form RGBLuminanceSource
        // takes.
        qr.getPixels(px, 0, w, 0, 0, w, h);
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        assertEquals(String.valueOf(id), content); // no session token in a code others scan
        // performClick returns true only when a click listener handled the tap.
        assertTrue(me.findViewById(R.id.tv_saoma).performClick());
        assertTrue(next(main) instanceof ScanActivity);
    }

    @Test
    public void documentLinkOfAnArticleOpensInTheFileViewer() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs(); // the phone's own folder
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_tongxunlu);
        // Waits for the first reading list to have rows, then runs a frame so the row views are
        // laid out before the click.
        RecyclerView list = ReadingTest.readingList(main, 0);
        waitFor(() -> ReadingTest.rows(list) > 0);
        frame();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = next(main);
        WebView web = article.findViewById(R.id.nswv_detail_content);
        // Fetches the loaded URL directly, so the check sees the page exactly as the server sends
        // it.
        try (InputStream page = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) { // the link the page shows
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("href=\"/docs/xuexi_cailiao.txt\""));
        }
        // A true result means the client took over the document link itself instead of loading it
        // in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/docs/xuexi_cailiao.txt"));
        Activity viewer = next(article);
        ViewGroup shown = viewer.findViewById(R.id.open_file);
        waitFor(() -> shown.getChildCount() > 0); // the reader is added on the main thread after the toast
        assertEquals("前往文件管理-Download文件夹查看", ShadowToast.getTextOfLatestToast());
        ViewGroup reader = (ViewGroup) shown.getChildAt(0);
        // The reader's first child is a TextView whose text starts with the file name followed by
        // a newline.
        assertTrue(((TextView) reader.getChildAt(0)).getText().toString().startsWith("xuexi_cailiao.txt\n"));
    }
}
