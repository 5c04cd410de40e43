/*
 * Finds the eleven views of a coupon row by ID and stores them in a CouponListViewHolder's fields.
 * On unbind it nulls those fields and its own target, so the holder stops referring to the views.
 * unbind may run only once after construction.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class UseCashListAdapter$CouponListViewHolder_ViewBinding<T extends UseCashListAdapter.CouponListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every ID must exist in source with a compatible type: rmb_iv is read as a TextView, limit_ll
   * as a LinearLayout, use_cb as a CheckBox and img_xz as an ImageView. A missing or mismatched
   * view makes its lookup throw.
   */
  public UseCashListAdapter$CouponListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.useCb = Utils.findRequiredViewAsType(source, R.id.use_cb, "field 'useCb'", CheckBox.class);
    target.canUseMoneyTv = Utils.findRequiredViewAsType(source, R.id.can_use_money, "field 'canUseMoneyTv'", TextView.class);
    target.cashNameTv = Utils.findRequiredViewAsType(source, R.id.cash_name_tv, "field 'cashNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.limitReason = Utils.findRequiredViewAsType(source, R.id.limit_reason, "field 'limitReason'", TextView.class);
    target.goodTypeLimit = Utils.findRequiredViewAsType(source, R.id.good_type_limit, "field 'goodTypeLimit'", TextView.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.limit_ll, "field 'limitLl'", LinearLayout.class);
    target.rmbIv = Utils.findRequiredViewAsType(source, R.id.rmb_iv, "field 'rmbIv'", TextView.class);
    target.imgXz = Utils.findRequiredViewAsType(source, R.id.img_xz, "field 'imgXz'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTv = null;
    target.useCb = null;
    target.canUseMoneyTv = null;
    target.cashNameTv = null;
    target.dateTv = null;
    target.phoneTv = null;
    target.limitReason = null;
    target.goodTypeLimit = null;
    target.limitLl = null;
    target.rmbIv = null;
    target.imgXz = null;

    this.target = null;
  }
}
