/*
 * Common part of the stand-ins for the addapp android-pickers 1.0.x pickers (not served here). Written from the
 * app's callers: the wheel and top-bar styling setters only store their values, because the pickers are shown
 * as the platform's dialogs; the title and the button colors are applied.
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
    protected int titleTextColor;
    protected int titleTextSize;
    protected int cancelTextColor;
    protected int cancelTextSize;
    protected int submitTextColor;
    protected int submitTextSize;
    protected int topBackgroundColor;
    protected int topHeight;
    protected int topLineColor;
    protected int topLineHeight;
    protected int topPadding;
    protected int selectedTextColor;
    protected int unSelectedTextColor;
    protected int lineColor;
    protected int backgroundColor;
    protected boolean canLoop = true;
    protected boolean wheelModeEnable;
    protected boolean weightEnable;
    protected LineConfig lineConfig;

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
        titleTextColor = color;
    }

    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        cancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        submitTextSize = size;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopHeight(int height) {
        topHeight = height;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineHeight(int height) {
        topLineHeight = height;
    }

    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean enable) {
        wheelModeEnable = enable;
    }

    public void setWeightEnable(boolean enable) {
        weightEnable = enable;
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
