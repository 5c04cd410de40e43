/*
 * Draws a rounded track and a white knob from the single isChecked flag. A tap goes through the
 * view's own click listener, which flips the flag and then notifies. setChecked only redraws and
 * does not notify, so code can set the state without firing the listener.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap flips it and tells the listener the new state.
 */
public class SwitchButton extends View implements View.OnClickListener {
    private boolean isChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A caller's later setOnClickListener replaces this one and with it the toggling.
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    @Override
    public void onClick(View v) {
        setChecked(!isChecked);
        if (mOnCheckedChangeListener != null) {
            // Reports the state after the flip: if it was false, the listener gets true.
            mOnCheckedChangeListener.OnCheckedChanged(isChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp, e.g. 132 by 72 px at density 3. resolveSize gives way to an exact
        // size or a smaller bound from the parent.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(isChecked ? 0xFFFF314A : 0xFFDDDDDD);
        rect.set(0, 0, w, h);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is half the height minus 2 px, so a rim of track shows around it. Its
        // centre sits half a height in from the left edge when off and from the right edge when
        // on.
        canvas.drawCircle(isChecked ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
