/*
 * Shows the confirmation screen for a takeout order before it is placed. A priced order quote
 * arrives in the launching intent and is rendered as goods, activities, fees and totals. The user
 * can switch between a delivery tab and a pickup or in-store tab, and can choose an address, a
 * platform coupon, a shop coupon, a balance deduction and a dispatch time before submitting. Most
 * of these choices end in refreshOrder, which asks the server to re-price the order and feeds the
 * new quote back through setCheckOrder. Dispatch-time lists use raw OkHttp callbacks that are
 * posted to CommitHandler on the main thread. The other requests are RxJava observables whose
 * disposables are cleared in onDestroy. The address, both coupons and their ids, the tab index and
 * the static date and time are shared across all of these paths and read by pay when it builds the
 * order.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommitOrderActivityListAdapter;
import com.norsalia.qiqi.users.adapters.CommitOrderGoodsListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.AvailableCouponCount;
import com.norsalia.qiqi.users.beans.AvailableCouponList;
import com.norsalia.qiqi.users.beans.ChangeFreightResult;
import com.norsalia.qiqi.users.beans.CheckOrderResult;
import com.norsalia.qiqi.users.beans.ChoosedPintuanCouponEvent;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.MyInfoBean;
import com.norsalia.qiqi.users.beans.QueryLastAddressByShop;
import com.norsalia.qiqi.users.beans.SendTimeListResult;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.beans.WaimaiOrderBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.CommitPSFragment;
import com.norsalia.qiqi.users.fragments.CommitZQFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CustomNoticeDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.RemarkDialog;
import com.norsalia.qiqi.users.ui.SendTimeListDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单页
 */
public class CommitOrderAct extends BaseActivity {
    /**
     * Message codes that CommitHandler switches on for delivery-time results and failures (1, 2)
     * and pickup-time results and failures (3, 4). The success codes also serve as the flag passed
     * to showTimeListDialog, setDispatchTime and setTime, which use it to route a slot to the
     * delivery or pickup fragment.
     */
    private static final int GET_SEND_TIME_LIST = 1;
    private static final int GET_SEND_TIME_LIST_FAIL = 2;
    private static final int GET_SELF_SEND_TIME_LIST = 3;
    private static final int GET_SELF_SEND_TIME_LIST_FAIL = 4;


    /**
     * Agreement flag for the in-store service terms, checked by widgetClick and tryToPayOrder
     * before a pickup order may be submitted. It is public, static and never assigned in this
     * class, so its value comes from outside the activity and persists across instances.
     */
    public static boolean isChecked;

    /**
     * Tab mode read from the extras: "0" shows only the delivery tab and hides the tab bar, "1"
     * adds a self-pickup tab, and any other value, including null, adds an in-store tab.
     * onPageSelected also uses it to pick the rules text. Because it is static, it keeps the last
     * value set by any instance.
     */
    public static String isPickup = "";

    /**
     * Most recent server quote for the order. setCheckOrder replaces it after every successful
     * refreshOrder. goToChooseAddress, the time-list fetchers and pay dereference it without a
     * null check, so it must be set before any of them run.
     */
    private CheckOrderResult checkOrder;
    RecyclerView goodsListRv;
    RecyclerView activityListRv;
    //配送费布局
    FrameLayout freightLayout;
    //配送费价格
    TextView freightPrice;
    //订单总价
    TextView totalPriceTv;
    //餐盒费布局
    FrameLayout foodPackLayout;
    //餐盒费价格
    TextView foodPackPrice;
    TextView shopNameTv;
    //店铺优惠券layout
    FrameLayout shopCouponLayout;
    //至尊红包layout
    FrameLayout useCouponLayout;
    //至尊红包提示文本
    TextView couponTv;
    //店铺优惠券提示文本
    TextView shopCouponTv;
    //商品小计价格
    TextView xiaojiPriceTv;
    //优惠信息
    TextView youhuiInfoTv;
    View youhuiLine;
    RelativeLayout balanceLayout;
    TextView balanceTv;
    Switch balanceSwitch;
    //用户优惠券
    private UserCouponBo shopCoupon, selectedCoupon;
    CustomNoticeDialog customNoticeDialog;
    /**
     * Available coupon counts from queryCouponCount: count feeds the platform coupon label and
     * count2 the shop coupon label. They are cached so setDiscountByCoupon can restore the "N
     * available" text after a coupon is deselected without another request.
     */
    private int count, count2;
    /**
     * Chosen dispatch slot, written by setDispatchTime and read by tryToPayOrder, setTime and pay,
     * which sends them as "date time". Being static, they outlive this instance, so a new instance
     * starts with the previous slot until a time list is loaded.
     */
    public static String date, time;
    private AvailableCouponCount couponCount;
    //标题
    TextView titleTv;
    ImageView backIv;
    TextView backTv;
    //右边的控件
    ImageView rightIv;
    TextView rightTv;
    LinearLayout remarksLayout;
    TextView remarksTv;

    //提示文本
    TextView tipsTv;

    View titleFg;

    TextView payTv;

    private String freight;


    private AddressItemBean address;

    /**
     * Reserved phone for pickup orders, set through setZQPhone. tryToPayOrder rejects a pickup
     * order while it is empty, and pay sends it as cneeTel.
     */
    private String cneeTel = "";

    /**
     * Pre-selection flag from the last time-list response, "0" or "1". When "1", the time-list
     * fetches show a loading indicator and setTime may open the slot dialog. When "0",
     * tryToPayOrder checks whether the chosen time is far enough ahead to need confirmation.
     */
    private String isPreDelivery = "0";//是否需要预选时间


    /**
     * Holds the subscriptions of most Rx requests so onDestroy can dispose them and stop callbacks
     * from touching destroyed views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper. This lets OkHttp callback threads post time-list results that update views.
     */
    private CommitHandler mHandler = new CommitHandler(this);

    /**
     * Parameters for the checkOrder re-pricing call. While null, refreshOrder, queryCouponCount
     * and queryCouponList return without sending anything.
     */
    private Bundle bundleParams;

    private boolean isFastest;

    /**
     * User-get ids of the chosen platform coupon (youhuiId) and shop coupon (daijinId), with an
     * empty string meaning none. A non-empty id makes setDiscountByNumber or setCouponByNumber
     * leave the label showing the coupon amount instead of a count.
     */
    private String youhuiId = "";
    private String daijinId = "";

    /**
     * Request codes for the shop-coupon picker and the platform-coupon picker. They must stay
     * distinct from REQUEST_CHOOSE_ADDRESS (1) because onActivityResult switches on all three.
     */
    private final int DJ_CHOOSE_COUPON = 3;
    private final int YH_CHOOSE_COUPON = 4;
    TextView notice_tv;//预告
    TextView reward_price_tv;//打赏金额
    TextView reward_tv;
    LinearLayout notice_ll;//预告父布局
    TextView notice_close_tv;//关闭预告父布局

    NestedScrollView scrollView;
    CommonTabLayout commitTab;
    ViewPager commitVp;

    private CommitPSFragment psFragment;
    private CommitZQFragment zqFragment;

    /**
     * Tab entities are built from mTabTitles, and fragments always holds both pages. The adapter's
     * count comes from the titles, so with a single title the pickup fragment is created but never
     * paged to.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTabTitles;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Current pager index, where 0 is delivery and 1 is pickup or in-store. It selects the request
     * parameters and validation rules and is sent to the server as a string.
     */
    private int isSelfTake;

    /**
     * Amount left to pay after the balance deduction, as a string. It is set only while the
     * balance switch is on; pay sends it as totalAmount and parses it to decide whether the
     * balance covered the whole order.
     */
    private String totalPrice1 = "";

