/*
 * Robolectric tests of the notices: the list in the home tab and in the messages screen, opening a
 * notice, joining it, and asking for leave with a photo. homeTab and messages set the shared
 * fields host and list, and open and statuses read them, so each test calls one of the first two
 * before the others. A test checks the app's rows and the test server's records for the same
 * notice; the push test injects a message into the push service and hands the notification's
 * broadcast on to the receiver by hand.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.push.DemoIntentService;
import com.melrimex.huaxian.nex.push.NotificationReceiver;
import com.melrimex.huaxian.nex.ui.activity.NoticeLeaveActivity;
import com.melrimex.huaxian.nex.ui.activity.NoticeWebLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15-J18: the notices list, opening a notice, joining it, asking for leave. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppRunner {

    /** Member 1's notices, newest first: 23, 22, 21 ahead and unread, 26 ahead and read, 24 past and joined, 25 past. */
    private static final List<String> STATUSES = List.of("未阅读", "未阅读", "未阅读", "已阅读", "已报名", "已逾期");
    /**
     * Title of the newest notice, which the list shows in row 0.
     */
    private static final String FIRST = "关于召开提案工作座谈会的通知";

    /**
     * The screen that holds the notice list, set by homeTab or messages; open expects the notice
     * screen to be started from it.
     */
    private Activity host;
    private RecyclerView list;

    /**
     * Both lists show the same six statuses in the same order. Texts 0 and 2 of a row are the
     * title and the status.
     */
    @Test
    public void noticesShowTheirStatusInTheHomeTabAndTheMessages() {
        homeTab();
        assertEquals(List.of(FIRST, "未阅读"), List.of(row(list, 0).get(0), row(list, 0).get(2)));
        assertEquals(STATUSES, statuses());
        messages();
        assertEquals(STATUSES, statuses());
    }

    @Test
    public void openedNoticeIsShownReadAfterLeavingIt() {
        homeTab();
        Activity notice = open(0);
        assertEquals(FIRST, ((Toolbar) notice.findViewById(R.id.toolbar)).getTitle());
        // A notice that is still ahead shows its action buttons.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_caozuo).getVisibility());
        notice.onBackPressed();
        // After the back press, control returns to the list, which now shows the opened notice as
        // read.
        returnTo(host, notice);
        assertEquals("已阅读", row(list, 0).get(2));
    }

    @Test
    public void joiningIsSavedAndShownButNotForAPastNotice() {
        // Here host starts out null, so messages() logs in first.
        messages();
        // a past notice offers neither 参加 nor 请假
        assertEquals(View.GONE, open(5).findViewById(R.id.layout_caozuo).getVisibility());

        Activity notice = open(0);
        click(notice, R.id.btn_canjia);
        waitForToast("参加成功!");
        // For notice 23 the server now records status "3" for the member, and the list below shows
        // this as 已报名.
        assertEquals("3", server.noticeStatus("23", server.memberId(PHONE)));
        returnTo(host, notice);
        assertEquals("已报名", row(list, 0).get(2));

        // a pushed past meeting opens with the buttons, and 参加 is refused
        String push = "{'id':'25','title':'关于召开县政协主席会议的通知','message':'主席会议','status':'4','resume_type':3,"
                + "'web_url':'" + server.baseUrl() + "/notice/25.html?uid=1'}";
        // The payload is written with single quotes and turned into valid JSON by replacing them
        // before it becomes the message bytes.
        new DemoIntentService().onReceiveMessageData(app, new GTTransmitMessage(push.replace('\'', '"').getBytes()));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // the tap on it: the system hands its broadcast to the app's receiver (Robolectric does not route it)
        new NotificationReceiver().onReceive(app, shadowOf(shown.get(0).contentIntent).getSavedIntent());
        // The receiver started the notice screen, so it is taken from the app's queue of started
        // activities.
        Activity pushed = start(shadowOf(app).getNextStartedActivity());
        click(pushed, R.id.btn_canjia);
        waitForToast("该通知已逾期,无法参加");
        // After the refusal the screen stays open.
        assertFalse(pushed.isFinishing());
    }

    @Test
    public void leaveWithReasonAndPhotoIsSavedThenJoiningIsRefused() throws Exception {
        // Writes a real 40x30 JPEG at quality 90 into the public Pictures folder, so the picker
        // can list it and the upload can be compared byte for byte.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "note.jpg");
        // mkdirs creates the Pictures folder in case the emulated storage does not have it yet.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        messages();
        Activity notice = open(0);
        click(notice, R.id.btn_qingjia);
        Activity leave = next(notice);
        assertTrue(leave instanceof NoticeLeaveActivity);

        // no reason: the server refuses and the screen stays
        click(leave, R.id.btn_leave);
        waitForToast("请填写请假事由");
        assertFalse(leave.isFinishing());

        View grid = leave.findViewById(R.id.snpl_moment_add_photos);
        tap(grid, "添加照片");
        // The grid asks for the picker with a result intent; it is started here by hand, and
        // returnTo later delivers its result back to leave.
        Activity picker = start(shadowOf(leave).getNextStartedActivityForResult().intent);
        tap(picker.getWindow().getDecorView(), photo.getPath());
        // The confirm label counts the ticks out of nine, so it reads 1/9 after the one photo.
        tap(picker.getWindow().getDecorView(), "确定(1/9)");
        returnTo(leave, picker);
        ArrayList<View> tiles = new ArrayList<>();
        // Tiles are matched by their content description, which holds the file path; exactly one
        // tile means the photo was added once.
        grid.findViewsWithText(tiles, photo.getPath(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, tiles.size());

        type(leave, R.id.edit_content, "外出学习，无法参会");
        click(leave, R.id.btn_leave);
        // The leave screen closes only after the server accepts the request, so the test waits for
        // it to finish.
        waitFor(leave::isFinishing);
        returnTo(notice, leave);
        returnTo(host, notice);
        assertEquals("已请假", row(list, 0).get(2));
        JSONObject reply = server.noticeReply("23", server.memberId(PHONE));
        // The server records status "2" and the reason for notice 23; the last path segment of the
        // first photo URL names the stored file, whose bytes must equal the local JPEG.
        assertEquals("2", reply.getString("status"));
        assertEquals("外出学习，无法参会", reply.getString("reason"));
        String url = reply.getJSONArray("photos").getString(0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(url.substring(url.lastIndexOf('/') + 1)));

        // After leave is granted, reopening the notice and joining it is refused.
        click(open(0), R.id.btn_canjia);
        waitForToast("您已请假");
    }

    /** From the start to the home tab's 通知公告 page, loaded. */
    private void homeTab() {
        // Opens the fourth tab (index 3) of the tab strip; its buttons sit inside the strip's
        // first child.
        host = login(PHONE);
        ((ViewGroup) ((ViewGroup) host.findViewById(R.id.tl_tabs)).getChildAt(0)).getChildAt(3).performClick();
        idle();
        ViewPager pager = host.findViewById(R.id.vp_fragment);
        assertEquals(3, pager.getCurrentItem());
        // Takes the notice RecyclerView from the pager adapter's fragment at index 3, then waits
        // until all six notices are loaded.
        list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    /** Through the home header's message icon to the 通知公告 screen, loaded. */
    private void messages() {
        // Reuses host if a screen is already set, otherwise logs in; either way host becomes the
        // messages screen opened from it.
        Activity main = host != null ? host : login(PHONE);
        click(main, R.id.main_message);
        host = next(main);
        list = host.findViewById(R.id.rv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    private Activity open(int position) {
        row(list, position);
        // Clicks the row's item view and expects a NoticeWebLoadActivity to be started from host.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity notice = next(host);
        assertTrue(notice instanceof NoticeWebLoadActivity);
        return notice;
    }

    private List<String> statuses() {
        List<String> out = new ArrayList<>();
        // Reads text 2 of each row, in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(row(list, i).get(2));
        return out;
    }
}
