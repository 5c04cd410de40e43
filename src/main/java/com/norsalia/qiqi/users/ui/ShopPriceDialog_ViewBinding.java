/*
 * Binding for ShopPriceDialog: the constructor finds the rel_qx and rel_sure views in source and
 * routes their clicks through debouncing listeners to onViewClicked. It keeps each view so that
 * unbind can remove the listeners and drop the references.
 */
package com.norsalia.qiqi.users.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ShopPriceDialog_ViewBinding<T extends ShopPriceDialog> implements Unbinder {
  protected T target;

  private View view2131298067;

  private View view2131298072;

  public ShopPriceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.rel_qx, "method 'onViewClicked'");
    view2131298067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sure, "method 'onViewClicked'");
    view2131298072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131298067.setOnClickListener(null);
    view2131298067 = null;
    view2131298072.setOnClickListener(null);
    view2131298072 = null;

    this.target = null;
  }
}
