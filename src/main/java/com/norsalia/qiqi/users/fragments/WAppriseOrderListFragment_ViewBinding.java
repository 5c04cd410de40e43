/*
 * Butter Knife binding that finds the three views by id in the inflated layout and stores them in
 * the fragment's package-private fields. findRequiredViewAsType throws if an id is missing or the
 * view has another type. unbind nulls those fields and then the target, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class WAppriseOrderListFragment_ViewBinding<T extends WAppriseOrderListFragment> implements Unbinder {
  protected T target;

  public WAppriseOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ordersRv = Utils.findRequiredViewAsType(source, R.id.orders_rv, "field 'ordersRv'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SpringView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ordersRv = null;
    target.refreshSv = null;
    target.errorLayout = null;

    this.target = null;
  }
}
