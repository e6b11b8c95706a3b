/*
 * Collects a meeting or activity entry (title, time, place, host, outline and photos) and either
 * forwards it to Metting_NextActivity or, on back, can post it as a draft. initData picks the
 * labels, resume_type, form-field keys and draft endpoint from the "type" extra and reads an
 * optional draft, which initView then uses to prefill the form. getValue copies the widgets into
 * the string fields that both the forward step and draftSave read, so it runs before either of
 * them. Photo picks update the nine-photo grid and mFileadd alike, and that list is what
 * gets sent.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.MyCommitBean;
import com.melrimex.huaxian.nex.ui.widgets.CustomDatePicker;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.FileUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Lvzhi_MettingActivity extends BaseCompatActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.Tv_Right)
    TextView mTvRight;
    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.edit_title)
    XEditText mEditTitle;
    @BindView(R.id.tv_mettingtime)
    TextView mTvMettingtime;
    @BindView(R.id.edit_address)
    XEditText mEditAddress;
    @BindView(R.id.edit_host)
    XEditText mEditHost;
    @BindView(R.id.edit_outline)
    XEditText mEditOutline;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.tv_text3)
    TextView mTvText3;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.tv_text4)
    TextView mTvText4;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private CustomDatePicker datePicker;

    /**
     * Static weak reference set in onCreate so that finishActivity can close the latest instance
     * from elsewhere without keeping it alive after it is destroyed.
     */
    private static WeakReference<Lvzhi_MettingActivity> sActivityRef;

    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Overwritten by initData from the intent; any value other than "meeting" is treated as an
     * activity.
     */
    private String type = "meeting";

    private MyCommitBean draftData;
    private String token = "";
    private String userid = "";
    private String title = "";
    private String meetingTime = "";
    private String place = "";
    private String host = "";
    private String outline = "";
    /**
     * Sent as resume_type: "3" on the meeting branch and "4" otherwise, set again in initData.
     */
    private String resume_type = "3";

    private String resume_score_id = "";//修改标志
    private String resume_id = "";//修改标志

    /**
     * Parameter names under which draftSave posts place and host; they default to the activity
     * names, and initData switches them to the meeting names when type is "meeting".
     */
    private String addressKey = "activity_address";
    private String sponsonKey = "activity_sponsor";

    private String drafUrl = "/api/v2/ResumeMeeting/SetMeeting.json";

    /**
     * Files uploaded with the draft and passed on to the next screen, one per photo in the grid:
     * filled from the draft's image paths and from picker results, and shrunk by deletions.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();


    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a "type" extra, since equals is called on it directly; only the
        // exact string "meeting" selects the meeting branch.
        type = getIntent().getStringExtra("type");
        if (type.equals("meeting")) {
            mTvText1.setText("会议名称");
            mTvText2.setText("会议时间");
            mTvText3.setText("会议地点");
            mTvText4.setText("会议概要");
            resume_type = "3";
            addressKey = "meeting_address";
            sponsonKey = "meeting_sponsor";
            drafUrl = "/api/v2/ResumeMeeting/SetMeeting.json";
        } else {
            mTvText1.setText("活动名称");
            mTvText2.setText("活动时间");
            mTvText3.setText("活动地点");
            mTvText4.setText("活动概要");
            resume_type = "4";
            addressKey = "activity_address";
            sponsonKey = "activity_sponsor";
            drafUrl = "/api/v2/ResumeActivity/SetActivity.json";
        }
        // A null draftData means a fresh entry; initView prefills the form only when a draft is
        // present.
        draftData = (MyCommitBean) getIntent().getSerializableExtra("drafData");
    }

    @Override
    protected void initView(Bundle state) {
        if (type.equals("meeting")) {
            initTitleBar(mToolbar, "会议");
        } else {
            initTitleBar(mToolbar, "活动");
        }
        // The token and user id come from shared preferences and are used only by draftSave.
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));

        mSnplMomentAddPhotos.setDelegate(this);
        initDatePicker();

        // Prefill from the draft; any exception ends the prefill silently and keeps whatever
        // fields were already set, so, for example, a null image path leaves the text filled but
        // no photos.
        if (draftData != null) {
            try {
                mEditTitle.setText(draftData.getTitle());
                mEditOutline.setText(draftData.getContent());
                mEditAddress.setText(draftData.getActivity_address());
                mEditHost.setText(draftData.getActivity_sponsor());
                // These ids are passed unchanged to Metting_NextActivity and draftSave; they stay
                // empty for a new entry.
                resume_score_id = draftData.getResume_score_id();
                resume_id = draftData.getResume_id();


                ArrayList<String> imagePaths = new ArrayList<>();
                // Comma-separated paths are split, so "a.jpg,b.jpg" gives two entries and
                // "a.jpg," one, and a single path is added only if non-empty.
                if (draftData.getImage_path().contains(",")) {
                    String array[] = draftData.getImage_path().split(",");
                    if (array.length > 0) {
                        for (int i = 0; i < array.length; i++) {
                            imagePaths.add(array[i]);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(draftData.getImage_path())) {
                        imagePaths.add(draftData.getImage_path());
                    }
                }
                mSnplMomentAddPhotos.setData(imagePaths);

                if (imagePaths.size() > 0) {
                    for (String it : imagePaths) {
                        // Each draft path becomes a File through FileUtils.getUrlString so the
                        // same list can be uploaded or forwarded.
                        mFileadd.add(FileUtils.getUrlString(it));
                    }
                }


            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        sActivityRef = new WeakReference<>(this);
    }


    /**
     * One handler for the next button, the time field and the photo grid, dispatched on the view
     * id.
     */
    @OnClick({R.id.Tv_Right, R.id.tv_mettingtime, R.id.snpl_moment_add_photos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Tv_Right:
                // Fields are refreshed first and then checked in the order title, time, place,
                // host, outline; the first empty one shows a toast and stops, so nothing is
                // forwarded.
                getValue();
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.showToast("主题不能为空");
                    return;
                }
                if (StringUtils.isEmpty(meetingTime)) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                if (StringUtils.isEmpty(place)) {
                    ToastUtils.showToast("地点不能为空");
                    return;
                }
                if (StringUtils.isEmpty(host)) {
                    ToastUtils.showToast("举办方不能为空");
                    return;
                }
                if (StringUtils.isEmpty(outline)) {
                    ToastUtils.showToast("概要不能为空");
                    return;
                }

                Intent intent = new Intent(Lvzhi_MettingActivity.this, Metting_NextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("meetingTime", meetingTime);
                intent.putExtra("place", place);
                intent.putExtra("host", host);
                intent.putExtra("outline", outline);
                intent.putExtra("type", type);
                intent.putExtra("resume_id", resume_id);
                intent.putExtra("resume_score_id", resume_score_id);
                intent.putExtra("resume_type", resume_type);
                intent.putExtra("addressKey", addressKey);
                intent.putExtra("sponsonKey", sponsonKey);
                // mFileadd goes as a Serializable ArrayList of File, one per photo in the grid.
                intent.putExtra("file", mFileadd);
                startActivity(intent);
                break;
            case R.id.tv_mettingtime:
                // The picker opens at the time currently shown, which initDatePicker seeds with
                // the current minute.
                datePicker.show(mTvMettingtime.getText().toString());
                break;
            case R.id.snpl_moment_add_photos:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * 获取值
     */
    private void getValue() {
        title = mEditTitle.getTextEx();
        meetingTime = mTvMettingtime.getText().toString();
        place = mEditAddress.getTextEx();
        host = mEditHost.getTextEx();
        outline = mEditOutline.getTextEx();

        // If only the outline is filled, the toolbar title stands in for the title, so the title
        // check in onViewClicked passes whenever an outline exists.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(outline)) {
            title = mToolbar.getTitle().toString();
        }

    }

    /**
     * 日期选择器
     */
    private void initDatePicker() {
        // Seeds the time label with the current minute in the pattern the picker also uses, so the
        // time check passes even if the user never opens the picker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mTvMettingtime.setText(sdf.format(new Date()));

        // The handler writes the chosen time back to the label, which getValue later reads; the
        // picker is limited to the fixed range given here.
        datePicker = new CustomDatePicker(Lvzhi_MettingActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTvMettingtime.setText(time);
            }
        }, "2017-01-01 00:00", "2028-01-01 00:00");
        datePicker.showSpecificTime(true); // 显示时和分
        datePicker.setIsLoop(true); // 允许循环滚动
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid item and its file are removed.
        mSnplMomentAddPhotos.removeItem(position);
        mFileadd.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews the current grid contents; the preview's result replaces the grid in
        // onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // The limit is whatever room the grid has left, so a maximum of 9 with 3 shown allows 6
        // more.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data there are no paths to read, and a cancelled pick leaves the grid as it is;
        // returning here also skips the file append below.
        if (data == null || requestCode == RC_CHOOSE_PHOTO && resultCode != RESULT_OK) {
            return;
        }

        // New picks are appended to the grid, while a preview result replaces the grid whatever
        // its result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            mFileadd.clear();
        }

        // The selected paths are read with the picker's accessor and appended to mFileadd
        // (emptied above for a preview), so it holds the grid's photos in the grid's order.
        ArrayList<String> path = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (path.size() > 0) {
            try {
                for (String it : path) {
                    mFileadd.add(FileUtils.getUrlString(it));
                }
            } catch (Exception ex) {
                ToastUtils.showToast(ex.toString());
            }
        }
    }


    /**
     * Back leaves at once only when both title and outline are empty; otherwise the dialog offers
     * saving a draft or discarding the edit.
     */
    @Override
    public void onBackPressedSupport() {
        getValue();
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(outline)) {
            super.onBackPressedSupport();
        } else {
            StyledDialog.buildIosAlertVertical("", "您确定要放弃当前正在编辑的内容吗?", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // draftSave finishes the screen only when the server reports success; on
                    // failure the user stays on the form.
                    draftSave();  //保存至我的草稿
                }

                @Override
                public void onSecond() {
                    finish();   //放弃编辑
                }
            }).setBtnText("保存至我的草稿", "放弃编辑").setBtnColor(R.color.lite_blue, R.color.lite_blue, R.color.lite_blue).show();
        }
    }


    //草稿保存
    private void draftSave() {
        // Supplies the progress dialog that the callback shows during the upload and dismisses
        // when it ends.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Lvzhi_MettingActivity.this);
                dialog.setMessage("保存中...");
                return dialog;
            }
        };
        // Posts a multipart request to the endpoint chosen in initData; place and host go under
        // the type-dependent keys, and image_string is always empty while the images travel as
        // file parts from mFileadd.
        EasyHttp.post(drafUrl)
                .params("image_string", "") //图片拼接的字符串
                .params("resume_type", resume_type) //简历的类型
                .params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("title", title)
                .params("content", outline) //简历的内容字段
                .params("token_code", token)
                .params(addressKey, place) //地点
                .params(sponsonKey, host)//举办方
                .params("date", meetingTime) //时间
                .addFileParams("file", mFileadd, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                })
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The response is parsed as HttpResult; only a status of exactly "success"
                        // closes the screen, otherwise the server message is shown and editing
                        // continues, and a parse failure is only logged.
                        if (result == null) return;
                        try {
                            //FastJson解析
                            HttpResult httpResult = JSONObject.parseObject(result, HttpResult.class);
                            if (httpResult.getStatus().equals("success")) {
                                ToastUtils.showToast(httpResult.getMessage());
                                finish();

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
     * Lets other screens close this form; it does nothing if no instance was created or the last
     * one has already been collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_metting;
    }
}
