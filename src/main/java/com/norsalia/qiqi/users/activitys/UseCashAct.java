/*
 * Loads the coupons usable for a shop and price, shows them with the earlier choice marked, and
 * returns the user's choice to the caller. The OkHttp callback runs off the main thread, so it
 * only posts SUCCESS or FAIL to mHandler, which updates the views. couponId and amount hold the
 * current choice. Every exit goes through backWithChoice, which returns them.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.UseCouponListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.CouponListBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 使用优惠券 for a group-buy order: the coupons usable at the shop (shopId) for the price, the
 * selected one (selectedCouponId, the user's coupon userGetId, as the order sends it) marked.
 * Picking one, "no coupon", back or the back key each hand its userGetId (as couponId) and
 * Amount back to the order and close.
 */
public class UseCashAct extends BaseActivity {

    /**
     * What the request callback posts to mHandler; handleMessage switches on these codes.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    /** The group-buy orders' kind of coupon (as the order asks for the count). */
    private static final String COUPON_TYPE = "2";

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    ImageView imgXz;
    RecyclerView orderList;
    DefineErrorLayout errorLayout;

    private String shopId;
    private String price;
    /**
     * Starts empty, so a screen left untouched returns "" for both extras.
     */
    private String couponId = "";
    private String amount = "";
    private UseCouponListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.act_use_my_coupon;
    }

    @Override
    public void initParms(Bundle parms) {
        // Matched later against each coupon's userGetId to mark the earlier choice.
        couponId = parms.getString("selectedCouponId", "");
        shopId = parms.getString("shopId");
        price = parms.getString("price");
    }

    @Override
    public void initView(View view) {
        backIv = view.findViewById(R.id.back_iv);
        backTv = view.findViewById(R.id.back_tv);
        titleTv = view.findViewById(R.id.title_tv);
        rightIv = view.findViewById(R.id.right_iv);
        imgXz = view.findViewById(R.id.img_xz);
        orderList = view.findViewById(R.id.order_list);
        errorLayout = view.findViewById(R.id.error_layout);
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        titleTv.setText("使用优惠券");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        imgXz.setOnClickListener(this);
        // errorLayout switches orderList between its list, empty and error states; the layout's
        // button retries the query.
        errorLayout.bindView(orderList);
        errorLayout.setEmptyTextView("暂无可用优惠券");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryCouponList();
            }
        });
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 30,
                ContextCompat.getColor(this, R.color.color_f2f2f2)));
    }

    @Override
    public void doBusiness(Context mContext) {
        queryCouponList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                startActivity(CouponDescAct.class);
                break;
            case R.id.img_xz:
                // 不使用优惠券
                couponId = "";
                amount = "";
                // Both fields are blank before returning, so the order receives empty couponId and
                // Amount values.
                backWithChoice();
                break;
            case R.id.back_iv:
                backWithChoice();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        backWithChoice();
    }

    private void backWithChoice() {
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("Amount", amount);
        // The result is RESULT_OK on every path, so callers see "no coupon" only as empty values.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Created on the main thread, so handleMessage runs there. hideLoading comes first so the
     * spinner closes on every outcome.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                case SUCCESS:
                    CouponListBean bean = (CouponListBean) msg.obj;
                    // A resultcode other than "0" shows the server's text and the empty state.
                    if (!"0".equals(bean.resultcode)) {
                        toast(bean.resultdesc);
                        errorLayout.showEmpty();
                        return;
                    }
                    // An empty list marks the no-coupon icon as selected.
                    if (bean.result.list == null || bean.result.list.isEmpty()) {
                        errorLayout.showEmpty();
                        imgXz.setImageResource(R.drawable.ic_address_yes);
                        return;
                    }
                    errorLayout.showSuccess();
                    String marked = "";
                    // Finds the earlier choice by userGetId, sets its state to 1 and restores its
                    // amount. The adapter then receives that coupon's couponId, not its userGetId.
                    // Example: selectedCouponId "u7" matching a coupon with couponId "c3" and
                    // amount "10" sets amount to "10" and passes "c3". With no match, amount stays
                    // "" and nothing is marked.
                    for (CouponListBean.Result.Info info : bean.result.list) {
                        if (info.userGetId.equals(couponId)) {
                            info.state = 1;
                            amount = info.amount;
                            marked = info.couponId;
                            break;
                        }
                    }
                    adapter = new UseCouponListAdapter(mContext, bean.result.list, marked);
                    adapter.setCouponListItemClick(new UseCouponListAdapter.CouponListItemClick() {
                        @Override
                        public void CouponClick(CouponListBean.Result.Info info) {
                            // Tapping a coupon returns it immediately.
                            couponId = info.userGetId;
                            amount = info.amount;
                            backWithChoice();
                        }

                        @Override
                        public void GouXuanClick() {
                            // Unchecking clears the choice and keeps the screen open. couponId
                            // becomes null here, not "" as elsewhere.
                            couponId = null;
                            amount = "";
                            imgXz.setImageResource(R.drawable.ic_address_yes);
                        }
                    });
                    orderList.setAdapter(adapter);
                    // The no-coupon icon shows as unselected while the adapter reports a
                    // selection.
                    imgXz.setImageResource(adapter.Isselected() ? R.drawable.ic_address_no : R.drawable.ic_address_yes);
                    break;
            }
        }
    };

    /** 查询可用优惠券 */
    private void queryCouponList() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("type", COUPON_TYPE);
        map.put("shopId", shopId);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "runOrder", "appQueryAvailableCouponList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply that is not 2xx is closed here, since its body is never read, and is
                // handled like a network failure.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                    return;
                }
                CouponListBean bean = new CouponListBean();
                // JsonHelper fills bean's fields from the body text; OkHttp's string() also closes
                // the body.
                JsonHelper.JSON(bean, response.body().string());
                mHandler.obtainMessage(SUCCESS, bean).sendToTarget();
            }
        });
    }
}
