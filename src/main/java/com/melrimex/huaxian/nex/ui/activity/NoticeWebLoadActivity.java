/*
 * Notice detail screen that loads the notice's web_url into the base web view and handles its two
 * actions. canjia checks the time and status and then posts status 3 directly, while qingjia opens
 * NoticeLeaveActivity under request code 1 and forwards the notice it returns. Each exit path in
 * this class sets RESULT_OK with the list position and the possibly updated notice. The itemBean
 * status string drives the checks: 2 blocks both actions, 3 blocks only canjia, 4 stops both as
 * overdue, and 0 is moved to 1 on back.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.sdk.utils.DateUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

public class NoticeWebLoadActivity extends BaseNoticeLoadActivity {

    private NoticeBean itemBean;
    private String token;
    private String id;
    private String mUrl;

    private String mTitle;
    private int position;

    @Override
    protected void initData() {
        super.initData();
        // Index of the notice in the caller's list, handed back unchanged with every result. It
        // defaults to 0.
        position = getIntent().getIntExtra("arg_key_notice_index", 0);
        // The notice extra must be present, because its fields are read right after.
        itemBean = (NoticeBean) getIntent().getSerializableExtra("arg_key_nootice_bean");
        mUrl = itemBean.getWeb_url();
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
        mTitle = itemBean.getTitle();
        // A join_status of 4 hides mLayoutCaozuo; null or any other value shows it.
        if (itemBean.getJoin_status()!=null&&itemBean.getJoin_status().equals("4")) {
            mLayoutCaozuo.setVisibility(View.GONE);
        } else {
            mLayoutCaozuo.setVisibility(View.VISIBLE);
        }
        // Integer.parseInt on Build.VERSION.SDK gives the API level as a number, and levels 8 and
        // above take the first path. The result is stored in a static field.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8)
            calanderEventURL = "content://com.android.calendar/events";
        else {
            calanderEventURL = "content://calendar/events";
        }
    }


    private static String calanderEventURL;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    public void showUrlDetail(String url) {
        flNetView.setVisibility(View.GONE);
        nswvDetailContent.loadUrl(url);
    }


    @Override
    protected void loadDetail() {
        showUrlDetail(mUrl);
    }


    @Override
    protected void canjia() {
        // A non-empty meeting_time for which DateUtils.getTimeCompareSize returns true stops the
        // attend action as overdue, before any status check.
        if (!StringUtils.isEmpty(itemBean.getMeeting_time()) && DateUtils.getTimeCompareSize(itemBean.getMeeting_time())) {
            ToastUtils.showToast("该通知已逾期,无法参加");
            return;
        }
        // Status must be non-null here. Values 2, 3 and 4 each stop with a toast, and any other
        // value goes on to postApply.
        if (itemBean.getStatus().equals("2")) {
            ToastUtils.showToast("您已请假");
            return;
        }
        if (itemBean.getStatus().equals("3")) {
            ToastUtils.showToast("您已报名参加");
            return;
        }
        if (itemBean.getStatus().equals("4")) {
            ToastUtils.showToast("该通知已逾期,无法参加");
            return;
        }
        postApply();
    }

    @Override
    protected void qingjia() {
        // Leave uses the same time check, but status 3 does not block it, so a user who signed up
        // can still ask for leave.
        if (!StringUtils.isEmpty(itemBean.getMeeting_time()) && DateUtils.getTimeCompareSize(itemBean.getMeeting_time())) {
            ToastUtils.showToast("该通知已逾期,无法请假");
            return;
        }
        if (itemBean.getStatus().equals("2")) {
            ToastUtils.showToast("您已请假");
            return;
        }
        if (itemBean.getStatus().equals("4")) {
            ToastUtils.showToast("该通知已逾期,无法请假");
            return;
        }
        // The notice goes under the extra key that NoticeLeaveActivity reads, and request code 1
        // is what onActivityResult matches.
        Intent intent = new Intent(NoticeWebLoadActivity.this, NoticeLeaveActivity.class);
        intent.putExtra("arg_key_nootice_bean", itemBean);
        startActivityForResult(intent, 1);
    }

    @Override
    protected String getToolbarTitle() {
        return mTitle;
    }

    private void postApply() {
        String url = "";
        String typeId = "";
        // Endpoint and id key follow the same ma_type rule as in NoticeLeaveActivity.postLeave.
        if (itemBean.getMa_type().equals("meeting")) {
            url = "/api/v2/userMeeting/SetMeeting.json";
            typeId = "meeting_id";
        } else if (itemBean.getMa_type().equals("activity")) {
            url = "/api/v2/UserActivity/SetActivity.json";
            typeId = "activity_id";
        }
        // Status 3 marks attendance, and the reason field carries fixed text.
        PostRequest postRequest = EasyHttp.post(url)
                .params("token_code", token)
                .params("id", id)
                .params(typeId, itemBean.getId())
                .params("status", "3")
                .params("no_meeting_reason", "参加");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                if (s == null) {
                    return;
                }
                try {
                    HttpResult result = JSONObject.parseObject(s, HttpResult.class);
                    // On success the local copy gets status 3 and goes back with its position
                    // before the screen closes; any other status shows the server's message.
                    if (result.getStatus().equals("success")) {
                        itemBean.setStatus("3");
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("bean", itemBean);
                        setResult(Activity.RESULT_OK, intent);
                        ToastUtils.showToast("参加成功!");
                        finish();
                    } else {
                        ToastUtils.showToast(result.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("数据异常");
                }

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        // A status of 0 becomes 1 before returning, and RESULT_OK is set even when nothing else
        // changed.
        if (itemBean.getStatus().equals("0"))
            itemBean.setStatus("1");
        intent.putExtra("position", position);
        intent.putExtra("bean", itemBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A leave screen closed without a result can return no intent. Nothing is forwarded then,
        // and this screen stays open.
        if (intent == null) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a result carrying extras is forwarded. The notice from NoticeLeaveActivity,
                // which now has status 2, goes to this screen's caller with the original position,
                // and this screen closes too.
                if (intent.getExtras() != null) {
                    NoticeBean bean = (NoticeBean) intent.getSerializableExtra("bean");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("position", position);
                    resultIntent.putExtra("bean", bean);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }
}
