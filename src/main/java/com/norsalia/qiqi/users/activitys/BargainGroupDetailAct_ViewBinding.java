/*
 * Connects the ten view fields of BargainGroupDetailAct to the views with matching ids inside a
 * source view, and clears them on unbind. The constructor has to run before initView, which reads
 * these fields. unbind nulls each of the ten fields and then target, so calling it twice throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class BargainGroupDetailAct_ViewBinding<T extends BargainGroupDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public BargainGroupDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // list_rv is looked up as MaxRecyclerView, so the layout's list_rv view must be of that type
    // or the lookup throws.
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", MaxRecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lin_member = Utils.findRequiredViewAsType(source, R.id.lin_member, "field 'lin_member'", LinearLayout.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.lin_goods_name = Utils.findRequiredViewAsType(source, R.id.lin_goods_name, "field 'lin_goods_name'", LinearLayout.class);
    target.lin_suc = Utils.findRequiredViewAsType(source, R.id.lin_suc, "field 'lin_suc'", LinearLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", DefineErrorLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field nulled here must match one set in the constructor, or the activity keeps a view
    // reference after unbind.
    target.list_rv = null;
    target.backIv = null;
    target.titleTv = null;
    target.lin_member = null;
    target.tv_goods_name = null;
    target.lin_goods_name = null;
    target.lin_suc = null;
    target.tv_button = null;
    target.error_layout = null;
    target.scrollview = null;

    // Clearing target last is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
