/*
 * Looks up the head row's LinearLayout in the source view when constructed and stores it on the
 * target holder; unbind nulls that field and drops the target, and a second unbind throws.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$HeadView_ViewBinding<T extends RecommendShopListAdapter1.HeadView> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$HeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.waimaiContentLl = Utils.findRequiredViewAsType(source, R.id.waimai_content_ll, "field 'waimaiContentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.waimaiContentLl = null;

    this.target = null;
  }
}
