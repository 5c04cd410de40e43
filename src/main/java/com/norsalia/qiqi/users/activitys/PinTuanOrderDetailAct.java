/*
 * Shows one group-buy order and lets the user act on it according to its status. The order id
 * arrives through initParms, and each onResume posts a read request. The OkHttp callback runs off
 * the main thread and hands the parsed bean to mHandler, whose handleMessage runs on the UI thread
 * and calls setData to fill the views. setData keeps the order in bean and its status in state,
 * and widgetClick later reads state to decide what the shared bottom button does. Write requests
 * (close, delete, confirm receipt, cancel refund) take the same callback-to-handler path, and
 * three of them reload the order when the result code is "0".
 */
package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.PKRefundHandleBean;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.tools.ZXingUtils;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.PKRefundDetailDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.TraceListDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Description:拼团订单详情
 */
public class PinTuanOrderDetailAct extends BaseActivity {
    /**
     * Order id from the launching Bundle. Every request on this screen sends it, and the handler
     * reloads with it after close, confirm-receipt and cancel-refund succeed.
     */
    String orderId;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.lin_order_bottom)
    LinearLayout lin_order_bottom;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.lin_order_info)
    LinearLayout lin_order_info;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_sned_address)
    TextView tv_sned_address;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_price_and_number)
    TextView goods_price_and_number;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.tv_buyRemark)
    TextView tv_buyRemark;
    @BindView(R.id.lin_buyRemark)
    LinearLayout lin_buyRemark;
    @BindView(R.id.timeTitleTv)
    TextView timeTitleTv;
    @BindView(R.id.addressTitleTv)
    TextView addressTitleTv;
    @BindView(R.id.lin_pintuan_info)
    LinearLayout lin_pintuan_info;
    @BindView(R.id.pintuan_detail)
    TextView pintuan_detail;
    @BindView(R.id.tv_express_mode)
    TextView tv_express_mode;
    @BindView(R.id.tv_express_number)
    TextView tv_express_number;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.lin_logistics)
    LinearLayout lin_logistics;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    @BindView(R.id.lin_pay_weixin)
    LinearLayout lin_pay_weixin;
    @BindView(R.id.img_pay_weixin)
    ImageView img_pay_weixin;
    @BindView(R.id.lin_pay_zfb)
    LinearLayout lin_pay_zfb;
    @BindView(R.id.img_pay_zfb)
    ImageView img_pay_zfb;
    @BindView(R.id.lin_pay)
    LinearLayout lin_pay;
    @BindView(R.id.pickLl)
    LinearLayout pickLl;
    @BindView(R.id.returnLl)
    LinearLayout returnLl;
    @BindView(R.id.erWeiIv)
    ImageView erWeiIv;
    @BindView(R.id.pickUpCode)
    TextView pickUpCode;
    @BindView(R.id.pickupTimeTv)
    TextView pickupTimeTv;
    @BindView(R.id.pickupAddress)
    TextView pickupAddress;
    @BindView(R.id.goIv)
    ImageView goIv;

    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.rewardAmountTv)
    TextView rewardAmountTv;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.shop_call_iv)
    ImageView shop_call_iv;
    @BindView(R.id.lin_send_info)
    LinearLayout lin_send_info;
    @BindView(R.id.lin_name_phone)
    LinearLayout lin_name_phone;
    @BindView(R.id.tv_refund_price)
    TextView tv_refund_price;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_ts)
    TextView tv_ts;
    @BindView(R.id.tv_send_mode)
    TextView tv_send_mode;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.lin_goods_detail)
    LinearLayout lin_goods_detail;

    @BindView(R.id.lin_refund_info)
    LinearLayout lin_refund_info;

    @BindView(R.id.shipTimeDesc)
    TextView shipTimeDesc;

    @BindView(R.id.rel_cancle)
    RelativeLayout rel_cancle;//取消订单
    @BindView(R.id.rel_pay)
    RelativeLayout rel_pay;//付款
    @BindView(R.id.delete_order)
    TextView delete_order;
    @BindView(R.id.lin_progress)
    LinearLayout lin_progress;//退款进度
    @BindView(R.id.lin_pay_way)
    LinearLayout lin_pay_way;//支付方式
    @BindView(R.id.lin_info)
    LinearLayout lin_info;
    @BindView(R.id.addPEvalappend)
    TextView addPEvalappend;

    @BindView(R.id.psfLl)
    LinearLayout psfLl;
    @BindView(R.id.yhjeLl)
    LinearLayout yhjeLl;
    @BindView(R.id.psfFg)
    View psfFg;
    @BindView(R.id.yhjeFg)
    View yhjeFg;
    @BindView(R.id.codeLine)
    View codeLine;
    @BindView(R.id.dispatchTypeLl)
    LinearLayout dispatchTypeLl;
    @BindView(R.id.addressLl)
    LinearLayout addressLl;


    /**
     * Zero-padded hour, minute and second text for the payment countdown. Each timer tick rewrites
     * all three before joining them into tv_count_down.
     */
    String strhour, strminute, strsecond;

    /**
     * Shop coordinates kept as strings from the last loaded order. A tv_address click joins them
     * longitude first as "lon,lat" for navigation, or passes an empty shop point if either one is
     * empty.
     */
    private String shopLon;//商家经度
    private String shopLat;//商家纬度
    /**
     * Shop phone numbers in one comma-separated string. A shop_call_iv click splits it on commas
     * and offers one sheet item per number, so "a,b" becomes two items.
     */
    private String serviceTel;//电话
    @BindView(R.id.error_layout)
    DefineErrorLayout error_layout;
    /**
     * Message codes for mHandler, one success/failure pair per request. Success codes carry the
     * parsed bean in msg.obj. Failure codes carry nothing and only lead to a toast or to the error
     * state.
     */
    private static final int ORDER_SUCCESS = 1;
    private static final int ORDER_FAIL = 2;
    private static final int GET_GROUP_REFUND_SUCCESS = 3;
    private static final int GET_GROUP_REFUND_FAIL = 4;
    private static final int CANCEL_ORDER_SUCCESS = 5;
    private static final int CANCEL_ORDER_FAIL = 6;
    private static final int DEL_SUCCESS = 7;
    private static final int DEL_FAIL = 8;
    private static final int CLOSE_SUCCESS = 9;
    private static final int CLOSE_FAIL = 10;
    private static final int Confirm_SUCCESS = 11;
    private static final int Confirm_FAIL = 12;


    /**
     * Copy of the order's statusStr, set in setData. widgetClick reads it to pick what
     * delete_order does. It starts at 0, which matches no branch, so the button does nothing until
     * the first load finishes.
     */
    int state = 0;

    /**
     * Payment countdown, used only for unpaid orders (status 1). setData cancels the previous
     * timer before it starts a new one, and onDestroy cancels the current one.
     */
    CountDownTimer countDownTimer;

    /**
     * This handler is built while the activity is constructed on the UI thread, so it runs on the
     * main Looper. The OkHttp callbacks run on worker threads and send their results here, so all
     * view changes happen on the UI thread. Every message hides the loading indicator first,
     * whatever its code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case ORDER_SUCCESS:
                    UserOrderPInfo queryInfo = (UserOrderPInfo) msg.obj;
                    String resultcode = queryInfo.resultcode;
                    // A result code of "0" means the order loaded, so the details are shown and
                    // filled. Any other code shows the empty state instead.
                    if ("0".equals(resultcode)) {
                        error_layout.showSuccess();
                        setData(queryInfo.result);
                    } else {
                        error_layout.showEmpty();
                    }
                    break;
                case ORDER_FAIL:
                    error_layout.showError();
                    break;
                case GET_GROUP_REFUND_SUCCESS:
                    PKRefundHandleBean phase2 = (PKRefundHandleBean) msg.obj;
                    String resultcode2 = phase2.resultcode;
                    if ("0".equals(resultcode2)) {
                        // The refund response can arrive after the screen has closed. A destroyed
                        // activity's window can't host a dialog, so the dialog is skipped in that
                        // case.
                        if (!isDestroyed()) {
                            // The dialog is built the first time and then reused. Each response
                            // refills it with the step list, the refund amount and the pay way.
                            if (pkRefundDetailDialog == null) {
                                pkRefundDetailDialog = new PKRefundDetailDialog(PinTuanOrderDetailAct.this, R.style.ActionSheetDialogStyle);
                            }
                            pkRefundDetailDialog.setAdapterData(phase2.result.list, phase2.result.info.refundMoney, phase2.result.info.payWay);
                            pkRefundDetailDialog.show();
                        }
                    } else {
                        String resultdesc = phase2.resultdesc;
                        toast(resultdesc);
                    }
                    break;
                case GET_GROUP_REFUND_FAIL:
                    toast(R.string.bad_network);
                    break;
                case CANCEL_ORDER_SUCCESS:
                    DelOrderBean delOrderBean = (DelOrderBean) msg.obj;
                    String resultcode1 = delOrderBean.resultcode;
                    // Only a "0" code reloads the order, so the page then shows its
                    // post-refund-cancel status. The server's description is toasted in both
                    // cases, so the user sees either the confirmation or the reason it failed.
                    if ("0".equals(resultcode1)) {
                        queryUserOrderPInfo(orderId);
                    }
                    String resultdesc = delOrderBean.resultdesc;
                    toast(resultdesc);
                    break;
                case CANCEL_ORDER_FAIL:
                    toast(R.string.bad_network);
                    break;
                case DEL_SUCCESS:
                    DelOrderBean delOrderBean1 = (DelOrderBean) msg.obj;
                    String resultcode5 = delOrderBean1.resultcode;
                    // After a successful delete the order no longer exists. The screen closes
                    // instead of reloading an order the server would not return.
                    if ("0".equals(resultcode5)) {
                        finish();
                    } else {
                        String resultdesc2 = delOrderBean1.resultdesc;
                        toast(resultdesc2);
                    }
                    break;
                case DEL_FAIL:
                    toast(R.string.bad_network);
                    hideLoading();
                    break;
                case CLOSE_SUCCESS:
                    DelOrderBean delOrderBean2 = (DelOrderBean) msg.obj;
                    String resultcode3 = delOrderBean2.resultcode;
                    // A successful close reloads the order so setData can show the cancelled
                    // state. A failure shows the server's description and leaves the page as it
                    // was.
                    if ("0".equals(resultcode3)) {
                        queryUserOrderPInfo(orderId);
                    } else {
                        String resultdesc3 = delOrderBean2.resultdesc;
                        toast(resultdesc3);
                    }
                    break;
                case CLOSE_FAIL:
                    toast(R.string.bad_network);
                    break;
                case Confirm_SUCCESS:
                    DelOrderBean delOrderBean3 = (DelOrderBean) msg.obj;
                    String resultcode4 = delOrderBean3.resultcode;
                    // The confirm-receipt response is parsed into the same DelOrderBean shape. A
                    // "0" code reloads the order to show its next status. Any other code toasts
                    // the server's reason.
                    if ("0".equals(resultcode4)) {
                        queryUserOrderPInfo(orderId);
                    } else {
                        String resultdesc3 = delOrderBean3.resultdesc;
                        toast(resultdesc3);
                    }
                    break;
            }
        }
    };
    private PKRefundDetailDialog pkRefundDetailDialog;
    /**
     * Starts as an empty Result, so click handlers that read bean before the first load find an
     * object rather than a null reference. setData replaces it with each loaded order.
     */
    private UserOrderPInfo.Result bean = new UserOrderPInfo.Result();

    @Override
    public void initParms(Bundle parms) {
        // Reads the order id from the start Bundle. If the key is missing, orderId stays null.
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_order_detail;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // lin_info is handed to error_layout. The handler's showSuccess, showEmpty and showError
        // calls then switch between the content and the empty or error views.
        error_layout.bindView(lin_info);
        // Every listener is this activity, and widgetClick dispatches the clicks by view id.
        backIv.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        shop_call_iv.setOnClickListener(this);
        pintuan_detail.setOnClickListener(this);
        lin_logistics.setOnClickListener(this);
        delete_order.setOnClickListener(this);
        rel_cancle.setOnClickListener(this);
        rel_pay.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        lin_progress.setOnClickListener(this);
        lin_pay_weixin.setOnClickListener(this);
        lin_pay_zfb.setOnClickListener(this);
        shop_name.setOnClickListener(this);
        lin_goods_detail.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        addPEvalappend.setOnClickListener(this);
        titleTv.setText("订单详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order on every resume, including the first one after creation. Changes made
        // on screens opened from here, such as payment, refund or review, therefore show when the
        // user comes back.
        queryUserOrderPInfo(orderId);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks no longer write to tv_count_down once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.addPEvalappend:
                // Opens the follow-up review screen for the existing evaluation. The button is
                // visible only when isShow is 1, and the evaluation id, goods name and picture
                // come from the last loaded order.
                Bundle bundle1 = new Bundle();
                bundle1.putString("evalId", bean.evaluateId);
                bundle1.putString("goodsName", bean.goodsName);
                bundle1.putString("picture", bean.picture);
                startActivity(AddCommentAct.class, bundle1);
                break;
            case R.id.lin_goods_detail:
                Bundle bundle2 = new Bundle();
                bundle2.putString("goodsId", bean.goodsId);
                // Goods detail routing works in two steps. For orderType 1, a preferred item
                // (isPreferred 1) opens the preferred goods page and any other item opens the
                // group-buy goods page. Any other orderType opens CitySameKInfoAct.
                if (bean.orderType == 1) {
                    if (bean.getIsPreferred() == 1) {
                        startActivity(YouxuanGoodsDetailAct.class, bundle2);
                    } else {
                        startActivity(PintuanGoodsDetailAct.class, bundle2);
                    }
                } else {
                    startActivity(CitySameKInfoAct.class, bundle2);
                }
                break;
            case R.id.lin_logistics:
                // The trace list, tracking code and company come from the last loaded order.
                // setData enables this row's clicks only for preferred goods.
                TraceListDialog traceDialog = new TraceListDialog(this, R.style.ActionSheetDialogStyle);
                traceDialog.setDatas(bean.getTracesList(), bean.logisticsCode, bean.logisticsCompany);
                traceDialog.show();
                break;
            case R.id.rel_cancle:
                showcancledialog();
                break;
            case R.id.rel_pay:
                // Opens payment for this order with order type "5", and isSingleBuy set to false
                // so it is paid as a group purchase.
                bundle = new Bundle();
                bundle.putString("orderType", "5");
                bundle.putString("orderId", orderId);
                bundle.putBoolean("isSingleBuy", false);
                startActivity(WOrderPayAct.class, bundle);
                break;
            case R.id.shop_call_iv:
                if (!TextUtils.isEmpty(serviceTel)) {
                    // Splits the stored numbers on commas, for example "a,b" into two entries.
                    // Each entry gets a sheet item that dials that exact number.
                    final String[] tel = serviceTel.split(",");
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                    for (final String s : tel) {
                        actionSheetDialog.addSheetItem(s, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(PinTuanOrderDetailAct.this, s);
                            }
                        });
                    }
                    actionSheetDialog.show();
                } else {
                    toast(R.string.no_shop_tel);
                }
                break;
            case R.id.delete_order:
                // delete_order is one button whose action follows the order status; setData gives
                // it a matching label. Status 2 shares an invite, 3 opens the refund request, 4
                // asks to confirm receipt, 5 opens the review screen, 6 and 8 ask to delete, and 7
                // asks to cancel the refund. Statuses 0 and 1 do nothing here.
                if (state == 2) {
                    showshare();
                }
                if (state == 3) {
                    bundle = new Bundle();
                    bundle.putSerializable("info", bean);
                    startActivity(PinTuanRefundAct.class, bundle);
                }
                if (state == 4) {
                    showsuredialog();
                }
                if (state == 5) {
                    bundle = new Bundle();
                    bundle.putString("orderId", bean.orderId);
                    bundle.putString("dispatchMode", bean.dispatchMode);
                    bundle.putString("picture", bean.picture);
                    startActivity(PinTuanWriteAppriseAct.class, bundle);
                }
                if (state == 6) {
                    showdeletedialog();
                }
                if (state == 7) {
                    showcanclerefunddialog();
                }
                if (state == 8) {
                    showdeletedialog();
                }
                break;
            case R.id.pintuan_detail:
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("queryType", "2");
                startActivity(PinTuanDetailAct.class, bundle);
                break;
            case R.id.tv_feedback:
                bundle = new Bundle();
                bundle.putSerializable("info", bean);
                startActivity(PinTuanFeedBackAct.class, bundle);
                break;
            case R.id.shop_name:
                Bundle b = new Bundle();
                b.putString("shopId", bean.shopId);
                startActivity(PinTuanShopDetailAct.class, b);
                break;
            case R.id.lin_progress:
                getRefundDetail();
                break;
            case R.id.lin_pay_weixin:
                // Only swaps the two check icons, and no choice is stored anywhere. The next
                // setData resets both icons from payWay.
                img_pay_weixin.setImageResource(R.drawable.ic_address_yes);
                img_pay_zfb.setImageResource(R.drawable.ic_address_no);
                break;
            case R.id.lin_pay_zfb:
                img_pay_weixin.setImageResource(R.drawable.ic_address_no);
                img_pay_zfb.setImageResource(R.drawable.ic_address_yes);
                break;
            case R.id.tv_address:
                // Navigation needs the user's position, so without ContactUtils.baseLocation the
                // click does nothing.
                if (ContactUtils.baseLocation != null) {
                    //用户所在位置经度
                    String locationLon = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    //用户所在位置纬度
                    String locationLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String positionPoint = "";
                    if (!TextUtils.isEmpty(locationLon) && !TextUtils.isEmpty(locationLat)) {
                        // Puts longitude first, so longitude 120.1 and latitude 30.2 become
                        // "120.1,30.2". The shop point below follows the same order.
                        positionPoint = String.format("%s,%s", locationLon, locationLat);
                    }
                    String shopPoint = "";
                    if (!TextUtils.isEmpty(shopLon) && !TextUtils.isEmpty(shopLat)) {
                        shopPoint = String.format("%s,%s", shopLon, shopLat);
                    }
                    Log.i("test2", "shopPoint=" + shopPoint);
                    // The route starts at the user's point, labelled "my location" in Chinese, and
                    // ends at the shop point, labelled with the shop address currently shown.
                    Tools.wapNavigation(this, positionPoint, "我的位置", shopPoint, tv_address.getText().toString());
                }
                break;
            case R.id.tv_copy:
                // Copies whatever tracking number tv_express_number currently shows, then confirms
                // with a toast that says the copy succeeded.
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String add = tv_express_number.getText().toString();
                myClipboard.setText(add);
                toast("复制成功");
                break;
        }
    }

    /**
     * Asks for confirmation before closing an unpaid order. Only the sure button sends
     * closePKOrder. The cancel button does nothing beyond closing the dialog.
     */
    public void showcancledialog() {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "",
                0, "\n" + "确定取消订单?" + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        closePKOrder(orderId);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Confirms deleting a cancelled or refunded order before pDelOrder runs. On success the
     * handler closes this screen.
     */
    public void showdeletedialog() {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "",
                0, "\n" + "确定删除订单?" + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        pDelOrder(orderId);

                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Asks whether the goods have arrived. Only the sure button calls pConfirmOrder for this
     * order.
     */
    public void showsuredialog() {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "",
                0, "\n" + "是否确认收货？" + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        pConfirmOrder(orderId);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Warns that a cancelled refund can't be requested again, then calls cancelPOrder. That method
     * reads orderId itself and takes no argument.
     */
    public void showcanclerefunddialog() {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "",
                0, "\n" + "取消后无法再次申请退款，是否确定取消退款？" + "\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        cancelPOrder();
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * An info-only notice with a single "got it" button. Both callbacks are empty, so dismissing
     * the notice changes nothing.
     */
    public void showReminderdialog() {
        showNoticeDialog(0, 0, R.string.got_it, R.color.color_34aeff, "温馨提示",
                R.color.color_333333, "\n" + "哇哦，你来晚了一步!?\n你所参加的拼团已成团，试试重新参团把。\n", R.color.color_666666, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    /**
     * Fills the whole screen from one order result and caches the values that later clicks need:
     * bean, state, the shop coordinates and the phone string. It runs again after each reload.
     * Views that a status branch doesn't touch keep whatever the layout or the previous load gave
     * them.
     */
    public void setData(UserOrderPInfo.Result info) {
        bean = info;
        state = info.statusStr;
        shopLon = info.shopLongitude;
        shopLat = info.shopLatitude;
        serviceTel = info.shopServiceTel;
        // Shows the consignee name and phone on one line, separated by three spaces.
        name.setText(info.cneeName + "   " + info.cneeTel);
        tv_sned_address.setText(info.cneeAddress);
        shop_name.setText(info.shopName);
        tv_address.setText(info.shopAddress);
        goods_name.setText(info.goodsName);
        // Shows unit price and quantity; for example, price 9.9 and quantity 2 give "¥9.9   X 2".
        goods_price_and_number.setText("¥" + info.goodsPrice + "   X " + info.quantity);
        Tools.loadRoundImg(mContext, info.picture, user_head_iv);
        pickupAddress.setText(info.pickupAddress);
        // The follow-up review button is shown only when isShow is exactly 1.
        if (1 == info.isShow) {
            addPEvalappend.setVisibility(View.VISIBLE);
        } else {
            addPEvalappend.setVisibility(View.GONE);
        }

        // Preferred goods hide the dispatch type, the address rows and the discount and freight
        // rows, and they make the logistics row clickable instead of the shop name. Other goods
        // get the opposite, including the copy button for the tracking number.
        if (info.getIsPreferred() == 1) {
            lin_logistics.setEnabled(true);
            dispatchTypeLl.setVisibility(View.GONE);
            addressLl.setVisibility(View.GONE);
            goIv.setVisibility(View.VISIBLE);
            shop_name.setEnabled(false);
            tv_copy.setVisibility(View.GONE);
            yhjeFg.setVisibility(View.GONE);
            yhjeLl.setVisibility(View.GONE);
            psfFg.setVisibility(View.GONE);
            psfLl.setVisibility(View.GONE);
        } else {
            dispatchTypeLl.setVisibility(View.VISIBLE);
            addressLl.setVisibility(View.VISIBLE);
            goIv.setVisibility(View.GONE);
            shop_name.setEnabled(true);
            tv_copy.setVisibility(View.VISIBLE);
            yhjeFg.setVisibility(View.VISIBLE);
            yhjeLl.setVisibility(View.VISIBLE);
            psfFg.setVisibility(View.VISIBLE);
            psfLl.setVisibility(View.VISIBLE);
            lin_logistics.setEnabled(false);
        }

        // payWay "1" shows the Alipay label with its icon checked. Any other value, including
        // null, shows the WeChat label and icon.
        if ("1".equals(info.payWay)) {
            tv_pay_mode.setText("支付宝");
            img_pay_weixin.setImageResource(R.drawable.ic_address_no);
            img_pay_zfb.setImageResource(R.drawable.ic_address_yes);
        } else {
            tv_pay_mode.setText("微信");
            img_pay_weixin.setImageResource(R.drawable.ic_address_yes);
            img_pay_zfb.setImageResource(R.drawable.ic_address_no);
        }

        // Uses INVISIBLE rather than GONE, so the row keeps its space when there is no ship-time
        // text.
        shipTimeDesc.setVisibility(TextUtils.isEmpty(bean.getShipTimeDesc()) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getShipTimeDesc())) {
            shipTimeDesc.setText(bean.getShipTimeDesc());
        }
        // With a pickup code, both the code text and a 200×200 QR image of it are set. Without a
        // code, both views keep their earlier content.
        if (!TextUtils.isEmpty(info.getPickupCode())) {
            pickUpCode.setText(info.getPickupCode());
            erWeiIv.setImageBitmap(ZXingUtils.createQRImage(info.getPickupCode(), 200, 200));
        }
        // The cashback row appears only when the reward amount is present and is not the literal
        // "0". So "0.00" would still show it.
        if (TextUtils.isEmpty(info.getRewardAmount()) || "0".equals(info.getRewardAmount())) {
            returnLl.setVisibility(View.GONE);
        } else {
            returnLl.setVisibility(View.VISIBLE);
            rewardAmountTv.setText("¥" + info.getRewardAmount());
        }
        // Amounts appear exactly as the server sent them, with only the currency sign added; the
        // discount also gets a minus sign in front.
        tv_goods_price.setText("¥" + info.goodsAmount);
        tv_discount_price.setText("-¥" + info.discountAmount);
        tv_send_price.setText("¥" + info.freight);
        tv_pay_price.setText("¥" + info.totalAmount);
        tv_order_number.setText(info.orderCode);
        tv_order_time.setText(info.addTime);
        // setData runs on every reload, so any earlier timer is stopped first. Otherwise two
        // timers would take turns writing tv_count_down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only unpaid orders (status 1) count down. payValidityPeriod is read as seconds and
        // converted to milliseconds for the timer. It is widened to long before the multiply, so a
        // large value such as 3,000,000 seconds times 1000 can't overflow int, whose limit is
        // 2,147,483,647.
        if (bean.payValidityPeriod != null && !TextUtils.isEmpty(bean.payValidityPeriod + "") && bean.statusStr == 1) {
            countDownTimer = new CountDownTimer((long) bean.payValidityPeriod * (long) (1000), 1000) {
                // Drops whole days, then splits what is left into hours, minutes and seconds, so
                // day counts never show. For example, 3,725,000 ms gives 1 h with 125,000 ms left,
                // then 2 min with 5,000 ms left, then 5 s, shown as 01:02:05. 90,061,000 ms, one
                // day plus 1:01:01, also shows 01:01:01.
                @Override
                public void onTick(long millisUntilFinished) {
                    //获取总时间戳与天后剩余的时间戳差值
                    millisUntilFinished -= millisUntilFinished / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                    //获取小时
                    long hour = millisUntilFinished / (1000 * 60 * 60);
                    //获取小时后剩余的时间戳差值
                    millisUntilFinished -= hour * (1000 * 60 * 60);
                    //获取分钟
                    long minute = millisUntilFinished / (1000 * 60);
                    //获取分钟后剩余的时间戳差值
                    millisUntilFinished -= minute * (1000 * 60);
                    //获取秒
                    long second = millisUntilFinished / 1000;

                    if ((hour + "").length() == 1) {
                        strhour = "0" + hour;
                    }
                    if ((minute + "").length() == 1) {
                        strminute = "0" + minute;
                    }
                    if ((second + "").length() == 1) {
                        strsecond = "0" + second;
                    }

                    // Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
                    // After days are dropped the hour is at most 23, so it never needs more than
                    // two digits.
                    strhour = (hour + "").length() == 1 ? "0" + hour : hour + "";
                    strminute = (minute + "").length() == 1 ? "0" + minute : minute + "";
                    strsecond = (second + "").length() == 1 ? "0" + second : second + "";

                    tv_count_down.setText(strhour + ":" + strminute + ":" + strsecond);

                }

                @Override
                public void onFinish() {
                    // Shows zeros when time runs out. The order status itself only changes after
                    // the next reload.
                    tv_count_down.setText("00:00:00");
                }
            }.start();

        }

        // The payment-method row is always hidden here. The status blocks below decide the other
        // rows and the bottom buttons.
        lin_pay_way.setVisibility(View.GONE);
        // 是否显示底部按钮
        if (bean.statusStr == 1) {//待支付
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("待支付");
            lin_logistics.setVisibility(View.GONE);
            lin_bottom.setVisibility(View.VISIBLE);
            lin_order_bottom.setVisibility(View.GONE);
            lin_pay.setVisibility(View.GONE);
        }
        // Paid but waiting for the group to fill: shows the group info link, and the action button
        // becomes "invite friends", which widgetClick turns into the share sheet.
        if (bean.statusStr == 2) {// 待成团
            lin_pintuan_info.setVisibility(View.VISIBLE);
            tv_status.setText("已支付待成团");
            lin_logistics.setVisibility(View.GONE);
            lin_bottom.setVisibility(View.GONE);
            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("邀请好友");
        }
        // Awaiting shipment: the action button becomes "apply for refund", unless one of the two
        // checks below hides it.
        if (bean.statusStr == 3) {// 待发货
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("待发货");
            lin_logistics.setVisibility(View.GONE);
            lin_bottom.setVisibility(View.GONE);
            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("申请退款");
            // The refund button is hidden when isFree is "1". It is also hidden whenever a
            // refundId already exists, whatever isFree says.
            if ("1".equals(bean.isFree)) {
                delete_order.setVisibility(View.GONE);
            } else {
                delete_order.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.refundId)) {
                delete_order.setVisibility(View.GONE);
            }
        }
        if (bean.statusStr == 4) {// 待收货
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("待收货");
            lin_logistics.setVisibility(View.GONE);
            lin_bottom.setVisibility(View.GONE);
            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("确认收货");
        }
        // Completed: the button becomes "write review". After-sale feedback shows only for
        // orderType 1 with canAfterSale "1".
        if (bean.statusStr == 5) {// 已完成
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("已完成");
            delete_order.setText("发表评价");
            lin_bottom.setVisibility(View.GONE);
            if (this.bean.orderType == 1) {
                if (this.bean.canAfterSale.equals("1")) {
                    tv_feedback.setVisibility(View.VISIBLE);
                } else {
                    tv_feedback.setVisibility(View.GONE);
                }
                delete_order.setVisibility(View.VISIBLE);
            } else {
                tv_feedback.setVisibility(View.GONE);
                delete_order.setVisibility(View.GONE);
            }
            // This check runs last and overrides the orderType choice above. The review button
            // shows only when canEvaluate is "1" and no evaluateId exists yet, so it even shows
            // for other order types when both hold.
            if ("1".equals(bean.canEvaluate)) {
                if (TextUtils.isEmpty(bean.evaluateId)) {
                    delete_order.setVisibility(View.VISIBLE);
                } else {
                    delete_order.setVisibility(View.GONE);
                }
            } else {
                delete_order.setVisibility(View.GONE);
            }
        }
        // Cancelled: the only action left is "delete order", which leads to showdeletedialog.
        if (bean.statusStr == 6) {// 已取消
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("已取消");
            lin_logistics.setVisibility(View.GONE);
            lin_bottom.setVisibility(View.GONE);
            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("删除订单");
        }
        // Refund in progress: the order info block gives way to the refund amount, time and
        // reason. The progress link stays hidden until the refund is done, and the button becomes
        // "cancel refund".
        if (bean.statusStr == 7) { // 退款中
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("待退款");
            lin_bottom.setVisibility(View.GONE);
            lin_order_info.setVisibility(View.GONE);
            lin_refund_info.setVisibility(View.VISIBLE);
            tv_refund_price.setText("¥" + info.refundAmount);
            tv_refund_time.setText(info.refundAddTime);
            tv_refund_reason.setText(info.refundCause);
            lin_progress.setVisibility(View.GONE);

            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("取消退款");
        }
        // Refunded: shows the same refund block as status 7, plus the progress link that opens the
        // refund-step dialog, and the button becomes "delete order".
        if (bean.statusStr == 8) { // 已退款
            lin_pintuan_info.setVisibility(View.GONE);
            tv_status.setText("已退款");
            lin_bottom.setVisibility(View.GONE);
            lin_order_info.setVisibility(View.GONE);
            lin_refund_info.setVisibility(View.VISIBLE);
            tv_refund_price.setText("¥" + info.refundAmount);
            tv_refund_time.setText(info.refundAddTime);
            tv_refund_reason.setText(info.refundCause);
            lin_progress.setVisibility(View.VISIBLE);
            tv_feedback.setVisibility(View.GONE);
            delete_order.setText("删除订单");
        }

        // The buyer's remark row shows only when the remark is non-empty.
        if (!TextUtils.isEmpty(info.buyRemark)) {
            lin_buyRemark.setVisibility(View.VISIBLE);
            tv_buyRemark.setText(info.buyRemark);
        } else {
            lin_buyRemark.setVisibility(View.GONE);
        }

        // The default layout is delivery: the address block is shown and the name/phone block is
        // hidden. The in-store modes below swap them.
        lin_send_info.setVisibility(View.VISIBLE);
        lin_name_phone.setVisibility(View.GONE);
        // Modes "3" and "4" are the in-store ones, so the name/phone block and the pickup time
        // replace the delivery address. The tip and the pickup code area show only while the order
        // awaits receipt (status 4).
        if ("3".equals(info.dispatchMode) || "4".equals(info.dispatchMode)) {
            if (bean.statusStr == 4) { //待收货
                tv_ts.setVisibility(View.VISIBLE);
                pickLl.setVisibility(View.VISIBLE);
            } else {
                tv_ts.setVisibility(View.GONE);
            }
            // Mode "4" is labelled as in-store consumption and mode "3" as self-pickup, and the
            // address and time titles change to match.
            if ("4".equals(info.dispatchMode)) { //到店消费
                tv_send_mode.setText("到店消费");
                addressTitleTv.setText("到店地址:");
                timeTitleTv.setText("到店时间段:");
            } else {
                tv_send_mode.setText("到店自取");
                addressTitleTv.setText("自取地址:");
                timeTitleTv.setText("自取时间段:");
            }
            lin_send_info.setVisibility(View.GONE);
            lin_name_phone.setVisibility(View.VISIBLE);
            pickupTimeTv.setText(info.getSelectPickupTime());
        } else {
            // Any other mode is labelled merchant delivery and hides both the tip and the pickup
            // area.
            tv_send_mode.setText("商家配送");
            tv_ts.setVisibility(View.GONE);
            pickLl.setVisibility(View.GONE);
        }

        // This step runs after the status blocks and overrides their lin_logistics choice. The row
        // shows whenever either the company or the tracking code is present, whatever the status.
        if (TextUtils.isEmpty(info.logisticsCompany) && TextUtils.isEmpty(info.logisticsCode)) {
            lin_logistics.setVisibility(View.GONE);
        } else {
            lin_logistics.setVisibility(View.VISIBLE);
            tv_express_mode.setText(info.logisticsCompany);
            tv_express_number.setText(info.logisticsCode);
        }

    }

    /**
     * Posts a close request for the given order with type "1" to the write endpoint. Results go
     * back through mHandler. A network failure, a non-2xx status or a failed body read becomes
     * CLOSE_FAIL. A parsed body becomes CLOSE_SUCCESS, which reloads the order on code "0".
     */
    public void closePKOrder(String pintuanorderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", pintuanorderId);
        param.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "closePKOrder", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CLOSE_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // string() reads the whole body and can throw IOException; the catch below
                        // turns that into CLOSE_FAIL.
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        // JsonHelper fills the bean passed to it from the JSON text, and the
                        // handler then reads resultcode and resultdesc from that bean.
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CLOSE_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);

                    } else {
                        // Closes the response, because its body is never read on this path.
                        response.close();
                        mHandler.sendEmptyMessage(CLOSE_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(CLOSE_FAIL);
                }

            }
        });
    }

    /**
     * Posts a delete request for the given order. DEL_SUCCESS with code "0" closes the screen. A
     * network failure, a non-2xx status or a body read error is reported as DEL_FAIL, which toasts
     * the network message.
     */
    public void pDelOrder(String pintuanorderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", pintuanorderId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "pDelOrder", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);

                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DEL_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DEL_FAIL);
                }

            }
        });
    }

    /**
     * Posts a confirm-receipt request. A parsed body goes through Confirm_SUCCESS, which reloads
     * the order on "0". Failures are sent as DEL_FAIL and show the same network toast.
     */
    public void pConfirmOrder(String pintuanorderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", pintuanorderId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "pConfirmOrder", param, new Callback() {
            @Override

            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = Confirm_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);

                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DEL_FAIL);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DEL_FAIL);
                }

            }
        });
    }

    /**
     * Loads the order from the read endpoint under the "orderpk" module. onResume and the
     * successful write results all come back here, and the result reaches setData through
     * ORDER_SUCCESS.
     */
    private void queryUserOrderPInfo(String orderId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "orderpk", "queryUserOrderPInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("test2", json);
                    // An empty body is treated like a network failure and shows the error state,
                    // not the empty one.
                    if (!TextUtils.isEmpty(json)) {
                        UserOrderPInfo bean = new UserOrderPInfo();
                        JsonHelper.JSON(bean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ORDER_SUCCESS;
                        msg.obj = bean;
                        // sendToTarget hands the message to mHandler, the handler it was obtained
                        // from, just as sendMessage does in the write requests.
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ORDER_FAIL);
                    }

                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            }
        });
    }

    /**
     * Posts a cancel-refund request for orderId. An empty body or a network failure becomes
     * CANCEL_ORDER_FAIL. A parsed body becomes CANCEL_ORDER_SUCCESS, which reloads on "0" and
     * toasts the server's description.
     */
    private void cancelPOrder() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "cancelPOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        DelOrderBean bean = new DelOrderBean();
                        JsonHelper.JSON(bean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_ORDER_SUCCESS;
                        msg.obj = bean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
                    }

                } else {
                    response.close();
                    // A non-2xx status is sent as GET_GROUP_REFUND_FAIL, which shows the same
                    // network toast that CANCEL_ORDER_FAIL would show.
                    mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
                }
            }
        });
    }

    /**
     * Fetches the refund steps, sending orderType "4", and parses them with fastjson's
     * parseObject. The other requests fill their beans through JsonHelper instead.
     */
    private void getRefundDetail() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "4");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "orderpk", "queryUserPKRefundHandle", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_REFUND_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        // If the activity is already destroyed, nothing is posted, so no dialog is
                        // attempted later.
                        if (!isDestroyed()) {
                            PKRefundHandleBean bean = JSON.parseObject(json, PKRefundHandleBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_GROUP_REFUND_SUCCESS;
                            msg.obj = bean;
                            msg.sendToTarget();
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
     * Opens the share sheet. The flag passed is whether ContactUtils.IsShareGroupP equals "1". The
     * share content is built only when a target is picked, from the order loaded at that moment.
     */
    public void showshare() {
        showShareActionSheetWithQQ(this, ContactUtils.IsShareGroupP.equals("1"), new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                if (bean != null) {
                    String url = ContactUtils.getPUrl(bean.groupId);
                    // Builds the invite text from the order. For example, missingNumber 2 and
                    // goodsPrice 9.9 give a text saying 2 more people are needed and that the
                    // goods were bought for 9.9 yuan, postage included, in this app.
                    String main = "还差" + bean.missingNumber + "人，我" + bean.goodsPrice + "元包邮在" + getString(R.string.app_name) + "购买了“" + bean.goodsName + "”";
                    // The title is the group size and the lowest group price; for example, 3 and
                    // 19.9 give "3人团  ¥19.9".
                    String title = bean.groupNumber + "人团  ¥" + bean.minGroupPrice;
                    String icon = bean.picture;
                    share(position, url, icon, main, title, bean.groupId);
                }
            }
        });
    }

    /**
     * Sends the share to the target picked by index. Index 0 opens the in-app post screen, and 1
     * to 4 use ShareUtils with the matching SHARE_MEDIA target. Any other index does nothing.
     */
    private void share(int index, String url, String icon, String main, String title, String id) {
        if (index == 0) {
            Bundle b = new Bundle();
            b.putString("shopLogo", bean.picture);
            b.putString("shopName", bean.goodsName);
            b.putString("shopId", bean.groupId);
            b.putBoolean("isShare", true);
            // This second shopName put replaces the first, so the post screen receives the share
            // text rather than the goods name.
            b.putString("shopName", main);
            b.putString("shopDesc", main);
            b.putSerializable("enlosureType", EnlosureType.PINGROUP);
            startActivity(PublicSayAct.class, b);

        } else if (index == 1) {
            // Reads a stored mini-program id. If one exists, the friend share becomes a
            // mini-program card whose page path carries the groupId; if none is stored, it sends a
            // web link.
            String scecId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);
            // The WeChat friend and moments shares first check that the WeChat app is installed.
            // If it isn't, they toast a request to install it.
            if (Tools.isWeixinAvilible(PinTuanOrderDetailAct.this)) {
                if (TextUtils.isEmpty(scecId)) {
                    ShareUtils.shareWeb(PinTuanOrderDetailAct.this, url, main, title, icon, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                } else {
                    ShareUtils.shareApplet((Activity) mContext, icon, url, main, "pages/orderDetail/orderDetail?app=true&groupId=" + bean.groupId, scecId, SHARE_MEDIA.WEIXIN);
                }
            } else {
                toast("请安装微信客户端");
            }

        } else if (index == 2) {
            if (Tools.isWeixinAvilible(PinTuanOrderDetailAct.this)) {
                ShareUtils.shareWeb(PinTuanOrderDetailAct.this, url, main, title, icon, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                toast("请安装微信客户端");
            }
        } else if (index == 3) {
            // Indices 3 and 4 share the same web link to QQ and Qzone without checking for an
            // installed app first.
            ShareUtils.shareWeb(PinTuanOrderDetailAct.this, url, main, title, icon, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
        } else if (index == 4) {
            ShareUtils.shareWeb(PinTuanOrderDetailAct.this, url, main, title, icon, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
        }
    }
}
