/*
 * Opens the system camera on first creation, then decodes the returned thumbnail with ZXing and
 * writes the result into the text view. onActivityResult closes the screen when the capture is
 * cancelled or returns no data. Otherwise decodeQrCode turns the bitmap's ARGB pixels into a
 * luminance source, binarizes it and asks a QR-only reader for the text. A failed decode shows a
 * fixed message and the screen stays open.
 */
package com.melrimex.huaxian.nex.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrimex.huaxian.R;
import com.melrimex.huaxian.sdk.base.activity.BaseCompatActivity;
import com.melrimex.huaxian.sdk.utils.ResourcesUtils;
import com.melrimex.huaxian.sdk.utils.ToastUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: takes a picture with the device's camera app and shows the text of the QR code in it.
 */
public class ScanActivity extends BaseCompatActivity {

    /**
     * Request code matched in onActivityResult; results carrying any other code are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;

    private Toolbar mToolbar;
    private TextView mTvScanResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar = findViewById(R.id.toolbar);
        mTvScanResult = findViewById(R.id.tv_scan_result);
        initTitleBar(mToolbar, "扫一扫");
        mToolbar.setTitleTextColor(ResourcesUtils.getColor(R.color.md_white));
        // Only on first creation, so a screen recreated after a configuration change does not open
        // the camera again.
        if (savedInstanceState == null) {
            // A device with no app for ACTION_IMAGE_CAPTURE throws ActivityNotFoundException; the
            // screen then shows a toast and closes.
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("未找到相机");
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            finish();
            return;
        }
        // Without EXTRA_OUTPUT the camera app returns a small Bitmap in "data".
        Bitmap picture = data.getParcelableExtra("data");
        // A missing thumbnail and one with no readable code both end as null and show the same
        // message.
        String text = picture == null ? null : decodeQrCode(picture);
        mTvScanResult.setText(text == null ? "未识别到二维码" : text);
    }

    /**
     * Returns the QR code text in the picture, or null when none is found.
     */
    private static String decodeQrCode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel, read row by row with a stride equal to the width; a 160x120 thumbnail
        // gives 19200 entries.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE with TRY_HARDER makes the reader spend its effort on
        // this one format instead of trying others.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
