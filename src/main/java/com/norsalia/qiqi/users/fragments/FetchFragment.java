/*
 * Drives the order form for an errand pickup-and-delivery job. The user picks a sender address, a
 * receiver address, a pickup time, goods, a tip and a coupon, and the fragment shows the total
 * price and then submits the order. Server replies come back in two ways: raw OkHttp `Callback`s
 * post a `Message` to `mHandler` with one of the `what` codes below, while `OkHttpListener`
 * callbacks update fields directly. The price parts live in string fields and are mirrored into
 * `baseRunHomeBean.getResult()`, which the fee-detail dialog reads. `lastOrderPrice()` must run
 * after any part changes. The sender must be set before the receiver, and distance and freight are
 * queried only once both are set.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CostRulesAct;
import com.norsalia.qiqi.users.activitys.RunAddAddressAct;
import com.norsalia.qiqi.users.activitys.RunChooseAddressAct;
import com.norsalia.qiqi.users.activitys.RunHomePageAct;
import com.norsalia.qiqi.users.activitys.UseMyCouponAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChooseGoodsBean;
import com.norsalia.qiqi.users.beans.CouponCountBean;
import com.norsalia.qiqi.users.beans.DistanceResultBean;
import com.norsalia.qiqi.users.beans.ErrandsPriceBean;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.OrderSubmitBean;
import com.norsalia.qiqi.users.beans.QueryErrandsPriceBean;
import com.norsalia.qiqi.users.beans.RunGoodInfoBean;
import com.norsalia.qiqi.users.beans.RunHomeResultBean;
import com.norsalia.qiqi.users.beans.SendTimeListResult;
import com.norsalia.qiqi.users.beans.TimeResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Arith;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ChooseFeeDialog;
import com.norsalia.qiqi.users.ui.ChooseGoodInfoDialog;
import com.norsalia.qiqi.users.ui.ExplainDialog;
import com.norsalia.qiqi.users.ui.FetchDataDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.Price_InfoDialog;
import com.norsalia.qiqi.users.ui.SendTimeListDialog;
import com.norsalia.qiqi.users.ui.ServiceClauseDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FetchFragment extends BaseFragment {
    private static final String PICTURE_DG = "pictureDG";
    /**
     * Bundle keys used by `newInstance` for the price and delivery-time strings; `onCreate` reads
     * back only the serializable stored under "INOF".
     */
    private static final String PRICE_QSJ = "PriceQSJ";
    private static final String DELIVERYTIME_QSJ = "deliverytimeQSJ";
    /**
     * `what` codes for `mHandler`. Together with the hex codes below (0x100 = 256, 0x10 = 16, 0x9
     * = 9), all eight values are distinct, so every switch case in `handleMessage` is reachable.
     */
    private final static int GET_SEND_TIME_LIST = 1;
    private static final int DISTANCE_FAIL = 32;
    private static final int ADD_FAIL = 2;
    private static final int FEED_LIST_SUCCESS = 3;
    private static final int GET_SEND_TIME_LIST_FAIL = 4;
    Unbinder unbinder;
    RoundedImageView img_Logo;
    /**
     * Number of usable coupons from the last coupon-count reply. It picks between the "N张可用" text
     * (N available) and "暂无可用优惠券" (none available) whenever no coupon is selected.
     */
    private int coupcount = 0;
    TextView text_Service_Clause;
    TextView tv_Explain;
    LinearLayout lin_DeliveryAddress_Info;
    LinearLayout lin_ReceiveAddress_Info;
    TextView shopNameTv;
    TextView feeTv;
    EditText edt_Remarks;
    TextView text_Delivery;
    TextView text_Receive;
    TextView textDeliveryAddress;
    TextView textDeliveryName;
    TextView textDeliveryPhone;
    TextView textReceiveName;
    TextView text_Receive_Address;
    TextView textReceivePhone;
    TextView tv_Coupon_des;
    TextView tv_Pickup_Time;
    TextView tv_Distance1;
    TextView tv_Tprice;
    LinearLayout lin_Pickup_Time;
    LinearLayout lin_Coupon;
    LinearLayout lin_Price_Info;
    RelativeLayout rel_Submit;
    LinearLayout linDelivery;
    LinearLayout linReceive;
    /**
     * `showDelivery`/`showReceive` show the filled address block only when these equal 1. Any
     * other value shows the placeholder and wipes the matching id and coordinates. Result codes
     * 1005 and 1001 set them back to 0.
     */
    public int deliverystate = 0;//0没选择发货地址,
    public int receivestate = 0;
    /**
     * Errand-price result passed in through `newInstance` and restored in `onCreate`.
     */
    private QueryErrandsPriceBean.Result info;
    /**
     * An empty string means no address is chosen yet. The submit paths and the coupon click test
     * these before doing anything.
     */
    private String sendAddressId = "";
    private String revAddressId = "";
    /**
     * Pickup moment sent with the order, built as date + " " + "HH:mm" + ":00". For example, date
     * D and slot "14:30" give "D 14:30:00". Emptied when result code 1001 or 1005 resets an
     * address.
     */
    private String pickUpTime = "";
    /**
     * "1" when the earliest ("fastest") slot is chosen and the minute timer keeps moving it
     * forward; "0" for a fixed slot.
     */
    private String isFastest = "0";
    /**
     * Order total sent on submit. `lastOrderPrice` rewrites it as a two-decimal string, and it is
     * never allowed below "0.01".
     */
    private String totalAmount = "";
    /**
     * Basic freight. It is set from the home data, from `ptFreight` in the distance reply, and
     * from any price passed to `setPrice`.
     */
    private String freight = "";
    private String remark = "";
    private String goodsName = "";
    /**
     * Non-static final ints initialised with constants are still compile-time constants, which is
     * why they can be used as case labels in the handler's switch.
     */
    private final int DISTANCE_SUCCESS = 0x100;
    private final int ERRANDS_PRICE_SUCCESS = 0X10;
    private final int SUCCESS = 0x9;
    /**
     * Sender coordinates as strings, made by appending "" to the address model's getters.
     * `queryDistance` sends them as `longitude`/`latitude`.
     */
    private String longitude;
    private String latitude;
    /**
     * Receiver coordinates, sent to `queryDistance` as `bLongitude`/`bLatitude`. `showReceive`
     * clears them together with `revAddressId`.
     */
    private String bLongitude;
    private String bLatitude;
    /**
     * Receiver phone. It goes to the coupon screen and the coupon-count query, and is cleared by
     * `showReceive`.
     */
    private String userPhone;
    /**
     * Tip chosen in `ChooseFeeDialog`. The string "0" means no tip. `lastOrderPrice` adds it
     * outside the coupon deduction.
     */
    private String rewardAmount;
    /**
     * Overweight surcharge produced by `weightPriceAdd`, formatted with two decimals (e.g.
     * "8.00"). Submit leaves it out when it parses to zero.
     */
    private String weightAttach;
    /**
     * Price of the chosen goods item. It is added to the total even when the item is not flagged
     * special.
     */
    private String specialAttach;
    /**
     * Time-of-pickup surcharge returned by `queryTimeAmount` for the chosen slot. It is first
     * seeded from the home data in `setMainData`.
     */
    private String specialTimeFreight;
    /**
     * Submit result codes that open the expired-time dialog and the service-closed dialog.
     */
    private String OVER_TIME_CODE = "1004";
    private String CLOSE_CODE = "1012";
    /**
     * Coupon state returned by the coupon screen (request code 3). `ThresholdAmount` is compared
     * with a changed price in the 1002 handler. `couponAmount` is the amount subtracted.
     */
    private String selectedCouponId = "";
    private String couponAmount = "";
    private String ThresholdAmount = "";
    /**
     * Value sent on submit under the parameter name "selectedCouponId". The coupon parameters are
     * sent only when this is non-empty.
     */
    private String userGetId = "";
    /**
     * Goods choice shared with `ChooseGoodInfoDialog`, which receives this same array. This class
     * writes slots 0–2 (name, value, weight) after a choice.
     */
    private String[] chooseGood = new String[]{"", "", "", ""};
    //商家商详接口缓存
    private RunGoodInfoBean baseRunGoodInfoBean = new RunGoodInfoBean();
    //订单信息
    private RunHomeResultBean baseRunHomeBean = new RunHomeResultBean();
    //物品重量与价格
    private List<RunGoodInfoBean.ResultBean.WeightPriceListBean> weightPriceList = new ArrayList<>();
    //选择的时间
    private String chooseTime = "", chooseDate = "", chooseDay = "";
    /**
     * Decides what the next time-list reply does. At 0 it auto-picks the earliest slot; above 0 it
     * opens the slot dialog. The pickup-time row increments it, and address clicks and the dialog
     * path reset it to 0.
     */
    private int timeClick = 0;

    /**
     * Last computed overweight amount. `weightPriceAdd` assigns it only inside a matching tier
     * branch, so a weight that matches no tier keeps the previous value.
     */
    private float weightFloat = 0;
    /**
     * Id of the chosen goods item, sent on submit as "goodsId".
     */
    private String goodId;
    /**
     * 待取送下单弹框数据
     */
    private String goodsValue;
    /**
     * Both are set by the goods dialog callback. `goodsWeight` is text such as "5公斤" (5
     * kilograms); the "公斤" suffix is stripped before parsing and before submitting. Submit reads
     * `goodsWeight` without a null check, while `Submit()` returns early while `goodsName` is
     * empty, and both are set in the same callback.
     */
    private String goodsWeight;

    /**
     * 暂存上次选择
     */
    private String sel_date;
    /**
     * Last slot picked in the time dialog. A later time-list reply marks the same date and time as
     * selected if it still offers them.
     */
    private String sel_time;

    /**
     * Packs the price, delivery-time and result arguments into the fragment's Bundle so they come
     * back after the fragment is recreated.
     */
    public static FetchFragment newInstance(String price, String deliveryTime, QueryErrandsPriceBean.Result info) {

        FetchFragment fragment = new FetchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRICE_QSJ, price);
        bundle.putString(DELIVERYTIME_QSJ, deliveryTime);
        bundle.putSerializable("INOF", info);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getArguments()` is non-null only when the fragment was built through `newInstance`.
        info = (QueryErrandsPriceBean.Result) getArguments().getSerializable("INOF");
    }

    /**
     * Handles three request codes started from `widgetClick`: 1 is the sender address
     * (`lin_delivery`), 2 is the receiver address (`lin_receive`), and 3 is the coupon screen
     * (`lin_coupon`). Address screens return an `AddressItemBean` under "addressModel".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sender address result. It fills the sender block and stores the id and coordinates.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    AddressItemBean addressModel = (AddressItemBean) bundle.getSerializable("addressModel");
                    if (addressModel != null) {
                        // Stored id and coordinates are what `queryDistance` and submit use later;
                        // the text views only display.
                        this.sendAddressId = addressModel.getAddressId();
                        longitude = addressModel.getLongitude() + "";
                        latitude = addressModel.getLatitude() + "";
                        text_Delivery.setVisibility(View.GONE);
                        lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
                        // Name suffix rules: `phoneAccount` "1" appends "(自己)" (self). Otherwise
                        // `sex` "1" appends "(先生)" (Mr.), "2" appends "(女士)" (Ms.), and anything
                        // else appends nothing. For example, sex "2" gives "Name  (女士)" with two
                        // spaces, while the self case has no spaces.
                        if (!TextUtils.isEmpty(addressModel.getPhoneAccount())) {
                            if (addressModel.getPhoneAccount().equals("1")) {
                                textDeliveryName.setText(addressModel.getName() + "(自己)");
                            } else {
                                String sa = "";
                                if (!TextUtils.isEmpty(addressModel.getSex())) {
                                    if (TextUtils.equals("1", addressModel.getSex())) {
                                        sa = "(先生)";
                                    } else if (TextUtils.equals("2", addressModel.getSex())) {
                                        sa = "(女士)";
                                    } else {
                                        sa = "";
                                    }
                                }
                                textDeliveryName.setText(addressModel.getName() + "  " + sa);
                            }
                        } else {
                            String sa = "";
                            if (!TextUtils.isEmpty(addressModel.getSex())) {
                                if (TextUtils.equals("1", addressModel.getSex())) {
                                    sa = "(先生)";
                                } else if (TextUtils.equals("2", addressModel.getSex())) {
                                    sa = "(女士)";
                                } else {
                                    sa = "";
                                }
                            }
                            textDeliveryName.setText(addressModel.getName() + "  " + sa);
                        }
                        textDeliveryAddress.setText(addressModel.getLbsName() + (!TextUtils.isEmpty(addressModel.getHouseNum()) ? addressModel.getHouseNum() : ""));//详细地址
                        textDeliveryPhone.setText(addressModel.getPhone());//手机号码
                        // `sendState` counts sender picks. From the second pick on, the selected
                        // coupon id and amount are cleared, because the coupon was chosen for an
                        // order built on the earlier address.
                        if (sendState > 0) {
                            selectedCouponId = "";
                            couponAmount = "";
                            baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);

                        }
                        // Incremented even on the first pick, so only later picks clear the
                        // coupon.
                        sendState++;
                        // Distance and freight can be queried only when both ends are known. If
                        // the receiver is not set yet, this waits for the receiver result.
                        if (!TextUtils.isEmpty(revAddressId)) {
                            queryDistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                        }
                    }
                }
            }
        } else if (requestCode == 2) {
            // Receiver address result. It mirrors the sender branch but also keeps the receiver
            // phone for coupon lookups.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    AddressItemBean addressModel = (AddressItemBean) bundle.getSerializable("addressModel");
                    if (addressModel != null) {
                        revAddressId = addressModel.getAddressId();
                        bLongitude = addressModel.getLongitude() + "";
                        bLatitude = addressModel.getLatitude() + "";
                        text_Receive.setVisibility(View.GONE);
                        lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
                        userPhone = addressModel.getPhone();
                        if (!TextUtils.isEmpty(addressModel.getPhoneAccount())) {
                            if (addressModel.getPhoneAccount().equals("1")) {
                                textReceiveName.setText(addressModel.getName() + "(自己)");
                            } else {
                                String sa = "";
                                if (!TextUtils.isEmpty(addressModel.getSex())) {
                                    if (TextUtils.equals("1", addressModel.getSex())) {
                                        sa = "(先生)";
                                    } else if (TextUtils.equals("2", addressModel.getSex())) {
                                        sa = "(女士)";
                                    } else {
                                        sa = "";
                                    }
                                }
                                textReceiveName.setText(addressModel.getName() + "  " + sa);
                            }
                        } else {
                            String sa = "";
                            if (!TextUtils.isEmpty(addressModel.getSex())) {
                                if (TextUtils.equals("1", addressModel.getSex())) {
                                    sa = "(先生)";
                                } else if (TextUtils.equals("2", addressModel.getSex())) {
                                    sa = "(女士)";
                                } else {
                                    sa = "";
                                }
                            }
                            textReceiveName.setText(addressModel.getName() + "  " + sa);
                        }
                        text_Receive_Address.setText(addressModel.getLbsName() + (!TextUtils.isEmpty(addressModel.getHouseNum()) ? addressModel.getHouseNum() : ""));//详细地址
                        textReceivePhone.setText(addressModel.getPhone());//手机号码
                        // Same coupon reset as on the sender side, counted separately by
                        // `receiveState`.
                        if (receiveState > 0) {
                            selectedCouponId = "";
                            couponAmount = "";
                            baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);

                        }
                        receiveState++;
                        // With both addresses known, it fetches distance/freight and the slot
                        // list. `timeClick` was reset to 0 by the `lin_receive` click, so the slot
                        // reply auto-selects the earliest time.
                        if (!TextUtils.isEmpty(sendAddressId)) {
                            queryDistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                            getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
                        }
                    }
                }
            }
        } else if (requestCode == 3) {
            // Coupon screen result. An empty `couponId` means the user left without choosing a
            // coupon.
            if (data != null) {
                Bundle bundle = data.getExtras();
                selectedCouponId = bundle.getString("couponId");
                couponAmount = bundle.getString("Amount");
                userGetId = bundle.getString("userGetId");
                ThresholdAmount = bundle.getString("thresholdAmount");
                // When a coupon is chosen, the label turns red as "满减 -¥X" (discount of X), and
                // the coupon amount goes into the bean for the fee-detail dialog.
                if (!TextUtils.isEmpty(selectedCouponId)) {
                    tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_ff2422));
                    tv_Coupon_des.setText("满减 -¥" + couponAmount);
                    baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                    // `setPrice` deducts the coupon from the stored total. The `lastOrderPrice`
                    // call below then rebuilds the total from its parts and overwrites it, so its
                    // value is the one shown and stored.
                    setPrice(freight);

                } else {
                    tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_999999));
                    if (coupcount > 0) {
                        tv_Coupon_des.setText(coupcount + "张可用");
                    } else {
                        tv_Coupon_des.setText("暂无可用优惠券");
                    }

                }
                // Runs for both branches, so clearing the coupon on the coupon screen also brings
                // back the total without a deduction.
                lastOrderPrice();

            }

        }
    }

    /**
     * Main-thread consumer for the raw OkHttp `Callback`s, whose methods run on OkHttp worker
     * threads. `new Handler()` binds to the Looper of the thread that constructs the fragment.
     * Every view update for those requests happens here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops every message while `tv_Pickup_Time` is null, so late replies do not touch
            // views that are not set.
            if (tv_Pickup_Time == null) {
                return;
            }
            switch (msg.what) {

                // Slot-list reply. The result is a list of days, and each day holds a list of
                // times.
                case GET_SEND_TIME_LIST:
                    GeneralResultBean bean = (GeneralResultBean) msg.obj;
                    if ("0".equals(bean.getResultcode())) {
                        SendTimeListResult mListResult = (SendTimeListResult) bean.getResult();
                        // Restores the previous choice. The inner break stops at the matching
                        // time, but the outer loop keeps scanning the remaining days.
                        if (sel_date != null && sel_time != null) {
                            boolean flag = false;
                            for (SendTimeListResult.DayBean dayBean : mListResult.getList()) {
                                if (dayBean.getDate().equals(sel_date)) {
                                    for (SendTimeListResult.TimeBean timeBean : dayBean.getList()) {
                                        if (timeBean.getTime().equals(sel_time)) {
                                            timeBean.setSelected(true);
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            //没有找到原来选中的日期和时间，也就是第一个
                            if (!flag) {
                                // If the earlier choice is gone, the first time of the first day
                                // is marked instead. If the list or that day is empty, nothing is
                                // marked.
                                if (mListResult.getList().size() > 0) {
                                    SendTimeListResult.DayBean dayBean = mListResult.getList().get(0);
                                    if (dayBean.getList().size() > 0) {
                                        dayBean.getList().get(0).setSelected(true);
                                    }
                                }
                            }
                        }

                        // Auto-pick path, taken when no pickup-row click is pending and at least
                        // one slot exists. The earliest slot becomes a "fastest" pickup, labelled
                        // "立即取件 预计HH:mm" (pick up now, estimated HH:mm).
                        if (timeClick == 0 && mListResult.getList().size() > 0 && mListResult.getList().get(0).getList().size() > 0) {
                            // Example: day date D with first time "09:40" gives pickUpTime "D
                            // 09:40:00", chooseTime "09:40" and chooseDate D.
                            pickUpTime = mListResult.getList().get(0).getDate() + " " + mListResult.getList().get(0).getList().get(0).getTime() + ":00";
                            tv_Pickup_Time.setText("立即取件 预计" + mListResult.getList().get(0).getList().get(0).getTime());
                            chooseTime = mListResult.getList().get(0).getList().get(0).getTime();
                            chooseDate = mListResult.getList().get(0).getDate();
                            isFastest = "1";
                            // Starts the 60-second timer, which pushes the estimated time one
                            // minute forward each time it finishes, and asks for the time
                            // surcharge of the picked slot.
                            timer.start();
                            queryTimeAmount(mListResult.getList().get(0).getList().get(0).getTime());
                        } else {
                            // A click-triggered reply, or one with no slot, resets the counter and
                            // lets the user choose in the dialog.
                            timeClick = 0;
                            showTimeListDialog(mListResult);
                        }
                    } else if ("0002".equals(bean.getResultcode())) {
                        // Code "0002" shows the server's message; confirming it closes the host
                        // activity.
                        showNoticeDialog(bean.getResultdesc(), false, true, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                getActivity().finish();
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    } else {
                        toast(bean.getResultdesc());
                    }
                    break;

                // Slot-list failure. It also ends the loading shown by `getDispatchTimeList`; the
                // success path already hid it in `onResponse`.
                case GET_SEND_TIME_LIST_FAIL:
                    hideLoading();
                    toast("获取可送达时间失败");
                    break;
                // Reply to `newRunOrder`. Resultcode "0" goes to payment. Every other code is
                // handled by the checks below, and the codes are distinct, so at most one of them
                // matches.
                case FEED_LIST_SUCCESS:

                    //跑腿订单下单界面
                    OrderSubmitBean resultBeans = (OrderSubmitBean) msg.obj;
                    if ("0".equals(resultBeans.resultcode)) {
                        toast("提交订单成功!");
                        // Stops the estimated-time timer so it no longer changes the pickup time
                        // or starts surcharge queries after the order exists.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Payment screen receives `orderId`, `orderCode` and `orderType` "3".
                        String orderId = resultBeans.result.orderId;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", resultBeans.result.orderCode);
                        bundle.putString("orderType", "3");
                        startActivity(WOrderPayAct.class, bundle);
                    } else {
                        // 1004 shows the expired-pickup-time notice and 1012 shows the
                        // service-closed notice. These are two separate ifs, but one code cannot
                        // match both.
                        if (OVER_TIME_CODE.equals(resultBeans.resultcode)) {
                            ShowOverTimeDialog();
                        } if(CLOSE_CODE.equals(resultBeans.resultcode)){
                            showCloseBusinessDialog();
                        }
                        if ("1002".equals(resultBeans.resultcode)) {
                            // Code 1002 carries a changed price inside `resultdesc`. The text
                            // after "变成了" ("became"), with the "元" suffix removed, is the new
                            // amount. For example, "...变成了12.5元" gives "12.5". Both dialog buttons
                            // apply that amount; only the confirm button resubmits.
                            showNoticeDialog(R.string.cancel_str, R.color.color_34AEFF
                                    , R.string.submit_str, R.color.color_34AEFF, "", 0,
                                    "\n" + resultBeans.resultdesc + "\n", R.color.color_333333, Gravity.CENTER
                                    , new NoticeDialog.DialogBtnClickListener() {
                                        @Override
                                        public void cancelBtn() {
                                            // Relies on `resultdesc` containing "变成了".
                                            // `splitCont[1]` is read again after the guarded
                                            // parse.
                                            String[] splitCont = resultBeans.resultdesc.split("变成了");
                                            double couponNum = 0;
                                            double ThresholdNum = 0;
                                            try {
                                                couponNum = Double.parseDouble(splitCont[1].replace("元", ""));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ThresholdNum = Double.parseDouble(ThresholdAmount);
                                            } catch (Exception e) {
                                            }

                                            // Example: new price 12.5 and `ThresholdAmount` "20"
                                            // means 12.5 < 20, so the coupon is dropped and the
                                            // coupon count is queried again for 12.5. An empty or
                                            // unparsable threshold stays 0, so the coupon is kept.
                                            if ((couponNum < ThresholdNum)) {
                                                clearCoupon();
                                                appQueryAvailableCouponCount(splitCont[1].replace("元", ""));
                                            }
                                            // The new amount becomes freight through `setPrice`.
                                            // This button does not resubmit.
                                            setPrice(splitCont[1].replace("元", ""));
                                        }

                                        @Override
                                        public void sureBtn() {
                                            String[] splitCont = resultBeans.resultdesc.split("变成了");
                                            double couponNum = 0;
                                            double ThresholdNum = 0;
                                            try {
                                                couponNum = Double.parseDouble(splitCont[1].replace("元", ""));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                ThresholdNum = Double.parseDouble(ThresholdAmount);
                                            } catch (Exception e) {
                                            }
                                            // Same threshold test as the other button, but without
                                            // the coupon-count query.
                                            if ((couponNum < ThresholdNum)) {
                                                clearCoupon();
                                            }
                                            // Stores the new amount as freight and as the bean's
                                            // basic amount before `lastOrderPrice` rebuilds the
                                            // total from the bean.
                                            setPrice(splitCont[1].replace("元", ""));
                                            baseRunHomeBean.getResult().setBasicAmount(freight);
                                            lastOrderPrice();
                                            // Resubmits straight through the nine-argument
                                            // `Submit`, with the current field values and the
                                            // remark text last read by `Submit()`, without going
                                            // through its goods check again.
                                            Submit(ContactUtils.CUSTOMER_ID, sendAddressId, revAddressId, pickUpTime, isFastest, totalAmount, freight, remark, goodsName);

                                        }
                                    });

                        }
                        // Codes other than 1002, 1004 and 1012 end up here. 1001 resets the
                        // receiver and 1005 resets the sender; both blank the pickup time and the
                        // coupon. Any other code only shows its message.
                        if (!"1002".equals(resultBeans.resultcode) && !OVER_TIME_CODE.equals(resultBeans.resultcode) && !CLOSE_CODE.equals(resultBeans.resultcode)) {
                            // `receivestate` = 0 makes `showReceive` show the placeholder and
                            // clear the receiver id, coordinates and phone. The grey "请选择取送时间"
                            // asks the user to pick a time again.
                            if ("1001".equals(resultBeans.resultcode)) {
                                receivestate = 0;
                                showReceive();
                                tv_Pickup_Time.setText("请选择取送时间");
                                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_dadada));
                                pickUpTime = "";
                                clearCoupon();
                                toast(resultBeans.resultdesc);
                            } else if ("1005".equals(resultBeans.resultcode)) {
                                // Same reset as 1001, applied to the sender through
                                // `showDelivery`.
                                deliverystate = 0;
                                showDelivery();
                                tv_Pickup_Time.setText("请选择取送时间");
                                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_dadada));
                                pickUpTime = "";
                                clearCoupon();
                                toast(resultBeans.resultdesc);
                            } else {

                                toast(resultBeans.resultdesc);
                            }
                        }

                    }

                    break;

                // Network failure for both the price-detail query and order submission. It ends
                // their loading indicator.
                case ADD_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Coupon-count reply from `appQueryAvailableCouponCount`.
                case SUCCESS:
                    //获取优惠券数量结果
                    CouponCountBean resultBean = (CouponCountBean) msg.obj;
                    if ("0".equals(resultBean.resultcode)) {
                        if (!"0".equals(resultBean.result)) {
                            try {
                                // An unparsable count leaves `coupcount` at its previous value
                                // instead of failing.
                                coupcount = Integer.parseInt(resultBean.result.count);
                            } catch (Exception e) {
                            }
                        }
                        // Writes the grey count text even if a coupon was selected earlier;
                        // callers that change the price clear or reapply the coupon label
                        // themselves.
                        tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_999999));
                        if (coupcount > 0) {
                            tv_Coupon_des.setText(coupcount + "张可用");
                        } else {
                            tv_Coupon_des.setText("暂无可用优惠券");
                        }

                    }
                    break;
                // Price-detail reply from `queryErrandsPrice`, shown in `Price_InfoDialog` on
                // success.
                case ERRANDS_PRICE_SUCCESS:                        //获取取送价格信息成功
                    ErrandsPriceBean resultBeanPrice = (ErrandsPriceBean) msg.obj;
                    if ("0".equals(resultBeanPrice.resultcode)) {
                        //打开取送费用说明界面
                        Price_InfoDialog infoDialog = new Price_InfoDialog(getActivity(), R.style.MyDialogStyle, resultBeanPrice, "1");
                        infoDialog.show();
                    } else {
                        toast(resultBeanPrice.resultdesc);
                    }
                    break;
                // Distance reply from `queryDistance`. On success, the distance label becomes
                // "X公里内" (within X km) and the returned `ptFreight` becomes the basic freight.
                case DISTANCE_SUCCESS:
                    DistanceResultBean resultBeanDis = (DistanceResultBean) msg.obj;
                    if ("0".equals(resultBeanDis.resultcode)) {
                        tv_Distance1.setText(resultBeanDis.result.distance + "公里内");
                        // Freight is written both to the field and to the bean, because
                        // `lastOrderPrice` reads the bean's basic amount, not `freight`.
                        freight = resultBeanDis.result.ptFreight;
                        baseRunHomeBean.getResult().setBasicAmount(freight);

                        // `setPrice` deducts any selected coupon from the stored total. The coupon
                        // count is then queried against the new freight, and `lastOrderPrice`
                        // rebuilds the total from all parts.
                        setPrice(resultBeanDis.result.ptFreight);
                        appQueryAvailableCouponCount(resultBeanDis.result.ptFreight);
                        baseRunHomeBean.getResult().setDistance(resultBeanDis.result.distance);
                        lastOrderPrice();
                    } else if ("2002".equals(resultBeanDis.resultcode)) {
                        // Code 2002 marks the route as out of range in red ("超出配送范围", outside the
                        // delivery area) and leaves freight and total unchanged.
                        // `showDelivery`/`showReceive` reset the colour.
                        tv_Distance1.setTextColor(getResources().getColor(R.color.color_ff2422));
                        tv_Distance1.setText("超出配送范围");
                    }
                    break;
                // Distance request failure. `queryDistance` does not show loading itself, but this
                // still hides any that is showing.
                case DISTANCE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the initial empty form, loads the header image height, and routes clicks to
     * `widgetClick`.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Both states start at 0, so these calls show both placeholders and clear any address ids
        // and coordinates.
        showDelivery();
        showReceive();
        // When the static `RunHomePageAct.type` is 1, the slot service is checked first; a "0002"
        // reply closes the activity.
        if (RunHomePageAct.type == 1) {
            getFirstTime();
        }
        // Sets the logo height to 320/1500 of the screen width. For example, 1080 px wide gives
        // 1080*320/1500 = 230 px after integer division.
        screenWidthBanner(img_Logo, 320, 1500);
        tv_Coupon_des.setText("");


        tv_Coupon_des.setText("");

        // Each registered view calls back into `widgetClick` through the base class listener.
        lin_Coupon.setOnClickListener(this);
        text_Service_Clause.setOnClickListener(this);
        tv_Explain.setOnClickListener(this);
        rel_Submit.setOnClickListener(this);
        lin_Price_Info.setOnClickListener(this);
        linDelivery.setOnClickListener(this);
        linReceive.setOnClickListener(this);
        lin_Pickup_Time.setOnClickListener(this);
        shopNameTv.setOnClickListener(this);
        feeTv.setOnClickListener(this);
    }

    /**
     * Loads the home data (picture, basic and time amounts, total, distance) once the views exist.
     */
    @Override
    protected void initData() {
        getMainData();
    }

    /**
     * Single click dispatcher for every view registered in `initView`.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //提交按钮
            case R.id.rel_submit: {
                // Order of checks: sender, then receiver, then pickup time. `Submit()` then checks
                // the goods.
                if (TextUtils.isEmpty(sendAddressId)) {
                    toast("请填写发货信息");
                    return;
                }
                if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                    return;
                }
                if (TextUtils.isEmpty(pickUpTime)) {
                    toast("请选择取货时间");
                    return;
                }
                // Goes through the goods check and reads the remark before sending.
                Submit();
                break;
            }
            //使用优惠券
            case R.id.lin_coupon: {
                // The coupon screen needs both addresses, because the price it filters coupons by
                // depends on freight.
                if (TextUtils.isEmpty(sendAddressId)) {
                    toast("请填写发货信息");
                    return;
                }
                if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                    return;
                }
                {
                    // Price sent to the coupon screen: basic + time surcharge + goods price +
                    // overweight, without tip or coupon. For example, 10 + 2 + 3 + 1.5 gives
                    // "16.5". This local `totalAmount` shadows the field and does not change it.
                    float basic = !TextUtils.isEmpty(baseRunHomeBean.getResult().getBasicAmount()) ? Float.parseFloat(baseRunHomeBean.getResult().getBasicAmount()) : 0;
                    float scheduled = !TextUtils.isEmpty(specialTimeFreight) ? Float.parseFloat(specialTimeFreight) : 0;
                    float incrementCost = !TextUtils.isEmpty(specialAttach) ? Float.parseFloat(specialAttach) : 0;
                    float overweight = !TextUtils.isEmpty(weightAttach) ? Float.parseFloat(weightAttach) : 0;
                    // Concatenating a float gives Java float text such as "16.5", not a fixed
                    // two-decimal string.
                    String totalAmount = "" + (basic + scheduled + incrementCost + overweight);
                    Bundle bundle = new Bundle();
                    bundle.putString("price", totalAmount);
                    bundle.putString("type", "4");
                    bundle.putString("selectedCouponId", selectedCouponId);
                    bundle.putString("userGetId", userGetId);
                    bundle.putString("Amount", couponAmount);
                    bundle.putString("thresholdAmount", ThresholdAmount);
                    bundle.putString("userPhone", userPhone);
                    // The result comes back in `onActivityResult` with request code 3. `type` "4"
                    // is also the value the coupon-count query sends.
                    startActivityForResult(UseMyCouponAct.class, bundle, 3);
                }
                break;
            }
            // Fetches the goods list again on every click and opens the goods dialog only after it
            // arrives.
            case R.id.edt_shopname: {
                getGoodsInfo();
                break;
            }
            // Opens the tip picker; the chosen tip feeds `lastOrderPrice`.
            case R.id.fee_tv: {
                ShowFeeDialog();
                break;
            }
            case R.id.tv_explain: {
                new ExplainDialog(getActivity(), R.style.MyDialogStyle).show();
                break;
            }
            case R.id.text_service_clause: {
                new ServiceClauseDialog(getActivity(), R.style.MyDialogStyle).show();
                break;
            }
            // Price-detail query, whose reply comes back as `ERRANDS_PRICE_SUCCESS`.
            case R.id.img_price_info:
                queryErrandsPrice(ContactUtils.CUSTOMER_ID);//获取取送价格信息
                break;
            // Opens the fee breakdown built from `baseRunHomeBean`; it can also submit.
            case R.id.lin_price_info:
                ShowDataDialog();
                break;
            // Sender picker with `type` 0; the answer arrives as request code 1.
            case R.id.lin_delivery:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivityForResult(RunChooseAddressAct.class, bundle, 1);
                // Resetting here makes the next slot-list reply auto-pick the earliest slot.
                timeClick = 0;
                break;
            case R.id.lin_receive: {

                // The receiver can be picked only after a sender exists, which keeps the order the
                // distance logic expects.
                if (TextUtils.isEmpty(sendAddressId)) {
                    toast("请先填写发货信息");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                startActivityForResult(RunChooseAddressAct.class, bundle2, 2);
                timeClick = 0;
                break;
            }
            // Tapping the time row raises `timeClick` above 0, so the slot-list reply opens the
            // selection dialog instead of auto-picking.
            case R.id.lin_pickup_time:
                timeClick++;
                getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
                break;
            default:
                break;
        }
    }


    /**
     * 首页接口
     */
    private void getMainData() {
        // Home query for this errand type. Its result replaces `baseRunHomeBean`, which the price
        // and coupon code writes into.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "1");
        String url = "https://read.api.example/xtwl_read_interface/cmd/";
        // `OkHttpListener` variant. `success` receives the body text, and `fail` receives the
        // server code and message.
        OkHttpUtils.getInstance().doPost(url, "useraccount", "queryRHome", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
            }

            @Override
            public void success(String s) {
                // A null view means the form is not set up, so the reply is ignored.
                if (tv_Distance1 == null) {
                    return;
                }
                // The bean is replaced only when `getResult()` is non-null. Most methods here
                // write into `baseRunHomeBean.getResult()` without a null check, and only
                // `setPrice` guards against a missing result.
                RunHomeResultBean resultBean = JSON.parseObject(s, RunHomeResultBean.class);
                if (resultBean != null) {
                    if (resultBean.getResult() != null) {
                        baseRunHomeBean = resultBean;
                        setMainData(baseRunHomeBean);
                    }
                }
            }

            @Override
            public void fail(String code, String desc) {
                // Code "1001" from this query means the service is closed; the confirm button
                // closes the activity.
                if ("1001".equals(code)) {
                    showCloseBusinessDialog();
                }
            }

            @Override
            public void connectFail(String s) {

            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Copies the home data into the form. Freight and time surcharge come from the server, and the
     * total is shown with the selected coupon deducted.
     */
    private void setMainData(RunHomeResultBean bean) {
        if (!TextUtils.isEmpty(bean.getResult().getPicture())) {
            Tools.loadRoundImg(mContext, bean.getResult().getPicture(), img_Logo);
        }
        // Seeds freight and the time surcharge, which later distance and slot replies overwrite.
        freight = bean.getResult().getBasicAmount();
        specialTimeFreight = bean.getResult().getTimeAmount();

        totalAmount = bean.getResult().getTotalAmount();
        // Missing or zero totals ("0", "0.0", "0.00") are raised to "0.01".
        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        // Example: total "15" and coupon "5" give 10.0, shown as "¥10.0". A coupon of "20" gives
        // -5, so the total becomes "0.01". An unparsable coupon amount subtracts 0.
        if (!TextUtils.isEmpty(selectedCouponId)) {
            double couponNum = 0;
            try {
                couponNum = Double.parseDouble(couponAmount);
            } catch (Exception e) {
            }
            double tmpTotal;
            tmpTotal = Arith.sub(Double.parseDouble(totalAmount), couponNum);
            if (tmpTotal > 0) {
                totalAmount = "" + tmpTotal;
            } else {
                totalAmount = "0.01";
            }
        }
        // Null check for when the view is not present; the computed total is still written back to
        // the bean below.
        if (tv_Tprice != null) {
            tv_Tprice.setText("¥" + totalAmount);
        }

        tv_Distance1.setText(bean.getResult().getDistance() + "公里内");
        // Stores the adjusted total so `setPrice` and the fee dialog start from it.
        bean.getResult().setTotalAmount(totalAmount);

    }

    /**
     * 获取商品选择列表
     */
    private void getGoodsInfo() {
        // Goods query. It shows loading for the duration of the request through `start`/`end`.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "1");
        String url = "https://read.api.example/xtwl_read_interface/cmd/";
        OkHttpUtils.getInstance().doPost(url, "useraccount", "queryRGoods", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void success(String s) {
                if (shopNameTv == null) {
                    return;
                }
                // A parsed bean replaces the cached goods data even if its weight list is missing.
                // In that case the previous tier list stays in use.
                RunGoodInfoBean resultBean = JSON.parseObject(s, RunGoodInfoBean.class);
                if (resultBean != null) {
                    baseRunGoodInfoBean = resultBean;
                    if (baseRunGoodInfoBean.getResult().getWeightPriceList() != null) {
                        weightPriceList = baseRunGoodInfoBean.getResult().getWeightPriceList();
                    }
                    // The dialog is built from `baseRunGoodInfoBean`, so it must be assigned
                    // before this call.
                    showGoodsDialog();
                }
            }

            @Override
            public void fail(String code, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 超重价格
     */
    private void weightPriceAdd() {
        // Tiered overweight surcharge. Tier 0 adds a flat `weightAttach`. Each later tier k adds
        // its `weightAttach` per kilogram above its own `minWeight`, and a weight past a tier adds
        // that tier's full span. Tier ranges are half-open, (min, max]. Lists of 0 or more than 4
        // tiers compute nothing new.
        if (weightPriceList != null && weightPriceList.size() != 0) {
            // Whole kilograms: `goodsWeight` must be an integer followed by "公斤", because
            // `Integer.valueOf` rejects decimals. Empty weight counts as 0.
            int weight = 0;
            if (!TextUtils.isEmpty(goodsWeight)) {
                weight = Integer.valueOf(goodsWeight.replace("公斤", ""));
            }
            // With a single tier, any weight above tier 0's minimum gets the flat amount,
            // including weights past its maximum.
            if (weightPriceList.size() == 1) {
                if (weight > weightPriceList.get(0).getMinWeight() && weight <= weightPriceList.get(0).getMaxWeight()) {
                    weightFloat = Float.parseFloat(weightPriceList.get(0).getWeightAttach());
                } else if (weight > weightPriceList.get(0).getMaxWeight()) {
                    weightFloat = Float.parseFloat(weightPriceList.get(0).getWeightAttach());
                }
            } else if (weightPriceList.size() == 2) {
                // Example with two tiers, (0,5] flat 2 and (5,10] at 1 per kg: weight 8 gives 2 +
                // 1*(8-5) = 5, and weight 15 gives 2 + 1*(10-5) = 7.
                if (weight > weightPriceList.get(0).getMinWeight() && weight <= weightPriceList.get(0).getMaxWeight()) {
                    weightFloat = Float.parseFloat(weightPriceList.get(0).getWeightAttach());
                } else if (weight > weightPriceList.get(1).getMinWeight() && weight <= weightPriceList.get(1).getMaxWeight()) {
                    // `Float.valueOf` and `Float.parseFloat` give the same numeric value here;
                    // both need '.' as the decimal point.
                    float weightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + weightPer * (weight - weightPriceList.get(1).getMinWeight());
                } else if (weight > weightPriceList.get(1).getMaxWeight()) {
                    float weightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + weightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight());
                }
            } else if (weightPriceList.size() == 3) {
                // Example with three tiers, (0,5] flat 2, (5,10] at 1, and (10,20] at 0.5: weight
                // 12 gives 2 + 1*5 + 0.5*(12-10) = 8.
                if (weight > weightPriceList.get(0).getMinWeight() && weight <= weightPriceList.get(0).getMaxWeight()) {
                    weightFloat = Float.parseFloat(weightPriceList.get(0).getWeightAttach());
                } else if (weight > weightPriceList.get(1).getMinWeight() && weight <= weightPriceList.get(1).getMaxWeight()) {
                    float weightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + weightPer * (weight - weightPriceList.get(1).getMinWeight());
                } else if (weight > weightPriceList.get(2).getMinWeight() && weight <= weightPriceList.get(2).getMaxWeight()) {
                    // Tier 1 has been passed completely, so its whole span (max - min) is charged,
                    // plus the part of tier 2 that is used.
                    float firstWeightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    float secondWeightPer = Float.valueOf(weightPriceList.get(2).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + firstWeightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight()) + secondWeightPer * (weight - weightPriceList.get(2).getMinWeight());
                } else if (weight > weightPriceList.get(2).getMaxWeight()) {
                    // Beyond the last tier the charge is capped at the full spans. With the
                    // three-tier example, weight 25 gives 2 + 5 + 0.5*10 = 12.
                    float firstWeightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    float secondWeightPer = Float.valueOf(weightPriceList.get(2).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + firstWeightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight()) + secondWeightPer * (weightPriceList.get(2).getMaxWeight() - weightPriceList.get(2).getMinWeight());
                }
            } else if (weightPriceList.size() == 4) {
                // The four-tier case follows the same pattern, with one more span.
                if (weight > weightPriceList.get(0).getMinWeight() && weight <= weightPriceList.get(0).getMaxWeight()) {
                    weightFloat = Float.parseFloat(weightPriceList.get(0).getWeightAttach());
                } else if (weight > weightPriceList.get(1).getMinWeight() && weight <= weightPriceList.get(1).getMaxWeight()) {
                    float weightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + weightPer * (weight - weightPriceList.get(1).getMinWeight());
                } else if (weight > weightPriceList.get(2).getMinWeight() && weight <= weightPriceList.get(2).getMaxWeight()) {
                    float firstWeightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    float secondWeightPer = Float.valueOf(weightPriceList.get(2).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + firstWeightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight()) + secondWeightPer * (weight - weightPriceList.get(2).getMinWeight());
                } else if (weight > weightPriceList.get(3).getMinWeight() && weight <= weightPriceList.get(3).getMaxWeight()) {
                    float firstWeightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    float secondWeightPer = Float.valueOf(weightPriceList.get(2).getWeightAttach());
                    float lastWeightPer = Float.valueOf(weightPriceList.get(3).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + firstWeightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight()) + secondWeightPer * (weightPriceList.get(2).getMaxWeight() - weightPriceList.get(2).getMinWeight()) + lastWeightPer * (weight - weightPriceList.get(3).getMinWeight());
                } else if (weight > weightPriceList.get(3).getMaxWeight()) {
                    float firstWeightPer = Float.valueOf(weightPriceList.get(1).getWeightAttach());
                    float secondWeightPer = Float.valueOf(weightPriceList.get(2).getWeightAttach());
                    float lastWeightPer = Float.valueOf(weightPriceList.get(3).getWeightAttach());
                    weightFloat = Float.valueOf(weightPriceList.get(0).getWeightAttach()) + firstWeightPer * (weightPriceList.get(1).getMaxWeight() - weightPriceList.get(1).getMinWeight()) + secondWeightPer * (weightPriceList.get(2).getMaxWeight() - weightPriceList.get(2).getMinWeight()) + lastWeightPer * (weightPriceList.get(3).getMaxWeight() - weightPriceList.get(3).getMinWeight());
                }
            }

            // `Locale.US` keeps '.' as the decimal separator, which `Float.parseFloat` in
            // `lastOrderPrice` and `Submit` requires. For example, 8f becomes "8.00".
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            weightAttach = df.format(weightFloat);
            // Mirrors the surcharge into the bean for the fee dialog. The caller recomputes the
            // total afterwards.
            baseRunHomeBean.getResult().setWeightAdd(weightAttach);
        }
    }

    //清空优惠卷数据
    private void clearCoupon() {
        // Drops every trace of the selected coupon, including the bean's discount line, and blanks
        // the coupon label. It does not recompute the total itself; callers follow with `setPrice`
        // or `lastOrderPrice` when needed.
        tv_Coupon_des.setTextColor(getResources().getColor(R.color.color_999999));
        tv_Coupon_des.setText("");
        userGetId = "";
        selectedCouponId = "";
        ThresholdAmount = "";
        couponAmount = "";
        baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
    }

    /**
     * Shows the slot picker for a fetched list. A choice updates the pickup time and its label,
     * records the choice for later preselection, and starts or stops the minute timer.
     */
    private void showTimeListDialog(SendTimeListResult result) {
        // The list already has the preselected slot marked by the handler before it gets here.
        SendTimeListDialog sendTimeListDialog = new SendTimeListDialog(getActivity(), result, "-999", 0);
        sendTimeListDialog.setListener(new SendTimeListDialog.OnSelectedListener() {
            @Override
            public void onSelected(String dayStr, String weekStr, String timeStr, String date, boolean isFastest) {
                // Example: date D and time "16:00" give pickUpTime "D 16:00:00".
                pickUpTime = date + " " + timeStr + ":00";
                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_606060));
                // Remembered so the next slot-list reply can mark this same slot again.
                sel_date = date;
                sel_time = timeStr;
                if (isFastest) {
                    FetchFragment.this.isFastest = "1";
                    tv_Pickup_Time.setText("立即取件  预计" + timeStr);
                } else {
                    FetchFragment.this.isFastest = "0";
                    tv_Pickup_Time.setText(dayStr + "(" + weekStr + ")  " + timeStr);
                }
                // `chooseDay` is the prefix the timer uses when it rewrites a non-fastest label.
                chooseDay = dayStr + "(" + weekStr + ")  ";
                chooseDate = date;
                chooseTime = timeStr;
                queryTimeAmount(timeStr);
                // Only a fastest pickup keeps moving forward each minute; picking a fixed slot
                // stops the timer.
                if (isFastest) {
                    timer.start();
                } else {
                    timer.cancel();
                }
            }
        });
        sendTimeListDialog.show();
    }

    /**
     * 60-second countdown that, on finishing, moves the chosen time one minute later, updates the
     * label and `pickUpTime`, asks for the new time surcharge, and then restarts itself. It keeps
     * running until cancelled by a fixed slot, a successful order, or `onDestroyView`.
     */
    public CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // `chooseTime` is expected to be "HH:mm". Without exactly one colon, minute stays 0
            // and `split[0]` holds the whole string.
            String[] split = chooseTime.split(":");
            int minute = 0;
            if (split.length==2){
                minute = Integer.parseInt(split[1])+1;
            }
            // Minute carry: "09:59" becomes hour "10", minute 0, giving "10:00". `split[1]` is
            // overwritten, but the text below is built from `split[0]` and `minute`.
            if (minute == 60) {
                split[0] = "" + (Integer.valueOf(split[0]) + 1);
                split[1] = "00";
                minute = 0;
                // Hour carry: "23:59" becomes "00:00", and `chooseDate` moves one day forward.
                if ("24".equals(split[0])) {
                    split[0] = "00";
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        // `chooseDate` must be in "yyyy-MM-dd" format. If it fails to parse, the
                        // date is left as it was and only the stack trace is printed.
                        calendar.setTime(dateFormat.parse(chooseDate));
                        calendar.add(Calendar.DATE, 1);
                        chooseDate = dateFormat.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Labels that contain "立即" (now) keep the fastest format. Otherwise the saved day
            // prefix is placed in front of the new time.
            if (tv_Pickup_Time != null) {
                if (!TextUtils.isEmpty(tv_Pickup_Time.getText().toString())) {
                    if (tv_Pickup_Time.getText().toString().contains("立即")) {
                        tv_Pickup_Time.setText("立即取件" + "  " + "预计" + split[0] + ":" + String.format("%02d", minute));
                    } else {
                        tv_Pickup_Time.setText((chooseDay) + split[0] + ":" + String.format("%02d", minute));
                    }
                } else {
                    tv_Pickup_Time.setText((chooseDay) + split[0] + ":" + String.format("%02d", minute));
                }
            }
            // Keeps the submitted pickup moment in step with the label, for example "D 10:00:00".
            pickUpTime = chooseDate + " " + split[0] + ":" + String.format("%02d", minute) + ":00";
            chooseTime = split[0] + ":" + String.format("%02d", minute);
            // Restarting from within `onFinish` makes the timer repeat every minute.
            timer.start();
            // Each minute asks for the surcharge of the new time, which then updates the total
            // through `lastOrderPrice`.
            queryTimeAmount(split[0] + ":" + String.format("%02d", minute));
        }
    };

    /**
     * 时间优惠
     *
     * @param time
     */
    private void queryTimeAmount(String time) {
        // Surcharge lookup for a pickup time. The reply updates `specialTimeFreight` and the
        // total.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        // The value is just "HH:mm", without the date.
        params.put("pickUpTime", time);
        params.put("type", "1");
        String url = "https://read.api.example/xtwl_read_interface/cmd/";
        OkHttpUtils.getInstance().doPost(url, "useraccount", "queryRTimeAmont", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void success(String s) {
                // Assumes the parsed reply and its result are non-null.
                TimeResultBean resultBean = JSON.parseObject(s, TimeResultBean.class);
                if (resultBean.getResult().getTimeAmount() != null) {
                    // A null amount leaves the previous surcharge and total unchanged.
                    specialTimeFreight = resultBean.getResult().getTimeAmount();
                    baseRunHomeBean.getResult().setTimeAmount(specialTimeFreight);
                    // Recomputes the total with the new surcharge.
                    lastOrderPrice();
                }
            }

            @Override
            public void fail(String code, String desc) {
                toast(desc);
            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);

            }

            @Override
            public void logout() {

            }
        });
    }

    //设置费用价格
    public void setPrice(String price) {
        // The argument only becomes `freight`. The displayed total is rebuilt from the total
        // already stored in `baseRunHomeBean`, minus the selected coupon. It returns early while
        // the home data is missing.
        freight = price;
        if (baseRunHomeBean.getResult() == null) {
            return;
        }
        // For example, a stored "20.00" with coupon "5" shows "¥15.0".
        totalAmount = baseRunHomeBean.getResult().getTotalAmount();
        // Same floor as `setMainData`: empty or zero-like totals become "0.01".
        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        // The deduction is applied only while a coupon id is selected. An unparsable coupon amount
        // subtracts 0.
        if (!TextUtils.isEmpty(selectedCouponId)) {
            double couponNum = 0;
            try {
                couponNum = Double.parseDouble(couponAmount);
            } catch (Exception e) {
            }
            double tmpTotal;
            // `Arith.sub` does the subtraction. A result of 0 or below becomes "0.01".
            tmpTotal = Arith.sub(Double.parseDouble(totalAmount), couponNum);
            if (tmpTotal > 0) {
                totalAmount = "" + tmpTotal;
            } else {
                totalAmount = "0.01";
            }
        }
        if (tv_Tprice != null) {
            tv_Tprice.setText("¥" + totalAmount);
        }
    }

    /**
     * 获取送达时间
     */
    private void getDispatchTimeList(String address, String custId) {
        // Slot-list request. Only `custId` and `type` are put into the request; the `address`
        // argument is not sent.
        HashMap<String, String> params = new HashMap<>(20);
        params.put("custId", custId);
        params.put("type", "1");
        // Loading stays visible until `onResponse` succeeds or the fail message reaches the
        // handler.
        showLoading();
        String url = "https://read.api.example/xtwl_read_interface/cmd/";
        // Raw OkHttp `Callback`. Both outcomes are posted to `mHandler`, because this code runs
        // off the main thread.
        OkHttpUtils.getInstance().doPost(url, "sendtime", "queryPtSendTimeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a successful response, the body is read and parsed into a
                // `GeneralResultBean` with a `SendTimeListResult` payload.
                if (response.isSuccessful()) {
                    hideLoading();
                    String resultStr = response.body().string();
                    GeneralResultBean bean = JsonUtils.parseGeneralResult(resultStr, SendTimeListResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_SEND_TIME_LIST;
                    msg.obj = bean;
                    msg.sendToTarget();
                } else {
                    // An unsuccessful response is closed here, because its body is never read.
                    response.close();
                    mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
                }
            }
        });
    }


    /**
     * 获取首个可点击时间
     */
    private void getFirstDispatchTime(String custId) {
        // Startup call to the same slot-list endpoint. A successful reply is ignored, and only a
        // "0002" failure matters: it shows the server message, and confirming closes the activity.
        HashMap<String, String> params = new HashMap<>(20);
        params.put("custId", custId);
        params.put("type", "1");
        String url = "https://read.api.example/xtwl_read_interface/cmd/";
        // `OkHttpListener` variant, unlike `getDispatchTimeList`.
        OkHttpUtils.getInstance().doPost(url, "sendtime", "queryPtSendTimeList", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            // Intentionally empty: this call only checks whether slots can be offered and does not
            // fill the form.
            @Override
            public void success(String s) {

            }

            @Override
            public void fail(String code, String desc) {
                // Same "0002" handling as the handler's slot-list case.
                if ("0002".equals(code)) {
                    showNoticeDialog(desc, false, true, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            getActivity().finish();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                }
            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);

            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 跑腿获取取送价格明细
     */
    public void queryErrandsPrice(String mCustomerId) {
        // Fetches the fee breakdown rules and hands the parsed reply to the handler as
        // `ERRANDS_PRICE_SUCCESS`, or as `ADD_FAIL` on error.
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("custId", mCustomerId);
        // The body is filled into the bean through `JsonHelper.JSON`, not fastjson.
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "useraccount", "queryErrandsPriceApp", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String resultStr = response.body().string();
                    ErrandsPriceBean resultBean = new ErrandsPriceBean();
                    JsonHelper.JSON(resultBean, resultStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ERRANDS_PRICE_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        });
    }

    /**
     * 确认提交
     */
    public void Submit() {
        // Last check before sending: a goods item must be chosen, which also guarantees
        // `goodsWeight` and `goodsValue` were set by the same dialog callback.
        if (TextUtils.isEmpty(goodsName)) {
            toast("请填写物品信息");
            return;
        }
        // Reads the remark at submit time, so edits made up to the tap are included.
        remark = edt_Remarks.getText().toString();
        Submit(ContactUtils.CUSTOMER_ID, sendAddressId, revAddressId, pickUpTime, isFastest, totalAmount, freight, remark, goodsName);
    }


    /**
     * 跑腿下单接口
     *
     * @param mCustId      用户id
     * @param sendAddress  发货人地址
     * @param revAddressId 收货人地址
     * @param pickUpTime   取货时间
     * @param isFastest    是否尽快送达 1-尽快送达  0-不需要
     * @param totalAmount  总支付价格
     * @param freight      基本运费
     * @param remark       订单备注
     * @param title        物品简要说明
     */
    public void Submit(String mCustId, String sendAddress, String revAddressId, String pickUpTime, String isFastest,
                       String totalAmount, String freight, String remark, String title) {
        // Sends the order. Required fields are always added. Coupon, special-goods, overweight,
        // time and tip amounts are added only when non-empty and non-zero. The reply reaches the
        // handler as `FEED_LIST_SUCCESS`, or as `ADD_FAIL` on error.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("custId", mCustId);
        params.put("sendAddressId", sendAddress);
        params.put("revAddressId", revAddressId);
        params.put("pickUpTime", pickUpTime);
        params.put("isFastest", isFastest);
        params.put("totalAmount", totalAmount);
        params.put("freight", freight);
        // The coupon is identified by `userGetId`, sent under the key "selectedCouponId", together
        // with the deduction amount.
        if (!TextUtils.isEmpty(userGetId)) {
            params.put("selectedCouponId", userGetId);
            params.put("couponAmount", couponAmount);
        }
        params.put("remark", remark);
        params.put("goodsName", title);//物品简要说明
        params.put("type", "1");

        //选择物体重量时的参数
        params.put("goodsId", goodId);
        //特殊物品费用
        if (!TextUtils.isEmpty(specialAttach) && Float.valueOf(specialAttach) != 0) {
            // Zero checks parse the value. For example, "0.00" overweight is left out, while
            // "1.50" is sent.
            params.put("specialAttach", specialAttach);
        }
        //超重费用
        if (!TextUtils.isEmpty(weightAttach) && Float.valueOf(weightAttach) != 0) {
            params.put("weightAttach", weightAttach);
        }
        //时间优惠费用
        if (!TextUtils.isEmpty(specialTimeFreight) && Float.valueOf(specialTimeFreight) != 0) {
            params.put("specialTimeFreight", specialTimeFreight);
        }
        //加小费费用
        if (!TextUtils.isEmpty(rewardAmount) && Float.valueOf(rewardAmount) != 0) {
            params.put("rewardAmount", rewardAmount);
        }

        // `goodsWeight` is sent only when it has the "公斤" suffix, and the suffix is stripped, so
        // "5公斤" goes out as "5".
        params.put("goodsValue", goodsValue);//物品价值
        if (goodsWeight.contains("公斤"))
            params.put("goodsWeight", goodsWeight.replace("公斤", ""));

        // Order creation uses a different base URL from the query calls.
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "order", "newRunOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Loading is hidden on success here and on failure by the `ADD_FAIL` handler case.
                if (response.isSuccessful()) {
                    hideLoading();
                    String resultStr = response.body().string();
                    OrderSubmitBean resultBean = new OrderSubmitBean();
                    JsonHelper.JSON(resultBean, resultStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = FEED_LIST_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ADD_FAIL);
                }
            }
        });
    }

    /**
     * State 1 shows the sender block. Any other state shows the placeholder, clears the sender id
     * and coordinates, and resets the distance label to "--" in the default colour.
     */
    public void showDelivery() {
        if (deliverystate == 1) {
            text_Delivery.setVisibility(View.GONE);
            lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
        } else {
            // The sender text views keep their old text; only visibility and the stored id change.
            text_Delivery.setVisibility(View.VISIBLE);
            lin_DeliveryAddress_Info.setVisibility(View.GONE);
            sendAddressId = "";
            longitude = "";
            latitude = "";
            tv_Distance1.setTextColor(getResources().getColor(R.color.color_333333));
            tv_Distance1.setText("--");

        }
    }

    /**
     * Receiver counterpart of `showDelivery`. It also clears `userPhone`, so coupon queries stop
     * sending the receiver phone.
     */
    public void showReceive() {

        if (receivestate == 1) {
            text_Receive.setVisibility(View.GONE);
            lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
        } else {
            text_Receive.setVisibility(View.VISIBLE);
            lin_ReceiveAddress_Info.setVisibility(View.GONE);
            revAddressId = "";
            bLongitude = "";
            bLatitude = "";
            userPhone = "";
            tv_Distance1.setTextColor(getResources().getColor(R.color.color_333333));
            tv_Distance1.setText("--");
        }
    }


    /**
     * 加小费选择dialog
     */
    private void ShowFeeDialog() {
        // The current tip is passed in so the dialog can show it.
        ChooseFeeDialog chooseFeeDialog = new ChooseFeeDialog(getActivity(), R.style.ActionSheetDialogStyle, rewardAmount);
        chooseFeeDialog.setOnSureClickListener(new ChooseFeeDialog.OnSureClickListener() {
            @Override
            public void sure(String rewardAmount) {
                // Tip "0" clears the label back to the grey hint "加小费抢单更快哦" (add a tip to be
                // picked up faster). Any other value is shown as "¥" plus the amount.
                FetchFragment.this.rewardAmount = rewardAmount;
                baseRunHomeBean.getResult().setFee(FetchFragment.this.rewardAmount);
                if (!TextUtils.equals("0", rewardAmount)) {
                    feeTv.setText("¥" + rewardAmount);
                    feeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    feeTv.setText("加小费抢单更快哦");
                    feeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                }
                // The tip changes the total only through `lastOrderPrice`.
                lastOrderPrice();
            }
        });
        chooseFeeDialog.show();
    }

    /**
     * Goods picker over the cached goods data. `chooseGood` carries the previous choice in, and
     * the callback stores the new choice and recomputes surcharges.
     */
    public void showGoodsDialog() {
        ChooseGoodInfoDialog chooseGoodInfoDialog = new ChooseGoodInfoDialog(getActivity(), R.style.ActionSheetDialogStyle, baseRunGoodInfoBean, null, chooseGood);
        chooseGoodInfoDialog.setOnItemCheckListener(new ChooseGoodInfoDialog.OnItemCheckListener() {
            @Override
            public void onCheck(String shopName, String goodsValue, String goodsWeight, ChooseGoodsBean chooseGoodsBean) {
                // The chosen item's id, price and name feed submit and the goods surcharge.
                goodId = chooseGoodsBean.getGoodsId();
                specialAttach = chooseGoodsBean.getPrice();

                goodsName = chooseGoodsBean.getName();


                FetchFragment.this.goodsWeight = goodsWeight;
                FetchFragment.this.goodsValue = goodsValue;

                shopNameTv.setText(shopName);
                shopNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                // Special name and price go into the bean only for items flagged "1", but
                // `specialAttach` is charged for any item.
                if (TextUtils.equals("1", chooseGoodsBean.getIsSpecial())) {
                    baseRunHomeBean.getResult().setSpecialPrice(chooseGoodsBean.getPrice());
                    baseRunHomeBean.getResult().setSpecialName(chooseGoodsBean.getName());
                }
                baseRunHomeBean.getResult().setWeightChoose(FetchFragment.this.goodsWeight);
                // Written back so reopening the dialog starts from this choice.
                chooseGood[0] = goodsName;
                chooseGood[1] = FetchFragment.this.goodsValue;
                chooseGood[2] = FetchFragment.this.goodsWeight;
                // `weightPriceAdd` must come first, because `lastOrderPrice` reads the
                // `weightAttach` it produces.
                weightPriceAdd();
                lastOrderPrice();
            }
        });
        chooseGoodInfoDialog.show();
    }

    /**
     * Rebuilds the total from its parts: basic (from the bean) + time surcharge + goods price +
     * overweight, minus coupon, with the tip added on top. The result is formatted to two
     * decimals, shown, and stored in the bean. Missing parts count as 0.
     */
    private void lastOrderPrice() {
        // The basic amount is read from the bean, not from `freight`; callers update the bean's
        // basic amount first.
        float basic = !TextUtils.isEmpty(baseRunHomeBean.getResult().getBasicAmount()) ? Float.parseFloat(baseRunHomeBean.getResult().getBasicAmount()) : 0;
        float fee = !TextUtils.isEmpty(rewardAmount) ? Float.parseFloat(rewardAmount) : 0;
        float scheduled = !TextUtils.isEmpty(specialTimeFreight) ? Float.parseFloat(specialTimeFreight) : 0;
        float incrementCost = !TextUtils.isEmpty(specialAttach) ? Float.parseFloat(specialAttach) : 0;
        float overweight = !TextUtils.isEmpty(weightAttach) ? Float.parseFloat(weightAttach) : 0;
        float couponFloat = !TextUtils.isEmpty(couponAmount) ? Float.parseFloat(couponAmount) : 0;
        // Example: basic 10, time 2, goods 0, overweight 1.5 gives s = 13.5. A coupon of 5 gives
        // "8.5".
        float s = basic + scheduled + incrementCost + overweight;
        totalAmount = "" + (s - couponFloat);

        float totalFloat = !TextUtils.isEmpty(totalAmount) ? Float.parseFloat(totalAmount) : 0;
        // Without a tip, a negative or zero result is raised to "0.01". For example, a coupon of
        // 20 against 13.5 gives "-6.5", which becomes "0.01".
        if (fee == 0) {
            if (totalAmount.contains("-") || totalFloat == 0) {
                totalAmount = "0.01";
            }
        } else {
            // With a tip of 3, if the coupon exceeds the rest the total is just the tip: 13.5 - 20
            // < 0 gives "3.0".
            if (totalAmount.contains("-")) {
                double aDouble = fee;
                totalAmount = "" + (aDouble + 0.0);
            } else {
                // Otherwise the tip is added after the coupon: 13.5 + 3 - 5 gives 11.5.
                totalAmount = "" + (s + fee - couponFloat);
            }
        }

        // Zero-like results are raised once more before formatting.
        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount) || "0.0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        // `Locale.US` keeps '.' as the decimal point. For example, 11.5 becomes "11.50", and that
        // string is what `Submit` sends.
        totalAmount = String.format(Locale.US, "%.2f", Float.parseFloat(totalAmount));
        if (tv_Tprice != null) {
            tv_Tprice.setText("¥" + totalAmount);
        }
        // Keeps the bean's total in step for `setPrice` and the fee dialog.
        baseRunHomeBean.getResult().setTotalAmount(totalAmount);
    }

    /**
     * 费用明细
     */
    public void ShowDataDialog() {

        // The breakdown dialog reads the same `baseRunHomeBean` that the price code keeps updated.
        FetchDataDialog dialog = new FetchDataDialog(getActivity(), R.style.ActionSheetDialogStyle, baseRunHomeBean, 0);
        dialog.setDialogBtnClick(new FetchDataDialog.DialogBtnClickListener() {
            @Override
            public void submitBut() {
                // Its submit button applies the same checks as the main submit button.
                if (TextUtils.isEmpty(sendAddressId)) {
                    toast("请填写发货信息");
                    return;
                }
                if (TextUtils.isEmpty(revAddressId)) {
                    toast("请填写收货信息");
                    return;
                }
                if (TextUtils.isEmpty(pickUpTime)) {
                    toast("请选择取货时间");
                    return;
                }
                Submit();
            }

            @Override
            public void priceRule() {
                // Opens the pricing-rules screen with `flag` 1.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                startActivity(CostRulesAct.class, bundle);
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog.show();

    }


    /**
     * Takes an address saved through `RunAddAddressAct`'s static fields when the fragment becomes
     * visible. `type1` 0 fills the sender, 1 fills the receiver, and 2 refreshes the slot list
     * when both ends are set.
     */
    @Override
    protected void onVisible() {
        // Sender branch, using the same labelling and coupon rules as request code 1 in
        // `onActivityResult`.
        if (RunAddAddressAct.type1 == 0) {
            if (RunAddAddressAct.baseAddressModel != null) {
                this.sendAddressId = RunAddAddressAct.baseAddressModel.getAddressId();
                longitude = RunAddAddressAct.baseAddressModel.getLongitude() + "";
                latitude = RunAddAddressAct.baseAddressModel.getLatitude() + "";
                text_Delivery.setVisibility(View.GONE);
                lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getPhoneAccount())) {
                    if (RunAddAddressAct.baseAddressModel.getPhoneAccount().equals("1")) {
                        textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "(自己)");
                    } else {
                        String sa = "";
                        if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                            if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                                sa = "(先生)";
                            } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                                sa = "(女士)";
                            } else {
                                sa = "";
                            }
                        }
                        textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sa);
                    }
                } else {
                    String sa = "";
                    if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                        if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                            sa = "(先生)";
                        } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                            sa = "(女士)";
                        } else {
                            sa = "";
                        }
                    }
                    textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sa);
                }
                textDeliveryAddress.setText(RunAddAddressAct.baseAddressModel.getLbsName() + (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getHouseNum()) ? RunAddAddressAct.baseAddressModel.getHouseNum() : ""));//详细地址
                textDeliveryPhone.setText(RunAddAddressAct.baseAddressModel.getPhone());//手机号码
                // Shares `sendState` with `onActivityResult`, so any sender pick after the first
                // clears the coupon, whichever path it came through.
                if (sendState > 0) {
                    selectedCouponId = "";
                    couponAmount = "";
                    baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);
                }
                sendState++;
                // Distance is queried only when the receiver is already set.
                if (!TextUtils.isEmpty(revAddressId)) {
                    queryDistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                }
            }
        } else if (RunAddAddressAct.type1 == 1) {
            // Receiver branch. Unlike request code 2, it queries only distance and does not fetch
            // the slot list.
            if (RunAddAddressAct.baseAddressModel != null) {
                revAddressId = RunAddAddressAct.baseAddressModel.getAddressId();
                bLongitude = RunAddAddressAct.baseAddressModel.getLongitude() + "";
                bLatitude = RunAddAddressAct.baseAddressModel.getLatitude() + "";
                text_Receive.setVisibility(View.GONE);
                lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
                userPhone = RunAddAddressAct.baseAddressModel.getPhone();
                if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getPhoneAccount())) {
                    if (RunAddAddressAct.baseAddressModel.getPhoneAccount().equals("1")) {
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "(自己)");
                    } else {
                        String sa = "";
                        if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                            if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                                sa = "(先生)";
                            } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                                sa = "(女士)";
                            } else {
                                sa = "";
                            }
                        }
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sa);
                    }
                } else {
                    String sa = "";
                    if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                        if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                            sa = "(先生)";
                        } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                            sa = "(女士)";
                        } else {
                            sa = "";
                        }
                    }
                    textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sa);
                }
                text_Receive_Address.setText(RunAddAddressAct.baseAddressModel.getLbsName() + (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getHouseNum()) ? RunAddAddressAct.baseAddressModel.getHouseNum() : ""));//详细地址
                textReceivePhone.setText(RunAddAddressAct.baseAddressModel.getPhone());//手机号码
                if (receiveState > 0) {
                    selectedCouponId = "";
                    couponAmount = "";
                    baseRunHomeBean.getResult().setYouhuiPrice(couponAmount);

                }
                receiveState++;
                // Needs the sender to be set, because the distance request uses both coordinate
                // pairs.
                if (!TextUtils.isEmpty(sendAddressId)) {
                    queryDistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                }
            }
        } else if (RunAddAddressAct.type1 == 2) {
            // The slot list is fetched only when both addresses are set. The reply auto-picks
            // unless a pickup-row click is pending.
            if (!TextUtils.isEmpty(revAddressId) && !TextUtils.isEmpty(sendAddressId)) {
                getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
            }
        }
    }

    /**
     * Sends both coordinate pairs for the distance and freight lookup. The reply arrives as
     * `DISTANCE_SUCCESS`, or as `DISTANCE_FAIL` for network, HTTP or body-read errors.
     */
    public void queryDistance(String custId, String longitude, String latitude, String bLongitude, String bLatitude) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("custId", custId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("bLongitude", bLongitude);
        params.put("bLatitude", bLatitude);
        params.put("type", "1");
        // Empty coordinate strings, such as those cleared by `showDelivery`, are sent as they are.
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "address", "querydistance", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(DISTANCE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The try catches an `IOException` while reading the body and reports it as
                // `DISTANCE_FAIL`.
                try {
                    if (response.isSuccessful()) {
                        String resultData = response.body().string();
                        DistanceResultBean resultBean = new DistanceResultBean();
                        JsonHelper.JSON(resultBean, resultData);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DISTANCE_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DISTANCE_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DISTANCE_FAIL);
                }
            }
        });


    }

    /**
     * Counts the coupons usable for `orderAmount`. The reply updates the coupon label through the
     * handler's `SUCCESS` case.
     */
    public void appQueryAvailableCouponCount(String orderAmount) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("price", orderAmount);
        // `type` "4" matches what the coupon screen receives.
        params.put("type", "4");
        if (!TextUtils.isEmpty(userPhone))
            params.put("userPhone", userPhone);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "runOrder", "appQueryAvailableCouponCount", params, new Callback() {
            // Network failures are ignored: the coupon label keeps its current text.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            // A successful reply also hides loading. A non-success response is closed without
            // telling the handler.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String resultStr = response.body().string();
                    CouponCountBean resultBean = new CouponCountBean();
                    JsonHelper.JSON(resultBean, resultStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });

    }

    /**
     * Notice "取货时间已失效，请重新选择" (pickup time has expired, choose again). Both buttons only close the
     * dialog.
     */
    public void ShowOverTimeDialog() {
        showNoticeDialog(0, 0, R.string.sure_str, 0, "", 0,
                "\n" + "取货时间已失效，请重新选择" + "\n",
                R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {

                    }
                });
    }

    /**
     * Notice that the errand service is paused and not taking orders. Confirming closes the host
     * activity.
     */
    public void showCloseBusinessDialog() {
        showNoticeDialog("\n" + "跑腿业务已暂停营业" + "\n" + " 目前已经停止接单" + "\n", false, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                getActivity().finish();
            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    /**
     * Sets the view height to `screen width * a / bannerRatio` using integer arithmetic; the width
     * is left unchanged.
     */
    public void screenWidthBanner(ImageView v, int a, int bannerRatio) {
        int x = ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Multiplying before dividing keeps precision. For example, 1080 * 320 / 1500 = 230.
        params.height = x * a / bannerRatio;
        v.setLayoutParams(params);
    }

    /**
     * Counters of address picks used to decide when to drop the coupon (second pick onward). Both
     * start at 0 for each new instance.
     */
    private int sendState = 0;
    private int receiveState = 0;

    /**
     * Layout inflated by the base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fetch;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder is kept so `onDestroyView` can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops `onFinish` from touching views or starting surcharge queries
        // after the view is gone.
        timer.cancel();
        unbinder.unbind();
    }

    /**
     * Starts the slot-service availability check used by `initView`.
     */
    public void getFirstTime() {
        getFirstDispatchTime(ContactUtils.CUSTOMER_ID);
    }

}
