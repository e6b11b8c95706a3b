/*
 * Stand-in for SinglePicker of addapp android-pickers 1.0.x, which is not served here. Written from the app's
 * callers. Shown as the platform's AlertDialog with a single-choice list (the selected index ticked); the
 * positive button "确定" hands the ticked item to OnItemPickListener, "取消" closes without a call.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public SinglePicker(Activity activity, T[] items) {
        this(activity, items == null ? null : Arrays.asList(items));
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** The platform's list sizes its rows itself. */
    public void setItemWidth(int width) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected Dialog createDialog() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(titleText)) {
            builder.setTitle(titleText);
        }
        builder.setSingleChoiceItems(labels, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onItemPickListener != null && !items.isEmpty()) {
                    onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                }
            }
        });
        builder.setNegativeButton("取消", null);
        return builder.create();
    }
}
