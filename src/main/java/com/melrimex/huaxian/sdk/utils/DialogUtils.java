/*
 * Shows a two-button confirmation with the platform AlertDialog. The context must be able to show
 * a window, such as an Activity.
 */
package com.melrimex.huaxian.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /** The message with 确定 (calls okListener) and 取消 (dismisses). */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .show();
    }
}
