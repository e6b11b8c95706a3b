package com.melrimex.huaxian.nex.ui.widgets.wavesidebar;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * A one-line search box that reports its text when the keyboard's search key or Enter is pressed.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view, String text);
    }

    private OnSearchClickListener mListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fireSearch();
                    return true;
                }
                // A hardware Enter searches once on key down; its key up is consumed too.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        fireSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void fireSearch() {
        if (mListener != null) {
            mListener.onSearchClick(this, getText() == null ? "" : getText().toString());
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }
}
