/*
 * Binds the fragment's view fields to the inflated layout and later clears them. The constructor
 * looks up each view by id and writes it straight into the target's fields. unbind sets those
 * fields back to null and then drops the target, so it can run only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;

public class HomePageBargainGroupFragment_ViewBinding<T extends HomePageBargainGroupFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is missing or the view is not of the given type;
   * the quoted field name identifies the field in that error.
   */
  public HomePageBargainGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", MaxRecyclerView.class);
    target.homeSpringView = Utils.findRequiredViewAsType(source, R.id.home_spring_view, "field 'homeSpringView'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_sort0 = Utils.findRequiredViewAsType(source, R.id.tv_sort0, "field 'tv_sort0'", TextView.class);
    target.tv_sort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tv_sort1'", TextView.class);
    target.tv_sort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tv_sort2'", TextView.class);
    target.lin_ll = Utils.findRequiredViewAsType(source, R.id.lin_ll, "field 'lin_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.list_rv = null;
    target.homeSpringView = null;
    target.recyclerview = null;
    target.tv_sort0 = null;
    target.tv_sort1 = null;
    target.tv_sort2 = null;
    target.lin_ll = null;

    this.target = null;
  }
}
