/*
 * Binds LoginAct's 17 package-private view fields to the views with matching ids in the given
 * layout, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or
 * the view has another type, naming the field in its message.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Keeps the target until unbind; the type parameter lets subclasses of LoginAct use the same
 * binding.
 */
public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
    protected T target;

    /**
     * Must run on the inflated layout before LoginAct uses these fields, since initView
     * dereferences them directly.
     */
    public LoginAct_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
        target.clearAccountIv = Utils.findRequiredViewAsType(source, R.id.clear_account_iv, "field 'clearAccountIv'", ImageView.class);
        target.stubIcon = Utils.findRequiredViewAsType(source, R.id.stub_icon, "field 'stubIcon'", ImageView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.clearPasswordIv = Utils.findRequiredViewAsType(source, R.id.clear_password_iv, "field 'clearPasswordIv'", ImageView.class);
        target.showPasswordIv = Utils.findRequiredViewAsType(source, R.id.show_password_iv, "field 'showPasswordIv'", ImageView.class);
        target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
        target.wechatLoginTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_tv, "field 'wechatLoginTv'", TextView.class);
        target.qqLoginTv = Utils.findRequiredViewAsType(source, R.id.qq_login_tv, "field 'qqLoginTv'", TextView.class);
        target.loginByCode = Utils.findRequiredViewAsType(source, R.id.login_by_code, "field 'loginByCode'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views.
        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.accountEt = null;
        target.clearAccountIv = null;
        target.stubIcon = null;
        target.passwordEt = null;
        target.clearPasswordIv = null;
        target.showPasswordIv = null;
        target.forgetPasswordTv = null;
        target.loginBtn = null;
        target.registerBtn = null;
        target.wechatLoginTv = null;
        target.qqLoginTv = null;
        target.loginByCode = null;

        // Clearing target marks the binding as released for the check above.
        this.target = null;
    }
}
