/*
 * Runs the same-city errand order form: the user picks a send address and a receive address,
 * chooses a pickup time, enters an item name and a remark, and submits the order. Each server call
 * posts a HashMap of parameters through OkHttpUtils.doPost. Its callback parses the JSON reply
 * into a bean and posts a Message to mHandler, and handleMessage does the UI work. Fields such as
 * the address ids, the coordinates, pickUpTime, isFastest, freight and totalAmount are filled by
 * the address and time pickers and the distance reply, and Submit reads them. The expected order
 * is: business-hours check on start, then both addresses, which triggers a distance and price
 * query, then a pickup time, then submit.
 */
package com.norsalia.qiqi.users.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.BusinessHoursBean;
import com.norsalia.qiqi.users.beans.DistanceResultBean;
import com.norsalia.qiqi.users.beans.ErrandsPriceBean;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.OrderSubmitBean;
import com.norsalia.qiqi.users.beans.SendTimeListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ExplainDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.Price_InfoDialog;
import com.norsalia.qiqi.users.ui.SendTimeListDialog;
import com.norsalia.qiqi.users.ui.ServiceClauseDialog;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 同城跑腿界面
 */
public class HomePageAct extends BaseActivity {

    /**
     * Views bound by ButterKnife to ids in act_home_page. Later code uses them directly, so they
     * must be bound before initView and doBusiness touch them.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    /**
     * Tapping these rows opens the address picker: the send row with type 0 and request code 1,
     * the receive row with type 1 and request code 2.
     */
    @BindView(R.id.lin_delivery)
    LinearLayout linDelivery;
    @BindView(R.id.lin_receive)
    LinearLayout linReceive;
    @BindView(R.id.text_delivery_address)
    TextView textDeliveryAddress;
    @BindView(R.id.text_delivery_name)
    TextView textDeliveryName;
    @BindView(R.id.text_delivery_phone)
    TextView textDeliveryPhone;
    @BindView(R.id.text_receive_name)
    TextView textReceiveName;
    @BindView(R.id.text_receive_phone)
    TextView textReceivePhone;
    @BindView(R.id.text_receive_address)
    TextView text_Receive_Address;
    /**
     * Label that shows the chosen pickup time; the row below it opens the time list.
     * showTimeListDialog's listener rewrites the label on each selection.
     */
    @BindView(R.id.tv_pickup_time)
    TextView tv_Pickup_Time;
    @BindView(R.id.lin_pickup_time)
    LinearLayout lin_Pickup_Time;
    @BindView(R.id.edt_shopname)
    EditText edt_Shopname;
    @BindView(R.id.edt_remarks)
    EditText edt_Remarks;
    @BindView(R.id.text_service_clause)
    TextView text_Service_Clause;
    @BindView(R.id.img_price_info)
    ImageView img_Price_Info;
    @BindView(R.id.tv_explain)
    TextView tv_Explain;
    /**
     * Shows "¥" plus totalAmount after setprice. It is forced to "¥0" when the distance reply is
     * out of range or the distance call fails.
     */
    @BindView(R.id.tv_total)
    TextView Tv_total;
    @BindView(R.id.rel_submit)
    RelativeLayout rel_Submit;
    /**
     * The two hint texts are shown while no address is chosen and are swapped with the matching
     * address-info layouts once an address arrives.
     */
    @BindView(R.id.text_receive)
    TextView text_Receive;
    @BindView(R.id.text_delivery)
    TextView text_Delivery;
    @BindView(R.id.lin_delivery_address_info)
    LinearLayout lin_DeliveryAddress_Info;
    @BindView(R.id.lin_receive_address_info)
    LinearLayout lin_ReceiveAddress_Info;
    /**
     * errorLayout is bound to lin_Info in initView and switches that area between the form, an
     * empty notice and an error view, according to the business-hours reply.
     */
    @BindView(R.id.lin_info)
    FrameLayout lin_Info;
    @BindView(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    /**
     * Distance row, holding the distance and freight labels. The distance reply makes it visible,
     * and a failed distance call hides it.
     */
    @BindView(R.id.lin_distribution)
    LinearLayout lin_Distribution;
    /**
     * Besides showing the distance, this label's text "超出配送范围" is the only out-of-range marker.
     * The pickup-time click and the submit-result handling compare against it.
     */
    @BindView(R.id.Tv_distance)
    TextView Tv_distance;
    @BindView(R.id.Tv_freight)
    TextView Tv_freight;

    /* 地址显示状态：1 显示地址信息，其他显示提示文字 */
    public int deliverystate = 0;
    public int receivestate = 0;
    // 获取发货地址id
    private String sendAddressId;
    // 获取收货地址id
    private String revAddressId;
    /**
     * Send-side coordinates, stored as strings by concatenating with "" and passed unchanged to
     * Querydistance. The b-prefixed pair below holds the receive side.
     */
    private String longitude;
    private String latitude;
    private String bLongitude;
    private String bLatitude;
    /**
     * Built in showTimeListDialog as the date, a space, and the time with ":00" appended.
     * Submission is refused while it is empty.
     */
    private String pickUpTime = "";
    // 立即取货（默认为0，0--否，1--是）
    private String isFastest = "0";
    // 订单总价格
    private String totalAmount = "";
    // 运费
    private String freight = "";
    // 备注
    private String remark = "";
    // 物品名
    private String goodsName = "";

    /**
     * Request code for the send-address picker. The receive picker uses the literal 2, and
     * onActivityResult switches on both.
     */
    private final int REQUEST_CHOOSE_ADDRESS = 1;
    /**
     * Message.what codes for mHandler. Each network callback posts exactly one of these, and the
     * handler's switch branches on them.
     */
    private static final int ADD_SUCCESS = 1;
    private static final int ADD_FAIL = 2;
    private static final int FEED_LIST_SUCCESS = 3;
    private final int ERRANDS_PRICE_SUCCESS = 16;
    private final int DISTANCE_SUCCESS = 256;
    private static final int GET_SEND_TIME_LIST = 1;
    private static final int GET_SEND_TIME_LIST_FAIL = 4;
    private static final int DISTANCE_FAIL = 32;

    /**
     * Both codes are compared with the submit reply's resultcode in FEED_LIST_SUCCESS, and each
     * opens its own dialog instead of the generic toast.
     */
    private String OVER_TIME_CODE = "1004"; // 该时间段已过
    private String CLOSE_CODE = "1012"; // 跑腿业务已暂停营业

    /**
     * 1 << 16 is 65536, which keeps this code apart from the small values used by the other what
     * codes.
     */
    private final int BUSINESS_HOURS_SUCCESS = 1 << 16; // 营业时间成功
    private final int BUSINESS_HOURS_FAIL = 48; // 营业时间失败

    /**
     * Created during field initialisation of the activity, so it is tied to the thread that builds
     * the activity. Callbacks hand it parsed beans in msg.obj, and all view changes after a
     * network reply happen in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SEND_TIME_LIST:
                    // msg.obj comes from getDispatchTimeList, built by
                    // JsonUtils.parseGeneralResult with SendTimeListResult as the payload type.
                    GeneralResultBean<SendTimeListResult> bean = (GeneralResultBean<SendTimeListResult>) msg.obj;
                    if ("0".equals(bean.getResultcode())) {
                        // 成功，可送达时间列表
                        SendTimeListResult result = bean.getResult();
                        // Restores the previous pick when the list is reopened. sel_date and
                        // sel_time come from the last dialog selection; a slot with the same date
                        // and time is marked selected. On the first opening both are null, and
                        // nothing is preselected.
                        if (sel_date != null && sel_time != null) {
                            boolean isMatch = false;
                            for (SendTimeListResult.DayBean child : result.getList()) {
                                if (child.getDate().equals(sel_date)) {
                                    for (SendTimeListResult.TimeBean timeBean : child.getList()) {
                                        if (timeBean.getTime().equals(sel_time)) {
                                            timeBean.setSelected(true);
                                            isMatch = true;
                                            // This break leaves only the inner time loop. The
                                            // outer loop still walks the remaining days, but dates
                                            // are compared by equals, so only the matching day can
                                            // mark a slot.
                                            break;

                                        }
                                    }
                                }
                            }
                            // If the earlier pick is no longer offered, for example the slot
                            // "14:30" has dropped out, the first time of the first day is
                            // preselected instead. Empty day or time lists are skipped by the size
                            // checks.
                            if (!isMatch && result.getList().size() > 0) {
                                SendTimeListResult.DayBean firstBean = result.getList().get(0);
                                if (firstBean.getList().size() > 0) {
                                    firstBean.getList().get(0).setSelected(true);
                                }
                            }

                        }
                        showTimeListDialog(result);
                    } else {
                        // 失败
                        toast(bean.getResultdesc());
                    }
                    break;
                // Shared failure code for the price-detail query and the order submission, posted
                // on a non-success HTTP status or a transport failure.
                case ADD_FAIL:
                    // 隐藏Loading对话框
                    hideLoading();
                    // Toast操作提示
                    toast(R.string.bad_network);
                    break;
                case FEED_LIST_SUCCESS:
                    // Posted for every successful HTTP reply to Submit, whatever the server
                    // resultcode, so success and each refusal are told apart here.
                    OrderSubmitBean resultBeans = (OrderSubmitBean) msg.obj;
                    // 0成功
                    if ("0".equals(resultBeans.resultcode)) {
                        toast("提交订单成功!");

                        // On success the order id, the order code and the fixed orderType "3" are
                        // passed in a Bundle to WOrderPayAct.
                        String orderId = resultBeans.result.orderId;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", resultBeans.result.orderCode);
                        bundle.putString("orderType", "3");
                        startActivity(WOrderPayAct.class, bundle);

                    } else {
                        // 营业时间不对
                        if (OVER_TIME_CODE.equals(resultBeans.resultcode)) {
                            ShowOverTimeDialog();
                        }
                        if (CLOSE_CODE.equals(resultBeans.resultcode)) {
                            ShowCloseBusinessDialog();
                        }
                        // For "1002" the server text is shown with cancel and confirm buttons.
                        // Confirming re-prices from that text and resubmits with isCommit "1"
                        // instead of "0"; cancelling does nothing.
                        if ("1002".equals(resultBeans.resultcode)) {
                            showNoticeDialog(R.string.cancel_str, R.color.color_34AEFF, R.string.submit_str, R.color.color_34AEFF, "",
                                    0, "\n" + resultBeans.resultdesc + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                                        @Override
                                        public void sureBtn() {
                                            String str = resultBeans.resultdesc;
                                            // 取提示中“变成了”之后的新价格
                                            String[] array = str.split("变成了");
                                            if (array.length > 1) {
                                                setprice(array[1].replace("元", ""));
                                            }
                                            // The resubmit reuses the fields as they stand,
                                            // including the goodsName and remark captured on the
                                            // earlier submit click and the price set just above.
                                            Submit(ContactUtils.CUSTOMER_ID, sendAddressId,
                                                    revAddressId, pickUpTime, isFastest,
                                                    totalAmount, freight, remark, goodsName,
                                                    "1");
                                        }

                                        @Override
                                        public void cancelBtn() {
                                        }
                                    });
                        }

                        // This runs after any dialog above. While the distance label reads out of
                        // range, this toast replaces the server's description; otherwise the
                        // description is toasted for every code other than the three with dialogs.
                        if ("超出配送范围".equals(Tv_distance.getText().toString())) {
                            toast("超出配送范围，无法下单");
                        } else if (!"1002".equals(resultBeans.resultcode) && !OVER_TIME_CODE.equals(resultBeans.resultcode) && !CLOSE_CODE.equals(resultBeans.resultcode)) {
                            toast(resultBeans.resultdesc);
                        }
                    }
                    break;
                case GET_SEND_TIME_LIST_FAIL:
                    hideLoading();
                    toast("获取可送达时间失败");
                    break;
                case ERRANDS_PRICE_SUCCESS:
                    // On code "0" a Price_InfoDialog is built from the whole bean; any other code
                    // only toasts the server's description.
                    ErrandsPriceBean errandsPriceBean = (ErrandsPriceBean) msg.obj;
                    if ("0".equals(errandsPriceBean.resultcode)) {
                        Price_InfoDialog Price_InfoDialog = new Price_InfoDialog(HomePageAct.this,
                                R.style.MyDialogStyle, errandsPriceBean);
                        Price_InfoDialog.show();

                    } else {
                        toast(errandsPriceBean.resultdesc);
                    }

                    break;
                case DISTANCE_SUCCESS:
                    // Code "0" shows the row with the distance and prices the order from ptFreight
                    // through setprice. Code "2002" puts the out-of-range text and colour on the
                    // distance label, "--" as freight and "¥0" as total. Any other code leaves the
                    // views untouched.
                    DistanceResultBean DistanceResultBean = (DistanceResultBean) msg.obj;
                    if ("0".equals(DistanceResultBean.resultcode)) {
                        lin_Distribution.setVisibility(View.VISIBLE);
                        // Example: a distance of "3.2" displays as "3.2公里" in the normal text
                        // colour, which replaces the red used for the out-of-range state.
                        Tv_distance.setText(DistanceResultBean.result.distance + "公里");
                        Tv_distance.setTextColor(getResources().getColor(R.color.color_333333));
                        setprice(DistanceResultBean.result.ptFreight);
                    } else if ("2002".equals(DistanceResultBean.resultcode)) {
                        lin_Distribution.setVisibility(View.VISIBLE);
                        Tv_freight.setText("--");
                        Tv_distance.setTextColor(getResources().getColor(R.color.color_ff2422));
                        Tv_distance.setText("超出配送范围");
                        Tv_total.setText("¥0");
                    }

                    break;
                // Clears the displayed total and hides the distance row. The freight and
                // totalAmount fields are not reset here, so they keep the last price set.
                case DISTANCE_FAIL:
                    hideLoading();
                    Tv_total.setText("¥0");
                    lin_Distribution.setVisibility(View.GONE);
                    toast(R.string.bad_network);
                    break;
                case BUSINESS_HOURS_SUCCESS:// 查询营业时间成功
                    // Only resultcode "0" with status "1" shows the form. Any other status shows
                    // the empty notice set in initView, and a non-zero code also toasts the
                    // description.
                    BusinessHoursBean businessHoursBean = (BusinessHoursBean) msg.obj;
                    if ("0".equals(businessHoursBean.resultcode)) {
                        if ("1".equals(businessHoursBean.result.status)) {
                            errorLayout.showSuccess();
                        } else {
                            errorLayout.showEmpty();
                        }
                    } else {
                        errorLayout.showEmpty();
                        toast(businessHoursBean.resultdesc);
                    }

                    break;
                // On HTTP or transport failure, the error view is shown. Its button, set in
                // doBusiness, repeats the business-hours query.
                case BUSINESS_HOURS_FAIL:// 查询营业错误 网络错误
                    hideLoading();
                    errorLayout.showError();
                    break;
            }

        }
    };
    /**
     * Written from the layout listener in isoverflow, after layout; it is not computed when
     * isoverflow is called.
     */
    boolean overflow = false;
    /**
     * Last date and time chosen in the time dialog, used to preselect the same slot when the list
     * is fetched again.
     */
    private String sel_date;
    private String sel_time;


    @Override
    public int getLayout() {
        return R.layout.act_home_page;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // Binding comes before the empty text, so the error layout knows which content area to
        // hide when it shows the empty or error state.
        errorLayout.bindView(lin_Info);
        errorLayout.setEmptyTextView("跑腿业务暂停营业中，晚些再来下单吧");
    }

    @Override
    public void doBusiness(Context mContext) {
        // With both states still 0, these calls show the hint texts until an address is chosen.
        showDelivery();
        showReceive();
        backTv.setText("");
        titleTv.setText("同城跑腿");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("订单");
        // The activity is the listener for every clickable view; each id registered here is one
        // that widgetClick switches on.
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        linDelivery.setOnClickListener(this);
        linReceive.setOnClickListener(this);
        lin_Pickup_Time.setOnClickListener(this);
        text_Service_Clause.setOnClickListener(this);
        img_Price_Info.setOnClickListener(this);
        tv_Explain.setOnClickListener(this);
        rel_Submit.setOnClickListener(this);
        // Both text fields start without a visible cursor. Tapping a field makes its cursor
        // visible in widgetClick.
        edt_Shopname.setCursorVisible(false);
        edt_Shopname.setOnClickListener(this);
        edt_Remarks.setCursorVisible(false);
        edt_Remarks.setOnClickListener(this);

        // Retry from the error view re-runs the same business-hours query as at start-up.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryBusinessHoursBean(ContactUtils.CUSTOMER_ID);
            }
        });
        // The first business-hours query decides whether the form, the empty notice or the error
        // view is shown.
        queryBusinessHoursBean(ContactUtils.CUSTOMER_ID);
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                startActivity(RunOrderListAct.class);
                break;
            // Send address: type 0 goes to the picker, and the chosen model returns in
            // onActivityResult under REQUEST_CHOOSE_ADDRESS.
            case R.id.lin_delivery:
                // 发货信息
                bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivityForResult(RunChooseAddressAct.class, bundle, REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.lin_receive:
                //收货信息
                if (TextUtils.isEmpty(sendAddressId)) {
                    toast("请先填写发货信息");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivityForResult(RunChooseAddressAct.class, bundle, 2);
                break;
            case R.id.lin_pickup_time:
                //打开时间列表
                if ("超出配送范围".equals(Tv_distance.getText().toString())) {
                    toast("超出可配送范围");
                } else {
                    getDispatchTimeList(sendAddressId, ContactUtils.CUSTOMER_ID);
                }
                break;
            case R.id.text_service_clause:
                // 服务条款
                new ServiceClauseDialog(this, R.style.MyDialogStyle).show();
                break;
            case R.id.img_price_info:
                // 费用明细
                queryErrandsPrice(ContactUtils.CUSTOMER_ID);
                break;
            case R.id.tv_explain:
                // 免责说明
                new ExplainDialog(this, R.style.MyDialogStyle).show();
                break;
            case R.id.rel_submit:

                // Item name and remark are read only at submit time and kept in fields, so a later
                // "1002" resubmit sends the same text.
                goodsName = edt_Shopname.getText().toString();
                remark = edt_Remarks.getText().toString();
                // Checks run in this order: send address, receive address, pickup time. The first
                // one missing toasts and returns. No price check is made here.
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
                // The first submission sends isCommit "0". Only the confirm button of the "1002"
                // dialog sends "1".
                Submit(ContactUtils.CUSTOMER_ID, sendAddressId, revAddressId, pickUpTime, isFastest,
                        totalAmount, freight, remark, goodsName, "0");

                break;
            case R.id.edt_shopname:
                edt_Shopname.setCursorVisible(true);
                break;
            case R.id.edt_remarks:
                edt_Remarks.setCursorVisible(true);
                break;

        }
    }

    /**
     * Sets freight and totalAmount to the same price, but charges 0.01 when the price is empty or
     * null, or reads "0" or "0.00". Example: "0" shows total ¥0.01 and freight ¥0; "12.5" shows
     * ¥12.5 for both.
     */
    public void setprice(String price) {
        freight = price;
        totalAmount = price;
        // 运费为空或为0时按0.01计
        if (TextUtils.isEmpty(freight) || "0".equals(totalAmount) || "0.00".equals(totalAmount)) {
            totalAmount = "0.01";
        }
        Tv_total.setText("¥" + totalAmount);
        Tv_freight.setText("¥" + freight);
    }

    /**
     * Posts custId to the read endpoint (service useraccount, method queryErrandsPriceApp).
     * JsonHelper fills an ErrandsPriceBean that goes to ERRANDS_PRICE_SUCCESS; a bad status or a
     * failure posts ADD_FAIL, whose handler also hides the loading view.
     */
    public void queryErrandsPrice(String custId) {
        // 查询跑腿价格
        // 显示Loading对话框
        showLoading();

        String url = "https://read.api-host.example/read_interface/cmd/";
        String service = "useraccount";
        String method = "queryErrandsPriceApp";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("custId", custId);
        OkHttpUtils.getInstance().doPost(url, service, method, parms,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) throws IOException {
                        // The loading view is hidden before the body is read. On a non-success
                        // status the response is closed here, because its body is never consumed.
                        if (res.isSuccessful()) {
                            hideLoading();
                            String result = res.body().string();
                            ErrandsPriceBean errandsPriceBean = new ErrandsPriceBean();
                            JsonHelper.JSON(errandsPriceBean, result);
                            Message msg = mHandler.obtainMessage();
                            msg.what = ERRANDS_PRICE_SUCCESS;
                            msg.obj = errandsPriceBean;
                            mHandler.sendMessage(msg);
                        } else {
                            res.close();
                            mHandler.sendEmptyMessage(ADD_FAIL);
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ADD_FAIL);
                    }

                });
    }

    /**
     * Creates the order on the write endpoint (service order, method newOrderByPt). Every value
     * comes from the arguments, not the fields, so the "1002" path passes the fields explicitly
     * after setprice has changed them.
     */
    public void Submit(String custId, String sendAddressId, String revAddressId, String pickUpTime, String isFastest,
                       String totalAmount, String freight, String remark, String goodsName, String isCommit) {
        // 显示Loading对话框
        showLoading();

        String url = "https://write.api-host.example/write_interface/cmd/";
        String service = "order";
        String method = "newOrderByPt";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("custId", custId);
        parms.put("sendAddressId", sendAddressId);
        parms.put("revAddressId", revAddressId);
        parms.put("pickUpTime", pickUpTime);
        parms.put("isFastest", isFastest);
        parms.put("totalAmount", totalAmount);
        parms.put("freight", freight);
        parms.put("remark", remark);
        parms.put("goodsName", goodsName);
        parms.put("isCommit", isCommit);

        // Logs the full parameter map, including remark and goods name, under the tag test2.
        Log.i("test2", parms.toString());
        OkHttpUtils.getInstance().doPost(url, service, method, parms,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) throws IOException {
                        if (res.isSuccessful()) {
                            // 隐藏Loading对话框
                            hideLoading();
                            // 获取需要的实体对象
                            String result = res.body().string();
                            // Any reply with a success status becomes FEED_LIST_SUCCESS, and the
                            // handler then branches on the bean's resultcode.
                            OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
                            JsonHelper.JSON(orderSubmitBean, result);
                            // 操作消息队列,返回Message对象
                            Message msg = mHandler.obtainMessage();
                            msg.what = FEED_LIST_SUCCESS;
                            msg.obj = orderSubmitBean;
                            mHandler.sendMessage(msg);
                        } else {
                            res.close();
                            mHandler.sendEmptyMessage(ADD_FAIL);
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ADD_FAIL);
                    }

                });
    }

    /**
     * Asks the read endpoint (service address, method querydistance) for the route between the
     * send and receive coordinates. Unlike the other queries it shows no loading view. Each path
     * ends in either DISTANCE_SUCCESS or DISTANCE_FAIL.
     */
    public void Querydistance(String custId, String longitude, String latitude, String bLongitude, String bLatitude) {
        String url = "https://read.api-host.example/read_interface/cmd/";
        String service = "address";
        String method = "querydistance";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("custId", custId);
        parms.put("longitude", longitude);
        parms.put("latitude", latitude);
        parms.put("bLongitude", bLongitude);
        parms.put("bLatitude", bLatitude);
        OkHttpUtils.getInstance().doPost(url, service, method, parms,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) throws IOException {
                        // An IOException while reading the body is caught and treated like a
                        // failed call, so the UI still resets the price display.
                        try {
                            if (res.isSuccessful()) {
                                // 获取需要的实体对象
                                String result = res.body().string();
                                DistanceResultBean DistanceResultBean = new DistanceResultBean();
                                JsonHelper.JSON(DistanceResultBean, result);
                                // 操作消息队列,返回Message对象
                                Message msg = mHandler.obtainMessage();
                                msg.what = DISTANCE_SUCCESS;
                                msg.obj = DistanceResultBean;
                                mHandler.sendMessage(msg);
                            } else {
                                res.close();
                                mHandler.sendEmptyMessage(DISTANCE_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(DISTANCE_FAIL);
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(DISTANCE_FAIL);
                    }

                });
    }

    /**
     * Toggles the send hint and the address-info layout in opposite directions, so exactly one of
     * the two is visible.
     */
    public void showDelivery() {

        if (deliverystate == 1) {
            text_Delivery.setVisibility(View.GONE);
            lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
        } else {
            text_Delivery.setVisibility(View.VISIBLE);
            lin_DeliveryAddress_Info.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle for the receive side, driven by receivestate.
     */
    public void showReceive() {

        if (receivestate == 1) {
            text_Receive.setVisibility(View.GONE);
            lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
        } else {
            text_Receive.setVisibility(View.VISIBLE);
            lin_ReceiveAddress_Info.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the pickup time slots, sending only custId; the addressId argument is not added to
     * the map. The reply is parsed into a generic result wrapper for SendTimeListResult.
     */
    private void getDispatchTimeList(String addressId, String custateId) {
        String service = "sendtime";
        String method = "queryPtSendTimeList";
        HashMap<String, String> maps = new HashMap<String, String>(20);
        maps.put("custId", custateId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.api-host.example/read_interface/cmd/", service,
                method, maps, new Callback() {

                    @Override
                    public void onResponse(Call call, Response res) throws IOException {

                        if (res.isSuccessful()) {
                            hideLoading();
                            String result = res.body().string();
                            GeneralResultBean<SendTimeListResult> bean = JsonUtils
                                    .parseGeneralResult(result,
                                            SendTimeListResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_SEND_TIME_LIST;
                            msg.obj = bean;
                            // The message was obtained from mHandler, so sendToTarget delivers it
                            // to the same handler as sendMessage would.
                            msg.sendToTarget();
                        } else {
                            res.close();
                            mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
                    }
                });
    }

    /**
     * Checks whether the errand service is open for this customer (service useraccount, method
     * queryBusinessHoursBean). The loading view is shown first, and the reply decides which
     * errorLayout state is shown.
     */
    public void queryBusinessHoursBean(String custId) {
        // 查询营业时间
        String url = "https://read.api-host.example/read_interface/cmd/";
        String service = "useraccount";
        String method = "queryBusinessHoursBean";

        // 显示Loading对话框
        showLoading();
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("custId", custId);
        OkHttpUtils.getInstance().doPost(url, service, method, parms,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) throws IOException {
                        // Body read failures are caught and reported as BUSINESS_HOURS_FAIL, so
                        // the error view with its retry button appears.
                        try {
                            if (res.isSuccessful()) {
                                // 隐藏Loading对话框
                                hideLoading();
                                // 获取需要的实体对象
                                String result = res.body().string();
                                BusinessHoursBean businessHoursBean = new BusinessHoursBean();
                                JsonHelper.JSON(businessHoursBean, result);
                                // 操作消息队列,返回Message对象
                                Message msg = mHandler.obtainMessage();
                                msg.what = BUSINESS_HOURS_SUCCESS;
                                msg.obj = businessHoursBean;
                                mHandler.sendMessage(msg);
                            } else {
                                res.close();
                                mHandler.sendEmptyMessage(BUSINESS_HOURS_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(BUSINESS_HOURS_FAIL);
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(BUSINESS_HOURS_FAIL);
                    }

                });
    }

    /**
     * 弹出 时间列表 dialog
     *
     * @param result
     */
    private void showTimeListDialog(SendTimeListResult result) {
        // The dialog gets the parsed result, including any slot preselected in the handler. The
        // selection is reported back through the listener set below.
        SendTimeListDialog dialog = new SendTimeListDialog(this, result, "-999", 1);
        dialog.setListener(new SendTimeListDialog.OnSelectedListener() {
            @Override
            public void onSelected(String day, String week, String time, String date1, boolean isImmidiated) {
                pickUpTime = date1 + " " + time + ":00";
                Log.i("test2", pickUpTime);
                tv_Pickup_Time.setTextColor(getResources().getColor(R.color.color_606060));
                // The chosen date and time are remembered so the next fetch of the list can
                // preselect this slot.
                sel_date = date1;
                sel_time = time;
                if (isImmidiated) {
                    isFastest = "1";
                    tv_Pickup_Time.setText("立即取货  预计" + time);
                } else {
                    isFastest = "0";
                    tv_Pickup_Time.setText(day + "(" + week + ")" + "  " + time);
                }
            }
        });
        dialog.show();
    }

    //textview 是否超出宽度
    public boolean isoverflow(final TextView textView) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 布局完成后再获取 textview 的宽度
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                textView.getHeight();
                double width = textView.getWidth();

                //   获取TextView设置的字体 描述画笔
                Paint paint = textView.getPaint();
                //    经过paint的方法 能获取到文字占用的宽度
                float textWidth = paint.measureText(textView.getText().toString());
                // Text exactly as wide as the view counts as overflowing: with a width of 300 and
                // a text width of 300, overflow becomes true.
                if (textWidth >= width) {
                    overflow = true;
                } else {
                    overflow = false;
                    toast("未溢出");
                }
            }
        });

        return overflow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 发货/收货地址处理： */
        if (RunAddAddressAct.type1 == 0) {
            if (RunAddAddressAct.baseAddressModel != null) {
                sendAddressId = RunAddAddressAct.baseAddressModel.getAddressId();
                longitude = RunAddAddressAct.baseAddressModel.getLongitude() + "";
                latitude = RunAddAddressAct.baseAddressModel.getLatitude() + "";
                text_Delivery.setVisibility(View.GONE);
                lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getPhoneAccount())) {
                    // PhoneAccount "1" appends "(自己)" with no gender. Otherwise sex "1" appends
                    // "(先生)", "2" appends "(女士)", and anything else appends nothing after the two
                    // spaces.
                    if (RunAddAddressAct.baseAddressModel.getPhoneAccount().equals("1")) {
                        textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "(自己)");
//                    PhoneAccount:是否本人(0--否,1--是,  	只有当和登录人一致的时候才可以操作和显示性别)

                    } else {
                        String sex = "";
                        if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                            if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(先生)";
                            } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(女士)";
                            }
                        }
                        textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                    }
                } else {
                    String sex = "";
                    if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                        if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(先生)";
                        } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(女士)";
                        }
                    }
                    textDeliveryName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                }
                String lbsName = RunAddAddressAct.baseAddressModel.getLbsName();

                // Address line is lbsName followed directly by the house number, when one is
                // present.
                textDeliveryAddress.setText(lbsName + (TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getHouseNum()) ? "" : RunAddAddressAct.baseAddressModel.getHouseNum()));
                textDeliveryPhone.setText(RunAddAddressAct.baseAddressModel.getPhone());
                // The distance, and through it the price, is only queried once the other end's
                // address id is also set.
                if (!TextUtils.isEmpty(revAddressId)) {
                    Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                }
            }
        } else if (RunAddAddressAct.type1 == 1) {
            if (RunAddAddressAct.baseAddressModel != null) {
                revAddressId = RunAddAddressAct.baseAddressModel.getAddressId();
                bLongitude = RunAddAddressAct.baseAddressModel.getLongitude() + "";
                bLatitude = RunAddAddressAct.baseAddressModel.getLatitude() + "";
                text_Receive.setVisibility(View.GONE);
                lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getPhoneAccount())) {
                    if (RunAddAddressAct.baseAddressModel.getPhoneAccount().equals("1")) {
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "(自己)");
//                    PhoneAccount:是否本人(0--否,1--是,  	只有当和登录人一致的时候才可以操作和显示性别)

                    } else {
                        String sex = "";
                        if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                            if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(先生)";
                            } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                                sex = "(女士)";
                            }
                        }
                        textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                    }
                } else {
                    String sex = "";
                    if (!TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getSex())) {
                        if (TextUtils.equals("1", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(先生)";
                        } else if (TextUtils.equals("2", RunAddAddressAct.baseAddressModel.getSex())) {
                            sex = "(女士)";
                        }
                    }
                    textReceiveName.setText(RunAddAddressAct.baseAddressModel.getName() + "  " + sex);
                }

                text_Receive_Address.setText(RunAddAddressAct.baseAddressModel.getLbsName() + (TextUtils.isEmpty(RunAddAddressAct.baseAddressModel.getHouseNum()) ? "" : RunAddAddressAct.baseAddressModel.getHouseNum()));
                textReceivePhone.setText(RunAddAddressAct.baseAddressModel.getPhone());
                if (!TextUtils.isEmpty(sendAddressId)) {
                    Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries the send address and 2 the receive address, each as the
        // Serializable "addressModel" extra. A missing Intent, missing extras or a null model
        // leaves the form unchanged.
        switch (requestCode) {
            case REQUEST_CHOOSE_ADDRESS:
                /* 以下为发货地址下的操作： */
                if (data != null) {

                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        AddressItemBean baseAddressModel = (AddressItemBean) bundle.getSerializable("addressModel");

                        if (baseAddressModel != null) {
                            // 获取发货地址
                            sendAddressId = baseAddressModel.getAddressId();
                            longitude = baseAddressModel.getLongitude() + "";
                            latitude = baseAddressModel.getLatitude() + "";

                            text_Delivery.setVisibility(View.GONE);
                            lin_DeliveryAddress_Info.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(baseAddressModel.getPhoneAccount())) {
                                if (baseAddressModel.getPhoneAccount().equals("1")) {
                                    textDeliveryName.setText(baseAddressModel.getName() + "(自己)");
//                    PhoneAccount:是否本人(0--否,1--是,  	只有当和登录人一致的时候才可以操作和显示性别)

                                } else {
                                    String sex = "";
                                    if (!TextUtils.isEmpty(baseAddressModel.getSex())) {
                                        if (TextUtils.equals("1", baseAddressModel.getSex())) {
                                            sex = "(先生)";
                                        } else if (TextUtils.equals("2", baseAddressModel.getSex())) {
                                            sex = "(女士)";
                                        }
                                    }
                                    textDeliveryName.setText(baseAddressModel.getName() + "  " + sex);
                                }
                            } else {
                                String sex = "";
                                if (!TextUtils.isEmpty(baseAddressModel.getSex())) {
                                    if (TextUtils.equals("1", baseAddressModel.getSex())) {
                                        sex = "(先生)";
                                    } else if (TextUtils.equals("2", baseAddressModel.getSex())) {
                                        sex = "(女士)";
                                    }
                                }
                                textDeliveryName.setText(baseAddressModel.getName() + "  " + sex);
                            }
                            String lbsName = baseAddressModel.getLbsName();

                            textDeliveryAddress.setText(lbsName + (TextUtils.isEmpty(baseAddressModel.getHouseNum()) ? "" : baseAddressModel.getHouseNum()));
                            textDeliveryPhone.setText(baseAddressModel.getPhone());
                            // Choosing a new send address re-queries the distance only if a
                            // receive address exists, so changing either end re-prices the order.
                            if (!TextUtils.isEmpty(revAddressId)) {
                                Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                            }
                        }
                    }

                }
                break;
            case 2:
                /* 以下为收货地址下的操作： */
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        AddressItemBean baseAddressModel = (AddressItemBean) bundle.getSerializable("addressModel");
                        if (baseAddressModel != null) {
                            // 获取收货地址
                            revAddressId = baseAddressModel.getAddressId();
                            bLongitude = baseAddressModel.getLongitude() + "";
                            bLatitude = baseAddressModel.getLatitude() + "";

                            text_Receive.setVisibility(View.GONE);
                            lin_ReceiveAddress_Info.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(baseAddressModel.getPhoneAccount())) {
                                if (baseAddressModel.getPhoneAccount().equals("1")) {
                                    textReceiveName.setText(baseAddressModel.getName() + "(自己)");
//                    PhoneAccount:是否本人(0--否,1--是,  	只有当和登录人一致的时候才可以操作和显示性别)

                                } else {
                                    String sex = "";
                                    if (!TextUtils.isEmpty(baseAddressModel.getSex())) {
                                        if (TextUtils.equals("1", baseAddressModel.getSex())) {
                                            sex = "(先生)";
                                        } else if (TextUtils.equals("2", baseAddressModel.getSex())) {
                                            sex = "(女士)";
                                        }
                                    }
                                    textReceiveName.setText(baseAddressModel.getName() + "  " + sex);
                                }
                            } else {
                                String sex = "";
                                if (!TextUtils.isEmpty(baseAddressModel.getSex())) {
                                    if (TextUtils.equals("1", baseAddressModel.getSex())) {
                                        sex = "(先生)";
                                    } else if (TextUtils.equals("2", baseAddressModel.getSex())) {
                                        sex = "(女士)";
                                    }
                                }
                                textReceiveName.setText(baseAddressModel.getName() + "  " + sex);
                            }
                            text_Receive_Address.setText(baseAddressModel.getLbsName() + (TextUtils.isEmpty(baseAddressModel.getHouseNum()) ? "" : baseAddressModel.getHouseNum()));
                            textReceivePhone.setText(baseAddressModel.getPhone());
                            // Choosing a receive address prices the route once a send address
                            // exists, which the receive click already requires.
                            if (!TextUtils.isEmpty(sendAddressId)) {
                                Querydistance(ContactUtils.CUSTOMER_ID, longitude, latitude, bLongitude, bLatitude);
                            }
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Single confirm button with no action: the user closes the notice and reopens the time list
     * to pick a valid slot.
     */
    public void ShowOverTimeDialog() {
        showNoticeDialog(0, 0, R.string.sure_str, 0, "", 0,
                "\n取货时间已失效，请重新选择\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {

                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
    }

    /**
     * Confirming this notice closes the activity; cancel only dismisses the dialog.
     */
    public void ShowCloseBusinessDialog() {
        showNoticeDialog(R.string.cancel_str, 0, R.string.sure_str, 0, "", 0,
                "\n跑腿业务已暂停营业\n 目前已经停止接单\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        finish();
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
    }
    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Clears the static address model so that the next instance of this screen does not pick up a
     * stale address in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 把跑腿的地址置为空
        RunAddAddressAct.baseAddressModel = null;
    }
}
