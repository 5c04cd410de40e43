/*
 * Shows the result of a shop search as two lists: a paged main list and a secondary list placed
 * inside a section that is shown or hidden. queryData builds the request from the chosen search
 * tip and the current page, then posts it; the network callback never touches views and only sends
 * a success or failure message to mHandler, which updates the lists and the empty/error layouts.
 * pageIndex, keyword and groupTipBean are shared between queryData and the handler, and the
 * refresh and load-more gestures reuse them. So queryData must first be called with a non-null
 * tip, or a gesture would dereference a null groupTipBean.
 */
package com.norsalia.qiqi.users.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupSearchShopResult;
import com.norsalia.qiqi.users.beans.GroupTipBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*****
 *
 * 全平台搜索页面中的结果显示
 *
 */
public class TSearchResultFragment extends BaseFragment {

    /**
     * Message codes for mHandler. A success message carries the parsed GroupSearchShopResult in
     * obj, and a failure message carries nothing.
     */
    private static final int GET_ALL_APPRISELIST_SUCCESS = 0;
    private static final int GET_ALL_APPRISELIST_FAIL = 1;
    RecyclerView oneRecyclerView;
    DefineErrorLayout oneErrorLayout;
    RecyclerView twoRecyclerView;
    SmartRefreshLayout refreshSv;
    DefineErrorLayout errorLayoutAll;
    LinearLayout contentChild;
    LinearLayout contentAll;
    LinearLayout recommendLl;

    /**
     * 1-based number of the next page to request. A refresh resets it to 1, and only a response
     * whose main list is non-empty advances it, so a failed or empty response asks for the same
     * page again.
     */
    private int pageIndex = 1;
    /**
     * Null until queryData first runs. After that it holds the last tip, which the refresh and
     * load-more listeners pass back in.
     */
    private GroupTipBean groupTipBean = null;
    private GroupShopListAdapter oneListAdapter, twoListAdapter;
    /**
     * Both lists are replaced by each response, so these empty lists are only placeholders until
     * the first result arrives.
     */
    private List<GroupListBean> oneListBeans = new ArrayList<>();
    private List<GroupListBean> twoListBeans = new ArrayList<>();
    private String keyword;
    Unbinder unbinder;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // errorLayoutAll works over the whole content and is used for page-level empty and error
        // states. oneErrorLayout works only over the main list's area, so an empty main list can
        // be shown while the secondary section stays visible.
        errorLayoutAll.bindView(contentAll);
        oneErrorLayout.bindView(contentChild);

        refreshSv.setEnableAutoLoadmore(false);//是否在列表滚动到底部时自动加载更多

