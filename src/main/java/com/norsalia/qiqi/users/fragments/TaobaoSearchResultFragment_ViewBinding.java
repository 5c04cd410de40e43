/*
 * Binds the fragment's view fields: the constructor looks up each id in the given root view and
 * assigns the typed view to the matching field, and unbind clears those fields. The constructor
 * has to run before the fragment uses any of these views, and unbind may run only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.SwitchButton;

public class TaobaoSearchResultFragment_ViewBinding<T extends TaobaoSearchResultFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is absent from source or its view is not of the given class; the
   * quoted field name is used in that failure message.
   */
  public TaobaoSearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.rgPx = Utils.findRequiredViewAsType(source, R.id.rg_px, "field 'rgPx'", RadioGroup.class);
    target.radioYongjin = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioYongjin'", TextView.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    target.filterCouponSb = Utils.findRequiredViewAsType(source, R.id.filter_coupon_sb, "field 'filterCouponSb'", SwitchButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from keeping its old views after they are released.
    target.radioDefault = null;
    target.radioSale = null;
    target.radioPrice = null;
    target.rgPx = null;
    target.radioYongjin = null;
    target.filterLl = null;
    target.filterCouponSb = null;
    target.rv = null;
    target.errorLayout = null;
    target.refreshView = null;
    target.contentLl = null;

    this.target = null;
  }
}
