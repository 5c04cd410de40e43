/*
 * Connects an AllOrderFragment to its layout. The constructor finds each of thirteen views in the
 * given root by id and stores it in the matching field of the target; unbind clears those fields
 * again. The pair follows the fragment's view lifetime, and unbind may run only once per binding.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
  /**
   * Holds the fragment only while bound; null afterwards marks the binding as cleared.
   */
  protected T target;

  public AllOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and that type and throws otherwise, naming the
    // field in the message. A layout change that drops or retypes one of these views therefore
    // fails as soon as the binding is created.
    target.radioMain = Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radioMain'", RadioButton.class);
    target.payOrder = Utils.findRequiredViewAsType(source, R.id.pay_order, "field 'payOrder'", RadioButton.class);
    target.ingOrder = Utils.findRequiredViewAsType(source, R.id.ing_order, "field 'ingOrder'", RadioButton.class);
    target.appriseOrder = Utils.findRequiredViewAsType(source, R.id.apprise_order, "field 'appriseOrder'", RadioButton.class);
    target.afterOrder = Utils.findRequiredViewAsType(source, R.id.after_order, "field 'afterOrder'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.payNumIv = Utils.findRequiredViewAsType(source, R.id.pay_num_iv, "field 'payNumIv'", TextView.class);
    target.ingNumIv = Utils.findRequiredViewAsType(source, R.id.ing_num_iv, "field 'ingNumIv'", TextView.class);
    target.commentNumIv = Utils.findRequiredViewAsType(source, R.id.comment_num_iv, "field 'commentNumIv'", TextView.class);
    target.returnNumIv = Utils.findRequiredViewAsType(source, R.id.return_num_iv, "field 'returnNumIv'", TextView.class);
    target.allFragment = Utils.findRequiredViewAsType(source, R.id.all_fragment, "field 'allFragment'", FrameLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer refers to the fragment.
    this.target = null;

    // Dropping the view references lets the destroyed views be released while the fragment object
    // itself stays alive.
    target.radioMain = null;
    target.payOrder = null;
    target.ingOrder = null;
    target.appriseOrder = null;
    target.afterOrder = null;
    target.radioGroup = null;
    target.contentLl = null;
    target.payNumIv = null;
    target.ingNumIv = null;
    target.commentNumIv = null;
    target.returnNumIv = null;
    target.allFragment = null;
    target.emptyLl = null;
  }
}
