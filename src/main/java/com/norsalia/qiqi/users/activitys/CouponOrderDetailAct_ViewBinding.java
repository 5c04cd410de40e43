/*
 * Binds CouponOrderDetailAct's view fields to views in its layout and later clears them. The
 * constructor looks up each id in source and assigns the typed view to the matching field; unbind
 * sets the same fields to null and drops the target, so it can succeed only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * Generic over T so subclasses of the activity can use these bindings; target holds the activity
 * until unbind.
 */
public class CouponOrderDetailAct_ViewBinding<T extends CouponOrderDetailAct> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Each lookup is required: a missing id or a view of the wrong class
   * throws with the quoted field description in the message, so a layout mismatch fails at bind
   * time rather than later through a null field.
   */
  @UiThread
  public CouponOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeHeadLl = Utils.findRequiredViewAsType(source, R.id.type_head_ll, "field 'typeHeadLl'", LinearLayout.class);
    target.toPayBtn = Utils.findRequiredViewAsType(source, R.id.to_pay_btn, "field 'toPayBtn'", TextView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.shopaddressTv = Utils.findRequiredViewAsType(source, R.id.shopaddress_tv, "field 'shopaddressTv'", TextView.class);
    target.shopinfoLl = Utils.findRequiredViewAsType(source, R.id.shopinfo_ll, "field 'shopinfoLl'", LinearLayout.class);
    target.goodsDetailLl = Utils.findRequiredViewAsType(source, R.id.goods_detail_ll, "field 'goodsDetailLl'", LinearLayout.class);
    target.twxqLl = Utils.findRequiredViewAsType(source, R.id.twxq_ll, "field 'twxqLl'", LinearLayout.class);
    target.seeTwxqLl = Utils.findRequiredViewAsType(source, R.id.see_twxq_ll, "field 'seeTwxqLl'", LinearLayout.class);
    target.goodsinfoLl = Utils.findRequiredViewAsType(source, R.id.goodsinfo_ll, "field 'goodsinfoLl'", LinearLayout.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.orderDetailInfoLl = Utils.findRequiredViewAsType(source, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'", LinearLayout.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    target.mainSv = Utils.findRequiredViewAsType(source, R.id.main_sv, "field 'mainSv'", NestedScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.goodsdescTv = Utils.findRequiredViewAsType(source, R.id.goodsdesc_tv, "field 'goodsdescTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.ticketRv = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'ticketRv'", RecyclerView.class);
    target.goodsIconIv = Utils.findRequiredViewAsType(source, R.id.goods_icon_iv, "field 'goodsIconIv'", RoundedImageView.class);
    target.goodsTuwenRv = Utils.findRequiredViewAsType(source, R.id.goods_tuwen_rv, "field 'goodsTuwenRv'", RecyclerView.class);
    target.tuwenInfoLl = Utils.findRequiredViewAsType(source, R.id.tuwenInfo_ll, "field 'tuwenInfoLl'", LinearLayout.class);
    // twFg is bound as a plain View with no type cast, since the activity only changes its
    // visibility.
    target.twFg = Utils.findRequiredView(source, R.id.tw_fg, "field 'twFg'");
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.couponOldpriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_oldprice_tv, "field 'couponOldpriceTv'", TextView.class);
    target.couponDescTv = Utils.findRequiredViewAsType(source, R.id.coupon_desc_tv, "field 'couponDescTv'", TextView.class);
    target.buynoteRv = Utils.findRequiredViewAsType(source, R.id.buynote_rv, "field 'buynoteRv'", RecyclerView.class);
    target.buynoteLl = Utils.findRequiredViewAsType(source, R.id.buynote_ll, "field 'buynoteLl'", LinearLayout.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", ImageView.class);
  }

  /**
   * Clears every field the constructor set, so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.typeHeadLl = null;
    target.toPayBtn = null;
    target.shopnameTv = null;
    target.shopaddressTv = null;
    target.shopinfoLl = null;
    target.goodsDetailLl = null;
    target.twxqLl = null;
    target.seeTwxqLl = null;
    target.goodsinfoLl = null;
    target.orderCodeTv = null;
    target.orderTimeTv = null;
    target.buyNumTv = null;
    target.totalPriceTv = null;
    target.orderDetailInfoLl = null;
    target.orderInfoLl = null;
    target.mainSv = null;
    target.errorLayout = null;
    target.goodsnameTv = null;
    target.goodsdescTv = null;
    target.goodsPriceTv = null;
    target.ticketRv = null;
    target.goodsIconIv = null;
    target.goodsTuwenRv = null;
    target.tuwenInfoLl = null;
    target.twFg = null;
    target.couponNameTv = null;
    target.couponOldpriceTv = null;
    target.couponDescTv = null;
    target.buynoteRv = null;
    target.buynoteLl = null;
    target.callPhone = null;

    // Clearing target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
