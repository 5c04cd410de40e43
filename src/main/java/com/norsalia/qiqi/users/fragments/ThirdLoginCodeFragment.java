package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.RefreshUserInfo;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.LoginSuccessEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of ThirdLoginBindAct: sends an sms code to the number of ThirdLoginBindFragment and,
 * with the code the user types, logs in with the QQ/WeChat id of "authData" bound to that number.
 * Without authData the user is logged in already and the number is bound to that account. Then it
 * goes back to the main tab (sendClick(17, ...)).
 */
public class ThirdLoginCodeFragment extends BaseFragment {
    ImageView backIv;
    TextView titleTv;
    TextView phoneTv;
    EditText codeEt;
    ImageView clearCodeIv;
    TextView getCodeTv;
    Button nextBtn;

    private String phoneStr;
    private Bundle authData;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.act_check_phone;
    }

    @Override
    public void initParms(Bundle parms) {
        phoneStr = parms.getString("phone_number");
        authData = parms.getBundle("authData");
    }

    /** Logging in with a bound id takes an sms code of type 8, binding to the account one of type 3. */
    private String smsType() {
        return authData != null ? "8" : "3";
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        phoneTv = view.findViewById(R.id.phone_tv);
        codeEt = view.findViewById(R.id.code_et);
        clearCodeIv = view.findViewById(R.id.clear_code_iv);
        getCodeTv = view.findViewById(R.id.get_code_tv);
        nextBtn = view.findViewById(R.id.next_btn);
        titleTv.setText("验证手机号");
        phoneTv.setText("验证码已发送至 " + phoneStr);
        backIv.setOnClickListener(this);
        clearCodeIv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        nextBtn.setEnabled(false);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearCodeIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                nextBtn.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    protected void initData() {
        getCode();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.clear_code_iv:
                codeEt.setText("");
                break;
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.next_btn:
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                if (authData != null) {
                    thirdLogin(code);
                } else {
                    bindPhone(code);
                }
                break;
        }
    }

    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("type", smsType());
        params.put("typeSign", "1");
        params.put("source", "1");
        OkHttpUtils.getInstance().doPost("http://api.example/write_interface/cmd/", "sms", "sendSms", params, new Listener() {
            @Override
            public void success(String result) {
                toast("验证码已发送");
                startTimer();
            }
        });
    }

    private void thirdLogin(String code) {
        HashMap<String, String> params = new HashMap<>();
        for (String key : authData.keySet()) {
            params.put(key, String.valueOf(authData.get(key)));
        }
        params.put("account", phoneStr);
        params.put("code", code);
        OkHttpUtils.getInstance().doPost("http://write.api.example/write_interface/cmd/", "login", "ThirdLogin", params, new Listener() {
            @Override
            public void success(String result) {
                LoginResultBean bean = JSON.parseObject(result, LoginResultBean.class);
                ContactUtils.USERKEY = bean.getResult().getUserKey();
                SPreUtils.setParam(mContext.getApplicationContext(),
                        authData.getInt("way") == AuthLogin.WECHAT.getWay() ? SPreUtils.WECHAT_WAY : SPreUtils.QQ_WAY, authData.getString("openId"));
                next();
            }
        });
    }

    /** Binds the number to the logged-in account with the code sent to it. */
    private void bindPhone(final String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5");
        params.put("newAccount", phoneStr);
        params.put("code", code);
        OkHttpUtils.getInstance().doPost("http://write.appserver.example/xtwl_write_interface/cmd/", "wuseraccount", "updateAccountByUserKey", params, new Listener() {
            @Override
            public void success(String result) {
                next();
            }
        });
    }

    private void next() {
        cancelTimer();
        toast(R.string.login_success);
        EventBus.getDefault().post(new RefreshUserInfo());
        EventBus.getDefault().post(new LoginSuccessEvent());
        sendClick(17, new Bundle());
    }

    private void startTimer() {
        cancelTimer();
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                getCodeTv.setEnabled(true);
                getCodeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34AEFF));
                getCodeTv.setText("重新获取");
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        cancelTimer();
        super.onDestroyView();
    }

    /** Loading, the server's message on a failure and the bad-network toast, for each call here. */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {
            showLoading();
        }

        @Override
        public void fail(String code, String msg) {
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
    }
}
