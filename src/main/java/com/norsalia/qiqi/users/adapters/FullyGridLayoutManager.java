/*
 * A GridLayoutManager that measures to its full content height and never scrolls vertically,
 * leaving the scrolling to an enclosing layout.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动布局里的网格：自身不滚动，高度随内容全部展开
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false passes vertical drags on to the parent scroll container.
        return false;
    }
}
