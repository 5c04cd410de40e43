/*
 * Finds the order_tab strip and the order_pager of a BargainOrderListFragment by id and stores
 * them in its fields. unbind sets both fields and the target to null, and calling it again throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

public class BargainOrderListFragment_ViewBinding<T extends BargainOrderListFragment> implements Unbinder {
  protected T target;

  public BargainOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, setOrderCount finds orderTab null and ignores count events.
    target.orderTab = null;
    target.orderPager = null;

    this.target = null;
  }
}
