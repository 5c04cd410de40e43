/*
 * Wires the goods-detail screen's views into fields of a TGoodDetailAct (or a subclass). The
 * constructor fetches 56 views by id from the given root and stores them on the target. unbind()
 * sets the same 56 fields back to null and then releases the target. The two methods must stay in
 * step: a field added to the constructor needs a matching null in unbind(), or its view outlives
 * the binding. unbind() may run only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.HoveringScrollview;

/**
 * The type parameter lets this binding serve subclasses of TGoodDetailAct too. target is kept so
 * that unbind() can reach the fields it filled.
 */
public class TGoodDetailAct_ViewBinding<T extends TGoodDetailAct> implements Unbinder {
  protected T target;

  /**
   * Lookups run in a fixed order. The first missing id or wrong view type throws
   * IllegalStateException, with the quoted field text in the message, and leaves every later field
   * unset.
   */
  public TGoodDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
    // cashLine and appriseLine (below) are taken as plain Views, so their layout elements may be
    // of any type.
    target.cashLine = Utils.findRequiredView(source, R.id.cash_line, "field 'cashLine'");
    target.taocanLl = Utils.findRequiredViewAsType(source, R.id.taocan_ll, "field 'taocanLl'", LinearLayout.class);
    target.cashLl = Utils.findRequiredViewAsType(source, R.id.cash_ll, "field 'cashLl'", LinearLayout.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
    target.mealTv = Utils.findRequiredViewAsType(source, R.id.meal_tv, "field 'mealTv'", TextView.class);
    // The id and field names differ here: appriseRecyclerView comes from personExplain. A layout
    // edit has to keep that id, or this lookup throws.
    target.appriseRecyclerView = Utils.findRequiredViewAsType(source, R.id.personExplain, "field 'appriseRecyclerView'", RecyclerView.class);
    // Three separate RatingBar fields are bound, from apprise_ratingBar, rating_bar1 and
    // rating_bar. All three use the hedgehog library's RatingBar, not the platform widget, so the
    // layout must use that class too.
    target.appriseRatingBar = Utils.findRequiredViewAsType(source, R.id.apprise_ratingBar, "field 'appriseRatingBar'", RatingBar.class);
    target.appriseNumTv = Utils.findRequiredViewAsType(source, R.id.apprise_num_tv, "field 'appriseNumTv'", TextView.class);
    target.appriseLine = Utils.findRequiredView(source, R.id.apprise_line, "field 'appriseLine'");
    target.appriseLl = Utils.findRequiredViewAsType(source, R.id.apprise_ll, "field 'appriseLl'", LinearLayout.class);
    target.viewAllLl = Utils.findRequiredViewAsType(source, R.id.view_all_ll, "field 'viewAllLl'", LinearLayout.class);
    // Several RecyclerView fields read ids with other names: mealRecyclerView from
    // taocan_recycle_view, taocanRecyclerView from taocan_desc_rv, and cashDescRecyclerView from
    // cashdesc_recycle_view. Keep these pairings when renaming either side.
    target.mealRecyclerView = Utils.findRequiredViewAsType(source, R.id.taocan_recycle_view, "field 'mealRecyclerView'", RecyclerView.class);
    target.cashRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_recycle_view, "field 'cashRecyclerView'", RecyclerView.class);
    target.cashDescRecyclerView = Utils.findRequiredViewAsType(source, R.id.cashdesc_recycle_view, "field 'cashDescRecyclerView'", RecyclerView.class);
    target.taocanRecyclerView = Utils.findRequiredViewAsType(source, R.id.taocan_desc_rv, "field 'taocanRecyclerView'", RecyclerView.class);
    target.mealPicLl = Utils.findRequiredViewAsType(source, R.id.mealpicll, "field 'mealPicLl'", LinearLayout.class);
    target.goodPicLl = Utils.findRequiredViewAsType(source, R.id.good_pic_ll, "field 'goodPicLl'", LinearLayout.class);
    target.goodPicIv = Utils.findRequiredViewAsType(source, R.id.good_pic_iv, "field 'goodPicIv'", ImageView.class);
    target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.shopscore_tv, "field 'shopScoreTv'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'ratingBar1'", RatingBar.class);
    target.otherGroup = Utils.findRequiredViewAsType(source, R.id.other_group, "field 'otherGroup'", LinearLayout.class);
    target.taocanDescLl = Utils.findRequiredViewAsType(source, R.id.taocan_desc_content_ll, "field 'taocanDescLl'", LinearLayout.class);
    target.discountContentLl = Utils.findRequiredViewAsType(source, R.id.discount_content_ll, "field 'discountContentLl'", LinearLayout.class);
    // Several views come in pairs, each read from its own id: priceTv/priceTv1,
    // oldPriceTv/oldPriceTv1, and buyBtn/buyBtn1 below. Both copies of each pair must therefore
    // exist in the layout at the same time.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'priceTv1'", TextView.class);
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.oldPriceTv1 = Utils.findRequiredViewAsType(source, R.id.old_price_tv1, "field 'oldPriceTv1'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    // hoveringScrollview must be the app's own HoveringScrollview class in the layout; a plain
    // ScrollView under that id fails the type check.
    target.hoveringScrollview = Utils.findRequiredViewAsType(source, R.id.hoveringScrollview, "field 'hoveringScrollview'", HoveringScrollview.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", FrameLayout.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopCallIv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shopCallIv'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
    target.buyBtn1 = Utils.findRequiredViewAsType(source, R.id.buy_btn1, "field 'buyBtn1'", Button.class);
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", FrameLayout.class);
    // errorLayout and errorLayout1 are two distinct DefineErrorLayout instances, read from
    // separate ids.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout1 = Utils.findRequiredViewAsType(source, R.id.error_layout1, "field 'errorLayout1'", DefineErrorLayout.class);
    target.hoveringLayout = Utils.findRequiredViewAsType(source, R.id.hoveringLayout, "field 'hoveringLayout'", LinearLayout.class);
    target.hoveringLayout1 = Utils.findRequiredViewAsType(source, R.id.hoveringLayout1, "field 'hoveringLayout1'", LinearLayout.class);
    // saleTopTv reads the lower-case saletoptv id, while saleBottomTv reads the camel-case
    // saleBottomTv id; each spelling must match the layout exactly.
    target.saleTopTv = Utils.findRequiredViewAsType(source, R.id.saletoptv, "field 'saleTopTv'", TextView.class);
    target.saleBottomTv = Utils.findRequiredViewAsType(source, R.id.saleBottomTv, "field 'saleBottomTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textView4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(). Because target is nulled at the end, a repeat call throws
    // instead of reading a cleared reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be garbage-collected with the layout even while the
    // activity object lives on. This list mirrors the constructor's one for one.
    target.backIv = null;
    target.titleTv = null;
    target.operateIv = null;
    target.cashLine = null;
    target.taocanLl = null;
    target.cashLl = null;
    target.cashTv = null;
    target.mealTv = null;
    target.appriseRecyclerView = null;
    target.appriseRatingBar = null;
    target.appriseNumTv = null;
    target.appriseLine = null;
    target.appriseLl = null;
    target.viewAllLl = null;
    target.mealRecyclerView = null;
    target.cashRecyclerView = null;
    target.cashDescRecyclerView = null;
    target.taocanRecyclerView = null;
    target.mealPicLl = null;
    target.goodPicLl = null;
    target.goodPicIv = null;
    target.shopScoreTv = null;
    target.ratingBar1 = null;
    target.otherGroup = null;
    target.taocanDescLl = null;
    target.discountContentLl = null;
    target.priceTv = null;
    target.priceTv1 = null;
    target.search01 = null;
    target.saleNumTv = null;
    target.oldPriceTv = null;
    target.oldPriceTv1 = null;
    target.goodNameTv = null;
    target.hoveringScrollview = null;
    target.rlayout = null;
    target.search02 = null;
    target.descTv = null;
    target.shopAddressTv = null;
    target.shopNameTv = null;
    target.shopCallIv = null;
    target.ratingBar = null;
    target.collectIv = null;
    target.typeName = null;
    target.buyBtn = null;
    target.buyBtn1 = null;
    target.contentAll = null;
    target.errorLayout = null;
    target.contentLl = null;
    target.errorLayout1 = null;
    target.hoveringLayout = null;
    target.hoveringLayout1 = null;
    target.saleTopTv = null;
    target.saleBottomTv = null;
    target.stateTv = null;
    target.limitTv = null;
    target.textView4 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
