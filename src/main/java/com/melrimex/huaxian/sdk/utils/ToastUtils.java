/*
 * Shows toasts on the application context that init stores, so init must run first; until then
 * every call returns without showing anything. The String and resource-id forms both end in the
 * two-argument method. That method shows the toast at once when called on the main thread.
 * Otherwise it posts the same toast through a Handler bound to the main looper.
 */
package com.melrimex.huaxian.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts from anywhere, on the application context; calls off the main thread are posted to it. */
public class ToastUtils {

    private static Context sContext;
    private static Handler sHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        if (sContext != null) {
            showToast(sContext.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(final String msg, final int duration) {
        if (sContext == null) {
            return;
        }
        // Comparing the current looper with the main one tells whether the caller is already on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, msg, duration).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, msg, duration).show();
                }
            });
        }
    }
}
