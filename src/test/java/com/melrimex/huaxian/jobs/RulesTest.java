package com.melrimex.huaxian.jobs;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.melrimex.huaxian.nex.adapter.LmRecyclerAdapter;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.widgets.LetterComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A rule of the contacts by letter (J26) that the seeded members do not reach: a name without a letter;
 * and the two-level member list (LmRecyclerAdapter): one row per group, a tap on a group toggles it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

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
    public void groupListShowsEachGroupAndTogglesOnTap() {
        List<String> taps = new ArrayList<>();
        LmRecyclerAdapter adapter = new LmRecyclerAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            public void onGroupItemClick(Boolean isExpanded, GroupItemViewHolder holder, int groupPosition) {
                taps.add(groupPosition + ":" + isExpanded);
            }
        };
        List<ZimuBean> groups = new ArrayList<>();
        groups.add(new ZimuBean());
        groups.add(new ZimuBean());
        adapter.setData(groups);
        assertEquals(2, adapter.getItemCount());
        groups.add(new ZimuBean()); // the caller's list grows and is handed in again
        adapter.setData(groups);
        assertEquals(3, adapter.getItemCount());
        List<ZimuBean> fewer = new ArrayList<>();
        fewer.add(new ZimuBean());
        adapter.setData(fewer);
        assertEquals(1, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        row.itemView.performClick();
        assertEquals("[0:true, 0:false]", taps.toString());
    }
}
