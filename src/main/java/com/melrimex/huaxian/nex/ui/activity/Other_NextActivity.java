/*
 * Collects an extra-points entry, which is a category plus either a level or an amount, and
 * submits it with the files and values passed in the intent. The pickers write scoreFirstId and
 * scoreSecondId and change which rows are visible; onViewClicked reads the note and calls
 * postActivity. postActivity posts the entry to UpResume.json. Only when that reply reports
 * success does it post the returned resume_score_id to ResumeUp.json. The reply of the last
 * request sent decides the toast and whether this screen and Lvzhi_OtherActivity close.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.subsciber.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;

public class Other_NextActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_yiji)
    TextView mTvYiji;
    @BindView(R.id.layout_yiji)
    LinearLayout mLayoutYiji;
    @BindView(R.id.layout_erji)
    LinearLayout mLayoutErji;
    @BindView(R.id.edit_note)
    XEditText mEditNote;
    @BindView(R.id.layout_note)
    LinearLayout mLayoutNote;
    @BindView(R.id.tv_erji)
    TextView mTvErji;
    @BindView(R.id.tv_erjititle)
    TextView mTvErjititle;
    /**
     * Holds the stored token, or the empty default when none is stored.
     */
    private String token = "";
    private String userid = "";
    private String title = "";
    private String content = "";
    private String resume_type = "";
    private String datetime = "";
    private String resume_id = "";
    private String resume_score_id = "";
    /**
     * Starts as the first category label and follows each category picked.
     */
    private String add_content = "在媒体发表宣传";
    /**
     * 1-based ids matching picker index plus one; with no pick made, or a picker cancelled, they
     * keep their value.
     */
    private int scoreFirstId = 1;
    private int scoreSecondId = 1;
    private String note = "";
    /**
     * Replaced in initData by the intent's "file" extra, which is null when that extra is absent.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();
    SinglePicker<String> picker;
    SinglePicker<String> erji;
    /**
     * Category labels; the picked index plus one is the add_score_id sent.
     */
    String[] yijiData = {"在媒体发表宣传", "收到表彰", "参加公益活动", "其他突出表现/杰出贡献"};
    /**
     * Level labels; the picked index plus one is the are_type_id sent.
     */
    String[] erjiData = {"市级", "省级", "中央级"};

    @Override
    protected void initData() {
        super.initData();
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        // These extras are sent unchanged as request parameters; getStringExtra returns null for
        // any that is missing.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        resume_type = getIntent().getStringExtra("resume_type");
        datetime = getIntent().getStringExtra("datetime");
        resume_id = getIntent().getStringExtra("resume_id");
        resume_score_id = getIntent().getStringExtra("resume_score_id");
        mFileadd = (ArrayList<File>) getIntent().getSerializableExtra("file");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othernext;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "加分项");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; each lookup is required, so a
        // layout lacking one of the ids throws.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.Tv_Right, R.id.layout_yiji, R.id.layout_erji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Tv_Right:
                // The note is read only at submit time, so it always matches the text field as it
                // is now.
                note = mEditNote.getTextEx();
                // Id 3 is the third category, whose pick shows the note row, so an amount is
                // required there. Example: picking index 2 sets scoreFirstId to 3, and an empty
                // note then stops the submit with a toast.
                if (scoreFirstId == 3 && note.equals("")) {
                    ToastUtils.showToast("请输入捐款金额");
                    return;
                }
                postActivity();
                break;
            case R.id.layout_yiji:
                pickType();
                break;
            case R.id.layout_erji:
                pickErji();
                break;
        }
    }

    private void postActivity() {
        // Supplies the 提交中 dialog to the ProgressSubscriber below.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Other_NextActivity.this);
                dialog.setMessage("提交中...");
                return dialog;
            }
        };
        // API 接口：/api/resume/UpResume.json
        EasyHttp.post("/api/resume/UpResume.json")//
                .params("image_string", "")
                .params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("resume_type", resume_type)
                .params("add_score_id", scoreFirstId + "")
                .params("are_type_id", scoreSecondId + "")
                .params("title", title)
                .params("money", note)
                .params("date", datetime)
                .params("content", content)
                .params("token_code", token)
                .addFileParams("file", mFileadd, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                    }
                })  //带进度添加多个文件
                .execute(String.class).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull String s) throws Exception {
                try {
                    HttpResult1 httpResult1 = JSONObject.parseObject(s, HttpResult1.class);
                    // Status is compared with the literal success; the resume_score_id for the
                    // second request is read from the first reply's list object.
                    if (httpResult1.getStatus().equals("success")) {
                        return EasyHttp.post("/api/resume/ResumeUp.json")//
                                .params("id", userid)
                                .params("resume_score_id", httpResult1.getList().getResume_score_id())
                                .params("token_code", token)
                                .execute(String.class);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is printed and then passed on unchanged, the
                    // same as a failure.
                    e.printStackTrace();
                }
                // A failed first step sends no second request; its reply goes on to onNext, which
                // shows its message.
                return Observable.just(s);
            }
        }).subscribe(new ProgressSubscriber<String>(this,iProgressDialog) {

            @Override
            public void onError(ApiException e) {
                // After the base subscriber's handling, the exception text is shown as a toast.
                super.onError(e);
                ToastUtils.showToast(e.toString());
            }

            @Override
            public void onNext(String s) {
                // Guard against an empty result; the reply of the last step sent is parsed below.
                if(s==null){
                    return;
                }
                try {
                    // SkinTestResult is used only for its status and message, and the reply from
                    // either endpoint is read through it.
                    SkinTestResult httpResult = JSONObject.parseObject(s, SkinTestResult.class);
                    if (httpResult.getStatus().equals("success")) {
                        ToastUtils.showToast(httpResult.getMessage());
                        // On success the previous screen is closed through its static
                        // finishActivity, and then this one.
                        Lvzhi_OtherActivity.finishActivity();
                        Other_NextActivity.this.finish();
                    } else {
                        // On failure the screen stays open with the server's message, so the user
                        // can edit and submit again.
                        ToastUtils.showToast(httpResult.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void pickType() {
        // A new picker is built on each tap and set to index 0, so it opens on the first category
        // rather than the last one picked.
        picker = new SinglePicker<>(this, yijiData);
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
        config.setColor(0xFFE33B3C);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Indexes 0 and 1 need a level, 2 needs the amount in the note row, and 3 needs
                // neither; rows hidden here stay hidden until another pick.
                switch (index) {
                    case 0:
                        mLayoutErji.setVisibility(View.VISIBLE);
                        mLayoutNote.setVisibility(View.GONE);
                        break;
                    case 1:
                        mLayoutErji.setVisibility(View.VISIBLE);
                        mLayoutNote.setVisibility(View.GONE);
                        break;
                    case 2:
                        mLayoutNote.setVisibility(View.VISIBLE);
                        mLayoutErji.setVisibility(View.GONE);
                        break;
                    case 3:
                        mLayoutNote.setVisibility(View.GONE);
                        mLayoutErji.setVisibility(View.GONE);
                        break;

                }
                mTvYiji.setText(item);
                add_content = item;
                // The level row's title repeats the chosen category.
                mTvErjititle.setText(item);
                // The level goes back to its first entry, on screen and in scoreSecondId.
                mTvErji.setText(erjiData[0]);
                scoreSecondId = 1;
                // Example: picking index 2 gives scoreFirstId = 2 + 1 = 3.
                scoreFirstId = index + 1;
            }
        });
        picker.show();
    }

    private void pickErji() {
        // Rebuilt on each tap with the same styling as the category picker, and opened at 市级
        // whatever was picked before.
        erji = new SinglePicker<>(this, erjiData);
        erji.setCanLoop(false);//禁用循环
        erji.setTopBackgroundColor(0xFFEEEEEE);
        erji.setTopHeight(50);
        erji.setTopLineColor(0xFFE33B3C);
        erji.setTopLineHeight(1);
        erji.setTitleText("请选择");
        erji.setTitleTextColor(0xFFE33B3C);
        erji.setTitleTextSize(12);
        erji.setCancelTextColor(0xFFE33B3C);
        erji.setCancelTextSize(13);
        erji.setSubmitTextColor(0xFFE33B3C);
        erji.setSubmitTextSize(13);
        erji.setSelectedTextColor(0xFFE33B3C);
        erji.setUnSelectedTextColor(0xFF999999);
        erji.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(0xFFE33B3C);//线颜色
        config.setAlpha(120);//线透明度
        erji.setLineConfig(config);
        erji.setItemWidth(200);
        erji.setBackgroundColor(0xFFE1E1E1);
        erji.setSelectedIndex(0);
        erji.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The id is 1 to 3 matching 市级, 省级, 中央级.
                scoreSecondId = index + 1;
                mTvErji.setText(item);
            }
        });
        erji.show();
    }

}
