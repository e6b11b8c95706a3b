/*
 * Hosts the app's four main tabs and opens a page straight from a push message. onCreate registers
 * the push intent service and, on a fresh start only, reads the launching intent's "pushmsg" extra
 * in jumpToOtherPage to open a notice or web page. initView either creates the four root fragments
 * or, after recreation, finds the restored ones by class. It then wires the bottom bar to show one
 * fragment and hide the rest. Back presses close the drawer, pop a page, or need a second press
 * within two seconds to exit.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.igexin.sdk.PushManager;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.nex.model.TuiSongBean;
import com.melrimex.huaxian.nex.push.DemoIntentService;
import com.melrimex.huaxian.nex.ui.fragment.DtRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.LookAndReadRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.LvzhiRootFragment;
import com.melrimex.huaxian.nex.ui.fragment.PersonalRootFragment;
import com.melrimex.huaxian.nex.ui.widgets.NotificationsUtils;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.helper.BottomNavigationViewHelper;
import com.melrimex.huaxian.sdk.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseCompatActivity {
    @BindView(R.id.dl_root)
    DrawerLayout dlRoot;

    @BindView(R.id.bviv_bar)
    BottomNavigationView bottomNavigationView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Indexes into mFragments. Their order matches the four bottom-bar items in the listener
     * below, and FIRST is the tab that loadMultipleRootFragment shows at start.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    /**
     * Filled in initView on both fresh and restored starts. The bar's listener only reads from it,
     * so each slot must be set before a tab can be tapped.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, recreations included, so the service is registered before any
        // push-opened page is started.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
        // Only on a fresh start: a recreated screen has handled its intent's extras already.
        if (savedInstanceState == null) {
            jumpToOtherPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            mFragments[FIRST] = DtRootFragment.newInstance();
            mFragments[SECOND] = LookAndReadRootFragment.newInstance();
            mFragments[THIRD] = LvzhiRootFragment.newInstance();
            mFragments[FOURTH] = PersonalRootFragment.newInstance();

            // All four roots go into fl_container in one call, with FIRST visible and the others
            // hidden, so a tab tap only toggles visibility and does not rebuild a fragment.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = findFragment(DtRootFragment.class);
            mFragments[SECOND] = findFragment(LookAndReadRootFragment.class);
            mFragments[THIRD] = findFragment(LvzhiRootFragment.class);
            mFragments[FOURTH] = findFragment(PersonalRootFragment.class);
        }

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Shows the tapped tab's fragment and hides the one now visible. An unknown id
                // changes nothing.
                switch (item.getItemId()) {
                    case R.id.menu_item_dongtai:
                        showHideFragment(mFragments[FIRST]);
                        break;
                    case R.id.menu_item_tongxunlu:
                        showHideFragment(mFragments[SECOND]);
                        break;
                    case R.id.menu_item_lvzhi:
                        showHideFragment(mFragments[THIRD]);
                        break;
                    case R.id.menu_item_geren:
                        showHideFragment(mFragments[FOURTH]);
                        break;
                    default:
                        break;
                }
                // Returning true even for unknown ids lets the bar mark the tapped item as
                // selected.
                return true;
            }
        });

        //开启通知的判断
        openNotifi();
    }

    /**
     * Window for the double press that exits the app. TOUCH_TIME holds the moment of the last
     * first press and starts at 0, so the very first press always lands in the toast branch.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    @Override
    public void onBackPressedSupport() {
        // The order matters: an open drawer is closed first, then a stacked page is popped, and
        // only at the root does the exit logic run.
        if (dlRoot.isDrawerOpen(Gravity.START)) {
            dlRoot.closeDrawer(Gravity.START);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Example: a press at 10,000 ms stores TOUCH_TIME and toasts; a press at 11,500 ms
            // gives 1,500 < 2,000 and finishes. Had it come at 12,500 ms, the 2,500 ms gap would
            // reset TOUCH_TIME and toast again.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                setIsTransAnim(false);
                finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                ToastUtils.showToast(R.string.press_again);
            }
        }
    }

    /**
     * 进入具体的页面
     */
    private void jumpToOtherPage() {
        // With no extras or no parsable "pushmsg" payload, this returns without opening anything.
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        String fromMsg = extras.getString("pushmsg", "");
        TuiSongBean msgInfo = JSONObject.parseObject(fromMsg, TuiSongBean.class);
        if (msgInfo == null) return;
        // Copies the push fields into a NoticeBean. The push's message becomes simple_text.
        NoticeBean noticeBean = new NoticeBean();
        noticeBean.setId(msgInfo.getId());
        noticeBean.setWeb_url(msgInfo.getWeb_url());
        noticeBean.setTitle(msgInfo.getTitle());
        noticeBean.setStatus(msgInfo.getStatus());
        noticeBean.setSimple_text(msgInfo.getMessage());
        // resume_type 3 maps to "meeting", 4 to "activity"; every other value is an article.
        int resume_type = msgInfo.getResume_type();
        if (resume_type == 3) {
            noticeBean.setMa_type("meeting");
        } else if (resume_type == 4) {
            noticeBean.setMa_type("activity");
        } else {
            // Any other resume_type opens the plain web view with only the title and URL, and
            // returns so the notice screen below is not also started.
            Intent intent = new Intent(MainActivity.this, NoimgWebViewLoadActivity.class);
            intent.putExtra("arg_key_web_view_load_title", noticeBean.getTitle());
            intent.putExtra("arg_key_web_view_load_url", noticeBean.getWeb_url());
            startActivity(intent);
            return;
        }

        // Types 3 and 4 reach here and hand the whole bean to the notice screen with index 0.
        Intent intent = new Intent(MainActivity.this, NoticeWebLoadActivity.class);
        intent.putExtra("arg_key_notice_index", 0);
        intent.putExtra("arg_key_nootice_bean", noticeBean);
        startActivity(intent);
    }

    //开启通知
    private void openNotifi() {
        //判断是否开启了通知,如果没有,就弹窗提示去设置界面打开
        boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(MainActivity.this);
        // Checked on each initView call, so the prompt returns on every start until notifications
        // are enabled.
        if (!notificationEnabled) {
            StyledDialog.buildIosAlert("提醒", "您没有打开通知权限，是否去打开", new MyDialogListener() {
                @Override
                public void onFirst() {
                    //直接跳转应用通知设置的代码：
                    try {
                        // If the settings screen cannot be opened, the exception is caught and a
                        // toast tells the user to enable the permission by hand.
                        NotificationsUtils.gotoNotificationSetting(MainActivity.this);
                    } catch (Exception e) {
                        ToastUtils.showToast("请前往设置中打开该应用通知权限");
                    }
                }

                @Override
                public void onSecond() {
                    // Declining only shows a toast; nothing is stored, so the prompt appears again
                    // on the next start.
                    ToastUtils.showToast("如果关闭此应用的通知,您可能会错过重要提醒。");
                }
            }).show();
        }
    }

}
