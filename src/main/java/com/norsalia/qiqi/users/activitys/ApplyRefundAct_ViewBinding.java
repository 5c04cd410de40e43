/*
 * Binds the refund-application screen's views from a root view into the fields of an
 * ApplyRefundAct, and clears them again. The constructor looks up each id in source and writes the
 * result straight into the target's fields, so the target must already exist and its layout must
 * contain every id listed. unbind() nulls the same twenty fields and then drops the target
 * reference, so a second call fails.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ApplyRefundAct_ViewBinding<T extends ApplyRefundAct> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  protected T target;

  public ApplyRefundAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error quoting the field description if the id is missing from
    // source or the view is not of the given class, so none of these views is optional.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up as a plain View, so no cast is checked for it.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.allGoodsCb = Utils.findRequiredViewAsType(source, R.id.all_goods_cb, "field 'allGoodsCb'", RadioButton.class);
    target.partGoodsCb = Utils.findRequiredViewAsType(source, R.id.part_goods_cb, "field 'partGoodsCb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.returnGoodLl = Utils.findRequiredViewAsType(source, R.id.return_good_ll, "field 'returnGoodLl'", LinearLayout.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.refundReasonDetailEt = Utils.findRequiredViewAsType(source, R.id.refund_reason_detail_et, "field 'refundReasonDetailEt'", EditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.priceDescTv = Utils.findRequiredViewAsType(source, R.id.price_desc_tv, "field 'priceDescTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.appriseImgRv = Utils.findRequiredViewAsType(source, R.id.apprise_img_rv, "field 'appriseImgRv'", RecyclerView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
    target.rewardAmountTv = Utils.findRequiredViewAsType(source, R.id.reward_amount_tv, "field 'rewardAmountTv'", TextView.class);
    target.tipLl = Utils.findRequiredViewAsType(source, R.id.tip_ll, "field 'tipLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the null check and the clearing work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity stop holding on to its view hierarchy once the
    // bindings are released.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.allGoodsCb = null;
    target.partGoodsCb = null;
    target.rg = null;
    target.returnGoodLl = null;
    target.refundReasonTv = null;
    target.refundReasonDetailEt = null;
    target.totalPriceTv = null;
    target.priceDescTv = null;
    target.commitBtn = null;
    target.appriseImgRv = null;
    target.imageLl = null;
    target.rewardAmountTv = null;
    target.tipLl = null;

    this.target = null;
  }
}
