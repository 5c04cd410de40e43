/*
 * Wires the order-confirm screen's views into fields of a TCommitOrderAct (or a subclass) and
 * clears them again. The constructor looks up each view once in the given root. unbind() nulls the
 * same nineteen fields and then drops the target, so it can run only once per binding.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class TCommitOrderAct_ViewBinding<T extends TCommitOrderAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. If an id is missing from source, or its view has another type,
   * ButterKnife throws IllegalStateException naming the quoted field. A layout change that drops
   * one of these ids therefore fails here, when the screen starts.
   */
  public TCommitOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.reduceIv = Utils.findRequiredViewAsType(source, R.id.reduce_iv, "field 'reduceIv'", ImageView.class);
    target.reduceIv1 = Utils.findRequiredViewAsType(source, R.id.reduce_iv1, "field 'reduceIv1'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.addIv1 = Utils.findRequiredViewAsType(source, R.id.add_iv1, "field 'addIv1'", ImageView.class);
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    // titleFg is fetched as a plain View, so any view type under title_fg is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.good_icon, "field 'goodIcon'", RoundedImageView.class);
    // titleTv reads the shop_name_tv id, not a title id; renaming either side in the layout must
    // keep this pairing.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.mealNameTv = Utils.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
    target.mealDescTv = Utils.findRequiredViewAsType(source, R.id.meal_desc_tv, "field 'mealDescTv'", TextView.class);
    target.youhuiLl = Utils.findRequiredViewAsType(source, R.id.youhui_ll, "field 'youhuiLl'", LinearLayout.class);
    target.youhuiTv = Utils.findRequiredViewAsType(source, R.id.youhui_tv, "field 'youhuiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.limitTv = null;
    target.reduceIv = null;
    target.reduceIv1 = null;
    target.addIv = null;
    target.addIv1 = null;
    target.buyNumTv = null;
    target.totalPriceTv = null;
    target.commitBtn = null;
    target.titleFg = null;
    target.goodIcon = null;
    target.titleTv = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.payPriceTv = null;
    target.mealNameTv = null;
    target.mealDescTv = null;
    target.youhuiLl = null;
    target.youhuiTv = null;

    // The target is dropped last, so the binding no longer holds the activity after unbind.
    this.target = null;
  }
}
