/*
 * Binds the twelve views of WOrderPayAct's payment screen by id into its fields and clears them in
 * unbind. A lookup throws, naming the field, if its view is missing or of another type than given,
 * so the layout must keep every id and its class. After unbind the binding is spent and a second
 * call throws.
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
import com.norsalia.qiqi.users.ui.CountTimerTextView;

public class WOrderPayAct_ViewBinding<T extends WOrderPayAct> implements Unbinder {
  protected T target;

  public WOrderPayAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // lesstimeTv must be the app's CountTimerTextView, not a plain TextView, or this lookup fails.
    target.lesstimeTv = Utils.findRequiredViewAsType(source, R.id.lesstime_tv, "field 'lesstimeTv'", CountTimerTextView.class);
    target.mealNameTv = Utils.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    // The field tv_Order_Code differs in case from the id tv_order_code; the quoted description
    // follows the field name, since that is what the error message reports.
    target.tv_Order_Code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_Order_Code'", TextView.class);
    // The four payment RadioButtons and their RadioGroup are bound as separate fields, so each can
    // be read or checked on its own.
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", RadioButton.class);
    target.huabeiCb = Utils.findRequiredViewAsType(source, R.id.huabei_cb, "field 'huabeiCb'", RadioButton.class);
    target.weixinCb = Utils.findRequiredViewAsType(source, R.id.weixin_cb, "field 'weixinCb'", RadioButton.class);
    target.qianbaoCb = Utils.findRequiredViewAsType(source, R.id.qianbao_cb, "field 'qianbaoCb'", RadioButton.class);
    target.paymethodRg = Utils.findRequiredViewAsType(source, R.id.paymethod_rg, "field 'paymethodRg'", RadioGroup.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.lesstimeTv = null;
    target.mealNameTv = null;
    target.orderPrice = null;
    target.tv_Order_Code = null;
    target.alipayCb = null;
    target.huabeiCb = null;
    target.weixinCb = null;
    target.qianbaoCb = null;
    target.paymethodRg = null;
    target.sureBtn = null;

    this.target = null;
  }
}
