package com.melrimex.huaxian.nex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.melrimex.huaxian.R;

/**
 * Web page of a record to evaluate, with a toolbar button (处理记录) that subclasses handle in
 * btnRight(); the button stays hidden until a subclass shows it.
 */
public abstract class BasePjWebViewLoadActivity extends BaseNoimgWebViewLoadActivity {

    protected TextView mBtnRight;

    /**
     * Binds its own views too before subclasses go on after super.initData().
     */
    @Override
    protected void initData() {
        super.initData();
        mBtnRight = findViewById(R.id.btn_right);
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRight();
            }
        });
    }

    protected abstract void btnRight();
}
