package com.melrimex.huaxian.sdk.utils;

import android.content.Context;

/** String settings of the app (login fields, push client id) in one SharedPreferences file. */
public class SpUtils {

    public static final String SP_NAME = "huaxian_config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
