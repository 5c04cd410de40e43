/*
 * Runs the online payment screen for one order: it loads the remaining pay time and amount, lets
 * the user pick a payment method, asks the server for a signed pre-payment, and hands that to the
 * Alipay SDK or the WeChat API. Network callbacks arrive off the main thread and only post
 * messages to mHandler, which does all UI work and navigation on the main looper. WeChat results
 * come back separately as a WxPayEvent through EventBus. payId is filled from the sign response
 * and later used for routing. The success page is chosen by orderType. initParms must run before
 * doBusiness, and the EventBus registration in doBusiness is undone in onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.norsalia.qiqi.users.beans.BaseResult;
import com.norsalia.qiqi.users.beans.PayResult;
import com.norsalia.qiqi.users.beans.RemainTimeResult;
import com.norsalia.qiqi.users.beans.SignResult;
import com.norsalia.qiqi.users.beans.UserPKGroupInfo;
import com.norsalia.qiqi.users.beans.WxPayEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单在线支付
 */
public class WOrderPayAct extends BaseActivity {
    /**
     * Message codes for mHandler. Each value is distinct, and msg.what picks the branch in
     * handleMessage. SDK_PAY_FLAG is the only one posted from the Alipay worker thread instead of
     * an OkHttp callback.
     */
    private static final int SDK_PAY_FLAG = 2; //支付宝支付结果
    private static final int GET_SIGN_SUCCESS = 0;
    private static final int GET_SIGN_FAIL = 1;
    private static final int GET_REMAIN_TIME_SUCCESS = 3;
    private static final int GET_REMAIN_TIME_FAIL = 4;
    /**
     * SUCCESS is posted by queryUserPKGroupInfo on every outcome, failures included; a failed
     * request carries a null obj.
     */
    private static final int SUCCESS = 6;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mealName_tv)
    TextView mealNameTv;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.paymethod_rg)
    RadioGroup paymethodRg;
    @BindView(R.id.weixin_cb)
    RadioButton weixinCb;
    @BindView(R.id.alipay_cb)
    RadioButton alipayCb;
    @BindView(R.id.huabei_cb)
    RadioButton huabeiCb;
    @BindView(R.id.qianbao_cb)
    RadioButton qianbaoCb;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.lesstime_tv)
    CountTimerTextView lesstimeTv;
    @BindView(R.id.tv_Order_Code)
    TextView tv_Order_Code;//订单编号

    /**
     * Scratch strings rewritten on every timer tick; nothing else reads them.
     */
    private String strhour;
    private String strminute;
    private String strsecond;
    /**
     * These defaults are overwritten by initParms with Bundle values, which are null when a key is
     * absent. The code compares with "x".equals(field) and TextUtils.isEmpty, so a null falls into
     * the else branches.
     */
    private String mOrderId = "";
    private String orderType = "";
    /**
     * Null until a successful sign response; the group-buy navigation and queryUserPKGroupInfo
     * send whatever value it holds at that time.
     */
    private String payId;
    private String groupId = "";
    private String orderCode = "";//订单编号
    /**
     * Only one timer is kept. The GET_REMAIN_TIME_SUCCESS branch cancels the old one before
     * replacing it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created and registered in doBusiness; used only by the WeChat branch of GET_SIGN_SUCCESS.
     */
    IWXAPI msgApi;
    /**
     * Read from the extras only for orderType "5", so for other types it stays false.
     */
    private boolean isSingleBuy = false;


    /**
     * Built during field initialisation, so it is tied to the thread that creates the activity.
     * That is why the background callbacks below can safely touch views by posting here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SIGN_SUCCESS://网络请求成功
                    hideLoading();
                    SignResult result = (SignResult) msg.obj;
                    // Only result code "0" with a non-null result starts a payment. Every other
                    // code ends with a dialog or a toast and leaves the screen open.
                    if ("0".equals(result.getResultcode())) {//请求成功
                        if (result.getResult() != null) {
                            SignResult.ResultBean resultBean = result.getResult();
                            // Stored before the payment branch so that both the Alipay and WeChat
                            // success paths can pass it on later.
                            payId = resultBean.getPayId();
                            // Huabei uses the same Alipay PayTask flow with the server-supplied
                            // sign; the only difference is the payWay that getSign sent to the
                            // server.
                            if (alipayCb.isChecked() || huabeiCb.isChecked()) {
                                final String sign = resultBean.getSign();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the user leaves the Alipay flow, so
                                        // it runs on a new thread and posts its result map back as
                                        // SDK_PAY_FLAG.
                                        PayTask alipay = new PayTask(WOrderPayAct.this);
                                        Map<String, String> result = alipay.payV2(sign, true);
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        msg.sendToTarget();
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if (weixinCb.isChecked()) {
                                // The WeChat request is built entirely from server fields plus the
                                // app id. Its outcome arrives later in onEventMainThread, not
                                // through mHandler.
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WX_APP_ID";
                                request.partnerId = resultBean.getPartnerId();
                                request.prepayId = resultBean.getPrepayId();
                                request.nonceStr = resultBean.getNonceStr();
                                request.timeStamp = resultBean.getTimeStamp();
                                request.packageValue = resultBean.getWxPackage();
                                request.sign = resultBean.getSign();
                                request.extData = "app data";
                                msgApi.sendReq(request);
                            }
                        }
                    } else if ("1003".equals(result.getResultcode())) {//1003	商家已暂停接单
                        // Confirming the dialog closes the payment screen; cancelling leaves it
                        // open.
                        showNoticeDialog("店铺已暂停接单", "商家已经暂停接单", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }


                            @Override
                            public void cancelBtn() {

                            }
                        });
                    } else if ("0002".equals(result.getResultcode())) {
                        // Shows the server's description, the same as the catch-all else branch.
                        toast(result.getResultdesc());
                    } else if ("1012".equals(result.getResultcode())) {
                        // Same close-on-confirm behaviour as the 1003 case, with custom button
                        // labels and colours.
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
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_SIGN_FAIL://网络请求失败
                    // Reached on an IOException, a non-2xx response or an empty body. The screen
                    // stays so the user can tap pay again.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case SDK_PAY_FLAG://支付宝支付结果
                    // msg.obj is the raw map returned by payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast(R.string.pay_success_str1);
                        // For errand, group-buy, bargain-group and tip orders, navigation waits
                        // until the user confirms the success dialog. All other types go straight
                        // to WOrderPaySuccessAct.
                        if ("3".equals(orderType) || "6".equals(orderType) || "5".equals(orderType) || "7".equals(orderType)) {//跑腿、拼团、砍价团、打赏订单
                            String text = "\n支付成功!\n";
                            showNoticeDialog(0, 0, R.string.sure_str, 0, "", 0, text, R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    if ("3".equals(orderType)) {//跑腿订单
                                        Bundle extras = new Bundle();
                                        extras.putString("orderid", mOrderId);
                                        startActivityFinishThis(RunOrderInfoAct.class, extras);
                                    } else if ("5".equals(orderType)) {//拼团订单
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("payId", payId);
                                        // Single purchases open the order detail. Otherwise the
                                        // group detail opens with queryType "1" when groupId is
                                        // empty or null, or "3" plus the groupId when it is set.
                                        if (isSingleBuy) {//单独购买
                                            Log.i("test2", "mOrderId=" + mOrderId);
                                            bundle1.putString("orderId", mOrderId);
                                            startActivityFinishThis(PinTuanOrderDetailAct.class, bundle1);
                                        } else {
                                            bundle1.putString("orderId", mOrderId);
                                            if (TextUtils.isEmpty(groupId)) {
                                                bundle1.putString("queryType", "1");
                                            } else {
                                                bundle1.putString("queryType", "3");
                                                bundle1.putString("groupId", groupId);
                                            }
                                            application.removeOrderActivity();
                                            startActivityFinishThis(PinTuanDetailAct.class, bundle1);
                                        }
                                    } else if ("6".equals(orderType)) {//拼团砍价订单支付
                                        // Bargain-group orders need a server lookup first;
                                        // navigation continues in the SUCCESS case of this
                                        // handler.
                                        queryUserPKGroupInfo(orderType);
                                    } else if ("7".equals(orderType)) {//顾客打赏订单
                                        finish();
                                    }
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", mOrderId);
                            startActivityFinishThis(WOrderPaySuccessAct.class, bundle);
                        }
                    } else {
                        // On any status other than 9000, errand orders get a dialog whose buttons
                        // do nothing. Every order type gets the failure toast, and the screen
                        // stays open for another attempt.
                        if ("3".equals(orderType)) {//跑腿订单
                            String text = "\n支付失败!\n";
                            showNoticeDialog(0, 0, R.string.sure_str, 0, "", 0, text, R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                        toast(R.string.pay_success_fail);
                    }
                    break;
                case SUCCESS:
                    hideLoading();
                    UserPKGroupInfo userPKGroupInfo = (UserPKGroupInfo) msg.obj;
                    // Routes to BargainGroupDetailAct only when the lookup succeeded with
                    // isInGroup "1" and status "2". Every other outcome, including the null obj
                    // from a failed request, opens BargainGroupOrderDetailAct with state "2".
                    if (userPKGroupInfo != null && "0".equals(userPKGroupInfo.resultcode)) {//有未完成的帮拼团，则进入拼团详情
                        if ("1".equals(userPKGroupInfo.result.info.isInGroup) && "2".equals(userPKGroupInfo.result.info.status)) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("orderId", mOrderId);
                            bundle1.putString("payId", payId);
                            bundle1.putString("goodId", userPKGroupInfo.result.info.goodsId);
                            startActivityFinishThis(BargainGroupDetailAct.class, bundle1);
                        } else {//没有未完成的帮砍团，则进入订单详情
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("orderId", mOrderId);
                            bundle1.putString("state", "2");
                            startActivityFinishThis(BargainGroupOrderDetailAct.class, bundle1);
                        }
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", mOrderId);
                        bundle1.putString("state", "2");
                        startActivityFinishThis(BargainGroupOrderDetailAct.class, bundle1);
                    }
                    break;
                case GET_REMAIN_TIME_SUCCESS:
                    hideLoading();
                    RemainTimeResult remainTimeResult = (RemainTimeResult) msg.obj;
                    if ("0".equals(remainTimeResult.getResultcode())) {//请求成功
                        // Cancels the previous timer so that a repeated response cannot leave two
                        // timers writing to lesstimeTv.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The server value is taken as seconds and converted to milliseconds, with
                        // one tick per second. For example, "900" gives a 900000 ms countdown.
                        if (remainTimeResult.getResult() != null && remainTimeResult.getResult().getRemainPayTime() != null && !TextUtils.isEmpty(remainTimeResult.getResult().getRemainPayTime() + "")) {
                            countDownTimer = new CountDownTimer(Long.parseLong(remainTimeResult.getResult().getRemainPayTime()) * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Worked example: millisUntilFinished 3725000 gives hour 1,
                                    // minute (3725000-3600000)/60000 = 2, and second
                                    // (3725000-3600000-120000)/1000 = 5.
                                    long hour = (millisUntilFinished / (1000 * 60 * 60));
                                    long minute = (millisUntilFinished - hour * (1000 * 60 * 60)) / (1000 * 60);
                                    long second = (millisUntilFinished - (hour * (1000 * 60 * 60)) - minute * (1000 * 60)) / 1000;
                                    if ((hour + "").length() == 1) {
                                        strhour = "0" + hour;
                                    }
                                    if ((minute + "").length() == 1) {
                                        strminute = "0" + minute;
                                    }
                                    if ((second + "").length() == 1) {
                                        strsecond = "0" + second;
                                    }
                                    // Pads single digits to two characters, so 2 becomes "02"
                                    // while 12 stays "12".
                                    strhour = (hour + "").length() == 1 ? ("0" + hour) : (hour + "");
                                    strminute = (minute + "").length() == 1 ? ("0" + minute) : (minute + "");
                                    strsecond = (second + "").length() == 1 ? ("0" + second) : (second + "");
                                    lesstimeTv.setText(strminute + ":" + strsecond);
                                    // Under an hour the text reads "02:05". Otherwise the hour is
                                    // shown unpadded, as in "1:02:05".
                                    if("0".equals(hour + "")){
                                        lesstimeTv.setText(strminute + ":" + strsecond);
                                    }else {
                                        lesstimeTv.setText(hour + ":" + strminute + ":" + strsecond);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // When the pay window runs out, the screen closes without
                                    // further checks.
                                    finish();
                                }
                            };
                            countDownTimer.start();
                        }
                        if (remainTimeResult.getResult() != null) {
                            RemainTimeResult.RemainTimeBean resultBean = remainTimeResult.getResult();
                            // A non-empty orderCode takes priority: the errand label from
                            // setorderinfo replaces any type-based label.
                            if (!TextUtils.isEmpty(orderCode)){
                                setorderinfo();
                            }else if ("6".equals(orderType)) {//拼团砍价支付订单
                                mealNameTv.setText(resultBean.getShopName() + "    砍价团订单");
                            } else if ("5".equals(orderType)) {//拼团订单
                                mealNameTv.setText(resultBean.getShopName() + "    拼团订单");
                            } else if ("7".equals(orderType)) {
                                // Tip orders put the check code ahead of the shop name; the other
                                // types append a fixed suffix after the shop name.
                                mealNameTv.setText("顾客打赏 - #" + resultBean.getCheckCode() + "  " +  resultBean.getShopName());
                            } else {
                                mealNameTv.setText(resultBean.getShopName() + "    外卖订单");
                            }
                            // The same total is shown both in the price field and on the pay
                            // button.
                            orderPrice.setText(getString(R.string.rmb_str) + resultBean.getTotalAmount());
                            sureBtn.setText("确认支付 " + getString(R.string.rmb_str) + resultBean.getTotalAmount());
                        }
                    } else {
                        toast(remainTimeResult.getResultdesc());
                    }
                    break;
                case GET_REMAIN_TIME_FAIL:
                    // Unlike a sign failure, failing to load the remaining time closes the screen
                    // after the toast.
                    hideLoading();
                    toast(R.string.bad_network);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // Reads the extras passed by the caller; any missing key leaves the field null.
        mOrderId = parms.getString("orderId");
        groupId = parms.getString("groupId");
        orderType = parms.getString("orderType");
        orderCode = parms.getString("orderCode");
        if ("5".equals(orderType)) {
            isSingleBuy = parms.getBoolean("isSingleBuy", false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_w_pay_order;
    }

    @Override
    public void initView(View mainView) {
        setSheetStatusBar();
        // Both clicks go to widgetClick through the base activity's listener.
        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        titleTv.setText(R.string.pay_online_str);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Starts the asynchronous load first. The labels it sets on response can overwrite what
        // the code below sets here.
        getRemainTime();
        // IWXAPI 是第三方app和微信通信的openApi接口
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Must be matched by the unregister in onDestroy, otherwise the bus keeps a reference to
        // this finished activity.
        EventBus.getDefault().register(this);
        // Sets the errand label right away. It is applied again once the remaining-time response
        // arrives.
        if (!TextUtils.isEmpty(orderCode)){
            setorderinfo();
        }
    }

    /**
     * Shows the errand label and the order code passed in the extras.
     */
    public void setorderinfo() {
        mealNameTv.setText("同城跑腿订单");
        tv_Order_Code.setVisibility(View.VISIBLE);
        tv_Order_Code.setText("订单编号 : "+orderCode);
    }

    /**
     * 微信支付结果回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent event) {
        // Per the case comments, 0 is success, -2 is a user cancel and -4 is an authorisation
        // failure. -1 and any other code are ignored without feedback.
        switch (event.getCode()) {
            case 0://支付成功
                toast(R.string.pay_success_str1);
                // 延时后跳转
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Uses the same routing as the Alipay success path, except that errand,
                        // group-buy and tip orders skip the confirmation dialog here.
                        if ("3".equals(orderType)) {//跑腿订单
                            Bundle extras = new Bundle();
                            extras.putString("orderid", mOrderId);
                            startActivityFinishThis(RunOrderInfoAct.class, extras);
                        } else if ("5".equals(orderType)) {//拼团订单
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("payId", payId);
                            if (isSingleBuy) {//单独购买
                                Log.i("test2", "mOrderId=" + mOrderId);
                                bundle1.putString("orderId", mOrderId);
                                startActivityFinishThis(PinTuanOrderDetailAct.class, bundle1);
                            } else {
                                bundle1.putString("orderId", mOrderId);
                                if (TextUtils.isEmpty(groupId)) {
                                    bundle1.putString("queryType", "1");
                                } else {
                                    bundle1.putString("queryType", "3");
                                    bundle1.putString("groupId", groupId);
                                }
                                application.removeOrderActivity();
                                startActivityFinishThis(PinTuanDetailAct.class, bundle1);
                            }
                        } else if ("6".equals(orderType)) {//拼团砍价订单支付
                            queryUserPKGroupInfo(orderType);
                        } else if ("7".equals(orderType)) {//顾客打赏订单
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", mOrderId);
                            startActivityFinishThis(WOrderPaySuccessAct.class, bundle);
                        }
                        // The return value is not relied on; the callback only performs
                        // navigation.
                        return false;
                    }
                });
                handler.sendEmptyMessageDelayed(0, 150);
                break;
            case -1:
                break;
            case -2://用户取消
                toast(R.string.pay_cancel);
                break;
            case -4://授权失败
                toast(R.string.pay_success_fail);
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back icon shares the give-up confirmation with the hardware back key.
                finishdiolog();
                break;
            case R.id.sure_btn:
                // The wallet option stops here before any loading indicator or request, so getSign
                // never sees it checked.
                if (qianbaoCb.isChecked()) {
                    toast("钱包支付功能暂未开通");
                    return;
                }
                getSign();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the confirmation dialog and not passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishdiolog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishdiolog() {
        // Only the cancelBtn callback leaves the screen: it removes the order activity and
        // finishes. sureBtn does nothing, so the user stays on the payment page.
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
     * 获取剩余支付时间
     */
    private void getRemainTime() {
        // Every outcome below posts GET_REMAIN_TIME_SUCCESS or GET_REMAIN_TIME_FAIL, and both
        // branches hide this loading indicator.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("orderId", mOrderId);
        // The Callback runs on an OkHttp background thread, so results are handed to mHandler
        // instead of touching views here.
        OkHttpUtils.getInstance().doPost("https://read.host.example/read_interface/cmd/", "apporder", "gotoPay", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_REMAIN_TIME_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes it. Only the failure path closes the
                    // response explicitly.
                    String json = response.body().string();
                    Log.i("test2", json);
                    if (!TextUtils.isEmpty(json)) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_REMAIN_TIME_SUCCESS;
                        // The JSON is parsed on the background thread, and the main thread
                        // receives a ready RemainTimeResult.
                        message.obj = JSON.parseObject(json, RemainTimeResult.class);
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_REMAIN_TIME_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_REMAIN_TIME_FAIL);
                }
            }
        });
    }

    /**
     * 获取签名
     */
    private void getSign() {
        // Each path that sends a request ends with a GET_SIGN_* message that hides this indicator.
        // The WeChat check below hides it itself.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        // Errand, group-buy, bargain-group and tip orders send their own type; every other type is
        // sent as "1".
        if ("3".equals(orderType) || "6".equals(orderType) || "5".equals(orderType) || "7".equals(orderType)) {//跑腿、拼团、砍价团、打赏订单
            params.put("orderType", orderType);
        } else {
            params.put("orderType", "1");
        }
        // Alipay maps to "1", WeChat to "2" and Huabei to "3". With none of them checked, the
        // value falls back to "1", so the initial "3" is always overwritten.
        String payWay = "3";
        if (alipayCb.isChecked()) {//是否支付宝支付
            payWay = "1";
        } else if (weixinCb.isChecked()) {//是否微信支付
            payWay = "2";
        } else if (huabeiCb.isChecked()) {
            payWay = "3";
        } else {
            payWay = "1";
        }
        // Checked before the request is sent, so no pre-payment is created when the WeChat app is
        // missing.
        if (payWay.equals("2") && !Tools.isWeixinAvilible(this)) {
            hideLoading();
            toast("您未安装微信，请先安装！");
            return;
        }
        params.put("payWay", payWay);
        // The response is parsed into SignResult and handled in GET_SIGN_SUCCESS, where the
        // payment SDK is chosen from the radio buttons again.
        OkHttpUtils.getInstance().doPost("https://comm.host.example/universal_interface/cmd/", "pay", "prePay", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SIGN_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_SIGN_SUCCESS;
                        message.obj = JSON.parseObject(json, SignResult.class);
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_SIGN_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SIGN_FAIL);
                }
            }
        });
    }


    /**
     * 判断是否在拼团中，并且进入相应的页面
     * @param orderType
     */
    private void queryUserPKGroupInfo(final String orderType) {
        // Whatever happens, the request ends in a SUCCESS message, so the user is always taken to
        // one of the two bargain-group screens.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderType", orderType);
        params.put("orderId", mOrderId);
        params.put("payId", payId);
        params.put("queryType", "1");
        // Sends queryType "1" together with the current payId, which was set from the earlier sign
        // response.
        OkHttpUtils.getInstance().doPost("https://read.host.example/read_interface/cmd/", "orderpk", "queryUserPKGroupInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure still posts SUCCESS, with a null obj, which routes to the
                // bargain-group order detail.
                mHandler.obtainMessage(SUCCESS).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String result = response.body().string();
                    Log.i("test2", result);
                    if (!TextUtils.isEmpty(result)) {
                        UserPKGroupInfo mUserPKGroupInfo = new UserPKGroupInfo();
                        // The object is filled from the JSON text before being handed to the
                        // handler. The handler checks its resultcode before reading the nested
                        // info.
                        JsonHelper.JSON(mUserPKGroupInfo, result);
                        Message message = mHandler.obtainMessage();
                        message.what = SUCCESS;
                        message.obj = mUserPKGroupInfo;
                        message.sendToTarget();
                    } else {
                        mHandler.obtainMessage(SUCCESS).sendToTarget();
                    }
                } else {
                    response.close();
                    // A non-2xx response is closed and treated like a failure: SUCCESS is posted
                    // with a null obj.
                    mHandler.obtainMessage(SUCCESS).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents a later onFinish from calling finish on an activity that is already
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, and only for orderType "1". It re-checks
        // whether the order was already paid.
        if ("1".equals(orderType)) {
            queryIsPayed();
        }
    }

    private void queryIsPayed() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        // This overload uses OkHttpListener: start and end toggle the loading indicator, and
        // success receives the raw JSON.
        OkHttpUtils.getInstance().doPost("https://read.host.example/read_interface/cmd/", "apporder", "queryWOrderIsPayed", params, new OkHttpListener() {

            @Override
            public void success(String json) {
                BaseResult result = JSON.parseObject(json, BaseResult.class);
                // Navigates only when isPayed is "1". A null result or any other value leaves the
                // user on the payment screen without a message.
                if (result != null && result.getResult() != null && "1".equals(result.getResult().getIsPayed())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mOrderId);
                    startActivityFinishThis(WOrderPaySuccessAct.class, bundle);
                }
            }

            @Override
            public void fail(String code, String message) {
                // Server-side errors and connection failures only show a toast; the payment screen
                // stays open.
                toast(message);
            }

            @Override
            public void connectFail(String error) {
                toast(error);
            }

            @Override
            public void start() {
                showLoading();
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
