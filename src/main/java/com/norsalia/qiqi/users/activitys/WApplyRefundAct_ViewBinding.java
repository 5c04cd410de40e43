/*
 * Binds the refund-explanation screen's six views into its fields by id and releases them later.
 * The constructor looks up each id in the given root view and casts it to the field's type; a
 * missing id or wrong type makes construction fail. unbind nulls the same fields and forgets the
 * target; a second call throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WApplyRefundAct_ViewBinding<T extends WApplyRefundAct> implements Unbinder {
  protected T target;

  public WApplyRefundAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lxsjLl = Utils.findRequiredViewAsType(source, R.id.lxsj_ll, "field 'lxsjLl'", LinearLayout.class);
    target.sqtkDescTv = Utils.findRequiredViewAsType(source, R.id.sqtk_desc_tv, "field 'sqtkDescTv'", TextView.class);
    target.sqtkLl = Utils.findRequiredViewAsType(source, R.id.sqtk_ll, "field 'sqtkLl'", LinearLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.lxsjLl = null;
    target.sqtkDescTv = null;
    target.sqtkLl = null;
    target.rightIv = null;

    this.target = null;
  }
}
