/*
 * Connects SeeAllWaimaiSearchAct's view fields to its layout by ID on construction and clears them
 * again in unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SeeAllWaimaiSearchAct_ViewBinding<T extends SeeAllWaimaiSearchAct> implements Unbinder {
  protected T target;

  public SeeAllWaimaiSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is taken as a plain View with findRequiredView, so no type check applies; the other
    // six are checked against their declared classes.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run once; afterward target is null and a repeat call throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.contentLayout = null;

    this.target = null;
  }
}
