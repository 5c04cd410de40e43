/*
 * Looks up the week row's title text and its background layout by id and stores them in the
 * holder, failing at construction if either view is missing or has another type. unbind nulls both
 * fields and throws if called a second time.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WeekAdapter$ShopListViewHolder_ViewBinding<T extends WeekAdapter.ShopListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeekAdapter$ShopListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.LinItem = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'LinItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.titleTv = null;
    target.LinItem = null;

    // Cleared last so that the guard above catches a repeated unbind.
    this.target = null;
  }
}
