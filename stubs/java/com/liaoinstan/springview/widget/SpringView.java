// Stand-in for SpringView (com.liaoinstan.springview): a layout around one content view; pulling the content down
// past the header calls OnFreshListener.onRefresh, pulling it up past the footer calls onLoadmore, and
// onFinishFreshAndLoad puts both back.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class SpringView extends ViewGroup {

    public enum Type { OVERLAP, FOLLOW }

    public enum Give { BOTH, TOP, BOTTOM, NONE }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: a line of text that tells the phase of the pull. */
    public abstract static class DragHander {
        private final String pull;
        private final String release;
        private final String loading;
        private TextView view;

        protected DragHander(String pull, String release, String loading) {
            this.pull = pull;
            this.release = release;
            this.loading = loading;
        }

        View getView(Context context) {
            if (view == null) {
                view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setText(pull);
            }
            return view;
        }

        void show(boolean pastLimit, boolean busy) {
            view.setText(busy ? loading : pastLimit ? release : pull);
        }
    }

    private final int limit;
    private final int touchSlop;
    private Type type = Type.OVERLAP;
    private Give give = Give.BOTH;
    private DragHander header;
    private DragHander footer;
    private OnFreshListener listener;
    private boolean busy;
    private float offset;
    private float downY;
    private int dragging; // 1 pulls the header, -1 pulls the footer

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        limit = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Header and footer always follow the content here, whichever type is set. */
    public void setType(Type type) {
        this.type = type;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (this.header != null) {
            removeView(this.header.getView(getContext()));
        }
        this.header = header;
        addView(header.getView(getContext()));
    }

    public void setFooter(DragHander footer) {
        if (this.footer != null) {
            removeView(this.footer.getView(getContext()));
        }
        this.footer = footer;
        addView(footer.getView(getContext()));
    }

    /** Ends a refresh or a load and moves the content back. */
    public void onFinishFreshAndLoad() {
        busy = false;
        move(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView(getContext()))
                    && (footer == null || child != footer.getView(getContext()))) {
                return child;
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view == null || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canRefresh() {
        return header != null && (give == Give.BOTH || give == Give.TOP);
    }

    private boolean canLoad() {
        return footer != null && (give == Give.BOTH || give == Give.BOTTOM);
    }

    private void move(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.getView(getContext()).setTranslationY(value);
            header.show(value >= limit, busy);
        }
        if (footer != null) {
            footer.getView(getContext()).setTranslationY(value);
            footer.show(-value >= limit, busy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = findScrollable(content());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!busy && dy > touchSlop && canRefresh() && (target == null || !target.canScrollVertically(-1))) {
                    dragging = 1;
                } else if (!busy && dy < -touchSlop && canLoad() && (target == null || !target.canScrollVertically(1))) {
                    dragging = -1;
                }
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                move(dragging == 1 ? Math.max(0, dy) : dragging == -1 ? Math.min(0, dy) : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && dragging == 1 && offset >= limit) {
                    busy = true;
                    move(limit);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (up && dragging == -1 && -offset >= limit) {
                    busy = true;
                    move(-limit);
                    if (listener != null) {
                        listener.onLoadmore();
                    }
                } else {
                    move(0);
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        int full = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int bar = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.EXACTLY);
        if (header != null) {
            header.getView(getContext()).measure(full, bar);
        }
        if (footer != null) {
            footer.getView(getContext()).measure(full, bar);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (header != null) {
            header.getView(getContext()).layout(0, -limit, width, 0);
        }
        if (footer != null) {
            footer.getView(getContext()).layout(0, height, width, height + limit);
        }
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
