/*
 * Binds the views of a ShunFengCheListFragment layout to its annotated fields and later releases
 * them. The constructor looks up the two radio buttons, the recycler view, the error layout, the
 * root layout, the refresh layout and the radio group by id in the given root view. unbind() sets
 * those same seven fields to null.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class ShunFengCheListFragment_ViewBinding<T extends ShunFengCheListFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent or the view is of another type, so every one of these
   * views must be in the inflated layout.
   */
  public ShunFengCheListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.nearRb = Utils.findRequiredViewAsType(source, R.id.near_rb, "field 'nearRb'", RadioButton.class);
    target.newRb = Utils.findRequiredViewAsType(source, R.id.new_rb, "field 'newRb'", RadioButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.filterRg = Utils.findRequiredViewAsType(source, R.id.filter_rg, "field 'filterRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nearRb = null;
    target.newRb = null;
    target.rv = null;
    target.errorLayout = null;
    target.rootLl = null;
    target.refreshView = null;
    target.filterRg = null;

    this.target = null;
  }
}
