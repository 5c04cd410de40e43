/*
 * Generated view binding for TSearchAct: the constructor finds six required views by id in the
 * source view, casts each to its declared type and stores it in the activity's @BindView fields.
 * unbind nulls those fields and drops the target. A layout missing any of these ids, or holding a
 * view of another type under one, fails during construction.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ClearEditText;

public class TSearchAct_ViewBinding<T extends TSearchAct> implements Unbinder {
  protected T target;

  public TSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.keywordRv = Utils.findRequiredViewAsType(source, R.id.keyword_rv, "field 'keywordRv'", RecyclerView.class);
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'defaultTv'", TextView.class);
    target.defaultLl = Utils.findRequiredViewAsType(source, R.id.default_ll, "field 'defaultLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchEt = null;
    target.searchTv = null;
    target.keywordRv = null;
    target.defaultTv = null;
    target.defaultLl = null;

    this.target = null;
  }
}
