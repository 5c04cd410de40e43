/*
 * Shows the coupons that can be used for an order and returns the user's choice to the screen that
 * opened it. initParms copies the price, type, phone, goods id and current selection from the
 * launch bundle, and initView then starts the query with those values. The network callback packs
 * its outcome into a Message for mHandler, which updates the list, the empty or error states and
 * the "no coupon" indicator. Each way out (picking a coupon, choosing no coupon, the back icon or
 * system back) calls setResult with CHOOSE_COUPON_RESULT and the current coupon fields, then
 * finishes.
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
import android.text.TextUtils;
import android.util.Log;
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

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UseMyCouponAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView back_Iv;
    @BindView(R.id.back_tv)
    TextView back_Tv;
    @BindView(R.id.title_tv)
    TextView title_Tv;
    @BindView(R.id.right_iv)
    ImageView right_Iv;
    /**
     * Image toggles between ic_address_yes, shown when no coupon is chosen, and ic_address_no,
     * shown when a list item is chosen; clicking it picks "no coupon".
     */
    @BindView(R.id.img_xz)
    ImageView img_Xz;  // 不使用优惠券 √
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * What codes mHandler switches on; handleMessage only compares them for equality, so the two
     * values must differ.
     */
    private final int SUCCESS = 0x10;
    private static final int FAIL = 2;
    /**
     * Result code passed to every setResult call in this class, so the caller can recognise a
     * coupon answer.
     */
    public static final int CHOOSE_COUPON_RESULT = 3;
    private String price = "", type = "";
    /**
     * Current selection; an empty string means no coupon. It is compared with each listed coupon
     * to pre-mark the selected row.
     */
    private String couponId = "";//优惠券Id
    private String Amount = ""; //优惠券金额
    private String userGetId = ""; //用户领取到id
    private String ThresholdAmount = "";//优惠券使用条件（金额）
    private String goodsId = "";
    private String userPhone;

    /**
     * Stays null until the first successful response with a non-empty list, which is why the "no
     * coupon" click checks it first.
     */
    private UseCouponListAdapter adapter = null;

    @Override
    public int getLayout() {

        return R.layout.act_use_my_coupon;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParms(Bundle parms) {

        // Bundle.getString gives null for a missing key, which replaces the "" default; price and
        // type are then put into the request map as null.
        price = parms.getString("price");
        type = parms.getString("type");
        couponId = parms.getString("selectedCouponId");
        userGetId = parms.getString("userGetId");
        Amount = parms.getString("Amount");
        ThresholdAmount = parms.getString("thresholdAmount");
        userPhone = parms.getString("userPhone");
        goodsId = parms.getString("goodsId");

    }

    @Override
    public void initView(View view) {
        back_Iv.setOnClickListener(this);
        back_Tv.setVisibility(View.GONE);
        title_Tv.setText("使用优惠券");
        right_Iv.setVisibility(View.VISIBLE);
        right_Iv.setImageResource(R.drawable.sm);
        right_Iv.setOnClickListener(this);
        img_Xz.setOnClickListener(this);

        // The error layout is tied to the list so it can switch between list, empty text and error
        // views; the empty text is set before any result arrives.
        errorLayout.bindView(orderList);
        errorLayout.setEmptyTextView("暂无可用优惠券");
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 30,
                ContextCompat.getColor(mContext, R.color.color_f2f2f2)));

        // The retry button repeats the same query with the price read in initParms.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appQueryAvailableCouponList(price);
            }
        });
        appQueryAvailableCouponList(price);
    }

    /**
     * 查询可用优惠券
     *
     * @param price
     */
    public void appQueryAvailableCouponList(String price) {
        // The loading indicator is hidden on a successful HTTP response, or by the FAIL branch of
        // mHandler.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("type", type);
        // userPhone and goodsId are sent only when non-empty, while price and type are always
        // sent.
        if (!TextUtils.isEmpty(userPhone)) {
            map.put("userPhone", userPhone);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodsId", goodsId);
        }

        // The callback does not touch views; it hands its outcome to mHandler, which runs on the
        // looper of the thread that created the activity.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "runOrder", "appQueryAvailableCouponList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers HTTP 2xx only. JsonHelper.JSON fills the bean that is passed
                // in, and the filled bean travels as msg.obj.
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonData = response.body().string();
                    Log.i("test2", jsonData);
                    CouponListBean bean = new CouponListBean();
                    JsonHelper.JSON(bean, jsonData);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                } else {
                    // A non-2xx response is closed to release its body before FAIL is reported.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }

            }
        });
    }

    /**
     * 点击事件：返回、不使用优惠券、优惠券说明
     *
     * @param view
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.right_iv:
                startActivity(CouponDescAct.class);
                break;
            case R.id.img_xz:
                //不使用优惠券
                img_Xz.setImageResource(R.drawable.ic_address_yes);
                if (adapter != null) {
                    adapter.setNoSelect();
                }
                // All four selection fields are cleared, so the caller receives empty strings;
                // thresholdAmount is not put in this bundle.
                couponId = "";
                Amount = "";
                userGetId = "";
                ThresholdAmount = "";

                Bundle bundle = new Bundle();
                bundle.putString("couponId", couponId);
                bundle.putString("Amount", Amount);
                bundle.putString("userGetId", userGetId);
                Intent intent = new Intent(this, WMainAct.class);
                intent.putExtras(bundle);
                setResult(CHOOSE_COUPON_RESULT, intent);
                finish();
                break;
            // The back icon returns the selection unchanged: the launch values, or the last choice
            // made here.
            case R.id.back_iv:
                Bundle bundle1 = new Bundle();
                bundle1.putString("couponId", couponId);
                bundle1.putString("Amount", Amount);
                bundle1.putString("userGetId", userGetId);
                Intent intent1 = new Intent(this, WMainAct.class);
                intent1.putExtras(bundle1);
                setResult(CHOOSE_COUPON_RESULT, intent1);
                finish();
                break;
        }

    }

    /**
     * Handler created with no looper argument during construction, so messages are handled on the
     * main thread where views may be changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAIL:
                    hideLoading();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                case SUCCESS:

                    CouponListBean bean = (CouponListBean) msg.obj;
                    // Only resultcode "0" counts as success. Any other code shows resultdesc and
                    // the empty state.
                    if ("0".equals(bean.resultcode)) {
                        if (bean.result.list != null && bean.result.list.size() > 0) {
                            img_Xz.setImageResource(R.drawable.ic_address_no);
                            errorLayout.showSuccess();
                            // Marks the first coupon whose id equals couponId with state 1, at
                            // most one row. For example, if couponId is "A" and the ids are "B"
                            // and "A", only the second row is marked.
                            for (CouponListBean.Result.Info info : bean.result.list) {
                                if (info.getCouponId().equals(couponId)) {
                                    info.state = 1;
                                    break;
                                }
                            }
                            // A new adapter replaces any earlier one on each successful reload,
                            // and it receives the same couponId.
                            adapter = new UseCouponListAdapter(mContext, bean.result.list, couponId);
                            adapter.setCouponListItemClick(new UseCouponListAdapter.CouponListItemClick() {
                                @Override
                                public void CouponClick(CouponListBean.Result.Info bean) {
                                    //使用指定优惠券
                                    couponId = bean.couponId;
                                    Amount = bean.amount;
                                    userGetId = bean.userGetId;
                                    ThresholdAmount = bean.thresholdAmount;

                                    Bundle bundle = new Bundle();
                                    bundle.putString("couponId", couponId);
                                    bundle.putString("Amount", Amount);
                                    bundle.putString("userGetId", userGetId);
                                    bundle.putString("thresholdAmount", ThresholdAmount);
                                    Intent intent = new Intent(UseMyCouponAct.this, WMainAct.class);
                                    intent.putExtras(bundle);
                                    setResult(CHOOSE_COUPON_RESULT, intent);
                                    finish();

                                }

                                @Override
                                public void GouXuanClick() {
                                    //取消勾选
                                    img_Xz.setImageResource(R.drawable.ic_address_no);
                                }
                            });
                            orderList.setAdapter(adapter);
                            // Syncs the "no coupon" indicator with the adapter. If a row is
                            // reported selected, the indicator shows unchecked; otherwise "no
                            // coupon" shows as checked.
                            if (adapter.Isselected()) {
                                // 有选中的
                                img_Xz.setImageResource(R.drawable.ic_address_no);

                            } else {
                                // 无选中的
                                img_Xz.setImageResource(R.drawable.ic_address_yes);

                            }

                        } else {
                            // An empty list leaves nothing to pick, so "no coupon" is shown as
                            // checked.
                            errorLayout.showEmpty();
                            img_Xz.setImageResource(R.drawable.ic_address_yes);
                        }
                    } else {
                        toast(bean.resultdesc);
                        errorLayout.showEmpty();
                    }


                    break;
            }
        }
    };

    @Override
    public void onBackPressedSupport() {
        // System back returns the current selection with all four keys, like a coupon tap but
        // without changing it.
        Bundle bundle1 = new Bundle();
        bundle1.putString("couponId", couponId);
        bundle1.putString("Amount", Amount);
        bundle1.putString("userGetId", userGetId);
        bundle1.putString("thresholdAmount", ThresholdAmount);
        Intent intent1 = new Intent(this, WMainAct.class);
        intent1.putExtras(bundle1);
        setResult(CHOOSE_COUPON_RESULT, intent1);
        finish();
    }
}
