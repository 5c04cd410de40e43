/*
 * Shows the detail of one group-buy coupon order. It reads an order id from the launch bundle,
 * posts a request for that order, and fills the goods, shop, order and coupon views from the
 * parsed result. The OkHttp callbacks run off the UI thread and only post Messages to mHandler,
 * which does every view update and sets the shared baseMealBean. An unpaid order shows a pay
 * button; a paid order shows a ticket list whose items open the refund screen, the coupon code
 * list, or a refund-detail dialog fetched by a second request. The order is fetched again from the
 * error layout's retry button and on every onRestart.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.tuangou.CouponListAct;
import com.norsalia.qiqi.users.activitys.tuangou.TuanGouRefundAct;
import com.norsalia.qiqi.users.adapters.BuyNotesAdapter;
import com.norsalia.qiqi.users.adapters.GoodsTuwenAdapter;
import com.norsalia.qiqi.users.adapters.MealTicketAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupRefundDetailResult;
import com.norsalia.qiqi.users.beans.MealOrderDetailResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.RefundDetailDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 功能：团购券订单详情
 */

public class CouponOrderDetailAct extends BaseActivity {

    /**
     * Message codes that the network callbacks send to mHandler; the two order codes drive the
     * error layout, and the two refund codes also hide the loading indicator.
     */
    private static final int GET_ORDER_DETAIL_SUCCESS = 0x00;
    private static final int GET_ORDER_DETAIL_FAIL = 0x01;
    private static final int GET_GROUP_REFUND_SUCCESS = 0x02;
    private static final int GET_GROUP_REFUND_FAIL = 0x03;

    ImageView backIv;
    TextView titleTv;
    LinearLayout typeHeadLl;
    TextView toPayBtn;
    TextView shopnameTv;
    TextView shopaddressTv;
    LinearLayout shopinfoLl;
    LinearLayout goodsDetailLl;
    LinearLayout twxqLl;
    LinearLayout seeTwxqLl;
    LinearLayout goodsinfoLl;
    TextView orderCodeTv;
    TextView orderTimeTv;
    TextView buyNumTv;
    TextView totalPriceTv;
    LinearLayout orderDetailInfoLl;
    LinearLayout orderInfoLl;
    NestedScrollView mainSv;
    DefineErrorLayout errorLayout;
    TextView goodsnameTv;
    TextView goodsdescTv;
    TextView goodsPriceTv;
    RecyclerView ticketRv;
    RoundedImageView goodsIconIv;
    RecyclerView goodsTuwenRv;
    LinearLayout tuwenInfoLl;
    View twFg;
    TextView couponNameTv;
    TextView couponOldpriceTv;
    TextView couponDescTv;
    RecyclerView buynoteRv;
    LinearLayout buynoteLl;
    ImageView callPhone;

    /**
     * Order id from the launch bundle, an empty string rather than null when the key is missing;
     * it is sent with every detail request and passed on to the payment screen.
     */
    private String mOrderId;
    /**
     * Last order accepted by mHandler, set only when resultcode is "0"; it is null before the
     * first such result or when that result carries no body, and the click handlers read it.
     */
    private MealOrderDetailResult.MealBean baseMealBean;

