/*
 * Lets the user replace the account's phone number: they enter the new number, request an SMS code
 * for it, then submit the number and code together. Both requests go through OkHttpUtils, whose
 * callbacks run off the main thread, so each result is posted as a Message to LoginHandler, which
 * updates the screen on the main thread. A sent code starts a 60-second MyCountDownTimer that
 * keeps the get-code button disabled. A successful change closes this screen along with
 * ChangePhoneAct and CheckPhoneAct.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.GetCodeBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NewPhoneAct extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.backTv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;

    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    private String phoneStr;
    @BindView(R.id.code_et)
    EditText codeEt;
    private String codeStr;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    /**
     * what codes for LoginHandler; failures of the code request use the literal 10001 instead.
     */
    private static final int GET_CODE_SUCCESS = 1;
    private static final int CHANGE_PHONE_SUCCESS = 4;
    private static final int CHANGE_PHONE_FAIL = 5;
    ImageView clearAccountIv;
    ImageView clearCodeIv;
    TextView numTv;
    ImageView stubIcon;

    /**
     * 60 000 ms ticking every 1 000 ms, so the button counts down about 60 labels before it is
     * enabled again.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;
    private MyCountDownTimer timer;

    /**
     * Created as a field while the activity is built, so its messages are handled on the main
     * thread.
     */
    private LoginHandler mHandler = new LoginHandler(this);

    @Override
    public int getLayout() {
        return R.layout.act_new_phone;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.new_phone);
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        initListener();
    }

    private void initListener() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The submit button is enabled only while both fields are non-empty; each watcher
                // checks the other field, since either can change last. Only the code watcher also
                // switches the text colour.
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(codeEt.getText().toString())) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(phoneEt.getText().toString())) {
                    commitBtn.setEnabled(true);
                    commitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    commitBtn.setEnabled(false);
                    commitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_btn:
                // Both fields are read at click time; changeUserInfo does no empty check of its
                // own and relies on the button having been enabled.
                phoneStr = phoneEt.getText().toString();
                codeStr = codeEt.getText().toString();
                changeUserInfo(phoneStr, codeStr);
                break;
            case R.id.get_code_tv:
                // Kept in the field because getCode reads phoneStr from there rather than taking a
                // parameter.
                phoneStr = phoneEt.getText().toString();
                if (!TextUtils.isEmpty(phoneStr)) {
                    getCode();
                } else {
                    toast(R.string.input_phone_number);
                }
                break;
        }
    }

    /**
     * Submits the new number with the code as a type "5" account update; showLoading here is
     * matched by hideLoading in both LoginHandler branches this request can post, success and
     * failure.
     */
    public void changeUserInfo(String phone, String code) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", "5");
        map.put("newAccount", phone);
        map.put("code", code);
        OkHttpUtils.getInstance().doPost("https://write.appserver.example/xtwl_write_interface/cmd/",
                "wuseraccount", "updateAccountByUserKey", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success HTTP status closes the response and counts as a failure; a
                        // success parses the body as ResultBean, whose resultcode decides the
                        // outcome in the handler.
                        if (response.isSuccessful()) {
                            Message msg = mHandler.obtainMessage();
                            ResultBean bean = JSON.parseObject(response.body().string(), ResultBean.class);
                            msg.what = CHANGE_PHONE_SUCCESS;
                            msg.obj = bean;
                            msg.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                        }
                    }
                });
    }

    private void getCode() {
        // Values are Objects because typeSign is the integer 1, which is why doPostWithObject is
        // used.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phoneStr);
        map.put("type", "3");
        map.put("typeSign", 1);
        map.put("source", "1");
        OkHttpUtils.getInstance().doPostWithObject("https://write.appserver.example/xtwl_write_interface/cmd/", "sms",
                "sendSms", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reading the body can throw; that case posts the same 10001 message as a
                        // network failure.
                        try {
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
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });
    }

    /**
     * Disables and greys the button at once, before the first tick; an existing timer is restarted
     * rather than replaced.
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
     * Setting the timer to null makes the next startTimer create a new one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, rounded down: 59 400 ms left shows "59s".
            long sec = millisUntilFinished / 1000;
            getCodeTv.setText(sec + "s");
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(ContextCompat.getColor(NewPhoneAct.this, R.color.color_999999));
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(ContextCompat.getColor(NewPhoneAct.this, R.color.color_34AEFF));
            // Drops this instance so the next code request builds a new timer.
            cancelTimer();
        }
    }

    /**
     * Static, with only a WeakReference to the activity, so queued messages don't keep the
     * activity strongly reachable.
     */
    private static class LoginHandler extends Handler {
        WeakReference<NewPhoneAct> mChangeAct;

        LoginHandler(NewPhoneAct changeAct) {
            mChangeAct = new WeakReference<>(changeAct);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    GetCodeBean getCodeBean = (GetCodeBean) msg.obj;
                    // Only resultcode "0" starts the countdown; any other code shows the server's
                    // description and leaves the button usable.
                    if ("0".equals(getCodeBean.getResultcode())) {
                        mChangeAct.get().toast(R.string.send_code_success);
                        mChangeAct.get().startTimer();
                    } else {
                        mChangeAct.get().toast(getCodeBean.getResultdesc());
                    }
                    break;
                // CHANGE_PHONE_FAIL falls through to the 10001 case, so both failures share the
                // same toast and loading reset.
                case CHANGE_PHONE_FAIL:
                // network or server failure
                case 10001:
                    mChangeAct.get().toast(R.string.bad_network);
                    mChangeAct.get().hideLoading();
                    break;
                case CHANGE_PHONE_SUCCESS:
                    ResultBean bean = (ResultBean) msg.obj;
                    mChangeAct.get().hideLoading();
                    // On success the screen closes and ChangePhoneAct and CheckPhoneAct are
                    // removed too, so the flow does not go back to them; any other code keeps the
                    // user here with the server's message.
                    if ("0".equals(bean.getResultcode())) {
                        mChangeAct.get().toast(bean.getResultdesc());
                        mChangeAct.get().finish();
                        mChangeAct.get().removeActivity(ChangePhoneAct.class);
                        mChangeAct.get().removeActivity(CheckPhoneAct.class);
                    } else {
                        mChangeAct.get().toast(bean.getResultdesc());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks update getCodeTv after the screen is
        // destroyed.
        cancelTimer();
    }
}
