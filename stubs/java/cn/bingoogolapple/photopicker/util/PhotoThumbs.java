/*
 * Part of the stand-in for bga-photopicker (the served 1.1.9 lacks the IntentBuilders, getSelectedPhotos and
 * onNinePhotoItemExchanged, and needs the unserved bga-adapter). Not a class of the library: shared helpers of
 * the stand-in's views — loading a photo into an ImageView (local files decoded at once, scaled down; URLs
 * through Glide) and listing the device's image files.
 */
package cn.bingoogolapple.photopicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PhotoThumbs {

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private PhotoThumbs() {
    }

    /** Shows path (a file path or an http(s) URL) in imageView, decoded to about maxSide pixels. */
    public static void load(ImageView imageView, String path, int maxSide) {
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(Color.LTGRAY);
        if (path == null || path.isEmpty()) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try {
                Glide.with(imageView.getContext()).load(path).into(imageView);
            } catch (IllegalArgumentException e) {
                // the activity is gone: nothing to show
            }
            return;
        }
        File file = new File(path);
        String key = path + "@" + maxSide + "@" + file.lastModified() + "@" + file.length();
        Bitmap bitmap = CACHE.get(key);
        if (bitmap == null) {
            bitmap = decode(path, maxSide);
            if (bitmap != null) {
                CACHE.put(key, bitmap);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        if (maxSide > 0) {
            while (bounds.outWidth / (sample * 2) >= maxSide && bounds.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }

    /** The image files under the given folders (which do not overlap) and their subfolders, newest first. */
    public static ArrayList<String> listImages(File... dirs) {
        List<File> found = new ArrayList<>();
        for (File dir : dirs) {
            collect(dir, found, 0);
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> found, int depth) {
        if (dir == null || depth > 4) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, found, depth + 1);
                }
            } else if (isImage(child)) {
                found.add(child);
            }
        }
    }
}
