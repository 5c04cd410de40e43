/*
 * Shows the screen that follows a submitted review and offers the customer's remaining orders
 * awaiting review. initParms reads the extras. doBusiness needs those values in place, because it
 * uses showContent and shopLogo to fill the views and then starts getOrderList. The OkHttp
 * callback runs off the main thread, so it turns the parsed reply into a Message for mHandler. The
 * handler then fills ordersRv or hides its section on the main thread. Two things close the
 * screen: the right-hand text button, and a callback that the list adapter holds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WOrderRecyclerListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WAppriseSuccessAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.shoplogo_iv)
    RoundedImageView shoplogoIv;
    @BindView(R.id.wait_apprise_orders_ll)
    LinearLayout waitAppriseOrdersLl;
    @BindView(R.id.orders_rv)
    RecyclerView ordersRv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.apprise_success_str)
    TextView appriseSuccessStr;

    /**
     * Values for Message.what. They are the only link between the network callback and mHandler,
     * so both sides must use these same constants.
     */
    private static final int GET_ORDERLIST_SUCCESS = 0;
    private static final int GET_ORDERLIST_FAIL = 1;

    /**
     * These fields are filled from the launch extras in initParms.
     */
    private String shopLogo;
    private int starNum;
    private String score="0";
    private String showContent ="";

    /**
     * This Handler is built with no Looper argument, so it binds to the thread that creates the
     * activity, which is the main thread. Because of that, the view changes below are safe even
     * though the messages come from OkHttp's worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The list is touched only when the reply is non-null, its resultcode is "0" and
                // result is non-null. For any other reply, such as resultcode "1", the loading
                // view is hidden and the section stays as the layout left it.
                case GET_ORDERLIST_SUCCESS:
                    hideLoading();
                    WOrderListResult orderListResult = (WOrderListResult) msg.obj;
                    if(null != orderListResult && "0".equals(orderListResult.getResultcode())){
                        if(null != orderListResult.getResult()){
                            // The section is made visible before the list is checked. A reply with
                            // an empty or null list therefore shows it and then hides it again in
                            // the else branch.
                            waitAppriseOrdersLl.setVisibility(View.VISIBLE);
                            List<WOrderListResult.ResultBean.OrderListBean> list = orderListResult.getResult().getList();
                            if(null != list && list.size() > 0){
                                // A new adapter is built on every success. It is given a listener
                                // so that an action inside a row can close this screen.
                                WOrderRecyclerListAdapter adapter = new WOrderRecyclerListAdapter(mContext, list);
                                adapter.setwFinishActivityListener(new WOrderRecyclerListAdapter.WFinishActivityListener() {
                                    @Override
                                    public void finishActivity() {
                                        finish();
                                    }
                                });
                                ordersRv.setAdapter(adapter);
                            }else{
                                waitAppriseOrdersLl.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // A failure only removes the loading view. No message is shown and the orders
                // section keeps its layout state.
                case GET_ORDERLIST_FAIL:
                    hideLoading();
                    break;
            }
        }
    };
    @Override
    public void initParms(Bundle parms) {
        // The default of 0 applies when the extra is absent.
        starNum  = parms.getInt("starNum",0);
        shopLogo = parms.getString("shopLogo");
        score = parms.getString("jifen");
        showContent = parms.getString("showContent");
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.apprise_complete_str);
        // The back icon is made invisible and the right text becomes a red "finish" action. This
        // makes the right text the on-screen way out.
        backIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(this,R.color.color_ff2422));
        rightTv.setText(R.string.finish);
        // The activity itself is the click listener. The right_tv case in widgetClick handles this
        // button.
        rightTv.setOnClickListener(this);
        ordersRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off, so the RecyclerView does not take part in nested scroll
        // events on its own.
        ordersRv.setNestedScrollingEnabled(false);
        // This adds a vertical divider of size 1 in the light grey color between order rows.
        ordersRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext,R.color.color_f2f2f2),1));
    }

    @Override
    public void doBusiness(Context mContext) {
        appriseSuccessStr.setText(showContent);
        Tools.loadRoundImg(this,shopLogo,shoplogoIv);
        // The fetch starts only after the message text and the logo have been set. The reply fills
        // the rest of the screen later.
        getOrderList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.right_tv:
                finish();
                break;
        }
    }

    /**
     * 获取待评价列表前两条
     */
    private void getOrderList() {
        // The request parameters are type "1" and the customer id held in
        // ContactUtils.CUSTOMER_ID.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("custId", ContactUtils.CUSTOMER_ID);
        // The POST passes the map together with the two command strings to OkHttpUtils. The
        // Callback methods run on an OkHttp thread, not the UI thread.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "getFirstTwoEvaluateOrder", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body at once and closes it, so the body can be read
                    // only this one time.
                    String backStr = response.body().string();
                    if(!TextUtils.isEmpty(backStr)){
                        WOrderListResult orderListResult = JSON.parseObject(backStr, WOrderListResult.class);
                        // obtainMessage takes a pooled Message that already targets mHandler.
                        // sendToTarget queues it for the main thread along with the parsed result.
                        Message message = mHandler.obtainMessage();
                        message.what = GET_ORDERLIST_SUCCESS;
                        message.obj = orderListResult;
                        message.sendToTarget();
                    }else{
                        mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
                    }
                }else{
                    // A non-2xx response is closed here because its body is never read, which
                    // releases the connection.
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        // The layout resource for this screen.
        return R.layout.act_apprise_success;
    }
}
