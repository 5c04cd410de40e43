/*
 * Looks up nine required views by resource id in the source view hierarchy, casts each one to its
 * declared widget type and stores it in the matching field of a WOrderPaySuccessAct. unbind later
 * sets those fields back to null. The constructor must run before the activity uses any of these
 * fields, and unbind may be called only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WOrderPaySuccessAct_ViewBinding<T extends WOrderPaySuccessAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted text names the
   * field in that error message.
   */
  public WOrderPaySuccessAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.checkorderTv = Utils.findRequiredViewAsType(source, R.id.checkorder_tv, "field 'checkorderTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cashTitle'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.touseTv = Utils.findRequiredViewAsType(source, R.id.touse_tv, "field 'touseTv'", TextView.class);
    target.youhuiLl = Utils.findRequiredViewAsType(source, R.id.youhui_ll, "field 'youhuiLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.checkorderTv = null;
    target.moneyTv = null;
    target.cashTitle = null;
    target.dateTv = null;
    target.limitTv = null;
    target.touseTv = null;
    target.youhuiLl = null;

    // Dropping the reference releases the activity and marks this binding as spent.
    this.target = null;
  }
}
