/*
 * Binds the eight views of a shop card holder in the combined cart: the constructor resolves each
 * id in the source view into the holder field of the same name, throwing if a view is absent or of
 * another type. The holder installs its listeners right after binding, so these fields must be
 * non-null by then; unbind nulls them all and forgets the target.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;

public class TotalShopCartAdapter$ShopHolder_ViewBinding<T extends TotalShopCartAdapter.ShopHolder> implements Unbinder {
  protected T target;

  public TotalShopCartAdapter$ShopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clearIv, "field 'clearIv'", ImageView.class);
    // The view under this id must be the app's ExpandLinearLayout, because the holder uses its
    // item, bottom and state listeners; any other class fails the type check.
    target.goodsListExpandLayout = Utils.findRequiredViewAsType(source, R.id.goodsListExpandLayout, "field 'goodsListExpandLayout'", ExpandLinearLayout.class);
    target.expandTipTv = Utils.findRequiredViewAsType(source, R.id.expandTipTv, "field 'expandTipTv'", TextView.class);
    target.expandOperateLayout = Utils.findRequiredViewAsType(source, R.id.expandOperateLayout, "field 'expandOperateLayout'", FrameLayout.class);
    target.needMoneyTv = Utils.findRequiredViewAsType(source, R.id.needMoneyTv, "field 'needMoneyTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlementTv, "field 'settlementTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopNameTv = null;
    target.clearIv = null;
    target.goodsListExpandLayout = null;
    target.expandTipTv = null;
    target.expandOperateLayout = null;
    target.needMoneyTv = null;
    target.totalPriceTv = null;
    target.settlementTv = null;

    this.target = null;
  }
}
