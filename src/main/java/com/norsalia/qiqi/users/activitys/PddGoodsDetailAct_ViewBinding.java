/*
 * Wires a product-detail activity's view fields to the views in its layout, then releases them
 * again. The constructor looks up each id under the given root view, checks its type and assigns
 * it straight into the target's fields, so those fields must not be private. unbind nulls the same
 * set of fields. One instance serves one bind/unbind cycle: after unbind the stored target is gone
 * and a second call throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

public class PddGoodsDetailAct_ViewBinding<T extends PddGoodsDetailAct> implements Unbinder {
  /**
   * The bound activity, held only between construction and unbind; it also acts as the marker that
   * unbind has not run yet.
   */
  protected T target;

  /**
   * source is the root to search under. Every lookup here is required, so a missing id or a view
   * of another class stops the whole binding with an exception that quotes the field description
   * string.
   */
  public PddGoodsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each call resolves one id and casts it to the stated class; for example, R.id.back_iv must
    // be an ImageView or the lookup fails before backIv is assigned.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.goods_iv_banner, "field 'banner'", Banner.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.yjPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_yj_price, "field 'yjPriceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsNameTv'", TextView.class);
    target.couponDiscountTv = Utils.findRequiredViewAsType(source, R.id.coupon_discount_tv, "field 'couponDiscountTv'", TextView.class);
    target.couponTimeTv = Utils.findRequiredViewAsType(source, R.id.coupon_time_tv, "field 'couponTimeTv'", TextView.class);
    // The shop image is typed as RoundedImageView, so the layout must use that widget rather than
    // a plain ImageView.
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", RoundedImageView.class);
    target.shopNameIv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameIv'", TextView.class);
    target.msTv = Utils.findRequiredViewAsType(source, R.id.ms_tv, "field 'msTv'", TextView.class);
    target.wlTv = Utils.findRequiredViewAsType(source, R.id.wl_tv, "field 'wlTv'", TextView.class);
    target.fwTv = Utils.findRequiredViewAsType(source, R.id.fw_tv, "field 'fwTv'", TextView.class);
    target.msPerTv = Utils.findRequiredViewAsType(source, R.id.ms_per, "field 'msPerTv'", TextView.class);
    target.wlPerTv = Utils.findRequiredViewAsType(source, R.id.wl_per, "field 'wlPerTv'", TextView.class);
    target.fwPerTv = Utils.findRequiredViewAsType(source, R.id.fw_per, "field 'fwPerTv'", TextView.class);
    target.shareMoneyTv = Utils.findRequiredViewAsType(source, R.id.share_money_tv, "field 'shareMoneyTv'", TextView.class);
    target.buyMoneyTv = Utils.findRequiredViewAsType(source, R.id.buy_money_tv, "field 'buyMoneyTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.quanLl = Utils.findRequiredViewAsType(source, R.id.quan_ll, "field 'quanLl'", LinearLayout.class);
    target.intoShopLl = Utils.findRequiredViewAsType(source, R.id.lin_into_shop, "field 'intoShopLl'", LinearLayout.class);
    target.buyLl = Utils.findRequiredViewAsType(source, R.id.lin_buy, "field 'buyLl'", LinearLayout.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'shareLl'", LinearLayout.class);
    target.quan_layout = Utils.findRequiredViewAsType(source, R.id.quan_layout, "field 'quan_layout'", LinearLayout.class);
    // Three Banner widgets are bound, each to its own id, so the layout must hold all three.
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // Rejects a second unbind, because this.target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference means the activity object no longer keeps its views reachable
    // after unbinding.
    target.backIv = null;
    target.rightIv = null;
    target.titleTv = null;
    target.banner = null;
    target.errorLayout = null;
    target.mainLl = null;
    target.priceTv = null;
    target.yjPriceTv = null;
    target.countTv = null;
    target.goodsNameTv = null;
    target.couponDiscountTv = null;
    target.couponTimeTv = null;
    target.shopIv = null;
    target.shopNameIv = null;
    target.msTv = null;
    target.wlTv = null;
    target.fwTv = null;
    target.msPerTv = null;
    target.wlPerTv = null;
    target.fwPerTv = null;
    target.shareMoneyTv = null;
    target.buyMoneyTv = null;
    target.descTv = null;
    target.quanLl = null;
    target.intoShopLl = null;
    target.buyLl = null;
    target.shareLl = null;
    target.quan_layout = null;
    target.banner1 = null;
    target.banner2 = null;

    // Cleared last, after the fields, so the next unbind call hits the guard above.
    this.target = null;
  }
}
