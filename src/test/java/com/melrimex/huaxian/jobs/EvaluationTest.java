/*
 * Tests the 我的评价 flow on the duty tab: the pending list, the first pending record's page, its
 * handling log, and rating the record satisfied or rejecting it with a reason, each checked
 * against server record 5001. The helpers chain, with handlingLog calling recordPage and
 * recordPage calling pending. The screens they open are kept in fields so tests can later assert
 * that every one of them finishes. Expected titles and log steps are read from the server rather
 * than written into the tests.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41-J44: records waiting for the member's rating, their handling log, satisfied or rejected. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends AppRunner {

    /**
     * main is set by the first pending call; pending and page are set only by recordPage, so they
     * stay null until a test has gone through it.
     */
    private Activity main, pending, page;

    /** From the start: duty tab, 我的评价; the list once it shows n rows. */
    private Activity pending(int n) {
        // On a later call, as after a rating, the existing main screen is reused and only the list
        // is opened again.
        if (main == null) {
            main = login(PHONE);
            tab(main, R.id.menu_item_lvzhi);
        }
        click(main, R.id.lvzhi_mypingjia);
        Activity list = next(main);
        // The wait is for exactly n rows, so pending(1) after a rating also shows that the rated
        // record has left the list.
        waitFor(() -> titles(list).size() == n);
        return list;
    }

    private static List<String> titles(Activity list) {
        return texts(list.findViewById(R.id.rv_mycommit), R.id.my_commit_list_title);
    }

    private String title(String id) {
        return server.record(id).getString("title");
    }

    /** The page of the first pending record (5001). */
    private Activity recordPage() {
        pending = pending(2);
        ((RecyclerView) pending.findViewById(R.id.rv_mycommit)).getChildAt(0).performClick();
        idle();
        return page = next(pending);
    }

    /** 处理记录 on the record page: the log once its rows show. */
    private Activity handlingLog() {
        click(recordPage(), R.id.btn_right);
        Activity log = next(page);
        // The log reuses the rv_mycommit id; the wait ends once at least one step label is shown.
        waitFor(() -> !texts(log.findViewById(R.id.rv_mycommit), R.id.my_commit_do_list_logo).isEmpty());
        return log;
    }

    private JSONArray logs() {
        // This is read from the server on every call, so sizes taken before and after a submit can
        // be compared.
        return server.record("5001").getJSONArray("logs");
    }

    @Test
    public void pendingRecordsOpenTheirPage() {
        Activity page = recordPage();
        assertEquals(Arrays.asList(title("5001"), title("5002")), titles(pending));
        assertEquals(title("5001"), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = page.findViewById(R.id.nswv_detail_content);
        assertEquals(server.record("5001").getString("web_url"), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void handlingLogShowsStepsAndRatingButtons() {
        Activity log = handlingLog();
        List<String> steps = texts(log.findViewById(R.id.rv_mycommit), R.id.my_commit_do_list_logo);
        assertEquals(logs().size(), steps.size());
        // Steps must appear in the server's order, each showing its action_string.
        for (int i = 0; i < steps.size(); i++) assertEquals(logs().getJSONObject(i).getString("action_string"), steps.get(i));
        assertEquals(View.VISIBLE, log.findViewById(R.id.my_commit_do_list_linear).getVisibility());
    }

    @Test
    public void satisfiedRatingIsRecordedAndLeavesPendingList() {
        Activity log = handlingLog();
        click(log, R.id.my_commit_list_ok);
        Activity rate = next(log);
        ((RatingBar) rate.findViewById(R.id.indicator_ratingbar)).setRating(4f);
        click(rate, R.id.btnRight);
        waitForToast("评价成功！");
        // Four stars are stored as 满意（4.0分）.
        assertEquals("满意（4.0分）", server.record("5001").getString("rating"));
        // After the rating, the rating screen, log, record page and pending list are all
        // finishing.
        assertTrue(rate.isFinishing() && log.isFinishing() && page.isFinishing() && pending.isFinishing());
        assertEquals(Arrays.asList(title("5002")), titles(pending(1)));
    }

    @Test
    public void rejectNeedsAReason() {
        Activity log = handlingLog();
        click(log, R.id.my_commit_list_canner);
        Activity reject = next(log);
        // The size is taken before the empty submit; the equal size after it shows a refused
        // rejection adds no log entry.
        int before = logs().size();
        click(reject, R.id.btnRight);
        waitForToast("请输入驳回内容");
        assertEquals(before, logs().size());

        type(reject, R.id.edit_replay, "答复未回应停车难问题");
        click(reject, R.id.btnRight);
        waitForToast("评价成功！");
        assertEquals("驳回", server.record("5001").getString("rating"));
        // The reason lands in the entry at index before, which is appended after the existing
        // ones.
        assertEquals("答复未回应停车难问题", logs().getJSONObject(before).getString("comment"));
        assertTrue(reject.isFinishing() && log.isFinishing() && page.isFinishing());
    }
}
