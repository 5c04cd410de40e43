/*
 * Shows an order's goods name, shop name and total passed in a bundle, and on confirm asks the
 * server for payment parameters for the chosen method, then hands them to the Alipay SDK or the
 * WeChat app. getSign posts the prepay request; its OkHttp callback runs off the main thread and
 * only posts messages to mHandler, which starts the Alipay task on a new thread or sends a WeChat
 * PayReq. Alipay's outcome returns to mHandler as SDK_PAY_FLAG, while WeChat's returns through
 * EventBus as a WxPayEvent. Either success opens TPaySuccessAct with the order id and finishes
 * this screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.norsalia.qiqi.users.beans.PayResult;
import com.norsalia.qiqi.users.beans.SignResult;
import com.norsalia.qiqi.users.beans.WxPayEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.DecimalUtil;
import com.norsalia.qiqi.users.tools.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 *@功能描述 支付订单
 ******/
public class TPayOrderAct extends BaseActivity{

    ImageView backIv;
    TextView titleTv;
    TextView mealNameTv;
    TextView mealDescTv;
    TextView orderPrice;
    RadioButton alipayCb;
    RadioButton huabeiCb;
    RadioButton weixinCb;
    Button sureBtn;
    RadioGroup paymethodRg;

    private static final int GET_SIGN_SUCCESS = 0x00;
    private static final int GET_SIGN_FAIL = 0x01;
    private static final int SDK_PAY_FLAG = 0x02;

    IWXAPI msgApi;

