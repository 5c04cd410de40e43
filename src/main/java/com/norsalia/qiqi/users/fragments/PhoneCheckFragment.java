/*
 * Requests an SMS code for the number passed in the arguments, counts down 60 seconds before
 * another request is allowed, and takes the code the user types. The code is first sent when
 * initData runs, and the "get code" link sends it again. On next, confirm picks a route from
 * jumpType: the bind flow updates the account with the code, and the other flows only verify the
 * code. Either route then calls next, which stops the timer and passes the number, the code and
 * jumpType on. Every request uses the inner Listener, so each one shows loading and reports
 * failures in the same way.
 */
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

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.RegisterAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

/**
 * Second step of RegisterAct: sends an sms code to the number of the first step and checks the
 * code the user types. A checked code goes on through sendClick(2, ...) with the number to
 * SetPassFragment. When binding a phone to the account (BIND_ACCOUNT_FLAG) the code binds the phone
 * here, before the password is set. ThirdLoginCodeFragment sends and checks its code the same way.
 */
public class PhoneCheckFragment extends BaseFragment {
    ImageView backIv;
    TextView titleTv;
    TextView phoneTv;
    EditText codeEt;
    ImageView clearCodeIv;
    TextView getCodeTv;
    Button nextBtn;

    /**
     * The number from the previous step. It is shown in the header and sent with every request.
     */
    String phoneStr;
    private int jumpType;
    /**
     * At most one countdown runs at a time. startTimer replaces it, and both next and
     * onDestroyView cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.act_check_phone;
    }

    @Override
    public void initParms(Bundle parms) {
        phoneStr = parms.getString("phone_number");
        // Without a jumpType argument, the screen acts as registration.
        jumpType = parms.getInt("jumpType", RegisterAct.REGISTER_ACCOUT_FLAG);
    }

    /** The sms type of each use: register 3 (new numbers only), reset password 2, bind phone 3. */
    String smsType() {
        return jumpType == RegisterAct.FORGET_PASSWORD_FLAG ? "2" : "3";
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
        // Next stays disabled until at least one character is typed.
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
        // The first code is sent as soon as data loading starts, which matches the header text
        // that says it was already sent.
        getCode();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                back();
                break;
            case R.id.clear_code_iv:
                codeEt.setText("");
                break;
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.next_btn:
                // The code is trimmed, so input made only of spaces counts as empty.
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                confirm(code);
                break;
        }
    }

    void back() {
        sendClick(3, null);
    }

    /** Goes on with the code the user typed. */
    void confirm(String code) {
        // In the bind flow, the update request itself checks the code, so no separate
        // queryCodeByAccount call is made.
        if (jumpType == RegisterAct.BIND_ACCOUNT_FLAG) {
            bindPhone(code);
        } else {
            checkCode(code);
        }
    }

    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("type", smsType());
        params.put("typeSign", "1");
        params.put("source", "1");
        // The countdown starts only on success. After a failure the link stays enabled, so the
        // user can try again at once.
        OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "sms", "sendSms", params, new Listener() {
            @Override
            public void success(String result) {
                toast("验证码已发送");
                startTimer();
            }
        });
    }

    private void checkCode(final String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", phoneStr);
        params.put("code", code);
        // smsType is sent here as typeSign but as type in getCode. Both use the same value, so the
        // checked code matches the kind of code that was sent; for example, a password reset uses
        // "2" in both.
        params.put("typeSign", smsType());
        OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "register", "queryCodeByAccount", params, new Listener() {
            @Override
            public void success(String result) {
                next(code);
            }
        });
    }

    /** Binds the number to the logged-in account with the code sent to it. */
    void bindPhone(final String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5");
        params.put("newAccount", phoneStr);
        params.put("code", code);
        OkHttpUtils.getInstance().doPost("https://write.appserver.example/xtwl_write_interface/cmd/", "wuseraccount", "updateAccountByUserKey", params, new Listener() {
            @Override
            public void success(String result) {
                next(code);
            }
        });
    }

    void next(String code) {
        // The timer is stopped before leaving, so no tick updates this screen after the flow moves
        // on.
        cancelTimer();
        Bundle bundle = new Bundle();
        // The next step receives these three keys: "phone_number", "code" and "jumpType".
        bundle.putString("phone_number", phoneStr);
        bundle.putString("code", code);
        bundle.putInt("jumpType", jumpType);
        sendClick(2, bundle);
    }

    private void startTimer() {
        // Cancelling first means a resend restarts the countdown from 60 rather than running two
        // timers.
        cancelTimer();
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, so 42,500 ms left shows as "42s后重新获取".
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

    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching views that have already been
        // destroyed.
        cancelTimer();
        super.onDestroyView();
    }

    /** Loading, the server's message on a failure and the bad-network toast, for each call here. */
    abstract class Listener implements OkHttpListener {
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
