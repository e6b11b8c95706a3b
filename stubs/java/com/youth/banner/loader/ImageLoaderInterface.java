/*
 * Stand-in for ImageLoaderInterface of youth banner 1.4.x, which is not served here: how Banner makes a page
 * view and loads one image path into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
