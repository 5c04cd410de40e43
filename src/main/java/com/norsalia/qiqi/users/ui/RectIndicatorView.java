package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * IndicatorView drawn as a track with a bar sliding along it: the bar covers the current page's
 * share of the track.
 */
public class RectIndicatorView extends IndicatorView {

    public RectIndicatorView(Context context) {
        super(context);
    }

    public RectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float h = getHeight() / 2f;
        float top = (getHeight() - h) / 2;
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, top, getWidth(), top + h, paint);
        float part = getWidth() / (float) count;
        paint.setColor(0xFFFF314A);
        canvas.drawRect(part * current, top, part * (current + 1), top + h, paint);
    }
}
