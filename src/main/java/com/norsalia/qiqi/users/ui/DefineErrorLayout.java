package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Stands in place of a page's content while it loads, when a load comes back empty and when it
 * fails. bindView names the content view: showSuccess shows it and hides this layout, the other
 * states hide it. The error state's button calls the listener of setOnButtonClick (a retry), the
 * empty state's button, hidden until showEmptyButton, the one of setOnEmptyButtonClick.
 * A new layout shows nothing until a state is asked for: pages that never ask keep their content.
 */
public class DefineErrorLayout extends FrameLayout {
    private View loadingLl;
    private View emptyLl;
    private View errorLl;
    private ImageView emptyIv;
    private TextView emptyTv;
    private TextView emptyBtn;
    private TextView errorBtn;
    private View contentView;

    public DefineErrorLayout(Context context) {
        this(context, null);
    }

    public DefineErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefineErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_define_error_layout, this, true);
        loadingLl = findViewById(R.id.define_loading_ll);
        emptyLl = findViewById(R.id.define_empty_ll);
        errorLl = findViewById(R.id.define_error_ll);
        emptyIv = findViewById(R.id.define_empty_iv);
        emptyTv = findViewById(R.id.define_empty_tv);
        emptyBtn = findViewById(R.id.define_empty_btn);
        errorBtn = findViewById(R.id.define_error_btn);
        emptyBtn.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * The view this layout takes turns with, e.g. the page's list.
     */
    public void bindView(View view) {
        this.contentView = view;
    }

    public void showLoading() {
        show(loadingLl);
    }

    public void showEmpty() {
        show(emptyLl);
    }

    public void showError() {
        show(errorLl);
    }

    public void showSuccess() {
        setVisibility(GONE);
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    private void show(View state) {
        loadingLl.setVisibility(state == loadingLl ? VISIBLE : GONE);
        emptyLl.setVisibility(state == emptyLl ? VISIBLE : GONE);
        errorLl.setVisibility(state == errorLl ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    public void setEmptyTextView(String text) {
        emptyTv.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyIv.setVisibility(VISIBLE);
        emptyIv.setImageResource(resId);
    }

    public void hideEmptyImage() {
        emptyIv.setVisibility(GONE);
    }

    public void showEmptyButton() {
        emptyBtn.setVisibility(VISIBLE);
    }

    public void hideEmptyButton() {
        emptyBtn.setVisibility(GONE);
    }

    /**
     * Retry: the button of the error state.
     */
    public void setOnButtonClick(OnClickListener listener) {
        errorBtn.setOnClickListener(listener);
    }

    public void setOnEmptyButtonClick(OnClickListener listener) {
        emptyBtn.setOnClickListener(listener);
    }
}
