/*
 * Connects HomePageAct's thirty view fields to views found by id under a root view, and clears
 * them on unbind. The constructor resolves every view in one pass, so the layout passed in must
 * contain all of these ids, each with a matching view type. unbind sets the same thirty fields
 * back to null and then drops target; any further unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * T must be HomePageAct or a subclass. The binding writes the fields on it directly, so they
 * cannot be private.
 */
public class HomePageAct_ViewBinding<T extends HomePageAct> implements Unbinder {
  protected T target;

  public HomePageAct_ViewBinding(T target, View source) {
    this.target = target;

    // The header ids back_iv, back_tv, title_tv and right_tv match those bound in
    // HistoryCouponAct_ViewBinding. This screen binds no right_iv.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // A missing id, or a view of another class, stops the constructor with an exception. Any
    // layout change must therefore keep each id and its view type in step with these lines.
    target.linDelivery = Utils.findRequiredViewAsType(source, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
    target.linReceive = Utils.findRequiredViewAsType(source, R.id.lin_receive, "field 'linReceive'", LinearLayout.class);
    target.lin_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.lin_pickup_time, "field 'lin_Pickup_Time'", LinearLayout.class);
    // The two edit fields are the only input views bound here. Every other field is a text, image
    // or container view.
    target.edt_Shopname = Utils.findRequiredViewAsType(source, R.id.edt_shopname, "field 'edt_Shopname'", EditText.class);
    target.edt_Remarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edt_Remarks'", EditText.class);
    target.text_Delivery = Utils.findRequiredViewAsType(source, R.id.text_delivery, "field 'text_Delivery'", TextView.class);
    target.Tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'Tv_distance'", TextView.class);
    target.Tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'Tv_freight'", TextView.class);
    target.text_Service_Clause = Utils.findRequiredViewAsType(source, R.id.text_service_clause, "field 'text_Service_Clause'", TextView.class);
    target.img_Price_Info = Utils.findRequiredViewAsType(source, R.id.img_price_info, "field 'img_Price_Info'", ImageView.class);
    target.tv_Explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_Explain'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    // lin_Info is bound as a FrameLayout, so the view with id lin_info must be a FrameLayout even
    // though the field name starts with lin_.
    target.lin_Info = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'lin_Info'", FrameLayout.class);
    target.lin_DeliveryAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_deliveryaddress_info, "field 'lin_DeliveryAddress_Info'", LinearLayout.class);
    target.text_Receive_Address = Utils.findRequiredViewAsType(source, R.id.text_receive_address, "field 'text_Receive_Address'", TextView.class);
    target.tv_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tv_Pickup_Time'", TextView.class);
    target.text_Receive = Utils.findRequiredViewAsType(source, R.id.text_receive, "field 'text_Receive'", TextView.class);
    // The field lin_ReceiveAddress_Info uses the id lin_receive_info rather than one matching its
    // own name, so renaming either side means updating the other.
    target.lin_ReceiveAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_receive_info, "field 'lin_ReceiveAddress_Info'", LinearLayout.class);
    target.lin_Distribution = Utils.findRequiredViewAsType(source, R.id.lin_distribution, "field 'lin_Distribution'", LinearLayout.class);
    // The view with id rel_submit must be a RelativeLayout in the layout, or this lookup throws.
    target.rel_Submit = Utils.findRequiredViewAsType(source, R.id.rel_submit, "field 'rel_Submit'", RelativeLayout.class);
    target.textDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.text_delivery_address, "field 'textDeliveryAddress'", TextView.class);
    target.textDeliveryName = Utils.findRequiredViewAsType(source, R.id.text_delivery_name, "field 'textDeliveryName'", TextView.class);
    target.textDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.text_delivery_phone, "field 'textDeliveryPhone'", TextView.class);
    target.textReceiveName = Utils.findRequiredViewAsType(source, R.id.text_receive_name, "field 'textReceiveName'", TextView.class);
    target.textReceivePhone = Utils.findRequiredViewAsType(source, R.id.text_receive_phone, "field 'textReceivePhone'", TextView.class);
    target.Tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'Tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order as the lookups, one line per bound field. A field added
    // to the constructor needs a matching line here.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.linDelivery = null;
    target.linReceive = null;
    target.lin_Pickup_Time = null;
    target.edt_Shopname = null;
    target.edt_Remarks = null;
    target.text_Delivery = null;
    target.Tv_distance = null;
    target.Tv_freight = null;
    target.text_Service_Clause = null;
    target.img_Price_Info = null;
    target.tv_Explain = null;
    target.errorLayout = null;
    target.lin_Info = null;
    target.lin_DeliveryAddress_Info = null;
    target.text_Receive_Address = null;
    target.tv_Pickup_Time = null;
    target.text_Receive = null;
    target.lin_ReceiveAddress_Info = null;
    target.lin_Distribution = null;
    target.rel_Submit = null;
    target.textDeliveryAddress = null;
    target.textDeliveryName = null;
    target.textDeliveryPhone = null;
    target.textReceiveName = null;
    target.textReceivePhone = null;
    target.Tv_total = null;

    // target is cleared last, so the guard above reports the cleared state only after every field
    // has been released.
    this.target = null;
  }
}
