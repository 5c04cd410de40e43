/*
 * Loads and shows one shop's detail screen: a header with the shop's name, logo, counts, address
 * and follow state, up to three group-buying entries, optional "recommended" and "hot-selling"
 * tabs, and a paged, sortable goods list. Each network request builds a form map around shopId,
 * and its callback parses the body into a bean and posts it as a Message to mHandler, which does
 * all the view updates. The goods list is requested from initView and the detail from doBusiness.
 * Both depend on shopId already having been read in initParms. Paging and sorting share the fields
 * page, sort and lastsort with the click handlers and the refresh listener.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.BargainGroupListAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.KShopGoodsListBean;
import com.norsalia.qiqi.users.beans.LabelBean;
import com.norsalia.qiqi.users.beans.ListInfoBean;
import com.norsalia.qiqi.users.beans.ShopCollectBean;
import com.norsalia.qiqi.users.beans.ShopDetailApp;
import com.norsalia.qiqi.users.fragments.BargainGroupGoodsFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.AutofitViewPager;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;
import com.norsalia.qiqi.users.ui.CustomProgressBar;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shop detail activity. Views are bound through ButterKnife, clicks go through BaseActivity's
 * widgetClick, and request results come back through mHandler.
 */
public class BargainGroupShopInfoAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.operate_iv)
    ImageView operateIv;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_info)
    TextView tv_shop_info;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.shop_call_iv)
    ImageView shop_call_iv;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.tv_look_all)
    TextView tv_look_all;
    @BindView(R.id.img_price)
    ImageView img_price;
    @BindView(R.id.tv_sort0)
    TextView tv_sort0;
    @BindView(R.id.tv_sort2)
    TextView tv_sort2;
    @BindView(R.id.tv_sort1)
    TextView tv_sort1;
    @BindView(R.id.lin_price)
    LinearLayout lin_price;
    @BindView(R.id.error_layout)
    DefineErrorLayout error_layout;
    @BindView(R.id.content_sv)
    SpringView homeSpringView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.order_tab_ST)
    SlidingTabLayout orderTab;
    @BindView(R.id.order_pager_VP)
    AutofitViewPager orderPager;
    @BindView(R.id.lin_tab)
    LinearLayout lin_tab;
    @BindView(R.id.lin_buy)
    LinearLayout lin_buy;

    /**
     * Copied from the detail response in setData so that sharing, map navigation and the call
     * button can use them later. shopId alone comes from the launch parameters.
     */
    private String shopname,shoppic,shopId,shopLon,shopLat,serviceTel;
    /**
     * Tab labels built by SetSlidingTab. Entry i is the title of fragments entry i, and
     * OrdersPager reads its page count from this list.
     */
    List<LabelBean> labelBeen;
    /**
     * Tab pages appended in the same order as labelBeen. OrdersPager serves them by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Last price direction chosen (1 or 2), kept so that leaving sort 3 or 4 for the price sort
     * restores it instead of flipping it.
     */
    private int lastsort = 1;
    private View customView;
    private PopupWindow popupwindow;
    /**
     * Mirrors whether the user follows this shop. It is set from the detail response and from a
     * successful add or delete, and it decides which of the two requests a tap on the heart icon
     * sends.
     */
    public boolean iscollect = false;
    /**
     * Null means the next goods result builds a new adapter and replaces the list. Otherwise the
     * result is appended with loadMore.
     */
    BargainGroupListAdapter bargainGroupListAdapter;
    //buying
    List<ShopDetailApp.Result.GatheringGoodsList> gatheringGoodsList = new ArrayList<>();

    /**
     * Values for Message.what, telling mHandler which request finished and what type msg.obj
     * holds.
     */
    private static final int SUCCESS = 1;
    /**
     * Sent by every request on transport failure, non-2xx status or body read error, with no
     * payload.
     */
    private static final int FAIL = 2;
    private static final int GOODS_SUCCESS = 3;
    private static final int COLLECT_SUCCESS = 4;
    private static final int DEL_COLLECT_SUCCESS = 5;


    @Override
    public void initParms(Bundle params) {
        // Every request sends this id, so it must be set before initView and doBusiness fire them.
        shopId = params.getString("shopId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_bargain_group_shop_info;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Ties the error layout to the scrolling content and shows the empty state until a detail
        // response switches it.
        error_layout.bindView(homeSpringView);
        error_layout.showEmpty();
        titleTv.setText("店铺详情");

        // All of these route to widgetClick. The first sort label has no listener of its own,
        // because the whole price block handles its taps.
        backIv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        operateIv.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        shop_call_iv.setOnClickListener(this);
        tv_look_all.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        lin_price.setOnClickListener(this);
        tv_sort1.setOnClickListener(this);
        tv_sort2.setOnClickListener(this);

        // The footer enables pull-up paging. A pull-down reloads from page 1, and a pull-up
        // requests the current value of page.
        homeSpringView.setFooter(new DefaultFooter(mContext));
        homeSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryKShopGoodsList(true);
            }

            @Override
            public void onLoadmore() {
                queryKShopGoodsList(false);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning off nested scrolling lets the list move with the enclosing SpringView instead of
        // scrolling on its own.
        recyclerview.setNestedScrollingEnabled(false);

        // Builds the popup menu view now so that showPopWindow has customView ready on the first
        // tap.
        initOperateView();
        queryKShopGoodsList(true);

    }



    /**
     * Created on the main thread along with the activity, so the network callbacks post results
     * here and views are only touched on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    ShopDetailApp shopDetailApp = (ShopDetailApp) msg.obj;
                    // A resultcode of "0" means success. Any other code shows the server's
                    // resultdesc text in the empty state.
                    if ("0".equals(shopDetailApp.resultcode)) {
                        error_layout.showSuccess();
                        setData(shopDetailApp.result);
                    } else {
                        error_layout.setEmptyTextView(shopDetailApp.resultdesc);
                        error_layout.showEmpty();
                    }
                    break;
                case FAIL:
                    hideLoading();
                    // FAIL is shared by all five requests, so it also stops any pull-to-refresh or
                    // load-more animation before showing the network toast.
                    homeSpringView.onFinishFreshAndLoad();
                    toast(R.string.bad_network);
                    break;
                case GOODS_SUCCESS:
                    KShopGoodsListBean kShopGoodsListBean = (KShopGoodsListBean) msg.obj;
                    // page only advances after a successful reply. For example, a refresh sends
                    // page 1, the reply moves page to 2, and the next pull-up sends page 2.
                    if ("0".equals(kShopGoodsListBean.resultcode)) {
                        homeSpringView.onFinishFreshAndLoad();
                        page++;
                        // A null list leaves the adapter and page contents as they were. Only page
                        // has advanced.
                        if (kShopGoodsListBean.result.list!=null){
                            // After a refresh the adapter was set to null, so this branch replaces
                            // the whole list. Later pages go to loadMore instead.
                            if (bargainGroupListAdapter==null){
                                bargainGroupListAdapter = new BargainGroupListAdapter(mContext,kShopGoodsListBean.result.list);
                                recyclerview.setAdapter(bargainGroupListAdapter);
                                bargainGroupListAdapter.setOrderClick(new BargainGroupListAdapter.OrderClick() {
                                    @Override
                                    public void click(ListInfoBean bean) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("goodsId", bean.goodId);
                                        startActivity(BargainGroupInfoAct.class, bundle);
                                    }
                                });
                            }else{
                                bargainGroupListAdapter.loadMore(kShopGoodsListBean.result.list);
                            }

                        }
                    }
                    break;
                case COLLECT_SUCCESS:
                    ShopCollectBean shopCollectBean = (ShopCollectBean) msg.obj;
                    // The icon and iscollect change only when the code is "0". The server's
                    // message is shown as a toast either way.
                    if ("0".equals(shopCollectBean.resultcode)){
                        collectIv.setBackgroundResource(R.drawable.sc_yes);
                        iscollect = true;
                    }
                    toast(shopCollectBean.resultdesc);
                    break;
                case DEL_COLLECT_SUCCESS:
                    ShopCollectBean shopCollectBean1 = (ShopCollectBean) msg.obj;
                    // Same as the add case, but this resets the heart to the unfollowed drawable.
                    if ("0".equals(shopCollectBean1.resultcode)){
                        collectIv.setBackgroundResource(R.drawable.sc);
                        iscollect = false;
                    }
                    toast(shopCollectBean1.resultdesc);
                    break;
            }
        }
    };

    /**
     * Builds one tab per non-empty list, so there can be zero, one or two tabs. The tab whose
     * label is the recommended one gets recommendGoodsList, and any other tab gets
     * hotSellGoodsList. Each list is passed to its fragment as JSON under "jsonbean". The pager
     * and the tab strip are then synced both ways.
     */
    public void SetSlidingTab(List<ShopDetailApp.Result.GoodsList> recommendGoodsList,List<ShopDetailApp.Result.GoodsList> hotSellGoodsList) {
        orderTab.setTabSpaceEqual(true);
        labelBeen = new ArrayList<>();
        LabelBean labelBean = new LabelBean();
        LabelBean labelBean1 = new LabelBean();
        // Each label is added only when its list has items, which keeps labelBeen and fragments
        // the same length and in the same order.
        if (recommendGoodsList!=null&&recommendGoodsList.size()>0){
            labelBean.typeName = "店铺力推";
            labelBeen.add(labelBean);
        }
        if (hotSellGoodsList!=null&&hotSellGoodsList.size()>0) {
            labelBean1.typeName = "热销排行";
            labelBeen.add(labelBean1);
        }
        for (LabelBean bean : labelBeen) {
            BargainGroupGoodsFragment baseFragment = new BargainGroupGoodsFragment();
            Bundle bundle = new Bundle();
            // The label text decides which list a tab receives, so the strings here must match the
            // ones assigned above.
            if ("店铺力推".equals(bean.typeName)) {
                bundle.putString("jsonbean", JsonHelper.ToJSON(recommendGoodsList));
            }else{
                bundle.putString("jsonbean", JsonHelper.ToJSON(hotSellGoodsList));
            }

            baseFragment.setArguments(bundle);
            fragments.add(baseFragment);
        }
        OrdersPager ordersPager = new OrdersPager(getSupportFragmentManager());

        orderPager.setAdapter(ordersPager);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab: a swipe moves the highlighted tab.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: a tap on a tab switches the page.
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The tab strip is bound to the pager 200 ms later through a new Handler on this thread,
        // rather than right after the adapter is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderTab.setViewPager(orderPager);
            }
        }, 200);
    }


    @Override
    public void doBusiness(Context mContext) {
        queryKShopDetailApp();
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_iv:
                // iscollect picks the request to send. The icon changes only when the server
                // confirms.
                if (iscollect){
                    delShopCollect();
                }else{
                    addShopCollect();
                }
                break;
            case R.id.operate_iv:
                showPopWindow(operateIv);
                break;
            case R.id.tv_address:
                // Navigation starts only when a current location is known. Points are "lng,lat",
                // so longitude 121.47 with latitude 31.23 becomes "121.47,31.23". A shop with no
                // coordinates passes an empty point, and the address text is used as the
                // destination name.
                if (ContactUtils.baseLocation != null) {
                    String myLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String myLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String myPoint = "";
                    String shopPoint = "";
                    if (!TextUtils.isEmpty(myLng) && !TextUtils.isEmpty(myLat)) {
                        myPoint = String.format("%s,%s", myLng, myLat);
                    }
                    if (!TextUtils.isEmpty(shopLon) && !TextUtils.isEmpty(shopLat)) {
                        shopPoint = String.format("%s,%s", shopLon, shopLat);
                    }
                    Tools.wapNavigation(mContext,myPoint,"我的位置",shopPoint,tv_address.getText().toString());
                }
                break;
            case R.id.shop_call_iv:
                if (!TextUtils.isEmpty(serviceTel)) {
                    // serviceTel may hold several numbers separated by commas. "111,222" gives two
                    // sheet items, and each dials its own number.
                    String[] split = serviceTel.split(",");
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                    for (String s : split) {
                        actionSheetDialog.addSheetItem(s, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Tools.callPhone(BargainGroupShopInfoAct.this, s);
                            }
                        });
                    }
                    actionSheetDialog.show();
                } else {
                    toast(R.string.no_shop_tel);
                }
                break;
            case R.id.tv_look_all:
                Bundle bundle = new Bundle();
                // Passes the full group-buying list as JSON, not only the three rows shown on this
                // screen.
                bundle.putString("json", JsonHelper.ToJSON(gatheringGoodsList));
                startActivity(BargainGroupAllBuyingAct.class, bundle);
                break;
            case R.id.lin_price:
                // Sort codes: 1 and 2 are the two price directions, shown with the up and down
                // icons, and 3 and 4 come from tv_sort2 and tv_sort1. For example, with sort 1 a
                // tap gives 2. A tap on tv_sort2 then gives 3, and the next price tap restores 2
                // from lastsort instead of flipping. Every change reloads from page 1.
                if (sort == 3 || sort == 4) {
                    sort = lastsort;
                } else {
                    sort = sort==1?2:1;
                }
                lastsort = sort;
                if (lastsort == 1) {
                    img_price.setImageResource(R.drawable.up_bg);
                } else {
                    img_price.setImageResource(R.drawable.down_bg);
                }
                setcolor(tv_sort0);
                queryKShopGoodsList(true);
                break;
            case R.id.tv_sort2:
                sort = 3;
                setcolor(tv_sort2);
                queryKShopGoodsList(true);
                break;
            case R.id.tv_sort1:
                sort = 4;
                setcolor(tv_sort1);
                queryKShopGoodsList(true);
                break;
        }
    }


    /**
     * Resets all three sort labels to the normal text color, then highlights the given one, so
     * exactly one label is highlighted.
     */
    public void setcolor(TextView textView) {
        tv_sort0.setTextColor(getResources().getColor(R.color.color_333333));
        tv_sort1.setTextColor(getResources().getColor(R.color.color_333333));
        tv_sort2.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setTextColor(getResources().getColor(R.color.color_ff314a));
    }

    /**
     * Adds one row per group-buying item, at most the first three, to content_ll. Each row shows
     * its picture, group price, remaining count and a progress bar. Tapping a row opens that goods
     * item by goodId. A null or empty list hides the whole section.
     */
    public void setBuyingData( List<ShopDetailApp.Result.GatheringGoodsList> gatheringGoodsList) {
        if (gatheringGoodsList != null && gatheringGoodsList.size() > 0) {
            List<ShopDetailApp.Result.GatheringGoodsList> gatheringGoodsListList;
            if (gatheringGoodsList.size()>3){
                // subList gives a view of the first three elements of the server list, not a copy.
                gatheringGoodsListList = gatheringGoodsList.subList(0,3);
            }else{
                gatheringGoodsListList = gatheringGoodsList;
            }
            for (final ShopDetailApp.Result.GatheringGoodsList bean : gatheringGoodsListList) {
                LinearLayout.LayoutParams mLayoutlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                View goodsLayout = mInflater.inflate(R.layout.item_bargain_group_buying, null);
                ImageView iv_goods_pic = (ImageView) goodsLayout.findViewById(R.id.user_head_iv);
                TextView tv_pay_price = (TextView) goodsLayout.findViewById(R.id.tv_pay_price);
                TextView tv_number = (TextView) goodsLayout.findViewById(R.id.tv_number);
                Tools.loadImg(mContext, bean.goodPicture, iv_goods_pic);
                CustomProgressBar cpb_progress = (CustomProgressBar) goodsLayout.findViewById(R.id.progressbar);
                cpb_progress.setState(102, "¥" + bean.alreadyMoney);
                tv_pay_price.setText(bean.groupPrice);
                tv_number.setText(bean.surplusNumber);
                // Drops the percent sign before parsing, so "45%" becomes 45.0f for the progress
                // bar.
                float alreadyRate = Float.parseFloat(bean.alreadyRate.replace("%",""));
                cpb_progress.setProgress(alreadyRate);
                goodsLayout.setLayoutParams(mLayoutlp);
                goodsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", bean.goodId);
                        startActivity(BargainGroupInfoAct.class, bundle);
                    }
                });
                content_ll.addView(goodsLayout);
            }
        } else {
            lin_buy.setVisibility(View.GONE);
        }
    }



    /**
     * Copies the fields that the navigation, call and share actions need later. It then fills the
     * header, with an empty sale or follower count shown as "0". It sets the heart icon and
     * iscollect from isCollection ("1" means followed), then fills the group-buying rows and the
     * goods tabs.
     */
    public void setData(ShopDetailApp.Result result) {
        shopname = result.shopName;
        shopLon = result.longitude;
        shopLat = result.latitude;
        serviceTel = result.serviceTel;
        shoppic = result.logo;
        gatheringGoodsList = result.gatheringGoodsList;
        tv_shop_name.setText(result.shopName);
        Tools.loadImg(this,result.logo,user_head_iv);
        if (TextUtils.isEmpty(result.saleCount)) {
            result.saleCount = "0";
        }
        tv_shop_info.setText("已砍：" + result.saleCount + "件");
        if (TextUtils.isEmpty(result.collectionCount)) {
            result.collectionCount = "0";
        }
        tv_follow.setText(result.collectionCount + "人关注");
        tv_address.setText(result.shopAddress);
        if ("1".equals(result.isCollection)) {
            collectIv.setBackgroundResource(R.drawable.sc_yes);
            iscollect = true;
        } else {
            collectIv.setBackgroundResource(R.drawable.sc);
            iscollect = false;
        }

        // businessStatus "1" shows the content. "2" and "3" cover it with a frozen-shop or
        // resting-shop message. Any other value leaves the layout as mHandler already set it.
        if ("1".equals(result.businessStatus)) {
            error_layout.showSuccess();
        }
        if ("2".equals(result.businessStatus)) {
            error_layout.setEmptyTextView("店铺冻结");
            error_layout.showEmpty();
        }
        if ("3".equals(result.businessStatus)) {
            error_layout.setEmptyTextView("店铺休息");
            error_layout.showEmpty();
        }
        setBuyingData(result.gatheringGoodsList);
        // The tab section is hidden when both lists are null or empty. Otherwise SetSlidingTab
        // builds only the tabs that have goods.
        if (result.recommendGoodsList==null&&result.hotSellGoodsList==null){
            lin_tab.setVisibility(View.GONE);
        }else{
            if ((result.recommendGoodsList==null||result.recommendGoodsList.size()==0)&&(result.hotSellGoodsList==null||result.hotSellGoodsList.size()==0)){
                lin_tab.setVisibility(View.GONE);
            }else{
                SetSlidingTab(result.recommendGoodsList, result.hotSellGoodsList);
            }
        }


    }

    /**
     * Shared paging state. sort is the current sort code (1 to 4), and page is the next page
     * number to request.
     */
    int sort = 1,page = 1;
    /**
     * Requests one page of the shop's goods with the current sort. A refresh resets page to 1 and
     * drops the adapter so that the reply rebuilds the list. Otherwise the current page is sent
     * and the reply is appended.
     */
    public void queryKShopGoodsList(final boolean isRefresh) {
        showLoading();
        if (isRefresh){
            page = 1;
            bargainGroupListAdapter = null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // Concatenating with "" sends the text "null" if shopId was never set.
        map.put("shopId", ""+shopId);
        map.put("page",""+page);
        map.put("sort",""+sort);
        // The user's coordinates are added only when a location fix exists. Without one the
        // request carries just shopId, page and sort.
        if (ContactUtils.baseLocation != null) {
            String userLongitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
            String userLatitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
            map.put("userLongitude", userLongitude);
            map.put("userLatitude", userLatitude);
        }
        OkHttpUtils.getInstance().doPost("https://read.shop-backend.example/xtwl_read_interface/cmd/", "readShop", "queryKShopGoodsList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // fastjson maps the body straight onto KShopGoodsListBean. mHandler checks
                        // resultcode before using the list.
                        KShopGoodsListBean bean = JSON.parseObject(response.body().string(),KShopGoodsListBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GOODS_SUCCESS;
                        message.obj = bean;
                        mHandler.sendMessage(message);
                    } else {
                        // A non-2xx body is closed without being read, so that OkHttp can release
                        // the connection.
                        response.body().close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * Fetches the shop detail. On success it fills a new ShopDetailApp through JsonHelper and
     * posts it as SUCCESS, and mHandler passes it to setData when resultcode is "0".
     */
    public void queryKShopDetailApp( ) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        OkHttpUtils.getInstance().doPost("https://read.shop-backend.example/xtwl_read_interface/cmd/", "readShop", "queryKShopDetailApp", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String string = response.body().string();
                        // Logs the raw detail body under the tag "test2".
                        Log.i("test2",string);
                        ShopDetailApp shopDetailApp = new ShopDetailApp();
                        JsonHelper.JSON(shopDetailApp,string);
                        Message message = mHandler.obtainMessage();
                        message.what = SUCCESS;
                        message.obj = shopDetailApp;
                        mHandler.sendMessage(message);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * Follows the shop. It sends the same shopId, shopType and type values as delShopCollect, and
     * only the command name and the reply code (COLLECT_SUCCESS) differ.
     */
    public void addShopCollect() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("shopType","5");
        map.put("type","1");
        OkHttpUtils.getInstance().doPost("https://write.shop-backend.example/xtwl_write_interface/cmd/", "collect", "addShopCollect", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String string = response.body().string();
                        ShopCollectBean shopCollectBean = new ShopCollectBean();
                        JsonHelper.JSON(shopCollectBean,string);
                        Message message = mHandler.obtainMessage();
                        message.what = COLLECT_SUCCESS;
                        message.obj = shopCollectBean;
                        mHandler.sendMessage(message);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * Unfollows the shop. It mirrors addShopCollect but posts DEL_COLLECT_SUCCESS, which resets
     * the heart icon and iscollect.
     */
    public void delShopCollect() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("shopType","5");
        map.put("type","1");
        OkHttpUtils.getInstance().doPost("https://write.shop-backend.example/xtwl_write_interface/cmd/", "collect", "delShopCollect", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String string = response.body().string();
                        ShopCollectBean shopCollectBean = new ShopCollectBean();
                        JsonHelper.JSON(shopCollectBean,string);
                        Message message = mHandler.obtainMessage();
                        message.what = DEL_COLLECT_SUCCESS;
                        message.obj = shopCollectBean;
                        mHandler.sendMessage(message);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * The popup is created on first use around customView. Each later tap toggles it, dismissing
     * it when shown and otherwise dropping it below the anchor, shifted 32 dp left and 1 dp up.
     */
    private void showPopWindow(ImageView tabImg) {
        //显示popuwindow
        if (popupwindow == null) {
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 需要设置一下此参数，点击外边可消失
            popupwindow.setOutsideTouchable(true);
            //设置点击menu以外其他地方以及返回键退出
            popupwindow.setFocusable(true);
            // A background drawable is set alongside outside-touch and focus so that taps outside
            // the popup and the back key close it.
            popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        }
        if (!popupwindow.isShowing()) {
            popupwindow.showAsDropDown(tabImg, -Tools.dip2px(this, 32), -Tools.dip2px(this, 1));
        } else {
            popupwindow.dismiss();
        }
    }

    /**
     * Inflates the overflow menu once, guarded by the null check. The search row and its divider
     * are hidden. The remaining entries share, go home, or call customer service.
     */
    private void initOperateView() {
        if (customView == null) {
            customView = getLayoutInflater().inflate(R.layout.shop_detail_menu, null, false);
            TextView tv_share = (TextView) customView.findViewById(R.id.share_tv);
            LinearLayout lin_search = (LinearLayout)customView.findViewById(R.id.lin_search);
            View v_search = customView.findViewById(R.id.v_search);
            TextView tv_search = (TextView)customView.findViewById(R.id.search_tv);
            lin_search.setVisibility(View.GONE);
            v_search.setVisibility(View.GONE);
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showshare();
                }
            });

            //主页按钮点击
            TextView tv_index = (TextView) customView.findViewById(R.id.main_tab_tv);
            tv_index.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home clears the activities that the application tracks through
                    // removeOrderActivity, then closes this screen.
                    application.removeOrderActivity();
                    finish();
                }
            });

            //搜索按钮点击
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",3);
                    startActivity(HomeSearchAct1.class,bundle);
                }
            });

            //客服
            TextView tv_call = (TextView) customView.findViewById(R.id.contact_tv);
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the app-wide service number rather than this shop's serviceTel, and
                    // shows a toast when it is empty.
                    if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)){
                        Tools.callPhone(BargainGroupShopInfoAct.this, ContactUtils.SERVICE_TEL);
                    }else{
                        toast("客服电话错误");
                    }
                }
            });

        }
    }

    /**
     * Opens the share sheet. The chosen target gets the shop page URL built from shopId, the shop
     * name as title, the logo as image and an empty description.
     */
    public void showshare() {
        showShareActionSheetWithQQ(this, new SharePopupWindow.OnShareClickListener() {

            @Override
            public void onClick(int Id) {
                String mUrl = ContactUtils.getKshopUrl(shopId);
                String title = shopname;
                String picUrl = shoppic;
                String name = "";
                String id = shopId;
                share(Id, mUrl, picUrl, title, name, id);
            }
        });
    }

    /**
     * Id 0 opens PublicSayAct with the shop attached, and an empty logo is passed as the text
     * "null". Ids 1 and 2 share to WeChat chat or Moments only when the WeChat client is
     * installed. Ids 3 and 4 share to QQ or Qzone. Any other Id does nothing.
     */
    private void share(int Id, String mUrl, String picUrl, String mTitle, String name, String id) {
        switch (Id) {
            case 0:
                //发表说说
                Bundle bundle2 = new Bundle();
                bundle2.putString("shopLogo", TextUtils.isEmpty(picUrl) ? "null" : picUrl);
                bundle2.putString("shopName", mTitle);
                bundle2.putString("shopDesc", name);
                bundle2.putString("shopId", id);
                bundle2.putBoolean("isShare", true);
                bundle2.putSerializable("enlosureType", EnlosureType.KANSHOP);
                Intent intent2 = new Intent(this, PublicSayAct.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case 1:
                //微信
                if (Tools.isWeixinAvilible(this)) {
                    ShareUtils.shareWeb(this, mUrl, mTitle, name, picUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 2:
                //微信朋友圈
                if (Tools.isWeixinAvilible(this)) {
                    ShareUtils.shareWeb(this, mUrl, mTitle, name, picUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3:
                //QQ好友
                ShareUtils.shareWeb(this, mUrl, mTitle, name, picUrl, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4:
                //QQ空间
                ShareUtils.shareWeb(this, mUrl, mTitle, name, picUrl, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Pager adapter that takes its page count and titles from labelBeen and its pages from
     * fragments, so the two lists must stay the same length.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        public OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return labelBeen.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return labelBeen.get(position).typeName;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The fragment's hash is the item id, so a new fragment at the same position gets a
            // new id rather than reusing the old one.
            return fragments.get(position).hashCode();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }
    }
}
