/*
 * Binds CircleCollectListFragment's list, SpringView, error layout and content container from the
 * layout by id. The recyclerView id goes into appriseRv, and content_ll into contentAll. A missing
 * id or a wrong view type fails in the constructor. unbind nulls all four fields and the target,
 * so each binding is single-use.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class CircleCollectListFragment_ViewBinding<T extends CircleCollectListFragment> implements Unbinder {
    protected T target;

    public CircleCollectListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.appriseRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'appriseRv'", RecyclerView.class);
        target.refreshSv = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'refreshSv'", SpringView.class);
        target.errorLayoutAll = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayoutAll'", DefineErrorLayout.class);
        target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks an earlier unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appriseRv = null;
        target.refreshSv = null;
        target.errorLayoutAll = null;
        target.contentAll = null;

        this.target = null;
    }
}
