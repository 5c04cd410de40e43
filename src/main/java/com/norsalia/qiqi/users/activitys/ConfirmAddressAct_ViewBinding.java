/*
 * Binds the ten view fields of a ConfirmAddressAct to the views with matching ids under a root
 * view, and clears them again in unbind(). Unlike the other bindings shown, it has no backTv. Each
 * required lookup throws an exception naming the field if the id is missing or the view has the
 * wrong class.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsalia.qiqi.users.R;

public class ConfirmAddressAct_ViewBinding<T extends ConfirmAddressAct> implements Unbinder {
  protected T target;

  /**
   * The layout must contain every id below. sureBtn must be a Button and detailAddressEt an
   * EditText, or the type check fails.
   */
  public ConfirmAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detailAddressEt'", EditText.class);
    target.locationAddressTv = Utils.findRequiredViewAsType(source, R.id.location_address_tv, "field 'locationAddressTv'", TextView.class);
    target.chooseAddressLayout = Utils.findRequiredViewAsType(source, R.id.choose_address_layout, "field 'chooseAddressLayout'", LinearLayout.class);
    // Here R.id.map must be a com.amap.api.maps2d MapView, not the MapView from the non-2D
    // package.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", ImageView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() is refused once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.sureBtn = null;
    target.detailAddressEt = null;
    target.locationAddressTv = null;
    target.chooseAddressLayout = null;
    target.mMapView = null;
    target.myLocation = null;
    target.addressRv = null;

    // Releasing the activity last makes the null check above effective.
    this.target = null;
  }
}
