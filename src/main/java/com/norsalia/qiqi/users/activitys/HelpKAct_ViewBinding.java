/*
 * Attaches HelpKAct's back button, title, list and refresh layout to the views with matching ids
 * under source, and clears them in unbind. A missing or mistyped view makes the constructor throw,
 * and a second call to unbind throws as well.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class HelpKAct_ViewBinding<T extends HelpKAct> implements Unbinder {
  protected T target;

  public HelpKAct_ViewBinding(T target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field springView is bound to the view whose id is spring_view, looked up as a
    // SmartRefreshLayout.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.recyclerView = null;
    target.springView = null;
  }
}
