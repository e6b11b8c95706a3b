/*
 * Lets the user reject a handled record with a written reason. The text from mEditReplay is posted
 * together with the stored token, the user id and the resume_score_id from the Intent. Submission
 * starts from the btnRight click. On a "success" reply, the evaluation pages before this one are
 * closed through their static finishActivity methods, then this page; any other reply leaves it
 * open and shows the server's message.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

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

//不满意提交
public class SatisBohuiActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_replay)
    XEditText mEditReplay;

    private String token = "";
    private String replay = "";
    private String resume_score_id;
    private String id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_satisbohui;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "提案办理评价");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {

        // Token and user id fall back to an empty string when unset; resume_score_id is null when
        // the caller passes no extra.
        token = SpUtils.getString(this, "tokencode", "");
        resume_score_id=getIntent().getStringExtra("arg_key_web_view_load_id");
        id = SpUtils.getString(this, "userid", "");
    }

    private void postUpdata() {

        replay = mEditReplay.getTextEx();
        // Only exactly empty text is rejected; a reason made only of spaces passes this check and
        // is sent.
        if(replay.equals("")){
            ToastUtils.showToast("请输入驳回内容");
            return;
        }
        // Each submission gets its own IProgressDialog, and the dialog is created only when the
        // callback asks for it.
        IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(SatisBohuiActivity.this);
                dialog.setMessage("正在提交...");
                return dialog;
            }
        };
        EasyHttp.post("/api/v3/Resume/ResumeBad.json")
                .params("token_code", token)
                .params("id", id)
                .params("resume_score_id", resume_score_id)
                .params("content", replay)
                .execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // super.onError stays so the base callback still handles the dialog on
                        // failure.
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null body returns with no message and leaves the page open.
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
                            ToastUtils.showToast("数据异常");
                        }

                    }
                });
    }


    @OnClick(R.id.btnRight)
    public void onViewClicked() {
        postUpdata();
    }
}
