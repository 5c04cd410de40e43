// Stand-in for ExpandableLinearLayout (com.chaychan.library): a vertical list of items that shows only the first
// two until it is opened; toggle opens or closes it and tells the OnStateChangeListener.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private static final int DEFAULT_ITEM_COUNT = 2;
    private boolean isOpen;
    private OnStateChangeListener listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View view) {
        addView(view);
        view.setVisibility(isOpen || getChildCount() <= DEFAULT_ITEM_COUNT ? VISIBLE : GONE);
    }

    public void toggle() {
        isOpen = !isOpen;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(isOpen || i < DEFAULT_ITEM_COUNT ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onStateChanged(isOpen);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }
}
