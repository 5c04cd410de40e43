/*
 * Runs a login screen with three routes: account and password, third-party authorization, and
 * hand-offs to registration or binding screens whose results return through onActivityResult.
 * Password login posts through an OkHttp callback on a background thread, which reports only by
 * messages to the static LoginHandler; the handler updates views, stores the user key and
 * credentials, and finishes the screen. Third-party login takes profile data from UMShareAPI, asks
 * the server with RxJava whether the account exists, then either logs in or opens the bind screen.
 * Text watchers keep the login button enabled only while both inputs are non-empty.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.AuthLoginResult;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.RefreshUserInfo;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;

    ImageView rightIv;
    TextView rightTv;

    EditText accountEt;
    ImageView clearAccountIv;
    ImageView stubIcon;
    EditText passwordEt;
    ImageView clearPasswordIv;
    ImageView showPasswordIv;

    TextView forgetPasswordTv;
    Button loginBtn;
    Button registerBtn;
    TextView wechatLoginTv;
    TextView qqLoginTv;
    TextView loginByCode;

    /**
     * Holds the subscriptions of the two RxJava requests (account check and third-party login);
     * onDestroy clears it so their callbacks no longer reach a destroyed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private static final String ACCOUNT_KEY = "account";
    private static final String PASSWORD_KEY = "password";
    public static final int REGIST_RESULT = 0;
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to that thread's
     * looper; the OkHttp callback uses it to bring results back onto that thread.
     */
    private LoginHandler loginHandler = new LoginHandler(this);
    /**
     * Request code for the bind screen; its OK result makes onActivityResult log in again with the
     * stored account and stored password.
     */
    private static final int REQUEST_BIND_ACCOUNT = 1;
    /**
     * Read from the launch bundle; when it is 1, the cancel and right-hand title buttons also
     * remove LoginByCodeAct.
     */
    private int flag = 0;
    private boolean isAccountReady;//是否已输入账号
    private boolean isPasswordReady;//是否已输入密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the base class tears down, so no onNext or onError runs
        // against a finished activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void initParms(Bundle parms) {
        setSheetStatusBar();
        // Bundle.getInt returns 0 when "flag" is absent, which selects the non-1 branches in
        // widgetClick.
        flag = parms.getInt("flag");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar(R.color.color_ffffff);
        backIv.setVisibility(View.GONE);
        backTv.setText(R.string.cancel_text);
        titleTv.setText(R.string.login);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.go_look);

        // Every listener is this activity; clicks are told apart by view id in widgetClick.
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        clearAccountIv.setOnClickListener(this);
        clearPasswordIv.setOnClickListener(this);
        showPasswordIv.setOnClickListener(this);
        loginByCode.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        wechatLoginTv.setOnClickListener(this);
        qqLoginTv.setOnClickListener(this);

        // Installs the watchers that drive the clear icons, the show-password icon and the login
        // button's enabled state.
        initEditText();
    }


    @Override
    public void doBusiness(Context mContext) {
        //获取保存的账号
        String account = (String) SPreUtils.getParam(LoginAct.this, ACCOUNT_KEY, "");
        // Uses the account saved by saveAccountAndPass after an earlier successful login, or the
        // empty default when none was saved.
        accountEt.setText(account);
    }

    @Override
    public int getLayout() {
        return R.layout.act_login;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                // With flag 1 the code-login screen is removed as well, so cancel leaves both
                // screens.
                if (flag == 1) {
                    removeActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.register_btn:
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", 1);
                // Opens registration with jumpType 1 and request code 0; its OK result carries
                // phone and pass extras that onActivityResult logs in with.
                startActivityForResult(RegisterAct.class, bundle, 0);
                break;
            case R.id.right_tv:

                if (flag == 1) {
                    finish();
                    removeActivity(LoginByCodeAct.class);
                } else {
                    // Without flag 1, an EventToMainTab event goes to EventBus subscribers before
                    // the other activities are closed.
                    EventBus.getDefault().post(new EventToMainTab());
                    removeALLActivityWithoutMain();
                }
                break;
            case R.id.forget_password_tv:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("jumpType", 0);
                // jumpType 0 reuses RegisterAct from the forget-password link, and no result is
                // awaited.
                startActivity(RegisterAct.class, bundle2);
                break;
            case R.id.wechat_login_tv:
                // getPlatformInfo authorizes and returns the profile map; only onComplete
                // continues, passing the map to checkIsBindAccount, while errors and cancel just
                // toast. Without the package installed, a view intent opens a web page instead.
                if (isWechatInstalled()) {

                    UMShareAPI.get(this).getPlatformInfo(
                            this,
                            SHARE_MEDIA.WEIXIN,
                            new UMAuthListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    checkIsBindAccount(AuthLogin.WECHAT, map);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                    toast("授权登录失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {
                                    toast("取消授权登录");
                                }
                            });
                } else {
                    Intent uri = new Intent(Intent.ACTION_VIEW);
                    uri.setData(Uri.parse("http://weixin.qq.com"));
                    startActivity(uri);
                }
                break;
            case R.id.qq_login_tv:
                // Same flow as the WECHAT branch, tagged AuthLogin.QQ so the server request and
                // the later preference key use the QQ way.
                if (isQQInstalled()) {
                    UMShareAPI.get(this).getPlatformInfo(
                            this,
                            SHARE_MEDIA.QQ,
                            new UMAuthListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    checkIsBindAccount(AuthLogin.QQ, map);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                    toast("授权登录失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {
                                    toast("取消授权登录");
                                }
                            });
                } else {
                    Intent qq = new Intent(Intent.ACTION_VIEW);
                    qq.setData(Uri.parse("http://im.qq.com/mobileqq"));
                    startActivity(qq);
                }

                break;
            case R.id.clear_account_iv:
                accountEt.setText("");
                break;
            case R.id.clear_password_iv:
                passwordEt.setText("");
                break;
            case R.id.show_password_iv:
                showAndHidePassword();
                break;
            case R.id.login_btn:
                // isMd5 true hashes the typed password before sending. The button is enabled only
                // when both fields are non-empty, but doLogin does no check of its own.
                doLogin(accountEt.getText().toString(), passwordEt.getText().toString(), true);
                break;
            case R.id.login_by_code:
                // Only finishes this screen; no result is set.
                finish();
                break;
        }
    }


    private boolean isWechatInstalled() {

        // Scans every installed package for an exact package-name match; a null list counts as not
        // installed.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (("com.tencent.mm").equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isQQInstalled() {

        // Same scan as isWechatInstalled with a different package name.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (("com.tencent.mobileqq").equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void authLogin(AuthLogin authLogin, Map<String, String> map) {

        // Sends the ThirdLogin command. Unlike checkIsBindAccount, openId here is the uid alone.
        // On success it sets the static user key, saves that openid under the platform's
        // preference key, returns RESULT_OK and finishes; the loading shown in onSubscribe is
        // hidden in onComplete or onError.
        Map params = new HashMap<>(15);
        params.put("way", authLogin.getWay());
        String openid = map.get("uid");
        params.put("openId", openid);
        params.put("name", map.get("name"));
        // Only the exact string "男" gives "1"; any other value, including a missing gender, gives
        // "2".
        params.put("sex", "男".equals(map.get("gender")) ? "1" : "2");
        params.put("headPortrait", map.get("iconurl"));
        // The device id comes from Tools here, while doLogin reads the device_no preference
        // instead.
        params.put("deviceNo", Tools.getDeviceId(this));
        Observable
                .create(new GeneralOnSubscribe<>(
                        "https://write.app.example/write_interface/cmd/",
                        "login",
                        "ThirdLogin",
                        params,
                        AuthLoginResult.class
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<AuthLoginResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<AuthLoginResult> value) {
                        // Stored in the static ContactUtils.USERKEY before the screen closes.
                        ContactUtils.USERKEY = value.getResult().getUserKey();
                        switch (authLogin) {
                            case WECHAT:
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.WECHAT_WAY, openid);
                                break;
                            case QQ:
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.QQ_WAY, openid);
                                break;
                        }
                        toast(R.string.login_success);
                        // This path returns RESULT_OK, whereas the password path in LoginHandler
                        // returns 6, so the caller can tell the two apart.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Server-side failures arrive as InterfaceFailException carrying a message
                        // to show; anything else gets a generic toast.
                        if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        } else {
                            toast("授权登录失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 输入框变化出发，设置字号密码是否可用，影响到按钮的状态
     */
    private void initEditText() {
        //条件按钮是否可用
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only on transitions: the first non-empty text sets ready and shows the
                // clear icon, further typing is skipped because isAccountReady is already true,
                // and clearing to empty resets it. Typing "ab" flips state on "a" only.
                if (TextUtils.isEmpty(s)) {
                    isAccountReady = false;
                    clearAccountIv.setVisibility(View.INVISIBLE);
                    setLoginButtonState();
                } else if (!isAccountReady) {
                    isAccountReady = true;
                    clearAccountIv.setVisibility(View.VISIBLE);
                    setLoginButtonState();
                }
            }
        });
        // Starts masked so the instanceof check in showAndHidePassword sees the hidden state on
        // the first tap.
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same transition logic as the account watcher, but it also hides or shows the
                // show-password icon.
                if (TextUtils.isEmpty(s)) {
                    isPasswordReady = false;
                    clearPasswordIv.setVisibility(View.INVISIBLE);
                    showPasswordIv.setVisibility(View.INVISIBLE);
                    setLoginButtonState();
                } else if (!isPasswordReady) {
                    isPasswordReady = true;
                    clearPasswordIv.setVisibility(View.VISIBLE);
                    showPasswordIv.setVisibility(View.VISIBLE);
                    setLoginButtonState();
                }
            }
        });
    }

    /**
     * 根据判断两者的状态改变登录按钮的状态
     */
    private void setLoginButtonState() {
        // Either field being empty disables the button.
        loginBtn.setEnabled(isAccountReady && isPasswordReady);
    }

    /**
     * 点击改变明文密文状态
     */
    private void showAndHidePassword() {
        // Nothing to toggle when empty; the icon is hidden in that state anyway.
        if (passwordEt.getText().length() == 0) {
            return;
        }
        // Switches between masking and HideReturnsTransformationMethod, which shows the text,
        // swapping the icon to match.
        if (passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password_grey);
        }
    }

    /**
     * 执行登录操作
     *
     * @param account 账号
     * @param pass    密码
     */
    private void doLogin(String account, String pass, boolean isMd5) {

        // Sends the userAppLogin command with account, password and device number. The OkHttp
        // callback runs off the main thread, so it never touches views and only messages
        // loginHandler: 10001 for transport failure, a non-success status or an unparsable body,
        // and 10000 with the parsed bean plus the account and sent password in a Bundle.
        Map<String, String> params = new HashMap<>();
        String phone = account;
        params.put("account", account);
        // Callers pass false when the value is already in the sent form, such as the stored
        // password.
        if (isMd5) {
            pass = Tools.md5(pass);
        }
        // A final copy is needed for the anonymous callback because pass is reassigned above.
        final String md5Pass = pass;
        params.put("password", pass);
        // Falls back to the empty default when no device_no preference is stored.
        params.put("deviceNo", (String) SPreUtils.getParam(getApplicationContext(), "device_no", ""));
        // Hidden again in LoginHandler, which calls hideLoading for every message.
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.app.example/write_interface/cmd/", "login", "userAppLogin", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network or I/O failure; the handler shows the bad-network toast.
                loginHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LoginResultBean loginResultBean;
                    try {
                        // Reading the body consumes it; any parse error is treated like a null
                        // result and reported as 10001.
                        loginResultBean = JSON.parseObject(response.body().string(), LoginResultBean.class);
                    } catch (Exception e) {
                        loginResultBean = null;
                    }
                    if (loginResultBean == null) {
                        loginHandler.sendEmptyMessage(10001);
                        return;
                    }
                    Message msg = loginHandler.obtainMessage();
                    msg.what = 10000;
                    msg.obj = loginResultBean;

                    Bundle data = new Bundle();
                    // The account and the password as sent travel with the message so the handler
                    // can save them after a success.
                    data.putString(ACCOUNT_KEY, phone);
                    data.putString(PASSWORD_KEY, md5Pass);
                    msg.setData(data);
                    msg.sendToTarget();
                } else {
                    // Closing releases the response, since its body is never read on this branch.
                    response.close();
                    loginHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * 登录成功后保存用户信息
     *
     * @param account 用户手机号
     * @param pass    用户密码
     */
    private void saveAccountAndPass(String account, String pass) {
        // The password saved is the form that was sent, so the REQUEST_BIND_ACCOUNT path can
        // resend it with isMd5 false.
        SPreUtils.setParam(getApplicationContext(), ACCOUNT_KEY, account);
        SPreUtils.setParam(getApplicationContext(), PASSWORD_KEY, pass);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result-code check so UMShareAPI receives its own authorization
        // results, including cancelled ones.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                // Request 0 is registration; its phone and pass extras go to doLogin with isMd5
                // true, so the password is hashed before sending.
                if (data != null) {
                    doLogin(data.getExtras().getString("phone"), data.getExtras().getString("pass"), true);
                }
                break;
            case REQUEST_BIND_ACCOUNT:
                // After binding, logs in with the credentials stored earlier, sending the password
                // as stored without hashing it again.
                String account = (String) SPreUtils.getParam(this, ACCOUNT_KEY, "");
                String pass = (String) SPreUtils.getParam(this, PASSWORD_KEY, "");
                doLogin(account, pass, false);
                break;
            default:
                break;
        }
    }

    private void saveOpenId() {

    }

    /**
     * 说明：是否已经绑定账户
     */
    private void checkIsBindAccount(AuthLogin authLogin, Map<String, String> authInfo) {

        // Asks queryAccountIsExist whether the third-party identity already has an account. Any
        // onNext counts as yes and hands over to authLogin; the server reports a missing binding
        // as an InterfaceFailException whose message is checked in onError.
        Map params = new HashMap<>(15);
        params.put("way", authLogin.getWay());
        String openid = authInfo.get("uid");
        // Joins uid and the map's openid with a comma, e.g. uid u1 and openid o1 give "u1,o1";
        // authLogin and the bind screen get the uid alone.
        String finalOpenId = openid + "," + authInfo.get("openid");
        params.put("openId", finalOpenId);
        Observable
                .create(
                        new GeneralOnSubscribe<>(
                                "https://write.app.example/write_interface/cmd/",
                                "login",
                                "queryAccountIsExist",
                                params,
                                Object.class
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    // Set when authLogin takes over, so onComplete does not hide the loading
                    // indicator that authLogin's own request has just shown.
                    private boolean loginStarted;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<Object> value) {

                        loginStarted = true;
                        authLogin(authLogin, authInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof InterfaceFailException) {
                            String message = e.getMessage();
                            toast(e.getMessage());
                            // Only this exact server message opens the bind screen; other
                            // InterfaceFailException messages only toast.
                            if (message.equals("请先绑定手机号")) {
                                // Carries the same profile fields authLogin would send, with sex
                                // mapped the same way; the bind screen's OK result comes back
                                // under REQUEST_BIND_ACCOUNT.
                                Bundle p = new Bundle();
                                p.putInt("way", authLogin.getWay());
                                p.putString("openId", openid);
                                p.putString("name", authInfo.get("name"));
                                p.putString("sex", "男".equals(authInfo.get("gender")) ? "1" : "2");
                                p.putString("headPortrait", authInfo.get("iconurl"));
                                p.putString("deviceNo", Tools.getDeviceId(LoginAct.this));
                                Bundle bundle = new Bundle();
                                bundle.putInt("jumpType", 2);
                                bundle.putBundle("authData", p);
                                startActivityForResult(ThirdLoginBindAct.class, bundle, REQUEST_BIND_ACCOUNT);
                            }
                        } else {
                            toast("授权登录失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!loginStarted) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Static with a WeakReference so queued messages do not keep a destroyed activity alive;
     * messages are dropped once it has been collected.
     */
    private static class LoginHandler extends Handler {

        WeakReference<LoginAct> mLoginAct;

        LoginHandler(LoginAct loginAct) {
            mLoginAct = new WeakReference<>(loginAct);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mLoginAct.get() == null) {
                return;
            }
            // Every message hides the loading shown in doLogin, including codes other than 10000
            // and 10001.
            mLoginAct.get().hideLoading();
            switch (msg.what) {
                case 10001:
                    mLoginAct.get().toast(R.string.bad_network);
                    break;
                case 10000:
                    LoginResultBean loginResultBean = (LoginResultBean) msg.obj;
                    // A resultcode of "0" marks success; any other code shows the server's
                    // resultdesc.
                    if ("0".equals(loginResultBean.getResultcode())) {
                        mLoginAct.get().toast(R.string.login_success);
                        Bundle bundle = msg.getData();
                        // The key is set before RefreshUserInfo is posted, so the event goes out
                        // only after the new key is in place.
                        ContactUtils.USERKEY = loginResultBean.getResult().getUserKey();
                        RefreshUserInfo refreshUserInfo = new RefreshUserInfo();
                        EventBus.getDefault().post(refreshUserInfo);
                        String account = bundle.getString(ACCOUNT_KEY);
                        String pass = bundle.getString(PASSWORD_KEY);
                        // Sets the JPush alias to the user key, with sequence number 1.
                        JPushInterface.setAlias(mLoginAct.get(), 1, ContactUtils.USERKEY);
                        mLoginAct.get().saveAccountAndPass(account, pass);
                        // Result code 6 marks a password login to the caller.
                        mLoginAct.get().setResult(6);
                        mLoginAct.get().removeActivity(LoginByCodeAct.class);
                        mLoginAct.get().finish();
                    } else {
                        mLoginAct.get().toast(loginResultBean.getResultdesc());
                    }
                    break;
            }
        }
    }
}
