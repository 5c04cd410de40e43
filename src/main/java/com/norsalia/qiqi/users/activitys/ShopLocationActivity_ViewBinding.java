/*
 * Connects ShopLocationActivity's map view and its two image buttons to views found by id under a
 * source view, and clears them again. findRequiredViewAsType fails when a view is missing or has
 * the wrong type; unbind nulls each field and throws if called a second time.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsalia.qiqi.users.R;

public class ShopLocationActivity_ViewBinding<T extends ShopLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.kfIv = Utils.findRequiredViewAsType(source, R.id.kf_iv, "field 'kfIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.backIv = null;
    target.kfIv = null;

    this.target = null;
  }
}
