/*
 * ButterKnife Unbinder for PinTuanRefundAct: the constructor looks up nine views in the given root
 * view by resource id and stores each in a field of the target activity, and unbind() nulls those
 * fields again. A binding instance is single-use: after unbind() it holds no target and cannot be
 * reused.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;

public class PinTuanRefundAct_ViewBinding<T extends PinTuanRefundAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup casts to the stated type and fails at once if the id is absent from source; the
   * string names the field in that error. All fields are set before the activity uses any of them.
   */
  public PinTuanRefundAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refund_monery_tv = Utils.findRequiredViewAsType(source, R.id.refund_monery_tv, "field 'refund_monery_tv'", TextView.class);
    target.refundReasonRv = Utils.findRequiredViewAsType(source, R.id.refund_reason_rv, "field 'refundReasonRv'", MaxRecyclerView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    target.rel_submit = Utils.findRequiredViewAsType(source, R.id.rel_submit, "field 'rel_submit'", RelativeLayout.class);
    target.more_reason_et = Utils.findRequiredViewAsType(source, R.id.more_reason_et, "field 'more_reason_et'", EditText.class);
    target.goods_price_and_number = Utils.findRequiredViewAsType(source, R.id.goods_price_and_number, "field 'goods_price_and_number'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of doing nothing, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.refund_monery_tv = null;
    target.refundReasonRv = null;
    target.goods_name = null;
    target.user_head_iv = null;
    target.rel_submit = null;
    target.more_reason_et = null;
    target.goods_price_and_number = null;

    // Dropping the reference lets the activity be collected even if this binding object outlives
    // it.
    this.target = null;
  }
}
