/*
 * Looks up six views of the city search screen in a root view and stores them in the matching
 * fields of a SearchCityAct. The constructor does the lookups. unbind nulls those fields and drops
 * the target, so it can succeed only once.
 */
package com.norsalia.qiqi.users.activitys.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class SearchCityAct_ViewBinding<T extends SearchCityAct> implements Unbinder {
  protected T target;

  public SearchCityAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is not of the given class.
    // The quoted field name goes into the error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", DefineErrorLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. A second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchHintTv = null;
    target.searchLl = null;
    target.rv = null;
    target.errorLayout = null;
    target.searchTv = null;

    this.target = null;
  }
}
