/*
 * Shows a takeout order and lets the user act on it. onResume posts the order id to a read
 * endpoint, and the OkHttp callback hands the parsed reply to mHandler. On the main thread,
 * mHandler calls setOrderDetail, which fills the fixed views and inflates one status header into
 * wstausLl, picked by status string and dispatch mode. Clicks on that header land in widgetClick,
 * which opens other screens or sends write requests. Their replies return through mHandler and
 * mostly reload the order. For statuses 11 to 13, timeHandler polls rider coordinates every 30
 * seconds to redraw map markers, and a ShareOrderEvent from EventBus fetches the share style.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WOrderDetaiLGoodsListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.RunnerLocationResult;
import com.norsalia.qiqi.users.beans.ShareStyleResult;
import com.norsalia.qiqi.users.beans.WOrderDetailResult;
import com.norsalia.qiqi.users.event.ShareOrderEvent;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.DecimalUtil;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.MapContainer;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.WOrderShareDialog;

import java.io.IOException;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//外卖订单详情页
public class WOrderDetailAct extends BaseActivity {
    /**
     * Order status codes as the server sends them, compared as strings. setOrderDetail,
     * widgetClick, customStatusView and getRunnerLocation test the same values as string literals
     * rather than through these constants, so changing a code here needs a matching edit in each
     * of those places.
     */
    private static final String ORDER_STATUS_DFK = "1";//待付款
    private static final String ORDER_STATUS_SHOP_DJD = "2";//等待商家接单
    private static final String ORDER_STATUS_WAIT_SHOP_SEND = "3";//等待商家发货
    private static final String ORDER_STATUS_SEND = "4";//等待用户收货(商家已发货)
    private static final String ORDER_STATUS_COMPLETE = "5";//订单完成
    private static final String ORDER_STATUS_REFUND_CANCEL = "6";//退款或退货已取消
    private static final String ORDER_STATUS_USER_APPLY_REFUND = "7";//用户退款申请（商家拒绝《商家处理中》）
    private static final String ORDER_STATUS_USER_APPLY_CUSTOMER_SERVICE = "8";//用户提交售后申请
    private static final String ORDER_STATUS_DFK_CANCEL = "9";//待付款订单已取消
    private static final String ORDER_STATUS_WAIT_PSY = "10";//待请配送员
    private static final String ORDER_STATUS_PSY_QUHUO = "11";//配送员配送中（前往取货点《已请配送》）
    private static final String ORDER_STATUS_PSY_START_PEISONG = "12";//配送员开始配送（开始配送《已取货》）
    private static final String ORDER_STATUS_PSY_YIDAODIAN = "13";//配送员已到店（配送员已到店《已请配送》）
    private static final String ORDER_STATUS_WAIT_REFUND = "14";//等待商家退款或退货意见(退款申请成功)
    private static final String ORDER_STATUS_REFUND_SUCCESS = "15";//退款申请成功
    private static final String ORDER_STATUS_REFUND_FAIL = "16";//退款申请失败

    /**
     * Order id taken from the launching bundle. It is the parameter of the detail, share-style,
     * confirm-receipt, close and cancel-refund requests, while the remind, rider-location and
     * navigation actions read the id back from mOrderDetailBean after a successful load.
     */
    private String orderId;
    /**
     * Rider phone copied from each rendered detail; contact_dispatcher_tv dials it only when
     * non-empty, so before the first load that button does nothing.
     */
    private String distributorTel;

    /**
     * Created on the first share click and kept, so later clicks reuse the same dialog and only
     * refresh its title, picture and description.
     */
    WOrderShareDialog wOrderShareDialog;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Bound to go_shopinfo_iv but toggled by isShowRiderEntrance in setOrderDetail, marking the
     * rider row as a link to the rider page.
     */
    @BindView(R.id.go_shopinfo_iv)
    ImageView distributorIvGo;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.errorlayout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.wgoodlist_rv)
    RecyclerView wgoodsRv;
    @BindView(R.id.totalmoney_tv)
    TextView totalMoneyTv;
    @BindView(R.id.arrive_tv)
    TextView arriveTv;
    @BindView(R.id.reward_amount_tv)
    TextView rewardAmountTv;
    /**
     * Row holding the rider reward amount; setOrderDetail shows it only when a reward is present
     * and the order is not in status 15.
     */
    @BindView(R.id.fee_ll)
    LinearLayout returnLl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.contact_tv)
    TextView contactUserTv;
    @BindView(R.id.dispatchtype_tv)
    TextView dispatchTypeTv;
    @BindView(R.id.ordercode_tv)
    TextView orderCodeTv;
    @BindView(R.id.ordertime_tv)
    TextView orderTimeTv;
    @BindView(R.id.payway_tv)
    TextView paywayTv;
    @BindView(R.id.scrollview)
    NestedScrollView contentSv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.kf_iv)
    ImageView kfIv;
    @BindView(R.id.shoplogo_iv)
    RoundedImageView shoplogoIv;
    @BindView(R.id.wstaus_ll)
    LinearLayout wstausLl;
    @BindView(R.id.actypename_tv)
    TextView ddrsTv;
    @BindView(R.id.tomainpage_tv)
    TextView backTv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.ordermessage_tv)
    TextView orderRemarkTv;
    @BindView(R.id.aMapView)
    MapView psyMv;
    /**
     * Map controller taken from psyMv once in initView; every marker, camera move and map listener
     * below goes through it.
     */
    AMap aMap;
    @BindView(R.id.map_back_iv)
    ImageView mapBackIv;
    /**
     * Title bar include that setOrderDetail hides whenever the map container is shown and shows
     * otherwise, so the two never appear together.
     */
    @BindView(R.id.titile_il)
    View titleIl;
    @BindView(R.id.map)
    MapContainer mapContainer;
    @BindView(R.id.distributor)
    View distributorLine;
    /**
     * Pickup block shown for dispatch modes 3 and 4 in place of dispathchinfoLl, which holds the
     * delivery address and contact.
     */
    @BindView(R.id.ddzq_ll)
    LinearLayout ddzqLl;
    @BindView(R.id.zqnamne_tv)
    TextView zqTitleTv;
    @BindView(R.id.arrivezqtime_tv)
    TextView zqTimeTv;
    @BindView(R.id.zqaddress)
    TextView zqAddressTv;
    @BindView(R.id.zqphone)
    TextView zqPhoneTv;
    @BindView(R.id.contact_dispatcher_tv)
    TextView contactDispatcherTv;
    @BindView(R.id.contact_shop_tv)
    TextView contactShopTv;
    @BindView(R.id.payway_ll)
    LinearLayout paywayLl;
    @BindView(R.id.payway_fg)
    View paywayFg;
    @BindView(R.id.dispathchtype_ll)
    LinearLayout dispathchinfoLl;
    @BindView(R.id.shopinfo_ll)
    LinearLayout shopinfoLl;
    @BindView(R.id.distributor_ll)
    LinearLayout distributorLl;
    @BindView(R.id.distributor_tv)
    TextView distributorTv;
    @BindView(R.id.share_order_iv)
    ImageView shareOrderIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.address_title_tv)
    TextView addressTitleTv;
    /**
     * Latest order detail. It stays null until the first successful load, which is why the click
     * cases reachable before that check it; the header views that use it are only created by
     * setOrderDetail after it has been set.
     */
    private WOrderDetailResult.WOrderDetailBean mOrderDetailBean;

    /**
     * Message codes for mHandler. Confirm receipt uses the literals 10000 and 10001 instead,
     * cancelRefund reports its failures with CLOSE_ORDER_FAIL, and GET_LATLNG_FAIL has no case, so
     * a failed coordinate poll leaves the markers unchanged.
     */
    private static final int GET_ORDER_DETAIL_SUCCESS = 0;
    private static final int GET_ORDER_DETAIL_FAIL = 1;
    private static final int GET_LATLNG_SUCCESS = 2;
    private static final int GET_LATLNG_FAIL = 3;
    private static final int CLOSE_ORDER_SUCCESS = 4;
    private static final int CLOSE_ORDER_FAIL = 5;
    private static final int REMAIN_ORDER_SUCCESS = 6;
    private static final int REMAIN_ORDER_FAIL = 7;

    private static final int GET_SHARE_STYPE_SUCCESS = 8;
    private static final int GET_SHARE_STYPE_FAIL = 9;
    private static final int CANCEL_REFUND_SUCCESS = 10;

    /**
     * Set from the launch bundle. When true and sharing is enabled, setOrderDetail clicks the
     * share icon after 300 ms; the share_order_iv case clears it once the dialog is shown, so the
     * reload on every onResume does not open it again.
     */
    private boolean autoShare = false;
    /**
     * Order id returned by the share-style request; share position 0 passes it to PublicSayAct
     * under the key shopId.
     */
    private String actId = "";
    /**
     * Ten rider frames loaded on the first poll and handed to the rider marker options as their
     * icon list.
     */
    private ArrayList<BitmapDescriptor> mRunnerIconList = new ArrayList<>();
    /**
     * Built on the first poll and reused; later polls only change its position and snippet.
     */
    private MarkerOptions mRunnerMarkerOptions;
    /**
     * Rider marker currently on the map; addPsyMarker removes it before adding the next one, so at
     * most one rider marker is shown.
     */
    private Marker mRunnerMarker;

    /**
     * Set by the delayed runnable in addShopViewMarker or addDdzqShopViewMarker. initMap and
     * initShopLoc add a shop marker only while this is null, so the shop is drawn once per screen
     * rather than once per poll.
     */
    private Marker mShopMarker;
    /**
     * Buyer marker, added on the first poll that carries user coordinates and kept afterwards.
     */
    private Marker mBuyerMarker;

    /**
     * Reads the launch arguments; autoShare defaults to false when the key is missing.
     */
    @Override
    public void initParms(Bundle parms) {
        autoShare = parms.getBoolean("autoShare", false);
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        // requestWindowFeature must run before any content view is installed, so this method has
        // to be called before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        return R.layout.act_worder_detail;
    }

    @Override
    public void initView(View view) {
        // The activity is the listener for these views, and widgetClick matches them by id.
        contactShopTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        kfIv.setOnClickListener(this);
        mapBackIv.setOnClickListener(this);
        contactDispatcherTv.setOnClickListener(this);
        // Ties the error overlay to the scroll view; its retry button simply repeats the detail
        // request.
        errorLayout.bindView(contentSv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderDetailById();
            }
        });
        // The text title starts hidden; setOrderDetail later shows either the whole title include
        // or the map, depending on status.
        titleTv.setText(R.string.order_detail_str);
        titleTv.setVisibility(View.GONE);
        titleFg.setVisibility(View.GONE);
        rightIv.setVisibility(View.VISIBLE);
        mapContainer.setScrollView(contentSv);
        rightIv.setImageResource(R.drawable.ic_kf);
        shareOrderIv.setOnClickListener(this);
        distributorTv.setOnClickListener(this);

        wgoodsRv.setLayoutManager(new LinearLayoutManager(this));
        wgoodsRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), 1));

        // Fetched only when null, so a repeated initView keeps the same controller.
        if (aMap == null) {
            aMap = psyMv.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Clicks before the first load are ignored. For pickup modes 3 and 4 a click starts
        // external navigation from the device location to the shop, but only when a device
        // location is known; for other modes it opens DispatchLocationActivity with the order id,
        // shop logo, status and service phone.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mOrderDetailBean != null) {
                    if (mOrderDetailBean.getDispatchMode().equals("3") || mOrderDetailBean.getDispatchMode().equals("4")) {
                        //到店自取，点击地图，跑第三方地图
                        if (ContactUtils.baseLocation != null) {
                            String longitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                            String latitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                                // Both points are passed as "longitude,latitude", for example
                                // 120.1 and 30.2 give "120.1,30.2"; the shop pair uses the same
                                // order.
                                String userLoc = String.format("%s,%s", longitude, latitude);
                                String shopLoc = String.format("%s,%s", mOrderDetailBean.getShopLongitude(), mOrderDetailBean.getShopLatitude());
                                Tools.wapNavigation(WOrderDetailAct.this, userLoc, "我的位置", shopLoc, mOrderDetailBean.getShopName());
                            }
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderDetailBean.getOrderId());
                        bundle.putString("shopLogo", mOrderDetailBean.getShopLogo());
                        bundle.putString("orderStatus", mOrderDetailBean.getOrderStatus());
                        bundle.putString("serviceTel", mOrderDetailBean.getServiceTel());
                        startActivity(DispatchLocationActivity.class, bundle);
                    }
                }
            }
        });
        aMap.getUiSettings().setLogoPosition(0);
        // One adapter for every marker. A single view is inflated lazily and reused for each info
        // window, and getInfoContents returns null because getInfoWindow already supplies the
        // whole window.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoWindow = null;

            @Override
            public View getInfoWindow(final Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(WOrderDetailAct.this).inflate(
                            R.layout.dispatch_info_window, null);
                }
                render(marker, infoWindow);
                return infoWindow;
            }

            /**
             * 自定义view并且绑定数据方法
             */
            public void render(Marker marker, View view) {
                // 更新text的内容。
                TextView infoWindow_tv = (TextView) view.findViewById(R.id.infowindow_tv);
                // Snippets hold font-tagged HTML built in addPsyMarker, so the text is passed
                // through Tools.getHtmlStr instead of being set raw.
                infoWindow_tv.setText(Tools.getHtmlStr(marker.getSnippet()));
            }

            /**
             * 监听自定义infowindow窗口的infocontents事件回调
             */
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated calls harmless; onDestroy unregisters behind the same guard.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The top-right icon dials the global service number and toasts when it is empty,
            // while kf_iv below dials the order's own service number and stays silent when that is
            // missing.
            case R.id.right_iv:
                if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                    Tools.callPhone(this, ContactUtils.SERVICE_TEL);
                } else {
                    toast(R.string.phone_error);
                }
                break;
            case R.id.kf_iv:
                if (mOrderDetailBean != null && !TextUtils.isEmpty(mOrderDetailBean.getServiceTel())) {
                    Tools.callPhone(this, mOrderDetailBean.getServiceTel());
                }
                break;
            case R.id.lxkf_tv://客服（联系客服）
                if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                    Tools.callPhone(WOrderDetailAct.this, ContactUtils.SERVICE_TEL);
                } else {
                    toast(R.string.phone_error);
                }
                break;
            // If the main tab screen is already in the stack, every other activity except the main
            // one is removed first; in both branches a fresh main tab screen is started and this
            // one finishes.
            case R.id.tomainpage_tv://返回首页
                if (isClassExist(WaimaiMainTabAct.class)) {
                    removeALLActivityWithoutMain();
                    startActivity(WaimaiMainTabAct.class);
                    finish();
                } else {
                    startActivity(WaimaiMainTabAct.class);
                    finish();
                }
                break;
            // The listener for shopinfo_ll is set only inside setOrderDetail, after
            // mOrderDetailBean has been assigned, so the bean is present here. The address prefers
            // WaimaiMainFragment.mChoosedAddressBean and falls back to the device location; with
            // neither, the click does nothing.
            case R.id.shopinfo_ll://跳转到店铺首页
                AddressItemBean chooesAddress = null;
                if (WaimaiMainFragment.mChoosedAddressBean != null) {
                    chooesAddress = WaimaiMainFragment.mChoosedAddressBean;
                } else {
                    if (ContactUtils.baseLocation != null) {
                        AddressItemBean defaultAddress = new AddressItemBean();
                        defaultAddress.setLatitude(ContactUtils.baseLocation.getLatitude());
                        defaultAddress.setLongitude(ContactUtils.baseLocation.getLongitude());
                        chooesAddress = defaultAddress;
                    }
                }
                if (chooesAddress != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mOrderDetailBean.getShopId());
                    bundle.putSerializable("choosedAddress", chooesAddress);
                    startActivity(WShopAct.class, bundle);
                }
                break;
            case R.id.status_tv:
                if (mOrderDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(WOrderTrackAct.class, bundle);
                }
                break;
            case R.id.lxpsy_tv://联系配送员
                if (mOrderDetailBean != null && !TextUtils.isEmpty(mOrderDetailBean.getRiderTel())) {
                    Tools.callPhone(WOrderDetailAct.this, mOrderDetailBean.getRiderTel());
                }
                break;
            case R.id.topay_tv:
                if (mOrderDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(WOrderPayAct.class, bundle);
                }
                break;
            // The remind button only exists in the header built by customStatusView, which runs
            // after the detail is loaded, so the bean is set here.
            case R.id.cd_tv://催单
                reminderOredr(mOrderDetailBean.getOrderId());
                break;
            // Reached from the completed-order header; passes the shop and order identity to the
            // review screen.
            case R.id.apprise_tv:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mOrderDetailBean.getShopId());
                bundle.putString("orderId", mOrderDetailBean.getOrderId());
                bundle.putString("shopName", mOrderDetailBean.getShopName());
                bundle.putString("shopLogo", mOrderDetailBean.getShopLogo());
                startActivity(WWriteAppriceAct.class, bundle);
                break;
            // Statuses 2, 3, 10, 11 and 13 open the refund form; status 1 asks for confirmation
            // and then closes the unpaid order; any other status does nothing.
            case R.id.cancel_order_tv:
                if (mOrderDetailBean != null) {
                    if ("10".equals(mOrderDetailBean.getOrderStatus()) || "13".equals(mOrderDetailBean.getOrderStatus()) ||
                            "11".equals(mOrderDetailBean.getOrderStatus()) || "2".equals(mOrderDetailBean.getOrderStatus()) ||
                            "3".equals(mOrderDetailBean.getOrderStatus())) {
                        //跳转到退款页面
                        double refundAmount = 0;
                        // The refund amount adds the balance deduction to the total. For example,
                        // "25.50" and "4.50" give 30.0, sent as "30.0". If either value is null
                        // the amount stays 0 and "0.0" is sent.
                        if (mOrderDetailBean.getTotalAmount() != null && mOrderDetailBean.getBalanceDeduction() != null) {
                            refundAmount = Double.valueOf(mOrderDetailBean.getTotalAmount()) + Double.valueOf(mOrderDetailBean.getBalanceDeduction());
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", mOrderDetailBean.getOrderId());
                        bundle1.putString("refundAmount", String.valueOf(refundAmount));
                        bundle1.putString("shopTel", mOrderDetailBean.getShopTel());
                        startActivity(WApplyRefundAct.class, bundle1);
                    } else {
                        //取消订单
                        if ("1".equals(mOrderDetailBean.getOrderStatus())) {
                            showNoticeDialog("是否确定取消该订单", "取消该订单后，订单将关闭", new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    closeOrder(orderId);
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                    }
                }
                break;
            // Reorder opens the shop page with only the shop id, without the address that the
            // shopinfo_ll case passes.
            case R.id.rebuy_tv:
                if (mOrderDetailBean != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("shopId", mOrderDetailBean.getShopId());
                    startActivity(WShopAct.class, bundle1);
                }
                break;
            // Shown by waitRefundView, refundSuccessView and completeStatusView when the order
            // allows a rider reward.
            case R.id.reward_rider_tv:
                Bundle bundleRider = new Bundle();
                bundleRider.putString("riderId", mOrderDetailBean.getRiderId());
                bundleRider.putString("orderId", mOrderDetailBean.getOrderId());
                startActivity(RiderInfoAct.class, bundleRider);
                break;
            // After confirmation, cmplOrder reports through codes 10000 and 10001; on result code
            // "0" the order is reloaded.
            case R.id.sure_order_tv:
                showNoticeDialog("提醒", "是否确认收货？", new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        cmplOrder();
                    }

                    @Override
                    public void cancelBtn() {

                    }

                });
                break;
            // The shop phone field may hold several numbers separated by commas. For example,
            // "111,222" gives two sheet rows, and each row's listener captures its own number. An
            // empty field shows an error toast instead of the sheet.
            case R.id.contact_shop_tv:
                String tel = mOrderDetailBean.getShopTel();
                if (!TextUtils.isEmpty(tel)) {
                    final String[] phones = tel.split(",");
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(mContext);
                    for (final String phone : phones) {
                        sheetDialog.addSheetItem(phone, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(WOrderDetailAct.this, phone);
                            }
                        });
                    }
                    sheetDialog.show();
                } else {
                    toast(R.string.call_phone_error);
                }
                break;
            case R.id.contact_dispatcher_tv:
                if (!TextUtils.isEmpty(distributorTel)) {
                    Tools.callPhone(WOrderDetailAct.this, distributorTel);
                }
                break;

            // cancelRefund sends the order id from the launch bundle; success toasts the server
            // text and reloads.
            case R.id.cancel_refund_tv:
                showNoticeDialog("确定撤销售后申请？", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        cancelRefund(orderId);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.change_refund_tv:
                if (mOrderDetailBean != null) {
                    // bundle is the local declared in the apprise_tv case; switch cases share one
                    // scope, so it can be reused here because it is assigned before use.
                    bundle = new Bundle();
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(ApplyRefundAct.class, bundle);
                }
                break;
            case R.id.customer_service_tv:
                if (mOrderDetailBean != null) {
                    bundle = new Bundle();
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(ApplyRefundAct.class, bundle);
                }
                break;
            case R.id.refund_detail_tv:
                if (mOrderDetailBean != null) {
                    bundle = new Bundle();
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(WRefundDetailAct.class, bundle);
                }
                break;
            case R.id.map_back_iv:
                finish();
                break;
            // The dialog texts come from shareActInfo; setOrderDetail only makes this icon visible
            // when shareActInfo exists with isPower "1". Clearing autoShare stops later reloads
            // from reopening the dialog.
            case R.id.share_order_iv:
                if (wOrderShareDialog == null) {
                    wOrderShareDialog = new WOrderShareDialog(this, R.style.ActionSheetDialogStyle);
                }
                if (!wOrderShareDialog.isShowing()) {
                    wOrderShareDialog.setDialogDesc(mOrderDetailBean.getShareActInfo().getPopupTitle(), mOrderDetailBean.getShareActInfo().getPopupPic(), mOrderDetailBean.getShareActInfo().getPopupDesc());
                    wOrderShareDialog.show();
                    autoShare = false;
                }
                break;
            // Opens the rider page only when the server flags the rider entrance with "1", the
            // same flag that shows the arrow beside the rider row.
            case R.id.distributor_tv:
                //跳转到配送员详情
                if (mOrderDetailBean.getIsShowRiderEntrance().equals("1")) {
                    bundle = new Bundle();
                    bundle.putString("riderId", mOrderDetailBean.getRiderId());
                    bundle.putString("orderId", mOrderDetailBean.getOrderId());
                    startActivity(RiderInfoAct.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    //分享订单
    private void share(final int position, final String shareUrl, final String shareIcon, final String shareTitle
            , final String shareDes, final String shopId) {
        // position comes from the share sheet opened in mHandler. 0 posts a share note through
        // PublicSayAct, 1 and 2 share the web page to WeChat friends or moments, and 3 and 4 share
        // it to QQ or QQ space.
        switch (position) {
            // Sends the share icon, title and description under the shop keys, uses actId from the
            // share-style reply as the id, and passes EnlosureType.MONEY as the attachment type.
            case 0:// 发表晒单
                Bundle bundle = new Bundle();
                bundle.putString("shopLogo", shareIcon);
                bundle.putString("shopName", shareTitle);
                bundle.putString("shopDesc", shareDes);
                bundle.putString("shopId", actId);
                bundle.putBoolean("isShare", true);
                bundle.putSerializable("enlosureType", EnlosureType.MONEY);
                startActivity(PublicSayAct.class, bundle);
                break;
            case 1:// 微信好友
                // WeChat targets first check that the client is installed and toast otherwise; the
                // QQ targets below share without such a check.
                if (Tools.isWeixinAvilible(WOrderDetailAct.this)) {
                    ShareUtils.shareWeb(WOrderDetailAct.this, shareUrl, shareTitle, shareDes, shareIcon, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 2:// 微信朋友圈
                if (Tools.isWeixinAvilible(WOrderDetailAct.this)) {
                    ShareUtils.shareWeb(WOrderDetailAct.this, shareUrl, shareTitle, shareDes, shareIcon, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3:// QQ好友
                ShareUtils.shareWeb(WOrderDetailAct.this, shareUrl, shareTitle, shareDes, shareIcon, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4:// QQ空间
                ShareUtils.shareWeb(WOrderDetailAct.this, shareUrl, shareTitle, shareDes, shareIcon, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the loader and posts the order id to the detail command. The reply is read and parsed
     * on the OkHttp callback thread, then passed on as a message so that all view updates happen
     * in mHandler, which also hides the loader. Called from onResume, from the error-layout retry,
     * and after a close, confirm or cancel-refund reply.
     */
    private void getOrderDetailById() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.orders.example/read_interface/cmd/", "apporder", "appOrderDetail",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String responseStr = response.body().string();
                            WOrderDetailResult result = JSON.parseObject(responseStr, WOrderDetailResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_ORDER_DETAIL_SUCCESS;
                            msg.obj = result;
                            msg.sendToTarget();
                        } else {
                            // A non-success HTTP status closes the unread response body here and
                            // shows the error state.
                            response.close();
                            mHandler.sendEmptyMessage(GET_ORDER_DETAIL_FAIL);
                        }
                    }
                });
    }


    /**
     * Renders one detail onto the screen. The bean is stored first because the header builders
     * read it. The old header and polling are cleared before a new header is chosen. The goods
     * adapter is built only after the fee and discount rows are appended.
     */
    private void setOrderDetail(WOrderDetailResult.WOrderDetailBean item) {

        setSheetStatusBar();
        mOrderDetailBean = item;
        Tools.loadRoundImg(this, item.getShopLogo(), shoplogoIv);//加载店铺图标

        String shopName = item.getShopName();
        String totalMoney = item.getTotalAmount();//总金额
        String arriveTime = item.getSelectTime();//送达时间
        String address = item.getCneeAddress();//地址
        String contact = item.getCneeName();//收货人
        String contactTel = item.getCneeTel();//收获人电话
        String orderCode = item.getOrderCode();//订单编号
        String orderTime = item.getAddTime();//下单时间
        String payway = item.getPayWay();//支付方式
        distributorTel = item.getRiderTel();
        String distributorName = item.getRiderName();
        // Removing the old header and the pending poll keeps a reload from stacking headers or
        // running two polling loops; statuses 11 to 13 restart polling below.
        wstausLl.removeAllViews();
        timeHandler.removeCallbacks(runnable);
        // The header drops the first two characters of the chosen time when it is longer than two,
        // so a seven-character value keeps its last five. A value of two characters or fewer is
        // kept whole, and null becomes "".
        String arriveTimeStatus = TextUtils.isEmpty(item.getSelectTime()) ? "" : item.getSelectTime();
        if (!TextUtils.isEmpty(arriveTimeStatus) && arriveTimeStatus.length() > 2) {
            arriveTimeStatus = arriveTimeStatus.substring(2);
        }

        // Only isFastest "1" sets this flag; it later decides how arriveTime is trimmed for the
        // info section.
        String fastestStr = "";
        if (!TextUtils.isEmpty(item.getIsFastest())) {
            if ("1".equals(item.getIsFastest())) {
                fastestStr = "尽快送达";
            }
        }

        // The reward row is hidden for status 15 and when the amount is empty or exactly "0"; a
        // value such as "0.00" does not match and still shows the row.
        if (!"15".equals(item.getOrderStatus())) {
            if (!TextUtils.isEmpty(item.getRewardAmount()) && !"0".equals(item.getRewardAmount())) {
                returnLl.setVisibility(View.VISIBLE);
                rewardAmountTv.setText("¥" + item.getRewardAmount());
            } else {
                returnLl.setVisibility(View.GONE);
            }
        } else {
            returnLl.setVisibility(View.GONE);
        }

        // A missing isToday counts as today; only a non-empty value other than "1" makes the
        // headers show the tomorrow label.
        boolean isToday = true;
        if (!TextUtils.isEmpty(item.getIsToday()) && !"1".equals(item.getIsToday())) {
            isToday = false;
        }
        // One header is chosen per status. Pickup orders (modes 3 and 4) use ddzqStatusView for
        // statuses 2 and 3, and a status with no branch leaves wstausLl empty.
        if ("1".equals(item.getOrderStatus())) {//待付款
            wstausLl.addView(payingStatusView(item.getPayRemainTime()));
        } else if ("2".equals(item.getOrderStatus())) {//待商家接单
            //等待商家接单
            if (mOrderDetailBean.getDispatchMode().equals("3") || mOrderDetailBean.getDispatchMode().equals("4")) {
                wstausLl.addView(ddzqStatusView(item.getOrderStatus()));
            } else {
                wstausLl.addView(waitingStatusView(isToday, arriveTimeStatus));
            }

        } else if ("3".equals(item.getOrderStatus())) {//待商家发货
            //待商家发货
            if (mOrderDetailBean.getDispatchMode().equals("3") || mOrderDetailBean.getDispatchMode().equals("4")) {
                wstausLl.addView(ddzqStatusView(item.getOrderStatus()));
            } else {
                wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
            }

        } else if ("4".equals(item.getOrderStatus())) {//商家已发货，等待用户收货
            //等待用户收货
            wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
        } else if ("10".equals(item.getOrderStatus())) {//待请配送员
            wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
        } else if ("11".equals(item.getOrderStatus())) {//配送员配送中《配送员前往取货点》
            // One delayed post plus an immediate request, so the first position arrives at once.
            // The runnable then re-posts itself every TIME milliseconds until a reload or
            // onDestroy removes it.
            timeHandler.postDelayed(runnable, TIME);
            getRunnerLocation(item.getOrderId());
            wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
            // The rider row is shown only for ordinary delivery, dispatch mode "1"; the same check
            // repeats for statuses 12, 13 and 5.
            if (mOrderDetailBean.getDispatchMode() != null && !TextUtils.isEmpty(mOrderDetailBean.getDispatchMode()) && mOrderDetailBean.getDispatchMode().equals("1")) {
                distributorLine.setVisibility(View.VISIBLE);
                distributorLl.setVisibility(View.VISIBLE);
            }
        } else if ("12".equals(item.getOrderStatus())) {//订单配送《配送员开始配送》
            timeHandler.postDelayed(runnable, TIME);
            getRunnerLocation(item.getOrderId());

            wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
            if (mOrderDetailBean.getDispatchMode() != null && !TextUtils.isEmpty(mOrderDetailBean.getDispatchMode()) && mOrderDetailBean.getDispatchMode().equals("1")) {
                distributorLine.setVisibility(View.VISIBLE);
                distributorLl.setVisibility(View.VISIBLE);
            }
        } else if ("13".equals(item.getOrderStatus())) {//配送员已到商家门口《配送员已到店》
            timeHandler.postDelayed(runnable, TIME);
            getRunnerLocation(item.getOrderId());
            wstausLl.addView(customStatusView(item.getOrderStatus(), isToday, arriveTimeStatus));
            if (mOrderDetailBean.getDispatchMode() != null && !TextUtils.isEmpty(mOrderDetailBean.getDispatchMode()) && mOrderDetailBean.getDispatchMode().equals("1")) {
                distributorLine.setVisibility(View.VISIBLE);
                distributorLl.setVisibility(View.VISIBLE);
            }
        } else if ("5".equals(item.getOrderStatus())) {//已完成
            wstausLl.addView(completeStatusView(item.getShopLogo(), !TextUtils.isEmpty(item.getIsEvaluate()) && "1".equals(item.getIsEvaluate()),
                    !TextUtils.isEmpty(item.getAfterSaleAvailable()) && "1".equals(item.getAfterSaleAvailable())));
            if (mOrderDetailBean.getDispatchMode() != null && !TextUtils.isEmpty(mOrderDetailBean.getDispatchMode()) && mOrderDetailBean.getDispatchMode().equals("1")) {
                distributorLine.setVisibility(View.VISIBLE);
                distributorLl.setVisibility(View.VISIBLE);
            }
        } else if ("6".equals(item.getOrderStatus())) {//退款或退货已取消
            //售后取消,跟退单取消是一样的页面
            wstausLl.addView(cancelStatusView(false, TextUtils.isEmpty(item.getRefundReason()) ? "您的订单已取消，看看别的吧" : "您的订单已取消，看看别的吧"));
        } else if ("7".equals(item.getOrderStatus())) {//用户退款申请（商家拒绝《商家处理中》）跟退单中的页面是一样的
            // Statuses 7 and 8 share refundCancelView; the last argument picks the contact-service
            // button for 8 and the refund-detail button for 7.
            wstausLl.addView(refundCancelView(item.getShopLogo(), getString(R.string.user_apply_refund_str), false));
        } else if ("8".equals(item.getOrderStatus())) {//用户提交售后申请
            wstausLl.addView(refundCancelView(item.getShopLogo(), getString(R.string.user_apply_custome_service_str), true));
        } else if ("9".equals(item.getOrderStatus())) {//待付款订单已取消
            // An unpaid order that was cancelled shows the refund reason when present, and the
            // auto-cancel timeout message otherwise.
            wstausLl.addView(cancelStatusView(TextUtils.isEmpty(item.getRefundReason()), TextUtils.isEmpty(item.getRefundReason()) ? "订单已取消" : item.getRefundReason()));
        } else if ("14".equals(item.getOrderStatus())) {//等待商家退款或退货意见
            wstausLl.addView(waitRefundView(item.getShopLogo(), "等待商家处理退款申请"));
        } else if ("15".equals(item.getOrderStatus())) {//退款申请成功
            // Status 15 passes the after-refund amount so that the money line appears; status 16
            // passes "" so that line is hidden and the refusal text is shown instead.
            wstausLl.addView(refundSuccessView("退款申请成功", item.getAfterRefundAmount()));
        } else if ("16".equals(item.getOrderStatus())) {//退款申请失败
            wstausLl.addView(refundSuccessView("退款申请失败", ""));
        }
        // The arrow beside the rider row follows the same flag that enables the distributor_tv
        // click.
        if (item.getIsShowRiderEntrance().equals("1")) {
            distributorIvGo.setVisibility(View.VISIBLE);
        } else {
            distributorIvGo.setVisibility(View.GONE);
        }

        // An empty rider name leaves the text from the layout or from an earlier render in place.
        if (!TextUtils.isEmpty(distributorName)) {
            distributorTv.setText(distributorName);
        }

        shopinfoLl.setOnClickListener(this);

        if (!TextUtils.isEmpty(item.getBuyerRemark())) {
            remarkLl.setVisibility(View.VISIBLE);
            orderRemarkTv.setText(item.getBuyerRemark());
        } else {
            remarkLl.setVisibility(View.GONE);
        }

        shopnameTv.setText(!TextUtils.isEmpty(shopName) ? shopName : "");
        // For example, a total of "25.50" shows as the subtotal label, the currency sign and
        // "25.50"; an empty total shows "0.00".
        totalMoneyTv.setText("小计  " + getString(R.string.rmb_str) + (!TextUtils.isEmpty(totalMoney) ? totalMoney : "0.00"));

        // Without the fastest flag, arriveTime is shown as sent, with null becoming "". With the
        // flag, the first two characters are dropped as in the header, so a seven-character value
        // keeps five. A value of two characters or fewer becomes "".
        if (TextUtils.isEmpty(fastestStr)) {
            if (TextUtils.isEmpty(arriveTime)) {
                arriveTime = "";
            }
        } else if (!TextUtils.isEmpty(arriveTime) && arriveTime.length() > 2) {
            arriveTime = arriveTime.substring(2);
        } else {
            arriveTime = "";
        }

        // Pickup orders show the shop address and buyer phone in the pickup block, and show the
        // map centred on the shop only in statuses 2 and 3. Delivery orders show the address
        // block, and show the map only in statuses 11 to 13, where polling supplies the markers.
        if (mOrderDetailBean.getDispatchMode().equals("3") || mOrderDetailBean.getDispatchMode().equals("4")) {
            ddzqLl.setVisibility(View.VISIBLE);
            dispathchinfoLl.setVisibility(View.GONE);
            zqTimeTv.setText(arriveTime);
            zqAddressTv.setText(mOrderDetailBean.getShopAddress());
            zqPhoneTv.setText(!TextUtils.isEmpty(contactTel) ? contactTel : "");
            if (mOrderDetailBean.getOrderStatus().equals("2") || mOrderDetailBean.getOrderStatus().equals("3")) {
                titleIl.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
                initShopLoc(mOrderDetailBean.getShopLatitude(), mOrderDetailBean.getShopLongitude());
            } else {
                titleIl.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
            }
        } else {
            ddzqLl.setVisibility(View.GONE);
            dispathchinfoLl.setVisibility(View.VISIBLE);
            arriveTv.setText(arriveTime);
            addressTv.setText(!TextUtils.isEmpty(address) ? address : "");
            contactUserTv.setText((!TextUtils.isEmpty(contact) ? contact : "") + "  " + (!TextUtils.isEmpty(contactTel) ? contactTel : ""));
            if (!"11".equals(mOrderDetailBean.getOrderStatus()) && !"12".equals(mOrderDetailBean.getOrderStatus()) && !"13".equals(mOrderDetailBean.getOrderStatus())) {
                titleIl.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
            } else {
                titleIl.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
            }

        }


        // Mode 4, which is treated as pickup above, has no text here and shows an empty dispatch
        // line, as does any unknown mode.
        dispatchTypeTv.setText(TextUtils.isEmpty(item.getDispatchMode()) ? "" : ("1".equals(item.getDispatchMode()) ? getString(R.string.ptwl_str)
                : "2".equals(item.getDispatchMode()) ? getString(R.string.zxps_str) : "3".equals(item.getDispatchMode()) ? "到店自取" : ""));//配送方式（1-普通物流，2-专享配送 3-到店自取）
        orderCodeTv.setText(!TextUtils.isEmpty(orderCode) ? orderCode : "");//订单编号
        orderTimeTv.setText(!TextUtils.isEmpty(orderTime) ? orderTime : "");//下单时间

        // Delivery and box fees are added as extra goods rows when they are not empty, "0.00" or
        // "0". For example, a freight of "5.00" adds a row priced "5.00". The rows are appended to
        // the list parsed for this load, so each reload starts again from the server's list.
        List<WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean> datas = item.getGoods();
        if (!TextUtils.isEmpty(item.getFreight()) && !TextUtils.equals("0.00", item.getFreight()) && !TextUtils.equals("0", item.getFreight())) {
            WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean freightG = new WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean();
            freightG.setGoodsName("配送费");
            freightG.setPrice(item.getFreight());
            datas.add(freightG);
        }

        if (!TextUtils.isEmpty(item.getBoxPrice()) && !TextUtils.equals("0.00", item.getBoxPrice()) && !TextUtils.equals("0", item.getBoxPrice())) {
            WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean boxPrice = new WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean();
            boxPrice.setGoodsName("餐盒费");
            boxPrice.setPrice(item.getBoxPrice());
            datas.add(boxPrice);
        }

        // Coupon, shop voucher and balance rows are appended whenever the field is non-empty, so a
        // value of "0" still adds a row.
        List<WOrderDetailResult.WOrderDetailBean.WOrderActivityBean> activitys = item.getActivities();
        if (!TextUtils.isEmpty(item.getCouponAmount())) {
            WOrderDetailResult.WOrderDetailBean.WOrderActivityBean couponItem = new WOrderDetailResult.WOrderDetailBean.WOrderActivityBean();
            couponItem.setDiscountDetails("优惠券/红包");
            couponItem.setDiscountAmount(item.getCouponAmount());
            activitys.add(couponItem);
        }

        if (!TextUtils.isEmpty(item.getShopVoucherAmount())) {
            WOrderDetailResult.WOrderDetailBean.WOrderActivityBean shopCouponItem = new WOrderDetailResult.WOrderDetailBean.WOrderActivityBean();
            shopCouponItem.setDiscountDetails("商家代金券");
            shopCouponItem.setDiscountAmount(item.getShopVoucherAmount());
            activitys.add(shopCouponItem);
        }

        if (!TextUtils.isEmpty(item.getBalanceDeduction())) {
            WOrderDetailResult.WOrderDetailBean.WOrderActivityBean shopBalanceDuction = new WOrderDetailResult.WOrderDetailBean.WOrderActivityBean();
            shopBalanceDuction.setDiscountDetails("账户余额支付");
            shopBalanceDuction.setDiscountAmount(item.getBalanceDeduction());
            activitys.add(shopBalanceDuction);
        }
        WOrderDetaiLGoodsListAdapter adapter = new WOrderDetaiLGoodsListAdapter(this, datas, activitys);

        if (TextUtils.isEmpty(payway)) {
            paywayFg.setVisibility(View.GONE);
            paywayLl.setVisibility(View.GONE);
        } else {
            paywayFg.setVisibility(View.VISIBLE);
            paywayLl.setVisibility(View.VISIBLE);
            // Codes 2 and 5 both show WeChat, and 6 shows account balance; an unknown code leaves
            // the row visible with empty text.
            paywayTv.setText("1".equals(payway) ? "支付宝" :
                    "2".equals(payway) ? "微信" :
                            "6".equals(payway) ? "账户余额" : "5".equals(payway) ? "微信" : "7".equals(payway) ? "账户余额+支付宝" : "8".equals(payway) ? "账户余额+微信" : "");//支付方式 1-支付宝，2|5-微信，6-账户余额，7-账户余额+支付宝，8-账户余额+微信

        }

        wgoodsRv.setAdapter(adapter);
        // If shareActInfo is absent, the share icon keeps whatever visibility it already had.
        if (mOrderDetailBean.getShareActInfo() != null) {
            if (mOrderDetailBean.getShareActInfo().getIsPower().equals("1")) {
                shareOrderIv.setVisibility(View.VISIBLE);
                // performClick goes through the share_order_iv case in widgetClick, which shows
                // the dialog and clears autoShare.
                if (autoShare) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareOrderIv.performClick();
                        }
                    }, 300);
                }
            } else {
                shareOrderIv.setVisibility(View.GONE);
            }
        }

    }

    //待付款状态
    private View payingStatusView(String remainTime) {
        // Header for unpaid orders. The remaining pay time comes in seconds and the countdown
        // takes milliseconds, so "125" becomes 125000. When the countdown ends, the order is
        // closed and the page reloads into its cancelled state. An empty or non-positive time
        // leaves the pay button without a countdown.
        View view = mInflater.inflate(R.layout.view_wstatushead_paying, null);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        TextView cancelOrder = view.findViewById(R.id.cancel_order_tv);
        cancelOrder.setOnClickListener(this);
        final CountTimerTextView topayTv = view.findViewById(R.id.topay_tv);
        topayTv.setOnClickListener(this);
        if (!TextUtils.isEmpty(remainTime) && Long.parseLong(remainTime) > 0) {
            topayTv.setTimes(Long.parseLong(remainTime) * 1000);
            topayTv.setCountDownListener(new CountTimerTextView.CountDownListener() {
                @Override
                public void tick(int min, int sc) {
                    // Single digits get a leading zero, so 2 minutes 5 seconds shows as "02分05秒".
                    String secends = sc >= 10 ? String.valueOf(sc) : "0" + sc;
                    String minutes = min >= 10 ? String.valueOf(min) : "0" + min;
                    topayTv.setText("去支付，还剩(" + minutes + "分" + secends + "秒)");
                }

                @Override
                public void stopTick() {
                    closeOrder(orderId);
                }
            });
            topayTv.start();
        }
        return view;
    }

    //订单状态跟退款订单状态的页面一致
    private View cancelStatusView(boolean isAutoCancel, String content) {
        // Header for cancelled orders. With isAutoCancel, the text is built from the server's
        // auto-close minutes and content is ignored; for example, "15" gives the
        // unpaid-for-15-minutes message. Otherwise content is shown as given.
        View view = mInflater.inflate(R.layout.view_wstatushead_cancel, null);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        TextView canceldes = view.findViewById(R.id.cancel_desc_tv);
        TextView rebuyTv = view.findViewById(R.id.rebuy_tv);
        TextView tomainpageTv = view.findViewById(R.id.tomainpage_tv);
        tomainpageTv.setOnClickListener(this);
        rebuyTv.setOnClickListener(this);
        if (isAutoCancel) {
            canceldes.setText("超过" + mOrderDetailBean.getAutoCloseOrderTime() + "分钟未支付，订单自动取消");
        } else {
            canceldes.setText(content);
        }

        return view;
    }

    //等待退款状态，商家拒绝用户退单然后用户在退单或者退货
    private View waitRefundView(String logo, String content) {
        // Header while the shop decides on a refund. It shows the shop logo, the given status
        // text, a cancel-refund button, and a rider-reward button only when isShowReward is "1".
        View view = mInflater.inflate(R.layout.view_wstatushead_waitrefund, null);
        RoundedImageView iv = view.findViewById(R.id.logo_iv);
        Tools.loadRoundImg(this, logo, iv);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        statustv.setText(content);
        TextView cancelTv = view.findViewById(R.id.cancel_refund_tv);
        cancelTv.setOnClickListener(this);
        TextView rewardRiderTv = view.findViewById(R.id.reward_rider_tv);
        rewardRiderTv.setOnClickListener(this);
        if (TextUtils.equals("1", mOrderDetailBean.getIsShowReward())) {
            rewardRiderTv.setVisibility(View.VISIBLE);
        } else {
            rewardRiderTv.setVisibility(View.GONE);
        }
        return view;
    }

    //退单退货、申请成功
    private View refundSuccessView(String content, String desc) {
        // Header for the refund result. A non-empty desc is the refunded amount; for example,
        // "25.50" gives a line saying that ￥25.50 returns by the original route within 7 working
        // days. An empty desc hides that line and puts the refusal advice in desc_tv. The
        // change-refund button needs afterSaleAvailable "1", and the reward button needs
        // isShowReward "1".
        View view = mInflater.inflate(R.layout.view_wstatushead_refundsuccess, null);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        statustv.setText(content);

        TextView refundsuccess_tv = view.findViewById(R.id.refund_money_tv);

        TextView rewardRiderTv = view.findViewById(R.id.reward_rider_tv);

        rewardRiderTv.setOnClickListener(this);
        TextView cancelTv = view.findViewById(R.id.change_refund_tv);
        cancelTv.setOnClickListener(this);
        TextView descTv = view.findViewById(R.id.desc_tv);
        if (!TextUtils.isEmpty(desc)) {
            refundsuccess_tv.setVisibility(View.VISIBLE);
            refundsuccess_tv.setText("￥" + desc + "退款将于7个工作日内原路退回。");
        } else {
            refundsuccess_tv.setVisibility(View.GONE);
            descTv.setText("商家拒绝了您的退款申请，建议您联系商家进行协商沟通。");
        }
        if (TextUtils.equals("1", mOrderDetailBean.getAfterSaleAvailable())) {
            cancelTv.setVisibility(View.VISIBLE);
        } else {
            cancelTv.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", mOrderDetailBean.getIsShowReward())) {
            rewardRiderTv.setVisibility(View.VISIBLE);
        } else {
            rewardRiderTv.setVisibility(View.GONE);
        }
        return view;
    }

    //售后取消、退单取消
    private View refundCancelView(String logo, String content, boolean isService) {
        // Header for a pending refund or after-sale request. isService true, used for status 8,
        // shows contact service and hides refund detail; false, used for status 7, does the
        // opposite. Both show the status text, the reorder button and the shop logo.
        View view = mInflater.inflate(R.layout.view_wstatushead_refundcancel, null);
        RoundedImageView iv = view.findViewById(R.id.logo_iv);
        Tools.loadRoundImg(this, logo, iv);

        TextView statustv = view.findViewById(R.id.status_tv);
        TextView refundDetailTv = view.findViewById(R.id.refund_detail_tv);
        TextView customServiceTv = view.findViewById(R.id.lxkf_tv);
        customServiceTv.setOnClickListener(this);
        refundDetailTv.setOnClickListener(this);
        statustv.setOnClickListener(this);
        TextView reBuyTv = view.findViewById(R.id.rebuy_tv);
        reBuyTv.setOnClickListener(this);
        statustv.setText(content);
        if (isService) {
            customServiceTv.setVisibility(View.VISIBLE);
            refundDetailTv.setVisibility(View.GONE);
        } else {
            customServiceTv.setVisibility(View.GONE);
            refundDetailTv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //加载正在排队状态页面
    private View waitingStatusView(boolean isToday, String arriveTime) {
        // Header while a delivery order waits for the shop. It shows the trimmed arrival time, a
        // tomorrow label when not today, and a cancel button that widgetClick sends to the refund
        // form for status 2.
        View view = mInflater.inflate(R.layout.view_wstatushead_waiting, null);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        TextView tomorrow_tv = view.findViewById(R.id.tomorrow_tv);
        TextView arriveTime_tv = view.findViewById(R.id.arrive_time_tv);
        TextView cancelOrder = view.findViewById(R.id.cancel_order_tv);
        if (isToday) {
            tomorrow_tv.setVisibility(View.GONE);
        } else {
            tomorrow_tv.setVisibility(View.VISIBLE);
        }
        arriveTime_tv.setText(arriveTime);
        cancelOrder.setOnClickListener(this);
        return view;
    }

    //用户等待用户收货的详情页,包含其他状态
    private View customStatusView(String oderStatus, boolean isToday, String arriveTime) {
        // Header shared by delivery statuses 3, 4 and 10 to 13. Each status branch sets the
        // visibility of all five action buttons, so no button state depends on the previous
        // render.
        View view = mInflater.inflate(R.layout.view_wstatushead_custom, null);
        view.setOnClickListener(this);
        TextView tomorrow_tv = view.findViewById(R.id.tomorrow_tv);
        TextView arriveTime_tv = view.findViewById(R.id.arrive_time_tv);
        TextView statustv = view.findViewById(R.id.status_tv);
        TextView lxpsy_tv = view.findViewById(R.id.lxpsy_tv);
        TextView sureOrder = view.findViewById(R.id.sure_order_tv);
        lxpsy_tv.setOnClickListener(this);
        statustv.setOnClickListener(this);
        TextView cd_tv = view.findViewById(R.id.cd_tv);
        cd_tv.setOnClickListener(this);
        TextView cancel_tv = view.findViewById(R.id.cancel_order_tv);
        TextView rebuy_tv = view.findViewById(R.id.rebuy_tv);
        rebuy_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        sureOrder.setOnClickListener(this);
        // Pickup modes 3 and 4 are handled like exclusive delivery, and any unrecognised mode like
        // ordinary logistics.
        if ("3".equals(oderStatus)) {
            //已接单，配送方式专送和常规物流都有
            //如果是专送，不能取消
            //如果是普通物流都能取消
            if ("2".equals(mOrderDetailBean.getDispatchMode())) {
                cancel_tv.setVisibility(View.GONE);
                statustv.setText(R.string.yjd_str);
            } else if ("1".equals(mOrderDetailBean.getDispatchMode())) {
                cancel_tv.setVisibility(View.VISIBLE);
                statustv.setText(R.string.waiting_send_str);
            } else if ("3".equals(mOrderDetailBean.getDispatchMode()) || "4".equals(mOrderDetailBean.getDispatchMode())) {
                cancel_tv.setVisibility(View.GONE);
                statustv.setText(R.string.yjd_str);
            } else {
                cancel_tv.setVisibility(View.VISIBLE);
                statustv.setText(R.string.waiting_send_str);
            }
            cd_tv.setVisibility(View.VISIBLE);
            rebuy_tv.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.GONE);
            lxpsy_tv.setVisibility(View.GONE);
        } else if ("10".equals(oderStatus)) {
            //待请配送员
            statustv.setText(R.string.waiting_runner_receive);
            // Waiting for a rider allows cancel and remind, with no reorder, receipt or rider
            // contact.
            cancel_tv.setVisibility(View.VISIBLE);
            cd_tv.setVisibility(View.VISIBLE);
            rebuy_tv.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
            lxpsy_tv.setVisibility(View.GONE);
        } else if ("4".equals(oderStatus)) {
            //商家已发货
            statustv.setText("商家已发货");
            cancel_tv.setVisibility(View.GONE);
            cd_tv.setVisibility(View.VISIBLE);
            rebuy_tv.setVisibility(View.VISIBLE);
            // Only status 4 offers confirm receipt, whose click asks first and then calls
            // cmplOrder.
            sureOrder.setVisibility(View.VISIBLE);
            lxpsy_tv.setVisibility(View.GONE);
        } else if ("11".equals(oderStatus)) {//配送员配送中《配送员前往取货点》
            // Once a rider is assigned, remind is hidden and rider contact appears; 11 and 13 keep
            // the cancel button, and 12 hides it.
            statustv.setText(R.string.runner_gotoshop_str);
            cancel_tv.setVisibility(View.VISIBLE);
            cd_tv.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
            rebuy_tv.setVisibility(View.GONE);
            lxpsy_tv.setVisibility(View.VISIBLE);
        } else if ("12".equals(oderStatus)) {//订单配送《配送员开始配送》
            statustv.setText(R.string.start_ps);
            cancel_tv.setVisibility(View.GONE);
            cd_tv.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
            rebuy_tv.setVisibility(View.GONE);
            lxpsy_tv.setVisibility(View.VISIBLE);
        } else if ("13".equals(oderStatus)) {//配送员已到商家门口《配送员已到店》
            statustv.setText(R.string.ydd_str);
            cancel_tv.setVisibility(View.VISIBLE);
            cd_tv.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
            rebuy_tv.setVisibility(View.GONE);
            lxpsy_tv.setVisibility(View.VISIBLE);
        }
        arriveTime_tv.setText(arriveTime);
        if (isToday) {
            tomorrow_tv.setVisibility(View.GONE);
        } else {
            tomorrow_tv.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //订单完成
    private View completeStatusView(String logo, boolean isApprise, boolean isAfterSale) {
        // Header for completed orders. The review button follows isApprise and the after-sale
        // button follows isAfterSale. The reward and reorder buttons exclude each other: reward
        // shows when isShowReward is "1", and reorder shows otherwise.
        View view = mInflater.inflate(R.layout.view_wstatushead_complete, null);
        TextView statustv = view.findViewById(R.id.status_tv);
        statustv.setOnClickListener(this);
        RoundedImageView iv = view.findViewById(R.id.logo_iv);

        TextView customService = view.findViewById(R.id.customer_service_tv);
        if (isAfterSale) {
            customService.setVisibility(View.VISIBLE);
        } else {
            customService.setVisibility(View.GONE);
        }

        TextView rebuyTv = view.findViewById(R.id.rebuy_tv);
        TextView appriseTv = view.findViewById(R.id.apprise_tv);
        TextView rewardRiderTv = view.findViewById(R.id.reward_rider_tv);//悬赏配送员


        if (mOrderDetailBean.getIsShowReward().equals("1")) {
            rewardRiderTv.setVisibility(View.VISIBLE);
            rebuyTv.setVisibility(View.GONE);
        } else {
            rewardRiderTv.setVisibility(View.GONE);
            rebuyTv.setVisibility(View.VISIBLE);
        }

        appriseTv.setOnClickListener(this);
        rewardRiderTv.setOnClickListener(this);
        rebuyTv.setOnClickListener(this);
        customService.setOnClickListener(this);
        Tools.loadRoundImg(this, logo, iv);
        if (isApprise) {
            appriseTv.setVisibility(View.VISIBLE);
        } else {
            appriseTv.setVisibility(View.GONE);
        }
        return view;
    }

    //到店自取订单状态
    private View ddzqStatusView(String oderStatus) {
        // Header for pickup orders in statuses 2 and 3. Status 3 offers confirming pickup through
        // sure_order_tv; any other status offers cancelling, which widgetClick turns into the
        // refund form for status 2.
        View view = mInflater.inflate(R.layout.view_ddzqtatushead_custom, null);
        TextView lxshop_tv = view.findViewById(R.id.call_shop_tv);
        lxshop_tv.setOnClickListener(this);

        TextView cancel_tv = view.findViewById(R.id.cancel_order_tv);
        cancel_tv.setOnClickListener(this);
        TextView sureOrder = view.findViewById(R.id.sure_order_tv);
        sureOrder.setOnClickListener(this);
        if (oderStatus.equals("3")) {
            cancel_tv.setVisibility(View.GONE);
            sureOrder.setVisibility(View.VISIBLE);
        } else {
            cancel_tv.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Created as an instance field on the main thread, so it delivers on the main looper; every
     * network callback posts here instead of touching views from the OkHttp thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loader is hidden for every message, including messages from requests that never
            // showed it.
            hideLoading();
            switch (msg.what) {
                case GET_ORDER_DETAIL_SUCCESS:
                    WOrderDetailResult result = (WOrderDetailResult) msg.obj;
                    // Result code "0" with a body renders the order, and "0" without a body shows
                    // the error state. "0002" shows the empty state. Any other code shows the
                    // error state and toasts the server text.
                    if ("0".equals(result.getResultcode())) {
                        mOrderDetailBean = result.getResult();
                        if (mOrderDetailBean != null) {
                            errorLayout.showSuccess();
                            setOrderDetail(mOrderDetailBean);
                        } else {
                            errorLayout.showError();
                        }
                    } else if ("0002".equals(result.getResultcode())) {
                        errorLayout.showEmpty();
                    } else {
                        errorLayout.showError();
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_ORDER_DETAIL_FAIL:
                    errorLayout.showError();
                    break;
                // The close reply body is not inspected; the page just reloads and shows whatever
                // state the server now reports.
                case CLOSE_ORDER_SUCCESS://订单关闭成功
                    getOrderDetailById();
                    break;
                case CANCEL_REFUND_SUCCESS:
                    ResultBean cancelRefundResult = (ResultBean) msg.obj;
                    toast(cancelRefundResult.getResultdesc());
                    getOrderDetailById();
                    break;
                case REMAIN_ORDER_FAIL:
                    toast(R.string.bad_network);
                    break;
                case REMAIN_ORDER_SUCCESS:
                    ResultBean resultBeanremindr = (ResultBean) msg.obj;
                    toast(resultBeanremindr.getResultdesc());
                    break;
                // Coordinates are drawn only for result code "0" with a body; anything else leaves
                // the map as it was.
                case GET_LATLNG_SUCCESS:
                    RunnerLocationResult locationResult = (RunnerLocationResult) msg.obj;
                    if ("0".equals(locationResult.getResultcode())) {
                        if (locationResult.getResult() != null) {
                            initMap(locationResult.getResult());
                        }
                    }
                    break;
                case GET_SHARE_STYPE_FAIL:
                    toast(R.string.bad_network);
                    break;
                // The share link is built from the loaded order id, and the sheet's red-packet
                // flag is ContactUtils.IsShareRedPacket equal to "1". The chosen position goes to
                // share together with the style's title, description and picture.
                case GET_SHARE_STYPE_SUCCESS:
                    ShareStyleResult styleResult = (ShareStyleResult) msg.obj;
                    if ("0".equals(styleResult.getResultcode())) {
                        ShareStyleResult.ShareStyleBean shareStyleBean = styleResult.getResult();
                        final String shareUrl = ContactUtils.getShareOrderUrl(mOrderDetailBean.getOrderId());
                        final String shareTitle = shareStyleBean.getShareTitle();
                        final String shareDes = shareStyleBean.getShareDesc();
                        final String shareIcon = shareStyleBean.getSharePic();
                        actId = shareStyleBean.getOrderId();
                        showShareActionSheetWithQQ(WOrderDetailAct.this, ContactUtils.IsShareRedPacket.equals("1"), new SharePopupWindow.OnShareClickListener() {

                            @Override
                            public void onClick(int position) {
                                share(position, shareUrl, shareIcon, shareTitle, shareDes, mOrderDetailBean.getShopId());
                            }
                        });
                    } else {
                        toast(styleResult.getResultdesc());
                    }
                    break;
                case CLOSE_ORDER_FAIL:
                    hideLoading();
                    break;
                // Reply of confirm receipt. The server text is toasted in every case, and the
                // order reloads only on result code "0".
                case 10000:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean.getResultcode().equals("0")) {
                        getOrderDetailById();
                    }
                    toast(resultBean.getResultdesc());
                    break;
                case 10001:
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The page redraws from the server each time it returns to the foreground, including after the
     * screens it opens; setOrderDetail restarts polling when the order is with a rider.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetailById();
        psyMv.onResume();
    }


    /**
     * MapView needs its own onCreate with the saved state before it can draw; onResume, onPause,
     * onSaveInstanceState and onDestroy forward the matching calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        psyMv.onCreate(savedInstanceState);

    }

    /**
     * Receives every posted event type and acts only on ShareOrderEvent, which requests the share
     * style for this order.
     */
    @Subscribe
    public void doEvent(Object event) {
        if (event instanceof ShareOrderEvent) {
            getShareOrderStyle();
        }
    }

    /**
     * Same request pattern as the detail load; an empty body, an HTTP failure or an I/O error
     * becomes GET_SHARE_STYPE_FAIL, which toasts a network error.
     */
    private void getShareOrderStyle() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.orders.example/read_interface/cmd/", "rCoupon",
                "queryShareStyle", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_SHARE_STYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String resultStr = response.body().string();
                            if (!TextUtils.isEmpty(resultStr)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_SHARE_STYPE_SUCCESS;
                                msg.obj = JSON.parseObject(resultStr, ShareStyleResult.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(GET_SHARE_STYPE_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(GET_SHARE_STYPE_FAIL);
                        }
                    }
                });
    }

    /**
     * Confirms receipt for the launch order id. Replies use the literal codes 10000 and 10001; an
     * empty body, an HTTP failure or an I/O error all produce 10001.
     */
    private void cmplOrder() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.orders.example/write_interface/cmd/", "order",
                "cmplOrder", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String responseStr = response.body().string();
                            if (!TextUtils.isEmpty(responseStr)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 10000;
                                msg.obj = JSON.parseObject(responseStr, ResultBean.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(10001);
                            }

                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops rider polling once the screen is gone, since the loop
        // otherwise keeps re-posting itself on timeHandler.
        timeHandler.removeCallbacks(runnable);
        psyMv.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        psyMv.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        psyMv.onSaveInstanceState(outState);
    }

    /**
     * Drives rider polling on the main looper.
     */
    Handler timeHandler = new Handler();
    /**
     * Poll interval in milliseconds: 30000 is 30 seconds.
     */
    private int TIME = 30000;
    /**
     * Re-posts itself before requesting, so a request that throws does not end the loop;
     * getRunnerLocation sends nothing unless the loaded status is 11, 12 or 13.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                timeHandler.postDelayed(this, TIME);
                getRunnerLocation(mOrderDetailBean.getOrderId());
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    /**
     * Parses the shop latitude and longitude strings. Only while no shop marker exists, it adds
     * the pickup shop marker and zooms the camera to level 20 on it.
     */
    private void initShopLoc(String lat, String lng) {
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        if (mShopMarker == null) {
            addDdzqShopViewMarker(mOrderDetailBean.getShopLogo(), mOrderDetailBean.getOrderStatus(), latLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
        }
    }

    /**
     * Each coordinate string is "longitude,latitude", so the second part becomes the latitude; for
     * example, "120.15,30.28" gives LatLng(30.28, 120.15). Shop and buyer markers are added once,
     * and the rider marker is replaced on every poll. A missing or comma-less string skips that
     * marker.
     */
    private void initMap(RunnerLocationResult.RunnerLocationBean locationBean) {
        LatLng runnerLatLng = null;
        LatLng shopLatLng = null;
        LatLng buyerLatLng = null;
        if (!TextUtils.isEmpty(locationBean.getShopCoordinate()) && locationBean.getShopCoordinate().contains(",")) {
            //商家
            String[] temp = locationBean.getShopCoordinate().split(",");
            shopLatLng = new LatLng(Double.parseDouble(temp[1]), Double.parseDouble(temp[0]));

            if (mShopMarker == null) {
                addShopViewMarker(mOrderDetailBean.getShopLogo(), shopLatLng);
            }
        }

        if (!TextUtils.isEmpty(locationBean.getUserCoordinate()) && locationBean.getUserCoordinate().contains(",")) {
            //地址
            String[] temp = locationBean.getUserCoordinate().split(",");
            buyerLatLng = new LatLng(Double.parseDouble(temp[1]), Double.parseDouble(temp[0]));
            if (mBuyerMarker == null) {
                mBuyerMarker = aMap.addMarker(initMrarker(buyerLatLng, BitmapFactory.decodeResource(getResources(), R.drawable.mj), false));
            }
        }
        if (!TextUtils.isEmpty(locationBean.getRiderCoordinate()) && locationBean.getRiderCoordinate().contains(",")) {
            //配送员
            String[] temp = locationBean.getRiderCoordinate().split(",");
            runnerLatLng = new LatLng(Double.parseDouble(temp[1]), Double.parseDouble(temp[0]));
            addPsyMarker(runnerLatLng, locationBean.getDistance());
        }
    }


    /**
     * The marker view is turned into a bitmap only after 1000 ms, so whatever
     * Tools.loadCircelImage has put into the ImageView by then is what the marker shows;
     * mShopMarker stays null until that runnable runs.
     */
    private void addShopViewMarker(final String imgUrl, final LatLng latLng) {
        final View view = View.inflate(this, R.layout.view_marker, null);
        ImageView imageView = view.findViewById(R.id.shoplogo_iv);
        Tools.loadCircelImage(this, imgUrl, imageView);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mShopMarker = aMap.addMarker(initMrarker(latLng, Tools.convertViewToBitmap(view), false));
            }
        }, 1000);
    }

    /**
     * Like addShopViewMarker but with a status label: "2" reads as waiting for the shop, and any
     * other status as accepted. It also installs the map's marker click listener.
     */
    private void addDdzqShopViewMarker(final String imgUrl, String status, final LatLng latLng) {
        final View view = View.inflate(this, R.layout.ddzq_view_marker, null);
        ImageView imageView = view.findViewById(R.id.shoplogo_iv);
        TextView statusTv = view.findViewById(R.id.status_tv);
        statusTv.setText(status.equals("2") ? "等待商家接单" : "商家已接单");
        Tools.loadCircelImage(this, imgUrl, imageView);

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mShopMarker = aMap.addMarker(initMrarker(latLng, Tools.convertViewToBitmap(view), false));
            }
        }, 1000);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Clicks on the shop marker of a pickup order, dispatch mode 3 or 4, open the
                // order track page.
                if (marker.getId().equals(mShopMarker.getId())) {
                    if (mOrderDetailBean.getDispatchMode().equals("3") || mOrderDetailBean.getDispatchMode().equals("4")) {
                        if (mOrderDetailBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", mOrderDetailBean.getOrderId());
                            startActivity(WOrderTrackAct.class, bundle);
                        }
                    }

                }
                return false;

            }
        });
    }


    /**
     * Builds non-draggable options at latLng with the bitmap as icon; isTitle adds an empty title
     * and snippet.
     */
    private MarkerOptions initMrarker(LatLng latLng, Bitmap bitmap, boolean isTitle) {

        MarkerOptions options = new MarkerOptions();
        //设置Marker位置
        options.position(latLng);

        if (isTitle) {
            options.title("").snippet("");
        }

        //设置Marker不可拖动
        options.draggable(false);
        //将位图添加到Marker中
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        return options;
    }


    /**
     * Replaces the rider marker on each poll. The options and the ten-frame icon list are built
     * once. On each call the position and an HTML distance snippet are set, the new marker's info
     * window is opened, and the camera zooms to level 20 on the rider.
     */
    private void addPsyMarker(LatLng runnerLatLng, String distance) {
        if (mRunnerMarker != null) {
            mRunnerMarker.remove();
        }
        if (mRunnerMarkerOptions == null) {
            mRunnerMarkerOptions = new MarkerOptions();
            if (mRunnerIconList.size() == 0) {

                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy1));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy2));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy3));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy4));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy5));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy6));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy7));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy8));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy9));
                mRunnerIconList.add(BitmapDescriptorFactory
                        .fromResource(R.drawable.psy10));
            }
            mRunnerMarkerOptions.draggable(false);
            mRunnerMarkerOptions.icons(mRunnerIconList);
            mRunnerMarkerOptions.period(1);
        }
        mRunnerMarkerOptions.position(runnerLatLng);
        String disStr = "0";
        String unit = "m";
        // distance is in metres. Above 1000, it is converted to km through DecimalUtil with
        // RoundingMode.UP and scale 1; when the km value exceeds 9.9, as with "12000", it shows
        // "9.9+km". Up to 1000, the metres are truncated to an integer, so "850.6" gives "850m"
        // and "1000" stays "1000m". An empty distance shows "0m".
        if (!TextUtils.isEmpty(distance)) {
            if (Double.parseDouble(distance) > 1000) {//km
                if (Double.parseDouble(distance) / 1000 > 9.9) {
                    disStr = "9.9+";
                } else {
                    disStr = DecimalUtil.divideWithRoundingModeAndScale(
                            distance, "1000", RoundingMode.UP, 1);
                }
                unit = "km";
            } else {//米
                disStr = String.valueOf((int) Double
                        .parseDouble(distance));

            }
        }
        // Statuses 11 and 13 label the distance as to the shop, and 12 as to the buyer; any other
        // status leaves the snippet empty.
        String anInfo = "";
        if ("11".equals(mOrderDetailBean.getOrderStatus()) || "13".equals(mOrderDetailBean.getOrderStatus())) {
            anInfo = "<font color='#999999'>" + "距离商家" + "</font>" + "<font color='#ff2422'>" + disStr + unit + "</font>";
        } else if ("12".equals(mOrderDetailBean.getOrderStatus())) {
            anInfo = "<font color='#999999'>" + "离你" + "</font>" + "<font color='#ff2422'>" + disStr + unit + "</font>";
        }
        mRunnerMarkerOptions.title("").snippet(anInfo);
        mRunnerMarker = aMap.addMarker(mRunnerMarkerOptions);
        mRunnerMarker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(runnerLatLng, 20));
    }

    /**
     * 获取配送员订单位置
     */
    private void getRunnerLocation(String orderId) {
        // Sends nothing before a detail is loaded or when the loaded status is not 11, 12 or 13.
        if (mOrderDetailBean != null) {

            if (mOrderDetailBean.getOrderStatus().equals("13") || mOrderDetailBean.getOrderStatus().equals("12") || mOrderDetailBean.getOrderStatus().equals("11")) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                OkHttpUtils.getInstance().doPost("https://read.orders.example/read_interface/cmd/", "apporder",
                        "getOrderDetailCoordinate", params, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.sendEmptyMessage(GET_LATLNG_FAIL);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    String resultStr = response.body().string();
                                    if (!TextUtils.isEmpty(resultStr)) {
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = GET_LATLNG_SUCCESS;
                                        msg.obj = JSON.parseObject(resultStr, RunnerLocationResult.class);
                                        msg.sendToTarget();
                                    } else {
                                        mHandler.sendEmptyMessage(GET_LATLNG_FAIL);
                                    }
                                } else {
                                    response.close();
                                    mHandler.sendEmptyMessage(GET_LATLNG_FAIL);
                                }

                            }
                        });
            }
        }
    }

    /**
     * 订单关闭
     */
    private void closeOrder(String orderId) {
        // Closes the order, either after the unpaid-order cancel confirmation or when the pay
        // countdown ends. Any reply with a body reloads the page through CLOSE_ORDER_SUCCESS;
        // failures only hide the loader.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.orders.example/write_interface/cmd/", "order",
                "closeOrder", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String resultStr = response.body().string();
                            if (!TextUtils.isEmpty(resultStr)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = CLOSE_ORDER_SUCCESS;
                                msg.obj = JSON.parseObject(resultStr, ResultBean.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                        }
                    }
                });
    }

    //取消退单或退货申请
    private void cancelRefund(String orderId) {
        // Withdraws the after-sale or refund request. Success toasts the server text and reloads.
        // An empty body, an HTTP failure or an I/O error reuses CLOSE_ORDER_FAIL, which only hides
        // the loader.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.orders.example/write_interface/cmd/", "refund",
                "cancalAfRefund", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String resultStr = response.body().string();
                            if (!TextUtils.isEmpty(resultStr)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = CANCEL_REFUND_SUCCESS;
                                msg.obj = JSON.parseObject(resultStr, ResultBean.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(CLOSE_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * 催单
     */
    private void reminderOredr(String orderId) {
        // Sends a reminder without showing the loader; success toasts the server text, and any
        // failure toasts a network error.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.orders.example/write_interface/cmd/", "order",
                "reminderOredr", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(REMAIN_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String resultStr = response.body().string();
                            if (!TextUtils.isEmpty(resultStr)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = REMAIN_ORDER_SUCCESS;
                                msg.obj = JSON.parseObject(resultStr, ResultBean.class);
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(REMAIN_ORDER_FAIL);
                            }
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(REMAIN_ORDER_FAIL);
                        }
                    }
                });
    }

}
