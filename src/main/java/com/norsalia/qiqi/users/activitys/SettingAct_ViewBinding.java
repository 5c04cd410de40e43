/*
 * Connects SettingAct's seventeen view fields to its layout: the constructor finds each by ID in
 * the source view and assigns it to the target, and unbind nulls every field and then the target
 * reference.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class SettingAct_ViewBinding<T extends SettingAct> implements Unbinder {
  protected T target;

  public SettingAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another class throws, so the bound
    // layout must contain all seventeen views.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.myinfoTv = Utils.findRequiredViewAsType(source, R.id.myinfo_tv, "field 'myinfoTv'", TextView.class);
    target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    // userFg and titleFg are fetched as plain View, so only their presence is checked, not their
    // class.
    target.userFg = Utils.findRequiredView(source, R.id.user_fg, "field 'userFg'");
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // Field lin_Top maps to ID lin_top; the casing differs between the two.
    target.lin_Top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_Top'", LinearLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.ysszTv = Utils.findRequiredViewAsType(source, R.id.yssz_tv, "field 'ysszTv'", TextView.class);
    target.otherXieyiTv = Utils.findRequiredViewAsType(source, R.id.other_xieyi_tv, "field 'otherXieyiTv'", TextView.class);
    target.cancelAccountTv = Utils.findRequiredViewAsType(source, R.id.cancel_account_tv, "field 'cancelAccountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first call ends by nulling target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Fields are cleared so the activity keeps no references to its views after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.myinfoTv = null;
    target.xieyiTv = null;
    target.cacheTv = null;
    target.logoutTv = null;
    target.userFg = null;
    target.versionTv = null;
    target.lin_Top = null;
    target.backTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.ysszTv = null;
    target.otherXieyiTv = null;
    target.cancelAccountTv = null;

    this.target = null;
  }
}
