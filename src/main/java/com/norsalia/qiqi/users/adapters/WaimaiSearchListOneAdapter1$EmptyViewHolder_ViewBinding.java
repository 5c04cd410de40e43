/*
 * Puts the row's pt_empty ImageView into the holder's pt field and clears it on unbind; the lookup
 * fails if the layout lacks that view.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WaimaiSearchListOneAdapter1$EmptyViewHolder_ViewBinding<T extends WaimaiSearchListOneAdapter1.EmptyViewHolder> implements Unbinder {
  protected T target;

  public WaimaiSearchListOneAdapter1$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pt = Utils.findRequiredViewAsType(source, R.id.pt_empty, "field 'pt'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pt = null;

    this.target = null;
  }
}
