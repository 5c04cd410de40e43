/*
 * Connects ChooseAddressAct's view fields to the views with matching ids in a layout, and later
 * clears them. The constructor finds each id under the source view, checks the view's type and
 * stores it in the target. unbind nulls every field and then the target, and a second call throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.EllipsizingTextView;

public class ChooseAddressAct_ViewBinding<T extends ChooseAddressAct> implements Unbinder {
  /**
   * Non-null only between construction and unbind. A null here marks bindings that were already
   * cleared.
   */
  protected T target;

  public ChooseAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the message names
    // the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is bound as a plain View, so any view type with that id is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    // The location label must be an EllipsizingTextView, because ChooseAddressAct calls
    // setMaxLength on it.
    target.currentLocTv = Utils.findRequiredViewAsType(source, R.id.current_loc_tv, "field 'currentLocTv'", EllipsizingTextView.class);
    target.titleSearchEt = Utils.findRequiredViewAsType(source, R.id.title_search_et, "field 'titleSearchEt'", EditText.class);
    target.titleSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'titleSearchLayout'", LinearLayout.class);
    target.fragmentContentLl = Utils.findRequiredViewAsType(source, R.id.fragment_content_ll, "field 'fragmentContentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.currentLocTv = null;
    target.titleSearchEt = null;
    target.titleSearchLayout = null;
    target.fragmentContentLl = null;

    this.target = null;
  }
}
