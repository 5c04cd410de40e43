/*
 * Finds the five views that WOrderTrackAct uses by id in the source hierarchy and assigns them to
 * its fields: back icon, title, right text, track list and error layout. unbind clears all five. A
 * missing id or a wrong view type throws during construction, so the activity's layout must
 * contain all five views.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class WOrderTrackAct_ViewBinding<T extends WOrderTrackAct> implements Unbinder {
  protected T target;

  public WOrderTrackAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.trackRv = Utils.findRequiredViewAsType(source, R.id.track_rv, "field 'trackRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.trackRv = null;
    target.errorLayout = null;

    this.target = null;
  }
}
