/*
 * Tests the QR screens with real pixels, in native graphics mode, so that codes can be encoded and
 * decoded. snap answers a scan screen's camera request with a chosen bitmap and returns the text
 * the screen shows. MyScanActivity's displayed code is decoded back to the member id, then saved
 * through its menu dialog as a PNG that is compared with the displayed bitmap.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.MyScanActivity;
import com.melrimex.huaxian.nex.ui.activity.ScanActivity;
import com.yzq.zxinglibrary.encode.CodeCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22-J23: scanning a QR code with the camera; my QR code, and saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppRunner {

    @Test
    public void scanShowsTheCodesTextOrSaysThereIsNone() {
        Activity main = login(PHONE);
        click(main, R.id.main_scan);
        Activity scan = next(main);
        String url = server.baseUrl() + "/news/101.html";
        // A 400×400 code of the URL, fed in as the camera's shot, must decode back to the URL.
        assertEquals(url, snap(scan, CodeCreator.createQRCode(url, 400, 400, null)));

        click(main, R.id.main_scan);
        // A blank white picture has no code, so the screen must show its not-found text.
        Bitmap blank = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals("未识别到二维码", snap(next(main), blank));
    }

    @Test
    public void myCodeHoldsMyIdButNotMyTokenAndIsSaved() throws Exception {
        login(PHONE);
        int id = server.memberId(PHONE);
        // nothing in the app starts this screen
        Activity mine = start(new Intent(app, MyScanActivity.class));
        // Takes the bitmap the screen displays, for both the scan and the save checks.
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.img_erweima)).getDrawable()).getBitmap();
        click(mine, R.id.tv_saoma);
        // Scanning my own code yields only the member id.
        assertEquals(String.valueOf(id), snap(next(mine), code));

        click(mine, R.id.btnRight);
        // The save choice is found by its text in the latest dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "myscan.png");
        assertTrue(saved.isFile());
        byte[] png = Files.readAllBytes(saved.toPath());
        // The saved PNG must decode to exactly the displayed pixels.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(code));
    }

    /** Hands the picture back as the camera's shot to a scan screen; returns the text it then shows. */
    private static String snap(Activity scan, Bitmap picture) {
        assertTrue(scan instanceof ScanActivity);
        // The scan screen must ask for an image-capture result; the picture goes back in the
        // "data" extra, as the camera returns a thumbnail.
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        idle();
        return ((TextView) scan.findViewById(R.id.tv_scan_result)).getText().toString();
    }
}
