// Stand-in for Banner 1.4 (com.youth.banner): the style and indicator-place constants the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator place: centred along the bottom. */
    public static final int CENTER = 6;
}
