/*
 * Stand-in for ImageLoader of youth banner 1.4.x, which is not served here. The app's GlideImageLoader extends
 * it and implements displayImage; pages are plain ImageViews unless createImageView is overridden.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
