/*
 * Binds the fifteen view fields of a ConfirmAddressAct1 to the views with matching ids under a
 * root view, and clears them again in unbind(). Each lookup is required and throws an exception
 * naming the field when the id is missing or the view has the wrong class. unbind() nulls the
 * fields and drops the activity, so calling it twice throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsalia.qiqi.users.R;

public class ConfirmAddressAct1_ViewBinding<T extends ConfirmAddressAct1> implements Unbinder {
  protected T target;

  /**
   * The fields are filled in order. The layout must provide all fifteen ids, including the title
   * bar, the search row, the message badge, the map and the address list.
   */
  public ConfirmAddressAct1_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.linkIv = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIv'", ImageView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'msgNumTv'", TextView.class);
    // The view under R.id.map must be the MapView from the com.amap.api.maps package. The other
    // address binding casts the same id to the maps2d MapView, so the two layouts need different
    // map widgets under that id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once, and this second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.locTv = null;
    target.searchTv = null;
    target.searchLl = null;
    target.linkIv = null;
    target.msgIv = null;
    target.msgNumTv = null;
    target.mMapView = null;
    target.addressRv = null;

    // Dropping the activity reference here is what makes the null check above catch repeated
    // calls.
    this.target = null;
  }
}
