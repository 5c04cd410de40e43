/*
 * Binds the views of SearchResultFragment1's layout to that fragment's fields by resource id, and
 * clears them again on unbind. Each lookup in the constructor throws if its id is missing from
 * source, and the typed lookups also throw if the view has another type, so the layout must
 * contain all eighteen views. unbind may run only once; a second call throws because target has
 * already been cleared.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class SearchResultFragment1_ViewBinding<T extends SearchResultFragment1> implements Unbinder {
  /**
   * The fragment whose fields are filled; null once unbind has run.
   */
  protected T target;

  public SearchResultFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field and is used in the exception message if the lookup
    // fails.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SmartRefreshLayout.class);
    target.filterZhpxTv = Utils.findRequiredViewAsType(source, R.id.filter_zhpx_tv, "field 'filterZhpxTv'", TextView.class);
    target.filterXlzgTv = Utils.findRequiredViewAsType(source, R.id.filter_xlzg_tv, "field 'filterXlzgTv'", TextView.class);
    target.filterZlzjTv = Utils.findRequiredViewAsType(source, R.id.filter_zlzj_tv, "field 'filterZlzjTv'", TextView.class);
    target.filterListZhpxTv = Utils.findRequiredViewAsType(source, R.id.filter_list_zhpx_tv, "field 'filterListZhpxTv'", TextView.class);
    target.filterListPfzgTv = Utils.findRequiredViewAsType(source, R.id.filter_list_pfzg_tv, "field 'filterListPfzgTv'", TextView.class);
    target.filterListQsjzdTv = Utils.findRequiredViewAsType(source, R.id.filter_list_qsjzd_tv, "field 'filterListQsjzdTv'", TextView.class);
    target.filterListPsfzdTv = Utils.findRequiredViewAsType(source, R.id.filter_list_psfzd_tv, "field 'filterListPsfzdTv'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.filterListLl = Utils.findRequiredViewAsType(source, R.id.filter_list_ll, "field 'filterListLl'", LinearLayout.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    target.filter_px = Utils.findRequiredViewAsType(source, R.id.filter_px, "field 'filter_px'", LinearLayout.class);
    target.tv_sort0 = Utils.findRequiredViewAsType(source, R.id.tv_sort0, "field 'tv_sort0'", TextView.class);
    target.tv_sort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tv_sort1'", TextView.class);
    target.tv_sort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tv_sort2'", TextView.class);
    // Looked up without a type argument, so v1 is bound as a plain View.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor so that the fragment holds no views after
    // unbinding.
    target.errorLayout = null;
    target.searchRv = null;
    target.refreshSv = null;
    target.filterZhpxTv = null;
    target.filterXlzgTv = null;
    target.filterZlzjTv = null;
    target.filterListZhpxTv = null;
    target.filterListPfzgTv = null;
    target.filterListQsjzdTv = null;
    target.filterListPsfzdTv = null;
    target.menuLayout = null;
    target.filterListLl = null;
    target.filterLl = null;
    target.filter_px = null;
    target.tv_sort0 = null;
    target.tv_sort1 = null;
    target.tv_sort2 = null;
    target.v1 = null;

    // Dropping target releases the fragment and arms the guard above.
    this.target = null;
  }
}
