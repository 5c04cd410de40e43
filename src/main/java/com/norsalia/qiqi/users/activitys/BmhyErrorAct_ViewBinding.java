/*
 * Finds the nine views of BmhyErrorAct in the inflated root by id and stores them in the
 * activity's fields, then nulls them in unbind. A missing id or a view of the wrong class makes
 * the constructor throw IllegalStateException naming the field, and unbind throws if called a
 * second time.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class BmhyErrorAct_ViewBinding<T extends BmhyErrorAct> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  public BmhyErrorAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.more_et = Utils.findRequiredViewAsType(source, R.id.more_et, "field 'more_et'", EditText.class);
    target.currentLengthTv = Utils.findRequiredViewAsType(source, R.id.current_length_tv, "field 'currentLengthTv'", TextView.class);
    target.errors_rv = Utils.findRequiredViewAsType(source, R.id.errors_rv, "field 'errors_rv'", RecyclerView.class);
    // commit_btn only has to be a TextView in the layout; BmhyErrorAct sends its clicks to the
    // same commit path as right_tv.
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared so the activity's fields can
    // still be nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.more_et = null;
    target.currentLengthTv = null;
    target.errors_rv = null;
    target.commit_btn = null;
  }
}
