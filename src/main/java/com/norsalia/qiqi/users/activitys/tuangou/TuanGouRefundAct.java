/*
 * Shows a group-buy refund form and submits the refund request. The ticket id, goods name, shop
 * name and total price come from the launch bundle and are shown in the form; the list of refund
 * reasons is then loaded over the network. When the user taps commit, the checked reasons and the
 * free text are posted. Both requests answer on OkHttp callback threads and pass their parsed
 * results to mHandler as Message codes, so views are only touched inside handleMessage. doBusiness
 * relies on the fields set in initParms and the views prepared in initView. The reasons adapter
 * stays null until a reason load succeeds, and applyRefund treats a null adapter as no selection.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.MutiCheckRefundReasonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.RefundReasonResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请团购退款
 */
public class TuanGouRefundAct extends BaseActivity{
    /**
     * Values read from the launch bundle; mTotalPrice is shown in the form and also sent unchanged
     * as the refund amount.
     */
    private String mTicketId;
    private String mGoodsName;
    private String mShopName;
    private String mTotalPrice;

    private RefundReasonResult.ResultBean.ReasonBean mReasonBean;

    /**
     * Message codes for mHandler: codes 0 and 1 end the reason load, and codes 2 and 3 end the
     * refund request.
     */
    private static final int GET_REASON_SUCCESS = 0;
    private static final int GET_REASON_FAIL = 1;

    private static final int APPLY_SUCCESS = 2;
    private static final int APPLY_FAIL = 3;


    // Views are bound by TuanGouRefundAct_ViewBinding
    ImageView backIv;
    TextView backTv;

    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;

    TextView goodsnameTv;

    TextView shopnameTv;

    TextView goodspriceTv;

    TextView refundMoneryTv;
    LinearLayout refundInfoLl;
    RecyclerView refundReasonRv;

    EditText moreReasonEt;
    TextView currentLengthTv;
    NestedScrollView mainSv;
    DefineErrorLayout errorLayout;
    TextView textNum;

    /**
     * Created only when a reason load returns resultcode "0"; until then it is null, and
     * applyRefund reads the checked reasons from it.
     */
    private MutiCheckRefundReasonAdapter mutiCheckRefundReasonAdapter;

