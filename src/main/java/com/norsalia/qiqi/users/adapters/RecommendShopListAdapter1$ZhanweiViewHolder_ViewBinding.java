/*
 * Binds the single LinearLayout field of ZhanweiViewHolder from the source view. The lookup throws
 * at construction if the layout lacks zhanwei_ll; unbind nulls the field and drops the target.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$ZhanweiViewHolder_ViewBinding<T extends RecommendShopListAdapter1.ZhanweiViewHolder> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$ZhanweiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.zhanweiLl = Utils.findRequiredViewAsType(source, R.id.zhanwei_ll, "field 'zhanweiLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhanweiLl = null;

    this.target = null;
  }
}
