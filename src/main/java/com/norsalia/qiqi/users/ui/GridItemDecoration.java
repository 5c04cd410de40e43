/*
 * Offsets are worked out per item from its adapter position and the grid's span count; nothing is
 * drawn.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of space px between neighbouring cells of a GridLayoutManager grid, none on its outer border.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Other layout managers count as one column: no side gaps, and a top gap on every item but
        // the first.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // With 3 columns and space 9: column 0 gets 0 on the left and 6 on the right, column 1
        // gets 3 and 3, column 2 gets 6 and 0. Each neighbouring pair adds up to 9, and every cell
        // gives up 6 in total, so all cells keep the same width.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
