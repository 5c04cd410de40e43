/*
 * Binds the views of the group-buy order detail screen onto the fields of a PinTuanOrderDetailAct,
 * and releases them again. The constructor looks up each field's view by resource id inside the
 * given source view and stores it on the target. unbind() later sets every one of those fields
 * back to null and drops the target reference. The two halves must stay in step: a field assigned
 * in the constructor but not cleared in unbind() keeps its view reachable after unbinding. Calling
 * unbind() a second time throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * The type parameter lets the same binding serve PinTuanOrderDetailAct or any subclass of it. The
 * fields written here must be visible from this package.
 */
public class PinTuanOrderDetailAct_ViewBinding<T extends PinTuanOrderDetailAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Looks up every view at once, so the layout inflated into source must contain all of these ids.
   * ButterKnife's required lookups throw IllegalStateException when an id is absent or the view
   * has a different type. The quoted "field '...'" text only names the field in that exception
   * message.
   */
  public PinTuanOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each assignment is the same pattern: find the view by R.id, cast it to the declared class
    // and store it on the target.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_send_mode = Utils.findRequiredViewAsType(source, R.id.tv_send_mode, "field 'tv_send_mode'", TextView.class);
    target.tv_express_mode = Utils.findRequiredViewAsType(source, R.id.tv_express_mode, "field 'tv_express_mode'", TextView.class);
    target.tv_express_number = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tv_express_number'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.shop_call_iv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shop_call_iv'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_price_and_number = Utils.findRequiredViewAsType(source, R.id.goods_price_and_number, "field 'goods_price_and_number'", TextView.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.tv_send_price = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tv_send_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    // The field name and the resource id are usually the same. Where they differ, as with
    // shipTimeDesc and ship_time_desc, the id is what must match the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tv_sned_address = Utils.findRequiredViewAsType(source, R.id.tv_sned_address, "field 'tv_sned_address'", TextView.class);
    target.pintuan_detail = Utils.findRequiredViewAsType(source, R.id.pintuan_detail, "field 'pintuan_detail'", TextView.class);
    target.delete_order = Utils.findRequiredViewAsType(source, R.id.delete_order, "field 'delete_order'", TextView.class);
    target.rel_cancle = Utils.findRequiredViewAsType(source, R.id.rel_cancle, "field 'rel_cancle'", RelativeLayout.class);
    target.rel_pay = Utils.findRequiredViewAsType(source, R.id.rel_pay, "field 'rel_pay'", RelativeLayout.class);
    target.lin_pintuan_info = Utils.findRequiredViewAsType(source, R.id.lin_pintuan_info, "field 'lin_pintuan_info'", LinearLayout.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.lin_logistics = Utils.findRequiredViewAsType(source, R.id.lin_logistics, "field 'lin_logistics'", LinearLayout.class);
    target.lin_order_bottom = Utils.findRequiredViewAsType(source, R.id.lin_order_bottom, "field 'lin_order_bottom'", LinearLayout.class);
    target.lin_order_info = Utils.findRequiredViewAsType(source, R.id.lin_order_info, "field 'lin_order_info'", LinearLayout.class);
    target.tv_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_refund_price'", TextView.class);
    target.tv_ts = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
    // A RoundedImageView from the makeramen library. A plain ImageView in the layout at this id
    // would fail the type check.
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.tv_buyRemark = Utils.findRequiredViewAsType(source, R.id.tv_buyRemark, "field 'tv_buyRemark'", TextView.class);
    target.pickupAddress = Utils.findRequiredViewAsType(source, R.id.pickupAddress, "field 'pickupAddress'", TextView.class);
    target.lin_progress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'lin_progress'", LinearLayout.class);
    target.lin_info = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'lin_info'", LinearLayout.class);
    target.lin_refund_info = Utils.findRequiredViewAsType(source, R.id.lin_refund_info, "field 'lin_refund_info'", LinearLayout.class);
    target.lin_pay_way = Utils.findRequiredViewAsType(source, R.id.lin_pay_way, "field 'lin_pay_way'", LinearLayout.class);
    target.img_pay_weixin = Utils.findRequiredViewAsType(source, R.id.img_pay_weixin, "field 'img_pay_weixin'", ImageView.class);
    target.img_pay_zfb = Utils.findRequiredViewAsType(source, R.id.img_pay_zfb, "field 'img_pay_zfb'", ImageView.class);
    target.lin_pay_weixin = Utils.findRequiredViewAsType(source, R.id.lin_pay_weixin, "field 'lin_pay_weixin'", LinearLayout.class);
    target.lin_pay_zfb = Utils.findRequiredViewAsType(source, R.id.lin_pay_zfb, "field 'lin_pay_zfb'", LinearLayout.class);
    target.lin_pay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'lin_pay'", LinearLayout.class);
    // A custom DefineErrorLayout. The layout must declare this exact class, or a subclass of it,
    // at error_layout.
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", DefineErrorLayout.class);
    target.lin_buyRemark = Utils.findRequiredViewAsType(source, R.id.lin_buyRemark, "field 'lin_buyRemark'", LinearLayout.class);
    target.lin_send_info = Utils.findRequiredViewAsType(source, R.id.lin_send_info, "field 'lin_send_info'", LinearLayout.class);
    target.lin_name_phone = Utils.findRequiredViewAsType(source, R.id.lin_name_phone, "field 'lin_name_phone'", LinearLayout.class);
    target.addPEvalappend = Utils.findRequiredViewAsType(source, R.id.addPEvalappend, "field 'addPEvalappend'", TextView.class);
    target.lin_goods_detail = Utils.findRequiredViewAsType(source, R.id.lin_goods_detail, "field 'lin_goods_detail'", LinearLayout.class);
    target.shipTimeDesc = Utils.findRequiredViewAsType(source, R.id.ship_time_desc, "field 'shipTimeDesc'", TextView.class);
    // findRequiredView is used without a type argument, so codeLine is bound as a plain View and
    // no cast is done. yhjeFg and psfFg below are bound the same way.
    target.codeLine = Utils.findRequiredView(source, R.id.code_line, "field 'codeLine'");
    target.erWeiIv = Utils.findRequiredViewAsType(source, R.id.er_wei_iv, "field 'erWeiIv'", ImageView.class);
    target.pickUpCode = Utils.findRequiredViewAsType(source, R.id.pick_up_code, "field 'pickUpCode'", TextView.class);
    target.pickLl = Utils.findRequiredViewAsType(source, R.id.pick_ll, "field 'pickLl'", LinearLayout.class);
    target.rewardAmountTv = Utils.findRequiredViewAsType(source, R.id.reward_amount_tv, "field 'rewardAmountTv'", TextView.class);
    target.pickupTimeTv = Utils.findRequiredViewAsType(source, R.id.pickup_time_tv, "field 'pickupTimeTv'", TextView.class);
    target.returnLl = Utils.findRequiredViewAsType(source, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.time_title_tv, "field 'timeTitleTv'", TextView.class);
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.goIv = Utils.findRequiredViewAsType(source, R.id.go_iv, "field 'goIv'", ImageView.class);
    target.dispatchTypeLl = Utils.findRequiredViewAsType(source, R.id.dispatch_type_ll, "field 'dispatchTypeLl'", LinearLayout.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.yhjeLl = Utils.findRequiredViewAsType(source, R.id.yhje_ll, "field 'yhjeLl'", LinearLayout.class);
    target.yhjeFg = Utils.findRequiredView(source, R.id.yhje_fg, "field 'yhjeFg'");
    target.psfLl = Utils.findRequiredViewAsType(source, R.id.psf_ll, "field 'psfLl'", LinearLayout.class);
    target.psfFg = Utils.findRequiredView(source, R.id.psf_fg, "field 'psfFg'");
  }

  /**
   * Clears every reference stored by the constructor, so the views no longer reach through the
   * target after the screen is torn down.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the fields can be cleared through it before the field
    // itself is reset.
    T target = this.target;
    // Guards against a second call. Once this.target is null, calling again throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nulling lines mirror the constructor's assignments one for one, in the same order. Add
    // or remove a line here whenever a binding changes.
    target.backIv = null;
    target.titleTv = null;
    target.tv_status = null;
    target.tv_send_mode = null;
    target.tv_express_mode = null;
    target.tv_express_number = null;
    target.tv_copy = null;
    target.shop_name = null;
    target.tv_address = null;
    target.shop_call_iv = null;
    target.goods_name = null;
    target.goods_price_and_number = null;
    target.tv_pay_mode = null;
    target.tv_goods_price = null;
    target.tv_discount_price = null;
    target.tv_send_price = null;
    target.tv_pay_price = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_count_down = null;
    target.name = null;
    target.tv_sned_address = null;
    target.pintuan_detail = null;
    target.delete_order = null;
    target.rel_cancle = null;
    target.rel_pay = null;
    target.lin_pintuan_info = null;
    target.tv_feedback = null;
    target.lin_bottom = null;
    target.lin_logistics = null;
    target.lin_order_bottom = null;
    target.lin_order_info = null;
    target.tv_refund_price = null;
    target.tv_ts = null;
    target.user_head_iv = null;
    target.tv_refund_time = null;
    target.tv_refund_reason = null;
    target.tv_buyRemark = null;
    target.pickupAddress = null;
    target.lin_progress = null;
    target.lin_info = null;
    target.lin_refund_info = null;
    target.lin_pay_way = null;
    target.img_pay_weixin = null;
    target.img_pay_zfb = null;
    target.lin_pay_weixin = null;
    target.lin_pay_zfb = null;
    target.lin_pay = null;
    target.error_layout = null;
    target.lin_buyRemark = null;
    target.lin_send_info = null;
    target.lin_name_phone = null;
    target.addPEvalappend = null;
    target.lin_goods_detail = null;
    target.shipTimeDesc = null;
    target.codeLine = null;
    target.erWeiIv = null;
    target.pickUpCode = null;
    target.pickLl = null;
    target.rewardAmountTv = null;
    target.pickupTimeTv = null;
    target.returnLl = null;
    target.timeTitleTv = null;
    target.addressTitleTv = null;
    target.goIv = null;
    target.dispatchTypeLl = null;
    target.addressLl = null;
    target.yhjeLl = null;
    target.yhjeFg = null;
    target.psfLl = null;
    target.psfFg = null;

    // Resetting the field last is what arms the guard above for any later call.
    this.target = null;
  }
}
