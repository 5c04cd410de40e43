/*
 * Connects TListByTypeFragment's four @BindView fields to the inflated views and clears them again
 * in unbind. Every id is required with the expected type, and unbind nulls the target, so a second
 * call throws.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class TListByTypeFragment_ViewBinding<T extends TListByTypeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  public TListByTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.shopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'shopRecyclerView'", RecyclerView.class);
    // The field is typed as SmartRefreshLayout, so the view behind spring_view must be one.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind after this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopRecyclerView = null;
    target.springView = null;
    target.contentLl = null;
    target.errorLayout = null;

    // Clearing the target is what makes any later unbind throw.
    this.target = null;
  }
}
