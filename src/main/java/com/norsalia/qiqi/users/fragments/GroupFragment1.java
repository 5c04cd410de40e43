/*
 * Drives a group-buy home screen with a search bar, whose hint comes from a suggestion request,
 * and one RecyclerView fed by two requests. initData wires the views, then starts the home-modules
 * request and the hint request. When the modules arrive, the handler creates or refreshes a
 * GroupShopListAdapter1 and only then asks for page 1 of recommended shops. Pull-to-refresh
 * re-requests page 1 and load-more requests mPage, so mPage, the list adapter and the refresh
 * layout's state are shared between the network callbacks and the handler. OkHttp callbacks run
 * off the UI thread and only post a Message; the views change only in mHandler.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.WMainAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter1;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupResultBean;
import com.norsalia.qiqi.users.beans.GroupShopListResult;
import com.norsalia.qiqi.users.beans.GroupTipBean;
import com.norsalia.qiqi.users.beans.InputTipBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 团购首页
 */
public class GroupFragment1 extends BaseFragment {

    /**
     * Code passed to sendClick when the back icon is tapped.
     */
    public static final int FINISH_THIS = 6;

    /**
     * Message.what codes posted by the network callbacks and dispatched in mHandler; they must
     * stay distinct so the switch picks exactly one branch.
     */
    private static final int HOME_DATA_SUCCESS = 0;
    private static final int HOME_DATA_FAIL = 1;
    private static final int QUERY_HOT_WORDS_FAIL = 2;
    private static final int QUERY_HOT_WORDS_HINT = 3;
    private static final int RECOMMEDN_SHOPLIST_SUCCESS = 4;
    private static final int RECOMMEDN_SHOPLIST_FAIL = 5;


    private static final int HOME_ENTRANCE_PAGE_SIZE = 8;

    private static final int GRID_ROW_NUM = 4;


