/*
 * Connects HouseSearchAddressAct's seven view fields to the views in its layout and releases them
 * again. The constructor looks up each view by id in source and casts it, failing when an id is
 * missing or has another type; the quoted string names the field in that error. unbind nulls every
 * field and the stored target, so a second call throws.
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

public class HouseSearchAddressAct_ViewBinding<T extends HouseSearchAddressAct> implements Unbinder {
  /**
   * Held until unbind. Its fields must be non-private because they are assigned directly.
   */
  protected T target;

  public HouseSearchAddressAct_ViewBinding(T target, View source) {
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.inputSearchEt = null;
    target.addressListView = null;
    target.clearIv = null;
    target.searchIv = null;
    target.empty_img = null;
    target.locTv = null;

    this.target = null;
  }
}
