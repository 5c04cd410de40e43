package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chaychan.library.ExpandableLinearLayout;

/**
 * Vertical list of item views that shows only the first getDefaultItemCount() items until it is
 * opened. toggle opens or closes it and tells the state listener; after every change the bottom
 * listener learns whether there are hidden items at all (show) and whether the list is open.
 * Items report clicks and long clicks with their index; an item given its own click listener keeps it.
 */
public class ExpandLinearLayout extends LinearLayout {
    private int defaultItemCount = 2;
    private boolean isOpen;
    private ExpandableLinearLayout.OnStateChangeListener mListener;
    private OnBottomChangeListener bottomChangeListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View view) {
        final int position = getChildCount();
        if (!view.hasOnClickListeners()) view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        addView(view);
        refresh();
    }

    /**
     * Removes every item and closes the list.
     */
    public void reset() {
        reset(false, false);
    }

    /**
     * Removes every item; the list is then open or closed as given. anim is accepted for the
     * callers' sake; the change is immediate.
     */
    public void reset(boolean anim, boolean open) {
        removeAllViews();
        isOpen = open;
        refresh();
    }

    public void toggle() {
        isOpen = !isOpen;
        refresh();
        if (mListener != null) {
            mListener.onStateChanged(isOpen);
        }
    }

    private void refresh() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(isOpen || i < defaultItemCount ? VISIBLE : GONE);
        }
        if (bottomChangeListener != null) {
            bottomChangeListener.onBottomShow(count > defaultItemCount, isOpen);
        }
    }

    public int getDefaultItemCount() {
        return defaultItemCount;
    }

    public void setOnStateChangeListener(ExpandableLinearLayout.OnStateChangeListener mListener) {
        this.mListener = mListener;
    }

    public void setBottomChangeListener(OnBottomChangeListener bottomChangeListener) {
        this.bottomChangeListener = bottomChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnBottomChangeListener {
        void onBottomShow(boolean show, boolean isOpen);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
