/*
 * Scans the running-process list for a name that matches the package. A missing service or a null
 * list gives false.
 */
package com.melrimex.huaxian.nex.ui.widgets;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process checks for the push receiver.
 */
public class SystemUtils {

    /** Whether a process of the given package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Exact match: a process named with a suffix after the package name, such as
            // package:remote, does not count.
            if (info.processName != null && info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
