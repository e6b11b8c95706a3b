/*
 * Gathers an opinion's fields from the launching Intent plus the stored token and user id, lets
 * the user pick co-signing members in Lm_AddActivity, and submits it all when Tv_Right is tapped.
 * onActivityResult stores the pick in userListbenas, selectList, join_type and otherIds, and
 * postOpinion reads them later, so only a pick made before the tap is sent. postOpinion sends one
 * multipart POST to SetOpinion with every file and text field. When that reply's status is
 * "success", it chains a POST to UpOpinion using the resume_score_id from the reply. The final
 * reply's message is toasted, and on "success" Lvzhi_OptionActivity.finishActivity() is called and
 * this screen finishes.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult1;
import com.melrimex.huaxian.nex.model.SkinTestResult;
import com.melrimex.huaxian.nex.model.ZimuBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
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
import java.util.HashMap;

public class SubmitOp_LmActivity extends BaseCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Members returned by the picker. They are sent back on the next pick so the picker starts
     * from the current choice, and their count chooses join_type.
     */
    private ArrayList<ZimuBean> userListbenas = new ArrayList<>();
    /**
     * Passed to the picker and replaced by whatever it returns; this class only stores and
     * forwards it.
     */
    HashMap<Integer, Boolean> selectList = new HashMap<>();
    @BindView(R.id.tv_lianming)
    TextView mTvLianming;
    /**
     * Login token read in initData and sent as token_code on both the SetOpinion and the UpOpinion
     * request.
     */
    private String token = "";
    /**
     * Comma-joined ids of the picked members, for example ids 3, 7 and 12 give "3,7,12". It is ""
     * while no member is picked.
     */
    private String otherIds = "";
    /**
     * User id read in initData and sent as the id parameter on both requests.
     */
    private String userid = "";

    private String title = "";
    private String content = "";
    private String datetime = "";
    private String resume_score_id = "";
    private String resume_id = "";
    /**
     * 联名类型, 1:独立提交(未选联名成员), 2:选了一人, 3:选了两人及以上
     */
    private String join_type = "1";
    private String image_string = "";
    /**
     * Files to upload, replaced in initData by the "file" extra; each entry becomes one multipart
     * part.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Both values fall back to "" when nothing is stored, and an empty value is still sent as
        // is.
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        // getStringExtra gives null for any missing extra; these values go unchanged into the
        // SetOpinion request.
        resume_score_id = getIntent().getStringExtra("resume_score_id");
        resume_id = getIntent().getStringExtra("resume_id");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        datetime = getIntent().getStringExtra("date");
        // Unchecked cast of the serialized list; postOpinion loops over it and adds one upload per
        // file.
        mFileadd = (ArrayList<File>) getIntent().getSerializableExtra("file");


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar(mToolbar, "提交社情民意");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_lm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binding, which looks up toolbar, tv_lianming, Tv_Right and
        // layout_lianming in the window's decor view and throws if any is missing, so the layout
        // must already be on the window.
        ButterKnife.bind(this);
    }

    /**
     * Both views reach here through debounced listeners: Tv_Right submits and layout_lianming
     * opens the member picker.
     */
    @OnClick({R.id.Tv_Right, R.id.layout_lianming})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.Tv_Right:
                postOpinion();
                break;
            case R.id.layout_lianming:

                Intent intent = new Intent(this, Lm_AddActivity.class);
                // The current pick is sent along so the picker starts from it; request code 1 is
                // the one onActivityResult checks for.
                intent.putExtra("listobj", userListbenas);
                intent.putExtra("select", selectList);
                startActivityForResult(intent, 1);

                break;
        }
    }

    /**
     * 发布社情民意方法
     */
    private void postOpinion() {
        // Factory for the wait dialog handed to ProgressSubscriber below; it builds a new
        // ProgressDialog each time it is asked.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog progressDialog = new ProgressDialog(SubmitOp_LmActivity.this);
                progressDialog.setMessage("提交中...");
                return progressDialog;
            }
        };

        // Relative path; EasyHttp resolves it against its global base URL.
        PostRequest postRequest = EasyHttp.post("/api/v2/ResumeOpinion/SetOpinion.json");


        // Each file becomes a part named image_string_ plus its index and keeps its own file name,
        // so two files give image_string_0 and image_string_1. The progress callback does nothing.
        for (int i = 0; i < mFileadd.size(); i++) {
            postRequest.params("image_string_" + i, mFileadd.get(i), mFileadd.get(i).getName(), new UIProgressResponseCallBack() {
                @Override
                public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {

                }
            });
        }
        // status is always "1". join_type and other_ids hold the last picker result, or "1" and ""
        // if nothing was picked. The reply is taken as a raw String so it can be checked before
        // deciding on a second call.
        postRequest.params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("status", "1")
                .params("join_type", join_type)
                .params("title", title)
                .params("date", datetime)
                .params("content", content)
                .params("token_code", token)
                .params("other_ids", otherIds) //联名成员id，有的话传
                .execute(String.class)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    // Decides whether a second request follows. Only a first reply that parses and
                    // has status "success" leads to UpOpinion, and that reply then replaces the
                    // first one downstream.
                    @Override
                    public ObservableSource<String> apply(@NonNull String s) throws Exception {

                        try {
                            HttpResult1 httpResult1 = JSONObject.parseObject(s, HttpResult1.class);

                            // The second call uses the resume_score_id from this reply's list, not
                            // the one from the Intent.
                            if (httpResult1.getStatus()
                                    .equals("success")) {
                                //发布成功后再次请求
                                return EasyHttp.post("/api/v2/ResumeOpinion/UpOpinion.json").params("id", userid)
                                        .params("resume_score_id", httpResult1.getList()
                                                .getResume_score_id())
                                        .params("token_code", token)
                                        .execute(String.class);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached when the status is not "success" or the JSON cannot be parsed.
                        // No second request is sent; the reply goes on to onNext, which shows its
                        // message.
                        return Observable.just(s);
                    }
                })
                .subscribe(new ProgressSubscriber<String>(SubmitOp_LmActivity.this, iProgressDialog) {
                    // super.onError runs first for the subscriber's own error handling, then the
                    // exception text is toasted; a failure in either request ends up here.
                    @Override
                    public void onError(ApiException apiE) {
                        super.onError(apiE);
                        ToastUtils.showToast(apiE.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        if (s == null) {
                            return;
                        }
                        try {
                            // The reply arriving here is either the UpOpinion reply or the
                            // unchanged SetOpinion reply; both are read only for status and
                            // message.
                            SkinTestResult skinTestResult = JSONObject.parseObject(s, SkinTestResult.class);
                            if (skinTestResult.getStatus()
                                    .equals("success")) {
                                ToastUtils.showToast(skinTestResult.getMessage());
                                // On success the static finishActivity of Lvzhi_OptionActivity is
                                // called before this screen closes itself.
                                Lvzhi_OptionActivity.finishActivity();
                                SubmitOp_LmActivity.this.finish();
                            } else {
                                ToastUtils.showToast(skinTestResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Applies the picker's result. A missing data Intent, another request code or a result other
     * than RESULT_OK leaves the previous pick, label and parameters as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    userListbenas = (ArrayList<ZimuBean>) data.getSerializableExtra("listobj");
                    selectList = (HashMap<Integer, Boolean>) data.getSerializableExtra("select");

                    // If the returned list is null, none of these branches runs and join_type
                    // keeps its old value; for example, a list of 4 members sets "3".
                    if (userListbenas != null && userListbenas.size() == 0) {
                        join_type = "1";
                    } else if (userListbenas != null && userListbenas.size() == 1) {
                        join_type = "2";
                    } else if (userListbenas != null && userListbenas.size() >= 2) {
                        join_type = "3";
                    }
                    // A non-empty pick shows its count, such as "已选择2人" for two members, and
                    // rebuilds otherIds from scratch.
                    if (userListbenas != null && userListbenas.size() > 0) {
                        mTvLianming.setText("已选择" + userListbenas.size() + "人");
                        mTvLianming.setTextColor(getResources().getColor(R.color.colorPrimary));

                        StringBuilder builder = new StringBuilder();
                        for (ZimuBean bean : userListbenas) {// 循环遍历

                            // The comma is added only once the builder already holds an id, so the
                            // result has no leading or trailing comma.
                            if (builder.length() > 0)
                                builder.append(",");

                            builder.append(bean.getId());
                        }

                        otherIds = builder.toString();
                    } else {
                        // Resetting matters: without it, removing every member would still send
                        // the ids from the earlier pick.
                        otherIds = "";
                        mTvLianming.setText("独立提交不用选择");
                        mTvLianming.setTextColor(getResources().getColor(R.color.color_lm));
                    }
                }
            }
        }
    }
}
