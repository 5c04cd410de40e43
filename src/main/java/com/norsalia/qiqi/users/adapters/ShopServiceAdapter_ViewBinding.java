/*
 * Binds the two views of a ShopServiceAdapter target, an icon image and a name text, from a source
 * view by id at construction. unbind() then nulls both fields and drops the target.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ShopServiceAdapter_ViewBinding<T extends ShopServiceAdapter> implements Unbinder {
  protected T target;

  public ShopServiceAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.service_icon, "field 'serviceIcon'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceIcon = null;
    target.nameTv = null;

    this.target = null;
  }
}
