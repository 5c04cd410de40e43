/*
 * Binds eight views of the fragment's layout to its fields by resource id and clears them again on
 * unbind. The constructor looks up each id inside the given source view and casts it to the
 * field's type. unbind nulls every field and then drops the target, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class PddListByTypeFragment_ViewBinding<T extends PddListByTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when the id is absent or the view has another type; the quoted field name is
   * used only in that error message.
   */
  public PddListByTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioYongjin = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioYongjin'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.mainHomeEntranceVp = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_vp, "field 'mainHomeEntranceVp'", ViewPager.class);
    target.typeLl = Utils.findRequiredViewAsType(source, R.id.type_ll, "field 'typeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first because the field is cleared at the end, and that
    // cleared field is what detects a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendRv = null;
    target.refreshView = null;
    target.radioDefault = null;
    target.radioYongjin = null;
    target.radioPrice = null;
    target.radioSale = null;
    target.mainHomeEntranceVp = null;
    target.typeLl = null;

    // Dropping the target releases this binding's hold on the fragment once its views are gone.
    this.target = null;
  }
}
