/*
 * Common part of the stand-ins for the addapp android-pickers 1.0.x pickers (not served here). Written from the
 * app's callers: the wheel and top-bar styling setters do nothing, because the pickers are shown as the
 * platform's dialogs; only the title and the button colors are applied.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import cn.addapp.pickers.common.LineConfig;

public abstract class WheelPicker {

    protected final Activity activity;
    protected Dialog dialog;
    protected CharSequence titleText = "";
    private int cancelTextColor;
    private int submitTextColor;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (dialog != null) {
            dialog.setTitle(titleText);
        }
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int size) {
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int height) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int height) {
    }

    public void setTopPadding(int padding) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLineColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    public final void show() {
        dialog = createDialog();
        dialog.show();
        if (dialog instanceof android.app.AlertDialog) {
            android.app.AlertDialog alert = (android.app.AlertDialog) dialog;
            color(alert.getButton(DialogInterface.BUTTON_POSITIVE), submitTextColor);
            color(alert.getButton(DialogInterface.BUTTON_NEGATIVE), cancelTextColor);
        }
    }

    protected abstract Dialog createDialog();

    private static void color(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
