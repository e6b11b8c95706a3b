/*
 * Builds a choice sheet entirely in code and keeps it as a Dialog plus a list of pending items.
 * builder() must run first: it creates the dialog, the items container and the cancel row, and the
 * setters and show() all use the fields it sets. addSheetItem only records an item. show() clears
 * the container and rebuilds one 48dp row per recorded item, so items added between shows appear
 * on the next show without duplicating earlier rows.
 */
package com.melrimex.huaxian.sdk.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet at the bottom of the screen: a white block of items and a separate
 * 取消 row. Views are built in code. A tap on an item dismisses the sheet and passes its
 * 1-based index to the item's listener.
 */
public class ActionSheetDialog {

    /**
     * Each constant carries a color string that row() passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Called before the sheet is dismissed; the first item added reports 1.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Created in builder(); show() empties and refills it, so after show() it holds exactly one
     * row per recorded item.
     */
    private LinearLayout itemsLayout;
    /**
     * Kept in add order and never cleared, so a later show() rebuilds the earlier items plus any
     * added since.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // 8dp, used both as the outer padding and as the gap above the cancel row.
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // rounded() returns a new drawable on each call, so the items block and the cancel row
        // each get their own background.
        itemsLayout.setBackground(rounded());
        root.addView(itemsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = row("取消", "#037BFF");
        cancel.getPaint().setFakeBoldText(true);
        cancel.setBackground(rounded());
        // Cancel only dismisses; no item listener is called.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        lp.topMargin = pad;
        root.addView(cancel, lp);

        dialog = new Dialog(context);
        // Has to come before setContentView, because a window feature must be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the two rounded white blocks and the padding
            // gap between them show as separate cards.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.x = 0;
            attrs.y = 0;
            window.setAttributes(attrs);
            // Full width and content height, together with the bottom gravity, stretch the sheet
            // across the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * Needs builder() first, since dialog is null until then; the same holds for
     * setCanceledOnTouchOutside.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        itemsLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local for the anonymous listener: for i = 0 the row reports 1,
            // and for i = 2 it reports 3.
            final int which = i + 1;
            final SheetItem item = items.get(i);
            TextView row = row(item.name, item.color.getColor());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the tap then only dismisses the sheet.
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                    dialog.dismiss();
                }
            });
            itemsLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        dialog.show();
    }

    private TextView row(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result: at density 2.0,
     * dp(48) gives 96.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
