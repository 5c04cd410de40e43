/*
 * Gives each row one extra pixel at its bottom in getItemOffsets, then onDraw paints a light grey
 * line into that gap for every child currently laid out.
 */
package com.norsalia.qiqi.users.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hairline between the reviews of a shop, indented on the left like the review text.
 */
public class WShopAppriseItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    public WShopAppriseItemDecoration() {
        paint = new Paint();
        paint.setColor(0xFFEDEDED);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One raw pixel, not scaled by density.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 15 dp inside the left padding: at density 3 that is 45 px.
        int left = parent.getPaddingLeft() + (int) (15 * parent.getResources().getDisplayMetrics().density);
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
