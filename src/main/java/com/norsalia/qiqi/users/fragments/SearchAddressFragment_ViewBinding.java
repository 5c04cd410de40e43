/*
 * On construction it sets the target fragment's addressRv to the RecyclerView with id address_rv
 * found in source. unbind clears that field again, and the binding holds the target until then.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Binds the address list of fragment_search_address.
 */
public class SearchAddressFragment_ViewBinding<T extends SearchAddressFragment> implements Unbinder {
  protected T target;

  public SearchAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressRv = null;

    this.target = null;
  }
}