    /**
     * Discount-rules text for orders flagged with a discount, or empty otherwise. When present,
     * onPageSelected shows it in preference to the pickup rules text.
     */
    private String psTip = "";
    /**
     * true:没选择收货地址
     * false:已选择
     */
    private boolean isNoAddress = true;
    /**
     * balance is the deduction actually applied, the smaller of the user balance and the total.
     * userBalance is the user's balance as last read by the switch listener and stays zero until
     * the switch has been toggled once.
     */
    private BigDecimal balance;
    private BigDecimal userBalance = new BigDecimal(0);
    /**
     * Time the screen was set up, used by goToPay to decide whether a fastest-delivery slot has
     * gone stale.
     */
    private long time1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_commit_order;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /**
     * Binds listeners and status-bar styling. The EventBus registration here is paired with the
     * unregister in onDestroy, and the two must stay balanced. Nested scrolling is turned off on
     * both lists so they scroll with the outer NestedScrollView instead of on their own.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        time1 = System.currentTimeMillis();
        getWindow().getDecorView().setBackgroundResource(R.color.color_f2f2f2);
        if (Build.VERSION.SDK_INT >= 23) {
            setSheetStatusBar();
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_000000));
            }
        }
        titleFg.setVisibility(View.GONE);
        titleTv.setText(R.string.commit_order);
        goodsListRv.setNestedScrollingEnabled(false);
        activityListRv.setNestedScrollingEnabled(false);

        payTv.setOnClickListener(this);
        remarksLayout.setOnClickListener(this);
        backIv.setOnClickListener(this);
        useCouponLayout.setOnClickListener(this);
        shopCouponLayout.setOnClickListener(this);
        notice_close_tv.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        // Recomputes the payable amount when the balance switch flips. Example: balance 10.00 and
        // total 25.50 gives a deduction of 10.00 and 15.50 left to pay; balance 30.00 and total
        // 25.50 gives a deduction of 25.50 and 0.00 left. compareTo == -1 means strictly less.
        // checkOrder must be set, and its balance and total must parse as numbers or new
        // BigDecimal throws. The closing refreshOrder re-prices with the isUserBalance flag.
        balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                userBalance = new BigDecimal(checkOrder.getUserBalance());
                BigDecimal totalPrice = new BigDecimal(checkOrder.getTotalPrice());

                if (b) {
                    if (userBalance.compareTo(totalPrice) == -1) {
                        balance = userBalance;
                    } else {
                        balance = totalPrice;
                    }
                    balanceTv.setText("使用余额￥" + String.valueOf(balance));
                    totalPrice1 = String.valueOf(totalPrice.subtract(balance));
                    totalPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(new BigDecimal(totalPrice1)));
                    xiaojiPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(new BigDecimal(totalPrice1)));
                } else {
                    balanceTv.setText("可用余额￥" + checkOrder.getUserBalance());
                    totalPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalPrice));
                    xiaojiPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalPrice));
                }
                refreshOrder(true, false, true);
            }
        });
    }

    /**
     * Reads the quote, the checkOrder parameters and the pickup mode from the extras, then builds
     * the tabs and pager and loads the address and a fresh quote. checkOrder.getShopName() is
     * dereferenced unconditionally, so launching without a "checkOrder" parcelable fails here.
     */
    @Override
    public void doBusiness(Context mContext) {
        checkOrder = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkOrder = bundle.getParcelable("checkOrder");
            bundleParams = bundle.getBundle("bundleParams");
            isPickup = bundle.getString("isPickup");
        }
        // Starts from the address last chosen on the main tab, which is shared static state, so
        // the screen may open with an address already set.
        this.address = MainTabAct.mWaimaiChoosedAddress;
        if (checkOrder != null) {
            setCheckOrder(checkOrder);
        }

        if (TextUtils.equals("0", isPickup)) {
            //不支持自取且不支持到店消费
            mTabTitles = new String[]{"外卖配送"};
            commitTab.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", isPickup)) {
            //支持自取
            mTabTitles = new String[]{"外卖配送", "到店自取"};
            commitTab.setVisibility(View.VISIBLE);
        } else {
            //支持到店消费
            mTabTitles = new String[]{"外卖配送", "到店消费"};
            commitTab.setVisibility(View.VISIBLE);
        }
        // Both fragments are built even in delivery-only mode. The pickup fragment receives the
        // whole extras bundle.
        psFragment = CommitPSFragment.newInstance(checkOrder);
        zqFragment = CommitZQFragment.newInstance(bundle, checkOrder.getShopName());
        fragments.add(psFragment);
        fragments.add(zqFragment);

        for (String tabName : mTabTitles) {
            mTabEntities.add(new TabEntity(tabName, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        commitTab.setTabData(mTabEntities);
        commitTab.setTextSelectColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        commitVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Keeps every page alive so switching tabs does not recreate a fragment and lose its
        // selected time or phone.
        commitVp.setOffscreenPageLimit(fragments.size());

        commitVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                commitTab.setCurrentTab(position);
                isSelfTake = position;
                if (isSelfTake == 1) {
                    freightLayout.setVisibility(View.GONE);
                    freightPrice.setText("");
                    if (TextUtils.isEmpty(psTip)) {
                        if (TextUtils.equals("1", isPickup)) {
                            tipsTv.setText(R.string.self_take_rules);
                        } else if (TextUtils.equals("2", isPickup)) {
                            tipsTv.setText(R.string.self_take_rules_xf);
                        }
                    } else {
                        tipsTv.setText(psTip);
                    }

                    tipsTv.setVisibility(View.VISIBLE);
                    getZQDispatchTimeList(0, 0);
                } else {
                    if (TextUtils.isEmpty(psTip)) {
                        tipsTv.setVisibility(View.INVISIBLE);
                    } else {
                        tipsTv.setText(psTip);
                    }
                }
                selectedCoupon = null;
                shopCoupon = null;
                youhuiId = "";
                daijinId = "";
                queryCouponCount();
                setDiscountByCoupon(null, null);
                if (address != null && !TextUtils.isEmpty(address.getAddressId())) {
                    setAddressInfo(address);
                } else {
                    queryLastAddress();
                }
                refreshOrder(true, true, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab clicks drive the pager, and the pager's onPageSelected drives the tab, which keeps
        // the two in sync in both directions.
        commitTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                commitVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Initial address load: a known address id is used directly, otherwise the server is asked
        // for the user's last address, which then flows through queryAddressDetail and
        // changeFreightByAddress.
        if (address != null && !TextUtils.isEmpty(address.getAddressId())) {
            setAddressInfo(address);
        } else {
            queryLastAddress();
        }

        refreshOrder(true, true, false);
    }


    /**
     * Pickup orders need the service-terms agreement before payment. The platform-coupon row
     * detects the membership case by comparing its label with the exact text setDiscountByNumber
     * writes, so changing that text breaks the dialog path. In the delivery tab, both coupon rows
     * do nothing until an address with an id exists.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.remarks_layout:
                showRemarkDialog();
                break;
            case R.id.pay_tv:
                if (isSelfTake == 1) {
                    if (!isChecked) {
                        showNoticeDialog("您没有同意接受到店服务协议，请先同意，才可以提交订单", null);
                        return;
                    }
                }
                tryToPayOrder();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.useCouponLayout:
                if ("开通会员可领".equals(couponTv.getText().toString())) {
                    showCustomDialog("开通超级会员", "该券超级会员可领，是否去开通会员", "去开通会员", "等会儿再说");
                } else {
                    if (isSelfTake == 1) {
                    } else {
                        if (address == null || TextUtils.isEmpty(address.getAddressId())) {
                            return;
                        }
                    }
                    queryCouponList();
                }
                break;
            case R.id.shopCouponLayout:
                if (isSelfTake == 1) {
                } else {
                    if (address == null || TextUtils.isEmpty(address.getAddressId())) {
                        return;
                    }
                }
                // The activity ids are copied into an ArrayList because Bundle.putIntegerArrayList
                // needs one. The current selections are passed so the picker can pre-check the
                // shop coupon and account for the chosen platform coupon.
                if (checkOrder.getActlist() != null) {
                    ArrayList<Integer> actList = new ArrayList<>();
                    actList.addAll(checkOrder.getActlist());
                    Bundle mBundle = new Bundle();
                    mBundle.putString("shopId", checkOrder.getShopId());
                    mBundle.putString("couponId", shopCoupon == null ? "" : shopCoupon.getCouponId());
                    mBundle.putString("userGetId", shopCoupon != null ? shopCoupon.getUserGetId() : "");
                    mBundle.putString("price", checkOrder.getThresholdPrice());
                    mBundle.putString("selectedCouponId", youhuiId);
                    mBundle.putString("selectedCouponSId", daijinId);
                    mBundle.putIntegerArrayList("actlist", actList);

                    startActivityForResult(ChooseShopCashAct.class, mBundle, DJ_CHOOSE_COUPON);
                }

                break;
            case R.id.notice_close_tv:
                notice_ll.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The dialog and its listener are created once and reused, and later calls only update the
     * texts. Confirm fetches the user info and opens the membership page; cancel re-queries the
     * coupon counts.
     */
    private void showCustomDialog(String title, String content, String sure, String cancel) {

        if (customNoticeDialog == null) {
            customNoticeDialog = new CustomNoticeDialog(CommitOrderAct.this, R.style.ActionSheetDialogStyle);
            customNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    getUserInfo();
                }

                @Override
                public void cancelBtn() {
                    queryCouponCount();
                }
            });
        }
        customNoticeDialog.setTitle(title);
        customNoticeDialog.setBtnText(cancel, sure);
        customNoticeDialog.setContent(content);
        if (!customNoticeDialog.isShowing()) {
            customNoticeDialog.show();
        }
    }

