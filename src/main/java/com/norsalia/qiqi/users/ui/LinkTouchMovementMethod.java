package com.norsalia.qiqi.users.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that remembers whether the last touch hit a clickable span, so that
 * MySpannableTextView can hand touches outside the links on to its parent (the row's own click).
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private boolean linkHit;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            linkHit = buffer.getSpans(off, off, ClickableSpan.class).length > 0;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public boolean isLinkHit() {
        return linkHit;
    }
}
