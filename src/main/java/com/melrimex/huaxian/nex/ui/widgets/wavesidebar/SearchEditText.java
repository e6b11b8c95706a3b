/*
 * Installs its own editor-action listener in the constructor. It turns the keyboard's search
 * action into a call to the listener set by setOnSearchClickListener, passing the current text.
 * Setting another editor-action listener from outside replaces this one and removes the behaviour.
 */
package com.melrimex.huaxian.nex.ui.widgets.wavesidebar;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * A search box (one line, search key: set in its layout) that reports its text when the
 * keyboard's search key is pressed.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view, String text);
    }

    private OnSearchClickListener mListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fireSearch();
                    // Returning true consumes the action, so the default handling does not run.
                    // Other actions return false and are handled as usual.
                    return true;
                }
                return false;
            }
        });
    }

    private void fireSearch() {
        if (mListener != null) {
            // A null Editable is passed as "", so the listener never receives null.
            mListener.onSearchClick(this, getText() == null ? "" : getText().toString());
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }
}
