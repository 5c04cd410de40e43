/*
 * Builds a group-buy home screen from server data and pages a recommended-shop list beneath it.
 * initData wires up the views and sends two OkHttp posts, one for the home layout and one for the
 * search hint. Their callbacks run off the main thread, so each parses the JSON with fastjson and
 * posts the bean to mHandler, which updates the views. A successful home reply is turned into
 * stacked modules inside contentLl by loadMoudles, which appends the recommended-shop view last;
 * the handler then requests the first page of shops. Pull-to-refresh and load-more re-query only
 * the shop list, sharing mPage and shopListAdapter as paging state, and module taps funnel through
 * click, which maps a link type to the activity to open.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TSearchAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WMainAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.adapters.CagegoryViewPagerAdapter;
import com.norsalia.qiqi.users.adapters.EntranceAdapter;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupShopListResult;
import com.norsalia.qiqi.users.beans.HomeDataBean;
import com.norsalia.qiqi.users.beans.InputTipBean;
import com.norsalia.qiqi.users.beans.ModelHomeEntrance;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.IndicatorView;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * searchLl, backIv, mainContentSv, searchHintTv, contentLl and groupSpringView are not assigned in
 * this class, yet initData and the handler dereference them at once, so they must be non-null by
 * the time initData runs.
 */
