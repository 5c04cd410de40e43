/*
 * Assigns ShopPhotoSlideAct's back button, ViewPager and position label from views located by id
 * under a source view, and unbind sets those fields back to null. A missing view or a wrong type
 * fails inside findRequiredViewAsType.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ShopPhotoSlideAct_ViewBinding<T extends ShopPhotoSlideAct> implements Unbinder {
  protected T target;

  @UiThread
  public ShopPhotoSlideAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.posTv = Utils.findRequiredViewAsType(source, R.id.pos_tv, "field 'posTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, which is how a repeat call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.viewPager = null;
    target.posTv = null;

    this.target = null;
  }
}
