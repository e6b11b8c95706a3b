package com.melrimex.huaxian.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.adapter.ZxdtAdapter;
import com.melrimex.huaxian.nex.model.MyCommitBean;
import com.melrimex.huaxian.nex.model.NewsInfo;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.activity.Lvzhi_MettingActivity;
import com.melrimex.huaxian.nex.ui.widgets.EmptyRecyclerView;
import com.melrimex.huaxian.nex.ui.widgets.LetterComparator;
import com.melrimex.huaxian.sdk.base.fragment.BaseCompatFragment;
import com.melrimex.huaxian.sdk.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on (issues 3 and 7). */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void timeCompareTellsPastFromFuture() {
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        assertTrue(DateUtils.getTimeCompareSize(minute.format(new Date(now - day))));
        assertFalse(DateUtils.getTimeCompareSize(minute.format(new Date(now + day))));
        // a date alone is past only when its day is over
        assertFalse(DateUtils.getTimeCompareSize(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now))));
    }

    @Test
    public void screensSeeViewsBoundThenInitDataThenInitView() {
        MyCommitBean draft = new MyCommitBean();
        draft.setTitle("委员进社区");
        draft.setImage_path("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lvzhi_MettingActivity.class)
                .putExtra("type", "active").putExtra("drafData", draft);
        AppCompatActivity editor = Robolectric.buildActivity(Lvzhi_MettingActivity.class, intent).setup().get();
        // initData wrote its labels into bound views; initView read the type and the draft initData took
        assertEquals("活动名称", ((TextView) editor.findViewById(R.id.tv_text1)).getText().toString());
        assertEquals("活动", editor.getSupportActionBar().getTitle());
        assertEquals("委员进社区", ((TextView) editor.findViewById(R.id.edit_title)).getText().toString());

        Probe probe = new Probe();
        editor.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals("view data ui", probe.calls.toString());
    }

    /** Notes the order its base calls it in. */
    public static class Probe extends BaseCompatFragment {
        final StringBuilder calls = new StringBuilder();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View view = super.onCreateView(inflater, container, state);
            calls.append("view ");
            return view;
        }

        @Override
        public void initData() {
            calls.append("data ");
        }

        @Override
        public void initUI(View view, Bundle state) {
            calls.append(view == getView() ? "ui" : "ui on another view");
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_personal_upper;
        }
    }

    @Test
    public void contactsGoByPinyinLetterWithDigitsLast() {
        List<ZimuBean> beans = new ArrayList<>();
        for (String name : new String[]{"周婷", "3号楼", "李秀英", "陈静", "刘洋"}) {
            ZimuBean b = new ZimuBean();
            b.setName(name);
            b.setIndex(name); // through FirstLetterUtil: a pinyin initial, # for a digit
            beans.add(b);
        }
        Collections.sort(beans, new LetterComparator());
        StringBuilder order = new StringBuilder();
        for (ZimuBean b : beans) order.append(b.getIndex()).append(b.getName()).append(' ');
        assertEquals("C陈静 L李秀英 L刘洋 Z周婷 #3号楼 ", order.toString());
    }

    @Test
    public void emptyViewShowsWhileTheListHasNoData() {
        Context context = RuntimeEnvironment.getApplication();
        EmptyRecyclerView list = new EmptyRecyclerView(context);
        View empty = new View(context);
        ZxdtAdapter adapter = new ZxdtAdapter(R.layout.item_recycle_home);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        assertEquals(View.GONE + "/" + View.VISIBLE, list.getVisibility() + "/" + empty.getVisibility());
        adapter.addData(Collections.singletonList(new NewsInfo()));
        assertEquals(View.VISIBLE + "/" + View.GONE, list.getVisibility() + "/" + empty.getVisibility());
        adapter.remove(0);
        assertEquals(View.GONE + "/" + View.VISIBLE, list.getVisibility() + "/" + empty.getVisibility());
    }
}
