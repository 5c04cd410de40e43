/*
 * Wires RecommendAct's view fields to the views under a given root. The constructor looks up each
 * id and assigns the matching field, and unbind clears them all again. The constructor must run
 * before any of those fields are used, and unbind may run only once per instance.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class RecommendAct_ViewBinding<T extends RecommendAct> implements Unbinder {
  /**
   * Held until unbind so it knows which activity to clear; null afterwards.
   */
  protected T target;

  public RecommendAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; ButterKnife throws at once when
    // an id is missing from the layout, and the quoted field name appears in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is typed only as View, so it needs no cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    target.jifenTv1 = Utils.findRequiredViewAsType(source, R.id.jifen_tv1, "field 'jifenTv1'", TextView.class);
    target.jifenDesc1 = Utils.findRequiredViewAsType(source, R.id.jifen_desc1, "field 'jifenDesc1'", TextView.class);
    target.shareLl1 = Utils.findRequiredViewAsType(source, R.id.share_ll1, "field 'shareLl1'", LinearLayout.class);
    target.jifenTv2 = Utils.findRequiredViewAsType(source, R.id.jifen_tv2, "field 'jifenTv2'", TextView.class);
    target.jifenDesc2 = Utils.findRequiredViewAsType(source, R.id.jifen_desc2, "field 'jifenDesc2'", TextView.class);
    target.shareLl2 = Utils.findRequiredViewAsType(source, R.id.share_ll2, "field 'shareLl2'", LinearLayout.class);
    target.jifenTv3 = Utils.findRequiredViewAsType(source, R.id.jifen_tv3, "field 'jifenTv3'", TextView.class);
    target.jifenDesc3 = Utils.findRequiredViewAsType(source, R.id.jifen_desc3, "field 'jifenDesc3'", TextView.class);
    target.shareLl3 = Utils.findRequiredViewAsType(source, R.id.share_ll3, "field 'shareLl3'", LinearLayout.class);
    target.jifenTv4 = Utils.findRequiredViewAsType(source, R.id.jifen_tv4, "field 'jifenTv4'", TextView.class);
    target.jifenDesc4 = Utils.findRequiredViewAsType(source, R.id.jifen_desc4, "field 'jifenDesc4'", TextView.class);
    target.shareLl4 = Utils.findRequiredViewAsType(source, R.id.share_ll4, "field 'shareLl4'", LinearLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", Button.class);
    target.shareBgLl = Utils.findRequiredViewAsType(source, R.id.share_bg_ll, "field 'shareBgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.bannerIv = null;
    target.jifenTv1 = null;
    target.jifenDesc1 = null;
    target.shareLl1 = null;
    target.jifenTv2 = null;
    target.jifenDesc2 = null;
    target.shareLl2 = null;
    target.jifenTv3 = null;
    target.jifenDesc3 = null;
    target.shareLl3 = null;
    target.jifenTv4 = null;
    target.jifenDesc4 = null;
    target.shareLl4 = null;
    target.emptyLl = null;
    target.shareBtn = null;
    target.shareBgLl = null;

    // Dropping the reference lets the activity be garbage-collected and marks this binding as
    // used.
    this.target = null;
  }
}
