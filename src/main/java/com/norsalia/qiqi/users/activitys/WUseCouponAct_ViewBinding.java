/*
 * Connects WUseCouponAct's view fields to the views in its layout, and clears them again later.
 * The constructor looks up each id in the source view and assigns the view to the matching field
 * of the target. unbind nulls those same fields and then drops the target, so it can succeed only
 * once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WUseCouponAct_ViewBinding<T extends WUseCouponAct> implements Unbinder {
  protected T target;

  public WUseCouponAct_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with an IllegalStateException naming the quoted field when the id is
    // missing from source or the view has the wrong type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up without a type because the field is declared as a plain View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.couponListRv = Utils.findRequiredViewAsType(source, R.id.couponListRv, "field 'couponListRv'", RecyclerView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.couponListRv = null;
    target.checkIv = null;

    this.target = null;
  }
}
