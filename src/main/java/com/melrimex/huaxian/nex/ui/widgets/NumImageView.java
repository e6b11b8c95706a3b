/*
 * Draws the badge over the image in onDraw. Each of the three setters stores its value and
 * invalidates, so the badge is redrawn on the next frame. Nothing is drawn until
 * setHaveMesage(true) is called. Sizes are given in dp and multiplied by the screen density.
 */
package com.melrimex.huaxian.nex.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon with a red badge in its top right corner while there are messages: point mode 1 draws
 * a plain dot, any other mode a circle holding the count ("99+" above 99).
 */
public class NumImageView extends AppCompatImageView {

    private static final int MODE_DOT = 1;

    private int mMessageNum;
    private int mPointMode = MODE_DOT;
    private boolean mHaveMessage;
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPointPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMessageNum(int messageNum) {
        mMessageNum = messageNum;
        invalidate();
    }

    public void setPointMode(int pointMode) {
        mPointMode = pointMode;
        invalidate();
    }

    public void setHaveMesage(boolean haveMessage) {
        mHaveMessage = haveMessage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHaveMessage) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // A count of zero or below also falls back to the dot, so the count badge never shows 0 or
        // a negative number.
        if (mPointMode == MODE_DOT || mMessageNum <= 0) {
            float r = 4 * density;
            // A dot of radius 4dp that touches the top and right edges.
            canvas.drawCircle(getWidth() - r, r, r, mPointPaint);
            return;
        }
        String text = mMessageNum > 99 ? "99+" : String.valueOf(mMessageNum);
        // At most 8dp, but capped at half the smaller side so the circle still fits a tiny view.
        float r = Math.min(8 * density, Math.min(getWidth(), getHeight()) / 2f);
        float cx = getWidth() - r;
        float cy = r;
        canvas.drawCircle(cx, cy, r, mPointPaint);
        // "99+" gets a smaller font (0.9 r) than one or two digits (1.2 r). At density 2, r is 16
        // px, so the text is 14.4 px or 19.2 px.
        mTextPaint.setTextSize(r * (text.length() > 2 ? 0.9f : 1.2f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
