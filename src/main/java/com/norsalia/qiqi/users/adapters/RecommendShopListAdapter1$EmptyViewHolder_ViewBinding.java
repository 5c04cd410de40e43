/*
 * Binds an EmptyViewHolder's empty-state image, text and clear button from its row view by id. A
 * missing view or a view of the wrong type fails with an error naming the quoted field. unbind
 * nulls those fields and may run only once; a second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$EmptyViewHolder_ViewBinding<T extends RecommendShopListAdapter1.EmptyViewHolder> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyImageView = null;
    target.emptyTextView = null;
    target.clearTv = null;

    this.target = null;
  }
}
