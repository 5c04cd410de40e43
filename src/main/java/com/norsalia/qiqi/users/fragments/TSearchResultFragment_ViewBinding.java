/*
 * Binds TSearchResultFragment's eight view fields to views in the inflated layout by id, and
 * unbind clears them. The ids do not follow the field names (apprise_rv becomes oneRecyclerView,
 * wait_apprise_rv becomes twoRecyclerView), so renaming a layout id needs a matching change here.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class TSearchResultFragment_ViewBinding<T extends TSearchResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TSearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has a different type, so the layout
    // must contain all eight ids with these classes.
    target.oneRecyclerView = Utils.findRequiredViewAsType(source, R.id.apprise_rv, "field 'oneRecyclerView'", RecyclerView.class);
    target.oneErrorLayout = Utils.findRequiredViewAsType(source, R.id.apprise_error_layout, "field 'oneErrorLayout'", DefineErrorLayout.class);
    target.twoRecyclerView = Utils.findRequiredViewAsType(source, R.id.wait_apprise_rv, "field 'twoRecyclerView'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SmartRefreshLayout.class);
    target.errorLayoutAll = Utils.findRequiredViewAsType(source, R.id.error_layout_all, "field 'errorLayoutAll'", DefineErrorLayout.class);
    target.contentChild = Utils.findRequiredViewAsType(source, R.id.content_child, "field 'contentChild'", LinearLayout.class);
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", LinearLayout.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.oneRecyclerView = null;
    target.oneErrorLayout = null;
    target.twoRecyclerView = null;
    target.refreshSv = null;
    target.errorLayoutAll = null;
    target.contentChild = null;
    target.contentAll = null;
    target.recommendLl = null;

    this.target = null;
  }
}
