/*
 * Binds PinTuanMainFragment's tab strip, pager, search text, search bar and back button to views
 * found by id in a source hierarchy, and fails on any view that is missing or has the wrong type.
 * unbind nulls those fields and the target.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;

public class PinTuanMainFragment_ViewBinding<T extends PinTuanMainFragment> implements Unbinder {
  protected T target;

  public PinTuanMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vpager = null;
    target.searchTv = null;
    target.searchLl = null;
    target.backIv = null;

    // Clearing the target is what arms that guard, and it releases the fragment.
    this.target = null;
  }
}
