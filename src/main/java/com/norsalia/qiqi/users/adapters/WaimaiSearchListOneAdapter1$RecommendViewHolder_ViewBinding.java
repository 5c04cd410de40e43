/*
 * Binds the row's recommend_ll LinearLayout to the holder's recommendLl field and lets unbind
 * release it again.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WaimaiSearchListOneAdapter1$RecommendViewHolder_ViewBinding<T extends WaimaiSearchListOneAdapter1.RecommendViewHolder> implements Unbinder {
  protected T target;

  public WaimaiSearchListOneAdapter1$RecommendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check makes a repeated unbind throw IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendLl = null;

    this.target = null;
  }
}
