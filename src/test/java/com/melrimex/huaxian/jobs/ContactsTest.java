/*
 * Drives the contacts screen reached from the duty tab through its letter list, side bar, search,
 * sector groups, pull-to-refresh and a contact's detail page, against the test server that the
 * base class starts. openContacts logs in only once per test and reuses the main screen on a
 * second call, which the cache check relies on. rows and row read the RecyclerView's adapter count
 * and its bound item views, so the tests wait and call frame() before reading positions.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.MailListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** J26-J28: the contacts by letter and by sector, and a contact's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppRunner {

    /**
     * Null at the start of each test, since JUnit makes a new instance per test method; the first
     * openContacts call sets it so a later call skips the login.
     */
    private Activity main;

    /** The duty tab's 通讯录 shortcut, with the letter list shown. */
    private Activity openContacts() {
        if (main == null) {
            main = login(PHONE);
            tab(main, R.id.menu_item_lvzhi);
        }
        click(main, R.id.mail_list);
        Activity mail = next(main);
        // Waiting for the full 12 rows makes sure the server's answer has arrived before any row
        // is read.
        waitFor(() -> rows(mail) == 12);
        // Lets layout happen so that findViewHolderForAdapterPosition finds bound holders.
        frame();
        return mail;
    }

    @Test
    public void contactsByLetterWithSideBarSearchAndCache() {
        Activity mail = openContacts();
        // Row 0 starts the letter C, so its index label shows; row 1 starts H.
        assertEquals("C陈静", text(row(mail, 0), R.id.tv_index) + text(row(mail, 0), R.id.tv_name));
        assertEquals("H", text(row(mail, 1), R.id.tv_index));
        View bar = mail.findViewById(R.id.main_side_bar);
        // For a bar 540px tall, y = 540 × 11.5 / 27 = 230, the middle of the twelfth of 27 equal
        // bands.
        float y = bar.getHeight() * 11.5f / 27; // L
        long t = SystemClock.uptimeMillis();
        // Only a DOWN event is sent; the touch alone is expected to scroll the list to the first L
        // row.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        frame();
        RecyclerView list = mail.findViewById(R.id.main_recycler);
        // Position 2 is the first L contact, as the next line checks.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("L刘洋", text(row(mail, 2), R.id.tv_index) + text(row(mail, 2), R.id.tv_name));
        // The index label is hidden on a row whose letter matches the row above it.
        assertEquals(View.GONE, row(mail, 3).findViewById(R.id.tv_index).getVisibility()); // 李秀英, also L
        // A pinyin query, after which the filtered adapter holds one row.
        type(mail, R.id.main_search, "wang");
        frame();
        assertEquals(1, rows(mail));
        row(mail, 0).performClick();
        assertEquals("王建国", text(next(mail), R.id.tv_name));

        // the next open shows the cached list without asking the server
        mail.finish();
        // With the server stopped, the second openContacts can reach 12 rows only from what the
        // first open stored.
        server.stop();
        assertEquals(12, rows(openContacts()));
    }

    @Test
    public void contactsBySectorAndRefresh() {
        Activity mail = openContacts();
        ((ViewGroup) ((ViewGroup) mail.findViewById(R.id.tl_tabs)).getChildAt(0)).getChildAt(1).performClick();
        // The second tab switches to the sector view, whose ExpandableListView shows 4 group rows
        // once loaded.
        ExpandableListView groups = mail.findViewById(R.id.expend_list);
        waitFor(() -> groups.getCount() == 4);
        frame();
        assertEquals("中共界(3人)", text(groups.getChildAt(0), R.id.tv_group));
        // Kept so the check below shows that the refresh opens a new progress dialog rather than
        // reusing this one.
        Dialog firstFetch = ShadowDialog.getLatestDialog();
        drag(mail.findViewById(R.id.jiebierefresh), true);
        assertNotSame(firstFetch, ShadowDialog.getLatestDialog()); // 通讯录更新中...
        // RefreshState.None means the pull-to-refresh has ended, so the reloaded groups are in
        // place.
        waitFor(() -> ((SmartRefreshLayout) mail.findViewById(R.id.jiebierefresh)).getState() == RefreshState.None);
        frame();
        // Expanding group 0 adds its 3 members after it: 4 groups + 3 children = 7 visible rows.
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        frame();
        assertEquals(4 + 3, groups.getCount());
        // Flat position 3 is the last child of group 0: the header is 0 and its children are 1 to
        // 3.
        groups.performItemClick(groups.getChildAt(3), 3, 3);
        assertEquals("王建国", text(next(mail), R.id.tv_name));
    }

    @Test
    public void searchBeforeTheListAndTurnedScreen() {
        // Logs in directly instead of using openContacts, because the contacts screen must open
        // while the server holds its answer.
        main = login(PHONE);
        tab(main, R.id.menu_item_lvzhi);
        server.hold(); // a slow network: the search box is typed in before the list comes
        click(main, R.id.mail_list);
        // An ActivityController is kept, unlike with next(), so that recreate() can be called
        // later.
        ActivityController<MailListActivity> mail = Robolectric.buildActivity(MailListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        type(mail.get(), R.id.main_search, "wang");
        server.release();
        // All 12 rows are expected even though the search text was typed before the list arrived.
        waitFor(() -> rows(mail.get()) == 12);

        // turned, it shows one contacts list
        mail.recreate();
        // Exactly one child is expected in the fragment container after recreate.
        assertEquals(1, ((ViewGroup) mail.get().findViewById(R.id.fragment_mail)).getChildCount());
    }

    @Test
    public void contactDetailCallsAndTexts() {
        Activity mail = openContacts();
        row(mail, 0).performClick();
        Activity detail = next(mail);
        // Row 0 is 陈静, whose detail shows this mobile number and sector.
        assertEquals("13900000004", text(detail, R.id.tv_mobilphone));
        assertEquals("医药卫生界", text(detail, R.id.tv_jiebie));
        click(detail, R.id.tv_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // Action and data are joined into one string so that a single assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000004", dial.getAction() + " " + dial.getDataString());
        click(detail, R.id.tv_message);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:13900000004", sms.getAction() + " " + sms.getDataString());
        // With checkActivities(true), Robolectric makes startActivity fail for intents that
        // nothing resolves, so the next dial tap takes the path that shows this toast.
        shadowOf(app).checkActivities(true); // a device without a dialer
        click(detail, R.id.tv_call);
        assertEquals("该机型暂不支持直接拨打电话,请开启权限后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns 0 until an adapter is set, so waitFor can poll before the screen has any data.
     */
    private static int rows(Activity mail) {
        RecyclerView list = mail.findViewById(R.id.main_recycler);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Finds only bound holders; for a position that is not laid out it gets null and throws
     * NullPointerException, which is why callers run frame() first.
     */
    private static View row(Activity mail, int i) {
        return ((RecyclerView) mail.findViewById(R.id.main_recycler)).findViewHolderForAdapterPosition(i).itemView;
    }
}
