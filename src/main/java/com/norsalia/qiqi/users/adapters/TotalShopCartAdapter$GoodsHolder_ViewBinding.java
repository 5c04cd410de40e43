/*
 * Binds the five views of a cart goods row holder: the constructor looks up each id in the source
 * view and stores it in the holder field of the same name, throwing if a view is missing or of
 * another type, and unbind later nulls those fields.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TotalShopCartAdapter$GoodsHolder_ViewBinding<T extends TotalShopCartAdapter.GoodsHolder> implements Unbinder {
  protected T target;

  public TotalShopCartAdapter$GoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsPicIv = Utils.findRequiredViewAsType(source, R.id.goodsPicIv, "field 'goodsPicIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.skuNameTv, "field 'skuNameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsPicIv = null;
    target.goodsNameTv = null;
    target.skuNameTv = null;
    target.countTv = null;
    target.priceTv = null;

    this.target = null;
  }
}
