/*
 * Looks up content_ll in source and stores it on the target fragment; unbind clears that field and
 * then the stored target.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Binds the goods container of fragment_bargain_group_goods.
 */
public class BargainGroupGoodsFragment_ViewBinding<T extends BargainGroupGoodsFragment> implements Unbinder {
  protected T target;

  public BargainGroupGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no LinearLayout with this id is found in source.
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_ll = null;

    this.target = null;
  }
}
