/*
 * Connects SearchAddressAct's view fields to its layout: the constructor looks up each ID in the
 * given source view and stores the cast view on the target, and unbind clears those fields and the
 * target reference.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SearchAddressAct_ViewBinding<T extends SearchAddressAct> implements Unbinder {
  protected T target;

  public SearchAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent or the view is not of the stated class, so
    // the bound layout must contain all six views.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'inputSearchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is nulled at the end of the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.backIv = null;
    target.inputSearchEt = null;
    target.clearIv = null;
    target.searchIv = null;
    target.contentLl = null;
    target.locTv = null;

    this.target = null;
  }
}
