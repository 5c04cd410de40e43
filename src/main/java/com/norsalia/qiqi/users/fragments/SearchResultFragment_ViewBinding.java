/*
 * Fills the @BindView fields of SearchResultFragment from its inflated layout, and nulls them on
 * unbind, which that fragment calls from onDestroyView. Each lookup throws if its id is absent or
 * the view has another type, so the layout must provide all thirteen.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  /**
   * The bound fragment; cleared at the end of unbind.
   */
  protected T target;

  public SearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.searchResultLl = Utils.findRequiredViewAsType(source, R.id.search_result_ll, "field 'searchResultLl'", LinearLayout.class);
    target.filterZhpxTv = Utils.findRequiredViewAsType(source, R.id.filter_zhpx_tv, "field 'filterZhpxTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    target.filterXlzgTv = Utils.findRequiredViewAsType(source, R.id.filter_xlzg_tv, "field 'filterXlzgTv'", TextView.class);
    target.filterZlzjTv = Utils.findRequiredViewAsType(source, R.id.filter_zlzj_tv, "field 'filterZlzjTv'", TextView.class);
    target.filterListZhpxTv = Utils.findRequiredViewAsType(source, R.id.filter_list_zhpx_tv, "field 'filterListZhpxTv'", TextView.class);
    target.filterListPfzgTv = Utils.findRequiredViewAsType(source, R.id.filter_list_pfzg_tv, "field 'filterListPfzgTv'", TextView.class);
    target.filterListQsjzdTv = Utils.findRequiredViewAsType(source, R.id.filter_list_qsjzd_tv, "field 'filterListQsjzdTv'", TextView.class);
    target.filterListPsfzdTv = Utils.findRequiredViewAsType(source, R.id.filter_list_psfzd_tv, "field 'filterListPsfzdTv'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.filterListLl = Utils.findRequiredViewAsType(source, R.id.filter_list_ll, "field 'filterListLl'", LinearLayout.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields is what makes SearchResultFragment's handler see filterLl as null after
    // its view is destroyed.
    target.errorLayout = null;
    target.searchResultLl = null;
    target.filterZhpxTv = null;
    target.pxIv = null;
    target.filterXlzgTv = null;
    target.filterZlzjTv = null;
    target.filterListZhpxTv = null;
    target.filterListPfzgTv = null;
    target.filterListQsjzdTv = null;
    target.filterListPsfzdTv = null;
    target.menuLayout = null;
    target.filterListLl = null;
    target.filterLl = null;

    // Also arms the guard above.
    this.target = null;
  }
}
