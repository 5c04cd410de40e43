/*
 * Connects `ThirdLoginBindFragment`'s fields to the views in its inflated layout, looking each one
 * up by id. The constructor fills all eleven fields in one pass. `unbind` sets the same eleven
 * fields back to null and drops the reference to the fragment, so the views can be released once
 * it returns. Binding again needs a new instance.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ThirdLoginBindFragment_ViewBinding<T extends ThirdLoginBindFragment> implements Unbinder {
  protected T target;

  public ThirdLoginBindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, naming the field
    // in the message, so the layout must provide every one.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // `titleFg` is typed as plain View, so the lookup needs no cast and `findRequiredView` is used
    // instead.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.clearAccountIv = Utils.findRequiredViewAsType(source, R.id.clear_account_iv, "field 'clearAccountIv'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is the only record of binding; once it is null, any later `unbind` call fails with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.tipTv = null;
    target.numTv = null;
    target.phoneEt = null;
    target.clearAccountIv = null;
    target.nextBtn = null;

    // Clearing the target last both enables the guard above and drops this object's hold on the
    // fragment.
    this.target = null;
  }
}
