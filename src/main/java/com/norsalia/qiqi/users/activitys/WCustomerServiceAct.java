/*
 * Lets a customer request after-sales service for one order by picking a reason and confirming.
 * The three reason radio buttons drive checkBtnStatus, which enables the commit button only while
 * one of them is checked. Commit opens a confirm dialog, and only its sure button calls
 * addOrderAfter. The OkHttp callback hands the parsed ResultBean or a failure code to mHandler,
 * which shows a toast on the main thread. The screen closes only on resultcode "0".
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WCustomerServiceAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.swbz_str)
    RadioButton swbzStr;
    @BindView(R.id.czyw_rb)
    RadioButton czywRb;
    @BindView(R.id.zbjy_rb)
    RadioButton zbjyRb;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.cause_rg)
    RadioGroup causeRg;

    /**
     * Values for Message.what that the network callback and mHandler share.
     */
    private static final int ADD_ORDER_AFTER_SUCCESS = 0;
    private static final int ADD_ORDER_AFTER_FAIL = 1;
    /**
     * Both ids come from the launch extras and are sent unchanged as request parameters.
     */
    private String shopId;
    private String orderId;

    /**
     * The Handler is bound to the main thread's Looper, so the toast, finish and hideLoading calls
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ADD_ORDER_AFTER_SUCCESS:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    // resultdesc is toasted in both branches. Only resultcode "0" also closes the
                    // screen; any other code keeps the form so the user can try again.
                    if("0".equals(bean.getResultcode())){
                        toast(bean.getResultdesc());
                        finish();
                    }else{
                        toast(bean.getResultdesc());
                    }
                    break;
                case ADD_ORDER_AFTER_FAIL:
                    // This case covers connection errors, non-2xx replies and empty bodies. All of
                    // them show the same bad-network toast.
                    toast(R.string.bad_network);
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.customer_service_str);
        backIv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // This sets the button state once at start, because the listener below fires only when the
        // checked button changes. With nothing checked, the button begins disabled and grey.
        checkBtnStatus();
        causeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkBtnStatus();
            }
        });
    }

    /**
     * The button is enabled if any one of the three reasons is checked. For example, when only
     * czywRb is checked, it gets the focus background, dark text and becomes clickable. When none
     * is checked, it gets the no-click background and grey text, and is disabled.
     */
    private void checkBtnStatus() {
        boolean enable = swbzStr.isChecked()||czywRb.isChecked()||zbjyRb.isChecked();
        if(enable){
            commitBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            commitBtn.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
            commitBtn.setEnabled(true);
        }else{
            commitBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            commitBtn.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
            commitBtn.setEnabled(false);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_btn:
                // This confirm dialog is shown before any request. Cancel does nothing, so the
                // form keeps its selection.
                showNoticeDialog("申请售后", "确认提交", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {
                        addOrderAfter();
                    }
                });
                break;
        }
    }

    /**
     * 申请售后
     */
    private void addOrderAfter() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("shopId", shopId);
        // The reasons are checked in a fixed order, and the first checked button supplies its
        // visible label as the cause. If none is checked, cause stays "".
        String cause = "";
        if(swbzStr.isChecked()){
            cause = swbzStr.getText().toString();
        }else if(czywRb.isChecked()){
            cause = czywRb.getText().toString();
        }else if(zbjyRb.isChecked()){
            cause = zbjyRb.getText().toString();
        }
        map.put("cause",cause);
        // The loading view is shown before the POST. Each handler case calls hideLoading.
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "orderafter", "addOrderAfter", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_ORDER_AFTER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes and closes the body, so it is read once and then parsed.
                    String backStr = response.body().string();
                    if(!TextUtils.isEmpty(backStr)){
                        ResultBean bean = JSON.parseObject(backStr, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.obj = bean;
                        message.what = ADD_ORDER_AFTER_SUCCESS;
                        message.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(ADD_ORDER_AFTER_FAIL);
                    }
                }else{
                    // The unread body of a non-2xx response is closed to free the connection
                    // before the failure is reported.
                    response.body().close();
                    mHandler.sendEmptyMessage(ADD_ORDER_AFTER_FAIL);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_customer_service;
    }
}
