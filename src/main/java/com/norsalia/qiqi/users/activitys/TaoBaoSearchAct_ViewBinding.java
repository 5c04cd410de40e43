/*
 * Attaches the views of a TaoBaoSearchAct layout to that activity's fields: the back icon, the
 * search input and its row, the search button, the result list, the error layout, the refresh
 * layout and the content container. unbind nulls the same eight fields and may run only once. Each
 * lookup is required, so a missing id or a view of the wrong class makes binding fail.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class TaoBaoSearchAct_ViewBinding<T extends TaoBaoSearchAct> implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public TaoBaoSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The search input comes from the view whose id is search_hint.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'searchEt'", EditText.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // The result list uses the generic rv id.
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'shopRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.searchEt = null;
    target.searchLl = null;
    target.searchTv = null;
    target.shopRv = null;
    target.errorLayout = null;
    target.refreshView = null;
    target.contentLl = null;
  }
}
