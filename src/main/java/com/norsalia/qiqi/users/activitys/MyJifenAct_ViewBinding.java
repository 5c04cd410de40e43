/*
 * Looks up MyJifenAct's views by id in the given root view and assigns them to the activity's
 * fields, then clears those fields again on unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class MyJifenAct_ViewBinding<T extends MyJifenAct> implements Unbinder {
  protected T target;

  public MyJifenAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, and the
    // quoted field name goes into the message. Only these nine views are bound, and no click
    // listeners are set here.
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    target.jifenLl = Utils.findRequiredViewAsType(source, R.id.jifen_ll, "field 'jifenLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.exchangeLl = Utils.findRequiredViewAsType(source, R.id.exchange_ll, "field 'exchangeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jifenTv = null;
    target.jifenLl = null;
    target.recyclerView = null;
    target.springView = null;
    target.contentLl = null;
    target.errorLayout = null;
    target.backIv = null;
    target.titleRightIv = null;
    target.exchangeLl = null;

    // Dropping target releases the activity and makes the guard above fire on any later call.
    this.target = null;
  }
}
