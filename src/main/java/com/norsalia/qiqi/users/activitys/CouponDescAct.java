/*
 * Shows a coupon explanation text fetched from the server, with a title bar icon that offers to
 * call the service line. doBusiness posts the query. The callback parses the reply and passes the
 * bean or the failure code 10001 to mHandler, and only the handler updates contentTv or shows the
 * network toast. The view fields are bound by ButterKnife in onCreate.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CouponResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.PhoneNoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CouponDescAct extends BaseActivity {
    /**
     * This is the only message code that changes the screen. 10001, a failed request, only shows
     * a toast.
     */
    private static final int COUPON_DETAIL = 3;

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    TextView contentTv;

    /**
     * The Handler is created with the activity, so it runs messages on that thread's looper. Text
     * is set only when the bean is non-null, resultcode is "0" and result is non-null. Any other
     * reply leaves contentTv unchanged.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == COUPON_DETAIL){
                CouponResultBean bean = (CouponResultBean) msg.obj;
                if(bean != null && "0".equals(bean.getResultcode()) && bean.getResult() != null){
                    contentTv.setText(bean.getResult().getContent());
                }
            }else if(msg.what == 10001){
                toast(R.string.bad_network);
            }
        }
    };
    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_coupon_desc;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.what_is_cash);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_kf);
        rightIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getExplain();
    }

    private void getExplain(){
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);

        // Loading is shown before the request, and each callback branch below hides it.
        showLoading();
        OkHttpUtils.getInstance().doPost("https://api.example/app_interface/cmd/",
                "rCoupon", "queryCouponExplain", params
                , new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        hideLoading();
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if(response.isSuccessful()){
                                hideLoading();
                                // The body is read once as a string here and parsed into
                                // CouponResultBean. The resulting bean may be null.
                                CouponResultBean bean = JSON.parseObject(response.body().string(), CouponResultBean.class);

                                Message message = mHandler.obtainMessage();
                                message.what = COUPON_DETAIL;
                                message.obj = bean;
                                mHandler.sendMessage(message);
                            }else{
                                // A non-2xx reply closes the response without reading it and is
                                // then reported like a transport failure.
                                response.close();
                                hideLoading();
                                mHandler.sendEmptyMessage(10001);
                            }
                        } catch (IOException e) {
                            hideLoading();
                            e.printStackTrace();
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
            case R.id.right_iv:
                final String phoneNumber = ContactUtils.SERVICE_TEL;
                // TextUtils.isEmpty treats both null and "" as empty. In that case an error notice
                // is shown instead of the call dialog.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    showPhoneNoticeDialog(R.string.call, phoneNumber, new PhoneNoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            // Confirming dials the service number, and cancelling does nothing.
                            Tools.callPhone(CouponDescAct.this, ContactUtils.SERVICE_TEL);
                        }

                        @Override
                        public void cancelBtn() {
                        }
                    });

                } else {
                    showNoticeDialog(getString(R.string.phone_error), null);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through CouponDescAct_ViewBinding after the base activity's
        // onCreate has run.
        ButterKnife.bind(CouponDescAct.this);
    }
}
