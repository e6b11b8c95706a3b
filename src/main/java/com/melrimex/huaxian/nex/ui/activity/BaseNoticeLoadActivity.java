package com.melrimex.huaxian.nex.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.melrimex.huaxian.R;

/**
 * Web page of a meeting or activity notice with a bar of two buttons, 参加 (canjia) and 请假
 * (qingjia), that subclasses handle.
 */
public abstract class BaseNoticeLoadActivity extends BaseNoimgWebViewLoadActivity {

    protected LinearLayout mLayoutCaozuo;

    /**
     * Binds its own views too before subclasses go on after super.initData().
     */
    @Override
    protected void initData() {
        super.initData();
        mLayoutCaozuo = findViewById(R.id.layout_caozuo);
        findViewById(R.id.btn_canjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canjia();
            }
        });
        findViewById(R.id.btn_qingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qingjia();
            }
        });
    }

    /** 参加 */
    protected abstract void canjia();

    /** 请假 */
    protected abstract void qingjia();
}
