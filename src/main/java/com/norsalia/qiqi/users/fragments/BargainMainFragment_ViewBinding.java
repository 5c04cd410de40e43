/*
 * Finds the back button, search text, search bar, tab strip and pager of a BargainMainFragment
 * layout by id and stores them in the fragment's fields. unbind sets those five fields and the
 * target to null; a second unbind throws IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;

public class BargainMainFragment_ViewBinding<T extends BargainMainFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type, and the
   * message names the field.
   */
  public BargainMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchTv = null;
    target.searchLl = null;
    target.tabLayout = null;
    target.vpager = null;

    this.target = null;
  }
}
