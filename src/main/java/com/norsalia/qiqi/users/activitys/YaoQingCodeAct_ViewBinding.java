/*
 * Binds YaoQingCodeAct's code field, submit button and skip text view to views looked up by ID
 * under the given root, and nulls them again on unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class YaoQingCodeAct_ViewBinding<T extends YaoQingCodeAct> implements Unbinder {
  protected T target;

  @UiThread
  public YaoQingCodeAct_ViewBinding(T target, View source) {
    this.target = target;

    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'codeBtn'", Button.class);
    target.goTv = Utils.findRequiredViewAsType(source, R.id.go_tv, "field 'goTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeEt = null;
    target.codeBtn = null;
    target.goTv = null;

    this.target = null;
  }
}
