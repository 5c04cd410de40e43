/*
 * Binds the search activity's five view fields from a root view, nulls them again on unbind, and
 * throws if unbind is called a second time.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class PddSearchAct_ViewBinding<T extends PddSearchAct> implements Unbinder {
  protected T target;

  public PddSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The EditText that holds the query is found under the id search_hint, which does not match
    // the field name.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchEt'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchEt = null;
    target.searchLl = null;
    target.searchTv = null;
    target.contentLl = null;

    this.target = null;
  }
}
