/*
 * Butter Knife binding that stores the tab layout and pager from the inflated view in
 * WOrderFragment's fields. Both ids are required, and the lookup throws if either is missing.
 * unbind nulls both fields and then the target, so a second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

public class WOrderFragment_ViewBinding<T extends WOrderFragment> implements Unbinder {
  protected T target;

  public WOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
    target.ordersVp = Utils.findRequiredViewAsType(source, R.id.orders_vp, "field 'ordersVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTab = null;
    target.ordersVp = null;

    this.target = null;
  }
}
