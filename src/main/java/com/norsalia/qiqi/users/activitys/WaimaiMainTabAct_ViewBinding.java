/*
 * Connects the tab screen's annotated fields to the views found by id in the inflated layout, and
 * clears them again in unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WaimaiMainTabAct_ViewBinding<T extends WaimaiMainTabAct> implements Unbinder {
  protected T target;

  public WaimaiMainTabAct_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.radioMain = Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radioMain'", RadioButton.class);
    target.radioOrder = Utils.findRequiredViewAsType(source, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Kept as a plain View, so this lookup is not checked against a widget type.
    target.otherView = Utils.findRequiredView(source, R.id.other_view, "field 'otherView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.radioMain = null;
    target.radioOrder = null;
    target.rg = null;
    target.otherView = null;

    this.target = null;
  }
}
