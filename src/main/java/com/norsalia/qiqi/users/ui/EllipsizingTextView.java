package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that cuts a text longer than setMaxLength characters and ends it with "...", e.g. a
 * max length of 3 shows "北京市..." for "北京市朝阳区".
 */
public class EllipsizingTextView extends AppCompatTextView {
    private int maxLength = Integer.MAX_VALUE;
    private CharSequence fullText;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (fullText != null) {
            setText(fullText);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (fullText != null) {
            setText(fullText);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        if (text != null && text.length() > maxLength) {
            text = text.subSequence(0, maxLength) + "...";
        }
        super.setText(text, type);
    }
}
