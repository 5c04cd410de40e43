/*
 * Fills the twenty-seven view fields of BargainGroupOrderSubmitAct from the inflated layout, and
 * clears the same fields in unbind before dropping the activity. The constructor has to run before
 * the activity uses any of these fields, and unbind can run only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class BargainGroupOrderSubmitAct_ViewBinding<T extends BargainGroupOrderSubmitAct> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: if an id is missing from source, or the view under it is not the
   * listed class, construction fails with an exception naming that field, so layout edits must
   * keep all twenty-seven ids and their types.
   */
  public BargainGroupOrderSubmitAct_ViewBinding(T target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    // user_head_iv must be a RoundedImageView and rel_submit a RelativeLayout; the other fields
    // are standard widgets, and a field's declared type has to match the class given here.
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.shop_call_iv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shop_call_iv'", ImageView.class);
    target.lin_shop = Utils.findRequiredViewAsType(source, R.id.lin_shop, "field 'lin_shop'", LinearLayout.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount_price1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price1, "field 'tv_discount_price1'", TextView.class);
    target.lin_discount_info = Utils.findRequiredViewAsType(source, R.id.lin_discount_info, "field 'lin_discount_info'", LinearLayout.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.lin_yh_price = Utils.findRequiredViewAsType(source, R.id.lin_yh_price, "field 'lin_yh_price'", LinearLayout.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.lin_name = Utils.findRequiredViewAsType(source, R.id.lin_name, "field 'lin_name'", LinearLayout.class);
    // tv_phone and tv_cnee_name are bound separately from the editable et_phone and et_name fields
    // above, each under its own id.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_cnee_name = Utils.findRequiredViewAsType(source, R.id.tv_cnee_name, "field 'tv_cnee_name'", TextView.class);
    target.rel_submit = Utils.findRequiredViewAsType(source, R.id.rel_submit, "field 'rel_submit'", RelativeLayout.class);
    target.img_pay_weixin = Utils.findRequiredViewAsType(source, R.id.img_pay_weixin, "field 'img_pay_weixin'", ImageView.class);
    target.img_pay_zfb = Utils.findRequiredViewAsType(source, R.id.img_pay_zfb, "field 'img_pay_zfb'", ImageView.class);
    target.lin_pay_weixin = Utils.findRequiredViewAsType(source, R.id.lin_pay_weixin, "field 'lin_pay_weixin'", LinearLayout.class);
    target.lin_pay_zfb = Utils.findRequiredViewAsType(source, R.id.lin_pay_zfb, "field 'lin_pay_zfb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: the first call clears target, and a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor field for field; when a view is added, keep both lists in step, or
    // the activity keeps holding that view after unbind.
    target.back_iv = null;
    target.user_head_iv = null;
    target.et_phone = null;
    target.et_name = null;
    target.back_tv = null;
    target.title_tv = null;
    target.tv_goods_price = null;
    target.tv_pay_price = null;
    target.tv_address = null;
    target.shop_call_iv = null;
    target.lin_shop = null;
    target.tv_shopname = null;
    target.tv_goods = null;
    target.tv_price = null;
    target.tv_discount_price1 = null;
    target.lin_discount_info = null;
    target.tv_discount_price = null;
    target.lin_yh_price = null;
    target.lin_phone = null;
    target.lin_name = null;
    target.tv_phone = null;
    target.tv_cnee_name = null;
    target.rel_submit = null;
    target.img_pay_weixin = null;
    target.img_pay_zfb = null;
    target.lin_pay_weixin = null;
    target.lin_pay_zfb = null;

    // Releasing target lets the activity be collected.
    this.target = null;
  }
}
