/*
 * Binds the views of AddressListAct for Butter Knife. The constructor looks up each required view
 * in the source hierarchy by id and assigns it to the matching field of the target, and unbind
 * clears those fields again. Binding needs the layout to be inflated first, and unbind may run
 * only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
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

public class AddressListAct_ViewBinding<T extends AddressListAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // its view has another type, so the layout must keep every one of these ids.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addressListLayout = Utils.findRequiredViewAsType(source, R.id.address_list_layout, "field 'addressListLayout'", LinearLayout.class);
    target.outRangeAddressLayout = Utils.findRequiredViewAsType(source, R.id.out_range_address_layout, "field 'outRangeAddressLayout'", LinearLayout.class);
    target.addressSv = Utils.findRequiredViewAsType(source, R.id.address_sv, "field 'addressSv'", ScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.addAddressBtn = Utils.findRequiredViewAsType(source, R.id.add_address_btn, "field 'addAddressBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.outRangeLayout = Utils.findRequiredViewAsType(source, R.id.out_range_layout, "field 'outRangeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's view tree be collected even if the activity object is
    // still referenced.
    target.backIv = null;
    target.titleTv = null;
    target.addressListLayout = null;
    target.outRangeAddressLayout = null;
    target.addressSv = null;
    target.errorLayout = null;
    target.addAddressBtn = null;
    target.backTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.outRangeLayout = null;

    this.target = null;
  }
}
