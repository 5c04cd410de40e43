/*
 * Drives a phone-number and SMS-code login screen, with WeChat sign-in as an alternative. Tapping
 * "get code" posts an SMS request; a success result starts a 60-second countdown on the button.
 * Login posts phone and code, and the response is routed through a main-thread handler that stores
 * the user key, saves credentials and finishes the screen. WeChat sign-in first asks the server
 * whether the third-party account is already bound. If it is, it logs in directly; otherwise it
 * opens a binding screen whose OK result triggers a password login. OkHttp callbacks run off the
 * UI thread, so they only post messages to the handler, while the Rx flows observe on the main
 * thread and share one disposable container.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.GetCodeBean;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.RefreshUserInfo;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.LoginSuccessEvent;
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
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginByCodeAct extends BaseActivity {

    /**
     * Static so that queued messages do not hold the activity strongly; it reaches the activity
     * through a weak reference instead. It turns background HTTP results into UI actions on the
     * thread that built it, which is the activity's construction thread.
     */
    private static class LoginHandler extends Handler {

        WeakReference<LoginByCodeAct> mLoginAct;
        LoginHandler(LoginByCodeAct act){
            mLoginAct = new WeakReference<LoginByCodeAct>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message codes come from the constants below: GET_CODE_SUCCESS is 1, REGISTER_SUCCESS
            // 2, LOGIN_SUCCESS 3 and LOGIN_FAIL 4. The literal 10001 sent by the network callbacks
            // is handled exactly like LOGIN_FAIL.
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    GetCodeBean getCodeBean = (GetCodeBean) msg.obj;
                    // A result code of "0" is the only success case; any other code shows the
                    // server's description and leaves the countdown unstarted, so the user can ask
                    // again at once.
                    if ("0".equals(getCodeBean.getResultcode())) {
                        mLoginAct.get().toast(R.string.send_code_success);
                        mLoginAct.get().startTimer();
                    } else {
                        mLoginAct.get().toast(getCodeBean.getResultdesc());
                    }
                    break;
                case REGISTER_SUCCESS:
                    ResultBean registerBean = (ResultBean) msg.obj;
                    // A successful registration goes straight on to a code login, reusing the
                    // phoneStr and code fields already captured.
                    if ("0".equals(registerBean.getResultcode())) {
                        mLoginAct.get().doLoginByCode();
                    } else {
                        mLoginAct.get().toast(registerBean.getResultdesc());
                    }
                    break;
                case LOGIN_SUCCESS:
                    LoginResultBean loginBean = (LoginResultBean) msg.obj;
                    // Loading is hidden before the result code is checked, so both the success and
                    // the server-error branches clear it.
                    mLoginAct.get().hideLoading();
                    if ("0".equals(loginBean.getResultcode())) {
                        mLoginAct.get().toast(R.string.login_success);
                        Bundle bundle = msg.getData();
                        // The static user key is set before RefreshUserInfo is posted, so
                        // subscribers that read ContactUtils.USERKEY see the new value.
                        ContactUtils.USERKEY  = loginBean.getResult().getUserKey();
                        EventBus.getDefault().post(new RefreshUserInfo());
                        // Only the account is read from the message bundle; the password to
                        // persist comes from the server response, and both must be non-empty
                        // before anything is saved.
                        String account = bundle.getString(ACCOUNT_KEY);
                        String password = loginBean.getResult().getPassword();
                        JPushInterface.setAlias(mLoginAct.get(), 1, ContactUtils.USERKEY);
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                            mLoginAct.get().saveAccountAndPass(account, password);
                        }
                        // Result code 6 is what the caller receives from a successful code or
                        // account login, while the third-party path in authLogin uses RESULT_OK.
                        mLoginAct.get().setResult(6);
                        mLoginAct.get().finish();

                        LoginSuccessEvent event = new LoginSuccessEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        mLoginAct.get().toast(loginBean.getResultdesc());
                    }
                    break;
                case LOGIN_FAIL:
                case 10001:
                    mLoginAct.get().toast(R.string.bad_network);
                    mLoginAct.get().hideLoading();
                    break;
            }
        }
    }

    TextView cityName;

    EditText phoneEt;

    ImageView clearAccountIv;

    EditText codeEt;

    ImageView clearCodeIv;

    TextView getCodeTv;

    Button loginBtn;

    TextView accountLoginTv;

    TextView wechatLoginTv;

    ImageView closeIv;

    CheckBox agreeCb;

    TextView xieyiTv;

    TextView yszcTv;

    TextView cannotReceiveCodeTv;

    private MyCountDownTimer timer;

    /**
     * The countdown lasts 60,000 ms and ticks every 1,000 ms, giving about sixty per-second
     * updates of the code button.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;

    private static final int GET_CODE_SUCCESS = 0x01;

    private static final int REGISTER_SUCCESS = GET_CODE_SUCCESS + 1;

    private static final int LOGIN_SUCCESS = REGISTER_SUCCESS + 1;

    private static final int LOGIN_FAIL = LOGIN_SUCCESS + 1;

    /**
     * Request code for the third-party binding screen, equal to 5. onActivityResult matches on it
     * to start the follow-up account login.
     */
    private static final int REQUEST_BIND_ACCOUNT = LOGIN_FAIL + 1;

    /**
     * Shared preference keys used both by saveAccountAndPass and when reading credentials back
     * after binding, so the two must stay identical.
     */
    private static final String ACCOUNT_KEY = "account";

    private static final String PASSWORD_KEY = "password";

    /**
     * Snapshots of the input fields, taken on a button tap and read later by the network request
     * builders; they are not updated as the user types.
     */
    private String phoneStr;

    private String code;

    /**
     * Launch flag, default 0. It is only forwarded unchanged to LoginAct when the user switches to
     * account login.
     */
    private int flag = 0;

    private boolean isFirstLogin = true;

    @Override
    public void initParms(Bundle parms) {
        // The flag defaults to 0 when the launching bundle lacks it.
        flag = parms.getInt("flag", 0);
    }

    @Override
    public void initView(View view) {
        // Every clickable view registers the activity itself, so all taps are dispatched through
        // widgetClick by view id.
        addActivity();
        cityName.setText(R.string.app_name);
        loginBtn.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        accountLoginTv.setOnClickListener(this);
        wechatLoginTv.setOnClickListener(this);
        cannotReceiveCodeTv.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        yszcTv.setOnClickListener(this);

        initListener();
    }

    /**
     * Keeps the login button enabled only while both the phone and code fields are non-empty.
     */
    private void initListener() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text together with the other field's current
                // text, because editing one field does not fire the other field's watcher. For
                // example, typing into the phone field while the code is empty leaves the button
                // disabled.
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(codeEt.getText().toString())) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(phoneEt.getText().toString())) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // 设置白色状态栏
        setWhiteBar();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login_tv:
                // WeChat sign-in requires the agreement box to be checked. Without WeChat
                // installed, a browser view intent is started instead of the authorization.
                if (agreeCb.isChecked()) {
                    if (isWeChatInstalled()) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                // On a successful authorization, the platform's user-info map goes
                                // on to the binding check. That map supplies uid, openid, name,
                                // gender and iconurl.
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
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("http://weixin.qq.com");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    toast("请勾选用户协议");
                }
                break;
            case R.id.account_login_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", flag);
                // The flag is passed on and this screen is finished, so going back does not return
                // to the code login.
                startActivity(LoginAct.class, bundle);
                finish();
                break;
            case R.id.close_iv:
                // The soft keyboard is hidden through the focused view's window token. When
                // nothing has focus there is no token and the step is skipped.
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
                break;
            case R.id.get_code_tv:
                // Only emptiness is checked here; the number itself is sent to the server as
                // typed.
                phoneStr = phoneEt.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {
                    getCode();
                } else {
                    toast(R.string.input_phone_number);
                }
                break;
            case R.id.login_btn:
                // Both fields are re-read at tap time so doLoginByCode sends what is on screen
                // now. Only the code is checked here, because the text watchers already keep the
                // button disabled while the phone field is empty.
                code = codeEt.getText().toString();
                phoneStr = phoneEt.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    if (agreeCb.isChecked()) {
                        doLoginByCode();
                    } else {
                        toast("请勾选用户协议");
                    }
                } else {
                    toast(R.string.input_code_number);
                }
                break;
            case R.id.cannot_receive_code_tv:
                // The three web links share one bundle layout: a title, an empty share picture, a
                // URL from ContactUtils and sharing turned off.
                Bundle helpBundle = new Bundle();
                helpBundle.putString("title", getString(R.string.cannot_receive_title));
                helpBundle.putString("sharePic", "");
                helpBundle.putString("url", ContactUtils.getSmsHelpUrl());
                helpBundle.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, helpBundle);
                break;
            case R.id.xieyi_tv:
                Bundle xieyiBundle = new Bundle();
                xieyiBundle.putString("title", "用户协议");
                xieyiBundle.putString("sharePic", "");
                xieyiBundle.putString("url", ContactUtils.getProtocolWapUrl());
                xieyiBundle.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, xieyiBundle);
                break;
            case R.id.yszc_tv:
                Bundle yszcBundle = new Bundle();
                yszcBundle.putString("title", "隐私政策");
                yszcBundle.putString("sharePic", "");
                yszcBundle.putString("url", ContactUtils.getYszcUrl());
                yszcBundle.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, yszcBundle);
                break;
        }
    }

    /**
     * Posts the SMS-send command for phoneStr with fixed type fields. The OkHttp callback runs off
     * the UI thread, so every outcome is forwarded to mHandler as a message rather than touching
     * views.
     */
    private void getCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("type", "8");
        map.put("typeSign", 1);
        map.put("source", "1");
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/xtwl_write_interface/cmd/", "sms", "sendSms", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // For a non-2xx status, the response is closed without reading its body and
                    // the failure message is sent. A 2xx body is parsed and handed to the handler,
                    // which inspects the result code.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        GetCodeBean getCodeBean = JSON.parseObject(result, GetCodeBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_CODE_SUCCESS;
                        msg.obj = getCodeBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(10001);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Sends phoneStr and code as captured at the last tap, the stored device number (empty string
     * if never saved) and the ad code of the city held in ContactUtils.choosedCityEntity.
     */
    private void doLoginByCode() {
        Map<String, String> map = new HashMap<>();
        map.put("account", phoneStr);
        map.put("code", code);
        map.put("deviceNo", (String) SPreUtils.getParam(getApplicationContext(), "device_no", ""));
        map.put("areaCode", ContactUtils.choosedCityEntity.getAdCode());
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_write_interface/cmd/", "login", "userAppLoginByCode", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(LOGIN_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LoginResultBean bean;
                    try {
                        // Any exception while reading or parsing the body is treated the same as a
                        // null result and leads to LOGIN_FAIL.
                        bean = JSON.parseObject(response.body().string(), LoginResultBean.class);
                    } catch (Exception e) {
                        bean = null;
                    }
                    if (bean != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = LOGIN_SUCCESS;
                        message.obj = bean;
                        Bundle bundle = new Bundle();
                        // The account travels with the message so the handler can persist it after
                        // a successful login.
                        bundle.putString(ACCOUNT_KEY, phoneStr);
                        message.setData(bundle);
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(LOGIN_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(LOGIN_FAIL);
                }
            }
        });
    }

    /**
     * Looks for WeChat by walking every installed package and comparing package names, so the cost
     * grows with the number of installed apps. An empty or null list yields false.
     */
    private boolean isWeChatInstalled() {
        PackageManager packageManager = getPackageManager();

        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                String packageName = packageInfo.packageName;
                if ("com.tencent.mm".equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断第三方传的用户是否是绑定过手机号的
     */
    private void checkIsBindAccount(final AuthLogin authLogin, final Map<String, String> map) {
        HashMap<String, Object> params = new HashMap<>(15);

        params.put("way", authLogin.getWay());
        final String uid = map.get("uid");
        // The openId parameter joins the SDK's uid and openid with a comma; for example, uid "u1"
        // and openid "o1" become "u1,o1".
        params.put("openId", uid + "," + map.get("openid"));

        Observable.create(new GeneralOnSubscribe<Object>("https://api.example/xtwl_write_interface/cmd/", "login", "queryAccountIsExist", params, Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    // Set once onNext hands off to authLogin, which opens its own loading
                    // indicator. onComplete then skips hideLoading so the second request's
                    // indicator is not dismissed early.
                    private boolean loginStarted;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes into the shared container so onDestroy can dispose
                        // of it; the loading indicator appears as soon as the request is
                        // subscribed.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<Object> value) {
                        // Any emitted value counts as "already bound", whatever its contents, and
                        // moves on to the third-party login.
                        loginStarted = true;
                        authLogin(authLogin, map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof InterfaceFailException) {
                            String errorDesc = e.getMessage();
                            toast(e.getMessage());
                            // Only this exact server message opens the binding screen; other
                            // interface errors are just shown as a toast. Unlike the existence
                            // check, the bind data carries the bare uid as openId.
                            if (errorDesc.equals("请先绑定手机号")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("way", authLogin.getWay());
                                bundle.putString("openId", uid);
                                bundle.putString("name", map.get("name"));
                                // A gender equal to the literal in the code maps to "1"; anything
                                // else, including a missing value, maps to "2".
                                bundle.putString("sex", "男".equals(map.get("gender")) ? "1" : "2");
                                bundle.putString("headPortrait", map.get("iconurl"));
                                bundle.putString("deviceNo", Tools.getDeviceId(LoginByCodeAct.this));
                                Bundle parms = new Bundle();
                                parms.putInt("jumpType", 2);
                                parms.putBundle("authData", bundle);
                                startActivityForResult(ThirdLoginBindAct.class, parms, REQUEST_BIND_ACCOUNT);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK, so its authorization flow can finish when its
        // own activity returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BIND_ACCOUNT) {
                // After a successful bind, logs in with the credentials stored in preferences,
                // each defaulting to an empty string. Encryption is off because the stored
                // password is sent as-is.
                doLoginByAccount((String)SPreUtils.getParam(this, ACCOUNT_KEY, ""), (String)SPreUtils.getParam(this, PASSWORD_KEY, ""), false);
            }
        }
    }

    /**
     * Performs the third-party login with the profile fields from the authorization map. It stores
     * the returned user key and the platform uid under the matching preference key.
     */
    private void authLogin(final AuthLogin authLogin, Map<String, String> map) {
        HashMap<String, Object> params = new HashMap<>(15);

        params.put("way", authLogin.getWay());
        final String uid = map.get("uid");
        params.put("openId", uid);
        params.put("name", map.get("name"));
        params.put("sex", "男".equals(map.get("gender")) ? "1" : "2");
        params.put("headPortrait", map.get("iconurl"));
        params.put("deviceNo", Tools.getDeviceId(this));

        Observable.create(new GeneralOnSubscribe<AuthLoginResult>("https://api.example/xtwl_write_interface/cmd/", "login", "ThirdLogin", params, AuthLoginResult.class))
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
                        ContactUtils.USERKEY = value.getResult().getUserKey();
                        switch (authLogin) {
                            case QQ:
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.QQ_WAY, uid);
                                break;
                            case WECHAT:
                                SPreUtils.setParam(getApplicationContext(), SPreUtils.WECHAT_WAY, uid);
                                break;
                        }

                        // A non-empty account means the third-party user already has a phone
                        // account, so the screen closes with RESULT_OK. Otherwise the binding
                        // screen opens and its result is handled in onActivityResult.
                        if (!TextUtils.isEmpty(value.getResult().getAccount())) {
                            toast(R.string.login_success);
                            setResult(RESULT_OK);
                            finish();
                            LoginSuccessEvent event = new LoginSuccessEvent();
                            EventBus.getDefault().post(event);
                        } else {
                            Bundle parms = new Bundle();
                            parms.putInt("jumpType", 2);
                            startActivityForResult(ThirdLoginBindAct.class, parms, REQUEST_BIND_ACCOUNT);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        } else {
                            toast("授权登录失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion always hides loading, including after onNext has already
                        // finished the activity.
                        hideLoading();
                    }
                });
    }

    /**
     * Password login used after binding. The password is hashed with Tools.md5 only when
     * isNeedEncrypt is true, and the value actually sent is the one placed in the bundle.
     */
    private void doLoginByAccount(final String accountStr, final String passwordStr, boolean isNeedEncrypt) {
        Map<String, String> map = new HashMap<>();
        final String account = accountStr;
        map.put("account", accountStr);

        String tempPassword = passwordStr;
        if (isNeedEncrypt) {
            tempPassword = Tools.md5(passwordStr);
        }
        final String md5Pass = tempPassword;
        map.put("password", tempPassword);
        map.put("deviceNo", (String) SPreUtils.getParam(getApplicationContext(), "device_no", ""));
        // Loading starts before the request; the handler's LOGIN_SUCCESS, LOGIN_FAIL and 10001
        // branches each hide it.
        showLoading();
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_write_interface/cmd/", "login", "userAppLogin", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LoginResultBean loginResultBean;
                    try {
                        loginResultBean = JSON.parseObject(response.body().string(), LoginResultBean.class);
                    } catch (Exception e) {
                        loginResultBean = null;
                    }
                    // A body that could not be read or parsed ends here with the failure message.
                    // Returning early keeps a null bean from reaching the handler, which would
                    // dereference it.
                    if (loginResultBean == null) {
                        mHandler.sendEmptyMessage(10001);
                        return;
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = LOGIN_SUCCESS;
                    message.obj = loginResultBean;

                    Bundle bundle = new Bundle();
                    bundle.putString(ACCOUNT_KEY, account);
                    bundle.putString(PASSWORD_KEY, md5Pass);
                    message.setData(bundle);
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Disables and greys the code button, then runs the countdown. An existing timer is restarted
     * rather than replaced; onFinish and onDestroy null it through cancelTimer.
     */
    private void startTimer() {
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * Nulling the reference lets the next startTimer build a fresh timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Persists account and password under the same keys onActivityResult reads back.
     */
    private void saveAccountAndPass(String account, String pass) {
        SPreUtils.setParam(getApplicationContext(), ACCOUNT_KEY, account);
        SPreUtils.setParam(getApplicationContext(), PASSWORD_KEY, pass);
    }

    /**
     * Inner, not static, because each tick updates this activity's code button.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second; for example, 59,500 ms remaining shows
            // "59s".
            long remain = millisUntilFinished / 1000;
            getCodeTv.setText(remain + "s");
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(ContextCompat.getColor(LoginByCodeAct.this, R.color.color_999999));
        }

        @Override
        public void onFinish() {
            // Restores the button text, enables it and recolors it, then drops the finished timer.
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(ContextCompat.getColor(LoginByCodeAct.this, R.color.color_34AEFF));
            cancelTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update views of a destroyed screen.
        // Clearing the container disposes pending Rx requests so their observers do not run.
        cancelTimer();
        disposables.clear();
    }

    @Override
    public int getLayout() {
        return R.layout.act_wechat;
    }

    /**
     * Built during field initialization with this activity as its target; the OkHttp callbacks all
     * post their results through it.
     */
    private LoginHandler mHandler = new LoginHandler(this);

    /**
     * Shared by checkIsBindAccount and authLogin. Both add their subscriptions here so a single
     * clear in onDestroy cancels them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
}
