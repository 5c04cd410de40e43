package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar with a label drawn on it, e.g. the money a bargain group has collected.
 * setProgress takes a percentage (0–100); setState sets the state code and the label.
 */
public class CustomProgressBar extends View {
    /** Running: the bar fills and shows the label. */
    public static final int STATE_RUNNING = 102;
    private float progress;
    private int state = STATE_RUNNING;
    private String text = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state, String text) {
        this.state = state;
        this.text = text == null ? "" : text;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFE4E4);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFF314A);
        rect.set(0, 0, w * progress / 100f, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(h * 0.7f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, h / 2, h / 2 - (fm.ascent + fm.descent) / 2, paint);
    }
}