    /**
     * Created the first time refund detail arrives, then reused for later refund-detail results.
     */
    private RefundDetailDialog refundDetailDialog;
    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the main thread where the views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_DETAIL_SUCCESS:
                    MealOrderDetailResult result = (MealOrderDetailResult) msg.obj;
                    // A "0" result code with a non-null result is the only path to showing
                    // content; any other code or a null result shows the error state with its
                    // retry button.
                    if ("0".equals(result.getResultcode())) {
                        baseMealBean = result.getResult();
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
                    GroupRefundDetailResult refundDetailResult = (GroupRefundDetailResult) msg.obj;
                    if ("0".equals(refundDetailResult.getResultcode())) {
                        GroupRefundDetailResult.GroupRefundDetailBean groupRefundDetailBean = refundDetailResult.getResult();
                        // Showing the dialog needs a live activity; if it was destroyed while the
                        // request ran, the dialog is skipped but hideLoading below still runs.
                        if (!isDestroyed()) {
                            if (refundDetailDialog == null) {
                                refundDetailDialog = new RefundDetailDialog(CouponOrderDetailAct.this, R.style.ActionSheetDialogStyle);
                            }
                            // The listener is set on each show and dials the fixed service number
                            // from ContactUtils, not the shop's own number.
                            refundDetailDialog.setCallPhoneListener(new RefundDetailDialog.CallPhoneListener() {
                                @Override
                                public void callPhone() {
                                    Tools.callPhone(CouponOrderDetailAct.this, ContactUtils.SERVICE_TEL);
                                }
                            });
                            refundDetailDialog.setGroupRefundDetail(groupRefundDetailBean);
                            refundDetailDialog.show();
                        }
                    } else {
                        toast(refundDetailResult.getResultdesc());
                    }
                    // Pairs with showLoading in getRefundDetail and runs for both "0" and non-"0"
                    // result codes.
                    hideLoading();
                    break;
                case GET_GROUP_REFUND_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_coupon_order_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing key gives an empty id instead of null, so the detail request still runs, with
        // an empty orderId.
        mOrderId = parms.getString("orderId") != null ? parms.getString("orderId") : "";
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        // These clicks go through the activity's listener into widgetClick; toPayBtn gets its
        // listener only once data arrives in setMealOrderDetail.
        typeHeadLl.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        backIv.setOnClickListener(this);
        seeTwxqLl.setOnClickListener(this);

        titleTv.setText(R.string.order_detail_str);
        // errorLayout switches mainSv between the loading, content and error states; its retry
        // button fetches the order again.
        errorLayout.bindView(mainSv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMealOrderDetail();
            }
        });

        ticketRv.setLayoutManager(new LinearLayoutManager(this));
        ticketRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10.0F)));
        // Nested scrolling is off so the page's NestedScrollView, not the list, handles scrolling.
        ticketRv.setNestedScrollingEnabled(false);
        // goodsTuwenRv gets its layout manager only in setMealOrderDetail, and only when the order
        // has pictures.
        goodsTuwenRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10.0F)));
        buynoteRv.setLayoutManager(new LinearLayoutManager(this));
        buynoteRv.setNestedScrollingEnabled(false);

        shopaddressTv.setOnClickListener(this);
        shopnameTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // First load; later loads come from the retry button and from onRestart.
        getMealOrderDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.to_pay_btn:
                // Opens payment only after an order has loaded, and passes the order id, not the
                // bean.
                if (baseMealBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mOrderId);
                    startActivity(TCommitOrderAct.class, bundle);
                }
                break;
            case R.id.shopname_tv:
                Bundle wbundle = new Bundle();
                wbundle.putString("shopId", baseMealBean.getShopId());
                wbundle.putString("shopName", baseMealBean.getShopName());
                startActivity(TShopDetailAct.class, wbundle);
                break;
            case R.id.shopaddress_tv:
                // Navigation needs both the device location held in ContactUtils and a shop
                // longitude; if either is missing the tap does nothing. Each point becomes a
                // "lng,lat" string, so longitude 116.4 and latitude 39.9 give "116.4,39.9".
                if (ContactUtils.baseLocation != null && !TextUtils.isEmpty(baseMealBean.getShopLongitude())) {
                    String orgLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String orgLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    if(!TextUtils.isEmpty(orgLng) && !TextUtils.isEmpty(orgLat)){
                        String orgCoordinate = String.format("%s,%s",orgLng,orgLat);

                        String decLng = baseMealBean.getShopLongitude();
                        String decLat = baseMealBean.getShopLatitude();
                        String decCoordinate = String.format("%s,%s",decLng,decLat);
                        Tools.wapNavigation(ContextUtil.getContext(),orgCoordinate,"我的位置",decCoordinate,baseMealBean.getShopName());
                    }
                }
                break;
            // Opens the goods detail with the goods id as tgId, type "2", the goods name and the
            // shop id.
            case R.id.type_head_ll:
                Bundle bundle = new Bundle();
                bundle.putString("tgId", baseMealBean.getGoodsId());
                bundle.putString("type", "2");
                bundle.putString("name", baseMealBean.getGoodsName());
                bundle.putString("shopId", baseMealBean.getShopId());
                startActivity(TCashDetailAct.class, bundle);
                break;
            // Shows the picture-and-text section and the buying notes, and hides the expand row
            // and tw_fg; nothing here collapses them again.
            case R.id.see_twxq_ll:
                tuwenInfoLl.setVisibility(View.VISIBLE);
                twFg.setVisibility(View.GONE);
                seeTwxqLl.setVisibility(View.GONE);
                buynoteLl.setVisibility(View.VISIBLE);
                break;
            case R.id.call_phone:
                // Dials the shop's own number from the loaded order; an empty number shows an
                // error toast instead.
                if (!TextUtils.isEmpty(baseMealBean.getServiceTel())) {
                    Tools.callPhone(this, baseMealBean.getServiceTel());
                } else {
                    toast(R.string.call_phone_error);
                }
                break;
        }
    }

    /**
     * Fills every view from one parsed order and runs again on each reload, replacing the
     * adapters. Empty text fields become "", and empty prices become "0". Total and original price
     * are prefixed with rmb_str, so a total of "25.5" shows as rmb_str followed by "25.5".
     */
    private void setMealOrderDetail(final MealOrderDetailResult.MealBean mealBean) {
        Tools.loadRoundImg(CouponOrderDetailAct.this, mealBean.getGoodsPic(), goodsIconIv);//图标

        goodsnameTv.setText(!TextUtils.isEmpty(mealBean.getGoodsName()) ? mealBean.getGoodsName() : "");//商品名称
        goodsdescTv.setText(!TextUtils.isEmpty(mealBean.getSpecialDesc()) ? mealBean.getSpecialDesc() : "");//商品副标题
        goodsPriceTv.setText(!TextUtils.isEmpty(mealBean.getGoodsPrice()) ? mealBean.getGoodsPrice() : "0");//商品价格
        shopnameTv.setText(!TextUtils.isEmpty(mealBean.getShopName()) ? mealBean.getShopName() : "");//店铺名

        shopaddressTv.setText(!TextUtils.isEmpty(mealBean.getShopAddress()) ? mealBean.getShopAddress() : "");//店铺地址

        orderCodeTv.setText(!TextUtils.isEmpty(mealBean.getOrderCode()) ? mealBean.getOrderCode() : "");//订单号
        orderTimeTv.setText(!TextUtils.isEmpty(mealBean.getAddTime()) ? mealBean.getAddTime() : "");//下单时间

        buyNumTv.setText(!TextUtils.isEmpty(mealBean.getQuantity()) ? mealBean.getQuantity() : "");//数量

        totalPriceTv.setText(getString(R.string.rmb_str) + (!TextUtils.isEmpty(mealBean.getTotalAmount()) ? mealBean.getTotalAmount() : "0"));//总价

        couponNameTv.setText(mealBean.getGoodsName());//券名称
        couponOldpriceTv.setText(getString(R.string.rmb_str) + Tools.getNoEmptyStr(mealBean.getGoodsOriginalPrice(), "0"));//券原价
        // Newlines become <br> before the HTML conversion so line breaks survive it; "a\nb"
        // becomes "a<br>b".
        String goodsDesc = mealBean.getGoodsDesc() != null ? mealBean.getGoodsDesc() : "";
        String code = goodsDesc.replaceAll("\n", "<br>");
        couponDescTv.setText(Tools.getHtmlStr(code));//券描述

        toPayBtn.setOnClickListener(this);
        // An isPay of "0" means unpaid: the pay button shows and the ticket list hides. A canPay
        // of "1" makes the button clickable with the focus background; any other value disables it
        // with the no-click background. Any isPay other than "0" is treated as paid and lists the
        // tickets.
        if ("0".equals(mealBean.getIsPay())) {//未支付，展示支付按钮
            toPayBtn.setVisibility(View.VISIBLE);
            ticketRv.setVisibility(View.GONE);
            if("1".equals(mealBean.getCanPay())){
                toPayBtn.setClickable(true);
                toPayBtn.setBackground(ContextCompat.getDrawable(CouponOrderDetailAct.this, R.drawable.shape_btn_focus_bg));
            }else{
                toPayBtn.setClickable(false);
                toPayBtn.setBackground(ContextCompat.getDrawable(CouponOrderDetailAct.this, R.drawable.shape_btn_noclick_bg));
            }
        } else {//已经支付
            toPayBtn.setVisibility(View.GONE);
            ticketRv.setVisibility(View.VISIBLE);
            // Ticket actions: refund opens the refund screen with the ticket id, shop and goods
            // names, and the goods price as totalPrice; check code opens the coupon list for the
            // order; refund detail fetches the detail and shows the dialog.
            MealTicketAdapter ticketAdapter = new MealTicketAdapter(CouponOrderDetailAct.this, mealBean.getTickets());
            ticketAdapter.setItemClickListener(new MealTicketAdapter.ItemClickListener() {
                @Override
                public void doRefundClick(String ticketId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ticketId", ticketId);
                    bundle.putString("shopName", mealBean.getShopName());
                    bundle.putString("goodsName", mealBean.getGoodsName());
                    bundle.putString("totalPrice", mealBean.getGoodsPrice());
                    startActivity(TuanGouRefundAct.class, bundle);
                }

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
            });
            ticketRv.setAdapter(ticketAdapter);
        }

        // goodsPics is a comma-separated list, so "a.jpg,b.jpg" gives two pictures; when it is
        // empty, the picture list keeps whatever adapter it already had, or none.
        String[] goodsPics = null;
        if (!TextUtils.isEmpty(mealBean.getGoodsPics())) {
            goodsPics = mealBean.getGoodsPics().split(",");
        }

        if (goodsPics != null && goodsPics.length > 0) {

            GoodsTuwenAdapter goodsTuwenAdapter = new GoodsTuwenAdapter(CouponOrderDetailAct.this, goodsPics);
            goodsTuwenRv.setLayoutManager(new LinearLayoutManager(CouponOrderDetailAct.this));
            goodsTuwenRv.setNestedScrollingEnabled(false);
            goodsTuwenRv.setAdapter(goodsTuwenAdapter);
        }

        BuyNotesAdapter buyNotesAdapter = new BuyNotesAdapter(CouponOrderDetailAct.this, mealBean.getBuyNotes());//购买须知
        buynoteRv.setAdapter(buyNotesAdapter);
    }

    /**
     * Shows loading, then posts orderId and type "1" to grouporder/groupOrderDetail. The callback
     * runs on an OkHttp thread, so it only parses and sends messages; an IO failure, a
     * non-successful status or an empty body all become GET_ORDER_DETAIL_FAIL.
     */
    private void getMealOrderDetail() {
        errorLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "grouporder", "groupOrderDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        MealOrderDetailResult detailResult = JSON.parseObject(string, MealOrderDetailResult.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_ORDER_DETAIL_SUCCESS;
                        message.obj = detailResult;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                    }
                } else {
                    // The body is not read on this path, so the response is closed here; on the
                    // success path, string() consumes the body.
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                }
            }
        });
    }

    /**
     * Shows the activity's loading indicator and asks grouporder/queryRefundDetail about one
     * ticket; mHandler hides the indicator for each result message it receives.
     */
    private void getRefundDetail(String ticketId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("ticketId", ticketId);
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "grouporder", "queryRefundDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        // When the activity is already destroyed, parsing and the message are both
                        // skipped.
                        if (!isDestroyed()) {
                            Message message = mHandler.obtainMessage();
                            message.what = GET_GROUP_REFUND_SUCCESS;
                            message.obj = JSON.parseObject(string, GroupRefundDetailResult.class);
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

    @Override
    protected void onRestart() {
        super.onRestart();
        getMealOrderDetail();
    }
}
