/*
 * Submits a star rating for a handled record: the rating, stored token, user id and the
 * resume_score_id from the Intent are posted when btnRight is clicked. The rating bar is looked up
 * by hand in initView rather than bound, and its listener keeps score in step with it as text. On
 * a "success" reply, the evaluation pages before this one are closed through their static
 * finishActivity methods, then this page.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public class SatisFactionActivity extends BaseCompatActivity {
    /**
     * Filled by findViewById in initView rather than by the ButterKnife binding, so it stays null
     * until initView has run.
     */
    RatingBar mIndicatorRatingbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_replay)
    XEditText mEditReplay;


    private String token = "";
    /**
     * Holds the rating as text and stays empty until the bar first changes.
     */
    private String score = "";
    private String replay = "";
    private String resume_score_id;
    private String id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_satisfaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "提案办理评价");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        mIndicatorRatingbar = findViewById(R.id.indicator_ratingbar); //评分五星
        mIndicatorRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Converting the float to text gives values such as 4.0 for four stars or 3.5 for
                // a half step, and that text is what gets sent.
                score = mIndicatorRatingbar.getRating() + "";
                Log.e("", "onRatingChanged: " + score);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {

        token = SpUtils.getString(this, "tokencode", "");
        resume_score_id = getIntent().getStringExtra("arg_key_web_view_load_id");
        id = SpUtils.getString(this, "userid", "");
    }

    private void postUpdata() {

        replay = mEditReplay.getTextEx();
        // An untouched bar sends "1". Once the bar has changed, even to zero, score holds text
        // such as "0.0" and is sent as it is.
        if (score.equals("")) {
            score = "1";
        }

        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(SatisFactionActivity.this);
                dialog.setMessage("正在提交...");
                return dialog;
            }
        };
        // The rating is sent under the parameter name sorce.
        EasyHttp.post("/api/v3/Resume/ResumeGood.json")
                .params("token_code", token)
                .params("id", id)
                .params("resume_score_id", resume_score_id)
                .params("sorce", score)
                .execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null body returns silently and leaves the page open.
                        if (s == null) return;
                        try {
                            HttpResult result = JSONObject.parseObject(s, HttpResult.class);
                            if (result.getStatus().equals("success")) {
                                ToastUtils.showToast("评价成功！");
                                //页面关闭
                                Lvzhi_EvaluaActivity.finishActivity();
                                PjWebViewLoadActivity.finishActivity();
                                Lvzhi_FatisListActivity.finishActivity();
                                finish();
                            } else {
                                ToastUtils.showToast(result.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @OnClick(R.id.btnRight)
    public void onViewClicked() {

        postUpdata();

    }
}