        // A refresh passes true so the request starts again at page 1. Load-more passes false and
        // keeps the pageIndex that the last successful page advanced.
        refreshSv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true, keyword, groupTipBean);
            }
        });

        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                queryData(false, keyword, groupTipBean);
            }
        });

        oneRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        oneRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_ededed), 10));
        //禁止掉嵌套滑动效果
        oneRecyclerView.setNestedScrollingEnabled(false);

        twoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        twoRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_f2f2f2), 10));
        //禁止掉嵌套滑动效果
        twoRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * The tip's type selects the search parameter. "0" or "1" sends the tip's name as searchValue,
     * "2" sends typeId, and any other type sends neither. Example: type "2" on a refresh gives
     * custId, page "1", searchType "2", typeId, and coordinates if they are known.
     */
    public void queryData(boolean isRefresh, String keyword, GroupTipBean groupTipBean) {
        this.groupTipBean = groupTipBean;
        if (isRefresh) {
            pageIndex = 1;
        }
        this.keyword = keyword;
        showLoading(mActivity);
        //queryTgBySearchValue（根据值搜索拼团商家）
        Map<String, String> map = new HashMap<>();
        map.put("custId", ContactUtils.CUSTOMER_ID);
        map.put("page", String.valueOf(pageIndex));
        map.put("searchType", groupTipBean.getType());
        // Coordinates are added only when a location is available; otherwise both keys are left
        // out of the request.
        if (ContactUtils.baseLocation != null) {
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }

        if (groupTipBean.getType().equals("1") || groupTipBean.getType().equals("0")) {
            map.put("searchValue", groupTipBean.getName());
        } else if (groupTipBean.getType().equals("2")) {
            map.put("typeId", groupTipBean.getTypeId());
        }

        // OkHttp runs this callback on a background thread, which is why it only posts messages
        // instead of updating views.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryTgBySearchValue", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status the body is closed and a failure is reported. On success,
                // string() reads and consumes the body, and a JSON parse error also turns into a
                // failure message.
                if (response.isSuccessful()) {
                    GroupSearchShopResult groupSearchShopResult;
                    try {
                        groupSearchShopResult = JSON.parseObject(response.body().string(), GroupSearchShopResult.class);
                    } catch (JSONException e) {
                        mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
                        return;
                    }
                    // obtainMessage takes a Message from the pool already targeted at mHandler, so
                    // sendToTarget delivers it there.
                    Message message = mHandler.obtainMessage();
                    message.obj = groupSearchShopResult;
                    message.what = GET_ALL_APPRISELIST_SUCCESS;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ALL_APPRISELIST_FAIL);
                }
            }
        });
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment, and all view updates for the search happen in handleMessage on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view binding nulls these fields in onDestroyView, so a response that arrives
            // after the view is gone is dropped here.
            if (refreshSv == null) {
                return;
            }
            // Both indicators are finished because the handler cannot tell whether a refresh or a
            // load-more started the request.
            refreshSv.finishRefresh();
            refreshSv.finishLoadmore();
            switch (msg.what) {
                case GET_ALL_APPRISELIST_SUCCESS:
                    hideLoading();
                    GroupSearchShopResult groupSearchShopResult = (GroupSearchShopResult) msg.obj;
                    // Only a resultcode of "0" counts as success. A null result object or any
                    // other code shows the page-level error state.
                    if (groupSearchShopResult != null && "0".equals(groupSearchShopResult.getResultcode())) {
                        if (groupSearchShopResult.getResult() != null) {
                            // These fields are replaced with this page's lists. Page 1 (a new
                            // search or a refresh; pageIndex is 2 once it has advanced) gets a new
                            // adapter, and later pages go to loadMore.
                            oneListBeans = groupSearchShopResult.getResult().getOneList();
                            twoListBeans = groupSearchShopResult.getResult().getTwoList();
                            if (oneListBeans != null && oneListBeans.size() > 0) {
                                errorLayoutAll.showSuccess();
                                oneErrorLayout.showSuccess();
                                // Example: a refresh sets pageIndex to 1, and a 5-item page raises
                                // it to 2 and gets a new adapter. The next load-more asks for page
                                // 2, raises pageIndex to 3 and appends through loadMore.
                                pageIndex++;
                                if (pageIndex == 2) {
                                    oneListAdapter = new GroupShopListAdapter(mContext, oneListBeans);
                                    oneRecyclerView.setAdapter(oneListAdapter);
                                } else {
                                    oneListAdapter.loadMore(oneListBeans);
                                }
                                //商家点击
                                oneListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
                                    @Override
                                    public void onClick(GroupListBean vo) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("shopId", vo.getShopId());
                                        bundle.putString("shopName", vo.getShopName());
                                        startActivity(TShopDetailAct.class, bundle);
                                    }
                                });
                            } else {
                                // Reached with pageIndex still 1 only when the first page's main
                                // list is empty or missing. An empty later page leaves the rows
                                // already shown untouched.
                                if (pageIndex == 1) {
                                    oneErrorLayout.showEmpty();
                                }
                            }
                            // The secondary section is shown only when the main list has 1 to 9
                            // items. Example: 4 main items and 3 secondary items show the section
                            // with those 3. A 10-item main list falls through to the last else
                            // branch, which hides the section. The secondary adapter is rebuilt
                            // each time, never appended to.
                            if (oneListBeans != null && oneListBeans.size() > 0 && oneListBeans.size() < 10) {
                                if (twoListBeans != null && twoListBeans.size() > 0) {
                                    recommendLl.setVisibility(View.VISIBLE);
                                    twoListAdapter = new GroupShopListAdapter(mContext, twoListBeans);
                                    twoRecyclerView.setAdapter(twoListAdapter);
                                    //商家点击
                                    twoListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
                                        @Override
                                        public void onClick(GroupListBean vo) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("shopId", vo.getShopId());
                                            bundle.putString("shopName", vo.getShopName());
                                            startActivity(TShopDetailAct.class, bundle);
                                        }
                                    });
                                } else {
                                    recommendLl.setVisibility(View.GONE);
                                }
                            } else if (oneListBeans != null && oneListBeans.size() == 0 && twoListBeans != null && twoListBeans.size() != 0) {
                                //普通商家显示结果为空
                                if (twoListBeans != null && twoListBeans.size() > 0) {
                                    recommendLl.setVisibility(View.VISIBLE);
                                    twoListAdapter = new GroupShopListAdapter(mContext, twoListBeans);
                                    twoRecyclerView.setAdapter(twoListAdapter);
                                    //商家点击
                                    twoListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
                                        @Override
                                        public void onClick(GroupListBean vo) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("shopId", vo.getShopId());
                                            bundle.putString("shopName", vo.getShopName());
                                            startActivity(TShopDetailAct.class, bundle);
                                        }
                                    });
                                } else {
                                    recommendLl.setVisibility(View.GONE);
                                }
                            } else if (pageIndex == 1 && (oneListBeans != null && oneListBeans.size() == 0
                                    && (twoListBeans == null || twoListBeans.size() == 0))) {
                                //两个空显示该主页面为空
                                errorLayoutAll.showEmpty();
                            }   else {
                                recommendLl.setVisibility(View.GONE);
                            }
                        } else {
                            // A success code with no result object is treated as an empty search.
                            errorLayoutAll.showEmpty();
                        }
                    } else {
                        errorLayoutAll.showError();
                    }
                    break;
                // Covers a network failure, a non-2xx status and an unparsable body alike.
                case GET_ALL_APPRISELIST_FAIL:
                    hideLoading();
                    errorLayoutAll.showError();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.all_group_shop_list;
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after the base class has inflated the view, and the Unbinder is kept so
        // onDestroyView can clear the view fields.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that mHandler checks. A second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
