/*
 * Stand-in for Transformer of youth banner 1.4.x, which is not served here: the page transformer classes the
 * app passes to Banner.setBannerAnimation (only Default is used).
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
