/*
 * Connects the views of one shop row in WaimaiSearchListOneAdapter1 to the fields of its
 * ShopListViewHolder, and unbind later clears them again. Every lookup is required and checks the
 * view's class, so a layout missing an id, or holding a different kind of view under it, fails
 * while the holder is being built, with the field name in the message. unbind nulls each field set
 * here so the holder stops referencing the row's views, and it may run only once.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class WaimaiSearchListOneAdapter1$ShopListViewHolder_ViewBinding<T extends WaimaiSearchListOneAdapter1.ShopListViewHolder> implements Unbinder {
  protected T target;

  public WaimaiSearchListOneAdapter1$ShopListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.businessStateTv = Utils.findRequiredViewAsType(source, R.id.business_state_tv, "field 'businessStateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.score_rb, "field 'scoreRb'", RatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.serviceDescTv = Utils.findRequiredViewAsType(source, R.id.service_desc_tv, "field 'serviceDescTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.slogan_tv, "field 'sloganTv'", TextView.class);
    // Ids do not always match field names: startsend_tv feeds startSendTv, ll_root feeds rootLl
    // and secondtitle_tv feeds secondTitleTv, so renaming a layout id means changing its R.id
    // reference here as well.
    target.startSendTv = Utils.findRequiredViewAsType(source, R.id.startsend_tv, "field 'startSendTv'", TextView.class);
    target.yudingLl = Utils.findRequiredViewAsType(source, R.id.yuding_ll, "field 'yudingLl'", LinearLayout.class);
    target.stateInfoLl = Utils.findRequiredViewAsType(source, R.id.state_info_ll, "field 'stateInfoLl'", LinearLayout.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondtitle_tv, "field 'secondTitleTv'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLl'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.shopcartNumTv = Utils.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    // activityFbl must be a FlexboxLayout; any other view class under activity_fbl fails the type
    // check.
    target.activityFbl = Utils.findRequiredViewAsType(source, R.id.activity_fbl, "field 'activityFbl'", FlexboxLayout.class);
    target.shopTypeName = Utils.findRequiredViewAsType(source, R.id.shoptype_name, "field 'shopTypeName'", TextView.class);
    target.newShopTv = Utils.findRequiredViewAsType(source, R.id.newshop_tv, "field 'newShopTv'", TextView.class);
    target.fanyongIv = Utils.findRequiredViewAsType(source, R.id.fanyong_iv, "field 'fanyongIv'", ImageView.class);
    target.dispatchTime = Utils.findRequiredViewAsType(source, R.id.dispatchTime, "field 'dispatchTime'", TextView.class);
    target.ptps_tv = Utils.findRequiredViewAsType(source, R.id.ptps_tv, "field 'ptps_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local lets the check and the clearing below use one value; a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundedImageView = null;
    target.businessStateTv = null;
    target.nameTv = null;
    target.scoreRb = null;
    target.ratingTv = null;
    target.saleNumTv = null;
    target.serviceDescTv = null;
    target.sloganTv = null;
    target.startSendTv = null;
    target.yudingLl = null;
    target.stateInfoLl = null;
    target.secondTitleTv = null;
    target.rootLl = null;
    target.distanceTv = null;
    target.shopcartNumTv = null;
    target.activityFbl = null;
    target.shopTypeName = null;
    target.newShopTv = null;
    target.fanyongIv = null;
    target.dispatchTime = null;
    target.ptps_tv = null;

    // target is cleared last, after every field, so this object no longer refers to the holder.
    this.target = null;
  }
}
