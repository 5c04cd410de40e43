/*
 * Binds seventeen views of a SimpleWShopAdapter.ShopHolder target by id from a source view. These
 * include the logo, the status, cart-count, name, rating, sales and distance texts, the expandable
 * activity list and its toggle controls. unbind() clears every one of those fields and the target
 * reference, and it may run only once.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ExpandLinearLayout;

public class SimpleWShopAdapter$ShopHolder_ViewBinding<T extends SimpleWShopAdapter.ShopHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field name
   * if the id is missing or the view has a different type.
   */
  public SimpleWShopAdapter$ShopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.businessStateTv = Utils.findRequiredViewAsType(source, R.id.business_state_tv, "field 'businessStateTv'", TextView.class);
    target.shopcartNumTv = Utils.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.slogan_tv, "field 'sloganTv'", TextView.class);
    target.newshopTv = Utils.findRequiredViewAsType(source, R.id.newshop_tv, "field 'newshopTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.score_rb, "field 'scoreRb'", RatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.serviceDescTv = Utils.findRequiredViewAsType(source, R.id.service_desc_tv, "field 'serviceDescTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    // The activity list is cast to the app's own ExpandLinearLayout, which SimpleWShopAdapter then
    // drives with reset, addItem and toggle.
    target.activityContentLl = Utils.findRequiredViewAsType(source, R.id.activity_content_ll, "field 'activityContentLl'", ExpandLinearLayout.class);
    target.activityNumTv = Utils.findRequiredViewAsType(source, R.id.activity_num_tv, "field 'activityNumTv'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.activityLl = Utils.findRequiredViewAsType(source, R.id.activity_ll, "field 'activityLl'", LinearLayout.class);
    target.ptpsTv = Utils.findRequiredViewAsType(source, R.id.ptps_tv, "field 'ptpsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundedImageView = null;
    target.businessStateTv = null;
    target.shopcartNumTv = null;
    target.sloganTv = null;
    target.newshopTv = null;
    target.nameTv = null;
    target.scoreRb = null;
    target.ratingTv = null;
    target.saleNumTv = null;
    target.serviceDescTv = null;
    target.distanceTv = null;
    target.activityContentLl = null;
    target.activityNumTv = null;
    target.arrowImg = null;
    target.moreLayout = null;
    target.activityLl = null;
    target.ptpsTv = null;

    this.target = null;
  }
}
