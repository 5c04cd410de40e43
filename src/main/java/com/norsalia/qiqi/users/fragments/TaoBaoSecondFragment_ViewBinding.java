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
import com.norsalia.qiqi.users.ui.MyScrollView;

/**
 * Assigns TaoBaoSecondFragment's sixteen view fields from the inflated view, each through
 * findRequiredViewAsType, which throws if an id is missing or the view has the wrong type. The
 * sort controls come in two sets of four, one without and one with a 1 suffix; in each set the
 * yongjin entry is a plain TextView while the other three are RadioButtons. mainRv is bound to the
 * recycler_view id, not to an id matching its name. unbind nulls all sixteen fields and the
 * target, and a second call throws IllegalStateException.
 */
public class TaoBaoSecondFragment_ViewBinding<T extends TaoBaoSecondFragment> implements Unbinder {
  protected T target;

  public TaoBaoSecondFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.insideFixedBar = Utils.findRequiredViewAsType(source, R.id.inside_fixed_bar, "field 'insideFixedBar'", LinearLayout.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mainRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.radioYongjin = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioYongjin'", TextView.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    target.llOutsideFixed = Utils.findRequiredViewAsType(source, R.id.ll_outside_fixed, "field 'llOutsideFixed'", LinearLayout.class);
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.radioDefault1 = Utils.findRequiredViewAsType(source, R.id.radio_default1, "field 'radioDefault1'", RadioButton.class);
    target.radioSale1 = Utils.findRequiredViewAsType(source, R.id.radio_sale1, "field 'radioSale1'", RadioButton.class);
    target.radioPrice1 = Utils.findRequiredViewAsType(source, R.id.radio_price1, "field 'radioPrice1'", RadioButton.class);
    target.radioYongjin1 = Utils.findRequiredViewAsType(source, R.id.radio_yongjin1, "field 'radioYongjin1'", TextView.class);
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insideFixedBar = null;
    target.mainRv = null;
    target.scrollView = null;
    target.radioDefault = null;
    target.radioSale = null;
    target.radioPrice = null;
    target.radioYongjin = null;
    target.filterLl = null;
    target.llOutsideFixed = null;
    target.typeRv = null;
    target.errorLayout = null;
    target.radioDefault1 = null;
    target.radioSale1 = null;
    target.radioPrice1 = null;
    target.radioYongjin1 = null;
    target.refreshSrv = null;
  }
}
