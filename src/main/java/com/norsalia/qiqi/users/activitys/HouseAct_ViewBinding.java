/*
 * Binds HouseAct's seven view fields to the views of its layout by id, and clears them again in
 * unbind. The constructor must run before HouseAct touches any of these fields.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.youth.banner.Banner;

public class HouseAct_ViewBinding<T extends HouseAct> implements Unbinder {
  protected T target;

  public HouseAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. Note that rbSell is
    // bound to rb_qusongjian and rbRent to rb_daigou.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rbSell = Utils.findRequiredViewAsType(source, R.id.rb_qusongjian, "field 'rbSell'", RadioButton.class);
    target.rbRent = Utils.findRequiredViewAsType(source, R.id.rb_daigou, "field 'rbRent'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.houseVp = Utils.findRequiredViewAsType(source, R.id.house_vp, "field 'houseVp'", ViewPager.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views after unbind.
    target.backIv = null;
    target.rbSell = null;
    target.rbRent = null;
    target.rg = null;
    target.houseVp = null;
    target.rightIv = null;
    target.banner = null;

    this.target = null;
  }
}
