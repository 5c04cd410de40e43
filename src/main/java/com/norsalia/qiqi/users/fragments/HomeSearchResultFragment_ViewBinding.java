/*
 * Looks up resultRv as a RecyclerView in source and stores it on the target fragment; unbind
 * clears the field and then the target, so a second unbind throws.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Binds the result list of fragment_home_search_result.
 */
public class HomeSearchResultFragment_ViewBinding<T extends HomeSearchResultFragment> implements Unbinder {
  protected T target;

  public HomeSearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when result_rv is absent from source or is not a RecyclerView.
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the list so the fragment no longer holds it after unbind.
    target.resultRv = null;

    this.target = null;
  }
}
