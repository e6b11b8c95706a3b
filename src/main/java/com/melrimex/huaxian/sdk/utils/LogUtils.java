/*
 * Writes error-level log lines under one fixed tag for the whole app.
 */
package com.melrimex.huaxian.sdk.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "huaxian";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
