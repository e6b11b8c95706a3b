/*
 * Splash screen that counts down on the main thread and then routes exactly once. initView shows
 * the starting number and posts mTick one second later. Each tick lowers mSecondsLeft and either
 * redraws and reposts itself or calls goNext. The skip button also calls goNext, and mNavigated
 * ensures that only the first caller starts a screen. Both goNext and onDestroy remove any pending
 * tick, so no tick runs after the screen is left.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.permission.Constance;
import com.melrimex.huaxian.nex.permission.PermissionManager;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;

/**
 * 启动页: counts down 3 s (skippable), then opens MainActivity when logged in, else LoginActivity,
 * passing its own extras on (a cold-start push puts "pushmsg" there).
 */
public class FlashActivity extends BaseCompatActivity {

    private static final int COUNT_DOWN_SECONDS = 3;

    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The count is drawn at once as 3, then 2 and 1 on the next ticks; the third tick reaches 0
     * and switches screens about 3 s after initView.
     */
    private int mSecondsLeft = COUNT_DOWN_SECONDS;
    /**
     * Guards goNext so that a skip tap and the last tick cannot both start a screen.
     */
    private boolean mNavigated = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                goNext();
            } else {
                showCountDown();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showCountDown();
        mHandler.postDelayed(mTick, 1000);
        // Asked once; the countdown does not wait for the answer.
        if (savedInstanceState == null && !PermissionManager.checkPermission(this, Constance.PERMS_WRITE)) {
            PermissionManager.requestPermission(this, Constance.WRITE_PERMISSION_TIP,
                    Constance.WRITE_PERMISSION_CODE, Constance.PERMS_WRITE);
        }
    }

    /** The layout labels it "跳过 "; this text is the seconds left. */
    private void showCountDown() {
        tvCountDown.setText(String.valueOf(mSecondsLeft));
    }

    @OnClick(R.id.ll_skip)
    public void onClick(View view) {
        goNext();
    }

    private void goNext() {
        if (mNavigated) {
            return;
        }
        mNavigated = true;
        mHandler.removeCallbacks(mTick);
        // An empty or missing stored token sends the user to LoginActivity; any other value goes
        // to MainActivity.
        String token = SpUtils.getString(this, "tokencode", "");
        Intent intent = new Intent(this,
                StringUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class);
        // Carries every extra of this screen's launching intent across, so the next screen can
        // read them.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a tick still pending when the screen is destroyed before goNext ran, so goNext
        // never fires on a dead activity.
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
