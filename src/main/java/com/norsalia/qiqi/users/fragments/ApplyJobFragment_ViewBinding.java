/*
 * Connects an ApplyJobFragment to its layout. The constructor looks up eleven views by id in the
 * given root and assigns them to the target's fields, and unbind drops them again. Several ids
 * differ from their field names, such as recomment_tv, new_tv and sx_tv feeding the house_ fields,
 * and error messages name the field, not the id.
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

public class ApplyJobFragment_ViewBinding<T extends ApplyJobFragment> implements Unbinder {
  /**
   * Non-null only while bound, which is what unbind checks.
   */
  protected T target;

  public ApplyJobFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another type, so a
    // mismatch surfaces when the binding is created rather than on first use.
    target.job_rv = Utils.findRequiredViewAsType(source, R.id.job_rv, "field 'job_rv'", RecyclerView.class);
    target.house_recommend_tv = Utils.findRequiredViewAsType(source, R.id.recomment_tv, "field 'house_recommend_tv'", TextView.class);
    target.house_new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'house_new_tv'", TextView.class);
    target.house_sx_tv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'house_sx_tv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.sx_rv = Utils.findRequiredViewAsType(source, R.id.sx_rv, "field 'sx_rv'", RecyclerView.class);
    target.refresh_srv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refresh_srv'", SmartRefreshLayout.class);
    target.complete_tv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", TextView.class);
    target.sx_ll = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sx_ll'", LinearLayout.class);
    target.checked_num_tv = Utils.findRequiredViewAsType(source, R.id.checked_num_tv, "field 'checked_num_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds none of these views, so its code must not use them once
    // unbound. The null check on refresh_srv in ApplyJobFragment depends on this clearing.
    target.job_rv = null;
    target.house_recommend_tv = null;
    target.house_new_tv = null;
    target.house_sx_tv = null;
    target.errorLayout = null;
    target.sx_rv = null;
    target.refresh_srv = null;
    target.complete_tv = null;
    target.clear_tv = null;
    target.sx_ll = null;
    target.checked_num_tv = null;
  }
}
