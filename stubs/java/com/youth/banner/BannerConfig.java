/*
 * Stand-in for BannerConfig of youth banner 1.4.x, which is not served here: the constants the app passes
 * (style 5, indicator gravity 7) and the defaults of the stand-in Banner.
 */
package com.youth.banner;

public class BannerConfig {

    /** Banner style: round page dots and the page title together on a bar inside the banner. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    /** Indicator gravity: at the right end. */
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
