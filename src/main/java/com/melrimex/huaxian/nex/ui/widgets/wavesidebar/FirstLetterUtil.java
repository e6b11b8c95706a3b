package com.melrimex.huaxian.nex.ui.widgets.wavesidebar;

/**
 * The index letter of a name for the side bar: the upper-case pinyin initial of a leading Chinese
 * character, a leading Latin letter upper-cased, otherwise "#".
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        String pinyin = Trans2PinYinUtil.trans2PinYin(name.trim().substring(0, 1));
        char c = Character.toUpperCase(pinyin.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
