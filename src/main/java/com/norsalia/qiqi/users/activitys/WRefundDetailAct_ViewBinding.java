/*
 * Connects WRefundDetailAct's view fields to the views of its inflated layout and releases them
 * again, following the Butterknife binding pattern. The constructor looks up each id under the
 * given root and writes the typed view straight into the activity's fields, so those fields must
 * not be private. unbind clears every one of those fields and then drops the activity reference,
 * so one instance covers a single bind and unbind cycle.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class WRefundDetailAct_ViewBinding<T extends WRefundDetailAct> implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until unbind clears it last,
   * and unbind's null check relies on that.
   */
  protected T target;

  /**
   * source is the root view to search. Every lookup runs eagerly here, so a missing or wrongly
   * typed view fails the whole bind instead of showing up later as a null field.
   */
  public WRefundDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view cannot be cast to
    // the requested class. The quoted field text only feeds that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", ScrollView.class);
    target.refundMoneyTv = Utils.findRequiredViewAsType(source, R.id.refund_money_tv, "field 'refundMoneyTv'", TextView.class);
    target.refundLiyouTv = Utils.findRequiredViewAsType(source, R.id.refund_liyou_tv, "field 'refundLiyouTv'", TextView.class);
    target.refundShuomingTv = Utils.findRequiredViewAsType(source, R.id.refund_shuoming_tv, "field 'refundShuomingTv'", TextView.class);
    target.applyRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_refund_time_tv, "field 'applyRefundTimeTv'", TextView.class);
    target.applyRefundTimeLl = Utils.findRequiredViewAsType(source, R.id.apply_refund_time_ll, "field 'applyRefundTimeLl'", LinearLayout.class);
    target.refuseTimeTv = Utils.findRequiredViewAsType(source, R.id.refuse_time_tv, "field 'refuseTimeTv'", TextView.class);
    target.refuseRefundLl = Utils.findRequiredViewAsType(source, R.id.refuse_refund_ll, "field 'refuseRefundLl'", LinearLayout.class);
    target.refuseLiyouTv = Utils.findRequiredViewAsType(source, R.id.refuse_liyou_tv, "field 'refuseLiyouTv'", TextView.class);
    target.refuseLiyouLl = Utils.findRequiredViewAsType(source, R.id.refuse_liyou_ll, "field 'refuseLiyouLl'", LinearLayout.class);
    target.contactShopTv = Utils.findRequiredViewAsType(source, R.id.contact_shop_tv, "field 'contactShopTv'", TextView.class);
    target.contactShopLl = Utils.findRequiredViewAsType(source, R.id.contact_shop_ll, "field 'contactShopLl'", LinearLayout.class);
    target.applyCancelRefundBtn = Utils.findRequiredViewAsType(source, R.id.apply_cancel_refund_btn, "field 'applyCancelRefundBtn'", Button.class);
    target.sureRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.sure_refund_time_tv, "field 'sureRefundTimeTv'", TextView.class);
    target.sureRefundTimeLl = Utils.findRequiredViewAsType(source, R.id.sure_refund_time_ll, "field 'sureRefundTimeLl'", LinearLayout.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.cancelRefundBtn = Utils.findRequiredViewAsType(source, R.id.cancel_refund_btn, "field 'cancelRefundBtn'", Button.class);
    target.refundTimeLl = Utils.findRequiredViewAsType(source, R.id.refund_time_ll, "field 'refundTimeLl'", LinearLayout.class);
    // The view declared under error_layout must be the app's DefineErrorLayout or a subclass of it
    // for this cast to succeed.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.tipReturnTv = Utils.findRequiredViewAsType(source, R.id.tip_return_tv, "field 'tipReturnTv'", TextView.class);
    target.tipAutoTv = Utils.findRequiredViewAsType(source, R.id.tip_auto_tv, "field 'tipAutoTv'", TextView.class);
    target.refundDetailLl = Utils.findRequiredViewAsType(source, R.id.refund_detail_ll, "field 'refundDetailLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding the views, and the context they
    // reference, once it is done with them. Any access after this point sees null.
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.contentSv = null;
    target.refundMoneyTv = null;
    target.refundLiyouTv = null;
    target.refundShuomingTv = null;
    target.applyRefundTimeTv = null;
    target.applyRefundTimeLl = null;
    target.refuseTimeTv = null;
    target.refuseRefundLl = null;
    target.refuseLiyouTv = null;
    target.refuseLiyouLl = null;
    target.contactShopTv = null;
    target.contactShopLl = null;
    target.applyCancelRefundBtn = null;
    target.sureRefundTimeTv = null;
    target.sureRefundTimeLl = null;
    target.refundTimeTv = null;
    target.cancelRefundBtn = null;
    target.refundTimeLl = null;
    target.errorLayout = null;
    target.tipReturnTv = null;
    target.tipAutoTv = null;
    target.refundDetailLl = null;

    this.target = null;
  }
}
