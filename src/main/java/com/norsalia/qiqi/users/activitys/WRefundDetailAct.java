/*
 * Shows the refund details of one order and lets the user withdraw the refund or confirm a
 * refusal. doBusiness fetches the detail for the order id from the launch parameters through a
 * read endpoint. mHandler receives the network callbacks, stores the result in
 * baseRefundDetailBean, and fills the texts and section visibility according to refund status.
 * Each of the two buttons asks for confirmation in a dialog and then calls cancelRefund, which
 * posts to a write endpoint. The activity finishes when the server returns result code "0". All
 * view changes happen in mHandler, never in the callbacks.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.RefundDetailResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 退款详情
 */
public class WRefundDetailAct extends BaseActivity {
    /**
     * Four message codes shared by the callbacks of both requests and by mHandler. The detail pair
     * drives the error layout, while the cancel pair hides the loading dialog and shows a toast.
     */
    private static final int GET_REFUND_DETAIL_SUCCESS = 0;
    private static final int GET_REFUND_DETAIL_FAIL = 1;
    private static final int CANCEL_REFUND_SUCCESS = 2;
    private static final int CANCEL_REFUNDL_FAIL = 3;
    ImageView backIv;
    TextView titleTv;
    ImageView rightIv;
    ScrollView contentSv;
    Button cancelRefundBtn;
    Button applyCancelRefundBtn;
    DefineErrorLayout errorLayout;
    TextView refundMoneyTv;
    TextView refundLiyouTv;
    TextView refundShuomingTv;
    LinearLayout refundDetailLl;
    TextView refundTimeTv;
    LinearLayout refundTimeLl;
    LinearLayout applyRefundTimeLl;
    TextView refuseTimeTv;
    TextView refuseLiyouTv;
    LinearLayout refuseRefundLl;
    LinearLayout refuseLiyouLl;
    TextView contactShopTv;
    TextView applyRefundTimeTv;
    LinearLayout contactShopLl;
    TextView sureRefundTimeTv;
    LinearLayout sureRefundTimeLl;
    TextView tipReturnTv;
    TextView tipAutoTv;
    private String mOrderId;
    /**
     * Set only after a successful detail load; while it is null, the contact-shop click shows an
     * error toast instead of dialing.
     */
    private RefundDetailResult.RefundDetailBean baseRefundDetailBean;


    @Override
    public int getLayout() {
        return R.layout.act_refund_detail;
    }

    @Override
    public void initParms(Bundle params) {
        // A missing "orderId" gives null, which both requests then send as is.
        mOrderId = params.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // The error layout is tied to the scroll view before getRefundDetailInfo first calls
        // showLoading on it.
        errorLayout.bindView(contentSv);
        titleTv.setText(R.string.refund_detail_str);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_kf);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        cancelRefundBtn.setOnClickListener(this);
        applyCancelRefundBtn.setOnClickListener(this);
        contactShopTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getRefundDetailInfo();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                // The right icon dials a fixed service number that does not depend on the loaded
                // detail.
                Tools.callPhone(this, ContactUtils.SERVICE_TEL);
                break;
            case R.id.cancel_refund_btn:
                // Confirming this dialog calls cancelRefund(0), which posts "cancelOrder".
                showNoticeDialog(getString(R.string.cancel_refund_str), getString(R.string.cancel_refund_str1), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        cancelRefund(0);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.apply_cancel_refund_btn:
                // setRefundDetailInfo makes this button visible only for status "4". Confirming
                // calls cancelRefund(1), which posts "affirmRefuse".
                showAgreeNoticeDialog(getString(R.string.cancel_refund_str2), getString(R.string.cancel_refund_str3), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        cancelRefund(1);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.contact_shop_tv:
                // Uses the shop number from the last loaded detail; a null bean or an empty number
                // shows a toast instead of dialing.
                if (baseRefundDetailBean == null || TextUtils.isEmpty(baseRefundDetailBean.getServiceTel())) {
                    toast(R.string.call_phone_error);
                } else {
                    Tools.callPhone(this, baseRefundDetailBean.getServiceTel());
                }
                break;
        }
    }

