/*
 * Binds SplashAct's single view iv from the source view and clears it in unbind; a second unbind
 * throws IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SplashAct_ViewBinding<T extends SplashAct> implements Unbinder {
  protected T target;

  public SplashAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not an ImageView, makes the constructor throw.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    this.target = null;
  }
}
