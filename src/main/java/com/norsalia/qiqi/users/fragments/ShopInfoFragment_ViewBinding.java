/*
 * Binds ShopInfoFragment's eight view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of these ids,
 * or has it on a view of the wrong type, fails when the binding is created, with the field name in
 * the error. After unbind the view fields are null, which is the state setShopInfo tests through
 * shopAddressTv.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ShopInfoFragment_ViewBinding<T extends ShopInfoFragment> implements Unbinder {
  protected T target;

  public ShopInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.callShopIv = Utils.findRequiredViewAsType(source, R.id.call_shop_iv, "field 'callShopIv'", ImageView.class);
    target.shopQualityLayout = Utils.findRequiredViewAsType(source, R.id.shop_quality_layout, "field 'shopQualityLayout'", FrameLayout.class);
    target.shopPhotoLayout = Utils.findRequiredViewAsType(source, R.id.shop_photo_layout, "field 'shopPhotoLayout'", FrameLayout.class);
    target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_time_tv, "field 'shopTimeTv'", TextView.class);
    target.shopDispatchTv = Utils.findRequiredViewAsType(source, R.id.shop_dispatch_tv, "field 'shopDispatchTv'", TextView.class);
    target.shopAnnounceTv = Utils.findRequiredViewAsType(source, R.id.shop_announce_tv, "field 'shopAnnounceTv'", TextView.class);
    target.announceLayout = Utils.findRequiredViewAsType(source, R.id.announce_layout, "field 'announceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopAddressTv = null;
    target.callShopIv = null;
    target.shopQualityLayout = null;
    target.shopPhotoLayout = null;
    target.shopTimeTv = null;
    target.shopDispatchTv = null;
    target.shopAnnounceTv = null;
    target.announceLayout = null;

    // Dropping the reference marks this binding as used and stops it from holding the fragment.
    this.target = null;
  }
}
