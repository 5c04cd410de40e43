/*
 * Binds CityPickerActivity's four view fields by looking up each id in source and casting the view
 * to the field's type. The string names the field in the error raised when a view is missing.
 * unbind clears those fields and the stored target, and any later call throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  public CityPickerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexableLayout = null;
    target.backIv = null;
    target.searchHintTv = null;
    target.searchLl = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
