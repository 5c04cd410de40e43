/*
 * Connects a DoorRecycleMainAct instance to the views of an inflated layout and later lets them go
 * again. The constructor looks up each view by resource id inside source and stores it in the
 * matching field of target. unbind nulls those same fields and then the target reference itself.
 * The constructor has to run first, and unbind works only once, because a second call finds target
 * already null and throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

public class DoorRecycleMainAct_ViewBinding<T extends DoorRecycleMainAct> implements Unbinder {
  /**
   * Holds the bound object from construction until unbind; null afterwards, which unbind treats as
   * its "already cleared" marker.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException when the id is
   * absent from source or the view found is not of the given class, and the quoted field name goes
   * into that message, so a layout missing any of these ids fails here rather than later.
   */
  public DoorRecycleMainAct_ViewBinding(T target, View source) {
    // Stored before the lookups; if one of them throws, no binding object reaches the caller, but
    // the fields assigned up to that point stay set on target.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, R.id.choose_type_tv, "field 'chooseTypeTv'", TextView.class);
    target.linPickupTime = Utils.findRequiredViewAsType(source, R.id.lin_pickup_time, "field 'linPickupTime'", LinearLayout.class);
    target.chooseWeightTv = Utils.findRequiredViewAsType(source, R.id.choose_weight_tv, "field 'chooseWeightTv'", TextView.class);
    target.chooseTimeTv = Utils.findRequiredViewAsType(source, R.id.choose_time_tv, "field 'chooseTimeTv'", TextView.class);
    target.chooseAddressTv = Utils.findRequiredViewAsType(source, R.id.choose_address_tv, "field 'chooseAddressTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    // The view under error_layout must be a DefineErrorLayout or a subclass of it, or the type
    // check in the lookup fails.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.choose_time_ll, "field 'chooseTimeLl'", LinearLayout.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.weightLl = Utils.findRequiredViewAsType(source, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
    target.textReceiveName = Utils.findRequiredViewAsType(source, R.id.text_receive_name, "field 'textReceiveName'", TextView.class);
    target.textReceivePhone = Utils.findRequiredViewAsType(source, R.id.text_receive_phone, "field 'textReceivePhone'", TextView.class);
    target.linReceiveInfo = Utils.findRequiredViewAsType(source, R.id.lin_receive_info, "field 'linReceiveInfo'", LinearLayout.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.priceRangeTv = Utils.findRequiredViewAsType(source, R.id.price_range_tv, "field 'priceRangeTv'", TextView.class);
    // Same rule for the banner: the view with this id must be a Banner from the youth banner
    // library.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing below both work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views so the view tree can be
    // garbage collected; code in the activity that reads these fields after unbind gets null.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.imgLogo = null;
    target.chooseTypeTv = null;
    target.linPickupTime = null;
    target.chooseWeightTv = null;
    target.chooseTimeTv = null;
    target.chooseAddressTv = null;
    target.checkbox = null;
    target.commitBtn = null;
    target.errorLayout = null;
    target.chooseTimeLl = null;
    target.addressLl = null;
    target.weightLl = null;
    target.textReceiveName = null;
    target.textReceivePhone = null;
    target.linReceiveInfo = null;
    target.phoneLl = null;
    target.priceRangeTv = null;
    target.banner = null;

    // Cleared last so a repeated unbind hits the check above instead of running through the fields
    // again.
    this.target = null;
  }
}
