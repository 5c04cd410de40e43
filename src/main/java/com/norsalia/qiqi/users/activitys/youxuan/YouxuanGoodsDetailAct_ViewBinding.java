/*
 * The constructor resolves each id under the given root, checks the view's class and writes the
 * view into the matching activity field. unbind writes null into the same fields and then forgets
 * the activity. The two methods share only the target reference, and whether it is null marks
 * whether the binding is still live, so unbind must follow construction and can succeed once.
 * Every id here must exist in the layout, or construction throws partway through.
 */
package com.norsalia.qiqi.users.activitys.youxuan;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of act_youxuan_goods_detail into the fields of a YouxuanGoodsDetailAct; the
 * clicks are set by the activity itself.
 */
public class YouxuanGoodsDetailAct_ViewBinding<T extends YouxuanGoodsDetailAct> implements Unbinder {
  /**
   * Live activity reference; null once unbind has run.
   */
  protected T target;

  /**
   * source must contain every id below. Each lookup throws IllegalStateException naming the quoted
   * field when an id is missing or the view's class does not match the class argument.
   */
  public YouxuanGoodsDetailAct_ViewBinding(T target, View source) {
    // Stored before the lookups, so a failed lookup leaves earlier fields assigned while returning
    // no binding to the caller.
    this.target = target;

    // Each lookup is independent of the others, so their order changes no result. A new field can
    // go anywhere here as long as unbind also nulls it.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.qiTv = Utils.findRequiredViewAsType(source, R.id.qi_tv, "field 'qiTv'", TextView.class);
    target.groupbuyPriceTv = Utils.findRequiredViewAsType(source, R.id.groupbuy_price_tv, "field 'groupbuyPriceTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.single_price_tv, "field 'singlePriceTv'", TextView.class);
    target.goodsTipTv = Utils.findRequiredViewAsType(source, R.id.goods_tip_tv, "field 'goodsTipTv'", TextView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.goodsnumTv = Utils.findRequiredViewAsType(source, R.id.goodsnum_tv, "field 'goodsnumTv'", TextView.class);
    target.shopSaleNumTv = Utils.findRequiredViewAsType(source, R.id.shop_sale_num_tv, "field 'shopSaleNumTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.groupNumTv = Utils.findRequiredViewAsType(source, R.id.group_num_tv, "field 'groupNumTv'", TextView.class);
    target.rewardAmountTv = Utils.findRequiredViewAsType(source, R.id.reward_amount_tv, "field 'rewardAmountTv'", TextView.class);
    target.seeAllCommentTv = Utils.findRequiredViewAsType(source, R.id.see_all_comment_tv, "field 'seeAllCommentTv'", TextView.class);
    target.seeallGroupTv = Utils.findRequiredViewAsType(source, R.id.seeall_group_tv, "field 'seeallGroupTv'", TextView.class);
    // Unlike the shop detail binding, which reads wmSalenumTv from wm_goodsnum_tv, this one reads
    // it from wm_salenum_tv, so the two layouts name that view differently.
    target.tgSalenumTv = Utils.findRequiredViewAsType(source, R.id.tg_salenum_tv, "field 'tgSalenumTv'", TextView.class);
    target.wmSalenumTv = Utils.findRequiredViewAsType(source, R.id.wm_salenum_tv, "field 'wmSalenumTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.gotoShopTv = Utils.findRequiredViewAsType(source, R.id.goto_shop_tv, "field 'gotoShopTv'", TextView.class);
    target.groupBuyTipTv = Utils.findRequiredViewAsType(source, R.id.group_buy_tip_tv, "field 'groupBuyTipTv'", TextView.class);
    target.yhTitleTv = Utils.findRequiredViewAsType(source, R.id.yh_title_tv, "field 'yhTitleTv'", TextView.class);
    // These containers are requested as LinearLayout, so the layout elements must be LinearLayout
    // or a subclass; any other container class makes construction throw here.
    target.tgLl = Utils.findRequiredViewAsType(source, R.id.tg_ll, "field 'tgLl'", LinearLayout.class);
    target.wmLl = Utils.findRequiredViewAsType(source, R.id.wm_ll, "field 'wmLl'", LinearLayout.class);
    target.tgLl1 = Utils.findRequiredViewAsType(source, R.id.tg_ll1, "field 'tgLl1'", LinearLayout.class);
    target.wmLl1 = Utils.findRequiredViewAsType(source, R.id.wm_ll1, "field 'wmLl1'", LinearLayout.class);
    target.tgActIvLl = Utils.findRequiredViewAsType(source, R.id.tg_act_iv_ll, "field 'tgActIvLl'", LinearLayout.class);
    target.wmActIvLl = Utils.findRequiredViewAsType(source, R.id.wm_act_iv_ll, "field 'wmActIvLl'", LinearLayout.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.rulesLl = Utils.findRequiredViewAsType(source, R.id.rules_ll, "field 'rulesLl'", LinearLayout.class);
    target.shopRecommendLl = Utils.findRequiredViewAsType(source, R.id.shop_recommend_ll, "field 'shopRecommendLl'", LinearLayout.class);
    target.zzpLl = Utils.findRequiredViewAsType(source, R.id.zzp_ll, "field 'zzpLl'", LinearLayout.class);
    // Requested as the Banner widget class, so the layout must declare that class or a subclass of
    // it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.shopheadIv = Utils.findRequiredViewAsType(source, R.id.shophead_iv, "field 'shopheadIv'", ImageView.class);
    target.wmActIv = Utils.findRequiredViewAsType(source, R.id.wm_act_iv, "field 'wmActIv'", ImageView.class);
    target.tgActIv = Utils.findRequiredViewAsType(source, R.id.tg_act_iv, "field 'tgActIv'", ImageView.class);
    target.shareCloseIv = Utils.findRequiredViewAsType(source, R.id.share_close_iv, "field 'shareCloseIv'", ImageView.class);
    target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.indTv = Utils.findRequiredViewAsType(source, R.id.ind_tv, "field 'indTv'", TextView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.no_comment_tv, "field 'noCommentTv'", TextView.class);
    target.openGroupTv = Utils.findRequiredViewAsType(source, R.id.open_group_tv, "field 'openGroupTv'", TextView.class);
    target.singleBuyTipTv = Utils.findRequiredViewAsType(source, R.id.single_buy_tip_tv, "field 'singleBuyTipTv'", TextView.class);
    // Both RecyclerViews are only stored; this binding sets no adapter or layout manager on them.
    target.pingjiaRv = Utils.findRequiredViewAsType(source, R.id.pingjia_rv, "field 'pingjiaRv'", RecyclerView.class);
    target.zzpRv = Utils.findRequiredViewAsType(source, R.id.zzp_rv, "field 'zzpRv'", RecyclerView.class);
    target.rewardLl = Utils.findRequiredViewAsType(source, R.id.reward_ll, "field 'rewardLl'", LinearLayout.class);
    // The field name has no type suffix; its type comes from the class argument, LinearLayout,
    // while the similarly named supportOwnerFreeFg below is taken as plain View.
    target.supportOwnerFree = Utils.findRequiredViewAsType(source, R.id.support_owner_free, "field 'supportOwnerFree'", LinearLayout.class);
    target.mostIntegralLl = Utils.findRequiredViewAsType(source, R.id.most_integral_ll, "field 'mostIntegralLl'", LinearLayout.class);
    target.jdggLl = Utils.findRequiredViewAsType(source, R.id.jdgg_ll, "field 'jdggLl'", LinearLayout.class);
    target.yqhyptLl = Utils.findRequiredViewAsType(source, R.id.yqhypt_ll, "field 'yqhyptLl'", LinearLayout.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.ysqLl = Utils.findRequiredViewAsType(source, R.id.ysq_ll, "field 'ysqLl'", LinearLayout.class);
    target.entranceLl = Utils.findRequiredViewAsType(source, R.id.entrance_ll, "field 'entranceLl'", LinearLayout.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    // Field and id share the spelling firsr, so renaming one means renaming the other, along with
    // the matching clear in unbind.
    target.firsrCouponLl = Utils.findRequiredViewAsType(source, R.id.firsr_coupon_ll, "field 'firsrCouponLl'", LinearLayout.class);
    target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    target.countdownLl = Utils.findRequiredViewAsType(source, R.id.countdown_ll, "field 'countdownLl'", LinearLayout.class);
    target.dispatchPriceLl = Utils.findRequiredViewAsType(source, R.id.dispatch_price_ll, "field 'dispatchPriceLl'", LinearLayout.class);
    target.discountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'discountLl'", LinearLayout.class);
    // pintuanBuyTv is requested as LinearLayout, not TextView, so the view with id pintuan_buy_tv
    // must be a LinearLayout. Declaring the field as TextView would fail the class check.
    target.pintuanBuyTv = Utils.findRequiredViewAsType(source, R.id.pintuan_buy_tv, "field 'pintuanBuyTv'", LinearLayout.class);
    target.singleBuyLl = Utils.findRequiredViewAsType(source, R.id.single_buy_ll, "field 'singleBuyLl'", LinearLayout.class);
    // Passing View.class accepts any view, which gives the same result as the untyped lookup the
    // shop detail binding uses for entranceFg.
    target.entranceFg = Utils.findRequiredViewAsType(source, R.id.entrance_fg, "field 'entranceFg'", View.class);
    // countDownFg is capitalised differently from countdownLl and countdownTimeTv; each field
    // matches its own id exactly, so the spellings cannot be unified on one side only.
    target.countDownFg = Utils.findRequiredViewAsType(source, R.id.count_down_fg, "field 'countDownFg'", View.class);
    target.supportOwnerFreeFg = Utils.findRequiredViewAsType(source, R.id.support_owner_free_fg, "field 'supportOwnerFreeFg'", View.class);
    // CountTimerTextView is the app's own view class from its ui package, so the layout must
    // declare that exact class or a subclass for the check to pass.
    target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'countdownTimeTv'", CountTimerTextView.class);
    target.mostIntegralTv = Utils.findRequiredViewAsType(source, R.id.most_integral_tv, "field 'mostIntegralTv'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.couponNumTv = Utils.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'couponNumTv'", TextView.class);
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.serviceContentTv = Utils.findRequiredViewAsType(source, R.id.service_content_tv, "field 'serviceContentTv'", TextView.class);
    target.dispatchPriceTv = Utils.findRequiredViewAsType(source, R.id.dispatch_price_tv, "field 'dispatchPriceTv'", TextView.class);
    // DefineErrorLayout is likewise an app ui class and is checked the same way.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    // Requested as the support NestedScrollView, so the layout must use that class and not the
    // framework ScrollView.
    target.nsc = Utils.findRequiredViewAsType(source, R.id.nsc, "field 'nsc'", NestedScrollView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    // tabLl is typed CommonTabLayout despite its Ll suffix. It and recommendVp are stored
    // separately, and nothing here links the tabs to the pager.
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", CommonTabLayout.class);
    target.recommendVp = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'recommendVp'", ViewPager.class);
  }

  /**
   * Releases the bindings; callable once per constructed binding.
   */
  @Override
  public void unbind() {
    // Local copy used for the check and for every clear below.
    T target = this.target;
    // Throws on a second call, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set back to null, in the same order. A field
    // added above without a line here would keep its view after unbind.
    target.titleTv = null;
    target.saleNumTv = null;
    target.goodsnameTv = null;
    target.priceTv = null;
    target.qiTv = null;
    target.groupbuyPriceTv = null;
    target.singlePriceTv = null;
    target.goodsTipTv = null;
    target.shopnameTv = null;
    target.goodsnumTv = null;
    target.shopSaleNumTv = null;
    target.shopAddressTv = null;
    target.groupNumTv = null;
    target.rewardAmountTv = null;
    target.seeAllCommentTv = null;
    target.seeallGroupTv = null;
    target.tgSalenumTv = null;
    target.wmSalenumTv = null;
    target.commentNumTv = null;
    target.gotoShopTv = null;
    target.groupBuyTipTv = null;
    target.yhTitleTv = null;
    target.tgLl = null;
    target.wmLl = null;
    target.tgLl1 = null;
    target.wmLl1 = null;
    target.tgActIvLl = null;
    target.wmActIvLl = null;
    target.descLl = null;
    target.commentLl = null;
    target.rulesLl = null;
    target.shopRecommendLl = null;
    target.zzpLl = null;
    // Only field references are cleared: no method is called on the Banner, the countdown view or
    // any RecyclerView, so anything they are running is not stopped here.
    target.banner = null;
    target.backIv = null;
    target.shopheadIv = null;
    target.wmActIv = null;
    target.tgActIv = null;
    target.shareCloseIv = null;
    target.operateIv = null;
    target.callIv = null;
    target.collectIv = null;
    target.indTv = null;
    target.noCommentTv = null;
    target.openGroupTv = null;
    target.singleBuyTipTv = null;
    target.pingjiaRv = null;
    target.zzpRv = null;
    target.rewardLl = null;
    target.supportOwnerFree = null;
    target.mostIntegralLl = null;
    target.jdggLl = null;
    target.yqhyptLl = null;
    target.couponLl = null;
    target.ysqLl = null;
    target.entranceLl = null;
    target.shareLl = null;
    target.firsrCouponLl = null;
    target.serviceLl = null;
    target.countdownLl = null;
    target.dispatchPriceLl = null;
    target.discountLl = null;
    target.pintuanBuyTv = null;
    target.singleBuyLl = null;
    target.entranceFg = null;
    target.countDownFg = null;
    target.supportOwnerFreeFg = null;
    target.countdownTimeTv = null;
    target.mostIntegralTv = null;
    target.shareTv = null;
    target.couponNumTv = null;
    target.couponNameTv = null;
    target.serviceContentTv = null;
    target.dispatchPriceTv = null;
    target.errorLayout = null;
    target.nsc = null;
    target.mainLl = null;
    target.tabLl = null;
    target.recommendVp = null;

    // Cleared last so a repeat call fails the check; the activity now holds null in every bound
    // field.
    this.target = null;
  }
}
