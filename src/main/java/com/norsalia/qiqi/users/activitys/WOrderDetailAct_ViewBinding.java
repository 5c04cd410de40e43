/*
 * Wires the order-detail screen's views into the fields of a WOrderDetailAct, or a subclass of it,
 * and later releases them in ButterKnife's Unbinder form. The constructor looks up each view by
 * resource id inside source and assigns it straight onto the target's fields, so the activity's
 * fields and the layout ids must stay in step. unbind reverses this by nulling the same fields and
 * then the stored target, which makes the object single-use. A second unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.MapContainer;

/**
 * Generic over T so a subclass of WOrderDetailAct can reuse this binding; every assignment below
 * only touches fields reachable through WOrderDetailAct.
 */
public class WOrderDetailAct_ViewBinding<T extends WOrderDetailAct> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * source is the root searched for each id; a required lookup throws an IllegalStateException
   * naming the quoted field when its id is absent. A layout that drops any of these views
   * therefore fails here, not later through a null field.
   */
  public WOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // The typed form also checks the found view against the given class and fails with the same
    // field description on a mismatch, e.g. if back_iv were a TextView.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // titleFg, titleIl, paywayFg and distributorLine are fetched as plain View, so any widget type
    // may sit behind those ids; only their presence is checked.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.wstausLl = Utils.findRequiredViewAsType(source, R.id.wstaus_ll, "field 'wstausLl'", LinearLayout.class);
    // shoplogo_iv must be a RoundedImageView or a subclass of it; a plain ImageView under that id
    // fails the typed lookup.
    target.shoplogoIv = Utils.findRequiredViewAsType(source, R.id.shoplogo_iv, "field 'shoplogoIv'", RoundedImageView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.shopinfoLl = Utils.findRequiredViewAsType(source, R.id.shopinfo_ll, "field 'shopinfoLl'", LinearLayout.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
    target.wgoodsRv = Utils.findRequiredViewAsType(source, R.id.wgoods_rv, "field 'wgoodsRv'", RecyclerView.class);
    target.contactShopTv = Utils.findRequiredViewAsType(source, R.id.contact_shop_tv, "field 'contactShopTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.arriveTv = Utils.findRequiredViewAsType(source, R.id.arrive_tv, "field 'arriveTv'", TextView.class);
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.contactUserTv = Utils.findRequiredViewAsType(source, R.id.contact_user_tv, "field 'contactUserTv'", TextView.class);
    target.dispatchTypeTv = Utils.findRequiredViewAsType(source, R.id.dispatch_type_tv, "field 'dispatchTypeTv'", TextView.class);
    target.dispathchinfoLl = Utils.findRequiredViewAsType(source, R.id.dispathchinfo_ll, "field 'dispathchinfoLl'", LinearLayout.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", NestedScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.titleIl = Utils.findRequiredView(source, R.id.title_il, "field 'titleIl'");
    // psyMv is an AMap 2D MapView; binding only stores the reference and makes no calls on the
    // map.
    target.psyMv = Utils.findRequiredViewAsType(source, R.id.psy_mv, "field 'psyMv'", MapView.class);
    // mapContainer and psyMv are looked up independently, so no parent/child relation between them
    // is enforced here.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.mapBackIv = Utils.findRequiredViewAsType(source, R.id.map_back_iv, "field 'mapBackIv'", ImageView.class);
    target.kfIv = Utils.findRequiredViewAsType(source, R.id.kf_iv, "field 'kfIv'", ImageView.class);
    target.paywayTv = Utils.findRequiredViewAsType(source, R.id.payway_tv, "field 'paywayTv'", TextView.class);
    target.paywayLl = Utils.findRequiredViewAsType(source, R.id.payway_ll, "field 'paywayLl'", LinearLayout.class);
    target.paywayFg = Utils.findRequiredView(source, R.id.payway_fg, "field 'paywayFg'");
    target.contactDispatcherTv = Utils.findRequiredViewAsType(source, R.id.contact_dispatcher_tv, "field 'contactDispatcherTv'", TextView.class);
    target.distributorTv = Utils.findRequiredViewAsType(source, R.id.distributor_tv, "field 'distributorTv'", TextView.class);
    target.distributorLine = Utils.findRequiredView(source, R.id.distributor_line, "field 'distributorLine'");
    target.distributorLl = Utils.findRequiredViewAsType(source, R.id.distributor_ll, "field 'distributorLl'", LinearLayout.class);
    target.orderRemarkTv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'orderRemarkTv'", TextView.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.shareOrderIv = Utils.findRequiredViewAsType(source, R.id.share_order_iv, "field 'shareOrderIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.zqTimeTv = Utils.findRequiredViewAsType(source, R.id.zq_time_tv, "field 'zqTimeTv'", TextView.class);
    target.zqTitleTv = Utils.findRequiredViewAsType(source, R.id.zq_title_tv, "field 'zqTitleTv'", TextView.class);
    target.zqAddressTv = Utils.findRequiredViewAsType(source, R.id.zq_address_tv, "field 'zqAddressTv'", TextView.class);
    target.zqPhoneTv = Utils.findRequiredViewAsType(source, R.id.zq_phone_tv, "field 'zqPhoneTv'", TextView.class);
    target.ddzqLl = Utils.findRequiredViewAsType(source, R.id.ddzq_ll, "field 'ddzqLl'", LinearLayout.class);
    target.distributorIvGo = Utils.findRequiredViewAsType(source, R.id.distributor_iv_go, "field 'distributorIvGo'", ImageView.class);
    target.rewardAmountTv = Utils.findRequiredViewAsType(source, R.id.reward_amount_tv, "field 'rewardAmountTv'", TextView.class);
    target.returnLl = Utils.findRequiredViewAsType(source, R.id.return_ll, "field 'returnLl'", LinearLayout.class);
    target.ddrsTv = Utils.findRequiredViewAsType(source, R.id.ddrs_tv, "field 'ddrsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the null check and the clearing act on one reference.
    T target = this.target;
    // Calling unbind twice ends here with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled so the activity no longer holds these views; a
    // field added above must also be cleared here.
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.titleFg = null;
    target.wstausLl = null;
    target.shoplogoIv = null;
    target.shopnameTv = null;
    target.shopinfoLl = null;
    target.wgoodsRv = null;
    target.contactShopTv = null;
    target.totalMoneyTv = null;
    target.arriveTv = null;
    target.addressTitleTv = null;
    target.addressTv = null;
    target.contactUserTv = null;
    target.dispatchTypeTv = null;
    target.dispathchinfoLl = null;
    target.orderCodeTv = null;
    target.orderTimeTv = null;
    target.contentSv = null;
    target.errorLayout = null;
    target.titleIl = null;
    target.psyMv = null;
    target.mapContainer = null;
    target.mapBackIv = null;
    target.kfIv = null;
    target.paywayTv = null;
    target.paywayLl = null;
    target.paywayFg = null;
    target.contactDispatcherTv = null;
    target.distributorTv = null;
    target.distributorLine = null;
    target.distributorLl = null;
    target.orderRemarkTv = null;
    target.remarkLl = null;
    target.shareOrderIv = null;
    target.backTv = null;
    target.rightTv = null;
    target.zqTimeTv = null;
    target.zqTitleTv = null;
    target.zqAddressTv = null;
    target.zqPhoneTv = null;
    target.ddzqLl = null;
    target.distributorIvGo = null;
    target.rewardAmountTv = null;
    target.returnLl = null;
    target.ddrsTv = null;

    // Clearing target last arms the double-unbind check above and drops this object's reference to
    // the activity.
    this.target = null;
  }
}
