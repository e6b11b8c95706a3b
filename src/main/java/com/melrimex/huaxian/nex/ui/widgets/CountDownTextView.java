package com.melrimex.huaxian.nex.ui.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text button that, once started, shows the seconds left ("45s") on itself, ignores clicks
 * until the time is up and then shows its original text again.
 */
public class CountDownTextView extends AppCompatTextView {

    private long mCountDownMillis = 60000;
    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownMillis(long millis) {
        mCountDownMillis = millis;
    }

    public void start() {
        if (mTimer != null) {
            return;
        }
        mOriginalText = getText();
        setText(mCountDownMillis / 1000 + "s");
        mTimer = new CountDownTimer(mCountDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so the first tick shows the full count, not one second less.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mOriginalText);
        }
    }

    @Override
    public boolean performClick() {
        // Clicks during the countdown are swallowed, also when performClick is called directly.
        if (mTimer != null) {
            return false;
        }
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }
}
