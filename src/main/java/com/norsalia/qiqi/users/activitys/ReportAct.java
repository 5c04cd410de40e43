/*
 * Lets the user pick a reason and report a post identified by sayId. On start it fetches the list
 * of reasons from the server, turns each string into a ReportBean shown in a RecyclerView, and
 * enables the submit text once an item is checked. Submitting sends the checked reason along with
 * the user key, sayId and type. Both requests finish on OkHttp callback threads and hand their
 * outcome to mHandler as a message, so view changes and toasts happen on the thread that created
 * the handler.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ReportAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ReportBean;
import com.norsalia.qiqi.users.beans.ReportListResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    TextView rightTv;
    RecyclerView recyclerView;

    private ReportAdapter reportAdapter = null;
    /**
     * reportList appends to this list, and the item click listener and doReport read each bean's
     * check state from it.
     */
    public List<ReportBean> reportBeans = new ArrayList<>();
    /**
     * These are the message codes passed from the network callbacks to mHandler.
     */
    private static final int GET_LIST_SUCCESS = 1;
    private static final int GET_LIST_FAIL = 2;
    private static final int REPORT_SUCCESS = 3;
    private static final int REPORT_FAIL = 4;
    private String sayId;
    /**
     * This stays empty until doReport finds a checked item.
     */
    private String reason = "";
    private String type = "1";

    /**
     * The handler is created while the activity object is built on the UI thread, so handleMessage
     * runs there even though the messages are sent from network callback threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    ReportListResultBean resultBean = (ReportListResultBean) msg.obj;
                    if (resultBean != null) {
                        // A result code other than "0" leaves the list empty and shows no message.
                        if ("0".equals(resultBean.getResultcode())) {
                            reportList(resultBean.getResult());
                        }
                    }
                    break;
                case GET_LIST_FAIL:
                    // There is no hideLoading here, because loading the list never shows the
                    // loading view.
                    toast(getString(R.string.bad_network));
                    break;
                case REPORT_FAIL:
                    hideLoading();
                    toast(getString(R.string.bad_network));
                    break;
                case REPORT_SUCCESS:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    // Only a "0" code closes the screen and shows the server's description. Any
                    // other code just hides the loading view and keeps the screen open.
                    if ("0".equals(result.getResultcode())) {
                        finish();
                        toast(result.getResultdesc());
                    }
                    break;

            }

        }
    };

    /**
     * Beans are appended, not replaced, one per reason string in server order. A new adapter is
     * then attached over the whole list.
     */
    private void reportList(ReportListResultBean.ResultBean result) {
        List<String> reasonList = result.getList();
        for (int i = 0; i < reasonList.size(); i++) {
            ReportBean reportBean = new ReportBean();
            reportBean.setReason(reasonList.get(i));
            reportBeans.add(reportBean);
        }

        reportAdapter = new ReportAdapter(mContext, R.layout.item_report, reportBeans);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setmOnItemClickListener(new ReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Submit is enabled as soon as any bean is checked. Nothing here disables it
                // again, so once enabled it stays enabled.
                for (int i = 0; i < reportBeans.size(); i++) {
                    if (reportBeans.get(i).isCheck()) {
                        rightTv.setEnabled(true);
                        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    }
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_report;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms must not be null. A missing "type" key replaces the default "1" with null.
        sayId = parms.getString("sayId");
        type = parms.getString("type");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.report);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff7e8d));
        // Submit starts disabled in the lighter ff7e8d color until the item click listener in
        // reportList enables it.
        rightTv.setEnabled(false);
        rightTv.setText(R.string.commit);
        rightTv.setOnClickListener(this);
        //子条目加间隙
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
    }

    @Override
    public void doBusiness(Context mContext) {
        getReportList();
    }

    private void getReportList() {
        Map<String, String> param = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.backend.example/xtwl_read_interface/cmd/", "readSquareSay", "reportReasonList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response is closed explicitly, while on success string() reads
                // and closes the body. An empty body counts as a failure.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        ReportListResultBean resultBean = JSON.parseObject(result, ReportListResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_LIST_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(GET_LIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_LIST_FAIL);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_tv:
                doReport();

                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }


    private void doReport() {
        // If several beans are checked, the last one wins, since the loop keeps overwriting
        // reason.
        for (int i = 0; i < reportBeans.size(); i++) {
            ReportBean reportBean = reportBeans.get(i);
            if (reportBean.isCheck()) {
                reason = reportBeans.get(i).getReason();
            }
        }
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("userId", ContactUtils.USERKEY);
        param.put("sayId", sayId);
        param.put("reason", reason);
        param.put("type", type);
        // The outcome comes back through mHandler as REPORT_SUCCESS or REPORT_FAIL, and both cases
        // hide the loading view shown above.
        OkHttpUtils.getInstance().doPost("https://write.backend.example/xtwl_write_interface/cmd/", "writeSquareSay", "addSayReport", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REPORT_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = REPORT_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(REPORT_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(REPORT_FAIL);
                }
            }
        });
    }
}
