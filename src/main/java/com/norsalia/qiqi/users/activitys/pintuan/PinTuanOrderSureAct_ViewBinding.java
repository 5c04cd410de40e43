/*
 * Binds the views of PinTuanOrderSureAct's order confirmation layout to its fields, and releases
 * them again. The constructor looks up every id in source and assigns it straight into the
 * target's field. findRequiredViewAsType throws an IllegalStateException naming the field when a
 * view is missing or has another type, so the layout must contain all of these ids. unbind nulls
 * the same fields and then the target, and a second unbind throws. Because the fields are written
 * directly, each must stay non-private in the activity, and a renamed field or id must be changed
 * here too.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

/**
 * The type bound lets a subclass of PinTuanOrderSureAct use this binder with its own type as
 * target.
 */
public class PinTuanOrderSureAct_ViewBinding<T extends PinTuanOrderSureAct> implements Unbinder {
  /**
   * Kept until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Lookups run in the order below. The first missing or mistyped view throws, and the fields
   * after it stay unset.
   */
  public PinTuanOrderSureAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is absent or has the
    // wrong type.
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.lin_shop_address = Utils.findRequiredViewAsType(source, R.id.lin_shop_address, "field 'lin_shop_address'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // This and the other three fields ending in Fg are plain View lookups with no type check, so
    // any kind of view fits.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.shopaddressTv = Utils.findRequiredViewAsType(source, R.id.shopaddress_tv, "field 'shopaddressTv'", TextView.class);
    target.psfTv = Utils.findRequiredViewAsType(source, R.id.psf_tv, "field 'psfTv'", TextView.class);
    target.psfLl = Utils.findRequiredViewAsType(source, R.id.psf_ll, "field 'psfLl'", LinearLayout.class);
    target.sjpsLl = Utils.findRequiredViewAsType(source, R.id.sjps_ll, "field 'sjpsLl'", LinearLayout.class);
    target.ddzqLl = Utils.findRequiredViewAsType(source, R.id.ddzq_ll, "field 'ddzqLl'", LinearLayout.class);
    target.psfsLl = Utils.findRequiredViewAsType(source, R.id.psfs_ll, "field 'psfsLl'", LinearLayout.class);
    target.ddzq_tv = Utils.findRequiredViewAsType(source, R.id.ddzq_tv, "field 'ddzq_tv'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // Must be a RoundedImageView in the layout; a plain ImageView under this id fails the type
    // check.
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", RoundedImageView.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.goodskuTv = Utils.findRequiredViewAsType(source, R.id.goodsku_tv, "field 'goodskuTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.jianTv = Utils.findRequiredViewAsType(source, R.id.jian_tv, "field 'jianTv'", TextView.class);
    target.jiaTv = Utils.findRequiredViewAsType(source, R.id.jia_tv, "field 'jiaTv'", TextView.class);
    target.limitNumberTv = Utils.findRequiredViewAsType(source, R.id.limit_number_tv, "field 'limitNumberTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.chooseAddressTipTv = Utils.findRequiredViewAsType(source, R.id.choose_address_tip_tv, "field 'chooseAddressTipTv'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.sjpsAddressLl = Utils.findRequiredViewAsType(source, R.id.sjps_address_ll, "field 'sjpsAddressLl'", LinearLayout.class);
    target.sjpsFg = Utils.findRequiredView(source, R.id.sjps_fg, "field 'sjpsFg'");
    target.ddzqTimeTv = Utils.findRequiredViewAsType(source, R.id.ddzq_time_tv, "field 'ddzqTimeTv'", TextView.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.choose_time_ll, "field 'chooseTimeLl'", LinearLayout.class);
    target.ddzqAddressLl = Utils.findRequiredViewAsType(source, R.id.ddzq_address_ll, "field 'ddzqAddressLl'", LinearLayout.class);
    target.ddzqFg = Utils.findRequiredView(source, R.id.ddzq_fg, "field 'ddzqFg'");
    target.zqfwxyTv = Utils.findRequiredViewAsType(source, R.id.zqfwxy_tv, "field 'zqfwxyTv'", TextView.class);
    // Bound as CheckBox, so the view under this id must be a CheckBox or a subclass of it.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.chooseTimeFg = Utils.findRequiredView(source, R.id.choose_time_fg, "field 'chooseTimeFg'");
    // Each lookup stands alone: changing one id affects only its own line and the matching null in
    // unbind.
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.yhjeTv = Utils.findRequiredViewAsType(source, R.id.yhje_tv, "field 'yhjeTv'", TextView.class);
    target.yhjeLl = Utils.findRequiredViewAsType(source, R.id.yhje_ll, "field 'yhjeLl'", LinearLayout.class);
    target.xdfyTv = Utils.findRequiredViewAsType(source, R.id.xdfy_tv, "field 'xdfyTv'", TextView.class);
    target.xdfyLl = Utils.findRequiredViewAsType(source, R.id.xdfy_ll, "field 'xdfyLl'", LinearLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsPriceLl = Utils.findRequiredViewAsType(source, R.id.goods_price_ll, "field 'goodsPriceLl'", LinearLayout.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalprice_tv, "field 'totalPriceTv'", TextView.class);
    // Last lookup. The constructor sets nothing else, and target keeps the activity reference
    // until unbind.
    target.topayTv = Utils.findRequiredViewAsType(source, R.id.topay_tv, "field 'topayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing use one reference.
    T target = this.target;
    // Guards against unbinding twice, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared so the activity holds no view references after unbinding.
    target.tv_shop_address = null;
    target.lin_shop_address = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.callIv = null;
    target.shopnameTv = null;
    target.shopaddressTv = null;
    target.psfTv = null;
    target.psfLl = null;
    target.sjpsLl = null;
    target.ddzqLl = null;
    target.psfsLl = null;
    target.ddzq_tv = null;
    target.lin = null;
    target.goodsIv = null;
    target.goodsnameTv = null;
    target.goodskuTv = null;
    target.numberTv = null;
    target.priceTv = null;
    target.priceLl = null;
    target.jianTv = null;
    target.jiaTv = null;
    target.limitNumberTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.nameTv = null;
    target.chooseAddressTipTv = null;
    target.addressRl = null;
    target.sjpsAddressLl = null;
    target.sjpsFg = null;
    target.ddzqTimeTv = null;
    target.chooseTimeLl = null;
    target.ddzqAddressLl = null;
    target.ddzqFg = null;
    target.zqfwxyTv = null;
    target.checkbox = null;
    target.chooseTimeFg = null;
    target.couponTv = null;
    target.couponLl = null;
    target.yhjeTv = null;
    target.yhjeLl = null;
    target.xdfyTv = null;
    target.xdfyLl = null;
    target.remarkEt = null;
    target.goodsPriceTv = null;
    target.goodsPriceLl = null;
    target.totalPriceTv = null;
    // Last field cleared. This list must name the same fields as the constructor, or a view would
    // stay referenced.
    target.topayTv = null;

    // Marks the binder as released; the guard at the top checks exactly this field.
    this.target = null;
  }
}
