/*
 * Looks up each view of the address-search screen by ID and stores it in RunSearchAddressAct's
 * package-level fields, then clears those fields in unbind. Utils.findRequiredViewAsType throws an
 * exception naming the field when the ID is absent from the layout or the view has a different
 * type, so the layout must contain all nine IDs.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RunSearchAddressAct_ViewBinding<T extends RunSearchAddressAct> implements Unbinder {
  protected T target;

  public RunSearchAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'inputSearchEt'", EditText.class);
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.address_ListView, "field 'addressListView'", ListView.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyTv1 = Utils.findRequiredViewAsType(source, R.id.empty_tv1, "field 'emptyTv1'", TextView.class);
    target.emptyTv2 = Utils.findRequiredViewAsType(source, R.id.empty_tv2, "field 'emptyTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once: the first call sets target to null, so a second call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.inputSearchEt = null;
    target.addressListView = null;
    target.clearIv = null;
    target.searchIv = null;
    target.emptyLl = null;
    target.emptyTv = null;
    target.emptyTv1 = null;
    target.emptyTv2 = null;

    // Dropping target after nulling the fields stops this binding from holding on to the activity.
    this.target = null;
  }
}
