/*
 * Connects the view fields of BargainGroupAllBuyingAct to the views with matching ids inside a
 * source view, and clears them again on unbind. The constructor looks up six required views and
 * casts each one to its field type. unbind nulls the same six fields and then drops target, so a
 * second unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class BargainGroupAllBuyingAct_ViewBinding<T extends BargainGroupAllBuyingAct> implements Unbinder {
  protected T target;

  @UiThread
  public BargainGroupAllBuyingAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.member_list = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'member_list'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;
    target.member_list = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;

    this.target = null;
  }
}
