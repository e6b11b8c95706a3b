/*
 * Screen for writing and submitting a work report in one of two modes, chosen by the "type" extra
 * of the starting Intent: "duty" attaches one uploaded video, and any other value attaches photos
 * and a chosen entry type. initData reads the extras and saved credentials, then initView sets up
 * the chosen mode and fills the form from a draft if one was passed in. Picked photos go to the
 * grid and to mFileadd, whose positions are kept matching the grid. A picked video is uploaded
 * first, and the name the server returns is used later. Submitting posts the report and, on a
 * "success" status, posts a second request with the resume_score_id from the reply. Pressing back
 * with text entered offers to save the form as a draft instead.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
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
import com.melrimex.huaxian.nex.model.HttpResult1;
import com.melrimex.huaxian.nex.model.MyCommitBean;
import com.melrimex.huaxian.nex.model.SkinTestResult;
import com.melrimex.huaxian.nex.model.VideoBean;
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
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.subsciber.ProgressSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the delegate of the photo grid, so taps on its add, delete and preview cells come back
 * to the methods below.
 */
public class Lvzhi_OtherActivity extends BaseCompatActivity
        implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes for the photo picker and the preview; the type picker uses 6 and the video
     * picker uses 1001, and onActivityResult matches on all four.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.Tv_Right)
    TextView mTvRight;
    @BindView(R.id.edit_title)
    XEditText mEditTitle;
    @BindView(R.id.edit_outline)
    XEditText mEditOutline;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.layout_lztype)
    LinearLayout mLayoutLztype;
    @BindView(R.id.tv_other_type)
    TextView mTvOtherType;
    @BindView(R.id.select_video)
    TextView selectVideo;
    @BindView(R.id.lin_video)
    LinearLayout linVideo;
    @BindView(R.id.lin_photos)
    LinearLayout linPhotos;
    /**
     * Only a default; initData replaces it with the Intent's "type" extra before initView compares
     * it with "duty".
     */
    private String type = "duty";
    private String title = "";
    private String outline = "";
    private String token = "";
    private String datetime = "";
    /**
     * Both ids come from the draft and stay empty for a new entry; every request sends them as
     * they are.
     */
    private String resume_score_id = "";
    private String resume_id = "";
    private String userid = "";
    /**
     * Set in initView: "6" in duty mode and "5" in the other mode.
     */
    private String resume_type="6";
    /**
     * Filled from the type picker's result; in the other mode an empty name blocks submitting, and
     * other_type is sent as add_score_id.
     */
    private String other_typename="";
    private int other_type=0;
    /**
     * Only draftSave uses this; initView points it at the report or the resume endpoint to match
     * the mode.
     */
    private String drafUrl = "/api/v2/ResumeReport/SetReport.json";
    /**
     * Holds one File per photo in the grid, in the same order, because deletes remove from both
     * lists by the same position.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();
    /**
     * Weak, so the static finishActivity can close the latest instance without keeping a closed
     * screen in memory.
     */
    private static WeakReference<Lvzhi_OtherActivity> sActivityRef;
    private MyCommitBean draftData;
    /**
     * Shown only while a picked video uploads; the submit and draft requests build their own
     * dialogs.
     */
    private ProgressDialog dialog;
    private String videoPath;    // 要上传的文件
    private String videoName; // 视频的名字
    private String videoType;// 获取视频的格式
    /**
     * Stays empty until a video upload succeeds; reportAdd sends it as image_string, so a duty
     * report without a video sends an empty value.
     */
    private String videoImgName = "";
    @Override
    protected void initData() {
        super.initData();
        type=getIntent().getStringExtra("type");
        // Both fall back to "" when nothing was saved under these keys, and every request sends
        // them as id and token_code.
        token = SpUtils.getString(this, "tokencode", "");
        userid = SpUtils.getString(this, "userid", "");
        // Null means a new entry; otherwise initView copies the draft's text, ids and images into
        // the form.
        draftData=(MyCommitBean)getIntent().getSerializableExtra("drafData");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dialog= new ProgressDialog(this);
        dialog.setMessage("提交中...");
        // Sets the mode: duty shows the video row and hides the type and photo rows, and the other
        // mode does the reverse, along with the draft URL and resume_type that its requests use.
        if (type.equals("duty")){
            initTitleBar(mToolbar,"述职");
            mTvRight.setText("提交");
            drafUrl = "/api/v2/ResumeReport/SetReport.json";
            resume_type="6";
            mLayoutLztype.setVisibility(View.GONE);
            linVideo.setVisibility(View.VISIBLE);
            linPhotos.setVisibility(View.GONE);
        }else {
            initTitleBar(mToolbar,"其他");
            mTvRight.setText("提交");
            drafUrl = "/api/resume/UpResume.json";
            resume_type="5";
            mLayoutLztype.setVisibility(View.VISIBLE);
            linVideo.setVisibility(View.GONE);
            linPhotos.setVisibility(View.VISIBLE);
        }
        mToolbar.setTitleTextColor(
                ResourcesUtils.getColor(R.color.md_white));
        // 设置拖拽排序控件的代理
        mSnplMomentAddPhotos.setDelegate(this);
        // Prefills from the draft so that saving or submitting again sends the same resume_id and
        // resume_score_id.
        if (draftData!=null){
            mEditTitle.setText(draftData.getTitle());
            mEditOutline.setText(draftData.getContent());
            resume_score_id=draftData.getResume_score_id();
            resume_id=draftData.getResume_id();
            // If any step throws, for instance contains on a null image path, the catch stops
            // there and the grid and file list keep only what was added before the exception.
            try {
                ArrayList<String > imgData=new ArrayList<>();
                // A comma list is split, e.g. "a.jpg,b.jpg" gives two paths and "a.jpg," one; a
                // single path is added only when non-empty.
                if (draftData.getImage_path().contains(",")){
                    String[] paths = draftData.getImage_path().split(",");
                    if (paths.length>0){
                        for (int i=0;i<paths.length;i++){
                            imgData.add(paths[i]);
                        }
                    }
                }else {
                    if (!StringUtils.isEmpty(draftData.getImage_path())){
                        imgData.add(draftData.getImage_path());
                    }
                }
                mSnplMomentAddPhotos.setData(imgData);
                // Each draft path also gets a File in mFileadd, so the draft's images are uploaded
                // again on the next submit or save.
                if (imgData.size()>0){
                    for (String path:imgData){
                        mFileadd.add(FileUtils.getUrlString(path));
                    }
                }
            }catch (Exception e){

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Recorded on every creation, so finishActivity always targets the newest instance.
        sActivityRef = new WeakReference<>(this);
    }

    @OnClick({R.id.Tv_Right,R.id.select_video,
            R.id.snpl_moment_add_photos,R.id.tv_other_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Tv_Right:
                // getValue runs first because the title check below uses the title it may fill in.
                getValue();
                if(StringUtils.isEmpty(title)){
                    ToastUtils.showToast("主题不能为空");
                    return;
                }
                // Duty mode needs no type; the other mode refuses to post until a type has come
                // back from Other_TypeActivity.
                if (type.equals("duty")){
                    reportAdd();
                }else {
                    if (StringUtils.isEmpty(other_typename)){
                        ToastUtils.showToast("请选择履职类型");
                        return;
                    }
                    postOther();
                }

                break;
            case R.id.select_video:
                // Opens the system video list; the chosen item comes back under request code 1001.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1001);
                break;
            case R.id.snpl_moment_add_photos:
                choicePhotoWrapper();
                break;
            case R.id.tv_other_type:
                // The name and id picked there come back as "name_return" and "type_return" under
                // request code 6.
                startActivityForResult(new Intent(Lvzhi_OtherActivity.this,Other_TypeActivity.class),6);
                break;
        }
    }
    /**
     * Reads both fields into title and outline and stamps datetime, so every later request sends
     * the text as it is at that moment.
     */
    private void getValue() {
        title = mEditTitle.getTextEx();
        outline = mEditOutline.getTextEx();
        // datetime uses the long pattern with its spaces, while the short pattern is used only for
        // the fallback title.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日    HH:mm:ss");
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy/MM/dd");
        // A fallback title is made only when there is body text: an empty title with outline "x"
        // on the duty screen becomes "述职" followed by today's date as yyyy/MM/dd. With both fields
        // empty the title stays empty, so submit stops with a toast and back leaves the screen
        // without asking.
        if(TextUtils.isEmpty(title) && !TextUtils.isEmpty(outline)){
            title=mToolbar.getTitle().toString()+sdFormatter.format(new Date());
        }
        datetime = formatter.format(new Date(System.currentTimeMillis()));//获取当前时间
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing at the same position in both lists keeps mFileadd matched to the grid.
        mSnplMomentAddPhotos.removeItem(position);
        mFileadd.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current grid list is passed as both the preview and the selection, and the edited
        // selection comes back under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照或从相册中选择照片
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // Allows only as many new picks as the grid has room for: with a limit of 9 and 4 photos
        // shown, up to 5 more.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers that return no Intent end here, so no branch below sees a null data;
        // a cancelled photo pick changes neither the grid nor the files.
        if (data==null || requestCode == RC_CHOOSE_PHOTO && resultCode != RESULT_OK){
            return;
        }
        // The type name is kept for the submit check and shown on screen, and the id defaults to 0
        // when the extra is missing.
        if (requestCode == 6 && resultCode == RESULT_OK){
            other_typename = data.getStringExtra("name_return");//返回数据
            other_type = data.getIntExtra("type_return",0);
            mTvOtherType.setText(other_typename);
        }else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // The picked item's file path is read from the media store's DATA column, because the
            // upload reads the file from a path.
            Uri videoUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // No row, no column or no path: nothing is picked.
            videoPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (videoPath == null) {
                return;
            }

            // Works from the last slash and the last dot: "/sdcard/DCIM/Clip.MP4" gives the name
            // "clip.mp4" and the type "mp4".
            int slash=videoPath.lastIndexOf("/");
            videoName = videoPath.substring(slash+1).toLowerCase();
            selectVideo.setText(videoName);
            int dot=videoPath.lastIndexOf(".");
            videoType = videoPath.substring(dot+1).toLowerCase();
            // Reads the whole video into memory and sends it as a data URI such as
            // "data:video/mp4;base64,…".
            String videoBase64=fileBase64String(videoPath);
            // Shown before the request starts; both upload callbacks dismiss it.
            dialog.show();
            uploadVideo("data:video/"+videoType+";base64,"+videoBase64);
        }else {
            if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
                mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }else if (requestCode == RC_PHOTO_PREVIEW) {
                mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                mFileadd.clear();
            }
            // After updating the grid, the paths in the result are also appended as Files for
            // upload (a preview's replace them).
            ArrayList<String> selectPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (selectPhotos.size()>0){
                try {
                    for (String photo:selectPhotos){
                        mFileadd.add(FileUtils.getUrlString(photo));
                    }
                }catch (Exception e){
                    ToastUtils.showToast(e.toString());
                }
            }
        }
    }

    /**
     * Posts the data URI as the "base64" field and, on success, keeps the server's img_name for
     * reportAdd; the report itself is not sent here.
     */
    private void uploadVideo(String videoStringBase) {
        EasyHttp.post("/admin/new/Upload")
                .params("base64",videoStringBase)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dialog.dismiss();
                        // No video is attached: the label shows none again.
                        selectVideo.setText("");
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        dialog.dismiss();
                        if (s == null) {
                            return;
                        }
                        // Parsed into VideoBean only for img_name, which replaces any name kept
                        // from an earlier upload.
                        videoImgName=JSONObject.parseObject(s,VideoBean.class).getImg_name();
                    }
                });
    }
    // 根据video路径将其转为base64字符串
    private  String fileBase64String(String path) {
        // Reads the file at path and returns it as Android Base64 text with DEFAULT flags, which
        // puts line breaks into the output. If the file cannot be opened, the result is the
        // encoding of zero bytes.
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (inputFile == null) {
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        }
        // Copies in 1024-byte chunks until read returns -1, the end of the stream.
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = inputFile.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }
    /**
     * Submits a duty report in two chained steps: SetReport with status "1", then ResumeUp with
     * the resume_score_id from the first reply. The subscriber shows its own dialog for the whole
     * chain.
     */
    private void reportAdd() {
        // Builds a new dialog for each call, so every submit gets its own progress dialog.
        final IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog= new ProgressDialog(Lvzhi_OtherActivity.this);
                dialog.setMessage("提交中...");
                return dialog;
            }
        };
         EasyHttp.post("/api/v2/ResumeReport/SetReport.json")
                 .params("image_string",videoImgName)
                 .params("resume_type",resume_type)
                 .params("resume_id",resume_id)
                 .params("resume_score_id",resume_score_id)
                 .params("status","1")
                .params("id",userid)
                .params("title",title)
                .params("date", datetime)
                .params("content",outline)
                .params("token_code", token)
                .execute(String.class)
                 .flatMap(new Function<String, ObservableSource<String>>() {
                     @Override
                     public ObservableSource<String> apply(@NonNull String response) {
                         try {
                             HttpResult1 httpResult= JSONObject.parseObject(response,HttpResult1.class);
                             // Only a "success" status leads to the second request; the id it
                             // sends comes from the first reply, not from the form.
                             if (httpResult.getStatus().equals("success")){
                                return   EasyHttp.post("/api/resume/ResumeUp.json")
                                        .params("id",userid)
                                        .params("resume_score_id",httpResult.getList().getResume_score_id())
                                        .params("token_code",token)
                                        .execute(String.class);
                             }else {
                                 // A failed first step shows the server message here; the chain
                                 // ends without a next step and the report stays on screen.
                                 ToastUtils.showToast(httpResult.getMessage());
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                         // An empty stream ends the chain without calling onNext, so after a
                         // status other than "success" or a parse error nothing more happens here.
                         return Observable.empty();
                     }
                 })
                .subscribe(new ProgressSubscriber<String>(this,progressDialog){

                    @Override
                    public void onError(ApiException e) {
                        // In duty mode a network or server error shows the error and also closes
                        // the screen.
                        super.onError(e);
                        ToastUtils.showToast(e.toString());
                        finish();
                    }

                    @Override
                    public void onNext(String response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            SkinTestResult httpResult= JSONObject.parseObject(response,SkinTestResult.class);
                            // The screen closes only when the second step reports "success";
                            // otherwise its message is shown and the form stays open.
                            if (httpResult.getStatus().equals("success")){
                             ToastUtils.showToast(httpResult.getMessage());
                                finish();
                            }else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Submits an entry in the other mode: a multipart post to UpResume with the photos, the form
     * text and the chosen type, then the same ResumeUp step as reportAdd.
     */
    private void postOther() {
        final IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog= new ProgressDialog(Lvzhi_OtherActivity.this);
                dialog.setMessage("提交中...");
                return dialog;
            }
        };
        PostRequest postRequest= EasyHttp.post("/api/resume/UpResume.json");
        for (int i=0;i<mFileadd.size();i++){
            // Each File gets its own key, image_string_0, image_string_1 and so on, and the whole
            // list is also attached again under "file" further down.
            postRequest.params("image_string_"+i, mFileadd.get(i), mFileadd.get(i).getName(), new UIProgressResponseCallBack() {
                @Override
                public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                }
            });
        }
        postRequest
                .params("resume_id",resume_id)
                .params("resume_score_id",resume_score_id)
                .params("id",userid)
                .params("resume_type",resume_type)
                .params("add_score_id",""+other_type)
                .params("are_type_id","")
                .params("title",title)
                .params("money","")
                .params("date", datetime)
                .params("content",outline)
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
                            HttpResult1 httpResult= JSONObject.parseObject(s,HttpResult1.class);
                            // As in reportAdd, a reply whose status is not "success" shows its
                            // message and ends with the empty stream below.
                            if (httpResult.getStatus().equals("success")){
                                return EasyHttp.post("/api/resume/ResumeUp.json")
                                        .params("id",userid)
                                        .params("resume_score_id",httpResult.getList().getResume_score_id())
                                        .params("token_code",token)
                                        .execute(String.class);
                            }else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new ProgressSubscriber<String>(this,progressDialog){

                    @Override
                    public void onError(ApiException e) {
                        // Unlike the duty submit, an error here leaves the screen open so the user
                        // can retry.
                        super.onError(e);
                        ToastUtils.showToast(e.toString());
                    }

                    @Override
                    public void onNext(String response) {
                        if (response == null) {
                            return;
                        }
                        try {
                            SkinTestResult httpResult= JSONObject.parseObject(response,SkinTestResult.class);
                            if (httpResult.getStatus().equals("success")){
                                ToastUtils.showToast(httpResult.getMessage());
                                finish();
                            }else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onBackPressedSupport() {
        // getValue makes the check use the current text; with both fields empty, back behaves as
        // usual.
        getValue();
        if(StringUtils.isEmpty(title) && StringUtils.isEmpty(outline)){
            super.onBackPressedSupport();
        }else {
            // The first button saves a draft, and the screen closes only after the save reports
            // "success"; the second button closes without saving.
            StyledDialog.buildIosAlertVertical("", "您确定要放弃当前正在编辑的内容吗?", new MyDialogListener() {
                @Override
                public void onFirst() {
                    draftSave();
                }
                @Override
                public void onSecond() {
                    finish();
                }
            }).setBtnText("保存至我的草稿","放弃编辑")
                    .setBtnColor(R.color.lite_blue,R.color.lite_blue,R.color.lite_blue).show();
        }
    }

    /**
     * Saves the form as a draft with one request to drafUrl, sending the same photo fields and
     * text fields as a submit but without status or the ResumeUp step.
     */
    private void draftSave() {
        final IProgressDialog progressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog= new ProgressDialog(Lvzhi_OtherActivity.this);
                dialog.setMessage("保存中...");
                return dialog;
            }
        };
        // drafUrl depends on the mode: the report endpoint in duty mode and the resume endpoint in
        // the other mode.
        PostRequest postRequest=EasyHttp.post(drafUrl);
        for (int i=0;i<mFileadd.size();i++){
            postRequest.params("image_string_"+i, mFileadd.get(i), mFileadd.get(i).getName(), new UIProgressResponseCallBack() {
                @Override
                public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                }
            });
        }
        postRequest
                .params("resume_type",resume_type)
                .params("resume_id",resume_id)
                .params("resume_score_id",resume_score_id)
                .params("id",userid)
                .params("title",title)
                .params("date", datetime)
                .params("content",outline)
                .params("token_code", token)
                .execute(new ProgressDialogCallBack<String>(progressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (s == null) {
                            return;
                        }
                        try {
                            HttpResult httpResult= JSONObject.parseObject(s,HttpResult.class);
                            // A "success" reply closes the screen; any other status shows the
                            // server message and keeps the form open for another try.
                            if (httpResult.getStatus().equals("success")){
                                ToastUtils.showToast(httpResult.getMessage());
                                finish();
                            }else {
                                ToastUtils.showToast(httpResult.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id bound above, because ButterKnife.bind looks each
        // one up in it.
        return R.layout.activity_lvzhi_other;
    }
    /**
     * Closes the instance recorded last, if it still exists; otherwise nothing happens.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null)
            sActivityRef.get().finish();
    }
}
