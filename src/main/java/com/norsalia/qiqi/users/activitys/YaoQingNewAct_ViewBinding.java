/*
 * Connects YaoQingNewAct's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under source and stores the result in the matching field
 * of target; unbind sets every one of those fields to null and then drops target itself. The two
 * steps are meant to run once each, in that order, since a second unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * The type bound accepts YaoQingNewAct or a subclass; the fields it writes are package-private, so
 * this class must stay in the same package.
 */
public class YaoQingNewAct_ViewBinding<T extends YaoQingNewAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Construction fails part-way if any id is missing under source or has the wrong view type, so
   * the layout must contain all thirty-one ids.
   */
  public YaoQingNewAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class, using the
    // quoted field description in the error when either step fails.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is typed as plain View, so it is looked up without a cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.copyTv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'copyTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.returnJifenTv = Utils.findRequiredViewAsType(source, R.id.return_jifen_tv, "field 'returnJifenTv'", TextView.class);
    // The ids of these rows match the cases in YaoQingNewAct.widgetClick that handle their clicks.
    target.sendIntegralLl = Utils.findRequiredViewAsType(source, R.id.send_integral_ll, "field 'sendIntegralLl'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parentLl'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.returnMoneyTv = Utils.findRequiredViewAsType(source, R.id.return_money_tv, "field 'returnMoneyTv'", TextView.class);
    target.clickTv1 = Utils.findRequiredViewAsType(source, R.id.click_tv1, "field 'clickTv1'", TextView.class);
    target.clickTv2 = Utils.findRequiredViewAsType(source, R.id.click_tv2, "field 'clickTv2'", TextView.class);
    target.clickTv3 = Utils.findRequiredViewAsType(source, R.id.click_tv3, "field 'clickTv3'", TextView.class);
    target.clickTv4 = Utils.findRequiredViewAsType(source, R.id.click_tv4, "field 'clickTv4'", TextView.class);
    // This TextView receives the invite code from setShareInfo once the query succeeds.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    target.sendCouponLl = Utils.findRequiredViewAsType(source, R.id.send_coupon_ll, "field 'sendCouponLl'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments any code in the activity that still reaches these fields, such as a
    // reply arriving later, would get a NullPointerException.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.jifenTv = null;
    target.ruleTv = null;
    target.copyTv = null;
    target.shareLl = null;
    target.linTitle = null;
    target.returnJifenTv = null;
    target.sendIntegralLl = null;
    target.ll3 = null;
    target.ll4 = null;
    target.parentLl = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.returnMoneyTv = null;
    target.clickTv1 = null;
    target.clickTv2 = null;
    target.clickTv3 = null;
    target.clickTv4 = null;
    target.inviteCode = null;
    target.sendCouponLl = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;

    // Clearing target is what makes the check above reject a later unbind.
    this.target = null;
  }
}
