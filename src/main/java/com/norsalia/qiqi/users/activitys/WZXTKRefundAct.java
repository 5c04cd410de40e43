/*
 * Lets the user apply for a refund on one order. The screen shows the amount passed in by the
 * caller, lets the user pick a reason from a list fetched from the server and add free-text
 * detail, then posts the application. Both network calls run on OkHttp callback threads and report
 * back to mHandler with one of four message codes, so the views are updated on the handler's
 * thread. The reason list is cached in mReasonBeen after the first successful fetch and reused on
 * later taps. The chosen reason in mReasonBean decides whether the commit button is enabled, and a
 * successful application also closes WApplyRefundAct before this screen finishes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.RefundReasonResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.RefundReasonDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WZXTKRefundAct extends BaseActivity{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.refund_monery_tv)
    TextView refundMoneryTv;
    @BindView(R.id.refund_reason_et)
    EditText refundReasonEt;
    @BindView(R.id.refund_reason_detail_et)
    EditText refundReasonDetailEt;
    @BindView(R.id.reason_length_tv)
    TextView reasonLengthTv;
    @BindView(R.id.commit_btn)
    Button commitBtn;

    //后台返回的原因列表
    private List<RefundReasonResult.ResultBean.ReasonBean> mReasonBeen;
    /**
     * Codes carried in Message.what from the network callbacks to mHandler; each request has one
     * success code and one failure code.
     */
    private static final int GET_REASON_SUCCESS = 0;
    private static final int GET_REASON_FAIL = 1;
    private static final int APPLY_SUCCESS = 2;
    private static final int APPLY_FAIL = 3;
    //订单id
    private String mOrderId;
    //原因选择弹窗
    private RefundReasonDialog mRefundReasonDialog;
    //选中的原因类
    private RefundReasonResult.ResultBean.ReasonBean mReasonBean;
    //退款金额
    private String mRefundAmount;



    @Override
    public int getLayout() {
        return R.layout.act_zxtk_refund;
    }

    @Override
    public void initParms(Bundle parms) {
        // Both values are read as strings and sent back unchanged in the apply request; if a key
        // is absent its field stays null.
        mOrderId = parms.getString("orderId");
        mRefundAmount = parms.getString("refundAmount");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.zxtk_str);
        backIv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        refundReasonEt.setOnClickListener(this);
        // Starts the commit button in its disabled look, since no reason has been chosen yet.
        isBtnEnable();
    }

    @Override
    public void doBusiness(Context mContext) {
        //显示退款金额
        refundMoneryTv.setText(getString(R.string.rmb_str) + mRefundAmount);
        //监听原因输入框
        refundReasonDetailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count of the detail text after every edit; for example,
                // typing "late" shows 4.
                reasonLengthTv.setText(String.valueOf(refundReasonDetailEt.getText().toString().length()));
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // Leaves at once only when nothing has been entered, meaning no reason is chosen
                // and the detail text is empty; otherwise it asks for confirmation so input is not
                // dropped silently.
                if(mReasonBean == null && TextUtils.isEmpty(refundReasonDetailEt.getText().toString())){
                    finish();
                }else{
                    showExitNoticeDialog();
                }

                break;
            case R.id.refund_reason_et:
                // Reuses the cached list when one was fetched before; a missing or empty list
                // triggers a fresh fetch, which opens the dialog itself on success.
                if(mReasonBeen != null && mReasonBeen.size() > 0){
                    showReasonDialog(mReasonBeen);
                }else{
                    getRefundReasonStrs();
                }

                break;
            case R.id.commit_btn:
                // The button is disabled until a reason is chosen, but this check still guards
                // commit(), which reads mReasonBean.getId().
                if(mReasonBean == null){
                    toast(R.string.commit_refund_error_str);
                }else{
                    commit();
                }

                break;

        }
    }

    /**
     * 获取退款原因列表信息
     */
    private void getRefundReasonStrs(){

        // All request fields are fixed except the customer id, which is taken from ContactUtils.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderType", "1");
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("cType", "2");

        // The callback runs off the main thread, so it only posts messages; a non-2xx response or
        // a blank body is reported as GET_REASON_FAIL, the same as a transport error.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/",
                "readRefundReason", "queryReasonList",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_REASON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            String responseString =  response.body().string();
                            if(!TextUtils.isEmpty(responseString)){
                                // Parsed on the background thread so the handler receives a
                                // finished object in msg.obj.
                                RefundReasonResult result = JSON.parseObject(responseString, RefundReasonResult.class);
                                Message message = mHandler.obtainMessage();
                                message.what = GET_REASON_SUCCESS;
                                message.obj = result;
                                message.sendToTarget();
                            }else{
                                mHandler.sendEmptyMessage(GET_REASON_FAIL);
                            }
                        }else{
                            // Releases the unread response before reporting failure.
                            response.close();
                            mHandler.sendEmptyMessage(GET_REASON_FAIL);
                        }
                    }
                });
    }


    /**
     * 提交退款申请
     */
    private void commit(){
        // Sends the order id and amount exactly as received in initParms, the chosen reason's id,
        // and the detail text, which may be empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", mOrderId);
        params.put("refundType", "1");
        params.put("refundAmount", mRefundAmount);
        params.put("refundReasonId",mReasonBean.getId());
        params.put("description", refundReasonDetailEt.getText().toString());
        // The loading indicator stays up until mHandler handles APPLY_SUCCESS or APPLY_FAIL.
        showLoading();

        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/",
                "order", "applyRefund",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(APPLY_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            String responseString =  response.body().string();
                            if(!TextUtils.isEmpty(responseString)){
                                ResultBean result = JSON.parseObject(responseString, ResultBean.class);
                                Message message = mHandler.obtainMessage();
                                message.obj = result;
                                message.what = APPLY_SUCCESS;
                                message.sendToTarget();
                            }else{
                                mHandler.sendEmptyMessage(APPLY_FAIL);
                            }
                        }else{
                            response.close();
                            mHandler.sendEmptyMessage(APPLY_FAIL);
                        }
                    }
                });
    }



    /**
     * Created with the Looper of the constructing thread, which for an activity field is the main
     * thread, so handleMessage can touch views.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case GET_REASON_SUCCESS:
                    hideLoading();
                    RefundReasonResult result = (RefundReasonResult) msg.obj;
                    // Result code "0" marks success. Any other code shows the server's description
                    // and leaves mReasonBeen unset, so the next tap fetches again.
                    if("0".equals(result.getResultcode())){
                        mReasonBeen = result.getResult().getList();

                        // The list is cached before the dialog is shown so that later taps reuse
                        // it.
                        showReasonDialog(mReasonBeen);
                    }else{
                        toast(result.getResultdesc());
                    }

                    break;
                case GET_REASON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case APPLY_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // The server's description is shown for both outcomes, but only code "0"
                    // closes the screens.
                    toast(resultBean.getResultdesc());
                    if("0".equals(resultBean.getResultcode())){
                        // Also closes the earlier refund screen so that it is not left behind this
                        // one.
                        application.finishSingleActivityByClass(WApplyRefundAct.class);
                        finish();
                    }

                    break;
                case APPLY_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    /**
     * 选择退款原因弹窗
     * @param list
     */
    private void showReasonDialog(List<RefundReasonResult.ResultBean.ReasonBean> list){
        // The dialog and its listener are created once and reused; later calls only pass the list
        // in again.
        if(mRefundReasonDialog == null){
            mRefundReasonDialog = new RefundReasonDialog(this, R.style.BottomDialog);
            mRefundReasonDialog.setChooseReasonListener(new RefundReasonDialog.ChooseReasonListener() {
                @Override
                public void chooseReasonResult(RefundReasonResult.ResultBean.ReasonBean reasonBean) {
                    // Stores the choice, switches the commit button to enabled, and puts the
                    // reason's content into the reason field.
                    mReasonBean = reasonBean;
                    isBtnEnable();
                    refundReasonEt.setText(mReasonBean.getContent());
                }
            });
        }
        mRefundReasonDialog.showThis(list);
    }

    /**
     * The button's look and enabled state depend on mReasonBean alone; the detail text has no
     * effect on them.
     */
    private void isBtnEnable(){
        if(mReasonBean != null){
            commitBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            commitBtn.setTextColor(getResources().getColor(R.color.color_333333));
            commitBtn.setEnabled(true);
        }else{
            commitBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            commitBtn.setTextColor(getResources().getColor(R.color.color_999999));
            commitBtn.setEnabled(false);
        }
    }

    /**
     * 显示退出编辑提示
     */
    private void showExitNoticeDialog() {
        // Only the confirm button leaves the screen; cancel does nothing, so the user stays on the
        // form with the input intact.
        showNoticeDialog(getString(R.string.drop_edit_str), true, true, new NoticeDialog.DialogBtnClickListener() {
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
