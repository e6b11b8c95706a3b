package com.melrimex.huaxian.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zhouyou.http.EasyHttp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileUtils {

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }

    /** An asset as UTF-8 text; "" when it cannot be read. */
    public static String getJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The local File for a photo a draft holds: a local path as it is; an http(s) URL downloaded
     * into the cache dir (blocking: the download runs on a worker that is waited for). The File is returned even when the download failed, so its upload fails later.
     */
    public static File getUrlString(final String pathOrUrl) {
        String lower = pathOrUrl.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return new File(pathOrUrl);
        }
        String name = pathOrUrl;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "image.jpg";
        }
        File dir = new File(ResourcesUtils.getContext().getCacheDir(), "draft_images/"
                + Integer.toHexString(pathOrUrl.hashCode()));
        dir.mkdirs();
        final File target = new File(dir, name);
        // Callers run on the main thread, where the network is not allowed: download on a worker.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(pathOrUrl, target);
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return target;
    }

    private static void download(String url, File target) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = EasyHttp.getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            File part = new File(target.getPath() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                part.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the bitmap as name.png into the pictures folder and tells the gallery. */
    public static void saveBitmap(Context context, String name, Bitmap bitmap, SaveResultCallback callback) {
        if (bitmap == null) {
            callback.onSavedFailed();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs() || !dir.canWrite()) {
            // No access to the shared folder: fall back to the app's own pictures folder.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            callback.onSavedFailed();
            return;
        }
        File file = new File(dir, name + ".png");
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        if (ok) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            callback.onSavedSuccess();
        } else {
            callback.onSavedFailed();
        }
    }
}
