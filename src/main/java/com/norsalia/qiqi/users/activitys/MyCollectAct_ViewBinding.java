/*
 * Binds the back button, title, tab bar and pager of MyCollectAct by id, each through
 * Utils.findRequiredViewAsType. That call throws with the field's name when an id is missing or
 * the view has another type. unbind clears the four fields and then the target, and calling it
 * again throws IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

public class MyCollectAct_ViewBinding<T extends MyCollectAct> implements Unbinder {
  protected T target;

  public MyCollectAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
    target.ordersVp = Utils.findRequiredViewAsType(source, R.id.orders_vp, "field 'ordersVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the activity release its views.
    target.backIv = null;
    target.titleTv = null;
    target.orderTab = null;
    target.ordersVp = null;

    this.target = null;
  }
}
