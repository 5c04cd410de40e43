/*
 * Looks up every listed view under the source view, checks its class and stores it in
 * TCashDetailAct's field. unbind nulls the same fields in the same order, then drops the target.
 * Each lookup is required, so a missing id or a view of an incompatible class throws from the
 * constructor, leaving only the fields before it set.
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

import com.norsalia.qiqi.users.R;
import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.HoveringScrollview;

/**
 * Binds the views named by the @Bind ids of TCashDetailAct from act_cash_detail; the clicks
 * are set by the activity itself.
 */
public class TCashDetailAct_ViewBinding<T extends TCashDetailAct> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a second unbind is
   * caught.
   */
  protected T target;

  public TCashDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    // hoveringLayout1 here and hoveringLayout further down read two distinct ids, and the layout
    // needs both.
    target.hoveringLayout1 = Utils.findRequiredViewAsType(source, R.id.hoveringLayout1, "field 'hoveringLayout1'", LinearLayout.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", FrameLayout.class);
    // The field name does not follow the id: hoveringScrollview is bound to scrollview, and that
    // view must be a HoveringScrollview or a subclass.
    target.hoveringScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'hoveringScrollview'", HoveringScrollview.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
    target.goodPicIv = Utils.findRequiredViewAsType(source, R.id.good_pic_iv, "field 'goodPicIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.saleTopTv = Utils.findRequiredViewAsType(source, R.id.sale_top_tv, "field 'saleTopTv'", TextView.class);
    target.saleBottomTv = Utils.findRequiredViewAsType(source, R.id.sale_bottom_tv, "field 'saleBottomTv'", TextView.class);
    // goodPicLl is bound to operate_ll, so renaming that id in the layout means changing it here
    // as well.
    target.goodPicLl = Utils.findRequiredViewAsType(source, R.id.operate_ll, "field 'goodPicLl'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The fields ending in 1 (priceTv1, ratingBar1, oldPriceTv1, errorLayout1, buyBtn1) each read
    // their own id ending in 1, so the layout must hold both views of every such pair.
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'priceTv1'", TextView.class);
    // RatingBar here is the hedgehog library's class, not the platform's, so these ids must use
    // that widget.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingBar1'", RatingBar.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.oldPriceTv1 = Utils.findRequiredViewAsType(source, R.id.old_price_tv1, "field 'oldPriceTv1'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.shopCallIv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shopCallIv'", ImageView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
    target.mealTv = Utils.findRequiredViewAsType(source, R.id.meal_tv, "field 'mealTv'", TextView.class);
    // cashLine and appriseLine are checked only as View, so any widget may sit under those ids.
    target.cashLine = Utils.findRequiredViewAsType(source, R.id.cash_line, "field 'cashLine'", View.class);
    target.cashLl = Utils.findRequiredViewAsType(source, R.id.cash_ll, "field 'cashLl'", LinearLayout.class);
    // cashRecyclerView reads cash_recyclerview in lower case, while appriseRecyclerView below
    // reads an id written in camel case.
    target.cashRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_recyclerview, "field 'cashRecyclerView'", RecyclerView.class);
    target.taocanLl = Utils.findRequiredViewAsType(source, R.id.taocan_ll, "field 'taocanLl'", LinearLayout.class);
    // mealRecyclerView is bound to taocan_recyclerview, while taocanRecyclerView at the end is
    // bound to taocan_rc; the two must not be swapped.
    target.mealRecyclerView = Utils.findRequiredViewAsType(source, R.id.taocan_recyclerview, "field 'mealRecyclerView'", RecyclerView.class);
    target.mealPicLl = Utils.findRequiredViewAsType(source, R.id.meal_pic_ll, "field 'mealPicLl'", LinearLayout.class);
    // goodsnameTv reads goods_name_tv and goodNameTv below reads good_name_tv, two different views
    // with near names.
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsnameTv'", TextView.class);
    target.goodsnumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsnumTv'", TextView.class);
    target.goodspriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodspriceTv'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.cashDetailTv = Utils.findRequiredViewAsType(source, R.id.cash_detail_tv, "field 'cashDetailTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.shop_score_tv, "field 'shopScoreTv'", TextView.class);
    target.appriseRecyclerView = Utils.findRequiredViewAsType(source, R.id.appriseRecyclerView, "field 'appriseRecyclerView'", RecyclerView.class);
    // Both error layouts must be DefineErrorLayout views or subclasses of it.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", DefineErrorLayout.class);
    target.errorLayout1 = Utils.findRequiredViewAsType(source, R.id.errorLayout1, "field 'errorLayout1'", DefineErrorLayout.class);
    target.hoveringLayout = Utils.findRequiredViewAsType(source, R.id.hoveringLayout, "field 'hoveringLayout'", LinearLayout.class);
    // appriseLl comes from appriselayout, without the underscores used by the ids around it.
    target.appriseLl = Utils.findRequiredViewAsType(source, R.id.appriselayout, "field 'appriseLl'", LinearLayout.class);
    target.appriseLine = Utils.findRequiredViewAsType(source, R.id.apprise_line, "field 'appriseLine'", View.class);
    target.appriseNumTv = Utils.findRequiredViewAsType(source, R.id.apprise_num_tv, "field 'appriseNumTv'", TextView.class);
    target.appriseRatingBar = Utils.findRequiredViewAsType(source, R.id.apprise_rating_bar, "field 'appriseRatingBar'", RatingBar.class);
    target.viewAllLl = Utils.findRequiredViewAsType(source, R.id.view_all_ll, "field 'viewAllLl'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
    target.buyBtn1 = Utils.findRequiredViewAsType(source, R.id.buy_btn1, "field 'buyBtn1'", Button.class);
    target.otherGroup = Utils.findRequiredViewAsType(source, R.id.other_group, "field 'otherGroup'", LinearLayout.class);
    // typeName comes from img_type_name and cashDescRecyclerView from texts_recyclerview, neither
    // matching its field name.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.img_type_name, "field 'typeName'", TextView.class);
    target.cashDescRecyclerView = Utils.findRequiredViewAsType(source, R.id.texts_recyclerview, "field 'cashDescRecyclerView'", RecyclerView.class);
    // contentAll and contentLl use camel-case ids, which must be written exactly as here.
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.contentAll, "field 'contentAll'", FrameLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
    target.taocanRecyclerView = Utils.findRequiredViewAsType(source, R.id.taocan_rc, "field 'taocanRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the activity must not use any of them
    // after unbinding.
    target.search01 = null;
    target.search02 = null;
    target.hoveringLayout1 = null;
    target.rlayout = null;
    target.hoveringScrollview = null;
    target.backIv = null;
    target.titleTv = null;
    target.collectIv = null;
    target.operateIv = null;
    target.goodPicIv = null;
    target.stateTv = null;
    target.limitTv = null;
    target.saleTopTv = null;
    target.saleBottomTv = null;
    target.goodPicLl = null;
    target.priceTv = null;
    target.priceTv1 = null;
    target.ratingBar = null;
    target.ratingBar1 = null;
    target.oldPriceTv = null;
    target.oldPriceTv1 = null;
    target.descTv = null;
    target.shopAddressTv = null;
    target.shopCallIv = null;
    target.cashTv = null;
    target.mealTv = null;
    target.cashLine = null;
    target.cashLl = null;
    target.cashRecyclerView = null;
    target.taocanLl = null;
    target.mealRecyclerView = null;
    target.mealPicLl = null;
    target.goodsnameTv = null;
    target.goodsnumTv = null;
    target.goodspriceTv = null;
    target.goodNameTv = null;
    target.cashDetailTv = null;
    target.shopNameTv = null;
    target.shopScoreTv = null;
    target.appriseRecyclerView = null;
    target.errorLayout = null;
    target.errorLayout1 = null;
    target.hoveringLayout = null;
    target.appriseLl = null;
    target.appriseLine = null;
    target.appriseNumTv = null;
    target.appriseRatingBar = null;
    target.viewAllLl = null;
    target.buyBtn = null;
    target.buyBtn1 = null;
    target.otherGroup = null;
    target.typeName = null;
    target.cashDescRecyclerView = null;
    target.contentAll = null;
    target.contentLl = null;
    target.taocanRecyclerView = null;

    // The target is dropped last; this is what marks the binding as spent.
    this.target = null;
  }
}
