/*
 * Links the views of a MyPublicAct to its fields. The constructor looks up each view by id under
 * the given root view and casts it to the field's type, and unbind clears those fields again. The
 * target reference is dropped on unbind, so each binding object can unbind only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class MyPublicAct_ViewBinding<T extends MyPublicAct> implements Unbinder {
  protected T target;

  public MyPublicAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field.
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.lin_Info = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'lin_Info'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rbQusongjian = Utils.findRequiredViewAsType(source, R.id.rb_qusongjian, "field 'rbQusongjian'", RadioButton.class);
    target.rbDaigou = Utils.findRequiredViewAsType(source, R.id.rb_daigou, "field 'rbDaigou'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's references are cleared; the views themselves are not changed.
    target.orderPager = null;
    target.errorLayout = null;
    target.lin_Info = null;
    target.backIv = null;
    target.rbQusongjian = null;
    target.rbDaigou = null;
    target.rg = null;

    this.target = null;
  }
}
