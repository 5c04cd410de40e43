/*
 * Wires all 27 view fields of a shop-list row holder from one inflated row view, and lets the
 * caller undo that through unbind. The constructor needs every id below in the row layout, since
 * each lookup is required. Unbind sets the same 27 fields to null and forgets the target; after
 * that the holder's views are unusable and another unbind throws. The views come from several
 * classes (ImageView, TextView, RatingBar, LinearLayout, FlexboxLayout, RecyclerView), and each is
 * checked against the requested type.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$ShopListViewHolder_ViewBinding<T extends RecommendShopListAdapter1.ShopListViewHolder> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$ShopListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source, and a
    // cast error when the view has another class. The third argument is only the text used in that
    // message, and it matches the field being set.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.scoreRb, "field 'scoreRb'", RatingBar.class);
    target.scoreLl = Utils.findRequiredViewAsType(source, R.id.score_ll, "field 'scoreLl'", LinearLayout.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.serviceDescTv = Utils.findRequiredViewAsType(source, R.id.service_desc_tv, "field 'serviceDescTv'", TextView.class);
    target.shopTypeName = Utils.findRequiredViewAsType(source, R.id.shop_type_name, "field 'shopTypeName'", TextView.class);
    target.newShopTv = Utils.findRequiredViewAsType(source, R.id.new_shop_tv, "field 'newShopTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    // This view is a FlexboxLayout from the Google flexbox library, so the layout must use that
    // class for this id.
    target.activityFbl = Utils.findRequiredViewAsType(source, R.id.activity_fbl, "field 'activityFbl'", FlexboxLayout.class);
    target.businessStateTv = Utils.findRequiredViewAsType(source, R.id.business_state_tv, "field 'businessStateTv'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'secondTitleTv'", TextView.class);
    target.yudingLl = Utils.findRequiredViewAsType(source, R.id.yuding_ll, "field 'yudingLl'", LinearLayout.class);
    target.startSendTv = Utils.findRequiredViewAsType(source, R.id.start_send_tv, "field 'startSendTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.shopcartNumTv = Utils.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.slogan_tv, "field 'sloganTv'", TextView.class);
    target.kanjiaSupportTv = Utils.findRequiredViewAsType(source, R.id.kanjia_support_tv, "field 'kanjiaSupportTv'", TextView.class);
    target.tuangouSupportTv = Utils.findRequiredViewAsType(source, R.id.tuangou_support_tv, "field 'tuangouSupportTv'", TextView.class);
    target.pintuanSupportTv = Utils.findRequiredViewAsType(source, R.id.pintuan_support_tv, "field 'pintuanSupportTv'", TextView.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.ratingTv, "field 'ratingTv'", TextView.class);
    target.oldFeightTv = Utils.findRequiredViewAsType(source, R.id.old_feight_tv, "field 'oldFeightTv'", TextView.class);
    target.fanyongIv = Utils.findRequiredViewAsType(source, R.id.fanyong_iv, "field 'fanyongIv'", ImageView.class);
    target.ptpsTv = Utils.findRequiredViewAsType(source, R.id.ptps_tv, "field 'ptpsTv'", TextView.class);
    // These two fields keep underscore names. The binding uses them exactly as declared on the
    // holder, so renaming one means renaming it here and in unbind.
    target.recommend_goods_rv = Utils.findRequiredViewAsType(source, R.id.recommend_goods_rv, "field 'recommend_goods_rv'", RecyclerView.class);
    target.recommend_goods_ll = Utils.findRequiredViewAsType(source, R.id.recommend_goods_ll, "field 'recommend_goods_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields in the same order they were bound, so the holder no longer references the
    // row's views.
    target.roundedImageView = null;
    target.nameTv = null;
    target.scoreRb = null;
    target.scoreLl = null;
    target.saleNumTv = null;
    target.serviceDescTv = null;
    target.shopTypeName = null;
    target.newShopTv = null;
    target.distanceTv = null;
    target.bottomLl = null;
    target.activityFbl = null;
    target.businessStateTv = null;
    target.secondTitleTv = null;
    target.yudingLl = null;
    target.startSendTv = null;
    target.rootLl = null;
    target.shopcartNumTv = null;
    target.sloganTv = null;
    target.kanjiaSupportTv = null;
    target.tuangouSupportTv = null;
    target.pintuanSupportTv = null;
    target.ratingTv = null;
    target.oldFeightTv = null;
    target.fanyongIv = null;
    target.ptpsTv = null;
    target.recommend_goods_rv = null;
    target.recommend_goods_ll = null;

    // Cleared only after the fields, since target is still needed above.
    this.target = null;
  }
}
