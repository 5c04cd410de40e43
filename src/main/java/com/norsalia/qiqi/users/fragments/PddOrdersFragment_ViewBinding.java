/*
 * Binds the tab strip and pager of the orders fragment by resource id and clears them on unbind.
 * The constructor fails when either id is missing or has the wrong type. Once the target is
 * cleared, a second unbind throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

public class PddOrdersFragment_ViewBinding<T extends PddOrdersFragment> implements Unbinder {
  protected T target;

  public PddOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
    target.ordersVp = Utils.findRequiredViewAsType(source, R.id.orders_vp, "field 'ordersVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTab = null;
    target.ordersVp = null;

    this.target = null;
  }
}
