/*
 * Shows the detail page of one cash-coupon item of a shop. It reads the item and shop ids from the
 * launch bundle, requests the item detail and its review list over HTTP, and fills the page from
 * the replies. Each network callback only parses JSON and posts a Message to mHandler, and
 * handleMessage is where replies change views and fields such as isCollect. setGoodDetail copies
 * the detail into the views, into baseDetailResultBean for sharing, and into commitOrderBean,
 * which both buy buttons hand to the order screen. A popup menu offers share, main tab, search and
 * a service call, the collect icon toggles a shop favourite, and a scroll listener shows a
 * floating bar once the inline buy button passes under the status bar.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.AppriseRecyclerAdapter;
import com.norsalia.qiqi.users.adapters.GoodCashAdapter;
import com.norsalia.qiqi.users.adapters.GoodTaoCanAdapter;
import com.norsalia.qiqi.users.adapters.ShopMealAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.beans.BuyTipBean;
import com.norsalia.qiqi.users.beans.CashMealBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TCommitOrderBean;
import com.norsalia.qiqi.users.beans.TGoodDetailResultBean;
import com.norsalia.qiqi.users.beans.TaoCanListbean;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.HoveringScrollview;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//代金券详情
public class TCashDetailAct extends BaseActivity implements HoveringScrollview.ScrollViewListener{

    @Bind(R.id.search01)
    LinearLayout search01;
    @Bind(R.id.search02)
    LinearLayout search02;
    @Bind(R.id.hoveringLayout1)
    LinearLayout hoveringLayout1;
    @Bind(R.id.rlayout)
    FrameLayout rlayout;
    /**
     * The outer scroll view; doBusiness registers this activity as its listener, so
     * onScrollChanged runs on every scroll.
     */
    @Bind(R.id.scrollview)
    HoveringScrollview hoveringScrollview;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.collect_iv)
    ImageView collectIv;
    @Bind(R.id.operate_iv)
    ImageView operateIv;
    @Bind(R.id.good_pic_iv)
    ImageView goodPicIv;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.limit_tv)
    TextView limitTv;
    @Bind(R.id.sale_top_tv)
    TextView saleTopTv;
    @Bind(R.id.sale_bottom_tv)
    TextView saleBottomTv;
    TextView saleNumTv;
    @Bind(R.id.operate_ll)
    LinearLayout goodPicLl;

    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.price_tv1)
    TextView priceTv1;
    @Bind(R.id.ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.ratingbar1)
    RatingBar ratingBar1;
    @Bind(R.id.old_price_tv)
    TextView oldPriceTv;
    @Bind(R.id.old_price_tv1)
    TextView oldPriceTv1;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.shop_address_tv)
    TextView shopAddressTv;
    @Bind(R.id.shop_call_iv)
    ImageView shopCallIv;

    @Bind(R.id.cash_tv)
    TextView cashTv;
    @Bind(R.id.meal_tv)
    TextView mealTv;
    @Bind(R.id.cash_line)
    View cashLine;
    @Bind(R.id.cash_ll)
    LinearLayout cashLl;
    @Bind(R.id.cash_recyclerview)
    RecyclerView cashRecyclerView;
    @Bind(R.id.taocan_ll)
    LinearLayout taocanLl;
    @Bind(R.id.taocan_recyclerview)
    RecyclerView mealRecyclerView;
    @Bind(R.id.meal_pic_ll)
    LinearLayout mealPicLl;
    @Bind(R.id.goods_name_tv)
    TextView goodsnameTv;
    @Bind(R.id.goods_num_tv)
    TextView goodsnumTv;
    @Bind(R.id.goods_price_tv)
    TextView goodspriceTv;
    @Bind(R.id.good_name_tv)
    TextView goodNameTv;
    @Bind(R.id.cash_detail_tv)
    TextView cashDetailTv;

    @Bind(R.id.shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.shop_score_tv)
    TextView shopScoreTv;

    @Bind(R.id.appriseRecyclerView)
    RecyclerView appriseRecyclerView;

    /**
     * Wraps contentAll; handleMessage switches it between success, empty and error states
     * depending on the detail reply.
     */
    @Bind(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    /**
     * Reflects the review request: success when reviews exist, empty when there are none or the
     * request failed, error on a non-zero result code.
     */
    @Bind(R.id.errorLayout1)
    DefineErrorLayout errorLayout1;//评价的

    @Bind(R.id.hoveringLayout)
    LinearLayout hoveringLayout;
    @Bind(R.id.appriselayout)
    LinearLayout appriseLl;
    @Bind(R.id.apprise_line)
    View appriseLine;
    @Bind(R.id.apprise_num_tv)
    TextView appriseNumTv;
    @Bind(R.id.apprise_rating_bar)
    RatingBar appriseRatingBar;
    @Bind(R.id.view_all_ll)
    LinearLayout viewAllLl;

    /**
     * Inline buy button; its position on screen drives the floating bar in onScrollChanged.
     */
    @Bind(R.id.buy_btn)
    Button buyBtn;
    /**
     * Second buy button; widgetClick handles it exactly like buyBtn, with the same
     * commitOrderBean.
     */
    @Bind(R.id.buy_btn1)
    Button buyBtn1;
    @Bind(R.id.other_group)
    LinearLayout otherGroup;
    @Bind(R.id.img_type_name)
    TextView typeName;//购买须知或者图文详情的文字

    @Bind(R.id.texts_recyclerview)
    RecyclerView cashDescRecyclerView;//购买须知

    @Bind(R.id.contentAll)
    FrameLayout contentAll;

    @Bind(R.id.contentLl)
    LinearLayout contentLl;

    @Bind(R.id.taocan_rc)
    RecyclerView taocanRecyclerView;

    /**
     * Found by hand in doBusiness rather than bound. setGoodDetail hides it when the item has
     * neither coupon nor meal entries, so it must be found before the detail reply is handled.
     */
    LinearLayout discount_content_ll;

    private String tgId;//商品id
    private String goodName;
    private boolean isCollect;

    private String type = "1";
    private int appriseNum=0;//评价数量
    /**
     * Review count above which the "view all" row is shown; a count of exactly 9 keeps it hidden.
     */
    private static final int APPRISE_NUM_MAX= 9;
    /**
     * Start empty and are replaced wholesale by the lists in the detail reply; the adapters' click
     * handlers read the current lists by position.
     */
    private List<CashMealBean> cashCouponList = new ArrayList<>();
    private List<CashMealBean> setMealList = new ArrayList<>();
    private List<TaoCanListbean> gList = new ArrayList<>();
    private List<BuyTipBean> bList = new ArrayList<>();
    private List<String> gPic = new ArrayList<>();

    /**
     * Null until a successful detail reply; doShare ignores every share choice while it is null.
     */
    private TGoodDetailResultBean baseDetailResultBean;
    /**
     * Recreated for each review reply rather than updated in place.
     */
    private AppriseRecyclerAdapter appriseRecyclerAdapter = null;
    /**
     * Message codes for mHandler; 10001 is used alongside them for a failed detail request.
     * CLICK_SUCCESS and CLICK_FAIL are posted by collectOrShare, but handleMessage has no branch
     * for them, so they reach its default case.
     */
    private static final int COLLECT_SUCCESS = 1;
    private static final int COLLECT_FAIL = 2;
    private static final int APPRISE_LIST = 3;
    private static final int Good_DETAIL = 4;
    private static final int APPRISE_ON_FAIL = 5;
    private static final int CLICK_SUCCESS = 6;
    private static final int CLICK_FAIL = 7;

    /**
     * Replaced by the list from each review reply and handed straight to the adapter.
     */
    private ArrayList<UserAppriseBean> userAppriseBean = new ArrayList<UserAppriseBean>();
    private String serviceTel;//店铺服务电话

    private String shopId;//店铺id
    private String shopLon;//经度
    private String shopLat;//纬度
    /**
     * Created on first use in showPopWindow and then reused; it displays customView, which
     * initOperateView inflates.
     */
    private PopupWindow popupwindow;
    private View customView;

    /**
     * Filled field by field in setGoodDetail and passed as a Serializable to the order screen; a
     * buy click before the detail arrives sends it with its defaults.
     */
    private TCommitOrderBean commitOrderBean = new TCommitOrderBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Bind fields stay null until this call; ButterKnife looks the ids up in the activity's
        // view hierarchy, so the layout must already be in place when it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            //使用onWindowFocusChange可以完整获取整个控件树的绘制完成事件
            //获取搜索栏的距顶部距离
            searchLayoutTop = rlayout.getBottom();
        }
    }

    private int searchLayoutTop;

    /**
     * 监听底部活动栏滑动
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // getLocationOnScreen measures from the top of the screen, status bar included. Once the
        // button's top reaches or passes under the status bar, the floating bar is shown;
        // otherwise it is hidden. With a 72 px status bar, for example, y = 60 shows
        // hoveringLayout1 and y = 300 hides it.
        int[] location = new int[2];
        buyBtn.getLocationOnScreen(location);
        int buyX = location[0];//button的x坐标
        int buyY = location[1];//button的y坐标
        if(buyY<=getStatusBarHeight()){
            hoveringLayout1.setVisibility(View.VISIBLE);
        }else{
            hoveringLayout1.setVisibility(View.GONE);
        }
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and this method then returns 0, so the floating bar
        // appears only when the button's top reaches the very top of the screen.
        final int statusBarHeightId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            return mContext.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.act_cash_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Missing string keys yield null, which the requests then put into their params unchanged.
        // isCollect defaults to false and is overwritten by setGoodDetail whenever the reply
        // carries a non-empty collect flag.
        tgId = parms.getString("tgId");
        goodName = parms.getString("name");
        isCollect = parms.getBoolean("isCollect", false);
        shopId = parms.getString("shopId");

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        typeName.setText(R.string.buynotes_str);
        //购买须知
        cashDescRecyclerView.setHasFixedSize(true);
        // Each list gets its own manager from getLayoutManager, because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView at a time.
        cashDescRecyclerView.setLayoutManager(getLayoutManager());
        // Nested scrolling is off so the list moves with the outer scroll view instead of
        // scrolling on its own; every list below is set up the same way.
        cashDescRecyclerView.setNestedScrollingEnabled(false);

        //套餐
        mealRecyclerView.setHasFixedSize(true);
        mealRecyclerView.setLayoutManager(getLayoutManager());
        mealRecyclerView.setNestedScrollingEnabled(false);

        //代金券
        cashRecyclerView.setHasFixedSize(true);
        cashRecyclerView.setLayoutManager(getLayoutManager());
        cashRecyclerView.setNestedScrollingEnabled(false);

        //评价
        appriseRecyclerView.setHasFixedSize(true);
        appriseRecyclerView.setLayoutManager(getLayoutManager());
        appriseRecyclerView.setNestedScrollingEnabled(false);
        // Review rows get an ItemDecoration built from the vertical orientation, color_e0e0e0 and
        // 1.
        appriseRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_e0e0e0), 1));

        //套餐
        taocanRecyclerView.setHasFixedSize(true);
        taocanRecyclerView.setLayoutManager(getLayoutManager());
        taocanRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns a fresh LinearLayoutManager on each call, so no two lists share one.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);//使得RecyclerView的滚动条变得顺滑
        // Auto-measure lets the list size itself to its content, which it needs while sitting
        // inside the outer scroll view.
        layoutManager.setAutoMeasureEnabled(true);
        return layoutManager;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The activity itself is the click listener for these views; widgetClick switches on the
        // same view ids registered here.
        viewAllLl.setOnClickListener(this);
        otherGroup.setVisibility(View.VISIBLE);
        discount_content_ll = (LinearLayout) findViewById(R.id.discount_content_ll);

        errorLayout.bindView(contentAll);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        errorLayout1.bindView(contentLl);
        errorLayout1.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleTv.setText(R.string.cash_detail);
        hoveringScrollview.setScrollViewListener(this);
        backIv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        operateIv.setOnClickListener(this);
        shopCallIv.setOnClickListener(this);
        cashTv.setOnClickListener(this);
        mealTv.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        buyBtn1.setOnClickListener(this);
        shopAddressTv.setOnClickListener(this);
        shopNameTv.setOnClickListener(this);
        // Starting state before the detail arrives: the meal section is shown and the coupon
        // section hidden. setGoodDetail then sets both from the reply.
        taocanLl.setVisibility(View.VISIBLE);
        cashLl.setVisibility(View.GONE);
        // Must run before the first operate click, because showPopWindow wraps customView, which
        // only this call creates.
        initOperateView();
        // Both requests start together and may finish in either order; their replies update
        // separate parts of the page through separate message codes.
        getGoodsDetail();//商品详情
        getAppriseList();//评价列表
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Queries the item by shopId and tgId, with type fixed to "2". A parsed reply goes to
        // mHandler as Good_DETAIL; a transport failure, a non-2xx status or a read error goes as
        // 10001. The loading indicator shown here is hidden in both handler branches.
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        params.put("tgId", tgId);
        params.put("type", "2");
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "rtgoods", "queryUserTGoods", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it; the other branch closes the
                        // body itself so the connection is released.
                        String json = response.body().string();
                        TGoodDetailResultBean result = JSON.parseObject(json, TGoodDetailResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = Good_DETAIL;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(10001);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * 获取商品评价列表
     */
    private void getAppriseList() {
        // Requests the reviews for this item with listType fixed to "1". A parsed reply becomes
        // APPRISE_LIST, and any failure becomes APPRISE_ON_FAIL. No loading indicator is shown for
        // this request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        params.put("listType", "1");
        params.put("tgId", tgId);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "commect", "queryAppCommectsList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        AppriseReturnBean result = JSON.parseObject(json, AppriseReturnBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = APPRISE_LIST;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(APPRISE_ON_FAIL);
                }
            }
        });
    }

    /**
     * 初始化操作视图
     */
    private void initOperateView() {
        // The menu view is inflated only once; later calls keep the existing view and its
        // listeners.
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.shop_detail_menu, null, false);
            ((TextView) customView.findViewById(R.id.share_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    // Share first reports the share to the server through collectOrShare, then
                    // opens the share sheet.
                    collectOrShare();
                    doShare();
                }
            });
            ((TextView) customView.findViewById(R.id.main_tab_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells subscribers to switch to the main tab, then closes the activities
                    // other than the main one.
                    EventBus.getDefault().post(new EventToMainTab());
                    removeALLActivityWithoutMain();
                }
            });
            ((TextView) customView.findViewById(R.id.search_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(TSearchAct.class);
                }
            });
            ((TextView) customView.findViewById(R.id.contact_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    // Dials the app-wide service number, not this shop's serviceTel; nothing
                    // happens when it is empty.
                    if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                        Tools.callPhone(TCashDetailAct.this, ContactUtils.SERVICE_TEL);
                    }
                }
            });
        }
    }

    /**
     * 执行分享操作
     */
    private void doShare() {
        showShareActionSheetWithQQ(this, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int i) {
                // Until the detail reply has arrived there is nothing to share, so every choice is
                // ignored.
                if (baseDetailResultBean == null) {
                    return;
                }
                // Index 0 opens the in-app post screen with the item's pictures, shop name and
                // description. Indices 1 to 4 share this coupon's web page to SHARE_MEDIA WEIXIN,
                // WEIXIN_CIRCLE, QQ and QZONE in that order. The shared page is titled with the
                // shop name and described as the goods name, a space, then the special
                // description.
                switch (i) {
                    case 0://发布
                        // Posting needs a user key that is neither empty nor "0"; otherwise the
                        // login screen is started with request code 6.
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopLogo", baseDetailResultBean.getResult().getGPic());
                            bundle.putString("shopName", baseDetailResultBean.getResult().getShopName());
                            bundle.putString("shopDesc", baseDetailResultBean.getResult().getSpecialDesc());
                            bundle.putString("shopId", shopId);
                            bundle.putBoolean("isShare", true);
                            bundle.putSerializable("enlosureType", EnlosureType.TUANGOU);
                            startActivity(PublicSayAct.class, bundle);
                        } else {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        }
                        break;
                    case 1:
                        ShareUtils.shareWeb(TCashDetailAct.this, ContactUtils.getCouponDetailWapUrl(shopId, baseDetailResultBean.getResult().getTgId()), baseDetailResultBean.getResult().getShopName(), baseDetailResultBean.getResult().getGoodsName() + " " + baseDetailResultBean.getResult().getSpecialDesc(), baseDetailResultBean.getResult().getPic(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(TCashDetailAct.this, ContactUtils.getCouponDetailWapUrl(shopId, baseDetailResultBean.getResult().getTgId()), baseDetailResultBean.getResult().getShopName(), baseDetailResultBean.getResult().getGoodsName() + " " + baseDetailResultBean.getResult().getSpecialDesc(), baseDetailResultBean.getResult().getPic(), R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(TCashDetailAct.this, ContactUtils.getCouponDetailWapUrl(shopId, baseDetailResultBean.getResult().getTgId()), baseDetailResultBean.getResult().getShopName(), baseDetailResultBean.getResult().getGoodsName() + " " + baseDetailResultBean.getResult().getSpecialDesc(), baseDetailResultBean.getResult().getPic(), R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(TCashDetailAct.this, ContactUtils.getCouponDetailWapUrl(shopId, baseDetailResultBean.getResult().getTgId()), baseDetailResultBean.getResult().getShopName(), baseDetailResultBean.getResult().getGoodsName() + " " + baseDetailResultBean.getResult().getSpecialDesc(), baseDetailResultBean.getResult().getPic(), R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 执行收藏、分享数据提交
     */
    private void collectOrShare() {
        // Reports a share of this shop to the write interface, with type and shopType both fixed
        // to "2".
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        params.put("type", String.valueOf(2));
        params.put("shopType", "2");

        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "writeShop", "updateClickOrSharing", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CLICK_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    ResultBean result = JSON.parseObject(response.body().string(), ResultBean.class);
                    msg.what = CLICK_SUCCESS;
                    msg.obj = result;
                    // The message was obtained from mHandler, so sendToTarget delivers it there.
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(CLICK_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Tapping the shop name closes this page, the same as the back icon.
            case R.id.shop_name_tv:
                finish();
                break;
            case R.id.collect_iv:
                collectShop();
                break;
            case R.id.operate_iv:
                showPopWindow(operateIv);
                break;
            case R.id.shop_address_tv:
                // Navigation is offered only when ContactUtils.baseLocation is set; otherwise the
                // tap does nothing.
                if (ContactUtils.baseLocation != null) {
                    String locationLon = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String locationLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String currentLocation = "";
                    // Each end is formatted as "longitude,latitude", so 120.1 and 30.2 become
                    // "120.1,30.2"; an end with a missing part is passed as an empty string.
                    if (!TextUtils.isEmpty(locationLon) && !TextUtils.isEmpty(locationLat)) {
                        currentLocation = String.format("%s,%s", locationLon, locationLat);
                    }
                    String shopLocation = "";
                    // shopLon and shopLat come from setGoodDetail and stay null before the detail
                    // reply, which gives an empty shop location.
                    if (!TextUtils.isEmpty(shopLon) && !TextUtils.isEmpty(shopLat)) {
                        shopLocation = String.format("%s,%s", shopLon, shopLat);
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), currentLocation, "我的位置", shopLocation, shopAddressTv.getText().toString());
                }

                break;
            case R.id.shop_call_iv:
                if (!TextUtils.isEmpty(serviceTel)) {
                    // serviceTel may hold several numbers separated by commas. Each becomes one
                    // action-sheet entry that dials it, so "A,B" yields two entries.
                    String[] tels = serviceTel.split(",");
                    ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                    for (int i = 0, j = tels.length; i < j; i++) {
                        final String tel = tels[i];
                        dialog.addSheetItem(tel, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(TCashDetailAct.this, tel);
                            }
                        });
                    }
                    dialog.show();
                } else {
                    // Reached when the detail gave no phone or has not arrived yet.
                    toast(R.string.no_shop_tel);
                }
                break;
            case R.id.meal_tv:
                break;
            case R.id.cash_tv:
                break;
            case R.id.buy_btn:
                Bundle bundle = new Bundle();
                bundle.putSerializable("commitBean", commitOrderBean);
                bundle.putString("goodsType","2");
                // Goes through startActivityIfLogined; the order screen receives commitOrderBean
                // and goodsType "2".
                startActivityIfLogined(TCommitOrderAct.class, bundle);
                break;
            case R.id.buy_btn1:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("commitBean", commitOrderBean);
                bundle1.putString("goodsType","2");
                startActivityIfLogined(TCommitOrderAct.class, bundle1);
                break;
            case R.id.view_all_ll:
                // Opens the full review list for the same shop and item.
                Bundle bundle3 = new Bundle();
                bundle3.putString("shopId", shopId);
                bundle3.putString("tgId", tgId);
                startActivity(TAppriseListAct.class, bundle3);
                break;
            default:
                break;
        }
    }

    /**
     * 显示或关闭operateIv的popwindow
     *
     * @param operateIv
     */
    private void showPopWindow(ImageView operateIv) {
        // Built on the first call around customView. Setting it focusable and outside-touchable,
        // with a transparent background, lets a tap outside close it.
        if (popupwindow == null) {
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupwindow.setOutsideTouchable(true);
            popupwindow.setFocusable(true);
            Drawable transparent = ContextCompat.getDrawable(TCashDetailAct.this, R.drawable.transparent);
            popupwindow.setBackgroundDrawable(transparent);
        }
        if (!popupwindow.isShowing()) {
            // Each call toggles the popup. It is shown below operateIv, offset by dip2px of -10
            // horizontally and -1 vertically, or dismissed if it is already showing.
            popupwindow.showAsDropDown(operateIv, -Tools.dip2px(this, 10), -Tools.dip2px(this, 1));
        } else {
            popupwindow.dismiss();
        }
    }

    /**
     * 收藏商品
     */
    private void collectShop() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        params.put("shopType", "2");
        // isCollect picks the request: add when not collected, delete when collected. Both replies
        // come back as COLLECT_SUCCESS, and handleMessage reads isCollect again to tell which one
        // it was, so isCollect must not change while a request is in flight.
        if (!isCollect) {
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "collect", "addShopCollect", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(COLLECT_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status becomes COLLECT_FAIL; the result code inside a 2xx reply is
                    // checked later in the handler.
                    if (response.isSuccessful()) {
                        Message msg = mHandler.obtainMessage();
                        ResultBean result = JSON.parseObject(response.body().string(), ResultBean.class);
                        msg.what = COLLECT_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(COLLECT_FAIL);
                    }
                }
            });
        } else {
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "collect", "delShopCollect", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(COLLECT_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        Message msg = mHandler.obtainMessage();
                        ResultBean result = JSON.parseObject(response.body().string(), ResultBean.class);
                        msg.what = COLLECT_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(COLLECT_FAIL);
                    }
                }
            });
        }
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * update views; the network callbacks route their results through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Result code "0" means the add or delete succeeded: isCollect flips and the icon
                // switches between sc and sc_yes. Any other code leaves the state alone and shows
                // the server's description.
                case COLLECT_SUCCESS:
                    hideLoading();
                    ResultBean bean = (ResultBean) msg.obj;
                    if (isCollect) {
                        if ("0".equals(bean.getResultcode())) {
                            isCollect = false;
                            collectIv.setBackgroundResource(R.drawable.sc);
                            toast(R.string.collect_cancel);
                        } else {
                            toast(bean.getResultdesc());
                        }
                    } else {
                        if ("0".equals(bean.getResultcode())) {
                            isCollect = true;
                            collectIv.setBackgroundResource(R.drawable.sc_yes);
                            toast(R.string.collect_success);
                        } else {
                            toast(bean.getResultdesc());
                        }
                    }
                    break;
                // Both failure paths of collectShop land here and show a network-error toast.
                case COLLECT_FAIL:
                    hideLoading();
                    toast(getString(R.string.bad_network));
                    break;
                case Good_DETAIL:
                    hideLoading();
                    TGoodDetailResultBean tGoodDetailResultBean = (TGoodDetailResultBean) msg.obj;
                    // The page is shown only when the result code is "0" and a result object
                    // exists. Otherwise the empty state is shown and the collect and operate icons
                    // are hidden, so they cannot act on an item that did not load.
                    if ("0".equals(tGoodDetailResultBean.getResultcode())) {
                        if (tGoodDetailResultBean.getResult() != null) {
                            errorLayout.showSuccess();
                            setGoodDetail(tGoodDetailResultBean);
                        } else {
                            errorLayout.showEmpty();
                            collectIv.setVisibility(View.INVISIBLE);
                            operateIv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        errorLayout.showEmpty();
                        toast(tGoodDetailResultBean.getResultdesc());
                        collectIv.setVisibility(View.INVISIBLE);
                        operateIv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case APPRISE_LIST:
                    AppriseReturnBean appriseBean = (AppriseReturnBean) msg.obj;
                    if ("0".equals(appriseBean.getResultcode())) {
                        // The score text is parsed as a float for the star bar, so "4.5" shows
                        // four and a half stars; an empty score leaves the score views untouched.
                        if (!TextUtils.isEmpty(appriseBean.getResult().getScore())) {
                            shopScoreTv.setText(appriseBean.getResult().getScore());
                            appriseRatingBar.setStar(Float.parseFloat(appriseBean.getResult().getScore()));
                        }
                        userAppriseBean = appriseBean.getResult().getList();
                        if (userAppriseBean.size() > 0) {
                            errorLayout1.showSuccess();
                            appriseLine.setVisibility(View.VISIBLE);
                            appriseLl.setVisibility(View.VISIBLE);
                            // The server's total count, not the list size, decides the "view all"
                            // row: 12 shows it, 9 or fewer hides it.
                            appriseNum = appriseBean.getResult().getCount();
                            appriseNumTv.setText(appriseNum + "人评价");
                            if (appriseNum > APPRISE_NUM_MAX) {
                                viewAllLl.setVisibility(View.VISIBLE);
                            } else {
                                viewAllLl.setVisibility(View.GONE);
                            }
                            // A new adapter is built for each reply; tapping a reviewer's info
                            // opens that user's page with their uid.
                            appriseRecyclerAdapter = new AppriseRecyclerAdapter(TCashDetailAct.this, R.layout.item_user_apprise, userAppriseBean);
                            appriseRecyclerView.setAdapter(appriseRecyclerAdapter);
                            appriseRecyclerAdapter.setOnItemClickListener(new AppriseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            appriseRecyclerAdapter.setOnInfoClickListener(new AppriseRecyclerAdapter.OnInfoClickListener() {
                                @Override
                                public void OnInfoClick(String uid) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", uid);
                                    startActivity(BbsUserDetailAct.class, bundle);
                                }
                            });

                        } else {
                            // An empty list shows the empty state and hides the divider line.
                            errorLayout1.showEmpty();
                            appriseLine.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        // A non-zero result code shows the error state along with the server's
                        // description.
                        errorLayout1.showError();
                        toast(appriseBean.getResultdesc());
                        break;
                    }
                // A failed review request shows the empty state rather than the error state, so
                // the page looks as if there were no reviews.
                case APPRISE_ON_FAIL:
                    errorLayout1.showEmpty();
                    break;
                // Code 10001 comes from every failure path of getGoodsDetail.
                case 10001:
                    hideLoading();
                    errorLayout.showError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called only from handleMessage, after a reply with code "0" and a non-null result. It fills
     * the page, keeps the reply for doShare and the shop coordinates for navigation. Later
     * sections can override earlier ones: taocanLl is set from the meal list and set again from
     * the gList section when that list is present.
     */
    private void setGoodDetail(TGoodDetailResultBean result) {
        baseDetailResultBean = result;
        shopLon = result.getResult().getShopLongitude();
        shopLat = result.getResult().getShopLatitude();

        Tools.loadImg(this, result.getResult().getPic(), goodPicIv);
        shopAddressTv.setText(result.getResult().getAddress());

        // A non-empty collect flag from the server replaces the value from the launch bundle: "0"
        // means not collected, and any other value means collected. A null or empty flag keeps the
        // current state.
        if (result.getResult().getIsCollect() != null && !TextUtils.isEmpty(result.getResult().getIsCollect())) {
            if (result.getResult().getIsCollect().equals("0")) {
                isCollect = false;
                collectIv.setBackgroundResource(R.drawable.sc);
            } else {
                isCollect = true;
                collectIv.setBackgroundResource(R.drawable.sc_yes);
            }
        }
        // stateTv appears only for the value "1"; a null flag leaves its visibility as laid out.
        if (result.getResult().getIsBeforehand() != null) {
            if (TextUtils.equals("1", result.getResult().getIsBeforehand())) {
                stateTv.setVisibility(View.VISIBLE);
            } else {
                stateTv.setVisibility(View.GONE);
            }
        }
        // A limit of "-1" or an empty string hides the label, and any other value is shown, so "3"
        // reads 限购3个. A null limit leaves the label as laid out.
        if (result.getResult().getLimitNum() != null) {
            if (!TextUtils.isEmpty(result.getResult().getLimitNum()) && !result.getResult().getLimitNum().equals("-1")) {
                limitTv.setVisibility(View.VISIBLE);
                limitTv.setText("限购" + result.getResult().getLimitNum() + "个");
            } else {
                limitTv.setVisibility(View.GONE);
            }
        }
        // A sales count other than "0" appears in both sale views, so "25" gives 已售25; an empty
        // count or "0" hides both.
        if (!TextUtils.isEmpty(result.getResult().getAlreadySale())) {
            if (!result.getResult().getAlreadySale().equals("0")) {
                saleTopTv.setVisibility(View.VISIBLE);
                saleBottomTv.setVisibility(View.VISIBLE);
                saleTopTv.setText("已售" + result.getResult().getAlreadySale());
                saleBottomTv.setText("已售" + result.getResult().getAlreadySale());
            } else {
                saleTopTv.setVisibility(View.GONE);
                saleBottomTv.setVisibility(View.GONE);
            }
        } else {
            saleTopTv.setVisibility(View.GONE);
            saleBottomTv.setVisibility(View.GONE);
        }
        priceTv.setText(result.getResult().getPrice());
        priceTv1.setText(result.getResult().getPrice());
        goodNameTv.setText(result.getResult().getGoodsName());
        descTv.setText(result.getResult().getSpecialDesc());
        shopNameTv.setText(result.getResult().getShopName());

        goodsnameTv.setText(result.getResult().getGoodsName());
        // The face value is prefixed with ¥, while priceTv and priceTv1 show the sale price
        // without it.
        goodspriceTv.setText("¥"+result.getResult().getFaceValue());

        // With no introduction, the detail text and cashLine are hidden.
        if(!TextUtils.isEmpty(result.getResult().getIntroduction())){
            cashDetailTv.setText(result.getResult().getIntroduction());
        }else{
            cashDetailTv.setVisibility(View.GONE);
            cashLine.setVisibility(View.GONE);
        }
        //评分
        if (!TextUtils.isEmpty(result.getResult().getScore())) {
            // Both star bars show the item's score. With no score, only ratingBar1 gets a fixed
            // 4.0, and ratingBar keeps its layout value.
            ratingBar.setStar(Float.valueOf(result.getResult().getScore()));
            ratingBar1.setStar(Float.valueOf(result.getResult().getScore()));
        } else {
            ratingBar1.setStar(Float.valueOf("4.0"));
        }

        // These fields are what the buy buttons pass to the order screen, so any change to what
        // gets ordered starts here.
        commitOrderBean.setShopName(result.getResult().getShopName());
        commitOrderBean.setGoodName(result.getResult().getGoodsName());
        commitOrderBean.setGoodDesc(result.getResult().getSpecialDesc());
        commitOrderBean.setPrice(result.getResult().getPrice());
        commitOrderBean.setOldPrice(result.getResult().getOldPrice());
        commitOrderBean.setPic(result.getResult().getPic());
        commitOrderBean.setTgId(result.getResult().getTgId());
        commitOrderBean.setType(result.getResult().getType());
        commitOrderBean.setLimitNum(result.getResult().getLimitNum());


        // A null old price leaves both old-price views as laid out.
        if (result.getResult().getOldPrice() != null) {
            oldPriceTv.setText("原价¥" + result.getResult().getOldPrice());
            oldPriceTv1.setText("原价¥" + result.getResult().getOldPrice());
        }


        // May hold several comma-separated numbers; the call button splits them.
        serviceTel = result.getResult().getPhone();

        // These lists replace the empty defaults; the size checks below read them directly.
        cashCouponList = result.getResult().getCList();
        setMealList = result.getResult().getTList();


        //商品介绍
        if(result.getResult().getGPic() != null && !TextUtils.isEmpty(result.getResult().getGPic())){
            // Picture URLs arrive as one comma-separated string. Each becomes an ImageView added
            // to mealPicLl, which is cleared first so a repeated reply does not duplicate them.
            gPic = Arrays.asList(result.getResult().getGPic().split(","));
            if(gPic != null && gPic.size()>0){
                goodPicLl.setVisibility(View.VISIBLE);
                mealPicLl.setVisibility(View.VISIBLE);
                mealPicLl.removeAllViews();
                for (int i = 0; i < gPic.size(); i++) {
                    String imgurl = gPic.get(i);
                    ImageView imageView = new ImageView(this);
                    //设置布局
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Tools.getScreenWidth(this)- Tools.dip2px(mContext,20), ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Each picture is centred, sized to the screen width minus dip2px of 20, with
                    // wrap-content height. adjustViewBounds lets the height follow the picture.
                    params1.gravity = Gravity.CENTER;
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(params1);
                    // An empty entry, as between two adjacent commas, still adds an ImageView but
                    // loads nothing into it.
                    if (imgurl != null && !imgurl.equals("")) {
                        Tools.loadImg(this, gPic.get(i), imageView);
                    }
                    mealPicLl.addView(imageView);
                }
            }else{
                goodPicLl.setVisibility(View.GONE);
            }
        }



        // Coupon entries go to cashRecyclerView through ShopMealAdapter with third argument 0.
        // Tapping one opens this same screen for that coupon and finishes this instance, so going
        // back skips the earlier coupon.
        if (cashCouponList.size() != 0) {
            cashLl.setVisibility(View.VISIBLE);
            cashRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
            ShopMealAdapter adapter = new ShopMealAdapter(TCashDetailAct.this, cashCouponList, 0);
            cashRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CashMealBean cashMealBean = cashCouponList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", cashMealBean.getTgId());
                    bundle.putString("type", cashMealBean.getType());
                    bundle.putString("name", cashMealBean.getGoodsName());
                    bundle.putString("shopId", shopId);
                    startActivity(TCashDetailAct.class, bundle);
                    finish();
                }
            });
        } else {
            cashLl.setVisibility(View.GONE);
            cashLine.setVisibility(View.GONE);
        }

        // Meal entries use ShopMealAdapter with third argument 1 and open TGoodDetailAct for the
        // chosen meal, again finishing this page.
        if (setMealList.size() != 0) {
            taocanLl.setVisibility(View.VISIBLE);
            mealRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
            ShopMealAdapter adapter = new ShopMealAdapter(TCashDetailAct.this, setMealList, 1);
            mealRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ShopMealAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CashMealBean setMealBean = setMealList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", setMealBean.getTgId());
                    bundle.putString("type", setMealBean.getType());
                    bundle.putString("name", setMealBean.getGoodsName());
                    bundle.putString("shopId", shopId);
                    startActivity(TGoodDetailAct.class, bundle);
                    finish();
                }
            });
        } else {
            taocanLl.setVisibility(View.GONE);
        }
        // With neither coupons nor meals, the whole discount block is hidden.
        if (setMealList.size() == 0 && cashCouponList.size() == 0) {
            discount_content_ll.setVisibility(View.GONE);
        }


        // bList is assigned inside the condition. The buy-notes list gets an adapter only when the
        // reply has at least one entry; otherwise it keeps whatever adapter it already had.
        if (result.getResult().getBList() != null && (bList = result.getResult().getBList()).size() != 0) {
            typeName.setText(R.string.buynotes_str);
            GoodCashAdapter buynotesAdapter = new GoodCashAdapter(this, bList);
            cashDescRecyclerView.setAdapter(buynotesAdapter);
        }

        // This section decides taocanLl last. A non-empty gList shows it with GoodTaoCanAdapter,
        // and an empty one hides it even when setMealList had entries. A null gList keeps the
        // earlier setting.
        if (result.getResult().getGList() != null) {
            if ((gList = result.getResult().getGList()).size() != 0) {
                taocanLl.setVisibility(View.VISIBLE);
                taocanRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
                GoodTaoCanAdapter adapter = new GoodTaoCanAdapter(this, gList);
                taocanRecyclerView.setAdapter(adapter);
            } else {
                taocanLl.setVisibility(View.GONE);
            }
        }


    }
}
