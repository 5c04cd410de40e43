/*
 * Looks up the price, name, member-count and image views of a PinTuanGoodsAdapter.GoodsViewHolder
 * by id, and releases them on unbind.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class PinTuanGoodsAdapter$GoodsViewHolder_ViewBinding<T extends PinTuanGoodsAdapter.GoodsViewHolder> implements Unbinder {
  protected T target;

  public PinTuanGoodsAdapter$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is of another type.
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_goos_name = Utils.findRequiredViewAsType(source, R.id.tv_goos_name, "field 'tv_goos_name'", TextView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.module_img = Utils.findRequiredViewAsType(source, R.id.module_img, "field 'module_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pay_price = null;
    target.tv_goos_name = null;
    target.tv_member = null;
    target.module_img = null;

    this.target = null;
  }
}
