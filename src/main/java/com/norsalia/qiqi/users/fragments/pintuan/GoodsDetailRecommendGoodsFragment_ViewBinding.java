/*
 * Finds the RecyclerView with id rv in the source view and assigns it to the target fragment's rv
 * field, then sets that field and the stored target back to null on unbind.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Binds the recommended goods list.
 */
public class GoodsDetailRecommendGoodsFragment_ViewBinding<T extends GoodsDetailRecommendGoodsFragment> implements Unbinder {
  protected T target;

  public GoodsDetailRecommendGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
