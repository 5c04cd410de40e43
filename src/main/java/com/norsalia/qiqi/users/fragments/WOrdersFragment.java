/*
 * Shows a paged list of orders of one type, chosen by the argument given to newInstance, and lets
 * the user delete some orders or cancel a refund. Each request is a POST whose OkHttp callback
 * runs off the main thread, so the callback only turns the outcome into a Message for mHandler.
 * The handler then updates the refresh layout, the error layout and the adapter. The fields page
 * and mWOrderRecyclerListAdapter are shared by every load: a null adapter means the next
 * successful page starts a new list, and a non-null one means that page is appended. Each time the
 * fragment becomes visible it reloads from page 1, but at most once per second.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WOrderRecyclerListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WOrdersFragment extends BaseFragment {
    /**
     * These are the message codes that the background callbacks send to mHandler. A cancel-refund
     * request that fails at the network or HTTP level also arrives as DEL_ORDER_FAIL.
     */
    private static final int GET_WAIMAI_ORDERLIST_SUCCESS = 0;
    private static final int GET_WAIMAI_ORDERLIST_FAIL = 1;
    private static final int DEL_ORDER_SUCCESS = 2;
    private static final int DEL_ORDER_FAIL = 3;
    private static final int CANCEL_REFUND_SUCCESS = 10;

    RecyclerView orderList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;

    private static final String KEY_ORDER_TYPE = "orderType";
    /**
     * Read from the arguments in onCreate and sent as the "type" parameter of every list request.
     */
    private String orderType;
    private WOrderRecyclerListAdapter mWOrderRecyclerListAdapter;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The next page number to request. A refresh resets it to 1, and it goes up only after a page
     * with at least one order arrives. So after the first page loads it is 2, and load-more asks
     * for page 2.
     */
    private int page = 1;
    /**
     * The adapter position of the row last long-pressed. DEL_ORDER_SUCCESS reads it to choose
     * which row to remove.
     */
    private int mDelPos = 0;

    public WOrdersFragment() {
    }

    /**
     * onCreate reads orderType from the arguments bundle, so the fragment must be created here.
     * Without arguments, getArguments() returns null in onCreate.
     */
    public static WOrdersFragment newInstance(String orderType) {
        WOrdersFragment fragment = new WOrdersFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getArguments().getString(KEY_ORDER_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_order;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms( Bundle parms) {

    }

    /**
     * With isFresh set, this resets page to 1 and drops the adapter, so the next success builds a
     * new list instead of appending. With isShowDialog set, it shows the loading dialog first. An
     * IO failure, a non-2xx response, an empty body or unparsable JSON all become
     * GET_WAIMAI_ORDERLIST_FAIL.
     */
    private void getOrderList(boolean isFresh, boolean isShowDialog) {
        if (isFresh) {
            page = 1;
            // The old adapter's timers are stopped here, before the fragment loses its only field
            // reference to that adapter.
            if (mWOrderRecyclerListAdapter != null) mWOrderRecyclerListAdapter.cancelAllTimers();
            mWOrderRecyclerListAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", orderType);
        params.put("userId", ContactUtils.USERKEY);
        params.put("page", String.valueOf(page));
        if (isShowDialog) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "apporder", "appOrderList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_WAIMAI_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. That is why only the
                    // unsuccessful branch calls close() explicitly.
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        WOrderListResult result;
                        try {
                            // A JSONException is turned into a failure message. Any other parsed
                            // result, even a null one, goes to the handler, which checks for null
                            // itself.
                            result = JSON.parseObject(json, WOrderListResult.class);
                        } catch (JSONException e) {
                            mHandler.sendEmptyMessage(GET_WAIMAI_ORDERLIST_FAIL);
                            return;
                        }
                        // obtainMessage sets mHandler as the target, so sendToTarget queues the
                        // parsed result on the handler's looper.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_WAIMAI_ORDERLIST_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_WAIMAI_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_WAIMAI_ORDERLIST_FAIL);
                }
            }
        });
    }

    /**
     * 撤銷退款
     */
    private void cancelRefund(WOrderListResult.ResultBean.OrderListBean item) {
        // The loading dialog shown here is not hidden by this method. Later, either the handler
        // hides it, or a successful cancel reloads the list and the list result hides it.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", item.getOrderId());
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "refund", "cancalAfRefund", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        ResultBean result = JSON.parseObject(json, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_REFUND_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                }
            }
        });
    }

    /**
     * 刪除訂單
     */
    private void deleteOrder(final String orderId) {
        // Removing the row depends on mDelPos, which the long-press listener sets before it opens
        // the confirmation dialog that leads here.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "order", "delOrder", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        ResultBean result = JSON.parseObject(json, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_ORDER_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initView( View view,  Bundle savedInstanceState) {
        // This wiring runs before any data arrives. The first load is started by onSupportVisible,
        // not here.
        errorLayout.bindView(springView);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from page 1 without the dialog. Load-more requests the
                // current value of page, and the result is appended.
                getOrderList(true, false);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }
        });

        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_f2f2f2),
                Tools.dip2px(mContext, 10)));
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error view does a full reload with the loading dialog.
                getOrderList(true, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The countdowns write into this view's rows.
        if (mWOrderRecyclerListAdapter != null) mWOrderRecyclerListAdapter.cancelAllTimers();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshOrderList() {
        page = 1;
    }

    private void loadMore() {
    }

    /**
     * Every list outcome calls both finishRefresh and finishLoadmore, so the spinner stops
     * whichever gesture started the request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_WAIMAI_ORDERLIST_SUCCESS:
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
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
                    // An empty list on a fresh load, when there is no adapter, shows the empty
                    // view. An empty list on load-more leaves the rows already shown and does not
                    // advance page, so the next load-more asks for the same page again.
                    if (orderListBeanList == null || orderListBeanList.size() <= 0) {
                        if (mWOrderRecyclerListAdapter == null) {
                            errorLayout.showEmpty();
                        }
                        return;
                    }
                    errorLayout.showSuccess();
                    // This is the only place page advances: after the first page loads, it goes
                    // from 1 to 2.
                    page++;
                    if (mWOrderRecyclerListAdapter == null) {
                        mWOrderRecyclerListAdapter = new WOrderRecyclerListAdapter(mContext, orderListBeanList);
                        mWOrderRecyclerListAdapter.setOnLongClickListener(new WOrderRecyclerListAdapter.OnLongClickListener() {
                            @Override
                            public void onLongClick(WOrderListResult.ResultBean.OrderListBean item, int pos) {
                                // The position is stored before the status check, so it is updated
                                // even when no dialog appears.
                                mDelPos = pos;
                                // only orders in status 1, 5 or 6 may be deleted
                                if (TextUtils.equals("1", item.getStatus())
                                        || TextUtils.equals("5", item.getStatus()) || TextUtils.equals("6", item.getStatus())) {
                                    showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                        @Override
                                        public void sureBtn() {
                                            deleteOrder(item.getOrderId());
                                        }

                                        @Override
                                        public void cancelBtn() {

                                        }
                                    });
                                }
                            }
                        });
                        mWOrderRecyclerListAdapter.setwOnCancelClickListener(new WOrderRecyclerListAdapter.WOnCancelClickListener() {
                            @Override
                            public void onCancelClick(WOrderListResult.ResultBean.OrderListBean item) {
                                showNoticeDialog("售后退款", getString(R.string.is_cancel_refund), true, true, new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {
                                        cancelRefund(item);
                                    }

                                    @Override
                                    public void cancelBtn() {

                                    }
                                });
                            }
                        });
                        orderList.setAdapter(mWOrderRecyclerListAdapter);
                    } else {
                        // Later pages are appended to the existing adapter.
                        mWOrderRecyclerListAdapter.loadMore(orderListBeanList);
                    }
                    break;
                case GET_WAIMAI_ORDERLIST_FAIL:
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    break;
                case DEL_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // The row is removed only when the result code is "0". The server's
                    // description is shown as a toast in either case.
                    if ("0".equals(resultBean.getResultcode())) {
                        if (mWOrderRecyclerListAdapter != null)
                            mWOrderRecyclerListAdapter.delItem(mDelPos);
                    }
                    toast(resultBean.getResultdesc());
                    break;
                case DEL_ORDER_FAIL:
                    // Network failures of both delete and cancel-refund land here, with a generic
                    // message.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CANCEL_REFUND_SUCCESS:
                    // On success the list reloads from page 1 without showing the dialog again.
                    // The dialog shown by cancelRefund stays up until that reload's result hides
                    // it.
                    ResultBean result = (ResultBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        getOrderList(true, false);
                    } else {
                        hideLoading();
                        toast(result.getResultdesc());
                    }
                    break;
            }
        }
    };

    /**
     * The time of the last visibility-triggered reload. Because it starts at 0, the first time the
     * fragment becomes visible always loads.
     */
    private long lastClickTime = 0;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: visible at 5000 ms loads; visible again at 5600 ms is only 600 ms later, so it
        // is skipped; visible at 6200 ms is 1200 ms later, so it reloads.
        if (currentTimeMillis - lastClickTime > 1000) {
            lastClickTime = currentTimeMillis;
            getOrderList(true, true);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }
}
