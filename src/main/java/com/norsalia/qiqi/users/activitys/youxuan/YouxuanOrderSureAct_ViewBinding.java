/*
 * Connects the views of a YouxuanOrderSureAct's layout to that activity's fields and later
 * releases them. The constructor resolves each id under the root view, checks its class where one
 * is given, and writes it into the activity. unbind throws if the binding was already released;
 * otherwise it nulls each of those fields and then the stored activity. Construction must come
 * before unbind, which can succeed only once.
 */
package com.norsalia.qiqi.users.activitys.youxuan;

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
 * The type bound lets a subclass of the activity reuse this binding. Fields are written directly,
 * so none of the bound fields may be private.
 */
public class YouxuanOrderSureAct_ViewBinding<T extends YouxuanOrderSureAct> implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  protected T target;

  /**
   * Ids here mix snake_case such as ddzq_ll with camelCase such as addressTv, remarkEt and
   * chooseTimeFg. Each lookup uses the id exactly as it appears in R, so the layout must keep
   * these spellings.
   */
  public YouxuanOrderSureAct_ViewBinding(T target, View source) {
    this.target = target;

    // ddzq and sjps each get a LinearLayout here and an untyped view further down (ddzqFg,
    // sjpsFg); the binding only stores them and sets no visibility.
    target.ddzqLl = Utils.findRequiredViewAsType(source, R.id.ddzq_ll, "field 'ddzqLl'", LinearLayout.class);
    target.sjpsLl = Utils.findRequiredViewAsType(source, R.id.sjps_ll, "field 'sjpsLl'", LinearLayout.class);
    target.psfLl = Utils.findRequiredViewAsType(source, R.id.psf_ll, "field 'psfLl'", LinearLayout.class);
    target.psfTv = Utils.findRequiredViewAsType(source, R.id.psf_tv, "field 'psfTv'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.jiaTv = Utils.findRequiredViewAsType(source, R.id.jia_tv, "field 'jiaTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.jianTv = Utils.findRequiredViewAsType(source, R.id.jian_tv, "field 'jianTv'", TextView.class);
    target.topayTv = Utils.findRequiredViewAsType(source, R.id.topay_tv, "field 'topayTv'", TextView.class);
    target.sjpsAddressLl = Utils.findRequiredViewAsType(source, R.id.sjps_address_ll, "field 'sjpsAddressLl'", LinearLayout.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.shopaddressTv = Utils.findRequiredViewAsType(source, R.id.shopaddress_tv, "field 'shopaddressTv'", TextView.class);
    // ddzq_tv, lin_shop_address and tv_shop_address keep underscores in their field names. The
    // assignment must match the activity's declaration exactly; the quoted text only repeats the
    // name for the error message.
    target.ddzq_tv = Utils.findRequiredViewAsType(source, R.id.ddzq_tv, "field 'ddzq_tv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zqfwxyTv = Utils.findRequiredViewAsType(source, R.id.zqfwxy_tv, "field 'zqfwxyTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.yhjeTv = Utils.findRequiredViewAsType(source, R.id.yhje_tv, "field 'yhjeTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.chooseAddressTipTv = Utils.findRequiredViewAsType(source, R.id.chooseAddressTipTv, "field 'chooseAddressTipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.yhjeLl = Utils.findRequiredViewAsType(source, R.id.yhje_ll, "field 'yhjeLl'", LinearLayout.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // Requested as RoundedImageView, so a plain ImageView in the layout would fail the class
    // check.
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", RoundedImageView.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    // Field and id names differ: goodsPriceTv reads the view with id good_price_tv, so renaming
    // either side must keep this pairing.
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.good_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodskuTv = Utils.findRequiredViewAsType(source, R.id.goodsku_tv, "field 'goodskuTv'", TextView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.limitNumberTv = Utils.findRequiredViewAsType(source, R.id.limit_number_tv, "field 'limitNumberTv'", TextView.class);
    // Untyped lookup: the field may be declared as View, any view class is accepted, and only an
    // absent id throws.
    target.sjpsFg = Utils.findRequiredView(source, R.id.sjps_fg, "field 'sjpsFg'");
    target.ddzqFg = Utils.findRequiredView(source, R.id.ddzq_fg, "field 'ddzqFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    // remarkEt and checkbox are only stored; this binding neither reads nor sets their text or
    // checked state.
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'remarkEt'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.chooseTimeFg = Utils.findRequiredView(source, R.id.chooseTimeFg, "field 'chooseTimeFg'");
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.chooseTimeLl, "field 'chooseTimeLl'", LinearLayout.class);
    target.ddzqTimeTv = Utils.findRequiredViewAsType(source, R.id.ddzqTimeTv, "field 'ddzqTimeTv'", TextView.class);
    target.lin_shop_address = Utils.findRequiredViewAsType(source, R.id.lin_shop_address, "field 'lin_shop_address'", LinearLayout.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.ddzqAddressLl = Utils.findRequiredViewAsType(source, R.id.ddzqAddressLl, "field 'ddzqAddressLl'", LinearLayout.class);
    target.titleFg = Utils.findRequiredView(source, R.id.titleFg, "field 'titleFg'");
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.goodsPriceLl = Utils.findRequiredViewAsType(source, R.id.goods_price_ll, "field 'goodsPriceLl'", LinearLayout.class);
    target.psfsLl = Utils.findRequiredViewAsType(source, R.id.psfs_ll, "field 'psfsLl'", LinearLayout.class);
    target.xdfyLl = Utils.findRequiredViewAsType(source, R.id.xdfy_ll, "field 'xdfyLl'", LinearLayout.class);
    target.xdfyTv = Utils.findRequiredViewAsType(source, R.id.xdfy_tv, "field 'xdfyTv'", TextView.class);
  }

  /**
   * Releases the bindings; callable once per constructed binding.
   */
  @Override
  public void unbind() {
    // Local copy so the check and the clears use one reference.
    T target = this.target;
    // A second call finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigned is nulled here in the same order. A field added to the
    // constructor needs a matching line here, or it keeps its view after unbind.
    target.ddzqLl = null;
    target.sjpsLl = null;
    target.psfLl = null;
    target.psfTv = null;
    target.addressRl = null;
    target.couponLl = null;
    target.jiaTv = null;
    target.numberTv = null;
    target.jianTv = null;
    target.topayTv = null;
    target.sjpsAddressLl = null;
    target.callIv = null;
    target.shopaddressTv = null;
    target.ddzq_tv = null;
    target.priceTv = null;
    target.zqfwxyTv = null;
    target.backIv = null;
    target.backTv = null;
    target.rightTv = null;
    target.titleTv = null;
    target.yhjeTv = null;
    target.rightIv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.chooseAddressTipTv = null;
    target.nameTv = null;
    target.yhjeLl = null;
    target.couponTv = null;
    target.totalPriceTv = null;
    target.lin = null;
    target.goodsIv = null;
    target.goodsnameTv = null;
    target.goodsPriceTv = null;
    target.goodskuTv = null;
    target.shopnameTv = null;
    target.limitNumberTv = null;
    target.sjpsFg = null;
    target.ddzqFg = null;
    target.linTitle = null;
    // Clearing remarkEt and checkbox drops only the references; what the user typed or checked is
    // not saved by this binding.
    target.remarkEt = null;
    target.checkbox = null;
    target.chooseTimeFg = null;
    target.chooseTimeLl = null;
    target.ddzqTimeTv = null;
    target.lin_shop_address = null;
    target.tv_shop_address = null;
    target.ddzqAddressLl = null;
    target.titleFg = null;
    target.priceLl = null;
    target.goodsPriceLl = null;
    target.psfsLl = null;
    target.xdfyLl = null;
    target.xdfyTv = null;

    // Cleared last, so the check above fails on the next call.
    this.target = null;
  }
}
