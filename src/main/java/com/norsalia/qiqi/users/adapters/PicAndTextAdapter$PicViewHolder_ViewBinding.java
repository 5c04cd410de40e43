/*
 * Binds the image and description views of a PicAndTextAdapter.PicViewHolder by id, and clears
 * them again on unbind.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class PicAndTextAdapter$PicViewHolder_ViewBinding<T extends PicAndTextAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  public PicAndTextAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type.
    target.iv_item_pic = Utils.findRequiredViewAsType(source, R.id.iv_item_pic, "field 'iv_item_pic'", ImageView.class);
    target.tv_item_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tv_item_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_item_pic = null;
    target.tv_item_desc = null;

    this.target = null;
  }
}
