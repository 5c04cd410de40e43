/*
 * Connects the refund screen's annotated fields to the views of an inflated layout and clears them
 * again. The constructor looks up each view by its id in source and assigns it to the matching
 * field of target, checked against the expected widget type. unbind then sets all seven fields and
 * the held target to null.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WZXTKRefundAct_ViewBinding<T extends WZXTKRefundAct> implements Unbinder {
  protected T target;

  public WZXTKRefundAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refundMoneryTv = Utils.findRequiredViewAsType(source, R.id.refund_monery_tv, "field 'refundMoneryTv'", TextView.class);
    target.refundReasonEt = Utils.findRequiredViewAsType(source, R.id.refund_reason_et, "field 'refundReasonEt'", EditText.class);
    target.refundReasonDetailEt = Utils.findRequiredViewAsType(source, R.id.refund_reason_detail_et, "field 'refundReasonDetailEt'", EditText.class);
    target.reasonLengthTv = Utils.findRequiredViewAsType(source, R.id.reason_length_tv, "field 'reasonLengthTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.refundMoneryTv = null;
    target.refundReasonEt = null;
    target.refundReasonDetailEt = null;
    target.reasonLengthTv = null;
    target.commitBtn = null;

    this.target = null;
  }
}
