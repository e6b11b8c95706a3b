package com.melrimex.huaxian.nex.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a downloaded document (doc, xls, ppt, pdf, txt...) with the TBS reader inside this layout.
 */
public class FileReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private static final String TAG = "FileReaderView";

    private TbsReaderView mReaderView;

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the file at localFilePath; does nothing when the reader cannot handle its type. */
    public void show(String localFilePath) {
        if (TextUtils.isEmpty(localFilePath)) {
            return;
        }
        if (mReaderView == null) {
            mReaderView = new TbsReaderView(getContext(), this);
            addView(mReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        File tempDir = new File(getContext().getCacheDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, localFilePath);
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        if (mReaderView.preOpen(getExtension(localFilePath), false)) {
            mReaderView.openFile(bundle);
        } else {
            Log.w(TAG, "cannot open " + localFilePath);
        }
    }

    /** Closes the document; call when the screen goes away. */
    public void stop() {
        if (mReaderView != null) {
            mReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    private static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(dot + 1).toLowerCase() : "";
    }
}
