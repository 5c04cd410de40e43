/*
 * Binds the scanner screen's back button, title, ZXingView and flashlight button by ID into
 * ScanActivity's fields. Each lookup throws an exception naming the field if the view is missing
 * or has another type. unbind clears the fields and refuses a second call.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norsalia.qiqi.users.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The view with ID zxingview must be a ZXingView, since ScanActivity drives the camera,
    // flashlight and scanning through it.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.flashlightIv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'flashlightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.zxingview = null;
    target.flashlightIv = null;

    // Nulling target last makes a second unbind hit the exception above.
    this.target = null;
  }
}
