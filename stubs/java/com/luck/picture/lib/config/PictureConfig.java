// Stand-in for PictureSelector (com.luck.picture.lib): request codes and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;
    /** The extra of a result Intent that holds the picked LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
