package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text view that shows a text on one line when closed and in full when open. setText tells the
 * callback the state after layout: onExpand or onCollapse, or onLoss when the text fits on one
 * line and there is nothing to open.
 */
public class ExpandTextView extends AppCompatTextView {

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, final boolean expand, final Callback callback) {
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() <= 1) {
                    callback.onLoss();
                } else if (expand) {
                    callback.onExpand();
                } else {
                    setMaxLines(1);
                    setEllipsize(TextUtils.TruncateAt.END);
                    callback.onCollapse();
                }
            }
        });
    }

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }
}
