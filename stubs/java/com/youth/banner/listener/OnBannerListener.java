/*
 * Stand-in for OnBannerListener of youth banner 1.4.x, which is not served here. Written from the app's caller
 * (DtFragment overrides OnBannerClick(int)).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
