/*
 * Connects the login-by-code screen's fields to the views in its layout, following ButterKnife's
 * Unbinder pattern. The constructor looks up fourteen views by resource id in the given root and
 * stores each one, cast to its widget type, straight into the target's fields. unbind later nulls
 * those same fields and drops the target, so each binding can be unbound only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class LoginByCodeAct_ViewBinding<T extends LoginByCodeAct> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * and the quoted description names the field in that error. The layout must therefore contain
   * all fourteen ids with matching widget types.
   */
  public LoginByCodeAct_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.clearAccountIv = Utils.findRequiredViewAsType(source, R.id.clear_account_iv, "field 'clearAccountIv'", ImageView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    target.clearCodeIv = Utils.findRequiredViewAsType(source, R.id.clear_code_iv, "field 'clearCodeIv'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.accountLoginTv = Utils.findRequiredViewAsType(source, R.id.account_login_tv, "field 'accountLoginTv'", TextView.class);
    target.cannotReceiveCodeTv = Utils.findRequiredViewAsType(source, R.id.cannot_receive_code_tv, "field 'cannotReceiveCodeTv'", TextView.class);
    target.wechatLoginTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_tv, "field 'wechatLoginTv'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    target.yszcTv = Utils.findRequiredViewAsType(source, R.id.yszc_tv, "field 'yszcTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity outlive its views without keeping references to them.
    target.phoneEt = null;
    target.clearAccountIv = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.clearCodeIv = null;
    target.loginBtn = null;
    target.accountLoginTv = null;
    target.cannotReceiveCodeTv = null;
    target.wechatLoginTv = null;
    target.cityName = null;
    target.agreeCb = null;
    target.closeIv = null;
    target.xieyiTv = null;
    target.yszcTv = null;

    this.target = null;
  }
}
