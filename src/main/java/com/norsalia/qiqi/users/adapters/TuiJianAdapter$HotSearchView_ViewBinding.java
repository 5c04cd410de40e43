/*
 * Binds the eight views of the price row to the holder's fields and clears them again on unbind.
 * The row has a first slot with two titles, an image and two prices, and a second slot with only
 * an image and two prices. It reuses the first_title, second_title and link_iv IDs of the other
 * row layout.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TuiJianAdapter$HotSearchView_ViewBinding<T extends TuiJianAdapter.HotSearchView> implements Unbinder {
  protected T target;

  /**
   * All eight IDs must exist in source; a missing view makes its lookup throw, and holder creation
   * fails.
   */
  public TuiJianAdapter$HotSearchView_ViewBinding(T target, View source) {
    this.target = target;

    target.firstTitle = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'firstTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.linkIv = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIv'", ImageView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.linkIv1 = Utils.findRequiredViewAsType(source, R.id.link_iv1, "field 'linkIv1'", ImageView.class);
    target.newPrice1 = Utils.findRequiredViewAsType(source, R.id.new_price1, "field 'newPrice1'", TextView.class);
    target.oldPrice1 = Utils.findRequiredViewAsType(source, R.id.old_price1, "field 'oldPrice1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of this method, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstTitle = null;
    target.secondTitle = null;
    target.linkIv = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.linkIv1 = null;
    target.newPrice1 = null;
    target.oldPrice1 = null;

    this.target = null;
  }
}
