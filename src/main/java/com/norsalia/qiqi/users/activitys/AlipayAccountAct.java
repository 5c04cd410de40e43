/*
 * 支付宝收款账户页: the user enters a payee name, an account and an SMS code, and the code adds them as a
 * withdrawal account. initParms reads the phone number and any existing name and account from the
 * bundle. initView prefills the fields and puts a masked phone number in the hint, and clicks on
 * the three registered views end in widgetClick. The code button asks the server to send an SMS to
 * the stored phone; only a resultcode of "0" starts a 60-second countdown that locks the button.
 * The complete button checks that all three fields are filled, posts them, and closes the screen
 * on success. startTimer, onFinish and onDestroy share the timer field, and the last two cancel
 * it.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.GetCodeBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

import butterknife.BindView;

/**
 * @desc 支付宝账户页
 */
public class AlipayAccountAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.tip_tv1)
    TextView tipTv1;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;

    /**
     * Phone number the code is sent to. initView needs at least 11 characters here, or substring
     * throws.
     */
    private String account;
    private String alipayNameStr;
    private String alipayAccountStr;

    //倒计时相关
    private final long TIME = 60 * 1000;
    /**
     * Together with TIME, this gives a 60,000 ms countdown that updates the button about once per
     * 1,000 ms.
     */
    private final long INTERVAL = 1 * 1000;
    /**
     * Null whenever no countdown is running. cancelTimer resets it, so the next startTimer builds
     * a fresh timer.
     */
    private MyCountDownTimer timer;


    @Override
    public void initParms(Bundle parms) {
        // getString gives null for a missing key. A missing name or aliAccount only leaves that
        // field empty, but a missing account makes initView fail.
        account = parms.getString("account");
        alipayNameStr = parms.getString("name");
        alipayAccountStr = parms.getString("aliAccount");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("收款账户");

        // Masks the middle digits from character 3 to 6. For 12345678901, substring(0,3) gives
        // "123", substring(7,11) gives "8901", and the hint shows 123****8901.
        String phone1 = account.substring(0, 3);
        String phone2 = account.substring(7, 11);
        tipTv.setText("小提示：验证码将发送至您绑定的手机上(" + phone1 + "****" + phone2 + ")");

        getCodeTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        completeTv.setOnClickListener(this);

        nameEt.setText(alipayNameStr);
        accountEt.setText(alipayAccountStr);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_alipay_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so a running countdown stops calling onTick on the views of a
        // destroyed screen.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.complete_tv:
                // The checks run in field order and return at the first empty field, so only one
                // toast appears. With name and code both empty, only the name message shows.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    toast("请输入收款人真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(accountEt.getText().toString())) {
                    toast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }

                bindAlipayAccount();

                break;
            case R.id.get_code_tv:
                getCheckCode();
                break;
        }
    }

    /**
     * Posts the three field values. On success it shows a toast and closes the screen. On a server
     * or connection failure it shows the message the listener supplies and stays open. start and
     * end wrap the request in the loading indicator.
     */
    private void bindAlipayAccount() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("payeeName", nameEt.getText().toString());
        map.put("alipayAccount", accountEt.getText().toString());
        map.put("smsCode", codeEt.getText().toString());
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "wuseraccount", "userAddWithdrawAliPayAccount", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                toast("收款账户添加成功");
                finish();
            }

            @Override
            public void fail(String s, String s1) {
                toast(s1);
            }

            @Override
            public void connectFail(String s) {
                toast(s);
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

    /**
     * Requests an SMS code for the stored phone with fixed type, typeSign and source values. The
     * countdown starts only when the parsed resultcode is "0". Otherwise resultdesc is shown and
     * the button stays usable.
     */
    private void getCheckCode() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", account);
        map.put("type", "11");
        map.put("typeSign", "1");
        map.put("source", "1");
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "sms", "sendSms", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                final GetCodeBean getCodeBean = JSON.parseObject(s, GetCodeBean.class);
                if ("0".equals(getCodeBean.getResultcode())) {
                    toast(R.string.send_code_success);
                    startTimer();
                } else {
                    toast(getCodeBean.getResultdesc());
                }
            }

            @Override
            public void fail(String s, String s1) {
                toast(s1);
            }

            @Override
            public void connectFail(String s) {
                toast(s);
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

    private void startTimer() {
        // Disabled at once, before the first tick arrives, so a second request cannot go out while
        // the countdown is starting.
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(AlipayAccountAct.this, R.color.color_999999));
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        // If an earlier timer is still held, start runs it again from the full 60 seconds.
        timer.start();
    }

    /**
     * 倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated. For example, 59,400 ms shows "59s".
            long time = millisUntilFinished / 1000;
            getCodeTv.setText(time + "s");
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(ContextCompat.getColor(AlipayAccountAct.this, R.color.color_ffffff));
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(ContextCompat.getColor(AlipayAccountAct.this, R.color.color_ffffff));
            // Dropping the timer here means the next successful code request builds a new one.
            cancelTimer();
        }
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
