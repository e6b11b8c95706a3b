/*
 * Builds its content in code: a grey vertical column holding three full-width white rows. Each row
 * passes its click to the listener set by setOnItemClickListener. A click before a listener is set
 * does nothing. The rows do not dismiss the window themselves, so the listener decides when it
 * closes. The window spans the screen width, wraps its height, takes focus and closes when touched
 * outside.
 */
package com.melrimex.huaxian.nex.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom menu for the head photo: 拍照 / 从相册选择 / 取消.
 */
public class PersonalPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onCaremaClicked();

        void onPhotoClicked();

        void onCancelClicked();
    }

    private OnItemClickListener mListener;

    public PersonalPopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Camera row with a 1dp gap below it; the grey background showing through reads as a
        // divider.
        root.addView(row(context, density, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCaremaClicked();
                }
            }
        }, 1));
        // An 8dp gap sets the cancel row apart from the two choices above it.
        root.addView(row(context, density, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPhotoClicked();
                }
            }
        }, 8));
        root.addView(row(context, density, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClicked();
                }
            }
        }, 0));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the Back key closes the window instead of reaching the activity.
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is needed for outside touches to dismiss the window on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** One white row of text; gapDp is the grey space left under it. */
    private static TextView row(Context context, float density, String text, View.OnClickListener listener, int gapDp) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The cast truncates: 1dp at density 1.5 gives 1 px, and the cancel row's 0 gives no gap.
        lp.bottomMargin = (int) (gapDp * density);
        row.setLayoutParams(lp);
        return row;
    }
}
