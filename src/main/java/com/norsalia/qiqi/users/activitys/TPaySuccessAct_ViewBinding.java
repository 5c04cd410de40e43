/*
 * Generated view binding for TPaySuccessAct: the constructor finds the back icon, title text and
 * coupon list in the source view and stores them in the activity's fields, and unbind clears them.
 * Each lookup is required, so a layout missing one of these ids fails at construction.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TPaySuccessAct_ViewBinding<T extends TPaySuccessAct> implements Unbinder {
  protected T target;

  public TPaySuccessAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'couponRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.couponRv = null;

    this.target = null;
  }
}
