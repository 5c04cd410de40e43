/*
 * Binds TSearchShopListFragment's list and refresh container by id, and unbind clears both.
 * findRequiredViewAsType throws if either view is missing or has another type, and a second unbind
 * throws because target is already null.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;

public class TSearchShopListFragment_ViewBinding<T extends TSearchShopListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TSearchShopListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.searchRv = null;
    target.refreshSv = null;

    this.target = null;
  }
}
