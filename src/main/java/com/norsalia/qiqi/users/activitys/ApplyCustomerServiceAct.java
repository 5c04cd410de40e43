/*
 * 申请售后: the screen for requesting after-sales service on an order. doBusiness sets up the title
 * bar and loads the reason list, using order type "6" when the intent's type is "2" and "4"
 * otherwise. The user taps a reason, may write a note whose length shows against 100, and submits
 * with the right-hand text. Both requests take OkHttp callbacks off the main thread and pass the
 * parsed beans to mHandler by message code, so list setup, toasts and finish run on the main
 * thread. reasonId, set by the adapter's click callback, is the state the reason list shares with
 * the submission.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ReasonListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CustomerServiceBean;
import com.norsalia.qiqi.users.beans.CustomerServiceResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 申请售后
 */
public class ApplyCustomerServiceAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView right_Iv;
    @BindView(R.id.right_tv)
    TextView right_Tv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.reason_list)
    RecyclerView reasonlist;
    @BindView(R.id.feed_et)
    EditText feedEt;

    /**
     * Null until a reason row is tapped, and submission is refused while it is empty.
     */
    private String reasonId;
    private String orderid;

    /**
     * Message codes for mHandler; the three values only need to differ from one another.
     */
    private final int SUCCESS = 0x10;
    private final int ADD_SUCCESS = 0x100;
    private static final int ADD_FAIL = 0x02;

    private String type;

    @Override
    public void initParms(Bundle parms) {
        // Read from the launching intent's extras, not from parms.
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
    }


    //获取售后缘由
    public void queryReasonList(String orderType, String custId, String cType) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderType", orderType);
        params.put("custId", custId);
        params.put("cType", cType);
        // An IO failure and a non-2xx response both become ADD_FAIL, which hides the loading
        // indicator and shows the network error toast.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "readRefundReason", "queryReasonList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    hideLoading();
                    // In OkHttp, body().string() reads and closes the body, so only the failure
                    // branch calls response.close().
                    final String data = response.body().string();
                    Log.i("test2", data);
                    CustomerServiceResultBean bean = new CustomerServiceResultBean();
                    // The bean is filled on the OkHttp thread, and the view work happens on the
                    // main thread once mHandler receives it.
                    JsonHelper.JSON(bean,data);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        });
    }

    //申请售后
    public void addPtOrderAfter(String orderId, String reason, String cause) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("reasonId", reason);
        params.put("cause", cause);
        // Sends orderId, the chosen reasonId and the note as cause, and the note may be empty. A
        // 2xx reply arrives as ADD_SUCCESS.
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "orderafter", "addPtOrderAfter", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    hideLoading();
                    final String data = response.body().string();
                    CustomerServiceBean result = new CustomerServiceBean();
                    JsonHelper.JSON(result,data);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ADD_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper, where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_SUCCESS:
                    CustomerServiceBean result = (CustomerServiceBean) msg.obj;
                    // resultdesc is shown whatever the outcome. The screen closes only when
                    // resultcode is "0".
                    toast(result.resultdesc);
                    if ("0".equals(result.resultcode)) {
                        finish();
                    }
                    break;
                case SUCCESS:
                    CustomerServiceResultBean bean= (CustomerServiceResultBean) msg.obj;
                    if ("0".equals(bean.resultcode)) {
                        // A successful reply with a null list leaves the list without an adapter
                        // and shows no rows.
                        if (bean.result.list!=null) {
                            ReasonListAdapter adapter = new ReasonListAdapter(ApplyCustomerServiceAct.this, bean.result.list);
                            adapter.setOnItemOrderClickListener(new ReasonListAdapter.OnItemOrderClickListener() {
                                @Override
                                public void onClick(String reasonId) {
                                    ApplyCustomerServiceAct.this.reasonId = reasonId;
                                }
                            });
                            reasonlist.setLayoutManager(new LinearLayoutManager(mContext));
                            reasonlist.setAdapter(adapter);
                        }
                    }else {
                        toast(bean.resultdesc);
                    }
                    break;
                case ADD_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initView(View view) {
        feedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 100, for example "37/100" for 37 characters. This
                // only displays the count.
                numTv.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        backTv.setText("");
        titleTv.setText("申请售后");
        right_Iv.setVisibility(View.VISIBLE);
        right_Tv.setVisibility(View.VISIBLE);
        right_Tv.setTextColor(getResources().getColor(R.color.color_ff2422));
        right_Tv.setText("提交");
        right_Iv.setVisibility(View.GONE);

        backIv.setOnClickListener(this);
        right_Tv.setOnClickListener(this);
        // For example, type "2" calls queryReasonList("6", ContactUtils.CUSTOMER_ID, "2"), while
        // null or any other type uses "4".
        if ("2".equals(type)) {
            queryReasonList("6", ContactUtils.CUSTOMER_ID, "2");
        } else {
            queryReasonList("4", ContactUtils.CUSTOMER_ID, "2");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_apply_customer_service;
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // TextUtils.isEmpty covers both the null start value and an empty id.
                if (TextUtils.isEmpty(reasonId)) {
                    toast("请选择售后理由");
                    return;
                }
                addPtOrderAfter(orderid, reasonId, feedEt.getText().toString());//申请售后
                break;
        }
    }
}
