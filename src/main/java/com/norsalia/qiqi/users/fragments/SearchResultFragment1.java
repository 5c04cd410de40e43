/*
 * Runs a paged shop search and keeps its result in the shops list, which the adapter also shows.
 * initParms reads the tab kind and the keywords. initView wires the three sort labels,
 * pull-to-refresh, load-more and the retry button, and every one of them ends in search. initData
 * starts the first search(true). search posts the query with the current sort and page. On success
 * it merges both returned lists into shops, moves the page counter on and decides whether
 * load-more stays enabled. The fields sort, page and shops carry the state from one call to the
 * next.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.HomeSearchResult;
import com.norsalia.qiqi.users.beans.HomeSearchType;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of HomeSearchResultAct other than takeout, Taobao and Pinduoduo (group buy, pintuan,
 * bargain, shops): the shops found for "keyWords" in that "searchType", paged, sorted by the
 * tv_sort row (综合 / 销量 / 距离). The takeout filter row (filter_ll) belongs to SearchResultFragment
 * and stays hidden here.
 */
public class SearchResultFragment1 extends BaseFragment {
    /**
     * Sent as pageSize, and also used as the threshold for keeping load-more on: a response
     * smaller than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    DefineErrorLayout errorLayout;
    RecyclerView searchRv;
    SmartRefreshLayout refreshSv;
    TextView filterZhpxTv;
    TextView filterXlzgTv;
    TextView filterZlzjTv;
    TextView filterListZhpxTv;
    TextView filterListPfzgTv;
    TextView filterListQsjzdTv;
    TextView filterListPsfzdTv;
    LinearLayout menuLayout;
    LinearLayout filterListLl;
    LinearLayout filterLl;
    LinearLayout filter_px;
    TextView tv_sort0;
    TextView tv_sort1;
    TextView tv_sort2;
    View v1;

    private HomeSearchType searchType;
    private String keyWords = "";
    /**
     * The sort code sent to the server, and the index of the tv_sort label drawn red: 0, 1 or 2.
     */
    private int sort = 0;
    /**
     * The page number the next load-more asks for. A refresh always asks for page 1, and every
     * success moves it one past the page just loaded.
     */
    private int page = 1;
    private List<GroupListBean> shops = new ArrayList<>();
    private GroupShopListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_search_result1;
    }

    @Override
    public void initParms(Bundle parms) {
        searchType = (HomeSearchType) parms.getSerializable("searchType");
        keyWords = parms.getString("keyWords", "");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This tab uses only the tv_sort row, so both filter rows and the divider v1 stay hidden
        // for the fragment's lifetime.
        filterLl.setVisibility(View.GONE);
        filterListLl.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        tv_sort0.setOnClickListener(this);
        tv_sort1.setOnClickListener(this);
        tv_sort2.setOnClickListener(this);
        errorLayout.bindView(refreshSv);
        errorLayout.setEmptyTextView("没有找到相关的店铺");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button restarts from page 1, like a pull-to-refresh.
                search(true);
            }
        });
        searchRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GroupShopListAdapter(mContext, shops);
        adapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
            @Override
            public void onClick(GroupListBean vo) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", vo.getShopId());
                bundle.putString("shopName", vo.getShopName());
                // The tab's kind decides the shop screen: pintuan, bargain group, else group buy.
                if (searchType == HomeSearchType.COLLAGE) {
                    startActivity(PinTuanShopDetailAct.class, bundle);
                } else if (searchType == HomeSearchType.CHOP_DOWN_PRICE) {
                    startActivity(BargainGroupShopInfoAct.class, bundle);
                } else {
                    startActivity(TShopDetailAct.class, bundle);
                }
            }
        });
        searchRv.setAdapter(adapter);
        refreshSv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                search(true);
            }
        });
        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                search(false);
            }
        });
        // Draws the initial highlight for sort 0 before the first search returns.
        showSort();
    }

    @Override
    protected void initData() {
        search(true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort0:
                sort = 0;
                break;
            case R.id.tv_sort1:
                sort = 1;
                break;
            case R.id.tv_sort2:
                sort = 2;
                break;
            default:
                // Clicks on any other view end here, so they neither change the sort nor start a
                // search.
                return;
        }
        // The highlight is redrawn before the request, so the label turns red at once.
        // search(true) then reloads from page 1 with the new sort.
        showSort();
        search(true);
    }

    private void showSort() {
        TextView[] sorts = {tv_sort0, tv_sort1, tv_sort2};
        for (int i = 0; i < sorts.length; i++) {
            // The label whose index equals sort turns red (color_ff314a) and the others grey. For
            // example, sort 2 turns tv_sort2 red and tv_sort0 and tv_sort1 grey.
            sorts[i].setTextColor(ContextCompat.getColor(mContext, i == sort ? R.color.color_ff314a : R.color.color_333333));
        }
    }

    private void search(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // A null searchType, which happens when the argument is absent, searches with
        // HomeSearchType.ALL's query type.
        params.put("searchType", searchType == null ? HomeSearchType.ALL.getQueryType() : searchType.getQueryType());
        params.put("searchValue", keyWords);
        params.put("sort", String.valueOf(sort));
        // A refresh ignores the stored page and asks for 1. A load-more sends page as it is.
        params.put("page", String.valueOf(isRefresh ? 1 : page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The coordinates are sent only when a base location is known; without one the request
        // goes out without userLongitude and userLatitude.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "mainHomeSearch", params, new OkHttpListener() {
            @Override
            public void start() {
                // The blocking loading view appears only for a refresh. A load-more relies on the
                // refresh layout's own footer.
                if (isRefresh) showLoading();
            }

            @Override
            public void success(String result) {
                GeneralResultBean<HomeSearchResult> bean = JsonUtils.parseGeneralResult(result, HomeSearchResult.class);
                HomeSearchResult searchResult = bean.getResult();
                List<GroupListBean> list = new ArrayList<>();
                // A null result is treated as an empty page. listT and listYX are concatenated in
                // that order, and either may be missing.
                if (searchResult != null) {
                    if (searchResult.getListT() != null) list.addAll(searchResult.getListT());
                    if (searchResult.getListYX() != null) list.addAll(searchResult.getListYX());
                }
                if (isRefresh) {
                    shops.clear();
                    // Setting page to 1 and then incrementing leaves it at 2 after a refresh. A
                    // following load-more asks for 2 and leaves page at 3.
                    page = 1;
                }
                shops.addAll(list);
                page++;
                adapter.notifyDataSetChanged();
                // The count is of this response only, both lists together. For example, 10 items
                // keep load-more on and 7 turn it off. A response larger than PAGE_SIZE also keeps
                // it on.
                refreshSv.setEnableLoadmore(list.size() >= PAGE_SIZE);
                if (shops.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                // With shops already shown, a failed request leaves them in place and only shows
                // the toast.
                if (shops.isEmpty()) errorLayout.showEmpty();
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
                // The error state appears only when nothing is listed, and its button retries
                // through search(true).
                if (shops.isEmpty()) errorLayout.showError();
            }

            @Override
            public void end() {
                hideLoading();
                // end finishes both the refresh and the load-more animation, whichever of them
                // started the request.
                refreshSv.finishRefresh();
                refreshSv.finishLoadmore();
            }

            @Override
            public void logout() {
            }
        });
    }
}
