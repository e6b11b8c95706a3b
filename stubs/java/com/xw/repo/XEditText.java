/*
 * Stand-in for XEditText of xw.repo XEditText 2.2.x, which is not served here. Written from the app's callers:
 * an AppCompatEditText inflated from layouts whose getTextEx() gives the text without separators. The app sets
 * no separator pattern, so that is the plain text.
 * The checked-in com/xw/repo/R.java is not used here.
 */
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text as typed (no separator pattern is set by the app). */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }
}
