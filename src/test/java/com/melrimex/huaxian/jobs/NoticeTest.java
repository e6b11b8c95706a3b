package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowToast;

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
    private static final String FIRST = "关于召开提案工作座谈会的通知";

    @Test
    public void noticesShowTheirStatusInTheHomeTabAndTheMessages() {
        Activity main = login(PHONE);
        RecyclerView home = homeNotices(main);
        waitFor(() -> home.getAdapter().getItemCount() == 6);
        assertEquals(List.of(FIRST, "未阅读"), List.of(row(home, 0).get(0), row(home, 0).get(2)));
        assertEquals(STATUSES, statuses(home));

        click(main, R.id.main_message);
        RecyclerView messages = next(main).findViewById(R.id.rv_notice);
        waitFor(() -> messages.getAdapter().getItemCount() == 6);
        assertEquals(STATUSES, statuses(messages));
    }

    @Test
    public void openedNoticeIsShownReadAfterLeavingIt() {
        Activity main = login(PHONE);
        RecyclerView home = homeNotices(main);
        waitFor(() -> home.getAdapter().getItemCount() == 6);
        Activity notice = open(main, home, 0);
        assertEquals(FIRST, ((Toolbar) notice.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.layout_caozuo).getVisibility());
        notice.onBackPressed();
        returnTo(main, notice);
        assertEquals("已阅读", row(home, 0).get(2));
    }

    @Test
    public void joiningIsSavedAndShownButNotForAPastNotice() {
        Activity main = login(PHONE);
        click(main, R.id.main_message);
        Activity messages = next(main);
        RecyclerView list = messages.findViewById(R.id.rv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // a past notice offers neither 参加 nor 请假
        Activity past = open(messages, list, 5);
        assertEquals(View.GONE, past.findViewById(R.id.layout_caozuo).getVisibility());
        past.onBackPressed();

        Activity notice = open(messages, list, 0);
        click(notice, R.id.btn_canjia);
        waitForToast("参加成功!");
        assertEquals("3", server.noticeStatus("23", server.memberId(PHONE)));
        returnTo(messages, notice);
        assertEquals("已报名", row(list, 0).get(2));

        // a pushed notice of a past meeting opens with the buttons, and 参加 is refused
        JSONObject push = new JSONObject();
        push.put("id", "25");
        push.put("title", "关于召开县政协主席会议的通知");
        push.put("message", "会议研究县政协下半年重点工作安排");
        push.put("web_url", server.baseUrl() + "/notice/25.html?uid=1");
        push.put("status", "4");
        push.put("resume_type", 3);
        new DemoIntentService().onReceiveMessageData(app, new GTTransmitMessage(push.toJSONString().getBytes()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        // the tap on it: the system hands its broadcast to the app's receiver (Robolectric does not route it)
        new NotificationReceiver().onReceive(app, shadowOf(shown.get(0).contentIntent).getSavedIntent());
        Activity pushed = start(shadowOf(app).getNextStartedActivity());
        assertTrue(pushed instanceof NoticeWebLoadActivity);
        click(pushed, R.id.btn_canjia);
        assertEquals("该通知已逾期,无法参加", ShadowToast.getTextOfLatestToast());
        assertFalse(pushed.isFinishing());
    }

    @Test
    public void leaveWithReasonAndPhotoIsSavedThenJoiningIsRefused() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sick_note.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Activity main = login(PHONE);
        click(main, R.id.main_message);
        Activity messages = next(main);
        RecyclerView list = messages.findViewById(R.id.rv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Activity notice = open(messages, list, 0);
        click(notice, R.id.btn_qingjia);
        Activity leave = next(notice);
        assertTrue(leave instanceof NoticeLeaveActivity);

        // no reason: the server refuses and the screen stays
        click(leave, R.id.btn_leave);
        waitForToast("请填写请假事由");
        assertFalse(leave.isFinishing());

        View grid = leave.findViewById(R.id.snpl_moment_add_photos);
        tap(grid, "添加照片");
        Activity picker = start(shadowOf(leave).getNextStartedActivityForResult().intent);
        tap(picker.getWindow().getDecorView(), photo.getPath());
        tap(picker.getWindow().getDecorView(), "确定(1/9)");
        returnTo(leave, picker);
        ArrayList<View> tiles = new ArrayList<>();
        grid.findViewsWithText(tiles, photo.getPath(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, tiles.size());

        type(leave, R.id.edit_content, "外出学习，无法参会");
        click(leave, R.id.btn_leave);
        waitFor(leave::isFinishing);
        returnTo(notice, leave);
        returnTo(messages, notice);
        assertEquals("已请假", row(list, 0).get(2));

        JSONObject reply = server.noticeReply("23", server.memberId(PHONE));
        assertEquals("2", reply.getString("status"));
        assertEquals("外出学习，无法参会", reply.getString("reason"));
        String url = reply.getJSONArray("photos").getString(0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(url.substring(url.lastIndexOf('/') + 1)));

        Activity again = open(messages, list, 0);
        click(again, R.id.btn_canjia);
        assertEquals("您已请假", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    /** The home tab's 通知公告 page. */
    private static RecyclerView homeNotices(Activity main) {
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_tabs)).getChildAt(0);
        tabStrip.getChildAt(3).performClick();
        idle();
        ViewPager pager = main.findViewById(R.id.vp_fragment);
        assertEquals(3, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rv_notice);
    }

    private static Activity open(Activity host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity notice = next(host);
        assertTrue(notice instanceof NoticeWebLoadActivity);
        return notice;
    }

    private static List<String> row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static List<String> statuses(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(row(rv, i).get(2));
        return out;
    }
}
