package com.melrimex.huaxian.sdk.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * True when the time is already past. Accepts "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" and
     * "yyyy-MM-dd" (a date alone is past once that day is over); anything else gives false.
     */
    public static boolean getTimeCompareSize(String time) {
        if (time == null) {
            return false;
        }
        String s = time.trim();
        Date end = parse(s, "yyyy-MM-dd HH:mm:ss");
        if (end == null) {
            end = parse(s, "yyyy-MM-dd HH:mm");
        }
        if (end == null) {
            Date day = parse(s, "yyyy-MM-dd");
            if (day == null) {
                return false;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
            end = c.getTime();
        }
        return end.getTime() <= System.currentTimeMillis();
    }

    /** Whole-string parse; null when the text does not fit the pattern. */
    private static Date parse(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = format.parse(s, pos);
        return (d != null && pos.getIndex() == s.length()) ? d : null;
    }
}
