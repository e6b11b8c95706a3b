/*
 * Screen for writing a proposal with a title, body text and a grid of photos, which the user can
 * submit or keep as a draft. A draft passed in the launching intent pre-fills the fields and the
 * photos, and results from the photo picker and preview screens update both the grid and mFileadd.
 * The submit button checks the text and passes every value on to Submit_LmActivity. Pressing back
 * with unsaved text offers to post everything as a draft through a multipart request or to discard
 * it. A static weak reference lets finishActivity close the latest instance from outside.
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
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.FileUtils;
import com.melrimex.huaxian.sdk.utils.LogUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Lvzhi_ProposalActivity extends BaseCompatActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Overwritten in every onCreate, so only the most recently created instance can be finished;
     * being weak, it does not keep a destroyed activity alive.
     */
    private static WeakReference<Lvzhi_ProposalActivity> sActivityRef;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;//图片操作的控件
    @BindView(R.id.Tv_Right)
    TextView mTvRight;
    @BindView(R.id.edit_jieci)
    TextView editJieci;
    @BindView(R.id.edit_title)
    XEditText mEditTitle;
    @BindView(R.id.edit_content)
    XEditText mEditContent;


    /**
     * Request codes that let onActivityResult tell picker results from preview results.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * token and userid come from shared preferences in initView and are sent with the draft save;
     * the resume ids stay empty unless a draft supplies them.
     */
    private String token = "";
    private String userid = "";
    private String resume_id = "";
    private String resume_score_id = "";


    /**
     * Filled only by getValue; the submit branch and draftSave read them, so getValue must run
     * first to reflect what is on screen.
     */
    private String title = "";
    private String content = "";
    private String datetime = "";
    /**
     * Files for the selected photos; draftSave sends them as multipart parts, and the list is
     * passed whole to the submit screen.
     */
    private ArrayList<File> mFileadd = new ArrayList<File>();//上传图片
    private MyCommitBean draftData;


    @Override
    protected void initData() {
        super.initData();
        // The extra key is spelled as the sender uses it; when the screen is not opened from a
        // draft this is null and getData leaves every field blank.
        draftData = (MyCommitBean) getIntent().getSerializableExtra("drafData");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_proposa;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "提案");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mSnplMomentAddPhotos.setDelegate(this);
        // getData relies on draftData having been read in initData and on the views being bound.
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // Lvzhi_ProposalActivity_ViewBinding.
        ButterKnife.bind(this);
        sActivityRef = new WeakReference<Lvzhi_ProposalActivity>(this);
        LogUtils.e("oncreat");
    }

    @OnClick({R.id.Tv_Right, R.id.snpl_moment_add_photos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.snpl_moment_add_photos:
                choicePhotoWrapper();
                break;
            case R.id.Tv_Right://转提交活动

                // An empty title with non-empty content is replaced by the toolbar title plus
                // today's date, so the "title empty" toast appears only when both fields are
                // blank.
                getValue();
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.showToast("主题不能为空");
                    return;
                }else if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("内容不能为空");
                    return;
                } else {
                    Intent intent = new Intent(Lvzhi_ProposalActivity.this, Submit_LmActivity.class);
                    intent.putExtra("resume_score_id", resume_score_id);
                    intent.putExtra("resume_id", resume_id);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    // ArrayList and File are both Serializable, so the whole list travels as one
                    // serializable extra.
                    intent.putExtra("file", mFileadd);
                    intent.putExtra("date", datetime);
                    // Put as a CharSequence, not a String, so the receiver has to read it as one.
                    intent.putExtra("editJieci", editJieci.getText());

                    startActivity(intent);
                }

                break;
        }
    }

    private void getValue() {
        title = mEditTitle.getTextEx();
        content = mEditContent.getTextEx();
        // The first pattern stamps datetime for submission; the second makes the short date that
        // is appended to an automatic title.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(content)) {
                title = mToolbar.getTitle().toString() + shortDateFormat.format(new Date());
            }
        }
        // Refreshed on every call, so the time sent is when the user last submitted or pressed
        // back.
        datetime = simpleDateFormat.format(new Date());
    }

    /**
     * 点击加号的回调
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param models
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the grid's add cell opens the same picker as tapping the grid itself.
        choicePhotoWrapper();
    }

    /**
     * 点击删除的回调
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo at the tapped position from the grid and from the upload files.
        mSnplMomentAddPhotos.removeItem(position);
        mFileadd.remove(position);
    }

    /**
     * 点击图片的回调（可进行查看大图）
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with every current photo selected; its result arrives as
        // RC_PHOTO_PREVIEW and replaces the grid's data.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount())//设置可添加图片的最大数
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    /**
     * 拖拽排序之后的回调
     *
     * @param sortableNinePhotoLayout
     * @param fromPosition
     * @param toPosition
     * @param models
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Only tells the user that the order changed.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {
        // 保存到SD卡
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // Limits the picker to the slots left: if the grid allowed 9 and held 3, at most 6 more
        // could be chosen.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                //设置可添加图片的最大数,传入原有list的大小
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    /**
     * 图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or a preview that returns no intent, changes nothing.
        if (data == null || requestCode == RC_CHOOSE_PHOTO && resultCode != RESULT_OK) {
            return;
        }

        // Picker results are appended, while preview results replace the grid whatever the
        // result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            mFileadd.clear();
        }
        // For both request codes, the returned paths are read with the picker's accessor and each
        // one is appended to mFileadd (emptied above for a preview) as a File.
        ArrayList<String> models = BGAPhotoPickerActivity.getSelectedPhotos(data);


        if (models.size() > 0) {
            try {
                for (String url : models) {
                    mFileadd.add(FileUtils.getUrlString(url));
                }
            } catch (Exception e) {
                ToastUtils.showToast(e.toString());
            }

        }

    }

    /**
     * Copies the draft into the form; image_path holds comma-separated paths, so "a.jpg,b.jpg"
     * gives two photos, "a.jpg" gives one and an empty value gives none.
     */
    private void getData() {
        if (draftData != null) {
            mEditTitle.setText(draftData.getTitle());
            mEditContent.setText(draftData.getContent());
            resume_score_id = draftData.getResume_score_id();
            resume_id = draftData.getResume_id();
            try {
                ArrayList<String> models = new ArrayList<>();
                if (draftData.getImage_path().contains(",")) {
                    String paths[] = draftData.getImage_path().split(",");
                    // A single path with a trailing comma splits into one piece, which is added.
                    if (paths.length > 0) {
                        for (int i = 0; i < paths.length; i++) {
                            models.add(paths[i]);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(draftData.getImage_path())) {
                        models.add(draftData.getImage_path());
                    }
                }
                mSnplMomentAddPhotos.setData(models);
                if (models.size() > 0) {
                    for (String url : models) {
                        // Each draft path goes through FileUtils.getUrlString to become the File
                        // that mFileadd holds, matching what the grid shows.
                        mFileadd.add(FileUtils.getUrlString(url));
                    }

                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing when no instance was ever created or the last one has already been collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Reads the fields again so the check below sees the current text, including a title
        // generated from the content.
        getValue();
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            super.onBackPressedSupport();
        } else {
            // The first button saves the draft (the screen closes only if the server reports
            // success); the second closes without saving.
            StyledDialog.buildIosAlertVertical("", "您确定要放弃当前正在编辑的内容吗?", new MyDialogListener() {
                @Override
                public void onFirst() {
                    draftSave();
                }

                @Override
                public void onSecond() {
                    finish();
                }
            }).setBtnText("保存至我的草稿", "放弃编辑").setBtnColor(R.color.lite_blue, R.color.lite_blue, R.color.lite_blue).show();
        }
    }

    /**
     * Posts the form as a draft, sending each file as its own part named image_string_0,
     * image_string_1 and so on, plus the text fields, ids and token, with resume_type fixed at
     * "1". A progress dialog built from this activity is shown while the request runs.
     */
    private void draftSave() {
        IProgressDialog mProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Lvzhi_ProposalActivity.this);
                dialog.setMessage("保存中...");
                return dialog;
            }
        };
        PostRequest request = EasyHttp.post("/api/v2/ResumeProposal/SetProposal.json");

        for (int i = 0; i < mFileadd.size(); i++) {
            // The upload progress callback is empty, so only the dialog shows that work is in
            // progress.
            request.params("image_string_" + i, mFileadd.get(i), mFileadd.get(i).getName(), new UIProgressResponseCallBack() {
                @Override
                public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {

                }
            });
        }
        request.params("resume_type", "1")
                .params("resume_id", resume_id)
                .params("resume_score_id", resume_score_id)
                .params("id", userid)
                .params("title", title)
                .params("content", content)
                .params("date", datetime)
                .params("token_code", token)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A null body is ignored, so the screen stays open.
                        if (response == null) {
                            return;
                        }
                        try {
                            HttpResult result = JSONObject.parseObject(response, HttpResult.class);
                            // Either way the server's message is shown; only a "success" status
                            // closes the screen.
                            if (result.getStatus().equals("success")) {
                                ToastUtils.showToast(result.getMessage());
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


}
