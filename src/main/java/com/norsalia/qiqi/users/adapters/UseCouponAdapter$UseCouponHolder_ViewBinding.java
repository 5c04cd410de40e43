/*
 * Binds the views of a UseCouponAdapter.UseCouponHolder through ButterKnife. The constructor looks
 * up the ten row views by id in the source view and stores them in the holder's fields, and unbind
 * clears those fields again. It keeps the target holder between the two calls, and unbind may run
 * only once.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class UseCouponAdapter$UseCouponHolder_ViewBinding<T extends UseCouponAdapter.UseCouponHolder> implements Unbinder {
  protected T target;

  public UseCouponAdapter$UseCouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is absent from the layout or its view has another type, the lookup fails with an
    // exception whose description string names the field.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.upUseTv = Utils.findRequiredViewAsType(source, R.id.up_use_tv, "field 'upUseTv'", TextView.class);
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.couponDateTv = Utils.findRequiredViewAsType(source, R.id.coupon_date_tv, "field 'couponDateTv'", TextView.class);
    target.useUserTv = Utils.findRequiredViewAsType(source, R.id.use_user_tv, "field 'useUserTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", ImageView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.touseTv = Utils.findRequiredViewAsType(source, R.id.touse_tv, "field 'touseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTv = null;
    target.upUseTv = null;
    target.couponNameTv = null;
    target.couponDateTv = null;
    target.useUserTv = null;
    target.checkIv = null;
    target.reasonTv = null;
    target.topLl = null;
    target.bottomLl = null;
    target.touseTv = null;

    this.target = null;
  }
}
