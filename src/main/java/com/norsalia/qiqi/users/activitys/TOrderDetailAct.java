/*
 * Shows the detail screen for one group-buy meal order. It fetches the order for the orderId
 * passed in and fills the goods, shop, price and ticket views. From there the user can pay,
 * navigate, call, view refund details or start a refund. Every network call runs in an OkHttp
 * callback off the main thread, parses the body with fastjson and posts a Message to mHandler,
 * which updates views on the main thread according to paired SUCCESS/FAIL codes. The loaded order
 * is kept in baseMealBean, which the click handlers and the refund flow read later; the detail is
 * fetched in doBusiness, by the error layout's retry button and again in onRestart.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.tuangou.CouponListAct;
import com.norsalia.qiqi.users.activitys.tuangou.TuanGouRefundAct;
import com.norsalia.qiqi.users.adapters.BuyNotesAdapter;
import com.norsalia.qiqi.users.adapters.GoodsTuwenAdapter;
import com.norsalia.qiqi.users.adapters.MealDetailAdapter;
import com.norsalia.qiqi.users.adapters.MealTicketAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupApplyResult;
import com.norsalia.qiqi.users.beans.GroupRefundDetailResult;
import com.norsalia.qiqi.users.beans.MealOrderDetailResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.RefundDetailDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TOrderDetailAct extends BaseActivity {
    /**
     * Message.what codes for mHandler, one success/fail pair per request: 0/1 for the order
     * detail, 2/3 for the refund detail and 4/5 for the refund application check. SUCCESS messages
     * carry the parsed result in obj. FAIL messages are sent empty on a network error, a non-2xx
     * response or an empty body.
     */
    private static final int GET_ORDER_DETAIL_SUCCESS = 0;
    private static final int GET_ORDER_DETAIL_FAIL = 1;
    private static final int GET_GROUP_REFUND_SUCCESS = 2;
    private static final int GET_GROUP_REFUND_FAIL = 3;
    private static final int GET_GROUP_APPLY_SUCCESS = 4;
    private static final int GET_GROUP_APPLY_FAIL = 5;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.type_head_ll)
    LinearLayout typeHeadLl;
    @BindView(R.id.goods_icon_iv)
    RoundedImageView goodsIconIv;
    @BindView(R.id.goodsname_tv)
    TextView goodsnameTv;
    @BindView(R.id.goodsdesc_tv)
    TextView goodsdescTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.main_sv)
    NestedScrollView mainSv;
    @BindView(R.id.goods_old_price_tv)
    TextView goodsOldPriceTv;
    @BindView(R.id.goodsinfo_ll)
    LinearLayout goodsinfoLl;
    @BindView(R.id.goods_detail_rv)
    RecyclerView goodsDetailRv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.shopaddress_tv)
    TextView shopaddressTv;
    @BindView(R.id.shopinfo_ll)
    LinearLayout shopinfoLl;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.buy_num_tv)
    TextView buyNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.see_twxq_ll)
    LinearLayout seeTwxqLl;
    @BindView(R.id.goods_tuwen_rv)
    RecyclerView goodsTuwenRv;
    @BindView(R.id.twxq_ll)
    LinearLayout twxqLl;
    @BindView(R.id.tuwen_info_ll)
    LinearLayout tuwenInfoLl;
    @BindView(R.id.buynotes_rv)
    RecyclerView buynoteRv;
    @BindView(R.id.buynote_ll)
    LinearLayout buynoteLl;
    @BindView(R.id.tw_fg)
    View twFg;
    @BindView(R.id.order_detail_info_ll)
    LinearLayout orderDetailInfoLl;
    @BindView(R.id.to_pay_btn)
    TextView toPayBtn;
    @BindView(R.id.ticket_rv)
    RecyclerView ticketRv;
    @BindView(R.id.coupon_prive_tv)
    TextView couponPriveTv;
    @BindView(R.id.zj_tv)
    TextView zjTv;
    @BindView(R.id.zj_ll)
    LinearLayout zjLl;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.goods_detail_ll)
    LinearLayout goodsDetailLl;
    /**
     * Order id from the launching Bundle. It is never null after initParms, because a missing
     * extra becomes "", and that empty id is still posted to the server.
     */
    private String mOrderId;
    /**
     * Last order whose result code was "0" and whose result was non-null. It is set only in
     * mHandler, just before setMealOrderDetail, and is read later by widgetClick and the
     * refund-application success branch.
     */
    private MealOrderDetailResult.MealBean baseMealBean;
    /**
     * Created on the first successful refund-detail reply and reused for later ones, so its
     * listener and content are replaced each time instead of a new dialog being built.
     */
    private RefundDetailDialog refundDetailDialog;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity, the main thread. OkHttp callbacks run on worker threads and hand their
     * results here, so only this code touches views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including the order-detail ones, whose loading state came
            // from errorLayout.showLoading rather than showLoading.
            hideLoading();
            switch (msg.what) {
                case GET_ORDER_DETAIL_SUCCESS:
                    MealOrderDetailResult mealOrderDetailResult = (MealOrderDetailResult) msg.obj;
                    // Success needs both a "0" result code and a non-null result. A "0" code with
                    // no result still shows the error layout, so its retry button stays available.
                    if ("0".equals(mealOrderDetailResult.getResultcode())) {
                        baseMealBean = mealOrderDetailResult.getResult();
                        if (baseMealBean != null) {
                            errorLayout.showSuccess();
                            setMealOrderDetail(baseMealBean);
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                case GET_ORDER_DETAIL_FAIL:
                    errorLayout.showError();
                    break;
                case GET_GROUP_REFUND_SUCCESS:
                    GroupRefundDetailResult groupRefundDetailResult = (GroupRefundDetailResult) msg.obj;
                    if ("0".equals(groupRefundDetailResult.getResultcode())) {
                        GroupRefundDetailResult.GroupRefundDetailBean groupRefundDetailBean = groupRefundDetailResult.getResult();
                        // The reply can arrive after the activity is gone, and showing a dialog on
                        // a destroyed activity would fail, so the dialog is skipped in that case.
                        if (!isDestroyed()) {
                            if (refundDetailDialog == null) {
                                refundDetailDialog = new RefundDetailDialog(TOrderDetailAct.this, R.style.ActionSheetDialogStyle);
                            }
                            // This dialog's phone button dials the fixed service number from
                            // ContactUtils, not the order's own service number that the call_phone
                            // click uses.
                            refundDetailDialog.setCallPhoneListener(new RefundDetailDialog.CallPhoneListener() {
                                @Override
                                public void callPhone() {
                                    Tools.callPhone(TOrderDetailAct.this, ContactUtils.SERVICE_TEL);
                                }
                            });
                            refundDetailDialog.setGroupRefundDetail(groupRefundDetailBean);
                            refundDetailDialog.show();
                        }
                    } else {
                        // Any code other than "0" shows the server's description text as a toast.
                        toast(groupRefundDetailResult.getResultdesc());
                    }
                    break;
                case GET_GROUP_REFUND_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_GROUP_APPLY_SUCCESS:
                    GroupApplyResult groupApplyResult = (GroupApplyResult) msg.obj;
                    // Three outcomes: "0" opens the refund screen, "1001" shows a notice dialog,
                    // and any other code toasts the server's description.
                    if (groupApplyResult.getResultcode().equals("0")) {
                        // queryGroupApply filled this Bundle with the ticket id it asked about, so
                        // it arrives here already holding ticketId. The shop and goods names come
                        // from the loaded order and the refund amount from this reply.
                        Bundle bundle = msg.getData();
                        bundle.putString("ticketId", bundle.getString("ticketId"));
                        bundle.putString("shopName", baseMealBean.getShopName());
                        bundle.putString("goodsName", baseMealBean.getGoodsName());
                        bundle.putString("totalPrice", groupApplyResult.getResult().getRefundAmount());
                        startActivity(TuanGouRefundAct.class, bundle);
                    } else if (groupApplyResult.getResultcode().equals("1001")){
                        // Both dialog buttons do nothing, so the notice only informs the user and
                        // the ticket list stays as it was.
                        showNoticeDialog("由于每张券的金额小于0.01元，目前不能退款，建议去使用", R.string.got_it, R.color.color_34AEFF, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void cancelBtn() {

                            }

                            @Override
                            public void sureBtn() {

                            }
                        });
                    }else{
                        toast(groupApplyResult.getResultdesc());
                    }
                    break;
                case GET_GROUP_APPLY_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * The detail is fetched again whenever the activity returns from the stopped state. Changes
     * made on screens opened from here, such as paying or refunding, then appear when the user
     * comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getMealOrderDetail();
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing key yields "", so the request map built from this field never holds a null
        // order id.
        mOrderId = parms.getString("orderId") != null ? parms.getString("orderId") : "";
    }

    @Override
    public int getLayout() {
        return R.layout.act_t_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout. The click handlers and mHandler work
        // through these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // With the activity registered as the listener, these taps reach widgetClick, which
        // switches on the view id.
        typeHeadLl.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        toPayBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        seeTwxqLl.setOnClickListener(this);
        titleTv.setText(R.string.order_detail_str);
        // The error layout's retry button runs the full detail request again.
        errorLayout.bindView(mainSv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMealOrderDetail();
            }
        });
        goodsDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on each RecyclerView inside mainSv, so the
        // NestedScrollView does the scrolling and the lists move with the page.
        goodsDetailRv.setNestedScrollingEnabled(false);
        ticketRv.setLayoutManager(new LinearLayoutManager(this));
        // The ticket list and the picture list get an ItemDecoration built from color_f2f2f2 and
        // 10 dp converted to pixels by Tools.dip2px. The detail and buy-note lists get none.
        ticketRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat
                .getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10f)));
        ticketRv.setNestedScrollingEnabled(false);
        goodsTuwenRv.setLayoutManager(new LinearLayoutManager(this));
        goodsTuwenRv.setNestedScrollingEnabled(false);
        goodsTuwenRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10f)));
        buynoteRv.setLayoutManager(new LinearLayoutManager(this));
        buynoteRv.setNestedScrollingEnabled(false);
        shopaddressTv.setOnClickListener(this);
        shopnameTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // First fetch of the order. Later fetches come from the retry button and from onRestart.
        getMealOrderDetail();
    }

    @Override
    public void widgetClick(View v) {
        // A fresh Bundle is made for each click, and each branch fills only the keys its target
        // screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.call_phone:
                // This branch and the goods, shop-name and address branches read baseMealBean, the
                // order from the last successful load.
                if (!TextUtils.isEmpty(baseMealBean.getServiceTel())) {
                    Tools.callPhone(TOrderDetailAct.this, baseMealBean.getServiceTel());
                } else {
                    toast(R.string.call_phone_error);
                }
                break;
            case R.id.to_pay_btn:
                // Pay opens TCommitOrderAct with the same order id. toPayBtn is visible only in
                // the unpaid layout and is set unclickable when canPay is not "1".
                if (baseMealBean != null) {
                    bundle.putString("orderId", mOrderId);
                    startActivity(TCommitOrderAct.class, bundle);
                }
                break;
            case R.id.type_head_ll:
                bundle.putString("tgId", baseMealBean.getGoodsId());
                // The value "1" goes as-is to TGoodDetailAct, along with the goods id, goods name
                // and shop id.
                bundle.putString("type", "1");
                bundle.putString("name", baseMealBean.getGoodsName());
                bundle.putString("shopId", baseMealBean.getShopId());
                startActivity(TGoodDetailAct.class, bundle);
                break;
            case R.id.shopname_tv:
                bundle.putString("shopId", baseMealBean.getShopId());
                bundle.putString("shopName", baseMealBean.getShopName());
                startActivity(TShopDetailAct.class, bundle);
                break;
            case R.id.shopaddress_tv:
                // Navigation needs a current location in ContactUtils.baseLocation and a non-empty
                // shop longitude; otherwise the tap does nothing.
                if (ContactUtils.baseLocation != null && !TextUtils.isEmpty(baseMealBean.getShopLongitude())) {
                    String begLongitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String begLatitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    if (!TextUtils.isEmpty(begLongitude) && !TextUtils.isEmpty(begLatitude)) {
                        // Both points are formatted as "longitude,latitude". A location at
                        // longitude 116.4 and latitude 39.9 gives "116.4,39.9", and the shop end
                        // point is built the same way from its stored strings.
                        String start = String.format("%s,%s", begLongitude, begLatitude);
                        String end = String.format("%s,%s", baseMealBean.getShopLongitude(), baseMealBean.getShopLatitude());
                        Tools.wapNavigation(ContextUtil.getContext(), start, "我的位置", end, baseMealBean.getShopName());
                    }
                }
                break;
            case R.id.see_twxq_ll:
                // Expanding hides the divider and the "see details" row and shows the pictures and
                // the buy notes. Nothing in this class collapses them again.
                twFg.setVisibility(View.GONE);
                tuwenInfoLl.setVisibility(View.VISIBLE);
                seeTwxqLl.setVisibility(View.GONE);
                buynoteLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getMealOrderDetail() {
        // Loading is shown on the error layout, and mHandler later switches it to success or
        // error.
        errorLayout.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderId);
        // Sends type "2" with the order id for the groupOrderDetail command of the grouporder
        // module.
        map.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "grouporder", "groupOrderDetail", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body and closes it, so only the
                    // unsuccessful branch closes the response explicitly.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        // If the activity is already destroyed, no message is sent and no view
                        // update is attempted. An empty body is treated like a network failure.
                        if (!isDestroyed()) {
                            MealOrderDetailResult mealOrderDetailResult = JSON.parseObject(result, MealOrderDetailResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_ORDER_DETAIL_SUCCESS;
                            msg.obj = mealOrderDetailResult;
                            msg.sendToTarget();
                        }
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                }
            }
        });
    }

    private void getRefundDetail(String ticketId) {
        // Uses the base loading indicator rather than the error layout, so the page content stays
        // visible; mHandler hides it when either reply code arrives.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("ticketId", ticketId);
        Log.i("test2",ticketId);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "grouporder", "queryRefundDetail", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same response handling as getMealOrderDetail: unsuccessful or empty replies
                // become GET_GROUP_REFUND_FAIL, and a destroyed activity gets no message.
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    if (!TextUtils.isEmpty(s)) {
                        if (!isDestroyed()) {
                            Message message = mHandler.obtainMessage();
                            message.what = GET_GROUP_REFUND_SUCCESS;
                            message.obj = JSON.parseObject(s, GroupRefundDetailResult.class);
                            message.sendToTarget();
                        }
                    } else {
                        mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
                }
            }
        });
    }

    /**
     * Asks the server whether the given ticket can be refunded. The ticket id goes both into the
     * request and into the Message data, so the success branch can pass it on to TuanGouRefundAct.
     */
    private void queryGroupApply(final String refundCode) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("ticketId", refundCode);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "grouporder", "queryGroupApply", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_APPLY_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    if (!TextUtils.isEmpty(s)) {
                        if (!isDestroyed()) {
                            Message message = mHandler.obtainMessage();
                            message.what = GET_GROUP_APPLY_SUCCESS;
                            // The Bundle travels with the message through setData, separately from
                            // the parsed result in obj.
                            Bundle bundle = new Bundle();
                            bundle.putString("ticketId", refundCode);
                            message.setData(bundle);
                            message.obj = JSON.parseObject(s, GroupApplyResult.class);
                            message.sendToTarget();
                        }
                    } else {
                        mHandler.sendEmptyMessage(GET_GROUP_APPLY_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_GROUP_APPLY_FAIL);
                }
            }
        });
    }

    /**
     * Fills every section from one order. Each text falls back to "" or "0" when its field is null
     * or empty, so a sparse reply still renders.
     */
    private void setMealOrderDetail(MealOrderDetailResult.MealBean mealBean) {
        Tools.loadRoundImg(this, mealBean.getGoodsPic(), goodsIconIv);
        goodsnameTv.setText(!TextUtils.isEmpty(mealBean.getGoodsName()) ? mealBean.getGoodsName() : "");
        goodsdescTv.setText(!TextUtils.isEmpty(mealBean.getSpecialDesc()) ? mealBean.getSpecialDesc() : "");
        goodsPriceTv.setText(!TextUtils.isEmpty(mealBean.getGoodsPrice()) ? mealBean.getGoodsPrice() : "0");
        // Prices are prefixed with rmb_str, so an empty original price shows as that prefix
        // followed by "0". The original price is drawn struck through.
        goodsOldPriceTv.setText(getString(R.string.rmb_str) + (!TextUtils.isEmpty(mealBean.getGoodsOriginalPrice()) ? mealBean.getGoodsOriginalPrice() : "0"));
        goodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shopnameTv.setText(!TextUtils.isEmpty(mealBean.getShopName()) ? mealBean.getShopName() : "");
        shopnameTv.setOnClickListener(this);
        shopaddressTv.setText(!TextUtils.isEmpty(mealBean.getShopAddress()) ? mealBean.getShopAddress() : "");
        shopaddressTv.setOnClickListener(this);
        orderCodeTv.setText(!TextUtils.isEmpty(mealBean.getOrderCode()) ? mealBean.getOrderCode() : "");
        orderTimeTv.setText(!TextUtils.isEmpty(mealBean.getAddTime()) ? mealBean.getAddTime() : "");
        buyNumTv.setText(!TextUtils.isEmpty(mealBean.getQuantity()) ? mealBean.getQuantity() : "");
        // Three totals: the amount before coupon, the coupon as a negative, and the final amount.
        // For couponAmount "5" the middle line reads "-", then rmb_str, then "5".
        totalPriceTv.setText(getString(R.string.rmb_str) + (!TextUtils.isEmpty(mealBean.getTotalAmountWithoutCoupon()) ? mealBean.getTotalAmountWithoutCoupon() : "0"));
        couponPriveTv.setText("-" + getString(R.string.rmb_str) + (!TextUtils.isEmpty(mealBean.getCouponAmount()) ? mealBean.getCouponAmount() : "0"));
        zjTv.setText(getString(R.string.rmb_str) + (!TextUtils.isEmpty(mealBean.getTotalAmount()) ? mealBean.getTotalAmount() : "0"));
        toPayBtn.setOnClickListener(this);
        // isPay "0" selects the unpaid layout, which shows the pay button and hides the ticket
        // list. Any other value, including null, shows the tickets instead.
        if ("0".equals(mealBean.getIsPay())) {
            toPayBtn.setVisibility(View.VISIBLE);
            ticketRv.setVisibility(View.GONE);
            // When canPay is not "1", the button stays visible but cannot be clicked and uses the
            // no-click background.
            if ("1".equals(mealBean.getCanPay())) {
                toPayBtn.setClickable(true);
                toPayBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_focus_bg));
            } else {
                toPayBtn.setClickable(false);
                toPayBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_noclick_bg));
            }
        } else {
            toPayBtn.setVisibility(View.GONE);
            ticketRv.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, so a reload after onRestart shows the tickets
            // from the fresh reply.
            MealTicketAdapter mealTicketAdapter = new MealTicketAdapter(this, mealBean.getTickets());
            mealTicketAdapter.setItemClickListener(new MealTicketAdapter.ItemClickListener() {
                @Override
                public void checkCodeClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mealBean.getOrderId());
                    startActivity(CouponListAct.class, bundle);
                }

                @Override
                public void checkRefundDetailClick(String ticketId) {
                    getRefundDetail(ticketId);
                }

                @Override
                public void doRefundClick(String ticketId) {
                    queryGroupApply(ticketId);
                }
            });
            ticketRv.setAdapter(mealTicketAdapter);
        }
        // The meal contents list is rebuilt from getMealDescs on each load.
        MealDetailAdapter mealDetailAdapter = new MealDetailAdapter(this, mealBean.getMealDescs());
        goodsDetailRv.setAdapter(mealDetailAdapter);
        String[] goodspic = null;
        // The comma-separated list fills the picture section: "a.jpg,b.jpg" gives two items,
        // and a single entry with no comma gives one.
        if (!TextUtils.isEmpty(mealBean.getGoodsPics())) {
            // String.split drops trailing empty strings, so "a.jpg," gives one item, while
            // ",a.jpg" gives two, the first one empty.
            goodspic = mealBean.getGoodsPics().split(",");
        }
        // When goodsPics is empty no adapter is set, so after a reload the picture list keeps the
        // adapter from an earlier load, if there was one.
        if (goodspic != null && goodspic.length > 0) {
            GoodsTuwenAdapter goodsTuwenAdapter = new GoodsTuwenAdapter(this, goodspic);
            goodsTuwenRv.setAdapter(goodsTuwenAdapter);
        }
        // Buy notes always get a new adapter from the order's list. The section becomes visible
        // through the see_twxq_ll click.
        BuyNotesAdapter buyNotesAdapter = new BuyNotesAdapter(this, mealBean.getBuyNotes());
        buynoteRv.setAdapter(buyNotesAdapter);
    }
}
