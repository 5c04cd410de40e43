/*
 * Wires the coupon-selection screen's views into its fields. The constructor looks up each id in
 * the given root view, casts the view to the field's type and stores it in the target, so the
 * layout must already be inflated. unbind sets the same seven fields to null and forgets the
 * target; a second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class UseMyCouponAct_ViewBinding<T extends UseMyCouponAct> implements Unbinder {
  protected T target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is missing from source, naming the field
   * given in the description string.
   */
  public UseMyCouponAct_ViewBinding(T target, View source) {
    this.target = target;

    target.back_Iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_Iv'", ImageView.class);
    target.back_Tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_Tv'", TextView.class);
    target.title_Tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_Tv'", TextView.class);
    target.right_Iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_Iv'", ImageView.class);
    target.img_Xz = Utils.findRequiredViewAsType(source, R.id.img_xz, "field 'img_Xz'", ImageView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_Iv = null;
    target.back_Tv = null;
    target.title_Tv = null;
    target.right_Iv = null;
    target.img_Xz = null;
    target.orderList = null;
    target.errorLayout = null;

    this.target = null;
  }
}
