package com.melrimex.huaxian.sdk.base.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen. onCreate runs setContentView(getLayoutId()), ButterKnife.bind,
 * initData() and initView(state) in that order; subclasses rely on each step preceding the next.
 */
public abstract class BaseCompatActivity extends SupportActivity {

    /** When false, finish() closes the screen without an exit transition. */
    private boolean isTransAnim = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    /** Toolbar as the support action bar, with a back arrow that acts like the Back key. */
    protected void initTitleBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Set after setSupportActionBar, which installs its own navigation listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    public void setIsTransAnim(boolean isTransAnim) {
        this.isTransAnim = isTransAnim;
    }

    @Override
    public void finish() {
        super.finish();
        if (!isTransAnim) {
            overridePendingTransition(0, 0);
        }
    }
}
