/*
 * Looks up seven views in a JobAct layout by resource id and writes them into the activity's
 * fields. unbind then clears those fields again. The constructor needs a source view that already
 * contains every id, and unbind may run only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.youth.banner.Banner;

public class JobAct_ViewBinding<T extends JobAct> implements Unbinder {
  protected T target;

  public JobAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another class. A renamed or removed id in the layout therefore fails here, not as a
    // later null.
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The lookups are keyed by id alone, so each field receives whatever view carries the id
    // written beside it.
    target.rbZhaopin = Utils.findRequiredViewAsType(source, R.id.rb_czr, "field 'rbZhaopin'", RadioButton.class);
    target.rbQiuzhi = Utils.findRequiredViewAsType(source, R.id.rb_rzc, "field 'rbQiuzhi'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpager = null;
    target.backIv = null;
    target.rbZhaopin = null;
    target.rbQiuzhi = null;
    target.rg = null;
    target.rightIv = null;
    target.homeBanner = null;

    this.target = null;
  }
}
