/*
 * Attaches the views of a TaoBaoSecondAct layout to that activity's fields and detaches them
 * again. These include sort choices in a RadioGroup, a separate commission label, a filter row,
 * two RecyclerViews, the error and refresh layouts, and the title-bar views. The constructor
 * resolves each id under the given root view and writes it into the target. unbind drops the
 * target and nulls the same eighteen fields; a second call throws. Every lookup is required, so
 * the layout must provide each id with a compatible view class, or binding fails before the
 * activity can use any field.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class TaoBaoSecondAct_ViewBinding<T extends TaoBaoSecondAct> implements Unbinder {
  /**
   * Kept for unbind; once it is null, the binding counts as cleared.
   */
  protected T target;

  public TaoBaoSecondAct_ViewBinding(T target, View source) {
    this.target = target;

    // The three sort buttons are bound on their own and through their RadioGroup rgPx.
    target.radioDefault = Utils.findRequiredViewAsType(source, R.id.radio_default, "field 'radioDefault'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.rgPx = Utils.findRequiredViewAsType(source, R.id.rg_px, "field 'rgPx'", RadioGroup.class);
    // Although named like the radio buttons, radioYongjin is bound as a TextView, so any TextView
    // subclass with this id is accepted.
    target.radioYongjin = Utils.findRequiredViewAsType(source, R.id.radio_yongjin, "field 'radioYongjin'", TextView.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    // Two lists are bound: rv from the generic id and rvShop from rv_shop.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg and line are looked up without a type argument, so any View class is accepted for
    // them.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so the binding no longer holds the activity even while the
    // fields are being nulled.
    this.target = null;

    target.radioDefault = null;
    target.radioSale = null;
    target.radioPrice = null;
    target.rgPx = null;
    target.radioYongjin = null;
    target.filterLl = null;
    target.rv = null;
    target.errorLayout = null;
    target.refreshView = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.line = null;
    target.rvShop = null;
  }
}
