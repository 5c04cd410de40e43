/*
 * Connects the views of the shop detail layout to fields of a TShopDetailAct, and later
 * disconnects them. The constructor looks up each view by its R.id inside the given source view,
 * writes it straight into the activity's field and keeps the activity in target. unbind then sets
 * every one of those fields back to null and drops target. The constructor must run before unbind,
 * and unbind may run only once: a second call finds target null and throws. Each new bound field
 * needs a line in both methods.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ExpandDiscountLayout;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;

/**
 * Generic over T, so any subclass of TShopDetailAct can be bound with the same lookups. The fields
 * it writes are assigned from this class in the same package, so none of them can be private.
 */
public class TShopDetailAct_ViewBinding<T extends TShopDetailAct> implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. It is null afterwards, which is how
     * unbind detects a repeated call.
     */
    protected T target;

    /**
     * Every lookup is required. ButterKnife's findRequiredViewAsType throws IllegalStateException
     * if source has no view with that id or the view is not of the given class, and the quoted
     * string names the field in that message. So the layout under source must contain all of these
     * ids. One missing id stops binding partway: fields bound before it are set and later ones are
     * left untouched.
     */
    public TShopDetailAct_ViewBinding(T target, View source) {
        this.target = target;

        target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", ExpandDiscountLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.shopPicIv = Utils.findRequiredViewAsType(source, R.id.shop_pic_iv, "field 'shopPicIv'", ImageView.class);
        target.picNumTv = Utils.findRequiredViewAsType(source, R.id.pic_num_tv, "field 'picNumTv'", TextView.class);
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
        // ratingBar here and appriseRatingBar further down are both
        // com.hedgehog.ratingbar.RatingBar, so both ids must name that widget class in the layout.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        // shopCallIv is looked up as a TextView, so the view with id shop_call_iv must be a
        // TextView or a subclass of it.
        target.shopCallIv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shopCallIv'", TextView.class);
        target.cashTv = Utils.findRequiredViewAsType(source, R.id.cash_tv, "field 'cashTv'", TextView.class);
        target.cashRecyclerView = Utils.findRequiredViewAsType(source, R.id.cash_RecyclerView, "field 'cashRecyclerView'", RecyclerView.class);
        target.mealTv = Utils.findRequiredViewAsType(source, R.id.meal_tv, "field 'mealTv'", TextView.class);
        target.mealRecyclerView = Utils.findRequiredViewAsType(source, R.id.meal_RecyclerView, "field 'mealRecyclerView'", RecyclerView.class);
        target.businessTimeTv = Utils.findRequiredViewAsType(source, R.id.business_time_tv, "field 'businessTimeTv'", TextView.class);
        target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recyclerView, "field 'serviceRecyclerView'", RecyclerView.class);
        target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
        target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
        target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.shop_score_tv, "field 'shopScoreTv'", TextView.class);
        target.appriseRecyclerView = Utils.findRequiredViewAsType(source, R.id.apprise_recyclerView, "field 'appriseRecyclerView'", RecyclerView.class);
        // From here on, several field names do not follow their ids: shopActLl reads shop_1_ll and
        // shopActPTLl reads shop_2_ll. Further down, waimaiLl reads layout_1, tuanLl reads pk_ll,
        // pintuanLl reads layout_2 and oneLl reads shop_3_ll. When editing the layout, go by the
        // id on each line, not by the field name.
        target.shopActLl = Utils.findRequiredViewAsType(source, R.id.shop_1_ll, "field 'shopActLl'", LinearLayout.class);
        target.shopActPTLl = Utils.findRequiredViewAsType(source, R.id.shop_2_ll, "field 'shopActPTLl'", LinearLayout.class);
        target.viewAllLl = Utils.findRequiredViewAsType(source, R.id.view_all_ll, "field 'viewAllLl'", LinearLayout.class);
        target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
        target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
        target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", ScrollView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        // Two separate DefineErrorLayout views are bound, one from error_layout and one from
        // error_layout1. Each must exist on its own in the layout.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.errorLayout1 = Utils.findRequiredViewAsType(source, R.id.error_layout1, "field 'errorLayout1'", DefineErrorLayout.class);
        target.appriseNumTv = Utils.findRequiredViewAsType(source, R.id.apprise_num_tv, "field 'appriseNumTv'", TextView.class);
        target.waimaiLl = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'waimaiLl'", LinearLayout.class);
        target.tuanLl = Utils.findRequiredViewAsType(source, R.id.pk_ll, "field 'tuanLl'", LinearLayout.class);
        target.pintuanLl = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'pintuanLl'", LinearLayout.class);
        target.oneLl = Utils.findRequiredViewAsType(source, R.id.shop_3_ll, "field 'oneLl'", LinearLayout.class);
        target.appriseLl = Utils.findRequiredViewAsType(source, R.id.apprise_ll, "field 'appriseLl'", LinearLayout.class);
        target.otherGroupLl = Utils.findRequiredViewAsType(source, R.id.other_group_ll, "field 'otherGroupLl'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        // appriseLine, cashLine and moreFg use findRequiredView, which only checks that the id
        // exists and returns a plain View with no class check.
        target.appriseLine = Utils.findRequiredView(source, R.id.apprise_line, "field 'appriseLine'");
        target.saleTv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'saleTv'", TextView.class);
        target.appriseRatingBar = Utils.findRequiredViewAsType(source, R.id.apprise_ratingBar, "field 'appriseRatingBar'", RatingBar.class);
        target.cashLine = Utils.findRequiredView(source, R.id.cash_line, "field 'cashLine'");
        // activityContentLl must be an ExpandLinearLayout and expandLayout an
        // ExpandDiscountLayout, or a subclass of each, for these lookups to succeed.
        target.activityContentLl = Utils.findRequiredViewAsType(source, R.id.activity_content_ll, "field 'activityContentLl'", ExpandLinearLayout.class);
        target.moreFg = Utils.findRequiredView(source, R.id.more_fg, "field 'moreFg'");
        target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
        target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
        target.groupSaleNumberTv = Utils.findRequiredViewAsType(source, R.id.groupSaleNumberTv, "field 'groupSaleNumberTv'", TextView.class);
        target.supportGroupLayout = Utils.findRequiredViewAsType(source, R.id.supportGroupLayout, "field 'supportGroupLayout'", FrameLayout.class);
        target.one_tv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'one_tv'", TextView.class);
        target.one_iv = Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'one_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Works through a local copy so the fields can be cleared before this.target is dropped at
        // the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity no longer holds references to its views. Any code
        // in TShopDetailAct that reads these fields after unbind will see null.
        target.expandLayout = null;
        target.backIv = null;
        target.titleTv = null;
        target.shopPicIv = null;
        target.picNumTv = null;
        target.shopNameTv = null;
        target.ratingBar = null;
        target.priceTv = null;
        target.shopCallIv = null;
        target.cashTv = null;
        target.cashRecyclerView = null;
        target.mealTv = null;
        target.mealRecyclerView = null;
        target.businessTimeTv = null;
        target.serviceRecyclerView = null;
        target.collectIv = null;
        target.operateIv = null;
        target.shopScoreTv = null;
        target.appriseRecyclerView = null;
        target.shopActLl = null;
        target.shopActPTLl = null;
        target.viewAllLl = null;
        target.shopAddressTv = null;
        target.saleNumTv = null;
        target.contentAll = null;
        target.contentLl = null;
        target.errorLayout = null;
        target.errorLayout1 = null;
        target.appriseNumTv = null;
        target.waimaiLl = null;
        target.tuanLl = null;
        target.pintuanLl = null;
        target.oneLl = null;
        target.appriseLl = null;
        target.otherGroupLl = null;
        target.parentLayout = null;
        target.appriseLine = null;
        target.saleTv = null;
        target.appriseRatingBar = null;
        target.cashLine = null;
        target.activityContentLl = null;
        target.moreFg = null;
        target.goodsNumTv = null;
        target.arrowImg = null;
        target.moreLayout = null;
        target.groupSaleNumberTv = null;
        target.supportGroupLayout = null;
        target.one_tv = null;
        target.one_iv = null;

        // Marks the binding as spent, so any later unbind call throws.
        this.target = null;
    }
}
