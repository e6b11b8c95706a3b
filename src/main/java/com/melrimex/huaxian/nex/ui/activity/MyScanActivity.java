/*
 * Displays a 200 by 200 QR code that encodes the user id stored in preferences, with a logo bitmap
 * passed in, and keeps the bitmap so it can be saved later. initView builds the code, onCreate
 * binds the views through ButterKnife after the base class call, and onViewClicked sends the right
 * toolbar button to a save sheet and the scan label to ScanActivity. mBitmap is the shared state:
 * initView sets it and the save sheet writes it out.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.FileUtils;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.SpUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;
import com.melrimex.huaxian.sdk.widgets.ActionSheetDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;

/**
 * Shows a QR code built from the stored user id, and offers saving it or opening the scanner.
 */
public class MyScanActivity extends BaseCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.img_erweima)
    ImageView mImgErweima;
    /**
     * Set only when QR generation returns a bitmap, so it holds null until then, and that null is
     * what the save sheet would hand to FileUtils.saveBitmap.
     */
    public Bitmap mBitmap = null;
    private String textContent = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mToolbar, "我的二维码");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        String id = SpUtils.getString(this, "userid", "");
        SpUtils.getString(this, "avatar", "");
        // Only the id: the image is shown and saved for others to scan, so it carries no session
        // token. With no id stored, the code encodes an empty string.
        textContent = id;
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.newslogo);
        // Both sides are 200 pixels. A null result leaves the image view and mBitmap as they were.
        Bitmap qrCode = CodeCreator.createQRCode(textContent, 200, 200, logo);
        if (qrCode != null) {
            mBitmap = qrCode;
            mImgErweima.setImageBitmap(qrCode);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler through
        // MyScanActivity_ViewBinding, so mToolbar and mImgErweima are null until this call runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnRight, R.id.tv_saoma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:

                // Back presses and outside touches do not close the sheet. Its one item saves
                // mBitmap under the name myscan and reports success or failure in a toast.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                FileUtils.saveBitmap(MyScanActivity.this, "myscan", mBitmap, new FileUtils.SaveResultCallback() {
                                    @Override
                                    public void onSavedSuccess() {
                                        ToastUtils.showToast("保存图片成功");
                                    }

                                    @Override
                                    public void onSavedFailed() {
                                        ToastUtils.showToast("保存图片失败");
                                    }
                                });
                            }

                        });
                actionSheetDialog.show();
                break;
            case R.id.tv_saoma:
                // Opens the scanner and leaves this screen on the back stack.
                startActivity(new Intent(this, ScanActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscan;
    }
}
