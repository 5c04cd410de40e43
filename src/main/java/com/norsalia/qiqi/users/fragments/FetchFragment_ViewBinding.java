/*
 * Connects FetchFragment's view fields to its layout. The constructor finds 26 views by id under
 * the source view and casts each one to its field's type, and unbind sets each of those fields and
 * the held target back to null. The fields cover delivery and receive blocks, coupon, price,
 * pickup time, remarks and submit views. Several field names differ from their ids, so any layout
 * change must keep the id shown here, not the field name.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class FetchFragment_ViewBinding<T extends FetchFragment> implements Unbinder {
    protected T target;

    public FetchFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup throws an exception naming the field if the id is absent or the view has
        // another type, so all 26 ids must be present in the layout the fragment inflates.
        target.text_Delivery = Utils.findRequiredViewAsType(source, R.id.text_delivery, "field 'text_Delivery'", TextView.class);
        target.lin_DeliveryAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_deliveryaddress_info, "field 'lin_DeliveryAddress_Info'", LinearLayout.class);
        target.text_Receive = Utils.findRequiredViewAsType(source, R.id.text_receive, "field 'text_Receive'", TextView.class);
        // The field lin_ReceiveAddress_Info is bound to the id lin_receive_info.
        target.lin_ReceiveAddress_Info = Utils.findRequiredViewAsType(source, R.id.lin_receive_info, "field 'lin_ReceiveAddress_Info'", LinearLayout.class);
        target.lin_Coupon = Utils.findRequiredViewAsType(source, R.id.lin_coupon, "field 'lin_Coupon'", LinearLayout.class);
        target.text_Service_Clause = Utils.findRequiredViewAsType(source, R.id.text_service_clause, "field 'text_Service_Clause'", TextView.class);
        target.tv_Explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_Explain'", TextView.class);
        // shopNameTv takes the id edt_shopname and is typed as TextView. An EditText with that id
        // would also pass the cast, because EditText extends TextView.
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.edt_shopname, "field 'shopNameTv'", TextView.class);
        target.rel_Submit = Utils.findRequiredViewAsType(source, R.id.rel_submit, "field 'rel_Submit'", RelativeLayout.class);
        target.lin_Price_Info = Utils.findRequiredViewAsType(source, R.id.lin_price_info, "field 'lin_Price_Info'", LinearLayout.class);
        target.textDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.text_delivery_address, "field 'textDeliveryAddress'", TextView.class);
        target.textDeliveryName = Utils.findRequiredViewAsType(source, R.id.text_delivery_name, "field 'textDeliveryName'", TextView.class);
        target.textDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.text_delivery_phone, "field 'textDeliveryPhone'", TextView.class);
        target.textReceiveName = Utils.findRequiredViewAsType(source, R.id.text_receive_name, "field 'textReceiveName'", TextView.class);
        target.textReceivePhone = Utils.findRequiredViewAsType(source, R.id.text_receive_phone, "field 'textReceivePhone'", TextView.class);
        target.text_Receive_Address = Utils.findRequiredViewAsType(source, R.id.text_receive_address, "field 'text_Receive_Address'", TextView.class);
        target.tv_Distance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tv_Distance1'", TextView.class);
        target.tv_Tprice = Utils.findRequiredViewAsType(source, R.id.tv_tprice, "field 'tv_Tprice'", TextView.class);
        // img_Logo must be a RoundedImageView from the roundedimageview library; a plain ImageView
        // with this id fails the typed lookup.
        target.img_Logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_Logo'", RoundedImageView.class);
        // edt_Remarks is typed as EditText, so the view with id edt_remarks must be an EditText or
        // a subclass of it.
        target.edt_Remarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edt_Remarks'", EditText.class);
        // linDelivery and linReceive come from the outer ids lin_delivery and lin_receive, which
        // are separate from the info layouts bound above.
        target.linDelivery = Utils.findRequiredViewAsType(source, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
        target.linReceive = Utils.findRequiredViewAsType(source, R.id.lin_receive, "field 'linReceive'", LinearLayout.class);
        target.tv_Coupon_des = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tv_Coupon_des'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'feeTv'", TextView.class);
        target.lin_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.lin_pickup_time, "field 'lin_Pickup_Time'", LinearLayout.class);
        target.tv_Pickup_Time = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time, "field 'tv_Pickup_Time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already cleared, so unbind can run only once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to these views, so it can outlive its
        // view without holding them.
        target.text_Delivery = null;
        target.lin_DeliveryAddress_Info = null;
        target.text_Receive = null;
        target.lin_ReceiveAddress_Info = null;
        target.lin_Coupon = null;
        target.text_Service_Clause = null;
        target.tv_Explain = null;
        target.shopNameTv = null;
        target.rel_Submit = null;
        target.lin_Price_Info = null;
        target.textDeliveryAddress = null;
        target.textDeliveryName = null;
        target.textDeliveryPhone = null;
        target.textReceiveName = null;
        target.textReceivePhone = null;
        target.text_Receive_Address = null;
        target.tv_Distance1 = null;
        target.tv_Tprice = null;
        target.img_Logo = null;
        target.edt_Remarks = null;
        target.linDelivery = null;
        target.linReceive = null;
        target.tv_Coupon_des = null;
        target.feeTv = null;
        target.lin_Pickup_Time = null;
        target.tv_Pickup_Time = null;

        this.target = null;
    }
}