    /**
     * Read from the start bundle; sent as orderId in the prepay request and forwarded to the
     * success screen.
     */
    private String mOrderId;
    private String mShopName;
    private String mGoodsName;
    private String mTotalPrice;

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString returns null for a missing key, so a caller that leaves one out gets
        // null in the matching field and text view.
        mOrderId = parms.getString("orderId");
        mShopName = parms.getString("shopName");
        mGoodsName = parms.getString("goodsName");
        mTotalPrice = parms.getString("totalPrice");
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.pay_order);
        backIv.setOnClickListener(this);
        setSheetStatusBar();

        paymethodRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The WeChat API object is built and registered here, before sureBtn gets its listener, so
        // it exists by the time a sign result can reach the WeChat branch.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");

        sureBtn.setOnClickListener(this);

        setOrderInfo();
        // Registration is what lets onEventMainThread receive WxPayEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the toasts and activity start
     * below run directly; codes 0, -4 and -2 each show a message and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent payEvent){
        int errCode = payEvent.getCode();
        switch (errCode) {
            case 0:// 支付成功
                toast(R.string.pay_success_str1);
                // The success screen is started 150 ms later through a one-shot Handler created
                // here on the main looper; the callback ignores the message contents.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("orderId",mOrderId);
                        startActivityFinishThis(TPaySuccessAct.class,mBundle);
                        return false;
                    }
                }).sendEmptyMessageDelayed(0,150);

                break;
            case -4:// 支付失败
                toast(R.string.pay_success_fail);
                break;
            case -2:// 取消支付
                toast(R.string.pay_cancel);
                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so it runs on the main looper and receives
     * messages posted from the OkHttp callback thread and the Alipay payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case GET_SIGN_SUCCESS:
                    hideLoading();
                    final SignResult signResult = (SignResult) msg.obj;
                    // Resultcode "0" is the only accepted reply; any other shows the server's
                    // resultdesc. A "0" reply with a null result hides the loading view and does
                    // nothing more.
                    if ("0".equals(signResult.getResultcode())) {
                        if (signResult.getResult() != null) {
                            SignResult.ResultBean signData = signResult.getResult();
                            // Any selection other than WeChat, including huabeiCb, takes the
                            // Alipay path and passes the server's sign string as the order string
                            // to payV2.
                            if (!weixinCb.isChecked()) {//支付宝
                                final String sign = signData.getSign();
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // payV2 blocks until the payment finishes, which is why it
                                        // runs on its own thread; its result map goes back to
                                        // mHandler as SDK_PAY_FLAG.
                                        PayTask alipay = new PayTask(TPayOrderAct.this);
                                        Map<String, String> result = alipay.payV2(sign, true);
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        msg.sendToTarget();
                                    }
                                };

                                // 在子线程中发起支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if (weixinCb.isChecked()) {//微信
                                // Without the WeChat client only a toast is shown; the loading
                                // view was already hidden above.
                                if (Tools.isWeixinAvilible(TPayOrderAct.this)) {
                                    // All request fields except appId and extData come from the
                                    // server's sign data; the outcome arrives later as a
                                    // WxPayEvent.
                                    PayReq req = new PayReq();
                                    req.appId = "YOUR_WX_APP_ID";
                                    req.partnerId = signData.getPartnerId();
                                    req.prepayId = signData.getPrepayId();
                                    req.nonceStr = signData.getNonceStr();
                                    req.timeStamp = signData.getTimeStamp();
                                    req.packageValue = signData.getWxPackage();
                                    req.sign = signData.getSign();
                                    req.extData			= "app data";
                                    msgApi.sendReq(req);
                                } else {
                                    toast("抱歉，你的手机上未安装微信客户端");
                                }
                            }
                        }
                    } else {
                        toast(signResult.getResultdesc());
                    }
                    break;
                case GET_SIGN_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Only a resultStatus of "9000" counts as success; any other status shows the
                    // failure toast and closes this screen without opening the success screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast(R.string.pay_success_str1);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("orderId",mOrderId);
                        startActivityFinishThis(TPaySuccessAct.class,mBundle);
                    } else {
                        toast(R.string.pay_success_fail);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The price label and the confirm button both show the total run through
     * DecimalUtil.multiplyWithScale with factor "1" and scale 2, after the currency string; the
     * button also carries the sure_pay label.
     */
    private void setOrderInfo() {
        mealNameTv.setText(mGoodsName);
        mealDescTv.setText(mShopName);
        orderPrice.setText(getString(R.string.rmb_str) + DecimalUtil.multiplyWithScale(mTotalPrice,String.valueOf(1),2));
        sureBtn.setText(getString(R.string.sure_pay) + "  " + getString(R.string.rmb_str) + DecimalUtil.multiplyWithScale(mTotalPrice,String.valueOf(1),2));
    }

    @Override
    public int getLayout() {
        return R.layout.act_pay_order;
    }

    @Override
    public void widgetClick(View v) {
        // Clicks arrive here because backIv and sureBtn register this activity as their listener;
        // back closes the screen and confirm starts the payment request.
        switch(v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.sure_btn://确认支付
                getSign();
                break;
            default:
                break;
        }
    }

    private void getSign() {
        // The loading view shown here is hidden in mHandler on both GET_SIGN_SUCCESS and
        // GET_SIGN_FAIL.
        showLoading();

        String payWay = "2";
        Map<String,String> mRequestData = new HashMap<>();
        mRequestData.put("orderId",mOrderId);
        mRequestData.put("orderType","2");
        // payWay is "1" for Alipay, "2" for WeChat, "3" for huabeiCb, and falls back to "1" when
        // none is checked; orderType is fixed at "2".
        if (alipayCb.isChecked()) {
            payWay = "1";
        } else if (weixinCb.isChecked()) {
            payWay = "2";
        } else if (huabeiCb.isChecked()){
            payWay = "3";
        } else {
            payWay = "1";
        }
        mRequestData.put("payWay",payWay);
        // The callback runs on an OkHttp worker thread, so every branch reports back by posting to
        // mHandler rather than touching views.
        OkHttpUtils.getInstance().doPost("https://comm.example/universal_interface/cmd/", "pay", "prePay", mRequestData, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SIGN_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it; an empty body is treated as a
                    // failure.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        SignResult signResult;
                        try {
                            // A body that fastjson cannot parse into SignResult is reported as
                            // GET_SIGN_FAIL, the same as a network error.
                            signResult = JSON.parseObject(result,SignResult.class);
                        } catch (RuntimeException e) {
                            mHandler.sendEmptyMessage(GET_SIGN_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SIGN_SUCCESS;
                        msg.obj = signResult;
                        msg.sendToTarget();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in doBusiness so no further WxPayEvent is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
