/*
 * Binds the views of TaobaoTypeListAct's layout to its package-visible view fields and later
 * clears them again, as a butterknife Unbinder. The constructor looks up each id in the source
 * view, and unbind nulls every one of those fields. The activity's fields are therefore usable
 * only between construction and unbind.
 */
package com.norsalia.qiqi.users.activitys.taobao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TaobaoTypeListAct_ViewBinding<T extends TaobaoTypeListAct> implements Unbinder {
  protected T target;

  public TaobaoTypeListAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType lookup throws when its id is missing from the layout or holds a
    // different view class. Every id listed here must therefore exist in the activity's layout
    // with the matching type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.fatherTypeRv = Utils.findRequiredViewAsType(source, R.id.father_type_rv, "field 'fatherTypeRv'", RecyclerView.class);
    target.childTypeRv = Utils.findRequiredViewAsType(source, R.id.child_type_rv, "field 'childTypeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.fatherTypeRv = null;
    target.childTypeRv = null;

    this.target = null;
  }
}
