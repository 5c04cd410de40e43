/*
 * Binds the four views of a tracking row holder: each underscore-named id is looked up in the
 * source view and stored in the camel-case field for it, throwing if absent or of another type.
 * Unbind nulls the fields and the target.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TrackListAdapter$TrackViewHolder_ViewBinding<T extends TrackListAdapter.TrackViewHolder> implements Unbinder {
  protected T target;

  public TrackListAdapter$TrackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.trackImg = Utils.findRequiredViewAsType(source, R.id.track_img, "field 'trackImg'", ImageView.class);
    target.trackNameTv = Utils.findRequiredViewAsType(source, R.id.track_name_tv, "field 'trackNameTv'", TextView.class);
    target.trackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'trackTimeTv'", TextView.class);
    target.trackDescTv = Utils.findRequiredViewAsType(source, R.id.track_desc_tv, "field 'trackDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trackImg = null;
    target.trackNameTv = null;
    target.trackTimeTv = null;
    target.trackDescTv = null;

    this.target = null;
  }
}
