/*
 * Shows a paged list of run orders for the query type passed through newInstance, and lets the
 * user delete, pay for or inspect an order. getOrderList, delPtOrder and appQueryOrderDetail post
 * their parameters and pass the parsed reply bean to mHandler under a what code. handleMessage
 * then builds or extends the adapter, removes a deleted row, or opens a screen chosen by the
 * shared state field. Pull-to-refresh, load-more, the error view's retry button and becoming
 * visible all start a list request, and a separate thread can ask for a redraw once per second.
 */
package com.norsalia.qiqi.users.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CustomerServiceInfoAct;
import com.norsalia.qiqi.users.activitys.RefundInfoAct;
import com.norsalia.qiqi.users.activitys.RunOrderInfoAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.adapters.RunOrderListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.OrderResultBean;
import com.norsalia.qiqi.users.beans.RunOrderInfoBean;
import com.norsalia.qiqi.users.beans.RunOrderListReslutBean;
import com.norsalia.qiqi.users.beans.RunOrderType;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RunOrdersFragment extends BaseFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String STATUS = "status";
    private RunOrderType orderType;
    private String status = "";
    /**
     * Rows asked for per request; together with the server's count it decides when load-more is
     * closed.
     */
    private int pageSize = 10;
    /**
     * What codes for mHandler; each network callback sends exactly one of these per request, and
     * the timer thread sends UPDATE_SUCCESS.
     */
    private final static int GET_ORDERLIST_SUCCESS = 0;
    private final static int GET_ORDERLIST_FAIL = 1;
    private final static int DEL_ORDER_SUCCESS = 4;
    private final static int ORDER_SUCCESS = 16;
    private final static int FAIL = 32;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Set by RunOrdersFragment_ViewBinding and set back to null by its unbind.
     */
    RecyclerView orderList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    /**
     * Kept so that the state 2 branch can pass the clicked order's id to the detail screen after
     * the detail query returns.
     */
    private String orderid = "";

    /**
     * Picks the screen ORDER_SUCCESS opens: 0 refund info, 1 customer service info, 2 run order
     * details; a click listener sets it just before calling appQueryOrderDetail.
     */
    private int state = 0;
    /**
     * Null means the next successful list reply builds a fresh adapter instead of appending to
     * this one.
     */
    private RunOrderListAdapter tOrderListAdapter;
    /**
     * Holds only the most recent page received, not the whole list.
     */
    private List<RunOrderListReslutBean.Result.ResultList> orderbeans = new ArrayList<>();

    public static RunOrdersFragment newInstance(RunOrderType orderType,
                                                String status) {
        RunOrdersFragment orderListFragment = new RunOrdersFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ORDER_TYPE, orderType);
        args.putSerializable(STATUS, status);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; if the fragment is made any other way, args is
        // null and this throws.
        Bundle args = getArguments();
        orderType = (RunOrderType) args.getSerializable(KEY_ORDER_TYPE);
        status = args.getString(STATUS);
    }


    /**
     * Next page to ask for: a refresh sets it to 1, and each successful reply adds one.
     */
    private int page = 1;
    /**
     * Adapter position of the row being deleted; set when the dialog is confirmed and read when
     * DEL_ORDER_SUCCESS arrives.
     */
    private int mDelPos = 0;


    /**
     * Asks the server to delete one order; the reply reaches mHandler as DEL_ORDER_SUCCESS, and a
     * network or HTTP error arrives as FAIL.
     */
    public void delPtOrder(String orderid) {//删除
        showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderid);
        OkHttpUtils.getInstance().doPost("https://write.app.example/xtwl_write_interface/cmd/", "order", "delPtOrder", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonStr = response.body().string();
                    OrderResultBean bean = new OrderResultBean();
                    JsonHelper.JSON(bean, jsonStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = DEL_ORDER_SUCCESS;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                } else {
                    // Closes the response without reading its body, so the connection is released.
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * isRefresh restarts at page 1 and drops the adapter so the reply rebuilds the list; isFrist
     * also shows the full-screen loading view. For example, a refresh sends page 1, success moves
     * page to 2, and the next load-more sends page 2 and appends the rows.
     */
    public void getOrderList(final boolean isRefresh, final boolean isFrist) {
        if (isRefresh) {
            page = 1;
            tOrderListAdapter = null;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("custId", ContactUtils.CUSTOMER_ID);
        maps.put("userId", ContactUtils.USERKEY);
        // Query type "0" is sent as an empty searchType; any other type is sent as it is.
        if ("0".equals(orderType.getQueryType())) {
            maps.put("searchType", "");
        } else {
            maps.put("searchType", orderType.getQueryType());
        }
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", pageSize + "");
        if (isFrist) {
            errorLayout.showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "runOrder", "appQueryOrderList", maps, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    // An empty body is handled the same way as a network failure.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        RunOrderListReslutBean resultBean = new RunOrderListReslutBean();
                        JsonHelper.JSON(resultBean, jsonStr);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ORDERLIST_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDERLIST_FAIL);
                }
            }
        });
    }


    /**
     * Fetches one order's detail with discardDel set to "1"; on success the reply goes to
     * ORDER_SUCCESS, where state decides what is opened.
     */
    public void appQueryOrderDetail(String orderid) {
        showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderid);
        maps.put("discardDel", "1");
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "runOrder", "appQueryOrderDetail", maps, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String jsonStr = response.body().string();
                    RunOrderInfoBean bean = new RunOrderInfoBean();
                    JsonHelper.JSON(bean, jsonStr);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ORDER_SUCCESS;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * All list and dialog updates happen here, one message at a time, in the order the callbacks
     * sent them.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Drops the message once the fragment is no longer added, because it would need the
            // views and activity.
            if (!isAdded()) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case ORDER_SUCCESS:
                    RunOrderInfoBean tOrderBean = (RunOrderInfoBean) msg.obj;
                    // A resultcode of "0" means success; both detail-info screens get only the
                    // flowInfo part of the result.
                    if ("0".equals(tOrderBean.resultcode)) {
                        if (state == 0) {
                            Intent it = new Intent(getActivity(), RefundInfoAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("flowInfo", tOrderBean.result.flowInfo);
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                        if (state == 1) {
                            Intent it = new Intent(mContext, CustomerServiceInfoAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("flowInfo", tOrderBean.result.flowInfo);
                            it.putExtras(bundle);
                            startActivity(it);
                        }
                        // This branch does not use the fetched bean; it passes the remembered
                        // orderid and a "state" extra of "1".
                        if (state == 2) {
                            Intent it = new Intent(getActivity(), RunOrderInfoAct.class);
                            it.putExtra("orderid", orderid);
                            it.putExtra("state", "1");
                            startActivity(it);
                        }
                    } else {
                        // Result code "0004" also reloads the list from page 1 before the server's
                        // message is shown.
                        if ("0004".equals(tOrderBean.resultcode)) {
                            getOrderList(true, true);
                        }
                        toast(tOrderBean.resultdesc);
                    }
                    break;
                case DEL_ORDER_SUCCESS://删除
                    OrderResultBean bean = (OrderResultBean) msg.obj;
                    // On success the row at mDelPos is removed; the server's message is shown in
                    // either case.
                    if ("0".equals(bean.resultcode)) {
                        tOrderListAdapter.removepos(mDelPos);
                        tOrderListAdapter.notifyDataSetChanged();
                    }
                    toast(bean.resultdesc);
                    break;
                case FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // Stops both the refresh and the load-more animations and swaps the list for the
                // error view.
                case GET_ORDERLIST_FAIL:
                    hideLoading();
                    springView.finishLoadmore();
                    springView.finishRefresh();
                    errorLayout.showError();
                    break;
                // Redraw posted by the timer thread; skipped while no adapter has been built.
                case UPDATE_SUCCESS:
                    if (tOrderListAdapter != null) {
                        tOrderListAdapter.notifyDataSetChanged();
                    }
                    break;
                case GET_ORDERLIST_SUCCESS:
                    hideLoading();
                    RunOrderListReslutBean result = (RunOrderListReslutBean) msg.obj;
                    if ("0".equals(result.resultcode)) {
                        springView.finishRefresh();
                        // The page moves forward on any "0" reply, including one with no rows.
                        page++;
                        if (result.result.list.size() > 0) {
                            orderbeans = result.result.list;
                            // No adapter means this is the first page after a refresh, so a new
                            // adapter and its listeners are built here.
                            if (tOrderListAdapter == null) {
                                springView.resetNoMoreData();
                                errorLayout.showSuccess();
                                // Load-more is reopened first, then closed again if the adapter
                                // already holds count rows. For example, with count 7 and pageSize
                                // 10, the first page brings 7 rows and no further loads are
                                // offered.
                                springView.finishLoadmore(0, true, false);
                                tOrderListAdapter = new RunOrderListAdapter(mContext, orderbeans);
                                if (tOrderListAdapter.getSize() == result.result.count) {
                                    springView.finishLoadmore(0, true, true);
                                }
                                tOrderListAdapter.setOnLongClickListener(new RunOrderListAdapter.OnLongClickListener() {
                                    @Override
                                    public void onLongClick(int position, String orderid, String orderState, String distributType) {

                                        // A long press only offers deletion for order states 1, 6,
                                        // 8 and 10, or state 4 with distributType 3; other rows
                                        // ignore it.
                                        if ("1".equals(orderState) || "8".equals(orderState) || "6".equals(orderState) || "10".equals(orderState)) {
                                            showdeldialog(position, orderid);
                                        }

                                        if ("4".equals(orderState) && "3".equals(distributType)) {
                                            showdeldialog(position, orderid);
                                        }
                                    }

                                });


                                tOrderListAdapter.setCustomerServiceClickListener(new RunOrderListAdapter.CustomerServiceClickListener() {
                                    @Override
                                    public void onClick(String status, String orderid, String orderCode) {
                                        // Status 1 opens payment with orderType "3"; status 3
                                        // leads to the refund screen and status 7 or 8 to the
                                        // customer service screen, both through a detail query.
                                        if ("1".equals(status)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", orderid);
                                            bundle.putString("orderCode", orderCode);
                                            bundle.putString("orderType", "3");
                                            startActivity(WOrderPayAct.class, bundle);
                                        }
                                        if ("3".equals(status)) {//退款
                                            state = 0;
                                            appQueryOrderDetail(orderid);
                                        }
                                        if ("8".equals(status) || "7".equals(status)) {
                                            state = 1;
                                            appQueryOrderDetail(orderid);
                                        }
                                    }
                                });
                                tOrderListAdapter.setOnItemOrderClickListener(new RunOrderListAdapter.OnItemOrderClickListener() {
                                    @Override
                                    public void onClick(String orderid) {
                                        //订单详情
                                        state = 2;
                                        // Written to the field, which the parameter hides here, so
                                        // that the state 2 branch can read it later.
                                        RunOrdersFragment.this.orderid = orderid;
                                        appQueryOrderDetail(orderid);
                                    }
                                });
                                orderList.setAdapter(tOrderListAdapter);
                            } else {
                                // Later pages are appended, and load-more stays open for another
                                // page.
                                tOrderListAdapter.loadMore(orderbeans);
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            // An empty reply shows the empty view when nothing is listed yet;
                            // otherwise it marks that there is no more data.
                            if (tOrderListAdapter == null) {
                                errorLayout.showEmpty();
                            } else if (page != 1) {
                                springView.finishLoadmore(0, true, true);
                            }
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
            }
        }
    };


    /**
     * Confirming stores the row position and sends the delete request; cancelling does nothing.
     */
    public void showdeldialog(int pos, String orderid) {
        showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                mDelPos = pos;
                delPtOrder(orderid);
            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    /**
     * Refresh and retry use isFrist true, so the loading view covers the list; load-more uses
     * false so the list stays in place. The header view is only added for query type "1".
     */
    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));

        if ("1".equals(orderType.getQueryType())) {
            RecyclerViewHeader header = RecyclerViewHeader.fromXml(mContext, R.layout.header);
            header.attachTo(orderList);
        }
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true, true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getOrderList(false, false);
            }
        });
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderList(true, true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_order;
    }

    /**
     * Clears running before the interrupt, so the timer loop ends instead of going round again.
     */
    @Override
    public void onDestroy() {
        mDisposables.clear();
        running = false;
        if (managerPathThread != null) {
            managerPathThread.interrupt();
            managerPathThread = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created by the first getpaytime call and set back to null in onDestroy; while it is set, no
     * second thread is started.
     */
    private Thread managerPathThread = null;
    private final int UPDATE_SUCCESS = 256;

    public void getpaytime() {
        if (managerPathThread == null) {
            managerPathThread = new Thread(pathRunnable);
            managerPathThread.start();
        }
        mHandler.removeCallbacks(pathRunnable);
    }

    /**
     * Loop flag shared with the timer thread; onDestroy sets it to false to stop the loop.
     */
    private boolean running = true;

    // Posts a list refresh once per second while running
    private Runnable pathRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_SUCCESS;
                mHandler.sendMessage(msg);
                try {
                    // An interrupt only cuts the sleep short; the loop exits because running was
                    // already cleared.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Time of the last reload started by visibility, used to limit such reloads to one per second.
     */
    private long lastClickTime = 0;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // For example, becoming visible at 5000 ms reloads, at 5600 ms is ignored, and at 6100 ms
        // reloads again.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            getOrderList(true, true);
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
