/*
 * Connects the views of one shop-with-goods row in WaimaiSearchListTwoAdapter to the fields of its
 * ShopGoodsViewHolder: shop details, labels, an expandable goods area with its arrow, text and
 * more button, and the state containers. Each lookup is required and type-checked, so a missing
 * id, or a view of another class under it, fails while the holder is being built, with the field
 * name in the message. unbind nulls every bound field and then the target, and throws if called
 * again.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.ExpandableLinearLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.norsalia.qiqi.users.R;

public class WaimaiSearchListTwoAdapter$ShopGoodsViewHolder_ViewBinding<T extends WaimaiSearchListTwoAdapter.ShopGoodsViewHolder> implements Unbinder {
  protected T target;

  public WaimaiSearchListTwoAdapter$ShopGoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // roundedImageView is checked here only as an ImageView, so any ImageView subclass under that
    // id is accepted, unlike the shop row of WaimaiSearchListOneAdapter1, which requires a
    // RoundedImageView.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.activityFbl = Utils.findRequiredViewAsType(source, R.id.activity_fbl, "field 'activityFbl'", FlexboxLayout.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.dispatchTime = Utils.findRequiredViewAsType(source, R.id.dispatchTime, "field 'dispatchTime'", TextView.class);
    target.serviceDescTv = Utils.findRequiredViewAsType(source, R.id.service_desc_tv, "field 'serviceDescTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.expanableTv = Utils.findRequiredViewAsType(source, R.id.expanable_tv, "field 'expanableTv'", TextView.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    // goodsContentLl must be the library's ExpandableLinearLayout; a plain LinearLayout under
    // goods_content_ll fails the type check.
    target.goodsContentLl = Utils.findRequiredViewAsType(source, R.id.goods_content_ll, "field 'goodsContentLl'", ExpandableLinearLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.shoptypeName = Utils.findRequiredViewAsType(source, R.id.shoptype_name, "field 'shoptypeName'", TextView.class);
    target.shopcartNumTv = Utils.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    target.newshopTv = Utils.findRequiredViewAsType(source, R.id.newshop_tv, "field 'newshopTv'", TextView.class);
    target.ptpsTv = Utils.findRequiredViewAsType(source, R.id.ptps_tv, "field 'ptpsTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.slogan_tv, "field 'sloganTv'", TextView.class);
    target.tuangouSupportTv = Utils.findRequiredViewAsType(source, R.id.tuangou_support_tv, "field 'tuangouSupportTv'", TextView.class);
    target.pintuanSupportTv = Utils.findRequiredViewAsType(source, R.id.pintuan_support_tv, "field 'pintuanSupportTv'", TextView.class);
    target.kanjiaSupportTv = Utils.findRequiredViewAsType(source, R.id.kanjia_support_tv, "field 'kanjiaSupportTv'", TextView.class);
    target.oldfeightTv = Utils.findRequiredViewAsType(source, R.id.oldfeight_tv, "field 'oldfeightTv'", TextView.class);
    // This layout uses second_title_tv and start_send_tv with underscores, unlike secondtitle_tv
    // and startsend_tv in WaimaiSearchListOneAdapter1's shop row, so the two row layouts cannot be
    // swapped.
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'secondTitleTv'", TextView.class);
    target.fanyongIv = Utils.findRequiredViewAsType(source, R.id.fanyong_iv, "field 'fanyongIv'", ImageView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.score_rb, "field 'scoreRb'", RatingBar.class);
    target.businessStateTv = Utils.findRequiredViewAsType(source, R.id.business_state_tv, "field 'businessStateTv'", TextView.class);
    target.stateInfoLl = Utils.findRequiredViewAsType(source, R.id.state_info_ll, "field 'stateInfoLl'", LinearLayout.class);
    target.yudingLl = Utils.findRequiredViewAsType(source, R.id.yuding_ll, "field 'yudingLl'", LinearLayout.class);
    target.startSendTv = Utils.findRequiredViewAsType(source, R.id.start_send_tv, "field 'startSendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected here because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundedImageView = null;
    target.nameTv = null;
    target.activityFbl = null;
    target.ratingTv = null;
    target.saleNumTv = null;
    target.dispatchTime = null;
    target.serviceDescTv = null;
    target.distanceTv = null;
    target.arrowImg = null;
    target.expanableTv = null;
    target.moreLl = null;
    target.goodsContentLl = null;
    target.goodsLayout = null;
    target.shoptypeName = null;
    target.shopcartNumTv = null;
    target.newshopTv = null;
    target.ptpsTv = null;
    target.sloganTv = null;
    target.tuangouSupportTv = null;
    target.pintuanSupportTv = null;
    target.kanjiaSupportTv = null;
    target.oldfeightTv = null;
    target.secondTitleTv = null;
    target.fanyongIv = null;
    target.scoreRb = null;
    target.businessStateTv = null;
    target.stateInfoLl = null;
    target.yudingLl = null;
    target.startSendTv = null;

    // Clearing target after the fields leaves this object holding no reference to the holder.
    this.target = null;
  }
}
