/*
 * Drives the food-delivery home screen. It settles on a delivery address, loads the home modules
 * for the current customer id, then pages a recommended shop list into one RecyclerView whose
 * adapter is built on the first shop-list reply. The address comes from one of several sources: a
 * last address returned by the server, the device location, a reverse-geocoded default point of
 * the chosen city, or an address picked in another screen. Each path that finds an address ends in
 * getData, which chains into getRecommendShopList. Each network reply is parsed on the callback
 * thread and handed to mHandler as a Message, so UI updates happen on the handler's thread. The
 * sort choice, four shop-service flags and the checked activity types live in fields that are read
 * when each shop-list request is built; clicks, the filter overlay and MainTabEvent posts change
 * them.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.liaoinstan.springview.listener.AppBarStateChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ChooseAddressAct;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.MainTabAct;
import com.norsalia.qiqi.users.activitys.TotalShopCartAct;
import com.norsalia.qiqi.users.activitys.WOrderDetailAct;
import com.norsalia.qiqi.users.activitys.WOrderMainAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.RecommendShopListAdapter1;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.ActivityServiceBean;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CustBeanResult;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.beans.GoodsBean;
import com.norsalia.qiqi.users.beans.HomeDataBean;
import com.norsalia.qiqi.users.beans.IsShowTransEvent;
import com.norsalia.qiqi.users.beans.LastAddressResult;
import com.norsalia.qiqi.users.beans.MainTabEvent;
import com.norsalia.qiqi.users.beans.MessageBeanResult;
import com.norsalia.qiqi.users.beans.RefreshHomeData;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.beans.enumbeens.ActivityServiceType;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CustomNoticeDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreateView and unbound in onDestroyView, after which the
 * bound fields are null. The asynchronous callbacks below check a bound view for null before
 * touching the UI for that reason.
 */
public class WaimaiMainFragment extends BaseFragment {

