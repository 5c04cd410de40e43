/*
 * Looks up contentLayout as a FrameLayout in source and stores it on the target; unbind clears it
 * and drops the target, so a second unbind throws.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Binds the container that holds the result fragment.
 */
public class HomeSearchResultFragment1_ViewBinding<T extends HomeSearchResultFragment1> implements Unbinder {
  protected T target;

  public HomeSearchResultFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view there is not a FrameLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
