/*
 * Tests the duty evaluation screens, reached from grid entry 3 of the duty tab, against the test
 * server's seeded scores. Every test starts from overview(), which waits until the total line has
 * loaded. The ranking and the category details are lists read through the inherited texts helper,
 * inside rv_mycommit. The tests run on a tall 360×1600dp screen, so lists can lay out more rows at
 * once.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J45-J47: the duty evaluation by year, the ranking, the score detail of a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScoreTest extends AppRunner {

    /**
     * Taken from today's date, so the year tabs and the year label follow the clock.
     */
    private static final int YEAR = LocalDate.now().getYear();

    /** From the start: duty tab, grid entry 3 (履职评价), once the figures show. */
    private Activity overview() {
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_lvzhi);
        GridView grid = main.findViewById(R.id.lvzhi_gridview);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity overview = next(main);
        // The total line is only filled once the figures arrive, so its "总分" prefix marks the end
        // of loading.
        waitFor(() -> text(overview, R.id.lz_ping_zf).startsWith("总分"));
        return overview;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> rows(Activity a, int id) {
        // Texts of every view with that id inside the rv_mycommit list.
        return texts(a.findViewById(R.id.rv_mycommit), id);
    }

    /** Opens the score detail of a category, once it shows n rows. */
    private static Activity open(Activity overview, int layout, int n) {
        click(overview, layout);
        Activity list = next(overview);
        // Polls until the list shows n score values.
        waitFor(() -> rows(list, R.id.tv_score).size() == n);
        return list;
    }

    @Test
    public void overviewShowsTheYearAndAnotherYearsTabReloads() {
        Activity overview = overview();
        // Current-year figures: total 28, rank 1, 13 proposals, base score 10 of 10, a bonus item
        // of -2.
        assertEquals("总分28  |  排名1", text(overview, R.id.lz_ping_zf));
        assertEquals("<" + YEAR + ">", text(overview, R.id.lz_ping_time));
        assertEquals("13", text(overview, R.id.text_tasum));
        assertEquals("基础分   10/10", text(overview, R.id.text_tajichu));
        assertEquals("加分项  -2", text(overview, R.id.text_hyjiafen));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) overview.findViewById(R.id.user_tabs)).getChildAt(0);
        // One tab for each year from 2014 to YEAR inclusive; for 2025 that is 12 tabs.
        assertEquals(YEAR - 2014 + 1, tabs.getChildCount());
        // The second-to-last tab is last year's, whose total is 23 and whose proposal count is 5.
        tabs.getChildAt(tabs.getChildCount() - 2).performClick();
        waitFor(() -> text(overview, R.id.lz_ping_zf).equals("总分23  |  排名1"));
        assertEquals("<" + (YEAR - 1) + ">", text(overview, R.id.lz_ping_time));
        assertEquals("5", text(overview, R.id.text_tasum));

        ((AppBarLayout) overview.findViewById(R.id.appbarlayout_lvpj)).setExpanded(false, false);
        idle();
        assertEquals(View.GONE, overview.findViewById(R.id.layout_uphead).getVisibility());
    }

    @Test
    public void rankingOrdersMembersByScore() {
        Activity overview = overview();
        click(overview, R.id.lz_ping_look);
        Activity rank = next(overview);
        // Waits for all 12 ranked members.
        waitFor(() -> rows(rank, R.id.lz_pf_lm_item_name).size() == 12);
        assertEquals("王建国", rows(rank, R.id.lz_pf_lm_item_name).get(0));
        assertEquals("1", rows(rank, R.id.lz_pf_lm_item_pm).get(0));
        List<String> scores = rows(rank, R.id.lz_pf_lm_item_fenshu);
        assertEquals("28分", scores.get(0));
        for (int i = 1; i < scores.size(); i++) {
            // Scores, with "分" stripped, must never rise down the list.
            assertTrue(Integer.parseInt(scores.get(i - 1).replace("分", "")) >= Integer.parseInt(scores.get(i).replace("分", "")));
        }
    }

    @Test
    public void scoreDetailListsTheScoredRecordsOfTheYear() {
        Activity overview = overview();
        Activity proposals = open(overview, R.id.layout_ta, 2);
        assertEquals("提案得分明细", ((Toolbar) proposals.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> titles = rows(proposals, R.id.tv_score_title);
        // Scores are matched to records by title position, using the titles of records 5001 and
        // 5002.
        assertEquals("+8", rows(proposals, R.id.tv_score).get(titles.indexOf(server.record("5001").getString("title"))));
        assertEquals("+5", rows(proposals, R.id.tv_score).get(titles.indexOf(server.record("5002").getString("title"))));

        Activity meetings = open(overview, R.id.layout_hy, 2);
        // The meeting detail includes a -2 deduction.
        assertTrue(rows(meetings, R.id.tv_score).contains("-2"));
    }
}
