/*
 * Assigns each view field of RunManageAddressAct by looking up its id under the given root view,
 * and clears them all again on unbind. All lookups happen once in the constructor; unbind nulls
 * every field and drops the target, so a second unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class RunManageAddressAct_ViewBinding<T extends RunManageAddressAct> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  protected T target;

  public RunManageAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is absent or the view is of another
    // type; the quoted text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is a plain View, so no type check is needed.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.addressListLayout = Utils.findRequiredViewAsType(source, R.id.address_list_layout, "field 'addressListLayout'", LinearLayout.class);
    target.outRangeAddressLayout = Utils.findRequiredViewAsType(source, R.id.out_range_address_layout, "field 'outRangeAddressLayout'", LinearLayout.class);
    target.outRangeLayout = Utils.findRequiredViewAsType(source, R.id.out_range_layout, "field 'outRangeLayout'", LinearLayout.class);
    target.addressSv = Utils.findRequiredViewAsType(source, R.id.address_sv, "field 'addressSv'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.addAddressBtn = Utils.findRequiredViewAsType(source, R.id.add_address_btn, "field 'addAddressBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.addressListLayout = null;
    target.outRangeAddressLayout = null;
    target.outRangeLayout = null;
    target.addressSv = null;
    target.errorLayout = null;
    target.addAddressBtn = null;

    // Dropping the reference keeps the binding from holding the activity after unbind.
    this.target = null;
  }
}
