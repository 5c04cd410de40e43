/*
 * Binds thirteen view fields of HouseFragment to their layout ids when constructed, including two
 * RecyclerViews, a SmartRefreshLayout and a DefineErrorLayout, and nulls them in unbind. The
 * target reference marks the release: unbind clears it last, so any later call throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class HouseFragment_ViewBinding<T extends HouseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HouseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class stops binding with the
    // quoted field name, so renaming a layout id means changing this line as well.
    target.house_rv = Utils.findRequiredViewAsType(source, R.id.house_rv, "field 'house_rv'", RecyclerView.class);
    target.house_recommend_tv = Utils.findRequiredViewAsType(source, R.id.house_recommend_tv, "field 'house_recommend_tv'", TextView.class);
    target.house_new_tv = Utils.findRequiredViewAsType(source, R.id.house_new_tv, "field 'house_new_tv'", TextView.class);
    target.house_sx_tv = Utils.findRequiredViewAsType(source, R.id.house_sx_tv, "field 'house_sx_tv'", TextView.class);
    // The field is errorLayout but the id is error_layout; the lookup goes by id, so the two names
    // need not match.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.sx_rv = Utils.findRequiredViewAsType(source, R.id.sx_rv, "field 'sx_rv'", RecyclerView.class);
    target.refresh_srv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refresh_srv'", SmartRefreshLayout.class);
    target.complete_tv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", TextView.class);
    target.sx_opera_layout = Utils.findRequiredViewAsType(source, R.id.sx_opera_layout, "field 'sx_opera_layout'", LinearLayout.class);
    target.checked_num_tv = Utils.findRequiredViewAsType(source, R.id.checked_num_tv, "field 'checked_num_tv'", TextView.class);
    target.house_month_tv = Utils.findRequiredViewAsType(source, R.id.house_month_tv, "field 'house_month_tv'", TextView.class);
    target.sx_ll = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sx_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // @CallSuper obliges any override to call this method, otherwise the fields stay bound and
    // target is kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.house_rv = null;
    target.house_recommend_tv = null;
    target.house_new_tv = null;
    target.house_sx_tv = null;
    target.errorLayout = null;
    target.sx_rv = null;
    target.refresh_srv = null;
    target.complete_tv = null;
    target.clear_tv = null;
    target.sx_opera_layout = null;
    target.checked_num_tv = null;
    target.house_month_tv = null;
    target.sx_ll = null;

    // Cleared last, after every field, so a repeat unbind is caught by the guard.
    this.target = null;
  }
}
