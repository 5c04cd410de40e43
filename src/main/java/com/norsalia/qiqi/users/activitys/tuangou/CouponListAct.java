/*
 * Shows the coupon codes of one order, identified by the orderId extra. getCouponList puts the
 * error layout into its loading state and posts orderId and page to the grouporder/checkCouponCode
 * command. The OkHttp callback touches no views: it only parses the body and hands the result or a
 * failure code to mHandler. mHandler then updates the screen on the looper the activity was
 * created on. A successful response with a non-empty list gets a new CouponListAdapter whose item
 * taps open a detail screen. Any failure switches the layout to its error state, whose button
 * reruns the request.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TCashDetailAct;
import com.norsalia.qiqi.users.activitys.TGoodDetailAct;
import com.norsalia.qiqi.users.adapters.CouponListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.CouponListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 优惠券
 */
public class CouponListAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    RecyclerView couponRv;
    DefineErrorLayout errorLayout;

    private String mOrderId;
    /**
     * Page number sent with every request. Nothing here changes it, so each request asks for page
     * 1.
     */
    private int mPage = 1;

    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int GET_COUPON_CODE_SUCCESS = 0;
    private static final int GET_COUPON_CODE_FAIL = 1;

    /**
     * Created with no looper argument, so it is tied to the looper of the thread that constructs
     * the activity. All view updates for the request go through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_COUPON_CODE_SUCCESS:
                    CouponListResult couponListResult = (CouponListResult) msg.obj;
                    // The loading state ends on any parsed response. When resultcode is not "0" or
                    // the list is empty or null, the RecyclerView keeps whatever adapter it
                    // already had.
                    errorLayout.showSuccess();
                    if ("0".equals(couponListResult.getResultcode())) {
                        List<CouponListResult.ResultBean.CouponBean> couponBeanList = null;
                        if (couponListResult.getResult() != null)
                            couponBeanList = couponListResult.getResult().getList();

                        if (couponBeanList != null && couponBeanList.size() > 0) {
                            CouponListAdapter couponListAdapter = new CouponListAdapter(couponBeanList);
                            couponListAdapter.setCouponListItemClick(new CouponListAdapter.CouponListItemClick() {
                                @Override
                                public void couponListClick(CouponListResult.ResultBean.CouponBean couponBean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tgId", couponBean.getGoodsId());
                                    bundle.putString("type", couponBean.getGoodsType());
                                    bundle.putString("name", couponBean.getGoodsName());
                                    bundle.putString("shopId", couponBean.getShopId());
                                    // Goods type "1" opens the goods detail screen; any other
                                    // value opens the cash detail screen. Both screens receive the
                                    // same Bundle keys.
                                    if (couponBean.getGoodsType().equals("1")) {
                                        startActivity(TGoodDetailAct.class, bundle);
                                    }else{
                                        startActivity(TCashDetailAct.class, bundle);
                                    }
                                }
                            });
                            couponRv.setAdapter(couponListAdapter);
                        }
                    }
                    break;
                case GET_COUPON_CODE_FAIL:
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        mOrderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_coupon_list;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.coupon_value_str);
        backIv.setOnClickListener(this);

        errorLayout.bindView(couponRv);
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        couponRv.setNestedScrollingEnabled(false);

        // The retry button reruns the same request with the same orderId and page.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCouponList();
            }
        });

        Tools.setLight(this, 255);
    }

    @Override
    public void doBusiness(Context mContext) {
        getCouponList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void getCouponList() {
        errorLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "grouporder", "checkCouponCode", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response is closed without reading its body. A successful
                // response with an empty body is handled the same way as a network failure.
                if (response.isSuccessful()) {
                    String rspJson = response.body().string();
                    if (!TextUtils.isEmpty(rspJson)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_COUPON_CODE_SUCCESS;
                        // Parsing happens in the callback, so the handler receives a ready
                        // CouponListResult in msg.obj.
                        msg.obj = JSON.parseObject(rspJson, CouponListResult.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
                }
            }
        });
    }
}
