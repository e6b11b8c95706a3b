/*
 * Tests the main screen's home tab against the test server, which supplies its counts: five banner
 * pages, three unread notices, ten news per page and twelve in the first category. The tests cover
 * the banner and sharing an article, the unread badge and the notice screen, a main screen turned
 * twice while answers are held, search, and the category lists with load-more and pull-to-refresh.
 * list() reaches a category page's RecyclerView through the fragment the pager's adapter returns
 * for that position. drawnText reads text a view paints rather than holds.
 */
package com.melrimex.huaxian.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melrimex.huaxian.AppRunner;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.ui.activity.MainActivity;
import com.melrimex.huaxian.nex.ui.activity.MessageActivity;
import com.melrimex.huaxian.nex.ui.activity.SearchActivity;
import com.melrimex.huaxian.nex.ui.activity.WebViewLoadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J14, J19: the home tab: banner, unread badge, search, news categories, reading and sharing an article. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRunner {

    @Test
    public void bannerShowsRecommendedNewsAndOpensTheArticleToShare() {
        Activity main = login(PHONE);
        Banner banner = main.findViewById(R.id.banner);
        String first = "县政协第十届委员会第三次会议隆重开幕";
        waitFor(() -> texts(banner).contains(first));
        // The banner's pager adapter must report five pages.
        assertEquals(5, banner.getViewPager().getAdapter().getCount());

        // Tapping the banner's first pager child opens that news item in WebViewLoadActivity.
        banner.getViewPager().getChildAt(0).performClick();
        Activity web = next(main);
        assertTrue(web instanceof WebViewLoadActivity);
        assertEquals(first, ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());

        assertTrue(shadowOf(web).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a newline, then the article's URL on the test server.
        assertEquals(first + "\n" + server.baseUrl() + "/news/101.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void badgeCountsUnreadNoticesAndOpensThem() {
        Activity main = login(PHONE);
        View badge = main.findViewById(R.id.main_message);
        // The badge draws its count instead of holding it as view text, so it is captured through
        // drawnText.
        waitFor(() -> "3".equals(drawnText(badge)));
        click(main, R.id.main_message);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is only recorded, so the message screen is built from it and driven
        // up to resumed.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class, open).setup();
        assertEquals("通知公告", ((Toolbar) messages.get().findViewById(R.id.toolbar)).getTitle());
        // turned, it shows one notice list still
        messages.recreate();
        // After recreation exactly one child in fragment_message means the notice list was not
        // added twice.
        assertEquals(1, ((ViewGroup) messages.get().findViewById(R.id.fragment_message)).getChildCount());
    }

    @Test
    public void turningTheScreenBeforeItsAnswersComeKeepsTheHomeTab() {
        // A fresh MainActivity is built from the login screen's intent so the controller can
        // recreate it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, login(PHONE).getIntent()).setup();
        ((ViewGroup) ((TabLayout) screen.get().findViewById(R.id.tl_tabs)).getChildAt(0)).getChildAt(1).performClick();
        ViewPager pager = screen.get().findViewById(R.id.vp_fragment);
        waitFor(() -> list(pager, 2).getAdapter().getItemCount() == 10);

        // on a slow network the screen is turned twice: the banner, badge and news pages it made in between are gone
        // before their answers come
        server.hold();
        screen.recreate();
        screen.recreate();
        server.release();
        Activity main = screen.get();
        ViewPager turned = main.findViewById(R.id.vp_fragment);
        // After release, the turned screen must show the banner and all three category lists with
        // their ten rows, as counted by ReadingTest.pageRows.
        waitFor(() -> texts(main.findViewById(R.id.banner)).contains("县政协第十届委员会第三次会议隆重开幕")
                && ReadingTest.pageRows(turned).equals(List.of(10, 10, 10)));
    }

    @Test
    public void searchNeedsTextThenListsMatchingNews() {
        Activity main = login(PHONE);
        EditText search = main.findViewById(R.id.main_search);
        // An empty query only shows a toast; the null check proves no search screen was started.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        search.setText("提案");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = next(main);
        assertTrue(found instanceof SearchActivity);
        RecyclerView rv = found.findViewById(R.id.rv_search);
        // five category news hold it; the recommended one (type 0) is not searched
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            // Each row's first text is a title containing the query.
            assertTrue(row(rv, i).get(0).contains("提案"));
        }
        // The title is read before the tap so the opened article's toolbar can be compared with
        // it.
        String title = row(rv, 1).get(0);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity web = next(found);
        assertTrue(web instanceof WebViewLoadActivity);
        assertEquals(title, ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void newsCategoriesPageAndRefresh() {
        Activity main = login(PHONE);
        ViewPager pager = main.findViewById(R.id.vp_fragment);
        RecyclerView dt = list(pager, 0);
        waitFor(() -> dt.getAdapter().getItemCount() == 10);
        // A row's first two texts are the news title and its category name.
        assertEquals(List.of("县政协党组召开理论学习中心组学习会", "政协动态"), row(dt, 0).subList(0, 2));

        // scrolled to its end, the list asks for page 2 and appends it; a further page is empty and changes nothing
        View refresh = (View) dt.getParent();
        // Dragging up by 2000 reaches the end and loads page 2, so 10 + 2 gives 12 rows.
        swipe(refresh, -2000);
        waitFor(() -> dt.getAdapter().getItemCount() == 12);
        assertEquals("县政协召开年度工作总结会", row(dt, 11).get(0));
        swipe(refresh, -2000);
        swipe(refresh, -2000);
        // Waiting for the refresh layout to return to None ensures the empty page's load has ended
        // before the count is checked.
        waitFor(() -> ((SmartRefreshLayout) refresh).getState() == RefreshState.None);
        assertEquals(12, dt.getAdapter().getItemCount());

        // pulled down at its top, it reloads page 0
        dt.scrollToPosition(0);
        // A frame lays the list out at its top so the following pull triggers a refresh, not a
        // scroll.
        frame();
        swipe(refresh, 1500);
        waitFor(() -> dt.getAdapter().getItemCount() == 10);

        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        // Each pair is category, then first title; the row-0 check reverses them because a row
        // shows the title first.
        String[][] shown = {{"政协工作", "关于做好本年度提案征集工作的通知"}, {"委员风采", "王建国委员：做好发展规划的“参谋员”"}};
        for (int t = 1; t <= 2; t++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(t).performClick();
            idle();
            assertEquals(t, pager.getCurrentItem());
            RecyclerView rv = list(pager, t);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            assertEquals(List.of(shown[t - 1][1], shown[t - 1][0]), row(rv, 0).subList(0, 2));
            // The tenth row of the first page carries the same category as the first.
            assertEquals(shown[t - 1][0], row(rv, 9).get(1));
        }
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        // The fragment's view must already exist, so this works only for pages the pager has
        // created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_weixin);
    }

    /** The text a view draws itself (the badge's count). */
    private static String drawnText(View view) {
        StringBuilder out = new StringBuilder();
        // The Canvas subclass records every drawText(String, …) call; the 100×100 bitmap only
        // serves as a target.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Texts are joined in drawing order, so a badge drawing only 3 yields "3".
                out.append(text);
            }
        });
        return out.toString();
    }
}
