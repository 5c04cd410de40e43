/*
 * ButterKnife binding for FansFragment: it finds the tab layout and the pager by id, throwing if
 * either is missing or of another type, and unbind clears both fields and then the target, so a
 * second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

public class FansFragment_ViewBinding<T extends FansFragment> implements Unbinder {
  protected T target;

  public FansFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.fansVp = Utils.findRequiredViewAsType(source, R.id.fans_vp, "field 'fansVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.fansVp = null;

    this.target = null;
  }
}
