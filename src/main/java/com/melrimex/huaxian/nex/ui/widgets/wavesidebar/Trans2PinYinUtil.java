package com.melrimex.huaxian.nex.ui.widgets.wavesidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * Spells Chinese text in pinyin: lower case, no tones, ü as "v", syllables run together
 * ("张三" -> "zhangsan"). Other characters are kept as they are.
 */
public class Trans2PinYinUtil {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    /** Surnames whose usual reading is not the first reading pinyin4j lists. */
    private static final Map<Character, String> SURNAMES = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
        String[][] surnames = {{"单", "shan"}, {"曾", "zeng"}, {"解", "xie"}, {"仇", "qiu"}, {"区", "ou"},
                {"查", "zha"}, {"朴", "piao"}, {"覃", "qin"}, {"盖", "ge"}, {"缪", "miao"}, {"乐", "yue"},
                {"重", "chong"}, {"柏", "bai"}, {"召", "shao"}, {"都", "du"}, {"种", "chong"}};
        for (String[] s : surnames) {
            SURNAMES.put(s[0].charAt(0), s[1]);
        }
    }

    public static String trans2PinYin(String str) {
        if (str == null) {
            return "";
        }
        String text = str.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = i == 0 ? SURNAMES.get(c) : null;
            if (pinyin == null) {
                pinyin = pinyinOf(c);
            }
            if (pinyin != null) {
                sb.append(pinyin);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The first pinyin reading of a Chinese character, or null for any other character. */
    static String pinyinOf(char c) {
        // CJK Unified Ideographs with Extension A (Character.UnicodeScript needs API 24).
        if (c < '\u3400' || c > '\u9fff') {
            return null;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0 ? readings[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
