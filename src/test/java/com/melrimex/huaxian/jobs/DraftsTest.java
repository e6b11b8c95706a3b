package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.NoimgWebViewLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38-J40: drafts, this year's and past years' records, a record's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DraftsTest extends AppRunner {

    private Activity main;

    /** Logs in, opens the duty tab and taps a shortcut; returns the list screen once it shows n rows. */
    private Activity list(int shortcut, int n) {
        main = login(PHONE);
        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(R.id.menu_item_lvzhi);
        idle();
        if (shortcut == 4) {
            GridView grid = main.findViewById(R.id.lvzhi_gridview);
            grid.performItemClick(grid.getChildAt(4), 4, 4);
        } else {
            click(main, shortcut);
        }
        Activity list = next(main);
        waitFor(() -> rows(list).size() == n);
        return list;
    }

    private static List<String> rows(Activity list) {
        return texts(list.findViewById(R.id.rv_mycommit), R.id.my_commit_list_title);
    }

    private String title(String id) {
        return server.record(id).getString("title");
    }

    /** Taps the type label, then the overflow menu's item. */
    private static void filter(Activity list, int item) {
        click(list, R.id.Tv_type);
        Toolbar bar = list.findViewById(R.id.toolbar);
        assertTrue(bar.isOverflowMenuShowing());
        bar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void tapRow(Activity list, String title) {
        int i = rows(list).indexOf(title);
        assertTrue(title, i >= 0);
        ((RecyclerView) list.findViewById(R.id.rv_mycommit)).getChildAt(i).performClick();
        idle();
    }

    @Test
    public void draftsFilteredAndEditedDraftIsSubmitted() {
        Activity drafts = list(R.id.lvzhi_mycaogao, 3);
        assertEquals(Arrays.asList(title("5017"), title("5016"), title("5015")), rows(drafts));
        assertEquals(Arrays.asList("待提交", "待提交", "待提交"), texts(drafts.findViewById(R.id.rv_mycommit), R.id.my_commit_list_type));

        filter(drafts, R.id.report);
        View empty = drafts.findViewById(R.id.empty_iv);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("述职", ((TextView) drafts.findViewById(R.id.Tv_type)).getText().toString());
        filter(drafts, R.id.proposal);
        waitFor(() -> rows(drafts).size() == 1);
        assertEquals(title("5017"), rows(drafts).get(0));

        tapRow(drafts, title("5017"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("编辑草稿", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity editor = next(drafts);
        assertEquals(title("5017"), ((TextView) editor.findViewById(R.id.edit_title)).getText().toString());
        assertEquals(server.record("5017").getString("content"), ((TextView) editor.findViewById(R.id.edit_content)).getText().toString());

        int records = server.records(1).size();
        click(editor, R.id.Tv_Right);
        Activity submit = next(editor);
        click(submit, R.id.Tv_Right);
        waitForToast("提交成功");
        assertEquals("1", server.record("5017").getString("status"));
        assertEquals(records, server.records(1).size());
        assertTrue(editor.isFinishing() && submit.isFinishing());
    }

    @Test
    public void deletedDraftLeavesServerAndList() {
        Activity drafts = list(R.id.lvzhi_mycaogao, 3);
        tapRow(drafts, title("5016"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("删除成功");
        assertNull(server.record("5016"));
        waitFor(() -> rows(drafts).size() == 2);
        assertEquals(Arrays.asList(title("5017"), title("5015")), rows(drafts));
    }

    @Test
    public void justSubmittedListsThisYearsRecords() {
        Activity now = list(R.id.lvzhi_mycommit, 9);
        assertEquals("已提交", ((Toolbar) now.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> shown = rows(now);
        for (int id = 5001; id <= 5009; id++) assertTrue(shown.contains(title("" + id)));
        List<String> status = texts(now.findViewById(R.id.rv_mycommit), R.id.my_commit_list_type);
        assertEquals("被驳回", status.get(shown.indexOf(title("5003"))));
        assertEquals("审核中", status.get(shown.indexOf(title("5009"))));

        tapRow(now, title("5009"));
        android.content.Intent page = shadowOf(now).getNextStartedActivity();
        assertEquals(NoimgWebViewLoadActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title("5009"), page.getStringExtra("arg_key_web_view_load_title"));
        assertEquals(server.record("5009").getString("web_url"), page.getStringExtra("arg_key_web_view_load_url"));
    }

    @Test
    public void pastYearsRecordsByTypeOpenTheirPage() {
        Activity old = list(4, 5);
        assertEquals("历年履职", ((Toolbar) old.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> shown = rows(old);
        for (int id = 5010; id <= 5014; id++) assertTrue(shown.contains(title("" + id)));
        filter(old, R.id.proposal);
        waitFor(() -> rows(old).size() == 2);
        assertTrue(rows(old).contains(title("5010")) && rows(old).contains(title("5014")));

        tapRow(old, title("5010"));
        Activity page = next(old);
        assertEquals(title("5010"), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = page.findViewById(R.id.nswv_detail_content);
        assertEquals(server.record("5010").getString("web_url"), shadowOf(web).getLastLoadedUrl());
    }
}
