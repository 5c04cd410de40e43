/*
 * Success screen that shows the shop logo, the bonus points from the jifen extra inside an
 * HTML-coloured sentence, and the showContent text. It then asks the
 * apporder/getFirstTwoEvaluateOrder command for orders of type 2 belonging to
 * ContactUtils.CUSTOMER_ID. The network callback parses the response and posts it to mHandler. The
 * handler hides the loading indicator and either shows a TOrderListAdapter inside
 * waitAppriseOrdersLl or hides that section. The back icon is hidden, so the right text button and
 * the adapter's finish callback are the two ways this screen closes itself.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.TOrderListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.TOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 评论成功
 */
public class TAppriseSuccessAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    RoundedImageView shoplogoIv;
    TextView scoreTv;
    RecyclerView ordersRv;
    TextView appriseSuccessStr;

    LinearLayout waitAppriseOrdersLl;
    private String shopLogo;
    /**
     * The defaults "100" and "" hold only until initParms runs. initParms overwrites all three
     * fields with the Bundle values, and Bundle.getString gives null for an absent key.
     */
    private String score = "100";
    private String showContent = "";

    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int GET_GROUP_ORDERLIST_SUCCESS = 0;
    private static final int GET_GROUP_ORDERLIST_FAIL = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_GROUP_ORDERLIST_SUCCESS:
                    // hideLoading is called on both the success and the failure path.
                    hideLoading();
                    TOrderListResult result = (TOrderListResult) msg.obj;
                    // Only resultcode "0" changes the section. Any other code leaves
                    // waitAppriseOrdersLl at the visibility it already had.
                    if ("0".equals(result.getResultcode())) {
                        List<TOrderListResult.ResultBean.TOrderItemBean> orderItemBeanList = null;
                        if (result.getResult() != null)
                            orderItemBeanList = result.getResult().getList();

                        if (orderItemBeanList != null && orderItemBeanList.size() > 0) {
                            waitAppriseOrdersLl.setVisibility(View.VISIBLE);
                            TOrderListAdapter tOrderListAdapter = new TOrderListAdapter(mContext, orderItemBeanList);
                            // The adapter is given a way to close this screen through its finish
                            // callback.
                            tOrderListAdapter.setFinishListner(new TOrderListAdapter.FinishListner() {
                                @Override
                                public void finishActivity() {
                                    finish();
                                }
                            });
                            ordersRv.setAdapter(tOrderListAdapter);
                        } else {
                            waitAppriseOrdersLl.setVisibility(View.GONE);
                        }
                    }

                    break;
                case GET_GROUP_ORDERLIST_FAIL:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        shopLogo = parms.getString("shopLogo");
        score = parms.getString("jifen");
        showContent = parms.getString("showContent");
    }

    @Override
    public int getLayout() {
        return R.layout.act_apprise_success;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.apprise_complete_str);
        // The back icon is made invisible, and the right text button set up below becomes the
        // close button that widgetClick handles.
        backIv.setVisibility(View.INVISIBLE);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
        rightTv.setText(R.string.finish);
        rightTv.setOnClickListener(this);
        ordersRv.setLayoutManager(new LinearLayoutManager(mContext));
        ordersRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The score sits in a red span between two grey spans. Example: jifen "20" renders the
        // number 20 in red inside the grey sentence.
        String str = "<font color=#606060>评价额外赠送的</font><font color=#ff2422>" + score + "</font><font color=#606060>积分已飞到你身边</font>";
        scoreTv.setText(Tools.getHtmlStr(str));
        appriseSuccessStr.setText(showContent);

        Tools.loadRoundImg(this, shopLogo, shoplogoIv);
        getOrderList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv:
                finish();
                break;
        }
    }

    private void getOrderList() {
        Map<String, String> params = new HashMap<>();
        // Type "2" together with the customer id selects which orders the server returns.
        params.put("type", "2");
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "apporder", "getFirstTwoEvaluateOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response is closed unread. A successful one with an empty body
                // is reported the same way as a network failure.
                if (response.isSuccessful()) {
                    String rspJson = response.body().string();
                    if (!TextUtils.isEmpty(rspJson)) {
                        TOrderListResult result = JSON.parseObject(rspJson, TOrderListResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_GROUP_ORDERLIST_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
                }
            }
        });
    }
}
