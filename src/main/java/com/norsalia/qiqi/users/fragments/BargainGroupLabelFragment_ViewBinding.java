/*
 * Binds the four views BargainGroupLabelFragment uses, looking each one up by id in the fragment's
 * root view and casting it to its field type. A missing view or one of the wrong type makes the
 * lookup fail. unbind sets every bound field to null and releases the target. A second call to
 * unbind throws.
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

public class BargainGroupLabelFragment_ViewBinding<T extends BargainGroupLabelFragment> implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the binding as already cleared.
   */
  protected T target;

  public BargainGroupLabelFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderList = null;
    target.springView = null;
    target.errorLayout = null;
    target.contentLl = null;

    // Clearing the target here is what makes the check above detect a second call.
    this.target = null;
  }
}
