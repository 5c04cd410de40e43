/*
 * Shows a paged list of orders requested with the type parameter fixed to "2", using a SpringView
 * for pull-to-refresh and load-more. initData sets up the views and starts the first load. Each
 * POST callback runs off the main thread and sends a success or failure Message to mHandler, which
 * builds or extends the adapter and switches the error layout between its states. pageIndex and
 * mWOrderRecyclerListAdapter carry paging state between loads: a null adapter makes the next
 * non-empty page start a new list. The rows have no click listeners, so this list is view-only.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WOrderRecyclerListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WRefundOrderListFragment extends BaseFragment {

    private static final int GET_ALL_ORDERLIST_SUCCESS = 0;
    private static final int GET_ALL_ORDERLIST_FAIL = 1;

    SpringView refreshSv;
    RecyclerView ordersRv;
    DefineErrorLayout errorLayout;

    /**
     * The next page to request. A refresh resets it to 1, and it advances only after a page with
     * at least one order arrives.
     */
    private int pageIndex = 1;
    private WOrderRecyclerListAdapter mWOrderRecyclerListAdapter;

    public WRefundOrderListFragment() {
    }

    @Override
    protected void initData() {
        // The views must be bound before this runs, because it uses all three bound fields and
        // then starts the first load with the loading dialog.
        errorLayout.bindView(refreshSv);
        ordersRv.setLayoutManager(new LinearLayoutManager(mContext));
        ordersRv.setHasFixedSize(true);
        ordersRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        refreshSv.setHeader(new DefaultHeader(mActivity));
        refreshSv.setFooter(new DefaultFooter(mActivity));
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh here also shows the loading dialog, while load-more does not.
                getOrderList(true, true);
            }

            @Override
            public void onLoadmore() {
                getOrderList(false, false);
            }
        });
        getOrderList(true, true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.all_waimai_order_list;
    }

    @Override
    public void initParms( Bundle parms) {

    }

    private void getOrderList(boolean isFresh, boolean isShowDialog) {
        if (isFresh) {
            pageIndex = 1;
            // Dropping the adapter makes the next success call setAdapter with a new adapter
            // instead of appending to the old one.
            mWOrderRecyclerListAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("userId", ContactUtils.USERKEY);
        params.put("page", String.valueOf(pageIndex));
        if (isShowDialog) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "apporder", "appOrderList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes and closes the body, so only the unsuccessful branch
                    // closes the response itself.
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        WOrderListResult result;
                        try {
                            result = JSON.parseObject(json, WOrderListResult.class);
                        } catch (JSONException e) {
                            mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ALL_ORDERLIST_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ALL_ORDERLIST_FAIL);
                }
            }
        });

    }

    @Override
    protected void initView( View view,  Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ALL_ORDERLIST_SUCCESS:
                    // onFinishFreshAndLoad ends whichever of refresh or load-more started the
                    // request, on both outcomes.
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    WOrderListResult orderListResult = (WOrderListResult) msg.obj;
                    // Only a result code equal to "0" counts as success. A null result or any
                    // other code shows the error view.
                    if (orderListResult == null || !"0".equals(orderListResult.getResultcode())) {
                        errorLayout.showError();
                        return;
                    }
                    if (orderListResult.getResult() == null) {
                        errorLayout.showEmpty();
                        return;
                    }
                    List<WOrderListResult.ResultBean.OrderListBean> orderListBeanList = orderListResult.getResult().getList();
                    // An empty page on a fresh load shows the empty view. On load-more it leaves
                    // the current rows as they are and keeps pageIndex unchanged, so the next
                    // load-more asks for the same page again.
                    if (orderListBeanList == null || orderListBeanList.size() <= 0) {
                        if (mWOrderRecyclerListAdapter == null) {
                            errorLayout.showEmpty();
                        }
                        return;
                    }
                    errorLayout.showSuccess();
                    // Example: after page 1 loads, pageIndex becomes 2, so the next load-more
                    // requests page 2.
                    pageIndex++;
                    if (mWOrderRecyclerListAdapter == null) {
                        mWOrderRecyclerListAdapter = new WOrderRecyclerListAdapter(mContext, orderListBeanList);
                        ordersRv.setAdapter(mWOrderRecyclerListAdapter);
                    } else {
                        mWOrderRecyclerListAdapter.loadMore(orderListBeanList);
                    }
                    break;
                case GET_ALL_ORDERLIST_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayout.showError();
                    break;

            }
        }
    };
}
