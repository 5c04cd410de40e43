/*
 * Connects the three view fields of HouseMapAct to the views of a layout and disconnects them
 * again, in the way Butter Knife does. The constructor looks each view up by id and assigns it to
 * the target's field. unbind sets those fields to null and drops the target, so it can run only
 * once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsalia.qiqi.users.R;

public class HouseMapAct_ViewBinding<T extends HouseMapAct> implements Unbinder {
  protected T target;

  @UiThread
  public HouseMapAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.backIv = null;
    target.titleTv = null;

    // Dropping the target lets a later call detect that unbinding already happened.
    this.target = null;
  }
}
