/*
 * Finds the six views of BmhySearchAct in the inflated root by id and stores them in the
 * activity's fields, then nulls them in unbind. A missing id or a view of the wrong class makes
 * the constructor throw IllegalStateException naming the field; calling unbind twice throws as
 * well.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class BmhySearchAct_ViewBinding<T extends BmhySearchAct> implements Unbinder {
  protected T target;

  public BmhySearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.bmhyRv = Utils.findRequiredViewAsType(source, R.id.bmhy_rv, "field 'bmhyRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    // The refreshSv field is bound to the spring_view id, so the field name and the layout id
    // differ.
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'refreshSv'", SpringView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the fields can be cleared after the stored reference is set
    // to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.searchEt = null;
    target.searchTv = null;
    target.bmhyRv = null;
    target.errorLayout = null;
    target.refreshSv = null;
  }
}
