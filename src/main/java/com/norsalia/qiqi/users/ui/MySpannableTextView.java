package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text view with clickable names inside: touches on a name go to its span, all other touches are
 * left to the parent view, so the whole row stays clickable.
 */
public class MySpannableTextView extends AppCompatTextView {
    private LinkTouchMovementMethod linkTouchMovementMethod;

    public MySpannableTextView(Context context) {
        super(context);
    }

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkTouchMovementMethod(LinkTouchMovementMethod linkTouchMovementMethod) {
        this.linkTouchMovementMethod = linkTouchMovementMethod;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (linkTouchMovementMethod != null) {
            return linkTouchMovementMethod.isLinkHit();
        }
        return handled;
    }
}
