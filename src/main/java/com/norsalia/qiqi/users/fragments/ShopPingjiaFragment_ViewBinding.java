/*
 * Binds ShopPingjiaFragment's six view fields by id from the inflated layout, and nulls them on
 * unbind. Every lookup is required, so a missing or wrongly typed view fails when the binding is
 * created, with the field name in the error message. Once unbound, the fragment's refresh, list
 * and state-layout fields are null.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class ShopPingjiaFragment_ViewBinding<T extends ShopPingjiaFragment> implements Unbinder {
  protected T target;

  public ShopPingjiaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.appriseListRv = Utils.findRequiredViewAsType(source, R.id.apprise_list_rv, "field 'appriseListRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", NestedScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appriseListRv = null;
    target.refreshLayout = null;
    target.reloadBtn = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.contentLayout = null;

    this.target = null;
  }
}
