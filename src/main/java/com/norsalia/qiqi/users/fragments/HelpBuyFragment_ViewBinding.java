/*
 * Connects 38 views of a layout to fields of a HelpBuyFragment and disconnects them again. The
 * constructor looks each one up by id in source with findRequiredViewAsType, casts it to the class
 * given last and writes it into the target's field; the quoted name only labels the field in the
 * failure message. unbind sets the same fields to null in the same order and then drops the
 * target, so the fragment keeps no views once its layout is gone. A field added to one method
 * needs the same line in the other.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class HelpBuyFragment_ViewBinding<T extends HelpBuyFragment> implements Unbinder {
  protected T target;

  /**
   * Every view is required: the first id missing from source, or bound to a view of another class,
   * makes construction throw and leaves the later fields unset.
   */
  public HelpBuyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // img_Logo is cast to RoundedImageView, so the layout must declare that class for this id.
    target.img_Logo = Utils.findRequiredViewAsType(source, R.id.img_Logo, "field 'img_Logo'", RoundedImageView.class);
    target.tv_Maxprice = Utils.findRequiredViewAsType(source, R.id.tv_Maxprice, "field 'tv_Maxprice'", TextView.class);
    target.text_Delivery = Utils.findRequiredViewAsType(source, R.id.text_Delivery, "field 'text_Delivery'", TextView.class);
    target.lin_DeliveryAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_DeliveryAddress_Info, "field 'lin_DeliveryAddress_Info'", LinearLayout.class);
    target.text_Receive = Utils.findRequiredViewAsType(source, R.id.text_Receive, "field 'text_Receive'", TextView.class);
    target.lin_ReceiveAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_ReceiveAddress_Info, "field 'lin_ReceiveAddress_Info'", LinearLayout.class);
    target.edt_Shopname = Utils.findRequiredViewAsType(source, R.id.edt_Shopname, "field 'edt_Shopname'", EditText.class);
    // Field and id differ in case here and in several lines below, such as lin_Price_Info against
    // lin_price_info and rel_Submit against rel_submit; the id side must match the layout exactly.
    target.lin_Price_Info = Utils.findRequiredViewAsType(source, R.id.lin_price_info, "field 'lin_Price_Info'", LinearLayout.class);
    target.tv_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.tv_Pickup_Time, "field 'tv_Pickup_Time'", TextView.class);
    target.tv_Distance1 = Utils.findRequiredViewAsType(source, R.id.tv_Distance1, "field 'tv_Distance1'", TextView.class);
    target.Tv_freight = Utils.findRequiredViewAsType(source, R.id.Tv_freight, "field 'Tv_freight'", TextView.class);
    target.img_Price_Info = Utils.findRequiredViewAsType(source, R.id.img_price_info, "field 'img_Price_Info'", ImageView.class);
    target.tv_Tprice = Utils.findRequiredViewAsType(source, R.id.tv_Tprice, "field 'tv_Tprice'", TextView.class);
    target.lin_Coupon = Utils.findRequiredViewAsType(source, R.id.lin_coupon, "field 'lin_Coupon'", LinearLayout.class);
    target.lin_Distribution = Utils.findRequiredViewAsType(source, R.id.lin_Distribution, "field 'lin_Distribution'", LinearLayout.class);
    target.tv_Coupon_des = Utils.findRequiredViewAsType(source, R.id.tv_Coupon_des, "field 'tv_Coupon_des'", TextView.class);
    // linDelivery and linReceive take ids lin_delivery and lin_receive, which are separate views
    // from lin_DeliveryAddress_Info and lin_ReceiveAddress_Info above.
    target.linDelivery = Utils.findRequiredViewAsType(source, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
    target.linReceive = Utils.findRequiredViewAsType(source, R.id.lin_receive, "field 'linReceive'", LinearLayout.class);
    target.lin_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.lin_pickup_time, "field 'lin_Pickup_Time'", LinearLayout.class);
    target.Text_service_agreement = Utils.findRequiredViewAsType(source, R.id.text_service_agreement, "field 'Text_service_agreement'", TextView.class);
    target.rel_Submit = Utils.findRequiredViewAsType(source, R.id.rel_submit, "field 'rel_Submit'", RelativeLayout.class);
    target.Lin_ShopPrice = Utils.findRequiredViewAsType(source, R.id.lin_shop_price, "field 'Lin_ShopPrice'", LinearLayout.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_Price'", TextView.class);
    // errorLayout is bound to define_error_layout and must be a DefineErrorLayout in the layout.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.define_error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    // linInfo is cast to FrameLayout, so the view with id lin_Info must be a FrameLayout or a
    // subclass of it.
    target.linInfo = Utils.findRequiredViewAsType(source, R.id.lin_Info, "field 'linInfo'", FrameLayout.class);
    target.textDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'textDeliveryName'", TextView.class);
    target.textDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'textDeliveryAddress'", TextView.class);
    target.textDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'textDeliveryPhone'", TextView.class);
    target.textReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'textReceiveName'", TextView.class);
    target.text_Receive_Address = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'text_Receive_Address'", TextView.class);
    target.textReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'textReceivePhone'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodLl = Utils.findRequiredViewAsType(source, R.id.good_ll, "field 'goodLl'", LinearLayout.class);
    // Cast to FlexboxLayout from the flexbox library; a plain layout under this id fails the bind.
    target.activityFbl = Utils.findRequiredViewAsType(source, R.id.activity_fbl, "field 'activityFbl'", FlexboxLayout.class);
    // pictureRecyclerView comes from id pic_recycler_view as a RecyclerView; no adapter or layout
    // manager is set on it here.
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recycler_view, "field 'pictureRecyclerView'", RecyclerView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'feeTv'", TextView.class);
    target.feeLl = Utils.findRequiredViewAsType(source, R.id.fee_ll, "field 'feeLl'", LinearLayout.class);
    target.addPicTv = Utils.findRequiredViewAsType(source, R.id.add_pic_tv, "field 'addPicTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read once, so a second call is caught before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the constructor's order, each line pairing with one there.
    target.img_Logo = null;
    target.tv_Maxprice = null;
    target.text_Delivery = null;
    target.lin_DeliveryAddress_Info = null;
    target.text_Receive = null;
    target.lin_ReceiveAddress_Info = null;
    target.edt_Shopname = null;
    target.lin_Price_Info = null;
    target.tv_Pickup_Time = null;
    target.tv_Distance1 = null;
    target.Tv_freight = null;
    target.img_Price_Info = null;
    target.tv_Tprice = null;
    target.lin_Coupon = null;
    target.lin_Distribution = null;
    target.tv_Coupon_des = null;
    target.linDelivery = null;
    target.linReceive = null;
    target.lin_Pickup_Time = null;
    target.Text_service_agreement = null;
    target.rel_Submit = null;
    target.Lin_ShopPrice = null;
    target.tv_Price = null;
    target.errorLayout = null;
    target.linInfo = null;
    target.textDeliveryName = null;
    target.textDeliveryAddress = null;
    target.textDeliveryPhone = null;
    target.textReceiveName = null;
    target.text_Receive_Address = null;
    target.textReceivePhone = null;
    target.goodNameTv = null;
    target.goodLl = null;
    target.activityFbl = null;
    target.pictureRecyclerView = null;
    target.feeTv = null;
    target.feeLl = null;
    target.addPicTv = null;

    // With target null, any later unbind throws IllegalStateException.
    this.target = null;
  }
}
