/*
 * Splits its padded height into 27 equal cells, one per INDEX entry. The same cell height is used
 * both to draw the letters and to map a touch's y to an entry. mChoose holds the touched cell from
 * a down or move event until up or cancel resets it to -1, its idle value. The listener fires only
 * when the cell changes, not on every move.
 */
package com.melrimex.huaxian.nex.ui.widgets.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z and # index column beside the contact list. Touching or sliding over it reports the
 * letter under the finger each time it changes; the touched letter is drawn larger and in blue.
 */
public class WaveSideBarView extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    /**
     * The order fixes each entry's cell: A is cell 0 at the top, and # is cell 26 at the bottom.
     */
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mChoose = -1;
    private OnSelectIndexItemListener mListener;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp plus horizontal padding, and 16dp per entry, which resolveSize fits to the
        // parent's limits. At density 2 that is 48 px plus padding wide and 864 px tall.
        int width = resolveSize((int) (24 * mDensity) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (INDEX.length * 16 * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // 80% of a cell, capped at 12dp so the letters stop growing in a tall view; the touched
        // letter is then scaled by 1.4.
        float textSize = Math.min(itemHeight * 0.8f, 12 * mDensity);
        for (int i = 0; i < INDEX.length; i++) {
            boolean chosen = i == mChoose;
            mPaint.setTextSize(chosen ? textSize * 1.4f : textSize);
            mPaint.setColor(chosen ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(chosen);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(INDEX[i], cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y below the top padding, divided by the cell height and truncated. With no
                // padding and a cell height of 32, y = 70 gives cell 2 (C).
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Clamped because the finger can slide above or below the bar while it still holds
                // the touch. A result past the end becomes 26 (#).
                index = Math.max(0, Math.min(INDEX.length - 1, index));
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onSelectIndexItem(INDEX[index]);
                    }
                    invalidate();
                }
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float itemHeight() {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // At least 1, so the touch division stays finite before layout has given the view a
        // height.
        return Math.max(1f, h / INDEX.length);
    }
}
