/*
 * Fills ShunFengCheAct's view fields, namely the pager, back and right icons, both radio buttons,
 * their group and the banner, by looking each id up under a source view. Every lookup goes through
 * findRequiredViewAsType, which fails on a missing view or a mismatched type. unbind clears all
 * seven fields and the target, and throws when called again.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.youth.banner.Banner;

public class ShunFengCheAct_ViewBinding<T extends ShunFengCheAct> implements Unbinder {
  protected T target;

  @UiThread
  public ShunFengCheAct_ViewBinding(T target, View source) {
    this.target = target;

    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rbCzr = Utils.findRequiredViewAsType(source, R.id.rb_czr, "field 'rbCzr'", RadioButton.class);
    target.rbRzc = Utils.findRequiredViewAsType(source, R.id.rb_rzc, "field 'rbRzc'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpager = null;
    target.backIv = null;
    target.rbCzr = null;
    target.rbRzc = null;
    target.rg = null;
    target.rightIv = null;
    target.homeBanner = null;

    this.target = null;
  }
}
