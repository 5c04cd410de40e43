/*
 * Loads a paged list of takeout shops into a RecyclerView and keeps a SmartRefreshLayout in step
 * with it. Pulling down calls reload, which restarts at page 1, and pushing up calls load for the
 * page held in page. Each request hands its outcome as a Message to this Handler, so the list, the
 * adapter and page change only in handleMessage. Subclasses supply the point and filters through
 * where, and the address passed on through address.
 */
package com.norsalia.qiqi.users.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.SimpleWShopAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ShopListBean;
import com.norsalia.qiqi.users.beans.WaimaiShopListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The takeout shops around a point, a page at a time, of WMainAct and WShopListAct (home
 * queryRecommendShopList): pulling down reloads, pushing up asks the next page, a shop opens its
 * takeout shop with the page's delivery address.
 */
abstract class ShopPages extends Handler {

    /**
     * Message codes: a parsed answer rides in obj with the page it answers in arg1, and a failure
     * carries nothing.
     */
    private static final int LIST_SUCCESS = 1;
    private static final int LIST_FAIL = 2;

    private final BaseActivity act;
    private final SmartRefreshLayout refreshSrv;
    private final List<ShopListBean> shops = new ArrayList<>();
    private final SimpleWShopAdapter adapter = new SimpleWShopAdapter(shops);
    /**
     * The next page to ask for; it moves forward only when an answer is handled, not when a
     * request is sent.
     */
    private int page = 1;

    /**
     * As a Handler built without a looper, it delivers to the looper of the thread that builds it,
     * so build it on the main thread for handleMessage to touch views.
     */
    ShopPages(final BaseActivity act, RecyclerView shopRv, SmartRefreshLayout refreshSrv) {
        this.act = act;
        this.refreshSrv = refreshSrv;
        shopRv.setLayoutManager(new LinearLayoutManager(act));
        shopRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(act, R.color.color_ededed), 1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shops.get(position).getShopId());
                // The address goes in only when the subclass has one; otherwise WShopAct gets no
                // choosedAddress extra.
                if (address() != null) bundle.putSerializable("choosedAddress", address());
                act.startActivity(WShopAct.class, bundle);
            }
        });
        shopRv.setAdapter(adapter);
        refreshSrv.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                load();
            }
        });
    }

    /** The delivery address a shop opened gets; null for none. */
    abstract AddressItemBean address();

    /** Puts the point asked about (userLongitude, userLatitude) and any further filter. */
    abstract void where(Map<String, String> params);

    void reload() {
        // The list is not cleared here but when the page 1 answer arrives, so the old shops stay
        // visible until then.
        page = 1;
        load();
    }

    void load() {
        // Kept per request, so an answer is filed under the page it asked for even if page changed
        // meanwhile.
        final int askedPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        where(params);
        params.put("sort", "0");
        params.put("page", String.valueOf(askedPage));
        OkHttpUtils.getInstance().doPost("https://api.service.example/read_interface/cmd/", "home", "queryRecommendShopList",
                params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        sendEmptyMessage(LIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            // The body is closed here because it is not read on a non-2xx answer.
                            response.body().close();
                            sendEmptyMessage(LIST_FAIL);
                            return;
                        }
                        WaimaiShopListResult result = JSON.parseObject(response.body().string(), WaimaiShopListResult.class);
                        // Posted to the Handler so the list changes happen on its thread, not on
                        // the thread running this callback.
                        obtainMessage(LIST_SUCCESS, askedPage, 0, result).sendToTarget();
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {
        // Both spinners stop on every answer, good or bad, since either gesture may have started
        // this request.
        refreshSrv.finishRefresh();
        refreshSrv.finishLoadmore();
        switch (msg.what) {
            case LIST_SUCCESS:
                WaimaiShopListResult result = (WaimaiShopListResult) msg.obj;
                // A resultcode other than "0", or a missing result, shows resultdesc and leaves
                // the list and page as they were.
                if (!"0".equals(result.getResultcode()) || result.getResult() == null) {
                    act.toast(result.getResultdesc());
                    return;
                }
                // Only a page 1 answer replaces the list; answers for later pages append to it.
                if (msg.arg1 == 1) shops.clear();
                if (result.getResult().getList() != null) shops.addAll(result.getResult().getList());
                adapter.notifyDataSetChanged();
                // An answer for page 2 sets page to 3, whatever page held before.
                page = msg.arg1 + 1;
                // With a count of 25 and ten shops a page, the third page brings the list to 30,
                // and the last argument marks that no more data is left.
                if (shops.size() >= result.getResult().getCount()) {
                    refreshSrv.finishLoadmore(0, true, true);
                }
                break;
            case LIST_FAIL:
                // On a failed request the list and page stay as they were.
                act.toast(R.string.bad_network);
                break;
        }
    }
}
