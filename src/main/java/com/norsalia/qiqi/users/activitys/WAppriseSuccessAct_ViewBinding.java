/*
 * Binds WAppriseSuccessAct's view fields to views in a given root and clears them again. The
 * constructor looks up each id in source and stores the view on the target. unbind nulls the same
 * ten fields and drops the target, so the activity no longer holds its views afterwards. unbind
 * may be called only once per binding.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class WAppriseSuccessAct_ViewBinding<T extends WAppriseSuccessAct> implements Unbinder {
  /**
   * The target is kept so that unbind can reach the same activity. It is set to null once
   * unbinding is done.
   */
  protected T target;

  public WAppriseSuccessAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // If the view is missing, it fails with an error that uses the "field '...'" text to name the
    // field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.shoplogoIv = Utils.findRequiredViewAsType(source, R.id.shoplogo_iv, "field 'shoplogoIv'", RoundedImageView.class);
    target.waitAppriseOrdersLl = Utils.findRequiredViewAsType(source, R.id.wait_apprise_orders_ll, "field 'waitAppriseOrdersLl'", LinearLayout.class);
    target.ordersRv = Utils.findRequiredViewAsType(source, R.id.orders_rv, "field 'ordersRv'", RecyclerView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.appriseSuccessStr = Utils.findRequiredViewAsType(source, R.id.apprise_success_str, "field 'appriseSuccessStr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so clearing happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.shoplogoIv = null;
    target.waitAppriseOrdersLl = null;
    target.ordersRv = null;
    target.scoreTv = null;
    target.appriseSuccessStr = null;

    // Dropping the reference marks this binding as used up.
    this.target = null;
  }
}
