/*
 * Fills eight view fields of a PddSearchFragment from an inflated view tree when it is
 * constructed, and sets them all back to null on unbind. Each field is looked up by its layout id
 * and checked against its expected class. Only the binding constructor writes the fields, and only
 * unbind clears them.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the sort buttons, the goods list and its empty state of fragment_pdd_search.
 */
public class PddSearchFragment_ViewBinding<T extends PddSearchFragment> implements Unbinder {
  protected T target;

  public PddSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class. The
    // quoted field name is used in that exception's message.
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioYongjin = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioYongjin'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioDefault = null;
    target.radioYongjin = null;
    target.radioPrice = null;
    target.radioSale = null;
    target.shopRv = null;
    target.refreshView = null;
    target.errorLayout = null;
    target.contentLl = null;

    // A null target marks the bindings as cleared.
    this.target = null;
  }
}
