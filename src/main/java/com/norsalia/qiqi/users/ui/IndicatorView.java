/*
 * Size and drawing both come from count and the screen density: each dot takes a 12dp slot.
 * setIndicatorCount triggers a new measure because the width changes, while setCurrentIndicator
 * only redraws.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a pager, one per page; the current page's dot is highlighted.
 */
public class IndicatorView extends View {
    protected int count;
    protected int current;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float unit;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = getResources().getDisplayMetrics().density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        // An index past the new count falls back to the first dot.
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * 12 * unit);
        int h = (int) (8 * unit);
        // resolveSize keeps the wanted 12dp per dot and 8dp height unless the parent's constraints
        // say otherwise.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 12 * unit;
        // This centres the row of dots: at density 2 with 3 dots, step is 24, so in a 72px view
        // the centres are 12, 36 and 60, each a 6px-radius circle.
        float start = (getWidth() - count * step) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFF314A : 0xFFDDDDDD);
            canvas.drawCircle(start + i * step, getHeight() / 2f, 3 * unit, paint);
        }
    }
}
