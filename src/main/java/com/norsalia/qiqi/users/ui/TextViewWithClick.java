/*
 * Handles touches on spanned text itself, so a ClickableSpan fires when tapped without a link
 * movement method. For a press or a release it maps the touch to a character offset and looks for
 * a clickable span there. A press highlights that span and a release runs its onClick. Both
 * consume the event, and any other touch goes to the normal TextView handling.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewWithClick extends TextView {

    public TextViewWithClick(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = this.getText();
        if(text instanceof Spanned){
            // A Spanned that is not Spannable is copied so that Selection can be set on it; spans
            // found on the copy are the same objects as in the text.
            Spannable spannable = text instanceof Spannable ? (Spannable)text : new SpannableString(text);
            int action = event.getAction();
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN){
                int x = (int)event.getX();
                int y = (int)event.getY();
                // Turns the touch point into layout coordinates: padding is subtracted and scroll
                // added. For example, a tap at x=50 with 10 px left padding and 5 px scroll gives
                // 45.
                x -= this.getTotalPaddingLeft();
                y -= this.getTotalPaddingTop();
                x += this.getScrollX();
                y += this.getScrollY();

                Layout layout = this.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line,x);
                // A zero-width query at off returns every ClickableSpan covering that character;
                // when spans overlap, only the first one is used.
                ClickableSpan [] link = spannable.getSpans(off,off,ClickableSpan.class);
                if(link.length != 0){
                    if(action == MotionEvent.ACTION_UP){
                        link[0].onClick(this);
                    }else if(action == MotionEvent.ACTION_DOWN){
                        // On press, the whole span range is selected as visual feedback; the click
                        // itself waits for the release.
                        Selection.setSelection(spannable,spannable.getSpanStart(link[0]),spannable.getSpanEnd(link[0]));
                    }
                    return true;
                }
            }
        }

        // Touches outside any span, and moves or cancels, fall through, so ordinary TextView
        // behaviour is kept.
        return super.onTouchEvent(event);
    }
}
