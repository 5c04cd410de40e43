/*
 * Looks up the fragment's nine view fields by id in its inflated layout and sets them to null
 * again on unbind. The constructor runs when ButterKnife.bind is called from onCreateView, and
 * unbind is called from onDestroyView.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class TaoBaoThirdFragment_ViewBinding<T extends TaoBaoThirdFragment> implements Unbinder {
  protected T target;

  public TaoBaoThirdFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so the layout must contain all these ids.
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    // The layout toggle is found under radio_yongjin and bound as a TextView.
    target.radioChange = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioChange'", TextView.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the fields to null leaves the fragment holding no destroyed views, which is why its
    // callbacks test filterLl and refreshSrv.
    target.radioDefault = null;
    target.radioSale = null;
    target.radioPrice = null;
    target.radioChange = null;
    target.mainRv = null;
    target.typeRv = null;
    target.refreshSrv = null;
    target.filterLl = null;
    target.errorLayout = null;

    this.target = null;
  }
}
