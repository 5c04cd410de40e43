/*
 * Looks up the six views of a two-slot row in an inflated layout and stores them in the holder's
 * fields. unbind later sets those fields back to null so the holder no longer refers to the views.
 * The constructor must run first, and unbind may run only once.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TuiJianAdapter$HeadView_ViewBinding<T extends TuiJianAdapter.HeadView> implements Unbinder {
  protected T target;

  /**
   * Each lookup by ID throws if source has no view with that ID, so the layout must contain all
   * six IDs or creating the holder fails.
   */
  public TuiJianAdapter$HeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.firstTitle = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'firstTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.linkIv = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIv'", ImageView.class);
    target.firstTitle1 = Utils.findRequiredViewAsType(source, R.id.first_title1, "field 'firstTitle1'", TextView.class);
    target.secondTitle1 = Utils.findRequiredViewAsType(source, R.id.second_title1, "field 'secondTitle1'", TextView.class);
    target.linkIv1 = Utils.findRequiredViewAsType(source, R.id.link_iv1, "field 'linkIv1'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is nulled at the end, so a second unbind throws
    // here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstTitle = null;
    target.secondTitle = null;
    target.linkIv = null;
    target.firstTitle1 = null;
    target.secondTitle1 = null;
    target.linkIv1 = null;

    this.target = null;
  }
}
