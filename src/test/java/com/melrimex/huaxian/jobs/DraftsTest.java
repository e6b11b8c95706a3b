/*
 * Checks the record lists on the duty tab: the draft list with its type filter, editing,
 * submitting and deleting a draft, this year's submitted records with their statuses, and past
 * years' records opening a web page. Each test logs in fresh through list(), which opens one list
 * and waits for a given row count. Expected titles are read from the test server's records by id,
 * so the assertions follow whatever titles the server holds. rows() reads only the child views the
 * RecyclerView has laid out, and the tall qualifier leaves room for lists of up to nine rows.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

/** J38-J40: drafts, this year's and past years' records, a record's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DraftsTest extends AppRunner {

    /** From the start: the duty tab's shortcut (or grid entry 4), the list once it shows n rows. */
    private Activity list(int shortcut, int n) {
        // shortcut doubles as a grid position: the value 4 taps grid item 4, and any other value
        // is clicked as a view id.
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_lvzhi);
        GridView grid = main.findViewById(R.id.lvzhi_gridview);
        if (shortcut == 4) grid.performItemClick(grid.getChildAt(4), 4, 4);
        else click(main, shortcut);
        Activity list = next(main);
        // Waits on the title count; a list that never reaches n fails with a timeout after ten
        // seconds.
        waitFor(() -> rows(list).size() == n);
        return list;
    }

    private static List<String> rows(Activity list) {
        // Titles of the laid-out rows in layout order; a row scrolled out of view would be
        // missing.
        return texts(list.findViewById(R.id.rv_mycommit), R.id.my_commit_list_title);
    }

    private String title(int id) {
        // Concatenating with "" turns the int id into the String key that record() takes.
        return server.record("" + id).getString("title");
    }

    /** Taps the type label, then that item of the overflow menu it opens. */
    private static void filter(Activity list, int item) {
        // The label opens the toolbar's overflow menu, which is asserted open before an item is
        // chosen.
        click(list, R.id.Tv_type);
        Toolbar bar = list.findViewById(R.id.toolbar);
        assertTrue(bar.isOverflowMenuShowing());
        bar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Relies on the RecyclerView's child order matching rows(), so a title's index picks its child
     * view.
     */
    private static void tapRow(Activity list, String title) {
        ((RecyclerView) list.findViewById(R.id.rv_mycommit)).getChildAt(rows(list).indexOf(title)).performClick();
        idle();
    }

    @Test
    public void draftsFilteredAndEditedDraftIsSubmitted() {
        Activity drafts = list(R.id.lvzhi_mycaogao, 3);
        // The drafts are expected in descending id order.
        assertEquals(Arrays.asList(title(5017), title(5016), title(5015)), rows(drafts));
        assertEquals("待提交", texts(drafts.findViewById(R.id.rv_mycommit), R.id.my_commit_list_type).get(0));
        filter(drafts, R.id.report);
        // The report filter leaves no drafts, so the empty image shows.
        waitFor(() -> drafts.findViewById(R.id.empty_iv).getVisibility() == View.VISIBLE);
        filter(drafts, R.id.proposal);
        waitFor(() -> rows(drafts).equals(Arrays.asList(title(5017))));
        // After filtering, the label shows the chosen type.
        assertEquals("提案", ((TextView) drafts.findViewById(R.id.Tv_type)).getText().toString());

        tapRow(drafts, title(5017));
        // The dialog's positive button edits the draft and its negative button deletes it.
        assertEquals("编辑草稿", getLatestAlertDialog().getButton(BUTTON_POSITIVE).getText().toString());
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        Activity editor = next(drafts);
        assertEquals(title(5017), ((TextView) editor.findViewById(R.id.edit_title)).getText().toString());
        assertEquals(server.record("5017").getString("content"), ((TextView) editor.findViewById(R.id.edit_content)).getText().toString());
        // The count from records(1) before submitting must match the count afterwards, while
        // status of 5017 becomes "1": the draft is updated, not added as a new record.
        int records = server.records(1).size();
        // Tv_Right on the editor opens a second screen, and Tv_Right there submits.
        click(editor, R.id.Tv_Right);
        click(next(editor), R.id.Tv_Right);
        waitForToast("提交成功");
        assertEquals("1", server.record("5017").getString("status"));
        assertEquals(records, server.records(1).size());
    }

    @Test
    public void deletedDraftLeavesServerAndList() {
        Activity drafts = list(R.id.lvzhi_mycaogao, 3);
        tapRow(drafts, title(5016));
        getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        waitForToast("删除成功");
        // record() returns null once the server no longer has the id.
        assertNull(server.record("5016"));
        // The two remaining drafts keep their descending order.
        waitFor(() -> rows(drafts).equals(Arrays.asList(title(5017), title(5015))));
    }

    @Test
    public void justSubmittedListsThisYearsRecords() {
        // Nine rows, the records with ids 5001 to 5009.
        Activity now = list(R.id.lvzhi_mycommit, 9);
        assertEquals("已提交", ((Toolbar) now.findViewById(R.id.toolbar)).getTitle().toString());
        // Checked with contains, so the order of rows does not matter here.
        for (int id = 5001; id <= 5009; id++) assertTrue(rows(now).contains(title(id)));
        List<String> status = texts(now.findViewById(R.id.rv_mycommit), R.id.my_commit_list_type);
        // The status labels run parallel to the titles, so a title's index picks its status.
        assertEquals("被驳回", status.get(rows(now).indexOf(title(5003))));
        assertEquals("审核中", status.get(rows(now).indexOf(title(5009))));
    }

    @Test
    public void pastYearsRecordsByTypeOpenTheirPage() {
        // 4 selects the grid entry rather than a view id; the past-years list starts with 5 rows.
        Activity old = list(4, 5);
        assertEquals("历年履职", ((Toolbar) old.findViewById(R.id.toolbar)).getTitle().toString());
        for (int id = 5010; id <= 5014; id++) assertTrue(rows(old).contains(title(id)));
        filter(old, R.id.proposal);
        // After the filter, 2 rows remain and one of them is 5014.
        waitFor(() -> rows(old).size() == 2 && rows(old).contains(title(5014)));

        tapRow(old, title(5010));
        Activity page = next(old);
        // The page's toolbar title is the record's title.
        assertEquals(title(5010), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = page.findViewById(R.id.nswv_detail_content);
        // The WebView is expected to load the record's web_url field.
        assertEquals(server.record("5010").getString("web_url"), shadowOf(web).getLastLoadedUrl());
    }
}
