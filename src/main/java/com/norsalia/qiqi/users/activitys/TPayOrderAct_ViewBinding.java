/*
 * Fills the pay-order activity's ten view fields from the views with matching ids under a root
 * view, and nulls them again on unbind; each lookup throws if its id is missing or holds another
 * view type.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TPayOrderAct_ViewBinding<T extends TPayOrderAct> implements Unbinder {
  protected T target;

  public TPayOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    // backIv and sureBtn become click targets in TPayOrderAct, so their ids must match the ones
    // tested in its widgetClick.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mealNameTv = Utils.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
    target.mealDescTv = Utils.findRequiredViewAsType(source, R.id.meal_desc_tv, "field 'mealDescTv'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", RadioButton.class);
    target.huabeiCb = Utils.findRequiredViewAsType(source, R.id.huabei_cb, "field 'huabeiCb'", RadioButton.class);
    target.weixinCb = Utils.findRequiredViewAsType(source, R.id.weixin_cb, "field 'weixinCb'", RadioButton.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    // paymethodRg must be bound here because initView attaches its change listener, and the three
    // radio buttons are read through isChecked when paying.
    target.paymethodRg = Utils.findRequiredViewAsType(source, R.id.paymethod_rg, "field 'paymethodRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is allowed once; a cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.mealNameTv = null;
    target.mealDescTv = null;
    target.orderPrice = null;
    target.alipayCb = null;
    target.huabeiCb = null;
    target.weixinCb = null;
    target.sureBtn = null;
    target.paymethodRg = null;
  }
}
