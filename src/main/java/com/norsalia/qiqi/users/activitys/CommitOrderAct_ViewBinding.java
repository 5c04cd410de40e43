/*
 * Attaches each view field of a CommitOrderAct to the view with the matching id under a root view,
 * and later clears those fields. The constructor runs one lookup per field, in order, and writes
 * each result straight into the activity, so all fields are usable as soon as it returns. A
 * missing id, or a view of the wrong class, makes the lookup throw an exception that names the
 * field from its description string. unbind() sets the same fields back to null and then drops the
 * activity, so each binding can be unbound only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

/**
 * The type parameter lets the binding serve CommitOrderAct or any subclass of it. Because the
 * fields are written directly, they must be visible from this package.
 */
public class CommitOrderAct_ViewBinding<T extends CommitOrderAct> implements Unbinder {
  /**
   * The activity whose fields this binding fills. It becomes null after unbind(), which is how a
   * second unbind() is detected.
   */
  protected T target;

  /**
   * Every lookup here is required, so the layout under source must contain all of the ids below.
   * If a lookup fails part way through, the fields assigned before it stay set.
   */
  public CommitOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up as a plain View, so no class check is made for it; youhuiLine below is
    // handled the same way.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.goodsListRv = Utils.findRequiredViewAsType(source, R.id.goods_list_rv, "field 'goodsListRv'", RecyclerView.class);
    target.xiaojiPriceTv = Utils.findRequiredViewAsType(source, R.id.xiaoji_price_tv, "field 'xiaojiPriceTv'", TextView.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.youhuiInfoTv = Utils.findRequiredViewAsType(source, R.id.youhui_info_tv, "field 'youhuiInfoTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.foodPackPrice = Utils.findRequiredViewAsType(source, R.id.food_pack_price, "field 'foodPackPrice'", TextView.class);
    target.foodPackLayout = Utils.findRequiredViewAsType(source, R.id.food_pack_layout, "field 'foodPackLayout'", FrameLayout.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freight_layout, "field 'freightLayout'", FrameLayout.class);
    target.activityListRv = Utils.findRequiredViewAsType(source, R.id.activity_list_rv, "field 'activityListRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.youhuiLine = Utils.findRequiredView(source, R.id.youhui_line, "field 'youhuiLine'");
    // Some ids here are camelCase (useCouponLayout, shopCouponLayout, couponTv, balanceLayout,
    // scrollView), while most use underscores. Each id must match the layout resource exactly,
    // whatever the field is called.
    target.useCouponLayout = Utils.findRequiredViewAsType(source, R.id.useCouponLayout, "field 'useCouponLayout'", FrameLayout.class);
    target.shopCouponLayout = Utils.findRequiredViewAsType(source, R.id.shopCouponLayout, "field 'shopCouponLayout'", FrameLayout.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'couponTv'", TextView.class);
    target.commitTab = Utils.findRequiredViewAsType(source, R.id.commit_tab, "field 'commitTab'", CommonTabLayout.class);
    target.commitVp = Utils.findRequiredViewAsType(source, R.id.commit_vp, "field 'commitVp'", ViewPager.class);
    target.shopCouponTv = Utils.findRequiredViewAsType(source, R.id.shop_couponTv, "field 'shopCouponTv'", TextView.class);
    // The widget under balance_switch must be an android.widget.Switch or a subclass of it, or the
    // type check fails.
    target.balanceSwitch = Utils.findRequiredViewAsType(source, R.id.balance_switch, "field 'balanceSwitch'", Switch.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLayout, "field 'balanceLayout'", RelativeLayout.class);
    target.reward_price_tv = Utils.findRequiredViewAsType(source, R.id.reward_price_tv, "field 'reward_price_tv'", TextView.class);
    target.reward_tv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'reward_tv'", TextView.class);
    target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);
    target.notice_close_tv = Utils.findRequiredViewAsType(source, R.id.notice_close_tv, "field 'notice_close_tv'", TextView.class);
    target.notice_ll = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'notice_ll'", LinearLayout.class);
  }

  /**
   * Nulls every field that the constructor set, so the activity no longer holds its views. This
   * list must be kept in step with the constructor whenever a binding is added or removed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Copying the field to a local and checking it makes a second unbind() throw instead of
    // quietly writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.shopNameTv = null;
    target.goodsListRv = null;
    target.xiaojiPriceTv = null;
    target.remarksTv = null;
    target.remarksLayout = null;
    target.tipsTv = null;
    target.totalPriceTv = null;
    target.youhuiInfoTv = null;
    target.payTv = null;
    target.foodPackPrice = null;
    target.foodPackLayout = null;
    target.freightPrice = null;
    target.freightLayout = null;
    target.activityListRv = null;
    target.scrollView = null;
    target.youhuiLine = null;
    target.useCouponLayout = null;
    target.shopCouponLayout = null;
    target.couponTv = null;
    target.commitTab = null;
    target.commitVp = null;
    target.shopCouponTv = null;
    target.balanceSwitch = null;
    target.balanceTv = null;
    target.balanceLayout = null;
    target.reward_price_tv = null;
    target.reward_tv = null;
    target.notice_tv = null;
    target.notice_close_tv = null;
    target.notice_ll = null;

    // Clearing target last marks this binding as used, so any later unbind() fails the check
    // above.
    this.target = null;
  }
}