    /**
     * Runs on the looper of the thread that created the activity; the network callbacks only post
     * here, so views are touched from that thread alone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_REFUND_DETAIL_SUCCESS:
                    RefundDetailResult detailResult = (RefundDetailResult) msg.obj;
                    // Success needs code "0" and a non-null result. The bean is cached before the
                    // views are filled so that the contact-shop click can read its phone number.
                    if ("0".equals(detailResult.getResultcode())) {
                        if (detailResult.getResult() != null) {
                            baseRefundDetailBean = detailResult.getResult();
                            errorLayout.showSuccess();
                            setRefundDetailInfo(detailResult.getResult());
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                case GET_REFUND_DETAIL_FAIL:
                    errorLayout.showError();
                    break;
                case CANCEL_REFUND_SUCCESS:
                    // Both cancel outcomes hide the loading dialog shown by cancelRefund. Code "0"
                    // finishes the activity, and the server's description is shown as a toast
                    // whether or not the code was "0".
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        finish();
                    }
                    toast(result.getResultdesc());
                    break;
                case CANCEL_REFUNDL_FAIL:
                    hideLoading();
                    // A transport failure, an empty body or a non-2xx reply shows a generic
                    // network message and keeps the activity open.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    /**
     * Fills every text with an empty fallback first, then sets section visibility from the refund
     * status. tipAutoTv and cancelRefundBtn are never changed here, so they keep the layout's
     * visibility.
     */
    private void setRefundDetailInfo(RefundDetailResult.RefundDetailBean detailBean) {
        // A missing amount shows as the currency prefix followed by "0.0".
        refundMoneyTv.setText(getString(R.string.rmb_str) + (TextUtils.isEmpty(detailBean.getRefundAmount()) ? "0.0" : detailBean.getRefundAmount()));
        refundLiyouTv.setText(TextUtils.isEmpty(detailBean.getRefundCause()) ? "" : detailBean.getRefundCause());
        // TextUtils.isEmpty already covers null, so the section hides for both a null and an empty
        // description.
        if (detailBean.getRefundDesc() == null || TextUtils.isEmpty(detailBean.getRefundDesc())) {
            refundDetailLl.setVisibility(View.GONE);
        } else {
            refundDetailLl.setVisibility(View.VISIBLE);
            refundShuomingTv.setText(detailBean.getRefundDesc());
        }
        // The same refund time fills both the apply-time row and the refund-time row; the status
        // decides which of those rows is visible.
        applyRefundTimeTv.setText(TextUtils.isEmpty(detailBean.getRefundTime()) ? "" : detailBean.getRefundTime());
        refundTimeTv.setText(TextUtils.isEmpty(detailBean.getRefundTime()) ? "" : detailBean.getRefundTime());
        refuseTimeTv.setText(TextUtils.isEmpty(detailBean.getRefuseTime()) ? "" : detailBean.getRefuseTime());
        refuseLiyouTv.setText(TextUtils.isEmpty(detailBean.getRefuseReason()) ? "" : detailBean.getRefuseReason());
        sureRefundTimeTv.setText(TextUtils.isEmpty(detailBean.getRefundCmplTime()) ? "" : detailBean.getRefundCmplTime());

        // 按退款状态切换各区块的显示
        if ("1".equals(detailBean.getRefundStatus())) {
            // Status "1" leaves only the refund-time row visible among these sections. A status
            // other than "1", "3", "4" or "5" changes no visibility at all, so the layout's or the
            // previous load's state remains.
            refundTimeLl.setVisibility(View.VISIBLE);
            applyRefundTimeLl.setVisibility(View.GONE);
            refuseRefundLl.setVisibility(View.GONE);
            refuseLiyouLl.setVisibility(View.GONE);
            contactShopLl.setVisibility(View.GONE);
            applyCancelRefundBtn.setVisibility(View.GONE);
            sureRefundTimeLl.setVisibility(View.GONE);
            tipReturnTv.setVisibility(View.GONE);
        } else if ("3".equals(detailBean.getRefundStatus())) {
            // Status "3" shows the apply time, the completion time and the return tip, and hides
            // the refusal rows and the confirm-refusal button.
            refundTimeLl.setVisibility(View.GONE);
            applyRefundTimeLl.setVisibility(View.VISIBLE);
            refuseRefundLl.setVisibility(View.GONE);
            refuseLiyouLl.setVisibility(View.GONE);
            contactShopLl.setVisibility(View.GONE);
            applyCancelRefundBtn.setVisibility(View.GONE);
            sureRefundTimeLl.setVisibility(View.VISIBLE);
            tipReturnTv.setVisibility(View.VISIBLE);
        } else if ("4".equals(detailBean.getRefundStatus())) {
            // Status "4" is the only case that shows applyCancelRefundBtn. It also shows the
            // refusal time, the reason and the shop contact, and hides the completion time.
            refundTimeLl.setVisibility(View.GONE);
            applyRefundTimeLl.setVisibility(View.VISIBLE);
            refuseRefundLl.setVisibility(View.VISIBLE);
            refuseLiyouLl.setVisibility(View.VISIBLE);
            contactShopLl.setVisibility(View.VISIBLE);
            applyCancelRefundBtn.setVisibility(View.VISIBLE);
            sureRefundTimeLl.setVisibility(View.GONE);
            tipReturnTv.setVisibility(View.GONE);
        } else if ("5".equals(detailBean.getRefundStatus())) {
            // Status "5" shows the refusal and contact rows together with the completion time and
            // the return tip, but hides the confirm-refusal button.
            refundTimeLl.setVisibility(View.GONE);
            applyRefundTimeLl.setVisibility(View.VISIBLE);
            refuseRefundLl.setVisibility(View.VISIBLE);
            refuseLiyouLl.setVisibility(View.VISIBLE);
            contactShopLl.setVisibility(View.VISIBLE);
            applyCancelRefundBtn.setVisibility(View.GONE);
            sureRefundTimeLl.setVisibility(View.VISIBLE);
            tipReturnTv.setVisibility(View.VISIBLE);
        }
    }

