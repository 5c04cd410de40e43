/*
 * Screen for applying for a refund on a group-buy order. It takes an order passed in the start
 * bundle and shows the goods and the refund amount. It then loads a list of refund reasons from a
 * read endpoint and, on submit, posts the refund request to a write endpoint. Both network calls
 * complete on OkHttp callback threads and hand their results to a main-thread Handler as message
 * codes; the handler updates the list, shows toasts, or opens a success dialog that closes the
 * screen. The chosen reason id is held on the activity between the list's click callback and the
 * submit button.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.RefundReasonAdapter1;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.RefundReasonResult;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * initView and widgetClick use the order in bean, so initParms must have set it before either
 * runs.
 */
public class PinTuanRefundAct extends BaseActivity {
    ImageView backIv;
    TextView titleTv;
    RoundedImageView user_head_iv;
    TextView goods_name;
    TextView goods_price_and_number;
    TextView refund_monery_tv;
    EditText more_reason_et;
    MaxRecyclerView refundReasonRv;
    RelativeLayout rel_submit;

    /**
     * Message codes passed through mHandler.what. Each request sends one success code or one fail
     * code.
     */
    private static final int GET_REASON_SUCCESS = 0;
    private static final int GET_REASON_FAIL = 1;
    private static final int APPLY_SUCCESS = 2;
    private static final int APPLY_FAIL = 3;

    private UserOrderPInfo.Result bean;
    private RefundReasonAdapter1 refundReasonAdapter;
    /**
     * Stays null until a reason row is clicked. The submit click checks it before sending
     * anything.
     */
    private String ReasonId;
    @Override
    public void initParms(Bundle parms) {
        // Expects the order under the key "info" as a Serializable UserOrderPInfo.Result. A
        // missing key leaves bean null and makes initView fail.
        bean= (UserOrderPInfo.Result) parms.getSerializable("info");
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_refund;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        rel_submit.setOnClickListener(this);
        titleTv.setText("申请退款");
        /*************************************从bean赋值***********************************/
        refund_monery_tv.setText("¥" + bean.totalAmount);
        goods_name.setText(bean.goodsName);
        // For goodsPrice 9.9 and quantity 2 this shows "¥9.9   X 2", with three spaces before the
        // X.
        goods_price_and_number.setText("¥" + bean.goodsPrice + "   X " + bean.quantity);
        Tools.loadRoundImg(mContext, bean.picture, user_head_iv);
        refundReasonRv.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the list scroll together with its parent instead of on
        // its own.
        refundReasonRv.setNestedScrollingEnabled(false);
        refundReasonRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_e0e0e0), 1));
    }

    @Override
    public void doBusiness(Context mContext) {
        getRefundReasonStrs();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity. UI
     * work from the network callbacks therefore happens on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_REASON_SUCCESS:
                    RefundReasonResult rs = (RefundReasonResult) msg.obj;
                    // A resultcode of "0" means the server accepted the request. Any other code
                    // shows the server's description as a toast.
                    if ("0".equals(rs.getResultcode())) {
                        List<RefundReasonResult.ResultBean.ReasonBean> reasonBeanList = rs.getResult().getList();
                        refundReasonAdapter = new RefundReasonAdapter1(PinTuanRefundAct.this, reasonBeanList, -1);
                        refundReasonAdapter.setOnReasonClick(new RefundReasonAdapter1.OnReasonClick() {
                            @Override
                            public void click(String reasonId) {
                                // Remembers the clicked id for submit, then redraws the list so
                                // the adapter can show the new choice.
                                ReasonId = reasonId;
                                refundReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        refundReasonRv.setAdapter(refundReasonAdapter);
                    } else {
                        toast(rs.getResultdesc());
                    }
                    break;
                case GET_REASON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case APPLY_SUCCESS:
                    // This local variable shadows the field bean and holds only the refund
                    // response.
                    DelOrderBean bean=  (DelOrderBean) msg.obj;
                    if ("0".equals(bean.resultcode)){
                        // The dialog appears only when resultcode is "0". The toast below runs for
                        // success and failure alike.
                        showrefunddialog();
                    }
                    toast(bean.resultdesc);
                    break;
                case APPLY_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void getRefundReasonStrs() {
        Map<String, String> params = new HashMap<>();
        // Fixed query values sent with the customer id. The server uses them to choose which
        // reason list to return.
        params.put("orderType", "7");
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("cType", "2");

        // Runs asynchronously, and neither callback touches views directly. Each posts a message
        // so that mHandler does the UI work.
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readRefundReason", "queryReasonList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_REASON_FAIL);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. An empty body is treated the
                    // same as a network failure.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        RefundReasonResult rs = JSON.parseObject(result, RefundReasonResult.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_REASON_SUCCESS;
                        message.obj = rs;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_REASON_FAIL);
                    }
                } else {
                    // On a non-2xx response the body is never read, so it is closed here to
                    // release the connection.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_REASON_FAIL);
                }
            }
        });
    }

    /**********************************************
     * 申请拼团退款
     ********************************************************/
    private void applyPRefund(String orderId, String refundAmount, String refundReasonId, String description) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("refundAmount", refundAmount);
        params.put("refundReasonId", refundReasonId);
        // The free-text description is optional. An empty field sends no description key at all,
        // not an empty value.
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }

        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "pkOrder", "applyPRefund", params,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        mHandler.sendEmptyMessage(APPLY_FAIL);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                DelOrderBean delOrderBean = new DelOrderBean();
                                // The raw JSON is handed to JsonHelper together with a new
                                // DelOrderBean. The handler then reads that bean's resultcode and
                                // resultdesc.
                                JsonHelper.JSON(delOrderBean, result);
                                Message message = mHandler.obtainMessage();
                                message.what = APPLY_SUCCESS;
                                message.obj = delOrderBean;
                                message.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(APPLY_FAIL);
                            }
                        } else {
                            response.body().close();
                            mHandler.sendEmptyMessage(APPLY_FAIL);
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rel_submit:
                // Submits only after a reason has been picked. The amount comes from the order,
                // not from user input.
                if (!TextUtils.isEmpty(ReasonId)) {
                    applyPRefund(bean.orderId, bean.totalAmount, ReasonId, more_reason_et.getText().toString());
                }else {
                    ToastUtils.getInstance(this).showMessage("请至少选择一项理由");
                }
                break;
        }
    }

    //提交退款成功弹框
    public void showrefunddialog() {
        // Only the confirm button closes the activity. The cancel callback is empty, so that
        // button leaves the user on this screen.
        showNoticeDialog(0, 0, R.string.got_it, R.color.color_34aeff, "申请成功", R.color.color_333333, "\n已成功申请退款，请等待商家处理。如发生退款，获赠的积分将被扣回，优惠券返回，使用有效期不变。\n", R.color.color_666666, 17, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                finish();
            }

            @Override
            public void cancelBtn() {

            }
        });
    }
}
