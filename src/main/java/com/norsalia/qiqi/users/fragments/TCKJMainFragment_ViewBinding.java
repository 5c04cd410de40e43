/*
 * Wires each of TCKJMainFragment's twelve @BindView fields to its view in the inflated layout, and
 * clears them all again in unbind. Every lookup is a required one, and unbind nulls the target as
 * well, so the binding can be released only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;

public class TCKJMainFragment_ViewBinding<T extends TCKJMainFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. The check in unbind relies on this.
   */
  protected T target;

  public TCKJMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, using the
    // quoted field description in the error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so the untyped lookup is enough.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mainContentSv = Utils.findRequiredViewAsType(source, R.id.main_content_sv, "field 'mainContentSv'", NestedScrollView.class);
    target.homeSpringView = Utils.findRequiredViewAsType(source, R.id.home_spring_view, "field 'homeSpringView'", SpringView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.tckjBannerIv = Utils.findRequiredViewAsType(source, R.id.tckj_banner_iv, "field 'tckjBannerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.recyclerview = null;
    target.mainContentSv = null;
    // TCKJMainFragment's handler checks homeSpringView for null to detect a destroyed view.
    target.homeSpringView = null;
    target.ruleTv = null;
    target.tckjBannerIv = null;

    this.target = null;
  }
}
