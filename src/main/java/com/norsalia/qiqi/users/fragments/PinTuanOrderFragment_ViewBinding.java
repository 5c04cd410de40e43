/*
 * Copies the order list, its refresh layout and its error layout from a view tree into a
 * PinTuanOrderFragment, and clears them on unbind. Each lookup fails with an exception if its id
 * is missing or has the wrong type.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PinTuanOrderFragment_ViewBinding<T extends PinTuanOrderFragment> implements Unbinder {
  protected T target;

  public PinTuanOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    // The field springView holds a SmartRefreshLayout found under the id springview.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorlayout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderList = null;
    target.springView = null;
    target.errorLayout = null;

    this.target = null;
  }
}