    @BindView(R.id.search_hint_tv)
    TextView searchHintTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.group_spring_view)
    SmartRefreshLayout groupSpringView;
    @BindView(R.id.main_rv)
    RecyclerView mainRv;

    //变量
    private LayoutInflater mInflater;
    private GroupShopListAdapter shopListAdapter;

    private String mLat;
    private String mLng;

    /**
     * Next page to ask for. It is reset to 1 on refresh and advanced only after a full page
     * arrives: 10 items on page 1 make it 2, while 7 items leave it at 1 and mark the list as
     * finished.
     */
    private int mPage = 1;// 当前页
    /**
     * Size of a full page. It is never sent with the request; it is only compared with the
     * returned list size to decide whether more pages may exist.
     */
    private final int PAGE_SIZE = 10;// 每页大小

    /**
     * Message.arg1 tags that tell the handler which request a reply belongs to (module load,
     * page-1 shop refresh, or next-page load), so it stops the matching indicator.
     */
    private final int REFRESH_MODULES = 240;
    private final int REFRESH_SHOPS = 241;
    private final int LOAD_MORE_SHOPS = 242;

    private View mRecommendShopView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        mInflater = LayoutInflater.from(mContext);
        // The fragment itself is the click listener for the search bar and the back icon.
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Turns off overscroll bounce and drag, leaving only the refresh header and load-more
        // footer; auto load-more asks for the next page once the list is scrolled to its end.
        groupSpringView.setEnableOverScrollBounce(false);
        groupSpringView.setEnableOverScrollDrag(false);
        groupSpringView.setEnableAutoLoadmore(true);

        // Pull-to-refresh reloads only page 1 of the recommended shops; the home modules are
        // fetched once, from initData.
        groupSpringView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRecommendShopList(true);
            }
        });

        // Load-more asks for the current mPage; the handler adds the reply to the existing
        // adapter.
        groupSpringView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getRecommendShopList(false);
            }
        });

        //分割线 ----------------------------
        mainRv.addItemDecoration(new ItemDecoration(1
                , ContextCompat.getColor(mContext, R.color.color_f2f2f2),
                Tools.dip2px(mContext, 10)));
        mainRv.setLayoutManager(new LinearLayoutManager(mContext));
        //分割线 ----------------------------

        getData();
        // The hint request does not depend on getData, so the two replies may be handled in either
        // order.
        tipList();
    }

    /**
     * Fetches search suggestions. It posts QUERY_HOT_WORDS_HINT with the parsed InputTipBean, or
     * QUERY_HOT_WORDS_FAIL on an I/O error or a non-2xx status, which sets the default hint text.
     */
    private void tipList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("custId", ContactUtils.CUSTOMER_ID);
        paramMap.put("searchName", "");

        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/"
                , "rtShop"
                , "tSearchList"
                , paramMap
                , new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on an OkHttp worker thread, so it only posts to mHandler and never
                        // touches views.
                        mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, so only the non-success
                            // branch needs an explicit close.
                            String json = response.body().string();
                            InputTipBean bean = JSON.parseObject(json,
                                    InputTipBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = QUERY_HOT_WORDS_HINT;
                            msg.obj = bean;
                            msg.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(QUERY_HOT_WORDS_FAIL);
                        }
                    }
                });
    }


    @Override
    public void initParms(Bundle parms) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group1;
    }


    @Override
    public void widgetClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.search_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(HomeSearchAct1.class, bundle);
                break;
            case R.id.back_iv:// 返回
                sendClick(FINISH_THIS, null);
                break;
        }
    }

    /**
     * Requests one page of recommended shops. With isRefresh it first resets mPage to 1; otherwise
     * it asks for the current mPage, which only the handler advances. The reply is posted as
     * RECOMMEDN_SHOPLIST_SUCCESS or RECOMMEDN_SHOPLIST_FAIL. Its arg1 is REFRESH_SHOPS or
     * LOAD_MORE_SHOPS, taken from the isRefresh captured at call time.
     */
    private void getRecommendShopList(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            shopListAdapter = null;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("custId", ContactUtils.CUSTOMER_ID);
        // Without a known location, both coordinates are left out of the request instead of being
        // sent empty.
        if (ContactUtils.baseLocation != null) {
            paramMap.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            paramMap.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        paramMap.put("page", String.valueOf(mPage));

        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/"
                , "home"
                , "queryGroupBuySelectBusiness"
                , paramMap
                , new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // arg1 tells the handler whether to stop the refresh header or the
                        // load-more footer.
                        mHandler.obtainMessage(RECOMMEDN_SHOPLIST_FAIL,
                                isRefresh ? REFRESH_SHOPS : LOAD_MORE_SHOPS, 0).sendToTarget();
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            GroupShopListResult result = JSON.parseObject(json,
                                    GroupShopListResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = result;
                            msg.what = RECOMMEDN_SHOPLIST_SUCCESS;
                            msg.arg1 = isRefresh ? REFRESH_SHOPS : LOAD_MORE_SHOPS;
                            msg.sendToTarget();
                        } else {
                            response.close();
                            mHandler.obtainMessage(RECOMMEDN_SHOPLIST_FAIL,
                                    isRefresh ? REFRESH_SHOPS : LOAD_MORE_SHOPS, 0).sendToTarget();
                        }
                    }
                });

    }


    /**
     * Fetches the home modules. On success it posts HOME_DATA_SUCCESS with the parsed
     * GroupResultBean; on an I/O error or a non-2xx status it posts HOME_DATA_FAIL. The shop list
     * is requested only after this succeeds, from the handler.
     */
    private void getData() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/"
                , "home"
                , "queryGroupBuyHomeApp"
                , paramMap
                , new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            GroupResultBean bean = JSON.parseObject(json,
                                    GroupResultBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = bean;
                            msg.what = HOME_DATA_SUCCESS;
                            msg.arg1 = REFRESH_MODULES;
                            msg.sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                        }
                    }
                });
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so the
     * network callbacks reach the views through it. Each case casts msg.obj to the bean type its
     * sender stored there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HOME_DATA_SUCCESS:// 首页数据成功
                    // Both indicators are stopped here, whatever the resultcode.
                    groupSpringView.finishRefresh();
                    groupSpringView.finishLoadmore();
                    GroupResultBean resultBean = (GroupResultBean) msg.obj;
                    // Resultcode "0" means success. Any other code only shows resultdesc as a
                    // toast, and the shop list is not requested.
                    if ("0".equals(resultBean.getResultcode())) {// 首页信息加载成功
                        List<GroupResultBean.ResultBean.ListBean> modules = resultBean.getResult().getList();
                        GroupShopListAdapter1 adapter = getAdapter();
                        // The adapter is built on the first successful module load; later loads
                        // pass the new modules to refreshModules on the existing adapter.
                        if (null == adapter) {
                            adapter = new GroupShopListAdapter1(mActivity, modules);
                            adapter.setShopItemClickListener(new GroupShopListAdapter1.ShopItemClickListener() {
                                @Override
                                public void onClick(GroupListBean bean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("shopId", bean.getShopId());
                                    bundle.putString("shopName", bean.getShopName());
                                    startActivity(TShopDetailAct.class, bundle);
                                }
                            });
                            mainRv.setAdapter(adapter);
                        } else {
                            adapter.refreshModules(modules);
                        }
                        // Shops are requested only after the adapter exists, because getAdapter()
                        // must find it when the page arrives; shop replies that come with no
                        // adapter set are dropped.
                        getRecommendShopList(true);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case HOME_DATA_FAIL:
                    // Only the refresh header is stopped; the load-more footer is left as it is.
                    groupSpringView.finishRefresh();
                    break;
                case QUERY_HOT_WORDS_FAIL:
                    searchHintTv.setText(R.string.search_group_shop);
                    break;
                case QUERY_HOT_WORDS_HINT:
                    InputTipBean tipBean = (InputTipBean) msg.obj;
                    // A non-"0" code or a null result leaves the current hint unchanged; a null or
                    // empty list falls back to the default hint string.
                    if ("0".equals(tipBean.getResultcode())) {
                        if (tipBean.getResult() != null) {
                            if (tipBean.getResult().getList() != null) {
                                if (tipBean.getResult().getList().size() != 0) {
                                    // Only the first suggestion is used.
                                    GroupTipBean shopName = tipBean.getResult().getList().get(0);
                                    searchHintTv.setText(shopName.getName());
                                } else {
                                    searchHintTv.setText(R.string.search_group_shop);
                                }
                            } else {
                                searchHintTv.setText(R.string.search_group_shop);
                            }
                        }
                    }
                    break;
                case RECOMMEDN_SHOPLIST_SUCCESS:// 获取推荐商家
                    GroupShopListResult result = (GroupShopListResult) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        // On a refresh, the no-more-data flag left by an earlier short page is
                        // cleared before this page is judged, so loading can resume.
                        if (msg.arg1 == REFRESH_SHOPS) {
                            groupSpringView.finishRefresh(true);
                            groupSpringView.resetNoMoreData();
                        } else if (msg.arg1 == LOAD_MORE_SHOPS) {
                            groupSpringView.finishLoadmore(true);
                        }

                        if (result.getResult() != null) {
                            if (result.getResult().getList() != null) {
                                GroupShopListAdapter1 adapter = getAdapter();
                                if (adapter != null) {
                                    // Exactly PAGE_SIZE items means more may follow, so the next
                                    // load asks for mPage + 1. Any other size, including 0 or more
                                    // than 10, stops loading after 200 ms with the no-more-data
                                    // flag set. For example, page 2 returning 3 shops leaves mPage
                                    // at 2 and shows that there is no more data.
                                    if (result.getResult().getList().size() == PAGE_SIZE) {
                                        mPage++;
                                    } else {
                                        groupSpringView.finishLoadmore(200, true, true);
                                    }
                                    if (msg.arg1 == REFRESH_SHOPS) {
                                        adapter.refreshShops(result.getResult().getList());
                                    } else {
                                        adapter.loadMore(result.getResult().getList());
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-"0" code stops the matching indicator as failed and shows
                        // resultdesc. mPage is unchanged, so the next load asks for the same page
                        // again.
                        if (msg.arg1 == REFRESH_SHOPS) {
                            groupSpringView.finishRefresh(false);
                        } else if (msg.arg1 == LOAD_MORE_SHOPS) {
                            groupSpringView.finishLoadmore(false);
                        }
                        toast(result.getResultdesc());
                    }
                    break;
                case RECOMMEDN_SHOPLIST_FAIL://获取推荐商家信息失败
                    // I/O error or non-2xx status: the matching indicator stops as failed, no
                    // message is shown, and mPage is kept.
                    if (msg.arg1 == REFRESH_SHOPS) {
                        groupSpringView.finishRefresh(false);
                    } else if (msg.arg1 == LOAD_MORE_SHOPS) {
                        groupSpringView.finishLoadmore(false);
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Opens a screen chosen by lblType. "1" and "2" both open WebViewAct on the URL passed through
     * ContactUtils.getWebViewWapUrl. "3" and "5" open a takeaway or group-buy shop by lblId. "4"
     * and "6" open a category list when lblId is non-empty, or that section's main screen
     * otherwise. Any other type does nothing, and a null lblType throws NullPointerException from
     * the string switch.
     */
    private void click(String lblType, String lblId, String lblName,
                       String url, String share) {
        switch (lblType) {
            case "1":// 链接
                Bundle b1 = new Bundle();
                b1.putString("title", lblName);
                b1.putString("sharePic", share);
                b1.putString("url", ContactUtils.getWebViewWapUrl(url));
                startActivity(WebViewAct.class, b1);
                break;
            case "2":// 链接
                Bundle b2 = new Bundle();
                b2.putString("title", lblName);
                b2.putString("sharePic", share);
                b2.putString("url", ContactUtils.getWebViewWapUrl(url));
                startActivity(WebViewAct.class, b2);
                break;
            case "3":// 外卖商铺
                Bundle b3 = new Bundle();
                b3.putString("shopId", lblId);
                startActivity(WShopAct.class, b3);
                break;
            case "4":// 外卖
                if (!TextUtils.isEmpty(lblId)) {
                    // With a category id but no known location, nothing is opened.
                    if (ContactUtils.baseLocation != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lat",
                                String.valueOf(ContactUtils.baseLocation.getLatitude()));
                        bundle.putString("lng",
                                String.valueOf(ContactUtils.baseLocation.getLongitude()));
                        bundle.putString("typeid", lblId);
                        bundle.putString("typename", lblName);
                        startActivity(WShopListAct.class, bundle);
                    }
                } else {
                    startActivity(WMainAct.class);
                }
                break;
            case "5":// 团购商铺
                Bundle b5 = new Bundle();
                b5.putString("shopId", lblId);
                b5.putString("shopName", lblName);
                startActivity(TShopDetailAct.class, b5);
                break;
            case "6":// 团购
                if (!TextUtils.isEmpty(lblId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", lblId);
                    bundle.putString("typename", lblName);
                    startActivity(TShopListAct.class, bundle);
                } else {
                    startActivity(TMainAct.class);
                }
                break;
        }
    }

    /**
     * Banner image loader. path must be a String, or the cast throws ClassCastException; FIT_XY
     * stretches the image to fill the view, ignoring its aspect ratio.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    /**
     * 当前列表的适配器，不是 GroupShopListAdapter1 时返回 null
     */
    public GroupShopListAdapter1 getAdapter() {
        // Before the first successful module load, no adapter is set, so this returns null and
        // shop replies are ignored.
        RecyclerView.Adapter adapter = mainRv.getAdapter();
        if (adapter != null && adapter instanceof GroupShopListAdapter1) {
            return (GroupShopListAdapter1) adapter;
        }
        return null;
    }

}
