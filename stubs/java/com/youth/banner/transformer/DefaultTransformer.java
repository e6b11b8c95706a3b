/*
 * Stand-in for the default page transformer of youth banner 1.4.x (not served here): plain sliding pages,
 * so it changes nothing (Banner.setBannerAnimation does not install it).
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
    }
}
