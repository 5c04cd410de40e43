package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.SearchGoodsListResult;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.db.FileDbUtils;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.fragments.ShopInfoFragment;
import com.norsalia.qiqi.users.fragments.ShopPingjiaFragment;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.EnterActionListener;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.WShopAppriseItemDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WShopAct extends BaseActivity implements OnGoodsClickListener,ShopGoodsFragment.onTypesAndGoods {


    DefineErrorLayout mErrorLayout;
    ViewPager contentPager;
    ImageView backIv;
    ImageView searchIv;
    ImageView shareIv;
    TextView shopcarJiesuanMoneyNoDiscountTv;
    ClearEditText searchEt;
    RelativeLayout discountsRl;
    FrameLayout supportGroupLayout;
    RecyclerView goodsRv;
    TextView shopcarIconNumberTv;
    TextView shopcarListClearTv;
    TextView shopcarJiesuanTv;
    LinearLayout shopcarJiesuanLeftMainLayout;
    ImageView searchBackIv;
    FrameLayout shopcarIconLayout;
    TextView discountTipTvOne;
    FrameLayout shopcarListBackgroundLayout;
    TextView collectTv;
    FrameLayout shopcarJiesuanLayout;
    CommonTabLayout tabLayout;
    CommonTabLayout tabLayout1;
    ImageView upArrowIv;
    AppBarLayout appbarLayout;


    DefineErrorLayout appriseErrorLayout;
    RecyclerView appriseListRv;
    SmartRefreshLayout refreshLayout;

    RecyclerView shopcarListRv;


    private String formatPrice;

    TextView search_top_et;
    TextView searchTv;
    RecyclerView quanRv;
    ImageView arrowIv;
    List<QueryGoodsListResult.GoodsBean> searchGoodsBeans;
    LinearLayout tuangouLl;
    RecyclerView tuijianRv;
    LinearLayout tuijianLl;

    FlexboxLayout youhuiLl;
    ImageView addIv;
    ImageView minusIv;
    TextView chooseSpecTv;

    TextView detail_down_tv;
    TextView detail_more_tv;

    LinearLayout pintuanLl;
    private ShopPingjiaFragment pingjiaFragment;
    private ShopInfoFragment infoFragment;

    private String goodId;
    private ShopGoodsFragment goodsFragment;

    @Override
    public void initView(View view) {
        getAndroiodScreenProperty();
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        discountPriceSizeSmall = getResources().getDimensionPixelSize(R.dimen.sp_10);
        discountPriceSizeBig = getResources().getDimensionPixelSize(R.dimen.sp_14);
        formatPrice = getString(R.string.format_price);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(0xff000000);
        }

        mErrorLayout.bindView(goodsRv);
        mErrorLayout.setEmptyTextView("暂无商品");

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.goods), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.commonts), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.shop), 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout1.setTabData(tabEntities);


        final ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());

        shopcarIconNumberTv.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                shopcarIconNumberTv.getLocationInWindow(location);
                if (goodsFragment != null) {
                    goodsFragment.setShopCartPosition(location);
                }
            }
        });


        goodsFragment = ShopGoodsFragment.newInstance(shopId);
        pingjiaFragment = ShopPingjiaFragment.newInstance(shopId);

        infoFragment = new ShopInfoFragment();
        fragments = new ArrayList<>();
        fragments.add(goodsFragment);
        fragments.add(pingjiaFragment);
        fragments.add(infoFragment);
        adapter.setFragments(fragments);

        contentPager.setOffscreenPageLimit(2);
        contentPager.setAdapter(adapter);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                tabLayout1.setCurrentTab(position);
                if (position == 0) {
                    shopcarJiesuanLayout.setVisibility(View.VISIBLE);
                    tuijianLl.setVisibility(View.VISIBLE);
                    setJiesuanInfo();
                } else {
                    shopcarJiesuanLayout.setVisibility(View.INVISIBLE);
                    discountTipTvOne.setVisibility(View.INVISIBLE);
                    tuijianLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                contentPager.setCurrentItem(position, true);
                if (position == 0) {
                    tuijianLl.setVisibility(View.VISIBLE);
                } else {
                    tuijianLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                contentPager.setCurrentItem(position, true);
                if (position == 0) {
                    tuijianLl.setVisibility(View.VISIBLE);
                } else {
                    tuijianLl.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }

        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                float num = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                String s = df.format(num);
                groupChange(Float.parseFloat(s));
                if (isfirst && !TextUtils.isEmpty(goodId)) {
                    appbarLayout.setExpanded(false);
                    tuijianLl.setVisibility(View.GONE);
                    isfirst = false;
                } else {
                    if (tabLayout.getCurrentTab() == 0) {
                        tuijianLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        shopcarListRv.setLayoutManager(new LinearLayoutManager(mContext));
        shopcarListRv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.color_ededed))
                        .size(1)
                        .build());

        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

        });

        goodsRv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.color_ededed))
                        .size(1)
                        .build());
        goodsRv.setLayoutManager(new LinearLayoutManager(this));


        shopcarIconLayout.setOnClickListener(this);
        shopcarListClearTv.setOnClickListener(this);
        shopcarJiesuanTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchBackIv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        collectTv.setOnClickListener(this);
        shopcarListBackgroundLayout.setOnClickListener(this);
        shopcarJiesuanLeftMainLayout.setOnClickListener(this);
        supportGroupLayout.setOnClickListener(this);
        discountsRl.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        upArrowIv.setOnClickListener(this);
        arrowIv.setOnClickListener(this);
        pintuanLl.setOnClickListener(this);
        tuangouLl.setOnClickListener(this);
        detail_more_tv.setOnClickListener(this);
        detail_down_tv.setOnClickListener(this);
        addIv.setOnClickListener(this);
        minusIv.setOnClickListener(this);
        chooseSpecTv.setOnClickListener(this);
        youhuiLl.setOnClickListener(this);
        search_top_et.setOnClickListener(this);
        searchTv.setText("搜索");
        searchTv.setOnClickListener(this);
        searchEt.setHint(DEFAULT_SEARCH_HINT);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(
                new EnterActionListener(new EnterActionListener.Callback() {
                    @Override
                    public void onEnter() {
                        onSearchClick();
                    }
                })
        );
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    searchGoodsBeans = new ArrayList<>();
                    setSearchList(searchGoodsBeans, false);
                } else {
                    String.valueOf(s).equals(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        quanRv.setLayoutManager(new GridLayoutManager(mContext, 2));

        quanRv.addItemDecoration(new GridSpacingItemDecoration(2, Tools.dip2px(this, 15), true));
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuijianRv.setLayoutManager(layoutManager);
        shopcarJiesuanMoneyNoDiscountTv.setPaintFlags(shopcarJiesuanMoneyNoDiscountTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getDetailEvaluate();
            }
        });
        appriseErrorLayout.bindView(refreshLayout);
        appriseErrorLayout.setEmptyImage(R.drawable.ic_empty_apprise);
        appriseListRv.setLayoutManager(new LinearLayoutManager(mContext));
        appriseListRv.addItemDecoration(
                new WShopAppriseItemDecoration()
        );

    }

    private void onSearchClick() {
        String text = searchEt.getText().toString();
        String hint = searchEt.getHint().toString();
        if (TextUtils.isEmpty(text)) {
            //悬浮显示的提示
            if (TextUtils.isEmpty(hint)) {
                toast(R.string.input_search_key);
            } else {
                if (hint.equals(DEFAULT_SEARCH_HINT)) {
                    toast(R.string.input_search_key);
                    return;
                }
                text = hint;
                search(text, "0", null);
            }

        } else {
            search(text, "0", null);
        }
    }

    private boolean isfirst = true;

    private void search(String text, String sort, String cid) {

        if (!TextUtils.isEmpty(text)) {
            FileDbUtils.getInstance().save(mContext, text, shopId);
        }
        queryData(true, text);

    }

    public void getGoodsListData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("shopType", shopType);
        OkHttpUtils.getInstance().doPost("http://read.example/interface/cmd/", "goods", "us_queryGoodsList", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = mHandler.obtainMessage();
                            QueryGoodsListResult result = JSON.parseObject(response.body().string(), QueryGoodsListResult.class);
                            message.what = 7;
                            message.obj = result;
                            message.sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });

    }

    /**
     * 据购物车里的数量修改商品
     */
    private void ultimateSetGoods(List<QueryGoodsListResult.GoodsBean> goodsBeans) {
        ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(shopId);
        Map<String, ShopCar.GoodsStat> goods = null;
        if (shopStat != null)
            goods = shopStat.goods;
        ShopCar.GoodsStat value;
        for (int i = 0; i < goodsBeans.size(); i++) {
            QueryGoodsListResult.GoodsBean goodsBean = goodsBeans.get(i);
            if (goods != null) {
                value = goods.get(goodsBean.getGoodsId());
            } else {
                value = null;
            }
            goodsBean.setCount(value == null ? 0 : value.count);
        }
    }

    public void queryData(boolean isRefresh, String text) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("searchValue", text);
        OkHttpUtils.getInstance().doPost("http://read.example/interface/cmd/", "goods", "searchGoodsInShopPage", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            SearchGoodsListResult result = JSON.parseObject(response.body().string(), SearchGoodsListResult.class);
                            Message message = mHandler.obtainMessage();
                            message.obj = result;
                            message.what = 4;
                            message.sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });
    }

    @Override
    public void doBusiness(Context mContext) {
        EventBus.getDefault().register(this);
    }

    private int screenWidth;

    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        screenWidth = (int) (dm.widthPixels / dm.density);
    }

    private int discountPriceSizeBig;
    private int discountPriceSizeSmall;

    private WaimaiShopHandler mHandler;
    private ArrayList<BaseFragment> fragments;

    private String shopId, shopType = "1";
    private String DEFAULT_SEARCH_HINT = "请输入商品名称";

}
