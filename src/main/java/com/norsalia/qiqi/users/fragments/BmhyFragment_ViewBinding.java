/*
 * Binds three views of a BmhyFragment layout (list, error layout and SpringView) into the
 * fragment's fields, then clears them. The constructor looks up each id in the source view and
 * fails if the view is missing or of another type. unbind nulls the fields and the held target, so
 * each instance can be unbound only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class BmhyFragment_ViewBinding<T extends BmhyFragment> implements Unbinder {
    protected T target;

    public BmhyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bmhy_rv, "field 'recyclerView'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.refreshSv = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'refreshSv'", SpringView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.errorLayout = null;
        target.refreshSv = null;

        this.target = null;
    }
}
