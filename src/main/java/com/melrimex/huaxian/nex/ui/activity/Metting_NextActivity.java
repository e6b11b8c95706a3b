/*
 * Second step of recording a meeting or activity for scoring. The first screen's entries and files
 * arrive as intent extras, and the user picks a category. The submit button posts everything as a
 * multipart request and, if that succeeds, posts ResumeUp with the score id from the reply. The
 * picker's choice sets add_score_id, which both posts send. The "type" extra ("meeting" or
 * otherwise) chooses the endpoint, the address and sponsor field names, the default category text
 * and the picker's options. A successful final reply closes this screen and Lvzhi_MettingActivity.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult1;
import com.melrimex.huaxian.nex.model.SkinTestResult;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.subsciber.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Metting_NextActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_lianming)
    TextView mTvLianming;
    private String token = "";
    private String title = "";
    private String meetingTime = "";
    private String place = "";
    private String host = "";
    private String outline = "";
    private String type = "";
    /**
     * add_content is replaced in initData and again on each pick. add_score_id "1" is the id of
     * the first picker option, so a user who never opens the picker submits option one.
     */
    private String add_content = "", add_score_id = "1";
    private String userid = "";
    private String resume_type = "";
    private String resume_score_id = "";
    private String resume_id = "";
    /**
     * Sent as "0" by both posts; nothing on this screen changes it.
     */
    private String are_type_id = "0";
    private String addressKey = "activity_address";
    private String sponsonKey = "activity_sponsor";
    /**
     * Replaced by the "file" extra in initData and sent as the multipart part "file".
     */
    private List<File> mFileadd = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Session values from shared preferences with "" as fallback; both go into every request
        // as "id" and "token_code".
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        meetingTime = getIntent().getStringExtra("meetingTime");
        place = getIntent().getStringExtra("place");
        host = getIntent().getStringExtra("host");
        outline = getIntent().getStringExtra("outline");

        resume_type = getIntent().getStringExtra("resume_type");
        resume_score_id = getIntent().getStringExtra("resume_score_id");
        resume_id = getIntent().getStringExtra("resume_id");

        addressKey = getIntent().getStringExtra("addressKey");
        sponsonKey = getIntent().getStringExtra("sponsonKey");
        mFileadd = (ArrayList<File>) getIntent().getSerializableExtra("file");
        // The default category text for each type is the first option pickType offers for that
        // type, so text and add_score_id "1" agree until the user picks.
        if (type.equals("meeting")) {
            add_content = "省级以上单位会议";
        } else {
            add_content = "市政协举办的调研/视察活动";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mettingnext;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "加分项");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tv_Right submits the form, and layout_lianming opens the category picker.
     */
    @OnClick({R.id.Tv_Right, R.id.layout_lianming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Tv_Right:
                // The same type test as in initData and pickType decides the endpoint.
                if (type.equals("meeting")) {
                    postMetting();
                } else {
                    postActivity();
                }

                break;
            case R.id.layout_lianming:
                pickType();
                break;
        }
    }

    /**
     * Posts SetMeeting, then on success ResumeUp, showing one progress dialog for the whole chain.
     */
    private void postMetting() {
        // ProgressSubscriber shows this dialog while the chain runs and closes it when the chain
        // ends.
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Metting_NextActivity.this);
                dialog.setMessage("提交中...");
                return dialog;
            }
        };
        // Meeting fields go out as meeting_address and meeting_sponsor; apart from the URL, these
        // two names are the only difference from postActivity. image_string is always sent empty.
        EasyHttp.post("/api/v2/ResumeMeeting/SetMeeting.json")
                .params("image_string", "")
                .params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("resume_type", resume_type)
                .params("add_score_id", add_score_id)
                .params("are_type_id", are_type_id)
                .params("title", title)
                .params("meeting_address", place)
                .params("meeting_sponsor", host)
                .params("date", meetingTime)
                .params("content", outline)
                .params("token_code", token)
                .addFileParams("file", mFileadd, new ProgressResponseCallBack() {
                    // Upload progress is not shown; the callback is required by addFileParams.
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                })
                .execute(String.class)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                        try {
                            // The first reply is read as HttpResult1 only to check its status and
                            // take list.resume_score_id for the follow-up call.
                            HttpResult1 httpResult1 = JSONObject.parseObject(s, HttpResult1.class);
                            if (httpResult1.getStatus().equals("success")) {
                                // The second request uses the score id the server just returned,
                                // not the one from the intent, so ResumeUp refers to the record
                                // that was saved.
                                return EasyHttp.post("/api/resume/ResumeUp.json")
                                        .params("id", userid)
                                        .params("resume_score_id", httpResult1.getList().getResume_score_id())
                                        .params("token_code", token)
                                        .execute(String.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On failure or a parse error the second request is never sent; the reply
                        // goes on to onNext, which shows its message.
                        return Observable.just(s);
                    }
                })
                .subscribe(new ProgressSubscriber<String>(this, progressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        // Whichever reply reaches onNext, from ResumeUp or the unchanged first
                        // reply, is read the same way below.
                        if (s == null) {
                            return;
                        }
                        try {
                            // Example: a ResumeUp reply with status "success" shows its message
                            // and closes both screens. A first reply with another status skips
                            // ResumeUp, lands here and only shows its message.
                            SkinTestResult httpResult = JSONObject.parseObject(s, SkinTestResult.class);
                            if (httpResult.getStatus().equals("success")) {
                                ToastUtils.showToast(httpResult.getMessage());
                                // Closes the earlier form screen through its static method before
                                // closing this one, so the user returns past both steps.
                                Lvzhi_MettingActivity.finishActivity();
                                Metting_NextActivity.this.finish();
                            } else {
                                // On failure the screen stays open with its entries intact, so the
                                // user can press submit again.
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same two-step chain as postMetting, with the SetActivity endpoint and activity_address and
     * activity_sponsor as field names.
     */
    private void postActivity() {
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Metting_NextActivity.this);
                dialog.setMessage("提交中...");
                return dialog;
            }
        };

        EasyHttp.post("/api/v2/ResumeActivity/SetActivity.json")
                .params("image_string", "")
                .params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("resume_type", resume_type)
                .params("add_score_id", add_score_id)
                .params("are_type_id", are_type_id)
                .params("title", title)
                .params("activity_address", place)
                .params("activity_sponsor", host)
                .params("date", meetingTime)
                .params("content", outline)
                .params("token_code", token)
                .addFileParams("file", mFileadd, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                })
                .execute(String.class)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {
                        try {
                            HttpResult1 httpResult1 = JSONObject.parseObject(s, HttpResult1.class);
                            if (httpResult1.getStatus().equals("success")) {
                                // Only a "success" status sends ResumeUp, carrying the
                                // resume_score_id from this reply.
                                return EasyHttp.post("/api/resume/ResumeUp.json")
                                        .params("id", userid)
                                        .params("resume_score_id", httpResult1.getList().getResume_score_id())
                                        .params("token_code", token)
                                        .execute(String.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As in postMetting, a failed status or a parse error passes the first
                        // reply straight to onNext.
                        return Observable.just(s);
                    }
                })
                .subscribe(new ProgressSubscriber<String>(this, progressDialog) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        if (s == null) {
                            return;
                        }
                        try {
                            SkinTestResult httpResult = JSONObject.parseObject(s, SkinTestResult.class);
                            // Success shows the server's message and closes both this screen and
                            // Lvzhi_MettingActivity.
                            if (httpResult.getStatus().equals("success")) {
                                ToastUtils.showToast(httpResult.getMessage());
                                Lvzhi_MettingActivity.finishActivity();
                                Metting_NextActivity.this.finish();
                            } else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilt on every pickType call, so each opening starts again at index 0.
     */
    SinglePicker<String> picker;

    /**
     * Builds and shows a one-column picker whose options depend on type, and stores the pick in
     * add_content and add_score_id.
     */
    private void pickType() {
        if (type.equals("meeting")) {
            String[] strings = new String[]{"省级以上单位会议", "其他会议", "全体会议"};
            picker = new SinglePicker<>(this, strings);
        } else {
            String[] strings = new String[]{"市政协举办的调研/视察活动", "市政协举办的其他活动", "县区政协、乡镇政协工委、委员之家活动"};
            picker = new SinglePicker<>(this, strings);
        }
        // Looping is off, so the list stops at its first and last items; the calls after this only
        // set the picker's look.
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFFE33B3C);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFFE33B3C);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFFE33B3C);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFFE33B3C);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFE33B3C);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(0xFFE33B3C);
        config.setAlpha(120);
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // Starting at index 0 matches the default add_score_id "1" and default add_content.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mTvLianming.setText(item);
                mTvLianming.setTextColor(getResources().getColor(R.color.colorPrimary));
                add_content = item;
                add_score_id = String.valueOf(index + 1);
            }
        });
        picker.show();

    }

}
