/*
 * Looks up the list fragment's RecyclerView, error layout and refresh layout by id and stores them
 * in its fields. unbind nulls them again and throws if called a second time.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class YouXuanOrderListFragment_ViewBinding<T extends YouXuanOrderListFragment> implements Unbinder {
  protected T target;

  public YouXuanOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.errorLayout = null;
    target.refreshView = null;

    // Once target is cleared, a second unbind fails the check above. The fragment's null test on
    // refreshView then turns true, so late network callbacks stop touching views.
    this.target = null;
  }
}