    /**
     * A Handler built without a Looper argument uses the looper of the thread that creates the
     * activity, so handleMessage runs on the UI thread while the network callbacks only post
     * messages here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_REASON_FAIL:

                    toast(R.string.bad_network);
                    errorLayout.showError();
                    break;
                case GET_REASON_SUCCESS:

                    RefundReasonResult result = (RefundReasonResult) msg.obj;
                    // The server reports success with resultcode "0"; any other code shows its
                    // resultdesc and switches the error layout to its error state.
                    if ("0".equals(result.getResultcode())) {
                        errorLayout.showSuccess();

                        List<RefundReasonResult.ResultBean.ReasonBean> list = result.getResult().getList();
                        // Each successful load builds a new adapter, so any earlier checks are
                        // dropped.
                        mutiCheckRefundReasonAdapter = new MutiCheckRefundReasonAdapter(TuanGouRefundAct.this, list);
                        refundReasonRv.setAdapter(mutiCheckRefundReasonAdapter);
                    } else {
                        toast(result.getResultdesc());
                        errorLayout.showError();
                    }

                    break;

                case APPLY_FAIL:
                    // Ends the loading shown by applyRefund; both request outcomes hide it before
                    // reporting.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case APPLY_SUCCESS:
                    hideLoading();

                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // The dialog's confirm button closes the activity, and its cancel button
                        // does nothing.
                        showNoticeDialog(R.string.apply_success_str, R.string.apply_refund_success_str,
                                R.string.know_str, new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        finish();
                                    }

                                    @Override
                                    public void cancelBtn() {

                                    }
                                });
                    } else {
                        toast(resultBean.getResultdesc());
                    }

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the view fields through TuanGouRefundAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_tuangou_refund;
    }

    @Override
    public void initParms(Bundle parms) {
        // All four values are read as strings. If totalPrice is "25.00", doBusiness shows the
        // rmb_str text followed by "25.00" in both price views.
        mTicketId = parms.getString("ticketId");
        mGoodsName = parms.getString("goodsName");
        mShopName = parms.getString("shopName");
        mTotalPrice = parms.getString("totalPrice");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.w_refund_str4);

        rightTv.setText(R.string.commit);

        // The activity itself is the listener; widgetClick handles these two ids.
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));

        refundReasonRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        refundReasonRv.setNestedScrollingEnabled(false);
        refundReasonRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_e0e0e0),
                1));
        errorLayout.bindView(mainSv);

    }

    @Override
    public void doBusiness(Context mContext) {
        goodsnameTv.setText(mGoodsName);
        shopnameTv.setText(mShopName);
        goodspriceTv.setText(getString(R.string.rmb_str) + mTotalPrice);
        refundMoneryTv.setText(getString(R.string.rmb_str) + mTotalPrice);

        // Asynchronous: the reasons arrive later through GET_REASON_SUCCESS or GET_REASON_FAIL.
        getRefundReasonStrs();

        moreReasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the current character count, e.g. typing "abc" shows 3. No limit is
                // enforced here.
                int length = s.length();
                currentLengthTv.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
               finish();
                break;
            case R.id.right_tv:
                applyRefund();
                break;
        }
    }

    private void getRefundReasonStrs() {
        // The loading state stays until the handler switches the layout to success or error.
        errorLayout.showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("orderType","2");
        param.put("custId", ContactUtils.CUSTOMER_ID);
        param.put("cType", "2");
        String url = "https://read.shop.example/read_interface/cmd/";
        String module = "readRefundReason";

        // The callback runs on an OkHttp thread, so it only sends messages to mHandler.
        OkHttpUtils.getInstance().doPost(url,module, "queryReasonList", param, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_REASON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The body stream can be read only once, so the text is kept in a local.
                    String string = response.body().string();

                    // An empty body is treated like a network failure.
                    if (!TextUtils.isEmpty(string)) {

                        RefundReasonResult resultBean = JSON.parseObject(string, RefundReasonResult.class);

                        Message message = mHandler.obtainMessage();
                        message.what = GET_REASON_SUCCESS;
                        message.obj = resultBean;
                        message.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(GET_REASON_FAIL);

                    }
                } else {
                    // Closes the failed response to release its connection before reporting
                    // failure.
                    response.close();
                    mHandler.sendEmptyMessage(GET_REASON_FAIL);

                }
            }
        });
    }

    private void applyRefund() {
        // Every path ends the loading state: the no-selection branch hides it directly, and the
        // request paths hide it in the APPLY_SUCCESS or APPLY_FAIL handler.
        showLoading();
        Map<String, RefundReasonResult.ResultBean.ReasonBean> checkedRefundReasonBean = null;

        // A null adapter means the reasons never loaded, so the request falls through to the
        // no-selection error.
        if (mutiCheckRefundReasonAdapter!=null) {
            checkedRefundReasonBean = mutiCheckRefundReasonAdapter.getCheckedReasonBeanMap();

        }

        // At least one checked reason is required before anything is sent.
        if (checkedRefundReasonBean != null&&checkedRefundReasonBean.size()>0) {

            StringBuffer idBuffer = new StringBuffer();
            Set<String> keys = checkedRefundReasonBean.keySet();
            // Each key is followed by a comma, e.g. keys "3" and "7" give "3,7,". The order
            // follows the map's key set.
            for (String key : keys) {
                idBuffer.append(key);
                idBuffer.append(",");
            }

            Map<String, String> param = new HashMap<>();
            param.put("ticketId", mTicketId);
            param.put("refundAmount", mTotalPrice);
            param.put("refundReasonId", idBuffer.toString());
            // The free text is sent as typed and may be empty.
            param.put("description", moreReasonEt.getText().toString());

            String url = "https://write.shop.example/write_interface/cmd/";
            String module = "order";
            OkHttpUtils.getInstance().doPost(url, module, "applyGroupRefund", param, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(APPLY_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String string = response.body().string();

                        if (!TextUtils.isEmpty(string)) {

                            Message message = mHandler.obtainMessage();
                            message.what = APPLY_SUCCESS;
                            // Parsed on the callback thread; the handler then checks its
                            // resultcode on the UI thread.
                            message.obj = JSON.parseObject(string, ResultBean.class);
                            message.sendToTarget();

                        } else {
                            mHandler.sendEmptyMessage(APPLY_FAIL);
                        }
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(APPLY_FAIL);
                    }
                }
            });
        }else {
            // Nothing was sent, so the loading is hidden here and a toast asks the user to pick a
            // reason.
            hideLoading();
            toast(getString(R.string.refund_error1));
        }


    }

}