public class GroupFragment extends BaseFragment {
    /**
     * The private codes from 0 to 5 are the what values of messages that the network callbacks
     * post to mHandler; each request has one success code and one failure code.
     */
    private static final int HOME_DATA_FAIL = 1;
    private static final int HOME_ENTRANCE_PAGE_SIZE = 8;//首页入口每页大小为8
    /**
     * Used as the span count of each entrance page's GridLayoutManager, so a full page of 8
     * entries lays out as two rows of four.
     */
    private static final int GRID_ROW_NUM = 4;
    private static final int HOME_DATA_SUCCESS = 0;//首页数据成功
    private static final int QUERY_HOT_WORDS_FAIL = 2;
    private static final int QUERY_HOT_WORDS_HINT = 3;
    private static final int RECOMMEDN_SHOPLIST_SUCCESS = 4;
    private static final int RECOMMEDN_SHOPLIST_FAIL = 5;
    /**
     * Public code handed to sendClick when the back icon is tapped; the handler's switch has no
     * case for it.
     */
    public static final int FINISH_THIS = 6;
    LinearLayout searchLl;
    ImageView backIv;
    NestedScrollView mainContentSv;
    TextView searchHintTv;
    LinearLayout contentLl;
    /**
     * Looked up inside mRecommendShopView by initData rather than taken from the fragment's own
     * layout.
     */
    DefineErrorLayout errorLayout;//推荐商家异常布局
    /**
     * Every handler outcome of the home and shop-list requests, failures included, ends both the
     * refresh and the load-more spinners; the search-hint replies leave them alone.
     */
    SmartRefreshLayout groupSpringView;
    RecyclerView mRecommendShopRv;
    /**
     * Inflated once in initData and attached to contentLl by addRecommendShopView;
     * setRecommendShopList shows it for a non-empty page and hides it for an empty one.
     */
    private View mRecommendShopView;
    private LayoutInflater mInflater;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives, so after pages 1 and 2 have loaded it holds 3.
     */
    private int mPage = 1;
    /**
     * Null means the next non-empty page starts a fresh list; getRecommendShopList(true) nulls it
     * so that a refresh replaces the rows instead of appending to them.
     */
    private GroupShopListAdapter shopListAdapter;
    private String mLat;
    private String mLng;
    LinearLayout mRecommendShopListLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment; the OkHttp callbacks post here so that every view change happens on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Home layout arrived: the modules are built only when resultcode is "0", and only
                // then is the first shop page requested, so the shop request always follows the
                // module build.
                case HOME_DATA_SUCCESS:
                    groupSpringView.finishRefresh();
                    groupSpringView.finishLoadmore();
                    HomeDataBean homeDataBean = (HomeDataBean) msg.obj;
                    if ("0".equals(homeDataBean.getResultcode())) {
                        List<HomeDataBean.ResultBean.ListBean> list = homeDataBean.getResult().getList();
                        loadMoudles(list);
                        //获取推荐商家
                        getRecommendShopList(true);
                    } else {
                        toast(homeDataBean.getResultdesc());
                    }
                    break;
                // Failure only stops the spinners, so no modules are built and the
                // recommended-shop view is never attached to contentLl.
                case HOME_DATA_FAIL:
                    groupSpringView.finishRefresh();
                    groupSpringView.finishLoadmore();
                    break;
                // The first suggested name becomes the hint; an empty or missing list falls back
                // to the default string, while a resultcode other than "0" or a null result leaves
                // the current text unchanged.
                case QUERY_HOT_WORDS_HINT:
                    InputTipBean inputTipBean = (InputTipBean) msg.obj;
                    if ("0".equals(inputTipBean.getResultcode()) && inputTipBean.getResult() != null) {
                        if (inputTipBean.getResult().getList() != null) {
                            if (inputTipBean.getResult().getList().size() != 0) {
                                searchHintTv.setText(inputTipBean.getResult().getList().get(0).getName());
                            } else {
                                searchHintTv.setText(R.string.search_group_shop);
                            }
                        } else {
                            searchHintTv.setText(R.string.search_group_shop);
                        }
                    }
                    break;
                // Network errors and non-2xx statuses also fall back to the default hint text.
                case QUERY_HOT_WORDS_FAIL:
                    searchHintTv.setText(R.string.search_group_shop);
                    break;
                // An empty or null page returns early, so mPage stays the same and the next
                // load-more asks for that page again; otherwise mPage advances before the rows are
                // shown.
                case RECOMMEDN_SHOPLIST_SUCCESS:
                    groupSpringView.finishRefresh();
                    groupSpringView.finishLoadmore();
                    GroupShopListResult groupShopListResult = (GroupShopListResult) msg.obj;
                    if ("0".equals(groupShopListResult.getResultcode())) {
                        if (groupShopListResult.getResult() == null || groupShopListResult.getResult().getList().size() == 0) {
                            return;
                        }
                        mPage++;
                        setRecommendShopList(groupShopListResult.getResult().getList());
                    } else {
                        toast(groupShopListResult.getResultdesc());
                    }
                    break;
                case RECOMMEDN_SHOPLIST_FAIL:
                    groupSpringView.finishRefresh();
                    groupSpringView.finishLoadmore();
                    break;
            }
        }
    };

    /**
     * Shows the module for a non-empty page and either builds a new adapter (the first page after
     * a refresh) or passes the page to loadMore. An empty or null list hides the module. A fresh
     * LinearLayoutManager is set on every call.
     */
    private void setRecommendShopList(List<GroupListBean> list) {
        if (list != null && list.size() > 0) {
            mRecommendShopView.setVisibility(View.VISIBLE);
            mRecommendShopRv.setLayoutManager(new LinearLayoutManager(mContext));
            // shopListAdapter is nulled by getRecommendShopList(true), so this branch runs for the
            // first page after each refresh and swaps in a new adapter, which drops the old rows.
            if (shopListAdapter == null) {
                shopListAdapter = new GroupShopListAdapter(mContext, list);
                mRecommendShopRv.setAdapter(shopListAdapter);
                //商家ite点击的回调
                shopListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
                    @Override
                    public void onClick(GroupListBean shopListResult) {
                        // Row taps open the shop detail screen with the shop's id and name as
                        // string extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", shopListResult.getShopId());
                        bundle.putString("shopName", shopListResult.getShopName());
                        startActivity(TShopDetailAct.class,bundle);
                    }
                });
            } else {
                shopListAdapter.loadMore(list);
            }
        } else {
            // The handler returns early on empty pages, so this branch is reached only if a caller
            // passes an empty or null list directly.
            mRecommendShopView.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // mInflater must be set before any reply arrives, because the module builders that the
        // home response triggers inflate with it.
        mInflater = LayoutInflater.from(mContext);

        // Both views use the fragment as their listener, and widgetClick dispatches on the view
        // id.
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);

        groupSpringView.setEnableOverScrollBounce(false);
        groupSpringView.setEnableOverScrollDrag(false);
        // Refresh reloads only the recommended shops from page 1; the modules already built from
        // the home response stay in place.
        groupSpringView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRecommendShopList(true);
            }
        });

        // Load-more requests page mPage and keeps the adapter, so the results are appended.
        groupSpringView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getRecommendShopList(false);
            }
        });

        // Inflated without a parent so that addRecommendShopView can attach it later. It must
        // exist before getData's reply arrives, because that path adds it and fills
        // mRecommendShopRv.
        mRecommendShopView = mInflater.inflate(R.layout.include_waimai_recommend_shoplist_moudle, null);
        // This screen hides the module's title and its tj_fg view.
        TextView title = (TextView) mRecommendShopView.findViewById(R.id.title);
        title.setVisibility(View.GONE);

        View viewById = mRecommendShopView.findViewById(R.id.tj_fg);
        viewById.setVisibility(View.GONE);

        errorLayout = (DefineErrorLayout) mRecommendShopView.findViewById(R.id.error_layout);
        mRecommendShopRv = (RecyclerView) mRecommendShopView.findViewById(R.id.recommend_shoplist_rv);
        //让RV里的item能正常滑动
        mRecommendShopRv.setNestedScrollingEnabled(false);
        //条目间距
        mRecommendShopRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
        mRecommendShopListLayout = (LinearLayout) mRecommendShopView.findViewById(R.id.recommend_shoplist_layout);

        // The error layout is bound to the list container of the same module.
        errorLayout.bindView(mRecommendShopListLayout);
        // The two requests are independent, so their replies can arrive in either order; only the
        // home reply goes on to request the first shop page.
        getData();
        tipList();
    }

    /**
     * Fetches search suggestions with an empty searchName. It posts QUERY_HOT_WORDS_HINT with the
     * parsed bean, or QUERY_HOT_WORDS_FAIL on a network error or a non-2xx status.
     */
    private void tipList() {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("searchName", "");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "rtShop", "tSearchList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // has to close the response by hand.
                    InputTipBean inputTipBean = JSON.parseObject(response.body().string(), InputTipBean.class);
                    // obtainMessage ties the message to mHandler, so sendToTarget queues it on the
                    // handler's thread.
                    Message message = mHandler.obtainMessage();
                    message.what = QUERY_HOT_WORDS_HINT;
                    message.obj = inputTipBean;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                }
            }
        });
    }

    /**
     * The current hint text goes to the search screen as keywords, whether it is a server
     * suggestion or the default string.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_ll:
                Bundle bundle = new Bundle();
                bundle.putString("keywords", searchHintTv.getText().toString());
                startActivity(TSearchAct.class,bundle);
                break;
            case R.id.back_iv:
                // Closing is handed to sendClick with FINISH_THIS and no payload.
                sendClick(FINISH_THIS,null);
                break;
        }
    }

    /**
     * Requests one page of recommended group-buy shops. A refresh resets mPage to 1 and drops the
     * adapter before sending, so the reply rebuilds the list; a load-more sends the current mPage
     * unchanged.
     */
    private void getRecommendShopList(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            shopListAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        // Coordinates are sent only when a location is known; without them the request still goes
        // out with just custId and page.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }

        // Example: once pages 1 and 2 have loaded, mPage is 3, so a load-more sends page=3, and a
        // refresh sends page=1 again.
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "home", "queryGroupBuySelectBusiness", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(RECOMMEDN_SHOPLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    GroupShopListResult groupShopListResult = JSON.parseObject(response.body().string(), GroupShopListResult.class);
                    Message message = mHandler.obtainMessage();
                    message.obj = groupShopListResult;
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
     * Requests the home layout. Success posts HOME_DATA_SUCCESS with the parsed bean, and a
     * network error or non-2xx status posts HOME_DATA_FAIL.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "home", "queryGroupBuyHomeApp", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(HOME_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    HomeDataBean homeDataBean = JSON.parseObject(response.body().string(), HomeDataBean.class);
                    Message message = mHandler.obtainMessage();
                    message.obj = homeDataBean;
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
     * Appends modules to contentLl in server order. Workspace type "4" builds one topics block
     * from all of its lines, while types "1", "3" and "6" build one module per line from that
     * line's columns; other types add nothing. The shop view is appended after the loop even for a
     * null or empty list, so it always sits below the modules.
     */
    private void loadMoudles(List<HomeDataBean.ResultBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            for (HomeDataBean.ResultBean.ListBean listBean : list) {
                List<HomeDataBean.ResultBean.ListBean.LinelistBean> linelistBeans = listBean.getLinelist();
                if ("4".equals(listBean.getInfo().getWorkspaceType())) {
                    //头条
                    addModuleTopics(linelistBeans);
                } else {
                    // Each line is handled separately, so a type "1" workspace with two lines adds
                    // two banners.
                    for (HomeDataBean.ResultBean.ListBean.LinelistBean linelistBean : linelistBeans) {
                        List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnBeans = linelistBean.getColumnlist();
                        if ("1".equals(listBean.getInfo().getWorkspaceType())) {
                            //轮播
                            addBanner(columnBeans);
                        } else if ("3".equals(listBean.getInfo().getWorkspaceType())) {
                            //导航
                            addTypeMenu(columnBeans);
                        } else if("6".equals(listBean.getInfo().getWorkspaceType())){
                            addPZYX(columnBeans);
                        }
                    }
                }
            }
        }
        addRecommendShopView();
    }

    /**
     * Attaches the prepared shop module with a 10dp top margin. A View can have only one parent,
     * so this may run only once per fragment view.
     */
    private void addRecommendShopView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);
        contentLl.addView(mRecommendShopView, layoutParams);
    }

    /**
     * Fills a fixed four-slot layout from the first four columns. Fewer than four entries make get
     * throw IndexOutOfBoundsException, and any extra entries are ignored.
     */
    private void addPZYX(final List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> listBeen) {
        View view = mInflater.inflate(R.layout.include_waimai_pinzhiyouxuan_moudle, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);

        ImageView pzyx_one_img = (ImageView) view.findViewById(R.id.pzyx_one_img);
        TextView pzyx_one_tv = (TextView) view.findViewById(R.id.pzyx_one_tv);

        ImageView pzyx_two_img = (ImageView) view.findViewById(R.id.pzyx_two_img);
        TextView pzyx_two_tv = (TextView) view.findViewById(R.id.pzyx_two_tv);

        ImageView pzyx_three_img = (ImageView) view.findViewById(R.id.pzyx_three_img);
        TextView pzyx_three_tv = (TextView) view.findViewById(R.id.pzyx_three_tv);

        ImageView pzyx_four_img = (ImageView) view.findViewById(R.id.pzyx_four_img);
        TextView pzyx_four_tv = (TextView) view.findViewById(R.id.pzyx_four_tv);

        // The pictures go through Tools.getPngUrl before loading.
        Tools.loadImg(mContext, Tools.getPngUrl(listBeen.get(0).getPicture()), pzyx_one_img);
        Tools.loadImg(mContext, Tools.getPngUrl(listBeen.get(1).getPicture()), pzyx_two_img);
        Tools.loadImg(mContext, Tools.getPngUrl(listBeen.get(2).getPicture()), pzyx_three_img);
        Tools.loadImg(mContext, Tools.getPngUrl(listBeen.get(3).getPicture()), pzyx_four_img);

        pzyx_one_tv.setText(listBeen.get(0).getTitle());
        pzyx_two_tv.setText(listBeen.get(1).getTitle());
        pzyx_three_tv.setText(listBeen.get(2).getTitle());
        pzyx_four_tv.setText(listBeen.get(3).getTitle());

        // These taps bypass click and open the shop detail screen whatever the column's link type,
        // with linkId as shopId and the title as shopName.
        pzyx_one_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId",listBeen.get(0).getLinkId());
                bundle.putSerializable("shopName", listBeen.get(0).getTitle());
                startActivity(TShopDetailAct.class,bundle);
            }
        });
        pzyx_two_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", listBeen.get(1).getLinkId());
                bundle.putSerializable("shopName", listBeen.get(1).getTitle());
                startActivity(TShopDetailAct.class,bundle);
            }
        });
        pzyx_three_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", listBeen.get(2).getLinkId());
                bundle.putSerializable("shopName", listBeen.get(2).getTitle());
                startActivity(TShopDetailAct.class,bundle);
            }
        });
        pzyx_four_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", listBeen.get(3).getLinkId());
                bundle.putSerializable("shopName", listBeen.get(3).getTitle());
                startActivity(TShopDetailAct.class,bundle);
            }
        });


        contentLl.addView(view, layoutParams);
    }

    /**
     * Builds one white vertical block of image rows, one row per line, with spacer views between
     * rows. The block gets a 10dp top margin and is added to contentLl after all lines are
     * processed.
     */
    private void addModuleTopics(List<HomeDataBean.ResultBean.ListBean.LinelistBean> list) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));

        // Lines with a null column list are skipped, as are lines whose column count is not 1, 2
        // or 3.
        for (int i = 0; i < list.size(); i++) {
            HomeDataBean.ResultBean.ListBean.LinelistBean linelistBean = list.get(i);
            if (linelistBean.getColumnlist() != null) {
                int size = linelistBean.getColumnlist().size();
                switch (size) {
                    case 1:
                        // Example with column counts [2, 1, 3]: spacer, double row, spacer, single
                        // image, spacer, triple row, spacer. A single image after another single,
                        // or on the first line, gets no spacer above it.
                        if (i != 0 && list.get(i - 1).getColumnlist().size() > 1) {
                            //前一条是多张图片，当前一条为单张图片，就需要添加views
                            layout.addView(mInflater.inflate(R.layout.include_white_moudle,null));
                        }
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = linelistBean.getColumnlist().get(0);
                        View view = mInflater.inflate(R.layout.include_homesingle_image_moudle, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.module_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean.getPicture()), imageView);
                        // The whole single-image view is clickable, while the double and triple
                        // rows put a separate listener on each image.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture());
                            }
                        });
                        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        break;
                    case 2:
                        // Double and triple rows always get a spacer above them. The spacer below
                        // is added only on the last line, because otherwise the next row adds its
                        // own.
                        layout.addView(mInflater.inflate(R.layout.include_white_moudle,null));
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean doubleBean3 = linelistBean.getColumnlist().get(0);
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean doubleBean4 = linelistBean.getColumnlist().get(1);
                        View doubleView = mInflater.inflate(R.layout.include_homedouble_image_moudle, null);
                        ImageView doubleLeftIv = (ImageView) doubleView.findViewById(R.id.double_left_img);
                        ImageView doubleRightIv = (ImageView) doubleView.findViewById(R.id.double_right_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(doubleBean3.getPicture()), doubleLeftIv);
                        Tools.loadImg(mContext, Tools.getPngUrl(doubleBean4.getPicture()), doubleRightIv);
                        layout.addView(doubleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        doubleLeftIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(doubleBean3.getLinkType(), doubleBean3.getLinkId(), doubleBean3.getTitle(), doubleBean3.getLinkContent(), doubleBean3.getPicture());
                            }
                        });
                        doubleRightIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(doubleBean4.getLinkType(), doubleBean4.getLinkId(), doubleBean4.getTitle(), doubleBean4.getLinkContent(), doubleBean4.getPicture());
                            }
                        });
                        if (i == list.size() - 1) {
                            //最后一行却是双张图片，需要添加views
                            layout.addView(mInflater.inflate(R.layout.include_white_moudle,null));
                        }
                        break;
                    case 3:
                        layout.addView(mInflater.inflate(R.layout.include_white_moudle,null));
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean tripleBean1 = linelistBean.getColumnlist().get(0);
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean tripleBean2 = linelistBean.getColumnlist().get(1);
                        final HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean tripleBean3 = linelistBean.getColumnlist().get(2);
                        View tripleView;
                        ImageView imageView1;
                        ImageView imageView2;
                        ImageView imageView3;
                        // The first column's contentType picks the layout for the whole row. "6"
                        // uses the image-with-caption layout and sets all three titles; anything
                        // else uses the image-only layout. Both layouts share the image ids, so
                        // the loading and click code below works for either.
                        if (tripleBean1.getContentType().equals("6")) {
                            tripleView = mInflater.inflate(R.layout.include_homethree_imagetxt_moudle, null);
                            imageView1 = (ImageView) tripleView.findViewById(R.id.three_left_img);
                            imageView2 = (ImageView) tripleView.findViewById(R.id.three_center_img);
                            imageView3 = (ImageView) tripleView.findViewById(R.id.three_right_img);
                            TextView textView1 = (TextView) tripleView.findViewById(R.id.three_left_txt);
                            TextView textView2 = (TextView) tripleView.findViewById(R.id.three_center_txt);
                            TextView textView3 = (TextView) tripleView.findViewById(R.id.three_right_txt);
                            textView1.setText(tripleBean1.getTitle());
                            textView2.setText(tripleBean2.getTitle());
                            textView3.setText(tripleBean3.getTitle());
                        } else {
                            tripleView = mInflater.inflate(R.layout.include_homethree_image_moudle, null);
                            imageView1 = (ImageView) tripleView.findViewById(R.id.three_left_img);
                            imageView2 = (ImageView) tripleView.findViewById(R.id.three_center_img);
                            imageView3 = (ImageView) tripleView.findViewById(R.id.three_right_img);
                        }

                        Tools.loadImg(mContext, Tools.getPngUrl(tripleBean1.getPicture()), imageView1);
                        Tools.loadImg(mContext, Tools.getPngUrl(tripleBean2.getPicture()), imageView2);
                        Tools.loadImg(mContext, Tools.getPngUrl(tripleBean3.getPicture()), imageView3);
                        layout.addView(tripleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(tripleBean1.getLinkType(), tripleBean1.getLinkId(), tripleBean1.getTitle(), tripleBean1.getLinkContent(), tripleBean1.getPicture());
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(tripleBean2.getLinkType(), tripleBean2.getLinkId(), tripleBean2.getTitle(), tripleBean2.getLinkContent(), tripleBean2.getPicture());
                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(tripleBean3.getLinkType(), tripleBean3.getLinkId(), tripleBean3.getTitle(), tripleBean3.getLinkContent(), tripleBean3.getPicture());
                            }
                        });
                        if (i == list.size() - 1) {
                            //最后一行却是三张图片，需要添加views
                            layout.addView(mInflater.inflate(R.layout.include_white_moudle,null));
                        }
                        break;
                }
            }
        }
        // The block is added with the same params set on it above, so it keeps the 10dp top
        // margin.
        contentLl.addView(layout, layoutParams);
    }

    /**
     * Collects picture strings and titles in column order. Unlike the other modules, the pictures
     * skip Tools.getPngUrl; GlideImageLoader hands each one to Tools.loadImg as it is. The banner
     * is added at a fixed 186dp height before it is configured.
     */
    private void addBanner(List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean bean : columnlistBeen) {
            images.add(bean.getPicture());
            titles.add(bean.getTitle());
        }

        View view = mInflater.inflate(R.layout.include_banner_modular_layout, null);
        contentLl.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 186)));

        Banner banner = (Banner) view.findViewById(R.id.home_banner);
        //设置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Splits the column entries into ViewPager pages of HOME_ENTRANCE_PAGE_SIZE, each page a
     * four-column RecyclerView grid, with an indicator that follows the selected page.
     */
    private void addTypeMenu(List<HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeen) {
        List<ModelHomeEntrance> datas = new ArrayList<>();
        for (HomeDataBean.ResultBean.ListBean.LinelistBean.ColumnlistBean bean : columnlistBeen) {
            datas.add(new ModelHomeEntrance(bean.getTitle(), bean.getPicture(), bean.getLinkType(), bean.getLinkContent(), bean.getLinkId(), bean.getContentType(), bean.getContentId()));
        }
        //渲染首页入口
        View view = mInflater.inflate(R.layout.include_typemenu_layout, null);
        contentLl.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout category = (LinearLayout) view.findViewById(R.id.home_entrance);
        ViewPager mainHomeEntranceVp = (ViewPager) view.findViewById(R.id.main_home_entrance_vp);
        final IndicatorView entranceIndicator = (IndicatorView) view.findViewById(R.id.entrance_indicator);
        // These params replace the ones given to addView, so the module ends up 166dp tall with a
        // 140dp pager inside it.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 166)));
        mainHomeEntranceVp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 140)));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Example: 11 entries give ceil(11 / 8.0) = 2 pages and a visible indicator; 8 entries
        // give one page and hide it; no entries give zero pages and an empty pager.
        int totalPage = (int) Math.ceil(datas.size() * 1.0 / HOME_ENTRANCE_PAGE_SIZE);
        if (totalPage > 1) {
            entranceIndicator.setVisibility(View.VISIBLE);
        } else {
            entranceIndicator.setVisibility(View.GONE);
        }
        List<View> pageViews = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, mainHomeEntranceVp, false);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 140)));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, GRID_ROW_NUM));
            // Each page's adapter receives the full entry list together with its page index i and
            // the page size.
            EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, datas, i, HOME_ENTRANCE_PAGE_SIZE);
            // Entrance taps go through click with the entry's link fields and picture.
            entranceAdapter.setOnItemClickListener(new EntranceAdapter.OnItemClickListener() {
                @Override
                public void onClick(ModelHomeEntrance homeEntrance, int position) {
                    click(homeEntrance.getLinkType(), homeEntrance.getLinkId(), homeEntrance.getTitle(), homeEntrance.getLinkContent(), homeEntrance.getPicture());
                }
            });
            recyclerView.setAdapter(entranceAdapter);
            pageViews.add(recyclerView);
        }

        mainHomeEntranceVp.setAdapter(new CagegoryViewPagerAdapter(pageViews));
        // The indicator is sized from the pager adapter's count and starts at the pager's current
        // item; the page listener then keeps the highlighted dot in step with swipes.
        entranceIndicator.setIndicatorCount(mainHomeEntranceVp.getAdapter().getCount());

        entranceIndicator.setCurrentIndicator(mainHomeEntranceVp.getCurrentItem());
        mainHomeEntranceVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicator.setCurrentIndicator(position);
            }
        });
    }


    /**
     * 根据链接类型跳转到对应页面
     */
    private void click(String linkType, String linkId, String linkName, String linkContent, String url) {
        // Maps a link type to a destination screen. A null linkType makes the String switch throw
        // NullPointerException, and types outside "1" to "6" do nothing. The url argument is the
        // picture and is passed on only as sharePic.
        switch (linkType) {
            // Types "1" and "2" behave the same: they open a web page built from linkContent by
            // ContactUtils.getWebViewWapUrl, passing the title and the picture as sharePic.
            case "1":
                Bundle bundle = new Bundle();
                bundle.putString("title", linkName);
                bundle.putString("sharePic", url);
                bundle.putString("url", ContactUtils.getWebViewWapUrl(linkContent));
                startActivity(WebViewAct.class, bundle);
                break;
            case "2":
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", linkName);
                bundle1.putString("sharePic", url);
                bundle1.putString("url", ContactUtils.getWebViewWapUrl(linkContent));
                startActivity(WebViewAct.class,bundle1);
                break;
            // Only the shop id is passed here, and it opens WShopAct rather than TShopDetailAct.
            case "3"://商家详情
                Bundle bundle3 = new Bundle();
                bundle3.putString("shopId", linkId);
                startActivity(WShopAct.class, bundle3);
                break;
            // A non-empty linkId needs a known location, which is passed as lat and lng; without
            // one the tap does nothing. An empty linkId opens WMainAct whatever the location.
            case "4"://外卖
                if (!TextUtils.isEmpty(linkId)) {
                    if (ContactUtils.baseLocation != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("lat", String.valueOf(ContactUtils.baseLocation.getLatitude()));
                        bundle2.putString("lng", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                        bundle2.putString("typeid", linkId);
                        bundle2.putString("typename", linkName);
                        startActivity(WShopListAct.class, bundle2);
                    }
                } else {
                    startActivity(WMainAct.class);
                }
                break;
            // Opens the group-buy shop detail screen with linkId as shopId and the link name as
            // shopName.
            case "5":
                Bundle bundle4 = new Bundle();
                bundle4.putString("shopId", linkId);
                bundle4.putString("shopName", linkName);
                startActivity(TShopDetailAct.class, bundle4);
                break;
            // Here the location check comes first: with no location neither screen opens, even for
            // an empty linkId, and the coordinates themselves are not passed on.
            case "6"://品类列表
                if (ContactUtils.baseLocation != null) {
                    if (!TextUtils.isEmpty(linkId)) {
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("typeid", linkId);
                        bundle5.putString("typename", linkName);
                        startActivity(TShopListAct.class, bundle5);
                    } else {
                        startActivity(TMainAct.class);
                    }
                }
                break;
        }
    }

    /**
     * Public entry point that scrolls the main NestedScrollView to its top with
     * fullScroll(FOCUS_UP).
     */
    public void backToTop() {
        mainContentSv.fullScroll(View.FOCUS_UP);
    }

    /**
     * Banner image loader used by addBanner. It stretches each image to fill its view with FIT_XY
     * and casts the path to String, so the banner must be given String paths, as addBanner does.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }
}
