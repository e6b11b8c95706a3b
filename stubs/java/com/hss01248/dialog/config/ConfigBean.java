/*
 * Stand-in for ConfigBean of hss01248 DialogUtil (1.x/2.0.x), which is not served here. Written from the app's
 * callers: setBtnText, setBtnColor (color resource ids) and show(), built on the platform's AlertDialog.
 * First button = BUTTON_POSITIVE -> onFirst(), second button = BUTTON_NEGATIVE -> onSecond().
 */
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

/**
 * Holds a two-button dialog's texts, color resources and listener, and shows it on the activity in
 * front; show() here builds a platform AlertDialog, while the library lays out its own iOS-styled
 * dialog.
 */
public class ConfigBean {

    private final CharSequence title;
    private final CharSequence msg;
    private final MyDialogListener listener;
    private CharSequence text1 = "确定";
    private CharSequence text2 = "取消";
    private int colorRes1;
    private int colorRes2;

    public ConfigBean(CharSequence title, CharSequence msg, MyDialogListener listener) {
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    public ConfigBean setBtnText(CharSequence first, CharSequence second) {
        text1 = first;
        text2 = second;
        return this;
    }

    /** The third color is for a third button, which these dialogs do not have. */
    public ConfigBean setBtnColor(int firstColorRes, int secondColorRes, int thirdColorRes) {
        colorRes1 = firstColorRes;
        colorRes2 = secondColorRes;
        return this;
    }

    public Dialog show() {
        Activity activity = StyledDialog.getTopActivity();
        if (activity == null) {
            throw new IllegalStateException("StyledDialog: no activity in front (call StyledDialog.init in the Application)");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        builder.setPositiveButton(text1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onFirst();
                }
            }
        });
        builder.setNegativeButton(text2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSecond();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        tint(activity, dialog.getButton(DialogInterface.BUTTON_POSITIVE), colorRes1);
        tint(activity, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), colorRes2);
        return dialog;
    }

    private static void tint(Activity activity, Button button, int colorRes) {
        if (button == null || colorRes == 0) {
            return;
        }
        try {
            button.setTextColor(ContextCompat.getColor(activity, colorRes));
        } catch (Resources.NotFoundException ignored) {
            // a missing color keeps the theme's button color
        }
    }
}
