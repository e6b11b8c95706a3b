package com.melrimex.huaxian.jobs;

import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.nex.ui.widgets.LetterComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A rule of the contacts by letter (J26) that the seeded members do not reach: a name without a letter. */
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
}
