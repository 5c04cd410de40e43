// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): a layout around one content view; pulling the
// content down past the header calls the refresh listener, pulling it up past the footer (or scrolling it to its
// end while auto load-more is on) calls the load-more listener, and finishRefresh/finishLoadmore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    /**
     * The header and footer are plain text views with fixed strings here, while the library takes
     * header and footer views that the app can swap.
     */
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = false;
    private boolean manualLoadmore = false;
    private boolean enableAutoLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = false;
    private boolean loadmoreFinished = false;
    private float dragRate = 0.5f;
    /** What the header and footer say while pulled, once past the limit, and while busy. */
    protected String[] headerTexts = {"下拉可以刷新", "释放立即刷新", "正在刷新..."};
    protected String[] footerTexts = {"上拉加载更多", "释放立即加载", "正在加载..."};

    private int state = IDLE;
    private float spinner;
    private float downY;
    private int dragging; // 1 pulls the header, -1 pulls the footer

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (enableAutoLoadmore && target != null && !target.canScrollVertically(1)
                    && (enableLoadmoreWhenContentNotFull || target.canScrollVertically(-1))) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        footer = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        showTexts();
    }

    private View content() {
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    /** The view that scrolls: the content itself, or the first scrolling view inside it. */
    private View scrollTarget() {
        return findScrollable(content());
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

    // ---- listeners and switches ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || !manualLoadmore;
        showTexts();
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        showTexts();
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    /** How far the content follows the finger (0.5 = half the finger's way). */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    // This stand-in neither bounces nor drags past the ends nor follows nested scrolls, and its footer
    // always follows the content: these switches are accepted and change nothing.
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableNestedScroll(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enable) {
        return this;
    }

    // ---- refresh / load-more ----

    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        moveSpinner(headerHeight);
        showTexts();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (state != IDLE || !enableLoadmore || loadmoreFinished || loadmoreListener == null) {
            return;
        }
        state = LOADING;
        showTexts();
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
        moveSpinner(0);
        showTexts();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                }
                moveSpinner(0);
                if (noMoreData) {
                    loadmoreFinished = true;
                }
                showTexts();
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        showTexts();
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    protected void showTexts() {
        header.setText(headerTexts[state == REFRESHING ? 2 : spinner >= headerHeight ? 1 : 0]);
        footer.setText(loadmoreFinished ? "没有更多数据了" : footerTexts[state == LOADING ? 2 : -spinner >= headerHeight ? 1 : 0]);
        footer.setVisibility(enableLoadmore ? VISIBLE : GONE);
    }

    /**
     * All children jump to the new offset at once, while the library animates the spinner to its
     * place.
     */
    private void moveSpinner(float value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = scrollTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE && dy > touchSlop && enableRefresh
                        && (target == null || !target.canScrollVertically(-1))) {
                    dragging = 1;
                } else if (state == IDLE && dy < -touchSlop && enableLoadmore && !loadmoreFinished
                        && (target == null || !target.canScrollVertically(1))) {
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
                float dy = (ev.getY() - downY) * dragRate;
                if (dragging == 1) {
                    moveSpinner(Math.max(0, dy));
                    showTexts();
                } else if (dragging == -1) {
                    moveSpinner(Math.min(0, dy));
                    showTexts();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 1 && spinner >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (dragging == -1 && -spinner >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A released footer pull snaps the content back before loading starts, so the
                    // footer is not held open during loading as it is in the library.
                    moveSpinner(0);
                    startLoadmore();
                } else {
                    moveSpinner(0);
                    showTexts();
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- layout ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int bar = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        int full = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(full, bar);
        footer.measure(full, bar);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + headerHeight);
        View content = content();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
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
