/*
 * Binds a TaoBaoFirstFragment's content layout, refresh layout, recommended-shop list, recommend
 * section and see-more text from a root view, and nulls them on unbind. Each lookup requires the
 * id to exist with the given type. Calling unbind twice throws IllegalStateException because
 * target is already null.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class TaoBaoFirstFragment_ViewBinding<T extends TaoBaoFirstFragment> implements Unbinder {
  protected T target;

  public TaoBaoFirstFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding stops at the first missing or mistyped view, leaving the fields after it unset.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.recommendShopRv = Utils.findRequiredViewAsType(source, R.id.recommend_shop_rv, "field 'recommendShopRv'", RecyclerView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    target.seemoreTv = Utils.findRequiredViewAsType(source, R.id.seemore_tv, "field 'seemoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.refreshView = null;
    target.recommendShopRv = null;
    target.recommendLl = null;
    target.seemoreTv = null;
  }
}
