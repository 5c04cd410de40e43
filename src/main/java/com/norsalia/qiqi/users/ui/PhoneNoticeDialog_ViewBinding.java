/*
 * Connects PhoneNoticeDialog to its inflated layout. The constructor looks up the five views by
 * id, stores them in the dialog's fields and routes clicks on both buttons to onViewClicked;
 * unbind clears those fields and listeners. The lookup helpers throw if an id is missing or has
 * the wrong type, and the quoted description appears in that error message.
 */
package com.norsalia.qiqi.users.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class PhoneNoticeDialog_ViewBinding<T extends PhoneNoticeDialog> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can still detach the click listeners after the dialog's own fields have
     * been cleared.
     */
    private View cancelTvView;
    private View sureTvView;

    public PhoneNoticeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelTvView = view;
        // The debouncing listener drops rapid repeat taps, so they do not each reach onViewClicked
        // and run a callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        sureTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogTitleTv = null;
        target.dialogContentTv = null;
        target.cancelTv = null;
        target.sureTv = null;
        target.dialogBtnFg = null;

        // Removing the listeners stops the views from holding references back to the dialog.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        sureTvView.setOnClickListener(null);
        sureTvView = null;

        this.target = null;
    }
}
