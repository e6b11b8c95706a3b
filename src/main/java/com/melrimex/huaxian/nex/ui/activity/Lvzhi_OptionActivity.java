/*
 * Runs a screen for composing an entry with a title, body text and a grid of photos, and can
 * prefill it from a draft passed in the launching intent. Two parallel lists have to stay
 * index-aligned: the grid's path list and mFileadd, which holds the File objects built from those
 * paths. Adding, deleting and preview results update both lists. The right toolbar button checks
 * the input and passes it all to SubmitOp_LmActivity. Pressing back while anything is typed offers
 * to post the entry to the server through draftSave, and the screen closes once the reply status
 * is "success".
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.DraftDataBean;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.MyCommitBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.FileUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.StringUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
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

public class Lvzhi_OptionActivity extends BaseCompatActivity implements BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.Tv_Right)
    TextView mTvRight;
    @BindView(R.id.edit_title)
    XEditText mEditTitle;
    @BindView(R.id.edit_content)
    XEditText mEditContent;

    /**
     * Weak so that this static field does not keep a finished screen alive; onCreate sets it and
     * finishActivity reads it.
     */
    private static WeakReference<Lvzhi_OptionActivity> sActivityRef;
    /**
     * These request codes tell picker results from preview results in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Read from SpUtils in initView, then sent as token_code or api_token.
     */
    private String token = "";
    private String userid = "";
    private String title = "";
    private String content = "";
    /**
     * Filled by getValue with the current time each time it runs.
     */
    private String datetime = "";
    /**
     * This and resume_id stay empty unless a draft supplies them in getData.
     */
    private String resume_score_id = "";
    private String resume_id = "";
    /**
     * Must match the grid position for position, because a delete removes the same index from both
     * lists.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();
    /**
     * Null when the screen is started without the extra.
     */
    private MyCommitBean draftData;

    @Override
    protected void initData() {
        super.initData();
        // getData reads this field from initView, so it has to be set before initView runs; it is
        // null when the "drafData" extra is absent.
        draftData = (MyCommitBean) getIntent().getSerializableExtra("drafData");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "社情民意");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mSnplMomentAddPhotos.setDelegate(this);
        token = SpUtils.getString(Lvzhi_OptionActivity.this, "tokencode", "");
        userid = SpUtils.getString(Lvzhi_OptionActivity.this, "userid", "");
        getData();//先判断有无草稿，并赋值

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lvzhi_option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // Lvzhi_OptionActivity_ViewBinding.
        ButterKnife.bind(this);
        sActivityRef = new WeakReference<>(this);
    }


    @OnClick({R.id.Tv_Right, R.id.snpl_moment_add_photos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Tv_Right:
                // getValue gives a blank title a generated one whenever content is present. So the
                // empty-title toast only shows when the content is empty too, and the content
                // check is then never reached.
                getValue();
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.showToast("主题不能为空");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("内容不能为空");
                    return;
                }
                Intent intent = new Intent(this, SubmitOp_LmActivity.class);
                intent.putExtra("resume_score_id", resume_score_id);
                intent.putExtra("resume_id", resume_id);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                // An ArrayList of File is Serializable, so it travels as a serializable extra.
                intent.putExtra("file", mFileadd);
                intent.putExtra("date", datetime);
                startActivity(intent);

                break;
            case R.id.snpl_moment_add_photos:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Copies both edit fields into title and content and stamps datetime. Example: title blank and
     * content "abc" gives the toolbar title followed by today's date in yyyy/MM/dd form as the
     * title.
     */
    private void getValue() {
        title = mEditTitle.getTextEx();
        content = mEditContent.getTextEx();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd");

        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            title = mToolbar.getTitle().toString() + dataFormat.format(new Date());
        }
        // Uses the long pattern with Chinese year, month and day markers; it is rebuilt on every
        // call, so it records the moment of submit or back press.
        datetime = dateTimeFormat.format(new Date());
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the same index from both lists so that paths and files stay aligned.
        mSnplMomentAddPhotos.removeItem(position);
        mFileadd.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every current path goes in as both previewed and selected; whatever stays selected
        // replaces the grid and mFileadd in onActivityResult.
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


    /**
     * Opens the picker with only the free slots allowed: with a grid maximum of 9 and 4 photos
     * shown, up to 5 more can be picked.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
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
        // A cancelled picker changes nothing, whether or not it returns data.
        if (data == null || requestCode == RC_CHOOSE_PHOTO && resultCode != RESULT_OK) {
            return;
        }

        // Picker results are appended. Preview results replace the shown list whatever the
        // result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            mFileadd.clear();
        }
        // For both request codes, the paths are read with the picker's helper and each one is
        // appended to mFileadd (emptied above for a preview) as a File, so it follows the list.
        ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedPhotos(data);

        // Converts each path through FileUtils.getUrlString. If one fails, the toast shows the
        // exception text, and any files added before it remain.
        if (selectedImages.size() > 0) {
            try {
                for (int i = 0; i < selectedImages.size(); i++) {
                    mFileadd.add(FileUtils.getUrlString(selectedImages.get(i)));
                }
            } catch (Exception e) {
                ToastUtils.showToast(e.toString());
            }
        }
    }

    /**
     * Runs only with a draft; it fills the text fields and ids, then splits image_path on commas.
     * "a.jpg,b.jpg" gives two photos, "a.jpg" gives one, and an empty path gives none.
     */
    private void getData() {
        if (draftData != null) {
            //执行草稿绑定赋值
            mEditTitle.setText(draftData.getTitle());
            mEditContent.setText(draftData.getContent());
            resume_score_id = draftData.getResume_score_id();
            resume_id = draftData.getResume_id();
            // Any exception here is swallowed. If getImage_path() returns null, contains throws,
            // and the text stays filled while the grid stays empty.
            try {
                ArrayList<String> photoArr = new ArrayList<>();
                if (draftData.getImage_path().contains(",")) {
                    String[] imgs = draftData.getImage_path().split(",");
                    int len = imgs.length;
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            photoArr.add(imgs[i]);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(draftData.getImage_path()))
                        photoArr.add(draftData.getImage_path());
                }
                // setData replaces the grid list, and mFileadd gets one File per path in the same
                // order.
                mSnplMomentAddPhotos.setData(photoArr);
                if (photoArr.size() > 0) {
                    for (String item : photoArr) {
                        mFileadd.add(FileUtils.getUrlString(item));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Static so that other screens can close this one; it does nothing if no instance exists or
     * the instance has already been collected.
     */
    public static void finishActivity() {
        if (null != sActivityRef && null != sActivityRef.get()) sActivityRef.get().finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Refreshed first so the check sees the current text. Because a blank title is filled
        // whenever content exists, the dialog shows if either field has text.
        getValue();
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(content)) {
            super.onBackPressedSupport();
        } else {
            // The first button saves the entry to the server through draftSave; the second closes
            // the screen without saving.
            StyledDialog.buildIosAlertVertical("", "您确定要放弃当前正在编辑的内容吗?", new MyDialogListener() {
                @Override
                public void onFirst() {
                    draftSave();
                }

                @Override
                public void onSecond() {
                    finish();
                }
            }).setBtnText("保存至我的草稿", "放弃编辑")
                    .setBtnColor(R.color.lite_blue, R.color.lite_blue, R.color.lite_blue)
                    .show();
        }
    }

    /**
     * Sends a multipart POST with the photos and text fields, showing a progress dialog while the
     * request is in flight.
     */
    private void draftSave() {
        IProgressDialog mProgressDialog = new IProgressDialog() {

            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Lvzhi_OptionActivity.this);
                dialog.setMessage("保存中...");
                return dialog;
            }
        };


        PostRequest request = EasyHttp.post("/api/v2/ResumeOpinion/SetOpinion.json");

        // Each file becomes its own part, named image_string_0, image_string_1 and so on in
        // mFileadd order, and carries the file's own name.
        for (int i = 0; i < mFileadd.size(); i++) {
            request.params("image_string_" + i, mFileadd.get(i), mFileadd.get(i).getName(), new UIProgressResponseCallBack() {

                @Override
                public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                }
            });
        }
        // resume_type is always "2", and the user id is sent under "id".
        request.params("resume_type", "2")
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
                    public void onSuccess(String body) {
                        // A null body ends the call silently, with no toast.
                        if (body == null) return;
                        try {
                            HttpResult httpResult = JSONObject.parseObject(body, HttpResult.class);
                            // The server message is shown in both cases, but the screen closes
                            // only on "success"; a JSON parse failure is only printed.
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
     * Posts to the v1 draft endpoint instead. It sends all of mFileadd under the single key "file"
     * and a JSON string of a freshly built DraftDataBean as "data".
     */
    private void draftAdd() {
        DraftDataBean data = new DraftDataBean();
        IProgressDialog mProgressDialog = new IProgressDialog() {

            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(Lvzhi_OptionActivity.this);
                dialog.setMessage("保存中...");
                return dialog;
            }
        };
        EasyHttp.post("/api/v1/draft/add")
                .params("api_token", token)
                .params("type", "option")
                .params("title", title)
                .params("content", content)
                .params("data", JSON.toJSONString(data))
                .addFileParams("file", mFileadd, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                    }
                })
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String body) {
                        if (body == null) return;
                        try {
                            HttpResult httpResult = JSONObject.parseObject(body, HttpResult.class);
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

}
