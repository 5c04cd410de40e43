/*
 * Collects a new password, typed twice, checks it and sends it with the call that jumpType
 * selects. initParms reads the number, the sms code and jumpType. initView binds the views of the
 * shared change-password layout. widgetClick handles clearing, showing the text and confirming. On
 * confirm, setPassword posts the MD5 of the password. Only after a successful post does the host
 * receive the number and the plain password.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.RegisterAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.HashMap;

/**
 * Last step of RegisterAct: the password, typed twice. It registers the checked number, resets
 * the password of that account, or sets the first password of the account the number was just
 * bound to; then hands the number and the password back through sendClick(4, ...) as "phone" and
 * "pass", which the login screen uses to log in.
 */
public class SetPassFragment extends BaseFragment {
    ImageView backIv;
    TextView titleTv;
    EditText passwordEt;
    EditText againEt;
    ImageView showPasswordIv;
    ImageView showAgainIv;
    Button sureBtn;

    private String phoneStr;
    private String code;
    /**
     * Selects the request in setPassword. A missing argument means REGISTER_ACCOUT_FLAG, so an
     * unflagged start registers a new account.
     */
    private int jumpType;
    /**
     * One flag serves both fields, so the two fields are always shown or masked together.
     */
    private boolean isShowPass = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_password;
    }

    @Override
    public void initParms(Bundle parms) {
        phoneStr = parms.getString("phone_number");
        code = parms.getString("code");
        jumpType = parms.getInt("jumpType", RegisterAct.REGISTER_ACCOUT_FLAG);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        // The layout is shared with changing a password: the "old" field holds the first entry
        // here, and the "new" field holds the repeat.
        passwordEt = view.findViewById(R.id.old_password_et);
        againEt = view.findViewById(R.id.new_password_et);
        showPasswordIv = view.findViewById(R.id.show_old_iv);
        showAgainIv = view.findViewById(R.id.show_password_iv);
        sureBtn = view.findViewById(R.id.sure_btn);
        titleTv.setText("设置密码");
        passwordEt.setHint("请输入6-20位密码");
        againEt.setHint("请再次输入密码");
        backIv.setOnClickListener(this);
        showPasswordIv.setOnClickListener(this);
        showAgainIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        view.findViewById(R.id.clear_old_iv).setOnClickListener(this);
        view.findViewById(R.id.clear_password_iv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Back is not handled here: it goes to the host as click 3, with no data.
                sendClick(3, null);
                break;
            case R.id.clear_old_iv:
                passwordEt.setText("");
                break;
            case R.id.clear_password_iv:
                againEt.setText("");
                break;
            case R.id.show_old_iv:
            case R.id.show_password_iv:
                isShowPass = !isShowPass;
                // HideReturnsTransformationMethod shows the text and PasswordTransformationMethod
                // masks it. Tapping either eye icon twice returns both fields to masked.
                passwordEt.setTransformationMethod(isShowPass ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                againEt.setTransformationMethod(isShowPass ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.sure_btn:
                String pass = passwordEt.getText().toString();
                // The length must be 6 to 20 characters, both limits included. For example, 5
                // characters are rejected and 20 are accepted. This check comes before the match
                // check, so two short, different entries get the length message.
                if (TextUtils.isEmpty(pass) || pass.length() < 6 || pass.length() > 20) {
                    toast("请输入6-20位密码");
                    return;
                }
                if (!pass.equals(againEt.getText().toString())) {
                    toast("两次输入的密码不一致");
                    return;
                }
                setPassword(pass);
                break;
        }
    }

    private void setPassword(final String pass) {
        HashMap<String, String> params = new HashMap<>();
        // Only the MD5 of the password goes over the network. The plain text stays local until it
        // is handed to the host on success.
        params.put("password", Tools.md5(pass));
        String url = "https://api.example/write_interface/cmd/";
        String module = "register";
        String command;
        if (jumpType == RegisterAct.BIND_ACCOUNT_FLAG) {
            // The number is bound already; the account has no password yet ("0000").
            url = "https://write.appserver.example/xtwl_write_interface/cmd/";
            module = "wuseraccount";
            command = "updateAccountByUserKey";
            params.put("type", "1");
            params.put("oldPassword", "0000");
        } else {
            // FORGET_PASSWORD_FLAG resets the password; any other non-bind type registers. Both
            // send the number, the code, the area and the device id.
            command = jumpType == RegisterAct.FORGET_PASSWORD_FLAG ? "resetPassword" : "userRegister";
            params.put("account", phoneStr);
            params.put("code", code);
            // When no city has been chosen, areaCode is sent as an empty string.
            params.put("areaCode", ContactUtils.choosedCityEntity == null ? "" : ContactUtils.choosedCityEntity.getAdCode());
            params.put("deviceNo", Tools.getDeviceId(mContext));
        }
        OkHttpUtils.getInstance().doPost(url, module, command, params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // Only registration says 注册成功. Resetting and binding both say 密码设置成功.
                toast(jumpType == RegisterAct.REGISTER_ACCOUT_FLAG ? "注册成功" : "密码设置成功");
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneStr);
                bundle.putString("pass", pass);
                // Click 4 carries "phone" and "pass" to the host. Nothing is sent to the host on
                // failure.
                sendClick(4, bundle);
            }

            @Override
            public void fail(String code, String msg) {
                // Failures only show a toast and leave the fields filled, so the user can confirm
                // again.
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {
            }
        });
    }
}
