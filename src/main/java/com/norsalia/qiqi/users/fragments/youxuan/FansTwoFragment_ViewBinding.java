/*
 * Connects the fragment's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns it to the matching field of the
 * target, and unbind sets the same fields and its own target reference to null.
 * findRequiredViewAsType throws when an id is missing or has another view type, so the layout must
 * contain all ten ids.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

// Generated code from Butter Knife. Do not modify!
public class FansTwoFragment_ViewBinding<T extends FansTwoFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  public FansTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which field and id were
    // missing.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.fsTipTv = Utils.findRequiredViewAsType(source, R.id.fs_tip_tv, "field 'fsTipTv'", TextView.class);
    target.fssyTv = Utils.findRequiredViewAsType(source, R.id.fssy_tv, "field 'fssyTv'", TextView.class);
    target.csfsTipTv = Utils.findRequiredViewAsType(source, R.id.csfs_tip_tv, "field 'csfsTipTv'", TextView.class);
    target.csfssyTv = Utils.findRequiredViewAsType(source, R.id.csfssy_tv, "field 'csfssyTv'", TextView.class);
    target.tipLl = Utils.findRequiredViewAsType(source, R.id.tip_ll, "field 'tipLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descTv = null;
    target.rv = null;
    target.errorLayout = null;
    target.refreshView = null;
    target.contentLl = null;
    target.fsTipTv = null;
    target.fssyTv = null;
    target.csfsTipTv = null;
    target.csfssyTv = null;
    target.tipLl = null;

    // Dropping the reference lets the fragment be collected even if this binding object is kept.
    this.target = null;
  }
}
