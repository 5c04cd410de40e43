/*
 * Binds the customer-service form: the constructor finds each view by id in source and stores it,
 * typed, in the activity's fields, and unbind clears them again.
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

public class ApplyCustomerServiceAct_ViewBinding<T extends ApplyCustomerServiceAct> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so if any of the eight ids is absent from source or holds another
   * view class, this fails with an exception naming the field.
   */
  public ApplyCustomerServiceAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.right_Iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_Iv'", ImageView.class);
    target.right_Tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_Tv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.reasonlist = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonlist'", RecyclerView.class);
    target.feedEt = Utils.findRequiredViewAsType(source, R.id.feed_et, "field 'feedEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.right_Iv = null;
    target.right_Tv = null;
    target.numTv = null;
    target.reasonlist = null;
    target.feedEt = null;

    // Dropping target releases the activity from this binder.
    this.target = null;
  }
}
