/*
 * Lists the shops of the area whose id newInstance stores in the arguments and initParms reads
 * back. initView links the error layout, the list and the pull-to-refresh view. initData, the
 * retry button and a pull-down all load page 1, while pulling up loads the page held in page.
 * getShopList sends the area, the customer id, sort "0", the page and, when a location is known,
 * the user's coordinates. It then rebuilds or extends shops from the answer and switches the error
 * layout between list, empty and error.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.adapters.SimpleWShopAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.NoDataEvent;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The takeout shops of one shop area (a tab of AreaModularMainAct, or SingleAreaModularMainAct),
 * paged, nearest first; a tap opens the shop. Whether the area has shops is posted as NoDataEvent.
 */
public class AreaShopListFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and initParms.
     */
    private static final String KEY_AREA_ID = "areaId";

    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshSrv;
    RecyclerView shopRv;

    private String areaId;
    /**
     * Next page to ask for on load-more; success sets it to one past the page just answered, so it
     * is 2 after the first load and 3 after one load-more.
     */
    private int page = 1;
    /**
     * Read by the item click, the paging check and the empty tests; it changes only inside
     * success.
     */
    private final List<ShopListBean> shops = new ArrayList<>();
    private SimpleWShopAdapter adapter;

    public static AreaShopListFragment newInstance(String areaId) {
        AreaShopListFragment fragment = new AreaShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_AREA_ID, areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_area_shop_list;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the id that newInstance stored under the shared key.
        areaId = parms.getString(KEY_AREA_ID);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout = view.findViewById(R.id.error_layout);
        refreshSrv = view.findViewById(R.id.refresh_srv);
        shopRv = view.findViewById(R.id.shop_rv);
        errorLayout.bindView(refreshSrv);
        errorLayout.setEmptyTextView("该区域暂无商家");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error view starts over at page 1.
                getShopList(1);
            }
        });
        shopRv.setLayoutManager(new LinearLayoutManager(mContext));
        shopRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        adapter = new SimpleWShopAdapter(shops);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Bundle bundle = new Bundle();
                // The tapped shop is taken from shops at the same position and its id is handed to
                // WShopAct as "shopId".
                bundle.putString("shopId", shops.get(position).getShopId());
                startActivity(WShopAct.class, bundle);
            }
        });
        shopRv.setAdapter(adapter);
        refreshSrv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopList(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one answered, not page 1.
                getShopList(page);
            }
        });
    }

    @Override
    protected void initData() {
        getShopList(1);
    }

    @Override
    public void widgetClick(View v) {
    }

    private void getShopList(final int askedPage) {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("shopAreaId", areaId);
        // Coordinates are sent only once a location exists; otherwise the request carries no user
        // position.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        params.put("sort", "0");
        params.put("page", String.valueOf(askedPage));
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home", "queryRecommendShopList", params, new OkHttpListener() {
            @Override
            public void start() {
                // The full loading view appears only for a first load into an empty list; a
                // pull-down over shops already shown relies on the refresh header instead.
                if (askedPage == 1 && shops.isEmpty()) showLoading();
            }

            @Override
            public void success(String result) {
                WaimaiShopListResult bean = JSON.parseObject(result, WaimaiShopListResult.class);
                // A page-1 answer replaces the list, so a refresh drops the old shops; any other
                // page appends.
                if (askedPage == 1) shops.clear();
                if (bean.getResult() != null && bean.getResult().getList() != null) {
                    shops.addAll(bean.getResult().getList());
                }
                adapter.notifyDataSetChanged();
                page = askedPage + 1;
                // Load-more is closed once the result is missing or the list holds the server's
                // total: with a count of 25, holding 20 shops keeps it open and holding 25 closes
                // it.
                if (bean.getResult() == null || shops.size() >= bean.getResult().getCount()) {
                    refreshSrv.finishLoadmore(0, true, true);
                }
                // Empty only when no answer has brought a shop, and then the empty text set in
                // initView shows.
                if (shops.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
                EventBus.getDefault().post(new NoDataEvent(!shops.isEmpty()));
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                // A server refusal keeps any shops already listed and shows the empty view only
                // when nothing is listed.
                if (shops.isEmpty()) errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                // A network failure over an empty list shows the error view, whose button retries
                // page 1.
                if (shops.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                // Stops both the refresh and the load-more indicator, since this one listener
                // serves the first load, pull-down and pull-up alike.
                hideLoading();
                refreshSrv.finishRefresh();
                refreshSrv.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }
}
