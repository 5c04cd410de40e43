/*
 * Binds WelcomeAct's four annotated view fields to views looked up by ID under the given root, and
 * nulls them again on unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WelcomeAct_ViewBinding<T extends WelcomeAct> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeAct_ViewBinding(T target, View source) {
    this.target = target;

    // contentLl is declared as a FrameLayout here, so the view with ID content_ll must be a
    // FrameLayout or a subclass of one, or the lookup throws.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", FrameLayout.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImg'", ImageView.class);
    target.jumpTv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
    target.adFl = Utils.findRequiredViewAsType(source, R.id.ad_fl, "field 'adFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled after the first clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.adImg = null;
    target.jumpTv = null;
    target.adFl = null;

    this.target = null;
  }
}
