/*
 * Runs the online-payment screen for a membership order. It loads the order's remaining pay time
 * and amount from the server and shows a countdown; on confirmation it asks a second service for a
 * payment signature and hands it to either the Alipay or the WeChat SDK. The base-activity hooks
 * take the order data from the launching Bundle and wire the back and confirm clicks. doBusiness
 * starts the time request and registers with WeChat and EventBus, and onDestroy undoes the
 * EventBus registration and stops the timer. Alipay results come back from a worker thread through
 * mHandler and WeChat results arrive as WxPayEvent posts; both success paths close this screen and
 * MemberOpenAct and open WPaySuccessAct.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.PayResult;
import com.norsalia.qiqi.users.beans.RemainTimeResult;
import com.norsalia.qiqi.users.beans.SignResult;
import com.norsalia.qiqi.users.beans.WxPayEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberPayAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    CountTimerTextView lesstimeTv;
    TextView mealNameTv;
    TextView orderPrice;
    RadioButton alipayCb;
    RadioButton weixinCb;
    RadioGroup paymethodRg;
    Button sureBtn;

    /**
     * Sent as orderId in both the remain-time and prePay requests; initParms replaces the empty
     * default with the launching extra.
     */
    private String mOrderId = "";

    /**
     * At most one timer is live: a new server reply cancels the old timer before replacing it, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Two-digit minute and second strings, rebuilt on every tick.
     */
    private String strminute;
    private String strsecond;
    /**
     * Order total from the launching extras; it is the value that finally shows in the orderPrice
     * label.
     */
    private String totalAmount;
    private String payId;
    private String orderCode = "";
    private String monthLength;
    @Override
    public int getLayout() {
        return R.layout.act_w_pay_order;
    }

    @Override
    public void initParms(Bundle parms) {
        // Requires a non-null Bundle. A missing key yields null, which replaces the empty-string
        // defaults of mOrderId and orderCode.
        mOrderId = parms.getString("orderId");
        orderCode = parms.getString("orderCode");
        monthLength = parms.getString("monthLength");
        totalAmount = parms.getString("totalAmount");

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        titleTv.setText(R.string.pay_online_str);
    }

    private static final int GET_SIGN_SUCCESS = 0;
    private static final int GET_SIGN_FAIL = 1;
    private static final int SDK_PAY_FLAG = 2;
    private static final int GET_REMAIN_TIME_SUCCESS = 3;
    private static final int GET_REMAIN_TIME_FAIL = 4;
    private static final int SUCCESS = 6;

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread. Messages sent from the Alipay worker thread are therefore handled on the main
     * thread, where views, dialogs and navigation can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success closes this screen, asks the base class to remove MemberOpenAct,
                        // and opens the success screen.
                        finish();
                        removeActivity(MemberOpenAct.class);
                        startActivity(WPaySuccessAct.class);
                    } else {
                        // Any other status shows a single-button failure dialog whose callbacks do
                        // nothing, plus a toast.
                        showNoticeDialog(0, 0, R.string.sure_str, 0, "", 0, "\n支付失败!\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {

                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                        toast(R.string.pay_success_fail);
                    }
                    break;
                }
                case GET_SIGN_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void doBusiness(Context mContext) {
        // The remain-time request starts first so the countdown and price can fill in. The WeChat
        // API is created and registered with the same app id that is later set on PayReq. EventBus
        // registration is what lets onEventMainThread receive WeChat results.
        getRemainTime();
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finishDialog();
                break;

            case R.id.sure_btn:
                getSign();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the give-up dialog and the superclass is not called for it, so the key
        // alone does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The sureBtn callback is empty, so that choice keeps the user on this screen. The cancelBtn
     * callback asks the application to remove its order activities and then finishes this one.
     */
    public void finishDialog() {
        showNoticeDialog(R.string.give_up_str, 0, R.string.continue_pay_str, 0, "", 0, "\n真的要放弃支付吗?\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {

            }

            @Override
            public void cancelBtn() {
                application.removeOrderActivity();
                finish();
            }
        });
    }

    /**
     * 获取订单倒计时
     */
    private void getRemainTime() {
        // The loading indicator shown here is hidden by end().
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("orderId", mOrderId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "apporder", "gotoPay", params, new OkHttpListener() {

            @Override
            public void start() {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void success(String result) {
                RemainTimeResult remainTimeResult = JSON.parseObject(result, RemainTimeResult.class);
                if ("0".equals(remainTimeResult.getResultcode())) {
                    // Cancelling first stops an older timer from also writing the label once the
                    // new one starts.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (remainTimeResult.getResult() != null && !TextUtils.isEmpty(remainTimeResult.getResult().getRemainPayTime() + "")) {
                        // The server gives the remaining time as a string of whole seconds. It is
                        // converted to milliseconds and ticks once a second, so "905" counts down
                        // from 905000 ms.
                        countDownTimer = new CountDownTimer(Long
                                .parseLong(remainTimeResult.getResult()
                                        .getRemainPayTime()) * 1000,
                                1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining milliseconds into hours, minutes and
                                // seconds; for 3725000 ms that is hour 1, minute 2, second 5.
                                long hour = millisUntilFinished / 3600000;
                                long minute = (millisUntilFinished - hour * 3600000)
                                        / 60000;
                                long second = (millisUntilFinished - hour * 3600000 - minute * 60000) / 1000;

                                if (("" + minute).length() == 1) {
                                    strminute = "0" + minute;
                                }

                                if (("" + second).length() == 1) {
                                    strsecond = "0" + second;
                                }
                                // Minute and second are rebuilt and zero-padded to two digits, so
                                // 2 and 5 become 02 and 05.
                                strminute = "" + minute;
                                if (("" + minute).length() == 1) {
                                    strminute = "0" + minute;
                                }

                                strsecond = "" + second;
                                if (("" + second).length() == 1) {
                                    strsecond = "0" + second;
                                }
                                lesstimeTv.setText(strminute + ":" + strsecond);

                                // Hours are shown only when non-zero and are not padded: 905000 ms
                                // gives 15:05, and 3725000 ms gives 1:02:05.
                                if ("0".equals("" + hour)) {
                                    lesstimeTv.setText(
                                            strminute + ":" + strsecond);
                                } else {
                                    lesstimeTv.setText( hour + ":"+strminute + ":" + strsecond);
                                }

                            }

                            @Override
                            public void onFinish() {
                                // When the countdown reaches zero the screen closes.
                                finish();
                            }
                        };
                        countDownTimer.start();
                    }

                    // The button label uses the server's total. orderPrice is written twice and
                    // ends up showing the total passed in by the launching Bundle.
                    if (remainTimeResult.getResult() != null) {
                        RemainTimeResult.RemainTimeBean data = remainTimeResult.getResult();
                        orderPrice.setText(getString(R.string.rmb_str)+ data.getTotalAmount());
                        sureBtn.setText("确认支付 "+getString(R.string.rmb_str)+ data.getTotalAmount());
                        orderPrice.setText(getString(R.string.rmb_str)+ totalAmount);
                        mealNameTv.setText(data.getShopName());
                    }
                } else {
                    // Any result code other than "0" shows the server's description.
                    toast(remainTimeResult.getResultdesc());
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String resultCode, String resultDesc) {
                // fail and connectFail only show a toast; the countdown and labels stay unset.
                toast(resultDesc);
            }

            @Override
            public void connectFail(String exceptionInfo) {
                toast(R.string.bad_network);
            }
        });
    }


    /**
     * 获取支付签名
     */
    private void getSign() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", mOrderId);
        params.put("orderType", "8");
        // Pay way "1" goes with Alipay and "2" with WeChat; with neither button checked, the
        // default "1" is sent.
        String payWay = "1";
        if (alipayCb.isChecked()) {
            payWay = "1";
        } else if (weixinCb.isChecked()) {
            payWay = "2";
        }
        // Without WeChat installed the request is never sent, so end() will not run and the
        // loading indicator must be hidden here.
        if (payWay.equals("2") && !Tools.isWeixinAvilible(this)) {
            hideLoading();
            toast("您未安装微信，请先安装！");
            return;
        }
        params.put("payWay", payWay);
        OkHttpUtils.getInstance().doPost("https://comm.api.example/xtwl_universal_interface/cmd/", "pay", "prePay", params, new OkHttpListener() {

            @Override
            public void start() {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void success(String result) {
                SignResult signResult = JSON.parseObject(result, SignResult.class);
                if ("0".equals(signResult.getResultcode())) {

                    if (signResult.getResult() != null) {
                        SignResult.ResultBean data = signResult.getResult();
                        // The radio buttons are read again here instead of using the payWay that
                        // was sent, so the selection at reply time picks the SDK; with neither
                        // checked, no payment is started.
                        payId = data.getPayId();
                        if (alipayCb.isChecked()) {
                            // For Alipay, the server's sign field carries the whole order string
                            // passed to payV2.
                            final String orderInfo = data.getSign();   // 订单信息
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(MemberPayAct.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);

                                    // The result map goes back through mHandler as SDK_PAY_FLAG,
                                    // so handleMessage acts on it rather than this worker thread.
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    msg.sendToTarget();
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (weixinCb.isChecked()) {
                            // For WeChat, the request is built from the server's prepay fields.
                            // The outcome is not returned here; it arrives later as a WxPayEvent.
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WX_APP_ID";
                            req.partnerId = data.getPartnerId()
                            ;
                            req.prepayId = data.getPrepayId()
                            ;
                            req.nonceStr = data.getNonceStr()
                            ;
                            req.timeStamp = data.getTimeStamp()
                            ;
                            req.packageValue = data.getWxPackage()
                            ;
                            req.sign = data.getSign()
                            ;

                            req.extData = "app data"; // optional
                            msgApi.sendReq(req);
                        }

                    }
                } else if ("1003".equals(signResult.getResultcode())) {
                    // Result codes "1003" and "1012" each show a dialog whose sureBtn finishes the
                    // screen and whose cancelBtn does nothing. "0002" and any other code show the
                    // server's description as a toast.
                    showNoticeDialog("店铺已暂停接单", "商家已经暂停接单", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            finish();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                } else if ("0002".equals(signResult.getResultcode())) {
                    toast(signResult.getResultdesc());
                } else if ("1012".equals(signResult.getResultcode())) {
                    showNoticeDialog(R.string.cancel_str, R.color.color_34AEFF, R.string.back_str, R.color.color_34AEFF, "跑腿业务已暂停营业", 0, "目前已停止接单", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            finish();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                } else {
                    toast(signResult.getResultdesc());
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String resultCode, String resultDesc) {
                toast(resultDesc);
            }

            @Override
            public void connectFail(String exceptionInfo) {
                toast(R.string.bad_network);
            }
        });
    }

    IWXAPI msgApi;

    /**
     * Delivered on the main thread, so toasts and navigation run directly; the success branch
     * repeats the Alipay success path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        switch (event.getCode()) {
            case 0:
                //支付成功
                toast(R.string.pay_success_str1);
                finish();
                removeActivity(MemberOpenAct.class);
                startActivity(WPaySuccessAct.class);
                break;
            case -4:
                //支付失败
                toast(R.string.pay_success_fail);
                break;
            case -2:
                //支付取消
                toast(R.string.pay_cancel);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick from writing to the label and onFinish from calling finish
        // after the screen is destroyed. Unregistering drops EventBus's reference to this
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