    private void getRefundDetailInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        // The loading state stays until mHandler calls showSuccess or showError for this request.
        errorLayout.showLoading();
        OkHttpUtils.getInstance().doPost("https://read.shopapi.example/read_interface/cmd/", "apporder", "queryRefundDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_REFUND_DETAIL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes the body; empty text is reported as a failure.
                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {
                        RefundDetailResult result = JSON.parseObject(res, RefundDetailResult.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_REFUND_DETAIL_SUCCESS;
                        message.obj = result;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_REFUND_DETAIL_FAIL);
                    }
                } else {
                    // A non-2xx response is closed without being read.
                    response.close();
                    mHandler.sendEmptyMessage(GET_REFUND_DETAIL_FAIL);
                }
            }
        });
    }

    /**
     * tag 0 selects "cancelOrder" and any other value selects "affirmRefuse". Either way only the
     * order id is posted, to a write endpoint with "order" as the second argument.
     */
    private void cancelRefund(int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        // The loading dialog shown here is hidden by either cancel message in mHandler.
        showLoading();
        String method;
        if(tag == 0) {
            //取消订单
            method = "cancelOrder";
        }else {
            //确认拒绝
            method = "affirmRefuse";
        }
        OkHttpUtils.getInstance().doPost("https://write.shopapi.example/write_interface/cmd/", "order", method, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CANCEL_REFUNDL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Same flow as the detail request: an empty body or a non-2xx reply becomes
                    // CANCEL_REFUNDL_FAIL, and otherwise the parsed ResultBean is posted to
                    // mHandler.
                    String res = response.body().string();
                    if (!TextUtils.isEmpty(res)) {
                        ResultBean result = JSON.parseObject(res, ResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = CANCEL_REFUND_SUCCESS;
                        message.obj = result;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(CANCEL_REFUNDL_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(CANCEL_REFUNDL_FAIL);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the view fields through ButterKnife once the base class setup has returned.
        ButterKnife.bind(this);
    }


}
