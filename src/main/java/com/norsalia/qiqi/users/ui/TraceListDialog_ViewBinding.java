/*
 * ButterKnife view binding for a TraceListDialog. The constructor finds five views by id in the
 * source view and assigns them to the target's fields; unbind clears those fields and can run
 * once.
 */
package com.norsalia.qiqi.users.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TraceListDialog_ViewBinding<T extends TraceListDialog> implements Unbinder {
  protected T target;

  public TraceListDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // of another type.
    target.logistNameTv = Utils.findRequiredViewAsType(source, R.id.logist_name_tv, "field 'logistNameTv'", TextView.class);
    target.logistCodeTv = Utils.findRequiredViewAsType(source, R.id.logist_code_tv, "field 'logistCodeTv'", TextView.class);
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.copy_iv, "field 'copyIv'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logistNameTv = null;
    target.logistCodeTv = null;
    target.copyIv = null;
    target.rv = null;
    target.closeIv = null;

    // Dropping the reference marks the binding as cleared and no longer holds the dialog.
    this.target = null;
  }
}
