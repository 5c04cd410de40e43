/*
 * Attaches GlideAct's four view fields to the views with matching ids under source, and clears
 * them again in unbind, which throws if it is called a second time.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class GlideAct_ViewBinding<T extends GlideAct> implements Unbinder {
  protected T target;

  /**
   * If any of the four ids is missing from source, or names a view of another class,
   * findRequiredViewAsType throws and the binding fails.
   */
  public GlideAct_ViewBinding(T target, View source) {
    this.target = target;

    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    target.guidePointLl = Utils.findRequiredViewAsType(source, R.id.guide_point_ll, "field 'guidePointLl'", LinearLayout.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", ImageButton.class);
    target.jumpTv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideVp = null;
    target.guidePointLl = null;
    target.startBtn = null;
    target.jumpTv = null;
  }
}