    /**
     * Message.what codes for mHandler. Each network call sends either a success code carrying the
     * parsed reply in obj, or a fail code with no payload.
     */
    private static final int HOME_DATA_SUCCESS = 0;
    private static final int HOME_DATA_FAIL = 1;
    private static final int LAST_ADDRESS_SUCCESS = 2;
    private static final int LAST_ADDRESS_FAIL = 3;
    private static final int RECOMMEDN_SHOPLIST_SUCCESS = 4;
    private static final int RECOMMEDN_SHOPLIST_FAIL = 5;
    private static final int GET_MESSAGE_NUMER_SUCCESS = 6;
    private static final int GET_MESSAGE_NUMER_FAIL = 7;
    /**
     * Sort codes sent unchanged as the sort request parameter. currentSort holds one of them and
     * is set by the sort labels in widgetClick.
     */
    private static final int SORT_ZONGHE = 0;
    private static final int SORT_PFZG = 1;
    private static final int SORT_QSZD = 2;
    private static final int SORT_PSZD = 3;
    private static final int SORT_XLZG = 4;
    private static final int SORT_JLZJ = 5;
    /**
     * Public codes compared against MainTabEvent.getType() in eventReceiver. They share numbers
     * with the handler codes above, such as 7, but the two sets are switched on separately.
     */
    public static final int FAST_JDLQ_CLICK = 11;
    public static final int FAST_DDZQ_CLICK = 12;
    public static final int FAST_YHSJ_CLICK = 10;
    public static final int FAST_MJYH_CLICK = 13;
    public static final int CLEAR = 14;
    public static final int XLZG_CLICK = 7;
    public static final int JLZJ_CLICK = 8;
    public static final int FILTER_CLICK = 6;
    public static final int SX_CLICK = 9;
    /**
     * Labels of the shop-service grid. Order matters because convert and the click handler map
     * grid positions 0 to 3 onto isisPtDelivery, isPickup, isBrand and isNew in that order.
     */
    private static final String[] BASE_SHOP_SERVICE_DATAS = new String[]{"平台配送","到店自取","品牌商家","新商家"};
    /**
     * Activity types offered in the activity grid. setMoreFilterRv wraps each in an unchecked
     * ActivityServiceBean, and the ids of the checked ones form the actType request parameter.
     */
    private static final ActivityServiceType[] BASE_ACTIVITY_SERVICE_DATAS = new ActivityServiceType[]{
            ActivityServiceType.ZHEKOUSHANGPIN, ActivityServiceType.MANJIANYOUHUI,
            ActivityServiceType.MANMIANPEISONGFEI, ActivityServiceType.XIADANMANZENG,
            ActivityServiceType.XINYONGHU, ActivityServiceType.PEISONGFEIYOUHUI,
            ActivityServiceType.JINDIANLINGQUAN, ActivityServiceType.MANFANDAIJINQUAN,
            ActivityServiceType.XIADANFANYONG
    };
    /**
     * Address whose coordinates the shop requests use, and which shop screens receive. It is
     * static, so it outlives this fragment instance, and most paths that set it also copy it to
     * MainTabAct.mWaimaiChoosedAddress.
     */
    public static AddressItemBean mChoosedAddressBean;
    /**
     * Search hint from the latest usable home-data reply, or the string-resource hint when the
     * reply has none. It is public and static, so it can be read without a fragment instance.
     */
    public static String defaultSearchStr = "";
    @BindView(R.id.shop_service_rv)
    RecyclerView shopserviceRv;
    @BindView(R.id.activity_rv)
    RecyclerView activityRv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.waimai_title_tv)
    TextView waimaiTitleTv;
    @BindView(R.id.title_search_layout)
    LinearLayout titleSearchLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refreshSrv;
    @BindView(R.id.weather_ico_iv)
    ImageView weatherIcoIv;
    @BindView(R.id.weather_number_tv)
    TextView weatherNumberTv;
    @BindView(R.id.weather_ll)
    LinearLayout weatherLl;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;
    @BindView(R.id.search_hint_tv)
    TextView searchHintTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_search_tv)
    TextView titleSearchTv;
    @BindView(R.id.waimai_title_left_iv)
    ImageView waimaiTitleLeftIv;
    @BindView(R.id.waimai_right_tv)
    TextView waimaiRightTv;
    @BindView(R.id.title_zhpx_tv)
    TextView titleZhpxTv;
    @BindView(R.id.title_zhpx_ll)
    LinearLayout titleZhpxLl;
    @BindView(R.id.fbLl)
    LinearLayout fbLl;
    @BindView(R.id.orderStatus_tv)
    TextView orderStatusTv;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.zhpx_tv)
    TextView zhpxTv;
    @BindView(R.id.xlzg_tv)
    TextView xlzgTv;
    @BindView(R.id.zlzj_tv)
    TextView zlzjTv;
    @BindView(R.id.other_view)
    View otherView;
    @BindView(R.id.errorLayout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.choosedFlagLl)
    LinearLayout choosedFlagLl;
    @BindView(R.id.pfzg_tv)
    TextView pfzgTv;
    @BindView(R.id.qsjzd_tv)
    TextView qsjzdTv;
    @BindView(R.id.psfzd_tv)
    TextView psfzdTv;
    @BindView(R.id.ddzqTv)
    TextView ddzqTv;
    @BindView(R.id.jdlqTv)
    TextView jdlqTv;
    @BindView(R.id.yhsjTv)
    TextView yhsjTv;
    @BindView(R.id.pxIv)
    ImageView pxIv;

    @BindView(R.id.hasIv)
    ImageView hasIv;
    @BindView(R.id.cart_fl)
    FrameLayout cartFl;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.transLl)
    LinearLayout transLl;
    @BindView(R.id.sx_ll)
    LinearLayout sxLl;
    @BindView(R.id.sxTv)
    TextView sxTv;
    @BindView(R.id.checkedNumTv)
    TextView checkedNumTv;
    @BindView(R.id.sxIv)
    ImageView sxIv;
    @BindView(R.id.complete_tvs)
    TextView completeTvs;
    /**
     * Overlay sections toggled by showFilter: zhpxIc is shown for type 0 and moreFilterIc for any
     * other type. Both are found by id in initData rather than bound.
     */
    private View moreFilterIc;
    private View zhpxIc;

    /**
     * Lists handed to the adapter at construction. The handler later reassigns these fields to
     * lists taken from replies, so the adapter gets newer contents through refreshMoudle and
     * refreshShopList rather than through the original references.
     */
    private List<HomeDataBean.ResultBean.ListBean> mListBeen = new ArrayList<>();
    private List<ShopListBean> mShoplist = new ArrayList<>();
    List<WaimaiShopListResult.ResultBean.HotSearchBean> mHotSearchStrs = new ArrayList<>();
    /**
     * Created lazily by init on the first successful shop-list reply. Until then filterClick does
     * nothing, and getData skips its paging reset.
     */
    private RecommendShopListAdapter1 recommendShopListAdapter1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waimai_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Wires listeners, the default sort, the filter grids and the first address lookup. It
     * dereferences many bound views, so the binding must already exist when it runs.
     */
    @Override
    protected void initData() {
        // Registers for the MainTabEvent posts that eventReceiver handles on the main thread.
        EventBus.getDefault().register(this);
        refreshSrv.setEnableLoadmore(true);
        // Pull-to-refresh re-runs the whole address lookup, which ends in getData and a fresh page
        // 1. The spinner is stopped in the handler's home-data or shop-list branches, or in
        // showCityDefaultAddress when no place is found.
        refreshSrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setTitleAddress();
            }
        });
        // The two overlay panels are looked up from rootView by id because they have no bound
        // fields.
        zhpxIc =  rootView.findViewById(R.id.zhpx_filter_ic);
        moreFilterIc = rootView.findViewById(R.id.more_filter_ic);
        refreshSrv.setEnableAutoLoadmore(true);
        refreshSrv.setEnableScrollContentWhenLoaded(true);
        // Load-more requests the current page value with the current filters, without clearing the
        // lists first.
        refreshSrv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getRecommendShopList(false);
            }
        });
        // errorLayout is tied to mainRv so it can swap in the empty state when the home reply has
        // no modules.
        errorLayout.bindView(mainRv);
        // Starts on the composite sort, matching the tab-0 label the adapter header receives in
        // init.
        currentSort = SORT_ZONGHE;
        setCheckedColor(zhpxTv);
        titleZhpxTv.setText("综合排序");
        titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        // The expanded and intermediate states show the address title and hide the compact search
        // bar; only the fully collapsed state shows the search bar. INVISIBLE keeps the search
        // bar's layout space, while the title uses GONE and frees its space.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    titleSearchLayout.setVisibility(View.INVISIBLE);
                    waimaiTitleTv.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {//折叠状态
                    titleSearchLayout.setVisibility(View.VISIBLE);
                    waimaiTitleTv.setVisibility(View.GONE);
                } else {//中间状态
                    titleSearchLayout.setVisibility(View.INVISIBLE);
                    waimaiTitleTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clicks on these views are handled by id in widgetClick.
        searchLl.setOnClickListener(this);
        searchHintTv.setOnClickListener(this);
        waimaiTitleTv.setOnClickListener(this);
        waimaiRightTv.setOnClickListener(this);
        waimaiRightTv.setVisibility(View.GONE);
        waimaiTitleLeftIv.setOnClickListener(this);
        titleSearchTv.setOnClickListener(this);
        otherView.setOnClickListener(this);
        zhpxTv.setOnClickListener(this);
        pfzgTv.setOnClickListener(this);
        qsjzdTv.setOnClickListener(this);
        psfzdTv.setOnClickListener(this);
        xlzgTv.setOnClickListener(this);
        zlzjTv.setOnClickListener(this);
        cartIv.setOnClickListener(this);
        clearTv.setOnClickListener(this);
        yhsjTv.setOnClickListener(this);
        titleZhpxTv.setOnClickListener(this);
        sxLl.setOnClickListener(this);
        completeTvs.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        weatherLl.setOnClickListener(this);
        mRecommendShopView = mInflater.inflate(R.layout.include_waimai_recommend_shoplist_moudle, null);
        mErrorLayout = (DefineErrorLayout) mRecommendShopView.findViewById(R.id.error_layout);
        mRecommendShopRv = (RecyclerView) mRecommendShopView.findViewById(R.id.recommend_shoplist_rv);
        mRecommendShopRv.setNestedScrollingEnabled(false);
        mRecommendShopRv.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        mRecommendShopListLayout = (LinearLayout) mRecommendShopView.findViewById(R.id.recommend_shoplist_layout);
        mErrorLayout.bindView(mRecommendShopListLayout);
        // The address lookup only finishes asynchronously, so activityDatas is filled by
        // setMoreFilterRv before the handler can build a shop-list request that reads it.
        setTitleAddress();
        setMoreFilterRv();
    }

    /**
     * A device location counts only when its district string equals the chosen city's name. In
     * that case the server's last address for the location is tried. A location in another
     * district, or no location at all, falls back to the chosen city's default point via
     * showCityDefaultAddress.
     */
    private void setTitleAddress() {
        if (ContactUtils.baseLocation != null) {
            if (!ContactUtils.baseLocation.getDistrict().equals(ContactUtils.choosedCityEntity.getCityName())) {
                showCityDefaultAddress();
            } else {
                getAddressInRange500();
            }
        } else {
            showCityDefaultAddress();
        }
    }

    /**
     * Backing lists of the two filter grids. setMoreFilterRv refills them, and the check flags in
     * activityDatas are the only record of which activity types are selected.
     */
    private List<String> servicesDatas = new ArrayList<>();
    private List<ActivityServiceBean> activityDatas = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on a refresh and advanced after each reply that
     * returns shops. For example, the first reply moves it from 1 to 2, so the next load-more asks
     * for page 2.
     */
    private int page = 1;
    private int currentSort = SORT_ZONGHE;
    /**
     * Shop-service flags, each 0 or 1 and toggled by flipping. getRecommendShopList sends "1" for
     * a set flag and an empty string otherwise.
     */
    private int isisPtDelivery = 0;//1（查询平台配送的商家），0（查询所有）
    private int isPickup = 0;//1（查询可自取的商家）
    private int isBrand = 0;//1（查询品牌商家）
    private int isNew = 0;//1（新商家）

    /**
     * Builds both three-column filter grids inside the overlay. Toggling an item only changes the
     * flags or check state and redraws; no request is sent until complete_tvs or a fast-filter
     * event calls getData. It is called once, from initData; each call adds another spacing
     * decoration to both grids.
     */
    private void setMoreFilterRv() {
        servicesDatas.clear();
        servicesDatas.addAll(Arrays.asList(BASE_SHOP_SERVICE_DATAS));
        shopserviceRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        shopserviceRv.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 10), false));
        CommonAdapter<String> serviceAdapter =
                new CommonAdapter<String>(mContext, R.layout.item_filter, servicesDatas) {
                    @Override
                    public void convert(ViewHolder holder, String data) {
                        TextView nameTv = (TextView) holder.getView(R.id.filter_name_tv);
                        // Positions 0 to 3 follow BASE_SHOP_SERVICE_DATAS. Each position reads its
                        // own flag and applies either the red selected style or the grey
                        // unselected style, so a recycled view never keeps a stale style.
                        if (holder.getAdapterPosition() == 0) {
                            if (isisPtDelivery == 1) {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            } else {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }
                        if (holder.getAdapterPosition() == 1) {
                            if (isPickup == 1) {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            } else {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }
                        if (holder.getAdapterPosition() == 2) {
                            if (isBrand == 1) {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            } else {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }
                        if (holder.getAdapterPosition() == 3) {
                            if (isNew == 1) {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                            } else {
                                nameTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                            }
                        }

                        nameTv.setText(data);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position is read at click time rather than bind time, so the
                                // toggle hits the flag of the item actually tapped. Only pickup is
                                // pushed to the adapter at once; the other flags reach the server
                                // on the next request.
                                switch (holder.getAdapterPosition()) {
                                    case 0:
                                        isisPtDelivery = isisPtDelivery == 1 ? 0 : 1;
                                        break;
                                    case 1:
                                        isPickup = isPickup == 1 ? 0 : 1;
                                        recommendShopListAdapter1.setPickUp(isPickup);
                                        break;
                                    case 2:
                                        isBrand = isBrand == 1 ? 0 : 1;
                                        break;
                                    case 3:
                                        isNew = isNew == 1 ? 0 : 1;
                                        break;
                                }
                                // Redraws the whole grid so every item re-reads its flag.
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
        shopserviceRv.setAdapter(serviceAdapter);
        // Rebuilds the beans unchecked, so rerunning this method would drop the current activity
        // selections.
        activityDatas.clear();
        for (int i = 0; i < BASE_ACTIVITY_SERVICE_DATAS.length; i++) {
            activityDatas.add(new ActivityServiceBean(BASE_ACTIVITY_SERVICE_DATAS[i], false));
        }
        activityRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        activityRv.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 10), false));
        CommonAdapter<ActivityServiceBean> activityAdapter =
                new CommonAdapter<ActivityServiceBean>(mContext, R.layout.item_filter, activityDatas) {
                    @Override
                    public void convert(ViewHolder holder, final ActivityServiceBean data) {
                        TextView nameTv = (TextView) holder.getView(R.id.filter_name_tv);

                        if (data.isCheck()) {
                            nameTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                            nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                        } else {
                            nameTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                            nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                        }
                        nameTv.setText(data.getServiceType().getName());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Flips the bean in place. The badge count and the adapter's
                                // fast-chip state are updated later by complete_tvs, not here.
                                data.setCheck(!data.isCheck());
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
        activityRv.setAdapter(activityAdapter);
    }

    /**
     * Builds the main list once: a sticky-header layout manager, the scroll listener that finishes
     * moveToPosition, and the adapter over the shared lists. The handler calls it on the first
     * successful shop-list reply.
     */
    private void init() {
        mainRv.setNestedScrollingEnabled(true);
        mainRv.addOnScrollListener(new RecyclerViewListener());
        linearLayoutManager = new StickyHeadersLinearLayoutManager<>(mContext);
        mainRv.setLayoutManager(linearLayoutManager);
        mainRv.addItemDecoration(new ItemDecoration(RecyclerView.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        recommendShopListAdapter1 = new RecommendShopListAdapter1(mContext, mListBeen, mShoplist, mHotSearchStrs);
        // A shop tap opens the shop screen with the shop id and the current chosen address.
        recommendShopListAdapter1.setShopItemClickListener(new RecommendShopListAdapter1.ShopItemClickListener() {
            @Override
            public void onClick(ShopListBean shopListBean) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopListBean.getShopId());
                bundle.putSerializable("choosedAddress", mChoosedAddressBean);
                startActivity(WShopAct.class, bundle);
            }
        });
        // A hot-word tap opens search with type 1 and the tapped word as keywords.
        recommendShopListAdapter1.setHotWordsItemClickListener(new RecommendShopListAdapter1.HotWordsItemClickListener() {
            @Override
            public void onClick(String name) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("keywords", name);
                startActivity(HomeSearchAct1.class, bundle);
            }
        });
        // A recommended-goods tap passes the goods bean along with the shop id; a plain shop tap
        // passes only the id.
        recommendShopListAdapter1.setGoodsClickListener(new RecommendShopListAdapter1.GoodsClickListener() {
            @Override
            public void onClick(GoodsBean goodsBean, String shopId) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                bundle.putSerializable("recommendGoods", goodsBean);
                startActivity(WShopAct.class, bundle);
            }

            @Override
            public void onShopClick(String shopId) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(WShopAct.class, bundle);
            }
        });
        mainRv.setAdapter(recommendShopListAdapter1);
        // Marks header tab 0 with the composite label, matching the initial currentSort.
        recommendShopListAdapter1.setCurrentChecked(0, "综合排序");
        recommendShopListAdapter1.notifyDataSetChanged();
    }

    /**
     * Pending-alignment state. moveToPosition sets both values when the target is below the
     * visible range, and RecyclerViewListener consumes them on the next scroll callback.
     */
    private boolean move = false;
    private int mIndex;

    /**
     * Handles clicks by view id. A sort choice sets currentSort, recolours the labels through
     * setCheckedColor (which also closes the overlay), updates the adapter's header tab and
     * refetches. A filter choice changes the flags and refetches.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_hint_tv:
            case R.id.title_search_tv:
            case R.id.search_btn:
                // All three search entries open the same search screen with type 1 and no keyword.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                startActivity(HomeSearchAct1.class, bundle1);
                break;
            case R.id.waimai_right_tv:
                //外卖订单列表
                startActivityIfLogined(WOrderMainAct.class, null);
                break;
            case R.id.waimai_title_tv:
                // Opens address choice with request code 7. The reply is handled by its resultCode
                // in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivityForResult(ChooseAddressAct.class, bundle, 7);
                break;
            case R.id.waimai_title_left_iv:
                // Posts a FinishActEvent for whichever subscriber handles it.
                EventBus.getDefault().post(new FinishActEvent());
                break;
            case R.id.other_view:
                // Tapping outside the panel hides the overlay and tells subscribers it is gone.
                transLl.setVisibility(View.GONE);
                EventBus.getDefault().post(new IsShowTransEvent(false));
                break;
            case R.id.zhpx_tv:
                // The first four sort options share the header dropdown. Its label is replaced and
                // set red after setCheckedColor has greyed it, and the adapter header shows tab 0
                // with the same label.
                currentSort = SORT_ZONGHE;
                setCheckedColor(zhpxTv);
                titleZhpxTv.setText("综合排序");
                recommendShopListAdapter1.setCurrentChecked(0, "综合排序");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.pfzg_tv:
                currentSort = SORT_PFZG;
                setCheckedColor(pfzgTv);
                titleZhpxTv.setText("评分最高");
                recommendShopListAdapter1.setCurrentChecked(0, "评分最高");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.qsjzd_tv:
                currentSort = SORT_QSZD;
                setCheckedColor(qsjzdTv);
                titleZhpxTv.setText("起送价最低");
                recommendShopListAdapter1.setCurrentChecked(0, "起送价最低");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.psfzd_tv:
                currentSort = SORT_PSZD;
                setCheckedColor(psfzdTv);
                titleZhpxTv.setText("配送费最低");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                recommendShopListAdapter1.setCurrentChecked(0, "配送费最低");
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.xlzg_tv:
                // Sales and distance sorts are header tabs 1 and 2. The dropdown label keeps its
                // last text but turns grey, and the adapter's tab label is reset to the composite
                // text.
                currentSort = SORT_XLZG;
                setCheckedColor(xlzgTv);
                recommendShopListAdapter1.setCurrentChecked(1, "综合排序");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.zlzj_tv:
                currentSort = SORT_JLZJ;
                setCheckedColor(zlzjTv);
                recommendShopListAdapter1.setCurrentChecked(2, "综合排序");
                titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                recommendShopListAdapter1.notifyDataSetChanged();
                getData();
                break;
            case R.id.cart_iv:
                startActivity(TotalShopCartAct.class);
                break;
            case R.id.title_zhpx_tv:
                filterClick(true, 0);
                break;
            case R.id.sx_ll:
                // The more-filters control toggles. If its panel is already open it closes the
                // overlay; otherwise it scrolls and opens panel type 1.
                if (moreFilterIc.getVisibility() == View.VISIBLE) {
                    transLl.setVisibility(View.GONE);
                    EventBus.getDefault().post(new IsShowTransEvent(false));
                } else {
                    filterClick(true, 1);
                }
                break;
            case R.id.clear_tv:
                // Resets every flag and unchecks all activity types. It then syncs both grids, the
                // adapter's fast chips, pickup state and the badge, and refetches with no filters.
                isisPtDelivery = 0;
                isPickup = 0;
                isBrand = 0;
                isNew = 0;
                for (ActivityServiceBean data : activityDatas) {
                    data.setCheck(false);
                }
                shopserviceRv.getAdapter().notifyDataSetChanged();
                activityRv.getAdapter().notifyDataSetChanged();
                recommendShopListAdapter1.setFastCheckStatus(false, false, false);
                recommendShopListAdapter1.setPickUp(0);
                setCheckedNum();
                if (isPickup == 1) {
                    ddzqTv.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                    ddzqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                } else {
                    ddzqTv.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                    ddzqTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                }
                getData();
                break;
            case R.id.weather_ll:
                // Dismisses the weather chip and its close icon.
                closeIv.setVisibility(View.GONE);
                weatherLl.setVisibility(View.GONE);
                break;
            case R.id.complete_tvs:
                // Applies the overlay choices: refetches with the current flags, closes the
                // overlay and updates the badge. It then mirrors into the list header the three
                // activity types that also have fast chips.
                getData();
                transLl.setVisibility(View.GONE);
                EventBus.getDefault().post(new IsShowTransEvent(false));
                setCheckedNum();
                boolean isPeiSongFeiYouHui = false;
                boolean isJinDianLinQuan = false;
                boolean isMANJIANYOUHUI = false;
                for (ActivityServiceBean data : activityDatas) {
                    if (data.getServiceType() == ActivityServiceType.PEISONGFEIYOUHUI) {
                        isPeiSongFeiYouHui = data.isCheck();
                    }
                    if (data.getServiceType() == ActivityServiceType.JINDIANLINGQUAN) {
                        isJinDianLinQuan = data.isCheck();
                    }
                    if (data.getServiceType() == ActivityServiceType.MANJIANYOUHUI) {
                        isMANJIANYOUHUI = data.isCheck();
                    }
                }
                recommendShopListAdapter1.setFastCheckStatus(isPeiSongFeiYouHui, isJinDianLinQuan, isMANJIANYOUHUI);
                break;
        }
    }


    /**
     * Toggles one activity type from a fast chip, then recomputes the three chip states from
     * activityDatas so the chips, the overlay grid and the badge agree, and refetches. Example:
     * with all three unchecked, FAST_MJYH_CLICK checks MANJIANYOUHUI, the adapter gets (false,
     * false, true), and the badge rises by one.
     */
    private void setCheckedActivity(ActivityServiceType serviceType) {
        boolean isPeiSongFeiYouHui = false;
        boolean isJinDianLinQuan = false;
        boolean isMANJIANYOUHUI = false;
        for (ActivityServiceBean data : activityDatas) {
            if (data.getServiceType() == serviceType) {
                data.setCheck(!data.isCheck());
            }
            if (data.getServiceType() == ActivityServiceType.PEISONGFEIYOUHUI) {
                isPeiSongFeiYouHui = data.isCheck();
            }
            if (data.getServiceType() == ActivityServiceType.JINDIANLINGQUAN) {
                isJinDianLinQuan = data.isCheck();
            }
            if (data.getServiceType() == ActivityServiceType.MANJIANYOUHUI) {
                isMANJIANYOUHUI = data.isCheck();
            }
        }
        activityRv.getAdapter().notifyDataSetChanged();
        shopserviceRv.getAdapter().notifyDataSetChanged();
        recommendShopListAdapter1.setFastCheckStatus(isPeiSongFeiYouHui, isJinDianLinQuan, isMANJIANYOUHUI);
        setCheckedNum();
        getData();
    }

    /**
     * Counts every active filter for the badge: the four flags plus the checked activity types.
     * Example: pickup and new set, with two activity types checked, gives 4, so the badge shows
     * "4" and the filter icon hides; a count of 0 restores the icon. The adapter copy is skipped
     * before init has created the adapter.
     */
    private void setCheckedNum() {
        int num = 0;
        if (isPickup == 1) {
            num++;
        }
        if (isisPtDelivery == 1) {
            num++;
        }
        if (isBrand == 1) {
            num++;
        }
        if (isNew == 1) {
            num++;
        }
        for (ActivityServiceBean data : activityDatas) {
            if (data.isCheck()) {
                num++;
            }
        }
        if (num > 0) {
            sxIv.setVisibility(View.GONE);
            checkedNumTv.setVisibility(View.VISIBLE);
            checkedNumTv.setText(String.valueOf(num));
        } else {
            sxIv.setVisibility(View.VISIBLE);
            checkedNumTv.setVisibility(View.GONE);
        }
        if (recommendShopListAdapter1 != null) {
            recommendShopListAdapter1.setCheckedNum(num);
        }
    }

    /**
     * Branches on resultCode, not requestCode. Code 6 re-runs the automatic address lookup; code 7
     * with data reverse-geocodes the address the picker returned under "addressModel". Other
     * codes, or 7 without data, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 6:
                setTitleAddress();
                break;
            case 7:
                if (data != null) {
                    AddressItemBean model = (AddressItemBean) data.getExtras().getSerializable("addressModel");
                    getGeocodeSearch(model);
                }
                break;
        }
    }

    /**
     * Replaced on every lookup; each instance carries its own listener.
     */
    GeocodeSearch geocoderSearch;

    /**
     * Reverse-geocodes the chosen city's default point within 200 metres. It takes the first POI,
     * or if there is none the first AOI's centre, as the chosen address, then calls getData. When
     * the query fails or finds neither, it only stops the refresh spinner and no home data is
     * loaded.
     */
    private void showCityDefaultAddress() {
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The result can arrive after the view is unbound, when the bound fields are null.
                if (refreshSrv == null) {
                    return;
                }
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        LatLng latLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),
                                result.getRegeocodeQuery().getPoint().getLongitude());
                        List<AoiItem> aoiItems = result.getRegeocodeAddress().getAois();
                        List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                        // POIs take priority over AOIs. The AOI path uses the area's centre point
                        // as the coordinates.
                        if (poiItems == null || poiItems.isEmpty()) {
                            if (aoiItems != null && !aoiItems.isEmpty()) {
                                AoiItem item = aoiItems.get(0);
                                String aoiName = item.getAoiName();
                                waimaiTitleTv.setText(aoiName);
                                mChoosedAddressBean = new AddressItemBean();
                                mChoosedAddressBean.setLatitude(item.getAoiCenterPoint().getLatitude());
                                mChoosedAddressBean.setLongitude(item.getAoiCenterPoint().getLongitude());
                                mChoosedAddressBean.setLbsName(aoiName);
                                MainTabAct.mWaimaiChoosedAddress = mChoosedAddressBean;
                                getData();
                                return;
                            }
                        } else {
                            PoiItem item = poiItems.get(0);
                            String poiName = item.getTitle();
                            waimaiTitleTv.setText(poiName);
                            mChoosedAddressBean = new AddressItemBean();
                            mChoosedAddressBean.setLatitude(item.getLatLonPoint().getLatitude());
                            mChoosedAddressBean.setLongitude(item.getLatLonPoint().getLongitude());
                            mChoosedAddressBean.setLbsName(poiName);
                            MainTabAct.mWaimaiChoosedAddress = mChoosedAddressBean;
                            getData();
                            return;
                        }
                    }
                }
                // Reached on failure, or when neither list has an item. Stopping the refresh is
                // the only visible outcome.
                refreshSrv.finishRefresh();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        LatLng latLng = new LatLng(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Greys all seven sort labels, including the dropdown title, then highlights tv in red.
     * Because it also hides the overlay and posts IsShowTransEvent(false), each sort choice
     * dismisses the panel.
     */
    private void setCheckedColor(TextView tv) {
        xlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        zlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        zhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        titleZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        pfzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        qsjzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        psfzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        transLl.setVisibility(View.GONE);
        EventBus.getDefault().post(new IsShowTransEvent(false));
    }

    /**
     * Uses the device location as the chosen address. The title is its POI name, or its
     * description when the name is empty. It needs baseLocation to be non-null, which
     * setTitleAddress checked before starting this path.
     */
    private void setCurrentLocAddrss() {
        String addr;
        if (TextUtils.isEmpty(ContactUtils.baseLocation.getPoiName())) {
            addr = ContactUtils.baseLocation.getDescription();
        } else {
            addr = ContactUtils.baseLocation.getPoiName();
        }
        waimaiTitleTv.setText(addr);
        mChoosedAddressBean = new AddressItemBean();
        mChoosedAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
        mChoosedAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
        mChoosedAddressBean.setLbsName(addr);
        MainTabAct.mWaimaiChoosedAddress = mChoosedAddressBean;
        getData();
    }

    /**
     * For a logged-in user, asks the server for the last address given the current coordinates,
     * and any failure falls back to the device location through the handler. A logged-out user
     * goes straight to the device location.
     */
    private void getAddressInRange500() {
        if (Tools.isUserLogined()) {
            Map<String, String> params = new HashMap<>();
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "address", "queryLastAddress",
                    params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(LAST_ADDRESS_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // body().string() reads and closes the body, so the explicit close is
                            // needed only on the unsuccessful branch, where the body is not read.
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                LastAddressResult addressModel = JSON.parseObject(json, LastAddressResult.class);
                                Message message = mHandler.obtainMessage();
                                message.obj = addressModel;
                                message.what = LAST_ADDRESS_SUCCESS;
                                message.sendToTarget();
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(LAST_ADDRESS_FAIL);
                            }
                        }
                    });
        } else {
            setCurrentLocAddrss();
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Every network callback in this class reaches the UI through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the view is unbound. refreshSrv is null then, so the whole
            // message is dropped.
            if (refreshSrv == null) {
                return;
            }
            switch (msg.what) {
                case GET_MESSAGE_NUMER_SUCCESS:
                    MessageBeanResult fbDataBeanResultcode = (MessageBeanResult) msg.obj;
                    // Only resultcode "0" with hasOrder "1" shows the floating order bar. Statuses
                    // "1" to "4" set its text, and any other status leaves the previous text.
                    if (("0").equals(fbDataBeanResultcode.getResultcode())) {
                        MessageBeanResult.MessageCountBean fbData = fbDataBeanResultcode.getResult();
                        if (fbData.getHasOrder().equals("1")) {
                            fbLl.setVisibility(View.VISIBLE);
                            if ("1".equals(fbData.getStatus())) {
                                orderStatusTv.setText("待接单");
                            } else if ("2".equals(fbData.getStatus())) {
                                orderStatusTv.setText("已接单");
                            } else if ("3".equals(fbData.getStatus())) {
                                orderStatusTv.setText("待取货");
                            } else if ("4".equals(fbData.getStatus())) {
                                orderStatusTv.setText("正在配送");
                            }
                            // The listener captures this message's fbData, so the bar opens the
                            // order from the latest reply that had one.
                            fbLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", fbData.getOrderId());
                                    startActivity(WOrderDetailAct.class, bundle);
                                }
                            });
                        } else {
                            fbLl.setVisibility(View.GONE);
                        }
                    }
                    break;
                case GET_MESSAGE_NUMER_FAIL:
                    break;
                case HOME_DATA_SUCCESS:
                    // Both indicators stop before parsing, so an error resultcode still ends the
                    // spinner.
                    refreshSrv.finishRefresh();
                    refreshSrv.finishLoadmore();
                    HomeDataBean homeDataBeanResult = (HomeDataBean) msg.obj;
                    if (("0").equals(homeDataBeanResult.getResultcode())) {
                        // A count of 0 or a null result means there are no home modules. The main
                        // list is replaced by the empty view, and no shop list is requested.
                        if (homeDataBeanResult.getResult() != null && homeDataBeanResult.getResult().getCount() > 0) {
                            HomeDataBean.ResultBean.InfoBean infoBean = homeDataBeanResult.getResult().getInfo();
                            String searchStrs = infoBean.getSearchWord();
                            if (!TextUtils.isEmpty(infoBean.getSearchWord())) {
                                defaultSearchStr = searchStrs;
                                searchHintTv.setText(searchStrs);
                                titleSearchTv.setText(searchStrs);
                            } else {
                                // Without a server-supplied word, both hints and the static string
                                // fall back to the string resource.
                                defaultSearchStr = getString(R.string.waimai_search_hint);
                                searchHintTv.setText(R.string.waimai_search_hint);
                                titleSearchTv.setText(R.string.waimai_search_hint);
                            }
                            Tools.loadImg(mContext, infoBean.getWeatherPicture(), weatherIcoIv);
                            weatherNumberTv.setText(infoBean.getTemperature());
                            // Replaces the module list. The adapter receives it through
                            // refreshMoudle when page 1 of shops arrives.
                            mListBeen = homeDataBeanResult.getResult().getList();
                            // A usable home reply leads into a fresh shop list, so a successful
                            // getData restarts paging from page 1.
                            getRecommendShopList(true);
                        } else {
                            errorLayout.setEmptyTextView("请在运营后台配置外卖首页内容");
                            errorLayout.showEmpty();
                            toast("请在运营后台配置外卖首页内容");
                        }
                    } else {
                        toast(homeDataBeanResult.getResultdesc());
                    }
                    break;
                case HOME_DATA_FAIL:
                    refreshSrv.finishRefresh();
                    refreshSrv.finishLoadmore();
                    break;
                case LAST_ADDRESS_FAIL:
                    // Any failure of the last-address request falls back to the device location.
                    setCurrentLocAddrss();
                    break;
                case LAST_ADDRESS_SUCCESS:
                    LastAddressResult result = (LastAddressResult) msg.obj;
                    if (("0").equals(result.getResultcode())) {
                        LastAddressResult.LastAddressBean addressBean = result.getResult();
                        if (addressBean != null) {
                            if (!TextUtils.isEmpty(addressBean.getAddress())) {
                                // Only address type "1" with a non-empty address is adopted; every
                                // other outcome falls back to the device location. A blank
                                // coordinate becomes 0.0 through the "0" default.
                                if ("1".equals(addressBean.getAddressType())) {
                                    mChoosedAddressBean = new AddressItemBean();
                                    mChoosedAddressBean.setAddressId(addressBean.getAddressId());
                                    mChoosedAddressBean.setLbsName(addressBean.getLbsName());
                                    mChoosedAddressBean.setAddress(addressBean.getAddress());
                                    mChoosedAddressBean.setHouseNum(addressBean.getHouseNum());
                                    mChoosedAddressBean.setName(addressBean.getCneeName());
                                    mChoosedAddressBean.setPhone(addressBean.getCneeTel());
                                    mChoosedAddressBean.setLatitude(Double.parseDouble(!TextUtils.isEmpty(addressBean.getLatitude()) ? addressBean.getLatitude() : "0"));
                                    mChoosedAddressBean.setLongitude(Double.parseDouble(!TextUtils.isEmpty(addressBean.getLongitude()) ? addressBean.getLongitude() : "0"));
                                    waimaiTitleTv.setText(addressBean.getLbsName());
                                    getData();
                                } else {
                                    setCurrentLocAddrss();
                                }
                            } else {
                                setCurrentLocAddrss();
                            }
                        } else {
                            setCurrentLocAddrss();
                        }
                    } else {
                        setCurrentLocAddrss();
                    }
                    break;
                case RECOMMEDN_SHOPLIST_FAIL:
                    refreshSrv.finishRefresh();
                    refreshSrv.finishLoadmore();
                    break;
                case RECOMMEDN_SHOPLIST_SUCCESS:
                    // The first successful reply builds the adapter; later replies reuse it.
                    if (recommendShopListAdapter1 == null) {
                        init();
                    }
                    refreshSrv.finishRefresh();
                    refreshSrv.finishLoadmore();
                    WaimaiShopListResult resultcode = (WaimaiShopListResult) msg.obj;
                    if (("0").equals(resultcode.getResultcode())) {
                        if (resultcode.getResult() != null) {
                            // A reply with shops advances page, and on page 1 it also pushes the
                            // home modules. An empty list leaves page unchanged and redraws with
                            // the lists already held.
                            if (resultcode.getResult().getList() != null && resultcode.getResult().getList().size() > 0) {
                                mShoplist = resultcode.getResult().getList();
                                if (resultcode.getResult().getList1() != null && resultcode.getResult().getList1().size() > 0) {
                                    mHotSearchStrs = resultcode.getResult().getList1();
                                }
                                recommendShopListAdapter1.refreshShopList(mShoplist, mHotSearchStrs);
                                if (page == 1) {
                                    recommendShopListAdapter1.refreshMoudle(mListBeen);
                                }
                                page++;
                            } else {
                                recommendShopListAdapter1.refreshShopList(mShoplist, mHotSearchStrs);
                            }
                            // Paging ends when the adapter holds as many shops as the server's
                            // count. For example, a count of 23 with 23 shown calls finishLoadmore
                            // with noMoreData true; otherwise load-more stays open.
                            if (recommendShopListAdapter1 != null
                                    && recommendShopListAdapter1.getShopListSize() == resultcode.getResult().getCount()) {
                                refreshSrv.finishLoadmore(0, true, true);
                            } else {
                                refreshSrv.finishLoadmore();
                            }
                        }
                    } else {
                        toast(resultcode.getResultdesc());
                    }
                    // Runs even for an error resultcode, which only shows a toast.
                    errorLayout.showSuccess();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests the home modules for ContactUtils.CUSTOMER_ID; the reply handler then requests shop
     * page 1. Before the adapter exists there is no paging state to reset.
     */
    private void getData() {
        if (recommendShopListAdapter1 != null) {
            // Reopens load-more, which an earlier end-of-list reply may have closed.
            refreshSrv.setLoadmoreFinished(false);
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home",
                "queryTakeAwayHomeApp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            HomeDataBean resultcode = JSON.parseObject(json, HomeDataBean.class);
                            Message message = mHandler.obtainMessage();
                            message.obj = resultcode;
                            message.what = HOME_DATA_SUCCESS;
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                        }
                    }
                });
    }


    /**
     * Builds the shop query from the chosen address, currentSort, page, the four flags and the
     * checked activity types, and posts the reply to mHandler. It returns without a request while
     * no address is chosen. With isRefresh true it clears the adapter and both lists and restarts
     * at page 1; load-more passes false and keeps them.
     */
    private void getRecommendShopList(boolean isRefresh) {
        if (mChoosedAddressBean == null || TextUtils.isEmpty(String.valueOf(mChoosedAddressBean.getLatitude())) ||
                TextUtils.isEmpty(String.valueOf(mChoosedAddressBean.getLongitude()))) {
            return;
        }
        if (isRefresh) {
            if (recommendShopListAdapter1 != null) {
                recommendShopListAdapter1.clear();
                recommendShopListAdapter1.notifyDataSetChanged();
            }
            // Clears the lists the fields currently point to, which after the first reply are the
            // lists taken from that reply.
            mHotSearchStrs.clear();
            mShoplist.clear();
            refreshSrv.setLoadmoreFinished(false);
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("userLongitude", String.valueOf(mChoosedAddressBean.getLongitude()));
        params.put("userLatitude", String.valueOf(mChoosedAddressBean.getLatitude()));
        params.put("sort", String.valueOf(currentSort));//0:综合排序(默认),1：评分高到低,2:起送价低到高,3：配送费低到高,4:月销量高到低,5:距离最近
        params.put("page", String.valueOf(page));
        params.put("isPtDelivery", isisPtDelivery == 1 ? String.valueOf(isisPtDelivery) : "");// 1（查询平台配送的商家），空（查询所有）
        params.put("isPickup", isPickup == 1 ? String.valueOf(isPickup) : "");// 1（查询可自取的商家），空（查询所有）
        params.put("isBrand", isBrand == 1 ? String.valueOf(isBrand) : "");// 1（查询品牌商家），空（查询所有）
        params.put("isNew", isNew == 1 ? String.valueOf(isNew) : "");// 1（新商家），空（查询所有）
        // Joins the ids of checked activity types in grid order with commas, none leading or
        // trailing. For example, two checked types with ids a and b give "a,b", and none gives an
        // empty string.
        StringBuilder serviceIds = new StringBuilder();
        for (ActivityServiceBean data : activityDatas) {
            if (data.isCheck()) {
                if (!TextUtils.isEmpty(serviceIds.toString())) {
                    serviceIds.append(",");
                }
                serviceIds.append(data.getServiceType().getId());
            }
        }
        params.put("actType", serviceIds.toString());// 活动类型，多个以逗号隔开，例如:1,2,3,4,5
        params.put("shopAreaId", "");// 商家专区id
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home", "queryRecommendShopList",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(RECOMMEDN_SHOPLIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            WaimaiShopListResult resultcode = JSON.parseObject(json, WaimaiShopListResult.class);
                            Message message = mHandler.obtainMessage();
                            message.obj = resultcode;
                            message.what = RECOMMEDN_SHOPLIST_SUCCESS;
                            message.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(RECOMMEDN_SHOPLIST_FAIL);
                        }
                    }
                });
    }


    /**
     * Handles MainTabEvent posts on the main thread. The codes come from the public constants
     * above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceiver(MainTabEvent event) {
        switch (event.getType()) {
            case FILTER_CLICK:
                filterClick(true, 0);
                break;
            case XLZG_CLICK:
                // Scrolls without opening the overlay, then clicks the sort label on a later frame
                // through post. widgetClick then runs its normal sort path after the scroll has
                // been requested.
                filterClick(false, -1);
                xlzgTv.post(new Runnable() {
                    @Override
                    public void run() {
                        xlzgTv.performClick();
                    }
                });
                break;
            case JLZJ_CLICK:
                filterClick(false, -1);
                zlzjTv.post(new Runnable() {
                    @Override
                    public void run() {
                        zlzjTv.performClick();
                    }
                });
                break;
            case SX_CLICK:
                filterClick(true, 1);
                break;
            case FAST_JDLQ_CLICK:
                setCheckedActivity(ActivityServiceType.JINDIANLINGQUAN);
                break;
            case FAST_DDZQ_CLICK:
                // Toggles pickup directly, not through setCheckedActivity, because pickup is a
                // shop-service flag rather than an activity type. Both grids are redrawn so the
                // overlay matches.
                isPickup = isPickup == 1 ? 0 : 1;
                activityRv.getAdapter().notifyDataSetChanged();
                shopserviceRv.getAdapter().notifyDataSetChanged();
                recommendShopListAdapter1.setPickUp(isPickup);
                setCheckedNum();
                getData();
                break;
            case FAST_YHSJ_CLICK:
                setCheckedActivity(ActivityServiceType.PEISONGFEIYOUHUI);
                break;
            case FAST_MJYH_CLICK:
                setCheckedActivity(ActivityServiceType.MANJIANYOUHUI);
                break;
            case CLEAR:
                // Same reset as the clear button in widgetClick, followed by a refetch.
                isisPtDelivery = 0;
                isPickup = 0;
                isBrand = 0;
                isNew = 0;
                for (ActivityServiceBean data : activityDatas) {
                    data.setCheck(false);
                }
                shopserviceRv.getAdapter().notifyDataSetChanged();
                activityRv.getAdapter().notifyDataSetChanged();
                recommendShopListAdapter1.setFastCheckStatus(false, false, false);
                recommendShopListAdapter1.setPickUp(0);
                setCheckedNum();
                getData();
                break;
        }
    }

    /**
     * Scrolls adapter position 1 to the top and, if asked, opens overlay type 0 (sort) or 1 (more
     * filters). Nothing happens before init has created the layout manager.
     */
    public void filterClick(boolean isShowFilters, final int type) {
        if (linearLayoutManager != null) {
            moveToPosition(1);
            if (isShowFilters) {
                showFilter(type);
            }
        }
    }

    /**
     * Binds the annotated fields to the view built by the base class. unbinder releases them in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the null checks in the asynchronous
        // callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Brings item n to the top of mainRv. Example with items 0 to 5 visible and n = 1: n is on
     * screen, its child index is 1 - 0 = 1, and scrolling by that child's top offset aligns it. If
     * n is at or above the first visible item, scrollToPosition brings it in at the top. If n is
     * below the last visible item, scrollToPosition only brings it into view, so
     * RecyclerViewListener does the final alignment.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) { // 当要置顶的项在当前显示的第一个项的前面时
            mainRv.scrollToPosition(n);
        } else if (n <= lastItem) { // 当要置顶的项已经在屏幕上显示时
            // Child indexes count from the first visible item, not from the adapter start, hence
            // the subtraction.
            int top = mainRv.getChildAt(n - firstItem).getTop();
            mainRv.scrollBy(0, top);
        } else { // 当要置顶的项在当前显示的最后一项的后面时
            mainRv.scrollToPosition(n);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mIndex = n;
            move = true;
        }
    }

    /**
     * Shows the overlay 150 ms later, after the scroll from moveToPosition has had time to apply.
     * transLl is checked because the view may be unbound by then. Type 0 shows the sort panel; any
     * other value shows the more-filters panel.
     */
    private void showFilter(final int type) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (transLl == null) {
                    return;
                }
                transLl.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new IsShowTransEvent(true));
                if (type == 0) {
                    zhpxIc.setVisibility(View.VISIBLE);
                    moreFilterIc.setVisibility(View.GONE);
                } else {
                    zhpxIc.setVisibility(View.GONE);
                    moreFilterIc.setVisibility(View.VISIBLE);
                }
            }
        }, 150);
    }

    /**
     * Completes a pending moveToPosition once. The first scroll callback after the jump finds the
     * target's child index and scrolls by its top; for example, mIndex 8 with first visible 3
     * gives child 5. If the target is still off screen, the flag is cleared anyway.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mainRv.getChildCount()) {
                    int top = mainRv.getChildAt(n).getTop();
                    mainRv.scrollBy(0, top);
                }
            }
        }
    }

    private RecyclerView mRecommendShopRv;
    private View mRecommendShopView;
    private DefineErrorLayout mErrorLayout;
    private LinearLayout mRecommendShopListLayout;

    StickyHeadersLinearLayoutManager<RecommendShopListAdapter1> linearLayoutManager;

    public void refresh() {
    }

    /**
     * Each time the fragment resumes, it refreshes the cart marker from the shared cart and asks
     * the server about an active order.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ShopCar.getInstance().hasGoods()) {
            cartFl.setVisibility(View.VISIBLE);
            hasIv.setVisibility(View.VISIBLE);
        } else {
            cartFl.setVisibility(View.GONE);
            hasIv.setVisibility(View.GONE);
        }
        qUserNewMessage();
    }

    /**
     * Posts with no parameters. An empty body counts as failure, and the handler ignores failures.
     */
    private void qUserNewMessage() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "message", "qUserNewMessage", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MESSAGE_NUMER_SUCCESS;
                        message.obj = JSON.parseObject(json, MessageBeanResult.class);
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_NUMER_FAIL);
                }
            }
        });
    }

    @BindView(R.id.fbIv)
    ImageView fbIv;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.mjyh_tv)
    TextView mjyhTv;

    /**
     * 根据经纬度查询地址信息
     */
    private void getGeocodeSearch(final AddressItemBean resultAddressBean) {
        // Reverse-geocodes the picked address to learn its adcode. If the adcode differs from the
        // chosen city's, the city is switched first through getCustIdByCityCode. Otherwise the
        // address is adopted and shown as its name followed directly by its house number, and home
        // data reloads. Example: name "North Gate" and house number "3-201" show as "North
        // Gate3-201". Failed or empty lookups change nothing.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The lookup can finish after the view is unbound.
                if (waimaiTitleTv == null) {
                    return;
                }
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        LatLng latLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),
                                result.getRegeocodeQuery().getPoint().getLongitude());
                        List<PoiItem> poitems = result.getRegeocodeAddress().getPois();
                        if (!ContactUtils.choosedCityEntity.getAdCode().equals(result.getRegeocodeAddress().getAdCode())) {
                            getCustIdByCityCode(resultAddressBean, result.getRegeocodeAddress().getAdCode());
                        } else {
                            mChoosedAddressBean = resultAddressBean;
                            MainTabAct.mWaimaiChoosedAddress = mChoosedAddressBean;
                            if (TextUtils.isEmpty(mChoosedAddressBean.getHouseNum())) {
                                waimaiTitleTv.setText(mChoosedAddressBean.getLbsName());
                            } else {
                                if (!TextUtils.isEmpty(mChoosedAddressBean.getHouseNum())) {
                                    waimaiTitleTv.setText(mChoosedAddressBean.getLbsName() + mChoosedAddressBean.getHouseNum());
                                } else {
                                    waimaiTitleTv.setText(mChoosedAddressBean.getLbsName());
                                }
                            }
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLng latLng = new LatLng(resultAddressBean.getLatitude(), resultAddressBean.getLongitude());
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Asks the server which customer id serves the adcode. On success it switches the global city
     * state: it posts the new city, sets CUSTOMER_ID, replaces the default point, adopts the
     * address, posts RefreshHomeData for other subscribers and refetches. A null result shows the
     * no-service dialog instead.
     */
    private void getCustIdByCityCode(final AddressItemBean choosedAddressItemBean, final String adCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home",
                "queryCustIdByAdCode", params, new OkHttpListener() {

                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void fail(String resultCode, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void success(String json) {
                        if (waimaiTitleTv == null) {
                            return;
                        }
                        CustBeanResult custBeanResult = JSON.parseObject(json, CustBeanResult.class);
                        CustBeanResult.CustBean result = custBeanResult.getResult();
                        if (result != null) {
                            CityEntity entity = new CityEntity();
                            // The posted city name is the area when it is present, else the city.
                            if (!TextUtils.isEmpty(choosedAddressItemBean.getArea())) {
                                entity.setName(choosedAddressItemBean.getArea());
                            } else {
                                entity.setName(choosedAddressItemBean.getCity());
                            }
                            entity.setAdCode(adCode);
                            EventBus.getDefault().post(new ChoosedCityEvent(entity));
                            ContactUtils.CUSTOMER_ID = result.getCustId();
                            if (!TextUtils.isEmpty(result.getCenterPoint())) {
                                // centerPoint is "longitude,latitude": for example, "12.5,34.5"
                                // sets DEFAULT_LNG to 12.5 and DEFAULT_LAT to 34.5. An empty value
                                // keeps the previous defaults.
                                String[] points = result.getCenterPoint().split(",");
                                ContactUtils.DEFAULT_LNG = Double.parseDouble(points[0]);
                                ContactUtils.DEFAULT_LAT = Double.parseDouble(points[1]);
                            }
                            ContactUtils.IS_SHOWBBS = true;
                            mChoosedAddressBean = choosedAddressItemBean;
                            MainTabAct.mWaimaiChoosedAddress = mChoosedAddressBean;
                            //通知首页刷新商城页面
                            EventBus.getDefault().post(new RefreshHomeData());
                            if (waimaiTitleTv == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(mChoosedAddressBean.getHouseNum())) {
                                waimaiTitleTv.setText(mChoosedAddressBean.getLbsName());
                            } else {
                                if (!TextUtils.isEmpty(mChoosedAddressBean.getHouseNum())) {
                                    waimaiTitleTv.setText(mChoosedAddressBean.getLbsName() + mChoosedAddressBean.getHouseNum());
                                } else {
                                    waimaiTitleTv.setText(mChoosedAddressBean.getLbsName());
                                }
                            }
                            getData();
                        } else {
                            showCustomDialog("当前城市未开通外卖业务");
                        }
                    }

                    @Override
                    public void connectFail(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    CustomNoticeDialog customNoticeDialog;

    /**
     * Creates the dialog once and reuses it, with both button callbacks empty. The content is
     * replaced on every call, and show is skipped while the dialog is already visible.
     */
    private void showCustomDialog(String s) {
        if (customNoticeDialog == null) {
            customNoticeDialog = new CustomNoticeDialog(mContext, R.style.ActionSheetDialogStyle);
            customNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {

                }

                @Override
                public void sureBtn() {

                }
            });
        }
        customNoticeDialog.setContent(s);
        if (!customNoticeDialog.isShowing()) {
            customNoticeDialog.show();
        }
    }

    private void initFilterData() {

    }
}
