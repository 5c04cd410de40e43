/*
 * After a successful payment, shows a close button and title, then requests the first page of
 * coupon codes for the paid order and lists them. getCouponList posts the request; its OkHttp
 * callback parses the JSON off the main thread and posts the result to mHandler, which builds a
 * CouponListAdapter on the main thread. Tapping a coupon opens a goods detail screen when its
 * goods type is "1" and a cash detail screen otherwise, passing the coupon's ids and name.
 */
package com.norsalia.qiqi.users.activitys;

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
import com.norsalia.qiqi.users.adapters.CouponListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.CouponListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*****
 *@功能描述 支付成功
 ******/
public class TPaySuccessAct extends BaseActivity{

    ImageView backIv;
    TextView titleTv;
    RecyclerView couponRv;

    private final static int GET_COUPON_CODE_SUCCESS = 0;
    private final static int GET_COUPON_CODE_FAIL = 1;

    private String mOrderId;

    @Override
    public void initParms(Bundle parms) {
        // The order id comes from the bundle TPayOrderAct builds when a payment succeeds.
        mOrderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        // The back icon is swapped for a close icon; it still finishes this screen through
        // widgetClick.
        backIv.setImageResource(R.drawable.ic_close_dialog);
        titleTv.setText("支付成功");

        couponRv.setHasFixedSize(true);
        couponRv.setLayoutManager(new LinearLayoutManager(this));

        getCouponList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main looper, so it may set the adapter and show toasts for messages posted from
     * the network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case GET_COUPON_CODE_SUCCESS:
                    final CouponListResult couponListResult = (CouponListResult) msg.obj;
                    // A resultcode other than "0" shows nothing, not even a toast, and the list
                    // stays empty.
                    if ("0".equals(couponListResult.getResultcode())) {
                        List<CouponListResult.ResultBean.CouponBean> mCouponList = null;
                        if (couponListResult.getResult() != null) {
                            mCouponList = couponListResult.getResult().getList();
                        }
                        // A null result or an empty list leaves the RecyclerView without an
                        // adapter, so the screen shows no coupons.
                        if (mCouponList != null && mCouponList.size() > 0) {
                            CouponListAdapter mCouponListAdapter = new CouponListAdapter(mCouponList);
                            mCouponListAdapter.setCouponListItemClick(new CouponListAdapter.CouponListItemClick() {
                                @Override
                                public void couponListClick(CouponListResult.ResultBean.CouponBean couponBean) {
                                    Bundle mBundle = new Bundle();
                                    // The detail screens read these four keys; the goods id
                                    // travels under "tgId".
                                    mBundle.putString("tgId",couponBean.getGoodsId());
                                    mBundle.putString("type",couponBean.getGoodsType());
                                    mBundle.putString("name",couponBean.getGoodsName());
                                    mBundle.putString("shopId",couponBean.getShopId());
                                    // Only a goods type of exactly "1" opens TGoodDetailAct; any
                                    // other value opens TCashDetailAct.
                                    if (couponBean.getGoodsType().equals("1")) {
                                        startActivity(TGoodDetailAct.class,mBundle);
                                    } else {
                                        startActivity(TCashDetailAct.class,mBundle);
                                    }

                                }
                            });
                            couponRv.setAdapter(mCouponListAdapter);
                        }
                    }
                    break;
                case GET_COUPON_CODE_FAIL:
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    private void getCouponList() {
        Map<String,String> mRequestData = new HashMap<>();
        mRequestData.put("orderId",mOrderId);
        // Only page "1" is requested; no later pages are loaded.
        mRequestData.put("page","1");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "grouporder", "checkCouponCode", mRequestData, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    if (!TextUtils.isEmpty(jsonData)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_COUPON_CODE_SUCCESS;
                        // The JSON is parsed here on the callback thread, so the handler receives
                        // a ready CouponListResult.
                        msg.obj = JSON.parseObject(jsonData,CouponListResult.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
                    }
                } else {
                    // A failed HTTP status closes the response and shows the network error toast,
                    // the same as a transport failure.
                    response.close();
                    mHandler.sendEmptyMessage(GET_COUPON_CODE_FAIL);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_pay_success;
    }
}
