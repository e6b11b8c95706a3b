/*
 * Drives the reading tab and the duty dashboard under Robolectric. The reading tab is a
 * LookAndReadRootFragment whose tab strip switches a ViewPager of news pages, each a RecyclerView
 * loaded from the test server. The static helpers find a fragment's view by class, reach a page's
 * list through FragmentAdapter, and count rows from the BaseQuickAdapter's data. Since loads are
 * asynchronous, the tests poll with waitFor instead of asserting at once.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.nex.ui.fragment.LookAndReadRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.LvzhiRootFragment;
import com.melrimex.huaxian.sdk.adapter.FragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J25: the reading tab's categories and the duty dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppRunner {

    @Test
    public void readingCategoriesPageRefreshAndOpen() {
        Activity main = login(PHONE);
        // The tab id is used as it stands; it opens the reading root fragment.
        tab(main, R.id.menu_item_tongxunlu);
        String[] labels = {"政治理论", "博闻广见", "文史资料"};
        ViewGroup tabs = root(main, LookAndReadRootFragment.class).findViewById(R.id.tl_tabs);
        // Tabs are clicked from the last to the first, and each page's first row must carry that
        // tab's label, labels[t].
        for (int t = 2; t >= 0; t--) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(t).performClick();
            RecyclerView list = readingList(main, t);
            // Each page's first load brings 10 rows.
            waitFor(() -> rows(list) == 10);
            assertEquals(labels[t], text(list.findViewHolderForAdapterPosition(0).itemView, R.id.newslist_item_tv_type));
        }
        RecyclerView list = readingList(main, 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The first load-more takes page 0 from 10 to 12 rows; the second returns nothing, so the
        // count stays at 12.
        for (int more = 0; more < 2; more++) { // the second load-more finds the end: nothing added
            list.scrollBy(0, 100000);
            // Scrolling past the end must put the layout into Loading at once; waiting for None
            // then means the load has finished.
            assertEquals(RefreshState.Loading, refresh.getState());
            waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals(12, rows(list));
        }
        list.scrollBy(0, -100000);
        drag(refresh, true);
        // A pull-down refresh replaces the data, so the list falls back to its first 10 rows.
        waitFor(() -> rows(list) == 10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Activity article = next(main);
        // The article screen's title must equal the tapped row's title.
        assertEquals(text(row, R.id.newslist_item_tv_title), ((AppCompatActivity) article).getSupportActionBar().getTitle());
        String url = shadowOf((WebView) article.findViewById(R.id.nswv_detail_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/news/"));
    }

    @Test
    public void turningTheScreenBeforeTheArticlesComeKeepsTheTab() {
        // A fresh MainActivity under a controller, built from the logged-in screen's intent, so
        // that it can be recreated.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, login(PHONE).getIntent()).setup();
        tab(screen.get(), R.id.menu_item_tongxunlu);
        ViewGroup tabs = root(screen.get(), LookAndReadRootFragment.class).findViewById(R.id.tl_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Waits on page 2, the neighbour of the clicked page, until it has its 10 rows.
        waitFor(() -> rows(readingList(screen.get(), 2)) == 10);

        // on a slow network the screen is turned twice: the pages it made in between are gone before their answers come
        server.hold();
        screen.recreate();
        screen.recreate();
        server.release();
        ViewPager pager = root(screen.get(), LookAndReadRootFragment.class).findViewById(R.id.vp_fragment);
        // Each news page the pager now holds must have its 10 rows; a count of rows on a discarded
        // page does not appear here.
        waitFor(() -> pageRows(pager).equals(List.of(10, 10, 10)));
    }

    @Test
    public void dutyDashboardOpensItsScreens() {
        Activity main = login(PHONE);
        tab(main, R.id.menu_item_lvzhi);
        View root = root(main, LvzhiRootFragment.class);
        int[] shortcuts = {R.id.lvzhi_mycommit, R.id.lvzhi_mypingjia, R.id.lvzhi_mycaogao, R.id.mail_list};
        String[] titles = {"已提交", "待评价", "草稿箱", "通讯录", "提案", "社情民意", "述职", "履职评价", "历年履职", "其他"};
        GridView grid = root.findViewById(R.id.lvzhi_gridview);
        for (int i = 0; i < titles.length; i++) {
            // The first four entries are separate shortcut views, and performClick is true only
            // when a click listener is set. The other six are grid items, at position i - 4.
            if (i < 4) assertTrue(root.findViewById(shortcuts[i]).performClick());
            else grid.performItemClick(grid.getChildAt(i - 4), i - 4, i - 4);
            // Lets the started screen come up before its title is read.
            idle();
            assertEquals(titles[i], ((AppCompatActivity) next(main)).getSupportActionBar().getTitle());
        }
    }

    static View root(Activity main, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Gives the root view of the first fragment of that class found in the support
            // fragment manager.
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls);
    }

    /** The list of a reading tab's page. */
    static RecyclerView readingList(Activity main, int page) {
        ViewPager pager = root(main, LookAndReadRootFragment.class).findViewById(R.id.vp_fragment);
        // Page index as FragmentAdapter numbers it; the page fragment must already have a view.
        return ((FragmentAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_weixin);
    }

    /** The rows of each news list a pager holds (its pages beside the shown one too). */
    static List<Integer> pageRows(ViewPager pager) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_weixin);
            // Children without an rv_weixin list, or with another adapter, are skipped, so the
            // result can be shorter than the child count.
            if (list != null && list.getAdapter() instanceof BaseQuickAdapter) out.add(rows(list));
        }
        return out;
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data, not the rows laid out on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
