/*
 * Extends NestedScrollView only to pass every onScrollChanged call, with the new and old
 * horizontal and vertical offsets, to one optional listener. Setting a new listener replaces the
 * old one, and null turns reporting off.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scroll view that reports each scroll position to its listener.
 */
public class MyScrollView extends NestedScrollView {
    private ScrollChangedListener scrollChangedListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The super call runs first, so the view's own scroll handling is done before the listener
        // hears of it.
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChangedListener(l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChangedListener(int l, int t, int oldl, int oldt);
    }
}
