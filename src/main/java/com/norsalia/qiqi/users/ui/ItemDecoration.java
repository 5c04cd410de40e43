/*
 * getItemOffsets reserves each gap, and onDraw paints a bar into the same gaps, using the same
 * rule for which items get one. Only children currently on screen are drawn. The divider colour is
 * fixed in the constructor's paint.
 */
package com.norsalia.qiqi.users.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a linear list: leaves dividerSize px after every item but the last and paints that gap
 * in dividerColor. orientation is LinearLayoutManager.VERTICAL (1) for a list running downwards,
 * HORIZONTAL (0) for one running sideways. A size of 0 draws nothing.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerSize;
    private Paint paint;

    public ItemDecoration(int orientation, int dividerColor, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A null adapter counts as 0 items, so every position falls on the skip branch and no gaps
        // are left.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items and a size of 2, items 0 to 3 get 2px after them and item 4 gets none; a
        // view with no adapter position gets none either.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerSize <= 0) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This uses the same skip as the offsets, so no bar is painted below the last item,
            // where no gap was left.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts below the child's bottom margin and spans the list's width inside
                // its padding, filling exactly the gap reserved above.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                // In a sideways list, the bar starts right of the child's right margin and spans
                // the list's height inside its padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
