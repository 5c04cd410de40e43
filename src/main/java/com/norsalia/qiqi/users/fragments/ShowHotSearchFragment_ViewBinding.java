/*
 * Binds the views of a ShowHotSearchFragment layout to the fragment's fields and later releases
 * them. The constructor looks up five views by id in the given root view and assigns them to the
 * target. unbind() sets the same fields to null and drops the target reference.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.qiqi.users.R;

public class ShowHotSearchFragment_ViewBinding<T extends ShowHotSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is of another type, so the inflated layout
   * must contain all five views.
   */
  public ShowHotSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.hotSearchLl = Utils.findRequiredViewAsType(source, R.id.hot_search_ll, "field 'hotSearchLl'", LinearLayout.class);
    target.historySearchLl = Utils.findRequiredViewAsType(source, R.id.history_search_ll, "field 'historySearchLl'", LinearLayout.class);
    target.hotSearchFlagFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flag_fl, "field 'hotSearchFlagFl'", FlowLayout.class);
    target.historySearchFlagFl = Utils.findRequiredViewAsType(source, R.id.history_search_flag_fl, "field 'historySearchFlagFl'", FlowLayout.class);
    target.historySearchClearImg = Utils.findRequiredViewAsType(source, R.id.history_search_clear_img, "field 'historySearchClearImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding instance can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotSearchLl = null;
    target.historySearchLl = null;
    target.hotSearchFlagFl = null;
    target.historySearchFlagFl = null;
    target.historySearchClearImg = null;

    this.target = null;
  }
}
