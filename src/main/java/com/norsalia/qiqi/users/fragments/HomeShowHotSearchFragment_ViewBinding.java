/*
 * Binds the five view fields of HomeShowHotSearchFragment to their layout ids in the constructor.
 * unbind clears them and then the target reference. A second unbind throws IllegalStateException,
 * since target is null after the first.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;

public class HomeShowHotSearchFragment_ViewBinding<T extends HomeShowHotSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeShowHotSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name if the layout lacks the id or holds
    // another view type.
    target.hotSearchLl = Utils.findRequiredViewAsType(source, R.id.hot_search_ll, "field 'hotSearchLl'", LinearLayout.class);
    target.historySearchLl = Utils.findRequiredViewAsType(source, R.id.history_search_ll, "field 'historySearchLl'", LinearLayout.class);
    target.hotSearchFlagFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flag_fl, "field 'hotSearchFlagFl'", FlowLayout.class);
    target.historySearchFlagFl = Utils.findRequiredViewAsType(source, R.id.history_search_flag_fl, "field 'historySearchFlagFl'", FlowLayout.class);
    target.historySearchClearImg = Utils.findRequiredViewAsType(source, R.id.history_search_clear_img, "field 'historySearchClearImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against releasing twice; target is only null after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotSearchLl = null;
    target.historySearchLl = null;
    target.hotSearchFlagFl = null;
    target.historySearchFlagFl = null;
    target.historySearchClearImg = null;

    this.target = null;
  }
}
