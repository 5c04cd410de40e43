/*
 * Looks up each MyCouponAct view field by id in the given source view and stores it on the target;
 * unbind clears them again. findRequiredViewAsType and findRequiredView are ButterKnife helpers
 * that fail when a required view is missing, naming the field from the quoted description.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class MyCouponAct_ViewBinding<T extends MyCouponAct> implements Unbinder {
  protected T target;

  /**
   * All fields are set here, so the activity's views are usable as soon as this object exists.
   * titleFg uses findRequiredView because the field is a plain View.
   */
  public MyCouponAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
    target.dhTv = Utils.findRequiredViewAsType(source, R.id.dh_tv, "field 'dhTv'", TextView.class);
    target.dhmEt = Utils.findRequiredViewAsType(source, R.id.dhm_et, "field 'dhmEt'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadTv = Utils.findRequiredViewAsType(source, R.id.load_tv, "field 'loadTv'", TextView.class);
    target.fgTv = Utils.findRequiredViewAsType(source, R.id.fg_tv, "field 'fgTv'", TextView.class);
    target.showHisTv = Utils.findRequiredViewAsType(source, R.id.show_his_tv, "field 'showHisTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.couponRv = null;
    target.dhTv = null;
    target.dhmEt = null;
    target.refreshLayout = null;
    target.loadTv = null;
    target.fgTv = null;
    target.showHisTv = null;

    // Dropping the target reference makes any later unbind call fail the check above.
    this.target = null;
  }
}
