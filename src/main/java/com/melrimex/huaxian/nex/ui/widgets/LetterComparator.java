package com.melrimex.huaxian.nex.ui.widgets;

import com.melrimex.huaxian.nex.model.ZimuBean;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, A to Z, with "#" (and anything that is not a letter)
 * last.
 */
public class LetterComparator implements Comparator<ZimuBean> {

    @Override
    public int compare(ZimuBean l, ZimuBean r) {
        return rank(l.getIndex()) - rank(r.getIndex());
    }

    private static int rank(String index) {
        if (index != null && index.length() > 0) {
            char c = Character.toUpperCase(index.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return c - 'A';
            }
        }
        return 26;
    }
}
