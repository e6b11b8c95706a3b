/*
 * Leave request form for a meeting or activity notice: the user types a reason and attaches photos
 * in a sortable nine-cell grid, then submits. Photo picks and preview edits come back through
 * onActivityResult, which appends the returned paths to mFileadd, the upload list. Deleting a cell
 * removes the same index from both the grid and mFileadd. postLeave sends status 2 with the reason
 * and the files to an endpoint chosen by the notice's ma_type, and on a success status returns the
 * updated notice to the caller with RESULT_OK.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.nex.model.HttpResult;
import com.melrimex.huaxian.nex.model.NoticeBean;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.xw.repo.XEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;

public class NoticeLeaveActivity extends BaseCompatActivity implements BGASortableNinePhotoLayout.Delegate{


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.edit_content)
    XEditText mEditContent;

    private String token = "";
    /**
     * User id from preferences, sent as the id parameter. It is empty when none is stored.
     */
    private String id;
    /**
     * Request codes that onActivityResult uses to tell a fresh pick from a preview edit.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Upload list, meant to line up index for index with the grid's photos so that a delete at a
     * position removes the matching file.
     */
    private ArrayList<File> mFileadd = new ArrayList<>();
    private NoticeBean itemBean;

    @Override
    protected void initData() {
        super.initData();
        // The notice being answered. postLeave reads its ma_type and id and sends it back with
        // status 2, and the extra key must match what NoticeWebLoadActivity puts.
        itemBean = (NoticeBean) getIntent().getSerializableExtra("arg_key_nootice_bean");
        token = SpUtils.getString(this, "tokencode", "");
        id = SpUtils.getString(this, "userid", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "请假");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        mSnplMomentAddPhotos.setDelegate(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mSnplMomentAddPhotos.removeItem(position);
        // Relies on mFileadd holding one file per grid cell, in the same order as the grid.
        mFileadd.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview opens with every grid photo both shown and selected, starting at the tapped
        // one. Its result comes back under RC_PHOTO_PREVIEW and replaces the grid.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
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

        // The picker allows only the cells still free: if the grid allows 9 and holds 3, at most 6
        // more can be chosen.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview can return no data, and the lookups below would fail on
        // it; a cancelled pick leaves the grid and the files as they are.
        if (data == null || requestCode == RC_CHOOSE_PHOTO && resultCode != RESULT_OK) {
            return;
        }
        // Picks are added after the current photos. A preview result replaces the grid with the
        // photos that stayed selected and empties mFileadd so the code below can refill it from
        // that result.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            mFileadd.clear();
        }

        // Upload files follow the grid: picks are appended, a preview result sets them anew.
        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        // new File only wraps each path, in pick order; it does not check here whether the file
        // exists.
        if (photos.size() > 0) {
            try {
                for (String path : photos) {
                    mFileadd.add(new File(path));
                }
            } catch (Exception e) {
                ToastUtils.showToast(e.toString());
            }
        }
    }

    @OnClick({R.id.btn_leave, R.id.snpl_moment_add_photos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_leave:
                postLeave();
                break;
            case R.id.snpl_moment_add_photos:
                choicePhotoWrapper();
                break;
        }
    }

    private void postLeave() {
        // Only the ma_type values meeting and activity select an endpoint and an id key. ma_type
        // must be non-null, because equals is called on it.
        String url = "";
        String typeId = "";
        if (itemBean.getMa_type().equals("meeting")) {
            url = "/api/v2/userMeeting/SetMeeting.json";
            typeId = "meeting_id";
        } else if (itemBean.getMa_type().equals("activity")) {
            url = "/api/v2/UserActivity/SetActivity.json";
            typeId = "activity_id";
        }
        // Status 2 marks a leave request. The reason is the edit field's text from getTextEx, and
        // the user id and token come from preferences.
        PostRequest postRequest = EasyHttp.post(url)
                .params("token_code", token)
                .params("id", id)
                .params(typeId, itemBean.getId())
                .params("status", "2")
                .params("no_meeting_reason", mEditContent.getTextEx());
        // Every file in mFileadd goes under the single key file, and upload progress is ignored.
        postRequest.addFileParams("file", mFileadd, new ProgressResponseCallBack() {
            @Override
            public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
            }
        });
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // A null body ends here with no toast.
                if (s == null) {
                    return;
                }
                try {
                    HttpResult result = JSONObject.parseObject(s, HttpResult.class);
                    // Only a status of exactly success counts. The local notice then gets status 2
                    // and goes back as the bean extra, which NoticeWebLoadActivity forwards to its
                    // own caller; any other status shows the server's message.
                    if (result.getStatus().equals("success")) {
                        itemBean.setStatus("2");
                        Intent intent = new Intent();
                        intent.putExtra("bean", itemBean);
                        setResult(Activity.RESULT_OK, intent);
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
    protected int getLayoutId() {
        return R.layout.activity_notice_leave;
    }
}
