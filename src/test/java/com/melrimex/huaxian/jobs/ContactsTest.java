package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** J26-J28: the contacts by letter and by sector, and a contact's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppRunner {

    private Activity main;

    /** The duty tab's 通讯录 shortcut, with the letter list shown. */
    private Activity openContacts() {
        if (main == null) {
            main = login(PHONE);
            ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(R.id.menu_item_lvzhi);
            idle();
        }
        click(main, R.id.mail_list);
        Activity mail = next(main);
        waitFor(() -> rows(mail) == 12);
        frame();
        return mail;
    }

    @Test
    public void contactsByLetterWithSideBarSearchAndCache() {
        Activity mail = openContacts();
        RecyclerView list = mail.findViewById(R.id.main_recycler);
        assertEquals("陈静", text(row(mail, 0), R.id.tv_name));
        assertEquals("C", text(row(mail, 0), R.id.tv_index));
        assertEquals("H", text(row(mail, 1), R.id.tv_index));
        View bar = mail.findViewById(R.id.main_side_bar);
        float y = bar.getHeight() * (11 + 0.5f) / 27; // L
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        frame();
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("L", text(row(mail, 2), R.id.tv_index));
        assertEquals("李秀英", text(row(mail, 3), R.id.tv_name));
        assertEquals(View.GONE, row(mail, 3).findViewById(R.id.tv_index).getVisibility());
        type(mail, R.id.main_search, "wang");
        frame();
        assertEquals(1, rows(mail));
        row(mail, 0).performClick();
        Activity detail = next(mail);
        assertEquals("王建国", text(detail.findViewById(android.R.id.content), R.id.tv_name));

        // the next open shows the cached list without asking the server
        mail.finish();
        server.stop();
        assertEquals(12, rows(openContacts()));
    }

    @Test
    public void contactsBySectorAndRefresh() {
        Activity mail = openContacts();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mail.findViewById(R.id.tl_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        ExpandableListView groups = mail.findViewById(R.id.expend_list);
        waitFor(() -> groups.getCount() == 4);
        frame();
        assertEquals("中共界(3人)", text(groups.getChildAt(0), R.id.tv_group));
        SmartRefreshLayout refresh = mail.findViewById(R.id.jiebierefresh);
        Dialog firstFetch = ShadowDialog.getLatestDialog();
        drag(refresh, true);
        assertNotSame(firstFetch, ShadowDialog.getLatestDialog()); // 通讯录更新中...
        waitFor(() -> refresh.getState() == RefreshState.None);
        frame();
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        frame();
        assertEquals(4 + 3, groups.getCount());
        groups.performItemClick(groups.getChildAt(3), 3, 3);
        Activity detail = next(mail);
        assertEquals("王建国", text(detail.findViewById(android.R.id.content), R.id.tv_name));
    }

    @Test
    public void contactDetailCallsAndTexts() {
        Activity mail = openContacts();
        row(mail, 0).performClick();
        Activity detail = next(mail);
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("13900000004", text(screen, R.id.tv_mobilphone));
        assertEquals("医药卫生界", text(screen, R.id.tv_jiebie));
        click(detail, R.id.tv_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());
        click(detail, R.id.tv_message);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000004", sms.getDataString());
        // a device without a dialer
        shadowOf(app).checkActivities(true);
        click(detail, R.id.tv_call);
        assertEquals("该机型暂不支持直接拨打电话,请开启权限后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Lets a frame pass, so changed lists are laid out. */
    private static void frame() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static int rows(Activity mail) {
        RecyclerView list = mail.findViewById(R.id.main_recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Activity mail, int i) {
        RecyclerView list = mail.findViewById(R.id.main_recycler);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
