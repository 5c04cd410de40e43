/*
 * Binds YouXuanAct's content container, two radio buttons and their radio group by id in the
 * constructor, and sets those four fields back to null in unbind, which throws if called after the
 * bindings are already cleared.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class YouXuanAct_ViewBinding<T extends YouXuanAct> implements Unbinder {
  protected T target;

  public YouXuanAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, so a missing id or a view of another type makes
    // construction fail.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.radioMain = Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radioMain'", RadioButton.class);
    target.radioOrder = Utils.findRequiredViewAsType(source, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views; the activity must not use
    // them afterwards.
    target.contentLl = null;
    target.radioMain = null;
    target.radioOrder = null;
    target.rg = null;

    this.target = null;
  }
}
