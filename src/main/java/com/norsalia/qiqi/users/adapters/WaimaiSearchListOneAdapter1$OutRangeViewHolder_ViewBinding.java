/*
 * Finds the out_desc_tv text and the out_desc_img rounded image in the row and stores them in the
 * holder's outRangeDescTv and outRangeImg. Both are required, so a layout lacking either view
 * makes this constructor fail.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class WaimaiSearchListOneAdapter1$OutRangeViewHolder_ViewBinding<T extends WaimaiSearchListOneAdapter1.OutRangeViewHolder> implements Unbinder {
  protected T target;

  public WaimaiSearchListOneAdapter1$OutRangeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.outRangeDescTv = Utils.findRequiredViewAsType(source, R.id.out_desc_tv, "field 'outRangeDescTv'", TextView.class);
    target.outRangeImg = Utils.findRequiredViewAsType(source, R.id.out_desc_img, "field 'outRangeImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null after clearing both
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outRangeDescTv = null;
    target.outRangeImg = null;

    this.target = null;
  }
}
