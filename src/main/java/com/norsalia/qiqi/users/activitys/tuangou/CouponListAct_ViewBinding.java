/*
 * Binds CouponListAct's back icon, title, coupon list and error layout from the given source view,
 * and unbind clears those four fields. Each lookup requires its id to be present with the stated
 * view type. Calling unbind twice throws IllegalStateException, because target is cleared on the
 * first call.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class CouponListAct_ViewBinding<T extends CouponListAct> implements Unbinder {
  protected T target;

  public CouponListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
    // The error layout must be a DefineErrorLayout in the inflated layout, or the lookup throws.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.couponRv = null;
    target.errorLayout = null;

    this.target = null;
  }
}
