package com.melrimex.huaxian.sdk.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Resources without a caller's Context: the Application gives its context in init. */
public class ResourcesUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(sContext, colorRes);
    }
}
