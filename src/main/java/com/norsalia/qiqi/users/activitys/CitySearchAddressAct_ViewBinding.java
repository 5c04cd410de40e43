/*
 * Looks up the seven views that CitySearchAddressAct uses and stores them in its fields, then
 * clears them on unbind. Each id must exist in the bound layout with the stated widget class, or
 * construction throws IllegalStateException. unbind nulls the same fields and throws if it is
 * called a second time.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class CitySearchAddressAct_ViewBinding<T extends CitySearchAddressAct> implements Unbinder {
  protected T target;

  public CitySearchAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'inputSearchEt'", EditText.class);
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.address_ListView, "field 'addressListView'", ListView.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", TextView.class);
    target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", ImageView.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared before the views, so a repeated unbind fails fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.inputSearchEt = null;
    target.addressListView = null;
    target.clearIv = null;
    target.searchIv = null;
    target.empty_img = null;
    target.locTv = null;
  }
}
