/*
 * Binds the sixteen view fields of IssueHouseRentAct to the views of its layout and clears them on
 * unbind. Each lookup is required and type-checked, so the layout must offer every listed id with
 * a compatible class. unbind nulls the fields in the same order and then target, after which
 * another unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DecimalEditText;

public class IssueHouseRentAct_ViewBinding<T extends IssueHouseRentAct> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind reads it first to detect a repeat call.
   */
  protected T target;

  public IssueHouseRentAct_ViewBinding(T target, View source) {
    this.target = target;

    // Views are assigned straight into the target's fields, which therefore cannot be private.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.address_ll = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'address_ll'", LinearLayout.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.choose_hall_ll = Utils.findRequiredViewAsType(source, R.id.choose_hall_ll, "field 'choose_hall_ll'", LinearLayout.class);
    target.hall_tv = Utils.findRequiredViewAsType(source, R.id.hall_tv, "field 'hall_tv'", TextView.class);
    target.choose_lift_ll = Utils.findRequiredViewAsType(source, R.id.choose_lift_ll, "field 'choose_lift_ll'", LinearLayout.class);
    target.lift_tv = Utils.findRequiredViewAsType(source, R.id.lift_tv, "field 'lift_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.sx_rv = Utils.findRequiredViewAsType(source, R.id.sx_rv, "field 'sx_rv'", RecyclerView.class);
    // houseImgRv is bound from house_img_rv; the field name, not the id, appears in the error
    // text.
    target.houseImgRv = Utils.findRequiredViewAsType(source, R.id.house_img_rv, "field 'houseImgRv'", RecyclerView.class);
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", Button.class);
    // price_et and area_et are required to be the project's DecimalEditText, so a view of another
    // class at these ids fails the type check.
    target.price_et = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'price_et'", DecimalEditText.class);
    target.area_et = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'area_et'", DecimalEditText.class);
    target.desc_et = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'desc_et'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws once the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.address_ll = null;
    target.address_tv = null;
    target.choose_hall_ll = null;
    target.hall_tv = null;
    target.choose_lift_ll = null;
    target.lift_tv = null;
    target.phone_et = null;
    target.sx_rv = null;
    target.houseImgRv = null;
    target.commit_btn = null;
    target.price_et = null;
    target.area_et = null;
    target.desc_et = null;

    // Releases the activity, so this binder keeps no reference to it.
    this.target = null;
  }
}
