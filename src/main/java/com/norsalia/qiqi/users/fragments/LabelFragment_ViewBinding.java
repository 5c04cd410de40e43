/*
 * Binds LabelFragment's test container and tv text view to their layout ids. unbind clears both
 * fields and then target, so calling it again throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class LabelFragment_ViewBinding<T extends LabelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LabelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view class stops binding with the quoted
    // field description.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.test = null;
    target.tv = null;

    this.target = null;
  }
}
