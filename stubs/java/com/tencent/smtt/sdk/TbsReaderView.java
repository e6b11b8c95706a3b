/*
 * Stand-in for TbsReaderView of the Tencent TBS SDK. The served tbssdk 44286 is unusable: its constructor always
 * throws IllegalAccessError("Current SDK not support TbsReaderView."), on a device as under Robolectric, and the
 * document renderer (a downloaded X5 plug-in) is not rebuilt. Written from the app's callers (FileReaderView,
 * OpenFileActivity's ReaderCallback): it shows the opened document's name and size as text and reports
 * no actions to the callback.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView info;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        info.setTextColor(Color.DKGRAY);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a document of this extension can be opened: any named type, since only name and size are shown. */
    public boolean preOpen(String ext, boolean downloadPlugin) {
        return ext != null && !ext.trim().isEmpty();
    }

    /** Shows the name and size of the file at KEY_FILE_PATH. */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString(KEY_FILE_PATH);
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            info.setText("文件不存在");
            return;
        }
        info.setText(file.getName() + "\n" + size(file.length()) + "\n\n本机无法预览文件内容");
    }

    public void onStop() {
        info.setText("");
    }

    private static String size(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
