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

    /** True when the meeting time "yyyy-MM-dd HH:mm" is already past; anything else gives false. */
    public static boolean getTimeCompareSize(String time) {
        Date end = time == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time, new ParsePosition(0));
        return end != null && end.getTime() <= System.currentTimeMillis();
    }
}
