/*
 * Fills the six TextView fields of the hot-search holder from the source view when constructed.
 * Unbind nulls them all and releases the target, so the holder must not touch these fields
 * afterwards.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendShopListAdapter1$HotSearchView_ViewBinding<T extends RecommendShopListAdapter1.HotSearchView> implements Unbinder {
  protected T target;

  public RecommendShopListAdapter1$HotSearchView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
    // only names the field in that error.
    target.leftTopTv = Utils.findRequiredViewAsType(source, R.id.left_top_tv, "field 'leftTopTv'", TextView.class);
    target.centerTopTv = Utils.findRequiredViewAsType(source, R.id.center_top_tv, "field 'centerTopTv'", TextView.class);
    target.rightTopTv = Utils.findRequiredViewAsType(source, R.id.right_top_tv, "field 'rightTopTv'", TextView.class);
    target.leftBottomTv = Utils.findRequiredViewAsType(source, R.id.left_bottom_tv, "field 'leftBottomTv'", TextView.class);
    target.centerBottomTv = Utils.findRequiredViewAsType(source, R.id.center_bottom_tv, "field 'centerBottomTv'", TextView.class);
    target.rightBottomTv = Utils.findRequiredViewAsType(source, R.id.right_bottom_tv, "field 'rightBottomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means a second unbind, which is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftTopTv = null;
    target.centerTopTv = null;
    target.rightTopTv = null;
    target.leftBottomTv = null;
    target.centerBottomTv = null;
    target.rightBottomTv = null;

    // Dropped last so the holder can be collected even if this binding object is kept.
    this.target = null;
  }
}
