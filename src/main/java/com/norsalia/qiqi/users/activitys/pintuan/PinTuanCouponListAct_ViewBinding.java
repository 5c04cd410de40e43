/*
 * Looks up the coupon chooser's views in a root view and stores them in the fields of a
 * PinTuanCouponListAct. These are the title bar, the empty-state views, the "use none" row and
 * checkbox, the coupon list and the error layout. Each required lookup fails if the id is missing
 * or the class does not match. unbind nulls all thirteen fields and then the target.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class PinTuanCouponListAct_ViewBinding<T extends PinTuanCouponListAct> implements Unbinder {
  protected T target;

  public PinTuanCouponListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is bound as a plain View, so only its presence is checked, not its class.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    // This is the screen-level use_cb, separate from the use_cb inside each coupon row.
    target.useCb = Utils.findRequiredViewAsType(source, R.id.use_cb, "field 'useCb'", CheckBox.class);
    target.chooseNotLl = Utils.findRequiredViewAsType(source, R.id.choose_not_ll, "field 'chooseNotLl'", LinearLayout.class);
    target.cashRv = Utils.findRequiredViewAsType(source, R.id.cash_rv, "field 'cashRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings are already gone, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.emptyImageView = null;
    target.emptyTv = null;
    target.emptyLl = null;
    target.useCb = null;
    target.chooseNotLl = null;
    target.cashRv = null;
    target.errorLayout = null;

    // Clearing the target last is what lets a later call detect that unbinding already happened.
    this.target = null;
  }
}
