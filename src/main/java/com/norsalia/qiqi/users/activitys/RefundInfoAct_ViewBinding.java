/*
 * Binds the view fields of a RefundInfoAct, including the refund text views and the price-info
 * row, to the views with matching ids under a root view, and clears them again in unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RefundInfoAct_ViewBinding<T extends RefundInfoAct> implements Unbinder {
  protected T target;

  /**
   * Every id is required. A missing view, or one of another class, makes ButterKnife throw with
   * the quoted field name, so the layout needs all nine ids.
   */
  public RefundInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.Tv_refundReason = Utils.findRequiredViewAsType(source, R.id.tv_refundReason, "field 'Tv_refundReason'", TextView.class);
    target.Tv_refundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refundStatus, "field 'Tv_refundStatus'", TextView.class);
    target.Tv_refundStatus_time = Utils.findRequiredViewAsType(source, R.id.tv_refundStatus_time, "field 'Tv_refundStatus_time'", TextView.class);
    target.Tv_refundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refundAmount, "field 'Tv_refundAmount'", TextView.class);
    target.Tv_refundReply = Utils.findRequiredViewAsType(source, R.id.tv_refundReply, "field 'Tv_refundReply'", TextView.class);
    target.lin_Price_Info = Utils.findRequiredViewAsType(source, R.id.lin_price_info, "field 'lin_Price_Info'", LinearLayout.class);
  }

  /**
   * Drops the view references so that the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.Tv_refundReason = null;
    target.Tv_refundStatus = null;
    target.Tv_refundStatus_time = null;
    target.Tv_refundAmount = null;
    target.Tv_refundReply = null;
    target.lin_Price_Info = null;

    this.target = null;
  }
}
