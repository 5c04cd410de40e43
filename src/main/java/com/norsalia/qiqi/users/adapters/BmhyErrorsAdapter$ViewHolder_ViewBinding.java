/*
 * Binds BmhyErrorsAdapter.ViewHolder with ButterKnife: the constructor fills the holder's error_tv
 * and error_cb from the row view and keeps the holder, and unbind nulls both fields and the kept
 * reference.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class BmhyErrorsAdapter$ViewHolder_ViewBinding<T extends BmhyErrorsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BmhyErrorsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    target.error_cb = Utils.findRequiredViewAsType(source, R.id.error_cb, "field 'error_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.error_tv = null;
    target.error_cb = null;

    this.target = null;
  }
}
