// Stand-in for PictureSelector (com.luck.picture.lib): its grid spacing decoration, the same as the
// app's own ui.GridSpacingItemDecoration.
package com.luck.picture.lib.decoration;

public class GridSpacingItemDecoration extends com.norsalia.qiqi.users.ui.GridSpacingItemDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
