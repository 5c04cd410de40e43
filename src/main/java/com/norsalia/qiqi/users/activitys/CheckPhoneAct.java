/*
 * Verifies the account's phone number with an SMS code before opening NewPhoneAct with that
 * number. The number comes in the start bundle, and doBusiness requests a code at once. The
 * get-code text can request another code only after the countdown ends. Both network calls pass
 * their results to mHandler, which does all the toasts, loader and navigation work. A successful
 * send starts the 60-second MyCountDownTimer, whose single timer field is shared by startTimer,
 * onFinish and onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.GetCodeBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 短信验证
 */
public class CheckPhoneAct extends BaseActivity {

    /**
     * CheckPhoneAct_ViewBinding fills these view fields when ButterKnife.bind runs in onCreate.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    EditText codeEt;
    TextView getCodeTv;
    ImageView clearCodeIv;
    Button nextBtn;
    TextView phoneTv;

    /**
     * Null until the first successful send. cancelTimer resets it to null, so the next startTimer
     * builds a fresh one.
     */
    private MyCountDownTimer timer;
    /**
     * The countdown runs for 60 000 ms and ticks every 1 000 ms, so the get-code text counts down
     * in whole seconds from about 60.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;
    private String phoneStr;
    private String codeStr;
    /**
     * These are the what-codes for mHandler. Failures of the send request use 10001 instead.
     */
    private final int GET_CODE_SUCCESS = 1;
    private static final int CHECK_CODE_SUCCESS = 2;
    private static final int CHECK_CODE_FAIL = 3;

    /**
     * Network callbacks post here instead of touching views. A check result's description is
     * toasted whether or not the code matched, and only a resultcode of "0" opens NewPhoneAct.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    GetCodeBean getCodeBean = (GetCodeBean) msg.obj;
                    // A resultcode of "0" means the SMS was sent, and only then does the countdown
                    // lock the get-code text. Any other code shows the server's description and
                    // leaves the text as it was.
                    if ("0".equals(getCodeBean.getResultcode())) {
                        toast(R.string.send_code_success);
                        startTimer();
                    } else {
                        toast(getCodeBean.getResultdesc());
                    }
                    break;
                case CHECK_CODE_SUCCESS:
                    // The loader that checkCode showed is hidden first, so it never stays up after
                    // an answer.
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone",phoneStr);
                        startActivity(NewPhoneAct.class,bundle);
                    }
                    toast(resultBean.getResultdesc());
                    break;
                case CHECK_CODE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Send-code failures arrive here from transport errors, non-2xx replies or body
                // read errors. Unlike CHECK_CODE_FAIL, there is no loader to hide, because getCode
                // shows none.
                case 10001:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_check_phone;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the number the caller passed under "phone". If it is null or empty, no code is
        // ever sent.
        phoneStr = parms.getString("phone");
    }

    @Override
    public void initView(View view) {
        addActivity();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.check_phone);
        nextBtn.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);

        // 显示打码的手机号码
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            // Only an 11-character number is masked, keeping the first three and last four
            // characters: "12345678901" becomes "123****8901". Any other length leaves phoneTv
            // unchanged.
            String forePhone = phoneStr.substring(0, 3);
            String backPhone = phoneStr.substring(7, phoneStr.length());
            phoneTv.setText(forePhone + "****" + backPhone);
        }

        initListener();
    }

    private void initListener() {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After every edit, the next button is enabled exactly when the code field holds
                // text.
                if (!TextUtils.isEmpty(s.toString())) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        // Sends the first code as soon as the screen starts, without a tap.
        if (!TextUtils.isEmpty(phoneStr)) {
            getCode();
        }
    }


    private void getCode() {
        // Every field except the phone is a fixed string. The "8" here under type equals the
        // typeSign that checkCode sends.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("type", "8");
        params.put("typeSign", "1");
        params.put("source", "1");
        OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "sms",
                "sendSms", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // response.body().string() reads and closes the body, so only the
                            // unsuccessful branch closes the response itself.
                            if (response.isSuccessful()) {
                                GetCodeBean bean = JSON.parseObject(response.body().string(), GetCodeBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_CODE_SUCCESS;
                                msg.obj = bean;
                                mHandler.sendMessage(msg);
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(10001);
                            }
                        } catch (IOException e) {
                            // A failure while reading the body is reported the same way as a
                            // network failure.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                // A resend is ignored when there is no phone number. While the countdown runs,
                // getCodeTv is disabled, so its taps do not reach this case.
                if (!TextUtils.isEmpty(phoneStr)){
                    getCode();
                }
                break;
            case R.id.next_btn:
                // Captures the typed code at the moment of the tap, for checkCode to send.
                codeStr = codeEt.getText().toString();
                checkCode();
                break;
        }
    }

    // 验证短信验证码是否正确
    private void checkCode(){
        // Every outcome hides this loader again, through either CHECK_CODE_SUCCESS or
        // CHECK_CODE_FAIL.
        showLoading();
        HashMap<String,String> params = new HashMap<>();
        // The phone goes as "account" and the typed code as "code"; the server's resultcode says
        // whether they match.
        params.put("account",phoneStr);
        params.put("code",codeStr);
        params.put("typeSign","8");
        OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "register", "queryCodeByAccount"
                , params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()){
                            String body = response.body().string();
                            // An empty body counts as a failure, just like a transport error or a
                            // non-2xx status.
                            if (!TextUtils.isEmpty(body)){
                                ResultBean resultBean = JSON.parseObject(body, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = CHECK_CODE_SUCCESS;
                                msg.obj = resultBean;
                                mHandler.sendMessage(msg);
                            } else {
                                mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                        }
                    }
                });
    }

    private void startTimer() {
        // Locks and greys the text at once, before the first tick repaints it.
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        // An existing timer is reused, and start() runs its countdown again from the full 60
        // seconds.
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * Does nothing when no timer exists.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        // millisInFuture 总的倒计时时间 countDownInterval 所间隔的时间
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42 750 ms left shows "42s".
            long second = millisUntilFinished / 1000;
            getCodeTv.setText(second + "s");
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(ContextCompat.getColor(CheckPhoneAct.this, R.color.color_999999));

        }

        @Override
        public void onFinish() {
            // Restores the label, the enabled state and the colour, then drops the timer so the
            // next send creates a new one.
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(ContextCompat.getColor(CheckPhoneAct.this, R.color.color_34AEFF));
            cancelTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through CheckPhoneAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick updates views of a destroyed screen.
        cancelTimer();
    }

}
