/*
 * Binds the bargain screen's back button, search field, search row, tab strip and pager from a
 * root view into a BargainGroupAct, and clears them in unbind().
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;

public class BargainGroupAct_ViewBinding<T extends BargainGroupAct> implements Unbinder {
  protected T target;

  public BargainGroupAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // searchEt is bound to the id search_tv, the same id widgetClick in BargainGroupAct switches
    // on to open the search screen, and it is cast to TextView.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchEt'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'orderTab'", SlidingTabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'orderPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind(), since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.searchEt = null;
    target.searchLl = null;
    target.orderTab = null;
    target.orderPager = null;

    this.target = null;
  }
}
