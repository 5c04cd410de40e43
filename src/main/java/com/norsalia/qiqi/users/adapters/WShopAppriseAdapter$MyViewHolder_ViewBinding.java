/*
 * Wires the review row's nickname text and avatar image so that a tap on either calls the holder's
 * onUserClick, and undoes that wiring on unbind. The constructor finds both views in the row,
 * keeps them in the two view fields and attaches debouncing listeners. unbind detaches both
 * listeners, drops every reference and may run only once.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WShopAppriseAdapter$MyViewHolder_ViewBinding<T extends WShopAppriseAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  private View view2131297698;

  private View view2131297207;

  @UiThread
  public WShopAppriseAdapter$MyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout has no view with this id, and the quoted text
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.nickname_tv, "method 'onUserClick'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_iv, "method 'onUserClick'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;

    this.target = null;
  }
}
