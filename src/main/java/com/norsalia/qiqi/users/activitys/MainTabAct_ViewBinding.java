/*
 * Binds the main tab screen's six views from its layout into the activity's fields and clears them
 * again on unbind. The six are the bottom navigation, the content area, the login button, the
 * auto-login row, the root layout and the custom error layout.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainTabAct_ViewBinding<T extends MainTabAct> implements Unbinder {
  protected T target;

  public MainTabAct_ViewBinding(T target, View source) {
    this.target = target;

    target.tabPnv = Utils.findRequiredViewAsType(source, R.id.tab_pnv, "field 'tabPnv'", PageNavigationView.class);
    target.mainContentLl = Utils.findRequiredViewAsType(source, R.id.main_content_ll, "field 'mainContentLl'", LinearLayout.class);
    // Here login_btn is taken as a TextView, so MainTabAct's field must be declared as TextView or
    // a supertype of it.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.autoLoginLl = Utils.findRequiredViewAsType(source, R.id.auto_login_ll, "field 'autoLoginLl'", LinearLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabPnv = null;
    target.mainContentLl = null;
    target.loginBtn = null;
    target.autoLoginLl = null;
    target.rootRl = null;
    target.errorLayout = null;

    this.target = null;
  }
}
