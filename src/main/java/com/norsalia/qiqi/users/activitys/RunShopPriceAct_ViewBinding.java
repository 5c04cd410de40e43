/*
 * Finds the four title-bar views and the price field of RunShopPriceAct by ID and assigns them to
 * its fields; the ID et_price fills the field et_Price. Each lookup throws an exception naming the
 * field if the view is missing or has another type.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RunShopPriceAct_ViewBinding<T extends RunShopPriceAct> implements Unbinder {
  protected T target;

  public RunShopPriceAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.et_Price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_Price'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.et_Price = null;

    // target is nulled last, so a repeated unbind fails the null check above instead of clearing
    // the fields twice.
    this.target = null;
  }
}
