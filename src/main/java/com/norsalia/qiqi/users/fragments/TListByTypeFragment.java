/*
 * Lists group-buy shops for one category, whose id arrives in the arguments set by newInstance.
 * Paging uses pull-to-refresh, automatic load-more, and an error layout with a retry button.
 * getShopList builds the request from the customer id, category id, location and pageIndex. Its
 * OkHttp callback posts a success or failure message to mHandler, which stops both refresh
 * animations and updates the adapter, page counter and error layout. A refresh or retry resets
 * pageIndex to 1 and drops the adapter, while load-more appends; after onDestroyView the handler
 * ignores messages.
 */
package com.norsalia.qiqi.users.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupShopListResult;
import com.norsalia.qiqi.users.beans.PkTypeBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TListByTypeFragment extends BaseFragment{
    /**
     * These fields are filled by TListByTypeFragment_ViewBinding and are null again after unbind.
     */
    @BindView(R.id.shop_recyclerView)
    RecyclerView shopRecyclerView;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Null until a non-empty page arrives, and reset to null by each refresh or retry.
     */
    private GroupShopListAdapter groupShopListAdapter;
    /**
     * Recomputed from ContactUtils.baseLocation on every request.
     */
    private String mLat, mLng;
    /**
     * Holds the next page to request. It advances only when a page comes back non-empty.
     */
    private int pageIndex = 1;//默认第一页
    private static final int GET_SHOP_LIST_SUCCESS = 0x01;
    private static final int GET_SHOP_LIST_FAIL = 0x02;
    /**
     * Read from the arguments in onCreate and sent as typeId.
     */
    private String parentId;//分类一级id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangoulist_by_type;
    }

    @Override
    public void initParms(Bundle parms) {}

    /**
     * Use this factory to create the fragment, since onCreate reads parentId from the arguments it
     * sets.
     */
    public static TListByTypeFragment newInstance( String parentId) {

        TListByTypeFragment fragment = new TListByTypeFragment();
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires construction through newInstance, which is what supplies the arguments
        // bundle.
        parentId = getArguments().getString("parentId");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // errorLayout switches contentLl between content, empty and error states. Its button
        // retries from page 1 with the loading dialog.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShopList(true, true);
            }
        });

        springView.setEnableAutoLoadmore(true);
        springView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps pageIndex and the adapter and shows no dialog; only a refresh
                // resets them.
                getShopList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopList(true, false);
            }
        });
        shopRecyclerView.setHasFixedSize(true);
        shopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), Tools.dip2px(mContext, 10f));
        shopRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {
        getShopList(true, true);
    }

    public void getShopList(final boolean isFleshOrLoad, boolean isShowDialog) {
        if (isFleshOrLoad) {
            pageIndex = 1;
            groupShopListAdapter = null;
        }

        // Without a known location, blank coordinates are sent.
        if (ContactUtils.baseLocation != null) {
            mLat = String.valueOf(ContactUtils.baseLocation.getLatitude());//客户点经纬度
            mLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
        } else {
            mLat = "";//客户点经纬度
            mLng = "";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("typeId", parentId);
        params.put("userLongitude", mLng);
        params.put("userLatitude", mLat);
        params.put("page", String.valueOf(pageIndex));
        // Only the first load and the retry button ask for the dialog; pull gestures rely on the
        // layout's own indicator.
        if (isShowDialog) {
            showLoading();
        }

        // This Callback runs off the main thread, so results go to mHandler.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "rtShop", "queryTShopListByType", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SHOP_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    GroupShopListResult groupShopListResult = JSON.parseObject(response.body().string(), GroupShopListResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = groupShopListResult;
                    msg.what = GET_SHOP_LIST_SUCCESS;
                    // The message was obtained from mHandler, so sendToTarget delivers it there.
                    msg.sendToTarget();
                } else {
                    // The body is not read on this path, so the response is closed here.
                    response.close();
                    mHandler.sendEmptyMessage(GET_SHOP_LIST_FAIL);
                }
            }
        });
    }

    List<PkTypeBean> pkTypeBeen = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (springView == null) {
                return;
            }
            // Both finish calls run on every message, so whichever gesture started the request is
            // ended.
            springView.finishLoadmore();
            springView.finishRefresh();
            switch (msg.what) {
                case GET_SHOP_LIST_SUCCESS:
                    hideLoading();
                    GroupShopListResult shopListResult = (GroupShopListResult) msg.obj;
                    // Any result code other than "0" shows the server's resultdesc as a toast and
                    // leaves the list unchanged.
                    if ("0".equals(shopListResult.getResultcode())) {
                        if (shopListResult.getResult() != null) {
                            List<GroupListBean> list = shopListResult.getResult().getList();
                            if (list != null && list.size() > 0) {
                                errorLayout.showSuccess();
                                pageIndex++;
                                // A null adapter means first page or refresh, so a new adapter
                                // replaces the list on screen.
                                if (groupShopListAdapter == null) {
                                    groupShopListAdapter = new GroupShopListAdapter(mContext, list);
                                    shopRecyclerView.setAdapter(groupShopListAdapter);
                                    groupShopListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
                                        @Override
                                        public void onClick(GroupListBean groupListBean) {
                                            Bundle bundle = new Bundle();
                                            // shopId and shopName are passed on to TShopDetailAct.
                                            bundle.putString("shopId", groupListBean.getShopId());
                                            bundle.putString("shopName", groupListBean.getShopName());
                                            startActivity(TShopDetailAct.class, bundle);

                                        }
                                    });
                                } else {
                                    groupShopListAdapter.loadMore(list);
                                }
                            } else {
                                // An empty first page shows the empty state. An empty later page
                                // changes nothing, and pageIndex stays put, so at page 3 the next
                                // load-more asks for page 3 again.
                                if (pageIndex == 1) {
                                    errorLayout.showEmpty();
                                }
                            }

                        }

                    } else {
                        toast(shopListResult.getResultdesc());
                    }
                    break;
                case GET_SHOP_LIST_FAIL:
                    hideLoading();
                    // The error state is shown for any failure, including a failed load-more, and
                    // it covers rows already loaded.
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets springView to null, which makes mHandler drop any late response.
        unbinder.unbind();
    }

}
