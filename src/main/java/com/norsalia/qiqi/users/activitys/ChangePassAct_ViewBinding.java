/*
 * Connects the twelve view fields of ChangePassAct, including both password fields, their clear
 * and eye icons and the confirm button, to views looked up by id inside a source view. Each lookup
 * uses ButterKnife's Utils with the expected class, so a missing view or wrong type fails at bind
 * time with the field named in the message. unbind nulls every field, so the activity must not
 * touch them afterwards. It clears the target last, so a second unbind throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ChangePassAct_ViewBinding<T extends ChangePassAct> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePassAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.clearPasswordIv = Utils.findRequiredViewAsType(source, R.id.clear_password_iv, "field 'clearPasswordIv'", ImageView.class);
    target.showPasswordIv = Utils.findRequiredViewAsType(source, R.id.show_password_iv, "field 'showPasswordIv'", ImageView.class);
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.clearOldIv = Utils.findRequiredViewAsType(source, R.id.clear_old_iv, "field 'clearOldIv'", ImageView.class);
    target.showOldIv = Utils.findRequiredViewAsType(source, R.id.show_old_iv, "field 'showOldIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects an earlier unbind and fails rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.newPasswordEt = null;
    target.sureBtn = null;
    target.clearPasswordIv = null;
    target.showPasswordIv = null;
    target.oldPasswordEt = null;
    target.clearOldIv = null;
    target.showOldIv = null;

    // With the target cleared, this binding no longer holds a reference to the activity.
    this.target = null;
  }
}
