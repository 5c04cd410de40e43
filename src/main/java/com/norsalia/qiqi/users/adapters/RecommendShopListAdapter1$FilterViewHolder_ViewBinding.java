/*
 * Binds a FilterViewHolder's twelve sort and filter views from its view by id: text views, icons
 * and the sx_ll container. Each lookup is required, so a missing id or a wrong view type stops
 * construction with an error naming the field. unbind clears every one of those fields and the
 * target, so the holder no longer refers to the views. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$FilterViewHolder_ViewBinding<T extends RecommendShopListAdapter1.FilterViewHolder> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$FilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup writes one field of target, so if a later lookup fails, the fields set before it
    // stay set.
    target.zhpxTv = Utils.findRequiredViewAsType(source, R.id.zhpx_tv, "field 'zhpxTv'", TextView.class);
    target.xlzgTv = Utils.findRequiredViewAsType(source, R.id.xlzg_tv, "field 'xlzgTv'", TextView.class);
    target.zlzjTv = Utils.findRequiredViewAsType(source, R.id.zlzj_tv, "field 'zlzjTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'sxTv'", TextView.class);
    target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    target.sxLl = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sxLl'", LinearLayout.class);
    target.checkedNumTv = Utils.findRequiredViewAsType(source, R.id.checkedNum_tv, "field 'checkedNumTv'", TextView.class);
    target.yhsjTv = Utils.findRequiredViewAsType(source, R.id.yhsj_tv, "field 'yhsjTv'", TextView.class);
    target.jdlqTv = Utils.findRequiredViewAsType(source, R.id.jdlq_tv, "field 'jdlqTv'", TextView.class);
    target.ddzqTv = Utils.findRequiredViewAsType(source, R.id.ddzq_tv, "field 'ddzqTv'", TextView.class);
    target.mjyhTv = Utils.findRequiredViewAsType(source, R.id.mjyh_tv, "field 'mjyhTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is why a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhpxTv = null;
    target.xlzgTv = null;
    target.zlzjTv = null;
    target.pxIv = null;
    target.sxTv = null;
    target.sxIv = null;
    target.sxLl = null;
    target.checkedNumTv = null;
    target.yhsjTv = null;
    target.jdlqTv = null;
    target.ddzqTv = null;
    target.mjyhTv = null;

    this.target = null;
  }
}
