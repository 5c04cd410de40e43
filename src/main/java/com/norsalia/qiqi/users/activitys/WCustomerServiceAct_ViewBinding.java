/*
 * Binds WCustomerServiceAct's seven view fields, which include the three reason radio buttons, the
 * group and the commit button, to views found under a root. It clears them again in unbind. The
 * constructor must run before the activity uses those fields. unbind may be called only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WCustomerServiceAct_ViewBinding<T extends WCustomerServiceAct> implements Unbinder {
  protected T target;

  public WCustomerServiceAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type. If the view is absent, it fails with
    // an error that names the field in quotes.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.swbzStr = Utils.findRequiredViewAsType(source, R.id.swbz_str, "field 'swbzStr'", RadioButton.class);
    target.czywRb = Utils.findRequiredViewAsType(source, R.id.czyw_rb, "field 'czywRb'", RadioButton.class);
    target.zbjyRb = Utils.findRequiredViewAsType(source, R.id.zbjy_rb, "field 'zbjyRb'", RadioButton.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.causeRg = Utils.findRequiredViewAsType(source, R.id.cause_rg, "field 'causeRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.swbzStr = null;
    target.czywRb = null;
    target.zbjyRb = null;
    target.commitBtn = null;
    target.causeRg = null;

    // With the target dropped, this binding can no longer touch the activity.
    this.target = null;
  }
}