    /**
     * Skipped when no user key is set or the key is "0". On success the avatar and name are
     * forwarded to MemberOpenAct; failures are ignored silently.
     */
    private void getUserInfo() {
        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userKey", ContactUtils.USERKEY);
            params.put("custId", ContactUtils.CUSTOMER_ID);
            OkHttpUtils.getInstance().doPost("https://read.takeout.example/xtwl_read_interface/cmd/", "useraccount", "queryUserInfoByUserKey", params, new OkHttpListener() {
                @Override
                public void start() {

                }

                @Override
                public void success(String json) {
                    MyInfoBean myInfoBean = JSON.parseObject(json, MyInfoBean.class);
                    Bundle sure_bundle = new Bundle();
                    sure_bundle.putString("headPortrait", myInfoBean.getResult().getHeadPortrait());
                    sure_bundle.putString("name", myInfoBean.getResult().getName());
                    startActivity(MemberOpenAct.class, sure_bundle);
                }

                @Override
                public void fail(String resultCode, String resultDesc) {

                }

                @Override
                public void end() {

                }

                @Override
                public void connectFail(String errorMsg) {

                }

                @Override
                public void logout() {

                }
            });
        }
    }

    /**
     * The address picker signals a chosen address with result code 7 and puts it in the extras,
     * and data is dereferenced in that case. Any other result re-queries the last address. A
     * coupon picker result with no coupon in the bundle clears the matching id, and
     * setDiscountByCoupon then re-renders the labels and re-prices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_ADDRESS:
                if (resultCode == 7) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        AddressItemBean addressModel = (AddressItemBean) bundle.getSerializable("addressModel");
                        if (addressModel != null)
                            changeFreightByAddress(addressModel);
                    }
                } else {
                    queryLastAddress();
                }
                break;
            case DJ_CHOOSE_COUPON:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        shopCoupon = (UserCouponBo) bundle.getSerializable("useCoupon");
                        if (shopCoupon != null) {
                            daijinId = shopCoupon.getUserGetId();
                        } else {
                            daijinId = "";

                        }
                        setDiscountByCoupon(selectedCoupon, shopCoupon);
                    }
                }
                break;
            case YH_CHOOSE_COUPON:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        selectedCoupon = (UserCouponBo) bundle.getSerializable("useCoupon");
                        if (selectedCoupon != null) {
                            youhuiId = selectedCoupon.getUserGetId();
                        } else {
                            youhuiId = "";
                        }
                        setDiscountByCoupon(selectedCoupon, shopCoupon);
                    }
                }
                break;
        }
    }

    /**
     * Loads the full record for an address id and passes it to changeFreightByAddress, which
     * decides whether to adopt it. Loading is shown on subscribe and hidden on error or
     * completion.
     */
    private void queryAddressDetail(String addressId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("addressId", addressId);
        Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "address", "queryAddressDetail", params, AddressItemBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<AddressItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GeneralResultBean<AddressItemBean> data) {
                        AddressItemBean addressItemBean = data.getResult();
                        if (addressItemBean != null) {
                            changeFreightByAddress(addressItemBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Request code for the address picker. It is declared here as an instance field but used both
     * in goToChooseAddress and as a case label in onActivityResult.
     */
    private final int REQUEST_CHOOSE_ADDRESS = 1;

    /**
     * Public so other components can open the address picker. It passes the shop, the current
     * freight and whether freight is free so the picker can judge the cost, plus the current
     * address id for preselection. checkOrder must be non-null.
     */
    public void goToChooseAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("shopId", checkOrder.getShopId());
        bundle.putString("freight", checkOrder.getFreight());
        bundle.putBoolean("isFreightFree", "1".equals(checkOrder.getIsFreightFree()));
        if (address != null) {
            bundle.putString("addressId", address.getAddressId());
        }
        startActivityForResult(AddressListAct.class, bundle, REQUEST_CHOOSE_ADDRESS);
    }

    /**
     * Unregisters from EventBus and disposes the Rx requests before the views go away. Time-list
     * callbacks still arrive through CommitHandler, which skips work once its weak reference
     * clears.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Adopts an address with a non-empty id and broadcasts it on EventBus. If the phone changed
     * and the platform coupon is bound to a different non-empty phone, that coupon is dropped.
     * Example: old phone A, new phone B, coupon phone A means the coupon is cleared; a coupon with
     * an empty phone is kept. With no platform coupon selected, the counts are re-queried instead.
     * The delivery time list is fetched even when the id is empty.
     */
    public void setAddressInfo(AddressItemBean addressItemBean) {
        if (!TextUtils.isEmpty(addressItemBean.getAddressId())) {
            String oldPhone = null;
            if (address == null) {
                oldPhone = null;
            } else {
                oldPhone = address.getPhone();
            }
            address = addressItemBean;
            EventBus.getDefault().post(addressItemBean);
            String newPhone = addressItemBean.getPhone();
            if (!TextUtils.equals(oldPhone, newPhone)) {
                if (selectedCoupon != null) {
                    if (!TextUtils.isEmpty(selectedCoupon.getPhone()) && !TextUtils.equals(selectedCoupon.getPhone(), newPhone)) {
                        selectedCoupon = null;
                        youhuiId = "";
                        setDiscountByCoupon(null, null);
                    }
                } else {
                    queryCouponCount();
                }
            }
        }
        getPSDispatchTimeList(0, addressItemBean.getAddressId(), 0);
    }

    /**
     * Asks the server for the freight at the new address before adopting it, and returns early
     * without a quote. For shops with free freight the address is taken at once, with a toast when
     * the id differs from the current one.
     */
    private void changeFreightByAddress(final AddressItemBean addressModel) {
        if (checkOrder == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(20);
        params.put("addressId", addressModel.getAddressId());
        params.put("totalAmount", checkOrder.getTotalPriceNotFreight());
        params.put("shopId", checkOrder.getShopId());
        Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "apporder", "calculateAfterChange", params, ChangeFreightResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<ChangeFreightResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<ChangeFreightResult> data) {
                        if ("1".equals(checkOrder.getIsFreightFree())) {
                            if (address != null && address.getAddressId() != null) {
                                String toastOldId = address.getAddressId();
                                if (!addressModel.getAddressId().equals(toastOldId)) {
                                    toast("收货地址发生了改变");
                                }
                            }
                            setAddressInfo(addressModel);
                            refreshOrder(false, false, false);
                        } else {
                            // Example: current freight 5.00 and new freight 7.00 for a different
                            // address opens a confirmation showing both amounts, and cancelling
                            // keeps the old address. The same address, no current address, or
                            // unchanged freight adopts the new one directly and re-prices with
                            // isCoupon false.
                            BigDecimal nowFreight = MoneyUtils.getBigDecimal(data.getResult().getFreight());
                            BigDecimal oldFreight = MoneyUtils.getBigDecimal(checkOrder.getFreight());

                            if (oldFreight.compareTo(nowFreight) != 0) {
                                if (address != null) {
                                    if (addressModel.getAddressId().equals(address.getAddressId())) {
                                        setAddressInfo(addressModel);
                                        //刷新order
                                        refreshOrder(false, false, false);
                                    } else {
                                        String freightStr = String.format("配送费从%s变成%s", MoneyUtils.formatMoneyWithSymbol(oldFreight), MoneyUtils.formatMoneyWithSymbol(nowFreight));
                                        showNoticeDialog(R.string.cancel_str, 0, R.string.use_this_address, 0, freightStr, 0, "使用该地址，配送费将发生变化，确定使用该地址下单吗？", 0,
                                                new NoticeDialog.DialogBtnClickListener() {
                                                    @Override
                                                    public void sureBtn() {
                                                        setAddressInfo(addressModel);
                                                        //刷新order
                                                        refreshOrder(false, false, false);
                                                    }

                                                    @Override
                                                    public void cancelBtn() {
                                                    }
                                                });
                                    }
                                } else {
                                    setAddressInfo(addressModel);
                                    //刷新order
                                    refreshOrder(false, false, false);
                                }
                            } else {
                                if (address != null && address.getAddressId() != null) {
                                    String toastOldId = address.getAddressId();
                                    if (!addressModel.getAddressId().equals(toastOldId)) {
                                        toast("收货地址发生了改变");
                                    }
                                }
                                setAddressInfo(addressModel);
                                //刷新order
                                refreshOrder(false, false, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            InterfaceFailException ife = (InterfaceFailException) e;
                            // Server error 2001 clears the address shown in the delivery fragment.
                            // Other interface failures are not toasted here.
                            if ("2001".equals(ife.getErrorCode())) {
                                psFragment.clearAddressInfo();
                            }
                        } else {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the device location when one is known, and does nothing without a quote. If no
     * previous address comes back, the delivery tab shows the choose-an-address label and clears
     * the fragment's address; otherwise the detail is loaded and goes through the freight check.
     */
    public void queryLastAddress() {
        if (checkOrder != null) {
            HashMap<String, String> params = new HashMap<>();
            if (ContactUtils.baseLocation != null) {
                params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            }
            Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "address", "queryLastAddress", params, QueryLastAddressByShop.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GeneralResultBean<QueryLastAddressByShop>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            showLoading();
                        }

                        @Override
                        public void onNext(GeneralResultBean<QueryLastAddressByShop> data) {
                            QueryLastAddressByShop addressBean = data.getResult();
                            if (addressBean == null || addressBean.getAddressId() == null) {
                                if (isSelfTake == 0) {
                                    couponTv.setText("选择收货地址后可用");
                                    couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                                    psFragment.clearAddressInfo();
                                }
                            } else {
                                queryAddressDetail(addressBean.getAddressId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            if (e instanceof IOException) {
                                toast(R.string.bad_network);
                            } else {
                                if (e instanceof InterfaceFailException) {
                                    toast(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Same parameters as queryCouponCount. Pickup sends deliveryType "3" in place of the address
     * coordinates and phone. The observable's result opens WUseCouponAct with the list and the
     * request parameters, which travel as a Serializable HashMap so the picker can query again.
     * The choice returns through YH_CHOOSE_COUPON.
     */
    private void queryCouponList() {
        if (checkOrder != null && bundleParams != null) {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("price", checkOrder.getThresholdPrice());
            params.put("type", "1");
            params.put("shopId", checkOrder.getShopId());
            params.put("actlist", checkOrder.getActlist());
            params.put("selectedCouponId", youhuiId);
            params.put("selectedCouponSId", daijinId);
            if (isSelfTake == 1) {
                params.put("deliveryType", "3");
            } else {
                if (address != null) {
                    params.put("latitude", address.getLatitude());
                    params.put("longitude", address.getLongitude());
                    params.put("userPhone", address.getPhone());
                }
            }
            OkHttpUtils.getInstance().doPostWithObject("https://read.takeout.example/xtwl_read_interface/cmd/", "runOrder", "appQueryAvailableCouponList", params, new OkHttpListener() {
                @Override
                public void start() {

                }

                @Override
                public void success(String json) {
                    AvailableCouponList couponList = JSON.parseObject(json, AvailableCouponList.class);
                }

                @Override
                public void fail(String resultCode, String resultDesc) {

                }

                @Override
                public void end() {

                }

                @Override
                public void connectFail(String errorMsg) {

                }

                @Override
                public void logout() {

                }
            });
            Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "runOrder", "appQueryAvailableCouponList", params, AvailableCouponList.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GeneralResultBean<AvailableCouponList>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            showLoading();
                        }

                        @Override
                        public void onNext(GeneralResultBean<AvailableCouponList> data) {
                            AvailableCouponList list = data.getResult();
                            Bundle couponBundle = new Bundle();
                            couponBundle.putString("checkId", youhuiId);
                            couponBundle.putParcelableArrayList("couponList", list.getList());
                            couponBundle.putSerializable("params", params);
                            couponBundle.putString("shopId", checkOrder.getShopId());
                            couponBundle.putInt("isSelfTake", isSelfTake);
                            startActivityForResult(WUseCouponAct.class, couponBundle, YH_CHOOSE_COUPON);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            if (e instanceof IOException) {
                                toast(R.string.bad_network);
                            } else {
                                if (e instanceof InterfaceFailException) {
                                    toast(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Re-queries coupon counts whenever the screen returns to the foreground, for example after
     * opening a membership on MemberOpenAct.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryCouponCount();
    }

    /**
     * In the delivery tab with no address, both labels are set for zero and the request is
     * skipped; the label setters themselves also return early while isNoAddress is true. Otherwise
     * count feeds the platform label and count2 the shop label. couponCount is kept for the
     * membership check, and errors are ignored.
     */
    private void queryCouponCount() {
        if (isSelfTake != 1 && address == null) {
            setCouponByNumber(0);
            setDiscountByNumber(0);
            return;
        }
        if (checkOrder != null && bundleParams != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("price", checkOrder.getThresholdPrice());
            params.put("type", "1");
            params.put("shopId", checkOrder.getShopId());
            params.put("actlist", checkOrder.getActlist());
            params.put("selectedCouponId", youhuiId);
            params.put("selectedCouponSId", daijinId);
            if (isSelfTake == 1) {
                params.put("deliveryType", "3");
            } else {
                if (address != null) {
                    params.put("latitude", address.getLatitude());
                    params.put("longitude", address.getLongitude());
                    params.put("userPhone", address.getPhone());
                } else {
                    if (isSelfTake == 0) {
                        couponTv.setText("选择收货地址后可用");
                        couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                        couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                    }
                }
            }
            Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "runOrder", "appQueryAvailableCouponCount", params, AvailableCouponCount.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GeneralResultBean<AvailableCouponCount>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(GeneralResultBean<AvailableCouponCount> data) {
                            couponCount = data.getResult();
                            count = couponCount.getCount();
                            count2 = couponCount.getCount2();
                            setDiscountByNumber(count);
                            setCouponByNumber(count2);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Re-renders the page from a quote. The reward row appears only from 0.01 up. The layout
     * managers and goods adapter are rebuilt on every call, but the divider is added only before
     * the first adapter is attached, so decorations do not stack on repeat calls.
     */
    private void setCheckOrder(CheckOrderResult checkOrder) {
        this.checkOrder = checkOrder;
        if (checkOrder.getRewardAmount() != null && !TextUtils.isEmpty(checkOrder.getRewardAmount())) {
            if (Double.parseDouble(checkOrder.getRewardAmount()) >= 0.01) {
                reward_price_tv.setText(MoneyUtils.formatMoneyWithSymbol(checkOrder.getRewardAmount()));
                reward_price_tv.setVisibility(View.VISIBLE);
                reward_tv.setVisibility(View.VISIBLE);
            } else {
                reward_price_tv.setVisibility(View.GONE);
                reward_tv.setVisibility(View.GONE);
            }
        } else {
            reward_price_tv.setVisibility(View.GONE);
            reward_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(checkOrder.getOrderWNotice())) {
            notice_tv.setText(checkOrder.getOrderWNotice());
            notice_ll.setVisibility(View.VISIBLE);
        } else {
            notice_ll.setVisibility(View.GONE);
        }
        shopNameTv.setText(checkOrder.getShopName());
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        if (goodsListRv.getAdapter() == null) {
            goodsListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .colorResId(R.color.color_ededed)
                    .size(1)
                    .build());
        }
        activityListRv.setLayoutManager(new LinearLayoutManager(this));

        CommitOrderGoodsListAdapter goodsListAdapter = new CommitOrderGoodsListAdapter(this, checkOrder.getGoods());
        goodsListRv.setAdapter(goodsListAdapter);

        // Removes the first activity of type "11" before the adapter and pay see the list, so it
        // is neither shown nor submitted. The break is required: removing during a for-each and
        // then continuing would throw ConcurrentModificationException.
        if (checkOrder.getActivities() != null) {
            for (CheckOrderResult.ActivitiesBean activitiesBean : checkOrder.getActivities()) {
                if ("11".equals(activitiesBean.getType())) {
                    checkOrder.getActivities().remove(activitiesBean);
                    break;
                }
            }
        }
        CommitOrderActivityListAdapter activitySListAdapter = new CommitOrderActivityListAdapter(this, checkOrder.getActivities());
        activityListRv.setAdapter(activitySListAdapter);
        setFoodPack(checkOrder.getBoxFee());
        // The pickup tab has no freight row, so the quote's freight is not shown there.
        if (isSelfTake == 1) {
            freightLayout.setVisibility(View.GONE);
            freightPrice.setText("");
        } else {
            setFreight(checkOrder.getFreight());
        }

        if ("1".equals(checkOrder.getHavingDiscount())) {
            psTip = getString(R.string.discount_rules);
            tipsTv.setText(psTip);
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            psTip = "";
            if (isSelfTake != 1) {
                tipsTv.setVisibility(View.INVISIBLE);
            }
        }
        // Repeats the switch listener's deduction for the new total, using the userBalance
        // captured there, which is zero until the switch has been toggled once.
        if (checkOrder.getTotalPrice() != null) {
            BigDecimal totalPrice = new BigDecimal(checkOrder.getTotalPrice());
            if (balanceSwitch.isChecked()) {
                if (userBalance.compareTo(totalPrice) == -1) {
                    balance = userBalance;
                } else {
                    balance = totalPrice;
                }
                balanceTv.setText("使用余额￥" + balance);
                totalPrice1 = String.valueOf(totalPrice.subtract(balance));
                totalPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(new BigDecimal(totalPrice1)));
                xiaojiPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(new BigDecimal(totalPrice1)));
            } else {
                balanceTv.setText("可用余额￥" + userBalance);
                xiaojiPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalPrice));
                totalPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalPrice));
            }
        }

        BigDecimal discountPrice = MoneyUtils.getBigDecimal(checkOrder.getTotalDiscountPrice());
        if (discountPrice.doubleValue() == 0) {
            youhuiInfoTv.setText("");
            youhuiLine.setVisibility(View.INVISIBLE);
        } else {
            youhuiLine.setVisibility(View.VISIBLE);
            youhuiInfoTv.setText(String.format("已优惠 %s", MoneyUtils.formatMoneyWithSymbol(discountPrice)));
        }
        // The balance row is hidden when the balance is empty or exactly the string "0". The
        // comparison is on text, so "0.00" would still show the row.
        if (TextUtils.isEmpty(checkOrder.getUserBalance()) || checkOrder.getUserBalance().equals("0")) {
            balanceLayout.setVisibility(View.GONE);
        } else {
            balanceLayout.setVisibility(View.VISIBLE);
            if (!balanceSwitch.isChecked()) {
                balanceTv.setText("可用余额￥" + checkOrder.getUserBalance());
            }
        }
        // A quote flagged out of scope with "0" in the delivery tab clears the fragment's address.
        // getIsOutScope must be non-null here.
        if (isSelfTake == 0 && checkOrder.getIsOutScope().equals("0")) {
            if (psFragment != null) {
                psFragment.clearAddressInfo();
            }
        }
    }

    /**
     * An empty freight hides the row. A positive freight shows it formatted and remembers it. Zero
     * or below shows ¥0 and leaves the row's visibility unchanged. The value is written back into
     * checkOrder so later reads, such as the time dialog and pay, use the same freight.
     */
    private void setFreight(String freight) {
        if (TextUtils.isEmpty(freight)) {
            freightLayout.setVisibility(View.GONE);
            freightPrice.setText("");
        } else {
            BigDecimal freightDecimal = new BigDecimal(freight);
            if (freightDecimal.doubleValue() > 0) {
                this.freight = freight;
                freightLayout.setVisibility(View.VISIBLE);
                String money = MoneyUtils.formatMoneyWithSymbol(freightDecimal.doubleValue());
                freightPrice.setText(money);
            } else {
                freightPrice.setText("￥0");
            }
        }
        if (null != checkOrder) {
            checkOrder.setFreight(freight);
        }
    }

    /**
     * An empty, zero or negative packaging fee hides the row; a positive fee shows it formatted.
     */
    private void setFoodPack(String foodPack) {
        if (TextUtils.isEmpty(foodPack)) {
            foodPackLayout.setVisibility(View.GONE);
            foodPackPrice.setText("");
        } else {
            BigDecimal freightDecimal = new BigDecimal(foodPack);
            if (freightDecimal.doubleValue() > 0) {
                foodPackLayout.setVisibility(View.VISIBLE);
                String money = MoneyUtils.formatMoneyWithSymbol(freightDecimal.doubleValue());
                foodPackPrice.setText(money);
            } else {
                foodPackLayout.setVisibility(View.GONE);
                foodPackPrice.setText("");
            }
        }
    }

    /**
     * 获取商家配送可预约的时间列表
     *
     * @param addressId
     */
    public void getPSDispatchTimeList(final int type, String addressId, final int pay) {
        // type is passed as arg1: 1 marks the current slot and may open the slot dialog, 0
        // auto-selects the first slot. pay is passed as arg2, and 1 continues into pay after
        // auto-selection. Both travel through CommitHandler because the OkHttp callbacks run off
        // the main thread.
        HashMap<String, String> params = new HashMap<>(20);
        params.put("shopId", checkOrder.getShopId());
        params.put("addressId", addressId);
        // Joins the goods ids with commas, for example ids 11, 12 and 13 become "11,12,13". An
        // empty goods list sends an empty string.
        StringBuffer goodId = new StringBuffer();
        for (int i = 0; i < checkOrder.getGoods().size(); i++) {
            String id = checkOrder.getGoods().get(i).getGoodId();
            if (i == 0) {
                goodId.append(id);
            } else {
                goodId.append("," + id);
            }
        }
        params.put("goodsIds", goodId.toString());
        // Loading is shown only when time pre-selection is on, but CommitHandler hides it for
        // every message it handles.
        if (isPreDelivery.equals("1")) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.takeout.example/xtwl_read_interface/cmd/", "sendtime", "querySendTimeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    GeneralResultBean result = JsonUtils.parseGeneralResult(response.body().string(), SendTimeListResult.class);
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SEND_TIME_LIST;
                    message.obj = result;
                    message.arg1 = type;
                    message.arg2 = pay;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SEND_TIME_LIST_FAIL);
                }
            }
        });
    }

    /**
     * 获取自提可选时间
     */
    public void getZQDispatchTimeList(final int type, final int pay) {
        // Pickup version of the time-list fetch. It sends no address and reports through the
        // self-pickup message codes, with the same meaning for type and pay.
        HashMap<String, String> params = new HashMap<>(20);
        params.put("shopId", checkOrder.getShopId());
        StringBuffer goodId = new StringBuffer();
        for (int i = 0; i < checkOrder.getGoods().size(); i++) {
            String id = checkOrder.getGoods().get(i).getGoodId();
            if (i == 0) {
                goodId.append(id);
            } else {
                goodId.append("," + id);
            }
        }
        params.put("goodsIds", goodId.toString());
        if (isPreDelivery.equals("1")) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.takeout.example/xtwl_read_interface/cmd/", "sendtime", "querySelfSendTimeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SELF_SEND_TIME_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    GeneralResultBean result = JsonUtils.parseGeneralResult(response.body().string(), SendTimeListResult.class);
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SELF_SEND_TIME_LIST;
                    message.obj = result;
                    message.arg1 = type;
                    message.arg2 = pay;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SELF_SEND_TIME_LIST_FAIL);
                }
            }
        });
    }


    /**
     * Pickup passes a fixed constant in place of the freight string to the dialog; delivery passes
     * the current freight.
     */
    private void showTimeListDialog(SendTimeListResult result, final int flag) {
        String freightStr = null;
        if (flag == GET_SELF_SEND_TIME_LIST) {
            freightStr = "-999";
        } else {
            freightStr = checkOrder.getFreight();
        }
        SendTimeListDialog dialog = new SendTimeListDialog(this, result, freightStr, flag);
        dialog.setListener(new SendTimeListDialog.OnSelectedListener() {
            @Override
            public void onSelected(final String day, final String week, final String time, final String date, final boolean isFastest) {
                CommitOrderAct.this.isFastest = isFastest;
                if (!isFastest) {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
                    String sendTimeText = String.format("%s %s", date, time);
                    try {
                        Date sendTime = sdf1.parse(sendTimeText);
                        Calendar sendTimeCal = Calendar.getInstance();
                        sendTimeCal.setTime(sendTime);

                        Calendar nowDateTime = Calendar.getInstance();

                        String dayStr = sendTimeCal.get(Calendar.DAY_OF_WEEK) == nowDateTime.get(Calendar.DAY_OF_WEEK) ? "今日" : "明日";
                        nowDateTime.add(Calendar.MINUTE, 50);

                        //showDialog
                        String str = String.format("%n预计送达时间：（%s）%s%n", dayStr, sdf2.format(sendTime));

                        SpannableString ss = new SpannableString(str);

                        int color1 = ContextCompat.getColor(mContext, R.color.color_333333);
                        int color2 = ContextCompat.getColor(mContext, R.color.color_ff2422);

                        // The spans assume a one-character line separator: index 0 is the leading
                        // newline, 1 to 7 the label, and 8 up to the trailing newline the
                        // bracketed day and time, shown in the highlight color.
                        ss.setSpan(new ForegroundColorSpan(color1), 1, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(color2), 8, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        NoticeDialog noticeDialog = new NoticeDialog(mContext, R.style.SpecDialog);
                        noticeDialog.setContentStr(ss);
                        noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                setDispatchTime(day, week, time, date, isFastest, flag, 0);
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                        noticeDialog.show();
                    } catch (ParseException e) {
                        toast("送达时间选择有误");
                    }
                } else {
                    setDispatchTime(day, week, time, date, isFastest, flag, 0);
                }
            }
        });
        dialog.show();
    }

    /**
     * Routes the slot to the fragment matching the flag, then stores it in the static date and
     * time read by pay. pay == 1 comes from a goToPay refresh, so the order is submitted straight
     * away with the newly selected slot.
     */
    private void setDispatchTime(String day, String week, String time, String date, boolean isFastest, int flag, int pay) {
        if (flag == GET_SEND_TIME_LIST) {
            psFragment.setDispatchTime(day, week, time, date, isFastest);
        } else if (flag == GET_SELF_SEND_TIME_LIST) {
            zqFragment.setDispatchTime(day, week, time, date, isFastest);
        }
        CommitOrderAct.date = date;
        CommitOrderAct.time = time;
        this.isFastest = isFastest;

        if (pay == 1) {
            pay();
        }
    }

    private void setNoSendTime() {
    }

    /**
     * 弹出备注dialog,并回填到备注文本
     */
    private void showRemarkDialog() {
        // Opens prefilled with the current remark, and the returned text replaces the remark label
        // that pay sends as serviceRemark.
        RemarkDialog remarkDialog = new RemarkDialog(CommitOrderAct.this, remarksTv.getText().toString());
        remarkDialog.setListener(new RemarkDialog.OnReturnMessageListener() {
            @Override
            public void onReturn(String textMessage) {
                remarksTv.setText(textMessage);
            }
        });
        remarkDialog.show();
    }

    /**
     * Delivery needs an address and pickup needs a phone and the agreement; both need a chosen
     * date and time. With pre-selection off, a time more than 50 minutes ahead is confirmed first.
     * Example: at 12:00, a slot at 12:40 is at or before 12:50 and goes straight to goToPay, while
     * 13:30 opens the confirmation. With pre-selection on, it proceeds directly.
     */
    private void tryToPayOrder() {
        //判断是否自取，配送需要判断是否选择配送地址
        if (isSelfTake == 0) {
            if (address == null) {
                toast("请选择收货地址");
                return;
            }
        } else {
            if (TextUtils.isEmpty(cneeTel)) {
                toast("请填写预留电话");
                return;
            }
            if (!isChecked) {
                showNoticeDialog("您没有同意接受到店服务协议，请先同意，才可以提交订单", null);
                return;
            }
        }
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
            if (isPreDelivery.equals("0")) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
                String sendTimeText = String.format("%s %s", date, time);
                try {
                    Date sendTime = sdf1.parse(sendTimeText);
                    Calendar sendTimeCal = Calendar.getInstance();
                    sendTimeCal.setTime(sendTime);

                    Calendar nowDateTime = Calendar.getInstance();

                    String dayStr = sendTimeCal.get(Calendar.DAY_OF_WEEK) == nowDateTime.get(Calendar.DAY_OF_WEEK) ? "今日" : "明日";
                    nowDateTime.add(Calendar.MINUTE, 50);
                    if (sendTimeCal.compareTo(nowDateTime) <= 0 || date == null || time == null) {
                        goToPay();
                    } else {
                        //showDialog
                        String str = String.format("%n预计送达时间：（%s）%s%n", dayStr, sdf2.format(sendTime));

                        SpannableString ss = new SpannableString(str);

                        int color1 = ContextCompat.getColor(this, R.color.color_333333);
                        int color2 = ContextCompat.getColor(this, R.color.color_ff2422);

                        ss.setSpan(new ForegroundColorSpan(color1), 1, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(color2), 8, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                        NoticeDialog noticeDialog = new NoticeDialog(this, R.style.SpecDialog);
                        noticeDialog.setContentStr(ss);
                        noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                goToPay();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                        noticeDialog.show();
                    }
                } catch (ParseException e) {
                    toast("送达时间选择有误");
                }
            } else {
                goToPay();
            }
        } else {
            if (isSelfTake == 0) {
                toast("请选择送达时间");
            } else {
                toast("请选择时间");
            }
            return;
        }
    }

    private void goToPay() {
        // When more than 3 whole minutes have passed since the page opened, a fastest-time order
        // fetches the time list again first.
        if ((System.currentTimeMillis() - time1) / (1000 * 60) > 3
                && isFastest) {
            // The refetch passes pay = 1, so setTime auto-selects the first slot, which
            // setDispatchTime then submits. Example: 3 minutes 59 seconds is 239000 ms, which
            // divides to 3 and is not over 3, so the stale check starts at 4 whole minutes.
            if (isSelfTake == 1) {
                getZQDispatchTimeList(0, 1);
            } else {
                getPSDispatchTimeList(0, address.getAddressId(), 1);
            }
        } else {
            pay();
        }
    }

    /**
     * Submits the order on an io thread with a synchronous request. A non-success HTTP status
     * closes the response and throws IOException, which onError reports as a failed order. The
     * response body is closed in finally even if parsing throws.
     */
    private void pay() {
        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralResultBean> ob) throws Exception {
                HashMap<String, Object> params = new HashMap<>(40);
                params.put("shopId", checkOrder.getShopId());
                if (isSelfTake == 0) {
                    params.put("addressId", address.getAddressId());
                }
                params.put("selectTime", String.format("%s %s", date, time));
                params.put("isFastest", isFastest ? 1 : 0);
                // With the balance switch on, the remaining amount is sent. Otherwise the quote
                // total is sent with a floor of 0.01, so a total of 0 is sent as "0.01".
                if (balanceSwitch.isChecked()) {
                    params.put("totalAmount", totalPrice1);
                } else {
                    double totalAmount = MoneyUtils.getBigDecimal(checkOrder.getTotalPrice()).doubleValue();
                    params.put("totalAmount", String.valueOf(totalAmount <= 0 ? 0.01 : totalAmount));
                }
                params.put("freight", checkOrder.getFreight());
                params.put("orderPort", "5");
                params.put("boxPrice", checkOrder.getBoxFee());
                params.put("phoneImei", Tools.getDeviceId(getApplicationContext()));
                params.put("serviceRemark", remarksTv.getText().toString());
                params.put("goodsList", checkOrder.getGoods());
                if (checkOrder.getActivities() != null && checkOrder.getActivities().size() > 0) {
                    params.put("activityList", checkOrder.getActivities());
                }
                if (selectedCoupon != null) {
                    params.put("selectedCouponId", selectedCoupon.getUserGetId());
                }
                if (shopCoupon != null) {
                    params.put("selectedCouponSId", shopCoupon.getUserGetId());
                }
                if (isSelfTake == 1 && !TextUtils.isEmpty(cneeTel)) {
                    params.put("cneeTel", cneeTel);
                }
                // The deduction is sent as the BigDecimal computed by the switch logic, alongside
                // the flag that tells the server the balance is used.
                if (balanceSwitch.isChecked()) {
                    params.put("isUseBalance", "1");
                    params.put("balanceDeduction", balance);
                }
                params.put("isSelfTake", String.valueOf(isSelfTake));
                params.put("orderType", "1");
                Response response = OkHttpUtils.getInstance().doPostExcute("https://write.takeout.example/xtwl_write_interface/cmd/", "order", "newOrderByWm", params);
                if (response.isSuccessful()) {
                    ResponseBody responseBody = null;
                    try {
                        responseBody = response.body();
                        GeneralResultBean result = JsonUtils.parseGeneralResult(responseBody.string(), WaimaiOrderBean.class);
                        ob.onNext(result);
                        ob.onComplete();
                    } finally {
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                } else {
                    response.close();
                    throw new IOException();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GeneralResultBean data) {
                        //关闭提交订单的页面
                        //清除本地购物车
                        //跳转到订单支付页面
                        String code = data.getResultcode();
                        // On success the order id is passed on. A zero remaining amount with the
                        // balance switch on means the balance paid for everything, so the success
                        // page opens; otherwise the payment page opens. The shop's local cart is
                        // then cleared.
                        if ("0".equals(code)) {
                            WaimaiOrderBean order = (WaimaiOrderBean) data.getResult();
                            double payMoney = 0;
                            if (!TextUtils.isEmpty(totalPrice1)) {
                                payMoney = Double.parseDouble(totalPrice1);
                            } else {
                                payMoney = 0;
                            }
                            if (balanceSwitch.isChecked() && payMoney == 0) {
                                //余额支付成功
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", order.getOrderId());
                                startActivityFinishThis(WOrderPaySuccessAct.class, bundle);
                            } else {
                                //跳转到支付界面
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", order.getOrderId());
                                startActivityFinishThis(WOrderPayAct.class, bundle);
                            }
                            ShopCar.getInstance().clearShop(checkOrder.getShopId(), true);
                        } else {
                            // 1004 means the delivery time expired, so the matching time list is
                            // refetched with auto-selection. 1003 means the shop stopped accepting
                            // orders and offers a jump to WShopAct. 1001 means the address is out
                            // of range and opens the address picker. Any other code toasts the
                            // description and re-prices the order.
                            if ("1004".equals(data.getResultcode())) {
                                showNoticeDialog("收货时间已失效", "请重新选择收货时间", new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        try {
                                            if (isSelfTake == 1) {
                                                getZQDispatchTimeList(0, 0);
                                            } else {
                                                if (address.getAddressId() != null) {
                                                    getPSDispatchTimeList(0, address.getAddressId(), 0);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void cancelBtn() {
                                    }
                                });
                            } else if ("1003".equals(data.getResultcode())) {
                                NoticeDialog dialog = new NoticeDialog(CommitOrderAct.this, R.style.CommonDialogStyle);
                                dialog.setBtnTv(0, R.color.color_34AEFF, R.string.sure, R.color.color_34AEFF);
                                dialog.setTitleContent("店铺已暂停接单", 0, "商家已经停止接单", 0);
                                dialog.setBtnVisiable(false, true);
                                dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        Intent intent = new Intent(CommitOrderAct.this, WShopAct.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancelBtn() {

                                    }
                                });
                                dialog.show();
                            } else if ("1001".equals(data.getResultcode())) {
                                showNoticeDialog("收货地址超出配送范围", "请重新选择收货地址", new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        goToChooseAddress();
                                    }

                                    @Override
                                    public void cancelBtn() {
                                    }
                                });
                            } else {
                                toast(data.getResultdesc());
                                //刷新订单页面
                                refreshOrder(true, false, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast("下单失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * isCoupon false makes the new quote also reset the coupon labels through
     * setDiscountByCoupon(null, null). That call re-prices again with (true, true), so the chain
     * stops after one extra quote and count query. isShopCoupon true re-queries coupon counts
     * after the quote.
     */
    private void refreshOrder(final boolean isCoupon, final boolean isShopCoupon, final boolean isBalanceChanged) {
        if (bundleParams == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>(20);
        try {
            params.put("shopId", bundleParams.getString("shopId"));
            params.put("boxFee", bundleParams.getString("boxFee"));
            params.put("userId", bundleParams.getString("userId"));
            params.put("goods", bundleParams.getParcelableArrayList("goods"));
            params.put("phoneImei", bundleParams.getString("phoneImei"));
            params.put("flag", "1");
            if (balanceSwitch.isChecked()) {
                params.put("isUserBalance", "1");
            } else {
                params.put("isUserBalance", "0");
            }
            // Location priority: the address id, then the address's own coordinates, then the main
            // tab's chosen address, then the device location. If none is available, no location is
            // sent.
            if (address != null) {
                if (!TextUtils.isEmpty(address.getAddressId())) {
                    params.put("addressId", address.getAddressId());
                } else {
                    params.put("userLatitude", address.getLatitude());
                    params.put("userLongitude", address.getLongitude());
                }
            } else if (MainTabAct.mWaimaiChoosedAddress != null) {
                params.put("userLatitude", MainTabAct.mWaimaiChoosedAddress.getLatitude());
                params.put("userLongitude", MainTabAct.mWaimaiChoosedAddress.getLongitude());
            } else if (ContactUtils.baseLocation != null) {
                params.put("userLatitude", ContactUtils.baseLocation.getLatitude());
                params.put("userLongitude", ContactUtils.baseLocation.getLongitude());
            }

            params.put("isSelfTake", String.valueOf(isSelfTake));

            if (selectedCoupon != null) {
                params.put("couponId", selectedCoupon.getUserGetId());
            }
            if (shopCoupon != null) {
                params.put("couponSId", shopCoupon.getUserGetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This callback only logs the body, and on failure it posts message 10001, which
        // CommitHandler turns into a network toast. The quote applied to the page comes from the
        // observable below.
        OkHttpUtils.getInstance().doPostWithObject("https://read.takeout.example/xtwl_read_interface/cmd/", "apporder", "checkOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("result", result);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
        Observable.create(new GeneralOnSubscribe<>("https://read.takeout.example/xtwl_read_interface/cmd/", "apporder", "checkOrder", params, CheckOrderResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<CheckOrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<CheckOrderResult> data) {
                        CheckOrderResult result = data.getResult();
                        if (result != null) {
                            setCheckOrder(result);
                            if (!isCoupon) {
                                setDiscountByCoupon(null, null);
                            }
                            if (isShopCoupon) {
                                queryCouponCount();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        } else if (e instanceof NullPointerException) {
                            toast(R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Renders the platform-coupon label from a count. It does nothing in delivery without an
     * address or while a platform coupon is chosen, because the label then shows its amount. Zero
     * shows the membership prompt when the user is not a member but membership is open for the app
     * and the city; otherwise it shows none available. Example: 3 gives "3张可用".
     */
    private void setDiscountByNumber(int number) {
        if (isSelfTake == 0 && isNoAddress) {
            return;
        }
        if (!TextUtils.isEmpty(youhuiId)) {
            return;
        }
        if (number == 0) {
            couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            couponTv.setTextColor(Color.parseColor("#ff606060"));
            if (null != couponCount && "0".equals(couponCount.getIsMember()) && "1".equals(couponCount.getIsOpenMember()) && "1".equals(couponCount.getIsCityOpenMember())) {
                couponTv.setText("开通会员可领");
                couponTv.setTextColor(Color.parseColor("#ffff2422"));
            } else {
                couponTv.setText("暂无可用");
                couponTv.setTextColor(Color.parseColor("#ff606060"));
            }
        } else {
            couponTv.setText(String.format(Locale.CHINA, "%d张可用", number));
            couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            couponTv.setTextColor(Color.parseColor("#ffff2422"));
        }
    }

    /**
     * Shop-coupon counterpart of setDiscountByNumber, with the same early returns keyed on
     * daijinId and no membership case.
     */
    private void setCouponByNumber(int number) {
        if (isSelfTake == 0 && isNoAddress) {
            return;
        }
        if (!TextUtils.isEmpty(daijinId)) {
            return;
        }
        if (number == 0) {
            shopCouponTv.setText("暂无可用");
            shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            shopCouponTv.setTextColor(Color.parseColor("#ff606060"));
        } else {
            shopCouponTv.setText(String.format(Locale.CHINA, "%d张可用", number));
            shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            shopCouponTv.setTextColor(Color.parseColor("#ffff2422"));
        }
    }

    /**
     * Public switch for the no-address state that gates every coupon-label setter. Setting it true
     * in the delivery tab shows the choose-an-address text on both labels; setting it false
     * changes no labels until the next count or coupon update.
     */
    public void setCouponNoAddress(boolean isNoAddress) {
        this.isNoAddress = isNoAddress;
        if (isNoAddress && isSelfTake == 0) {
            shopCouponTv.setText("选择收货地址后可用");
            shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            shopCouponTv.setTextColor(Color.parseColor("#ff606060"));
            couponTv.setText("选择收货地址后可用");
            couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
            couponTv.setTextColor(Color.parseColor("#ff606060"));
        }
    }

    /**
     * Null arguments leave the stored coupons untouched and only restore the count labels. Callers
     * that drop a coupon null the field first, as onPageSelected and setAddressInfo do. A shop
     * coupon with an empty couponId is a chosen no-coupon entry and shows the count, not an
     * amount. Every call with a quote ends in refreshOrder(true, true, false).
     */
    public void setDiscountByCoupon(UserCouponBo selectedCoupon, UserCouponBo shopCoupon) {
        if (isSelfTake == 0 && isNoAddress) {
            return;
        }
        if (checkOrder != null) {
            if (shopCoupon != null) {
                this.shopCoupon = shopCoupon;
                if (TextUtils.isEmpty(shopCoupon.getCouponId())) {
                    if (count2 == 0) {
                        shopCouponTv.setText("暂无可用");
                        shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                        shopCouponTv.setTextColor(Color.parseColor("#ff606060"));
                    } else {
                        shopCouponTv.setText(String.format(Locale.CHINA, "%d张可用", count2));
                        shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                        shopCouponTv.setTextColor(Color.parseColor("#ffff2422"));
                    }
                } else {
                    BigDecimal couponDecimal = MoneyUtils.getBigDecimal(shopCoupon.getAmount());
                    shopCouponTv.setText("-" + MoneyUtils.formatMoneyWithSymbol(couponDecimal));
                    shopCouponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                    shopCouponTv.setTextColor(Color.parseColor("#ffff2422"));
                }
            } else {
                setCouponByNumber(count2);
            }
            if (selectedCoupon != null) {
                this.selectedCoupon = selectedCoupon;
                BigDecimal couponDecimal = MoneyUtils.getBigDecimal(selectedCoupon.getAmount());
                couponTv.setText("-" + MoneyUtils.formatMoneyWithSymbol(couponDecimal));
                couponTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_r, 0);
                couponTv.setTextColor(Color.parseColor("#ffff2422"));
            } else {
                setDiscountByNumber(count);
            }
            refreshOrder(true, true, false);
        }
    }

    /**
     * Called from outside this class to keep the pickup phone current for validation and
     * submission.
     */
    public void setZQPhone(String cneeTel) {
        this.cneeTel = cneeTel;
    }


    /**
     * Runs on the main looper. Every message first hides the loading indicator, then success codes
     * go to setTime and failure codes toast. Messages that arrive after the activity has been
     * collected are dropped.
     */
    private class CommitHandler extends Handler {

        WeakReference<CommitOrderAct> mActivity;

        private CommitHandler(CommitOrderAct commitOrderAct) {
            mActivity = new WeakReference<CommitOrderAct>(commitOrderAct);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                CommitOrderAct commitAct = mActivity.get();
                commitAct.hideLoading();

                switch (msg.what) {
                    case GET_SEND_TIME_LIST:
                        commitAct.setTime(commitAct, msg, GET_SEND_TIME_LIST);

                        break;
                    case GET_SEND_TIME_LIST_FAIL:
                        commitAct.toast("获取可送达时间失败");

                        break;
                    case GET_SELF_SEND_TIME_LIST:
                        commitAct.setTime(commitAct, msg, GET_SELF_SEND_TIME_LIST);

                        break;
                    case GET_SELF_SEND_TIME_LIST_FAIL:
                        commitAct.toast("获取自提时间失败");

                        break;
                    case 10001:
                        commitAct.toast(com.norsalia.qiqi.users.R.string.bad_network);
                        break;
                }
            }
        }
    }

    /**
     * Handles a time-list response. Resultcode "0" refreshes isPreDelivery and passes it to the
     * matching fragment; a non-empty dispatch message is toasted and stops processing. Any other
     * resultcode toasts its description, except for one fixed server message that is suppressed.
     */
    private void setTime(CommitOrderAct commitAct, Message msg, int flag) {
        GeneralResultBean<SendTimeListResult> result = (GeneralResultBean<SendTimeListResult>) msg.obj;
        if ("0".equals(result.getResultcode())) {
            SendTimeListResult timeResult = result.getResult();
            isPreDelivery = result.getResult().getIsPreDelivery();
            if (flag == GET_SEND_TIME_LIST) {
                psFragment.setTimeListener(isPreDelivery);
            } else {
                zqFragment.setZQTimeListener(isPreDelivery);
            }
            if (!TextUtils.isEmpty(timeResult.getDispath())) {
                toast(timeResult.getDispath());
                return;
            }
            // arg1 == 1 marks the previously chosen slot if it is still listed, otherwise the
            // first slot of the first day, and opens the dialog when pre-selection is on. arg1 ==
            // 0 auto-selects the first slot of the first day, treats it as fastest when its flag
            // is "1", and forwards arg2 so a pending payment can continue.
            if (msg.arg1 == 1) {
                if (date != null && time != null) {
                    boolean isChoosed = false;
                    for (SendTimeListResult.DayBean dayBean : timeResult.getList()) {
                        if (dayBean.getDate().equals(date)) {
                            for (SendTimeListResult.TimeBean timeBean : dayBean.getList()) {
                                if (timeBean.getTime().equals(time)) {
                                    timeBean.setSelected(true);
                                    isChoosed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!isChoosed) {
                        if (timeResult.getList().size() > 0) {
                            SendTimeListResult.DayBean dayBean = timeResult.getList().get(0);
                            if (dayBean.getList().size() > 0) {
                                SendTimeListResult.TimeBean timeBean = dayBean.getList().get(0);
                                timeBean.setSelected(true);

                            }
                        }
                    }
                }
                if (isPreDelivery.equals("1")) {
                    commitAct.showTimeListDialog(timeResult, flag);
                }
            } else {
                if (timeResult != null) {
                    List<SendTimeListResult.DayBean> dayBeanList = timeResult.getList();
                    if (dayBeanList != null && dayBeanList.size() > 0) {
                        SendTimeListResult.DayBean presetDay = dayBeanList.get(0);
                        String presetDate = presetDay.getDate();
                        String presetDayStr = presetDay.getDay();
                        String presetWeek = presetDay.getWeek();

                        List<SendTimeListResult.TimeBean> timeBeans = presetDay.getList();
                        if (timeBeans != null && timeBeans.size() > 0) {
                            SendTimeListResult.TimeBean timeBean = timeBeans.get(0);
                            commitAct.setDispatchTime(presetDayStr, presetWeek, timeBean.getTime(), presetDate, "1".equals(timeBean.getIsfastest()), flag, msg.arg2);
                        }
                    }
                }
            }
        } else {
            if (!result.getResultdesc().equals("不包含mybatis对应map")) {
                commitAct.toast(result.getResultdesc());
            }
        }
    }

    /**
     * The page count follows the titles while pages come from the two-fragment list, so titles
     * must never outnumber fragments.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mTabTitles.length;
        }
    }

    /**
     * Replaces the shop coupon with one chosen through an EventBus event and re-renders and
     * re-prices. The event's coupon is dereferenced, so it must be non-null. Under EventBus's
     * default thread mode this runs on the posting thread, and it updates views.
     */
    @Subscribe
    public void doEvent(ChoosedPintuanCouponEvent event) {
        shopCoupon = event.getChoosedUserCouponBo();
        daijinId = shopCoupon.getUserGetId();
        setDiscountByCoupon(selectedCoupon, shopCoupon);
    }
}
