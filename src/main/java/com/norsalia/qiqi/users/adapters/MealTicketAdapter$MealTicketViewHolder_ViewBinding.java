/*
 * Connects a MealTicketAdapter.MealTicketViewHolder to the views of its row under ButterKnife's
 * Unbinder contract. The constructor finds each view by id in the source row and stores it in the
 * matching holder field. unbind later clears those fields and its own reference, and it may run
 * only once after binding.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class MealTicketAdapter$MealTicketViewHolder_ViewBinding<T extends MealTicketAdapter.MealTicketViewHolder> implements Unbinder {
  protected T target;

  public MealTicketAdapter$MealTicketViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the row or the view has another
    // type. The quoted field text names the holder field in that error.
    target.ticketNoTv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticketNoTv'", TextView.class);
    target.ticketCodeTv = Utils.findRequiredViewAsType(source, R.id.ticket_code_tv, "field 'ticketCodeTv'", TextView.class);
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.ticketEwmIv = Utils.findRequiredViewAsType(source, R.id.ticket_ewm_iv, "field 'ticketEwmIv'", ImageView.class);
    target.yxqTv = Utils.findRequiredViewAsType(source, R.id.yxq_tv, "field 'yxqTv'", TextView.class);
    target.sstTv = Utils.findRequiredViewAsType(source, R.id.sst_tv, "field 'sstTv'", TextView.class);
    target.doRefundTv = Utils.findRequiredViewAsType(source, R.id.do_refund_tv, "field 'doRefundTv'", TextView.class);
    target.alreadyUseTv = Utils.findRequiredViewAsType(source, R.id.already_use_tv, "field 'alreadyUseTv'", TextView.class);
    target.checkRefundTv = Utils.findRequiredViewAsType(source, R.id.check_refund_tv, "field 'checkRefundTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ticketNoTv = null;
    target.ticketCodeTv = null;
    target.refundStatusTv = null;
    target.ticketEwmIv = null;
    target.yxqTv = null;
    target.sstTv = null;
    target.doRefundTv = null;
    target.alreadyUseTv = null;
    target.checkRefundTv = null;

    this.target = null;
  }
}
