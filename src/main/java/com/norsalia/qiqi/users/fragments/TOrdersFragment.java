/*
 * Shows a page-by-page list of orders for the OrderType passed to newInstance, with
 * pull-to-refresh, load-more, long-press delete and a booking dialog. Each request runs through
 * OkHttpUtils on an OkHttp thread and reports back by a message code to mHandler, which updates
 * the list, the error layout and the toasts. page and tOrderListAdapter are the shared paging
 * state: a refresh resets them to 1 and null, each non-empty page increments page, and a null
 * adapter means the next success starts a new list. The fragment must be a child of
 * TMainPageOrderFragment, because a successful delete calls that parent to refresh the tab dots.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.TOrderListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.OrderType;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TOrderListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.WheelViewDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class TOrdersFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the OrderType and onCreate reads it back.
     */
    private static final String KEY_ORDER_TYPE = "orderType";

    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    private OrderType orderType;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private static final int GET_GROUP_ORDERLIST_SUCCESS = 0;
    private static final int GET_GROUP_ORDERLIST_FAIL = 1;
    private static final int DEL_ORDER_SUCCESS = 2;
    private static final int DEL_ORDER_FAIL = 3;
    private static final int PRE_ORDER_SUCCESS = 4;
    /**
     * Rebuilt by showDialog on each open: timeList holds the seven day labels shown in the wheel,
     * timeStrList holds the matching date strings sent to the server at the same index, and
     * dateList holds the two period labels.
     */
    private List<String> timeList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> timeStrList = new ArrayList<>();
    private TOrderListAdapter tOrderListAdapter;
    /**
     * Next page to request; it starts at 1, a refresh resets it to 1, and it advances only when a
     * page comes back non-empty.
     */
    private int page = 1;
    /**
     * Position of the latest long-pressed row, used by DEL_ORDER_SUCCESS to remove that row; a
     * second long press before the reply overwrites it.
     */
    private int mDelPos = 0;
    /**
     * Bound to the looper of the thread that builds the fragment; every OkHttp callback posts
     * here, so views change only inside handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_GROUP_ORDERLIST_SUCCESS:
                    // Both the refresh and the load-more indicators are finished, whichever one
                    // started the request.
                    hideLoading();
                    springView.finishLoadmore();
                    springView.finishRefresh();
                    TOrderListResult tOrderListResult = (TOrderListResult) msg.obj;
                    if ("0".equals(tOrderListResult.getResultcode())) {
                        List<TOrderListResult.ResultBean.TOrderItemBean> tOrderItems = null;
                        if (null != tOrderListResult.getResult()) {
                            tOrderItems = tOrderListResult.getResult().getList();
                        }

                        // Trace: a refresh sets page to 1 and the adapter to null. A reply with 10
                        // items creates the adapter and makes page 2. The next load-more asks for
                        // page 2, appends its items and makes page 3. An empty page 3 leaves the
                        // rows as they are, since the adapter already exists.
                        if (null != tOrderItems && tOrderItems.size() > 0) {
                            errorLayout.showSuccess();
                            page++;
                            // A null adapter here means this is the first page after a refresh, so
                            // the list gets a new adapter with fresh listeners.
                            if (null == tOrderListAdapter) {
                                tOrderListAdapter = new TOrderListAdapter(mContext, tOrderItems);
                                tOrderListAdapter.setOnLongClickListener(new TOrderListAdapter.OnLongClickListener() {
                                    @Override
                                    public void onLongClick(final TOrderListResult.ResultBean.TOrderItemBean tOrderItemBean, int pos) {
                                        // Stored on every long press, even when the status offers
                                        // no delete.
                                        mDelPos = pos;
                                        // Only statuses "1", "4", "5" and "6" open the delete
                                        // dialog; a long press on any other status does nothing
                                        // more.
                                        if (TextUtils.equals("1", tOrderItemBean.getStatus()) || TextUtils.equals("4", tOrderItemBean.getStatus())
                                                || TextUtils.equals("5", tOrderItemBean.getStatus()) || TextUtils.equals("6", tOrderItemBean.getStatus())) {
                                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    // The order's current status is sent along with its
                                                    // id.
                                                    deleteOrder(tOrderItemBean.getOrderId(), tOrderItemBean.getStatus());
                                                }

                                                @Override
                                                public void cancelBtn() {

                                                }
                                            });
                                        }
                                    }
                                });
                                tOrderListAdapter.setServicePreListener(new TOrderListAdapter.ServicePreListener() {
                                    @Override
                                    public void servicePre(TOrderListResult.ResultBean.TOrderItemBean tOrderItemBean) {
                                        showDialog(tOrderItemBean.getOrderId());
                                    }
                                });
                                orderList.setAdapter(tOrderListAdapter);
                            } else {
                                tOrderListAdapter.loadMore(tOrderItems);
                            }
                        } else if (null == tOrderListAdapter) {
                            errorLayout.showEmpty();
                        }
                    } else {
                        // A result code other than "0" shows the error layout even when rows are
                        // already loaded.
                        errorLayout.showError();
                    }
                    break;
                case GET_GROUP_ORDERLIST_FAIL:
                    hideLoading();
                    springView.finishLoadmore();
                    springView.finishRefresh();
                    errorLayout.showError();
                    break;
                case DEL_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean tResultBean = (ResultBean) msg.obj;
                    // The row is removed only on code "0" and only when a list exists; the parent
                    // is then asked for fresh counts so the tab dots follow the delete. The
                    // server's description is toasted either way.
                    if ("0".equals(tResultBean.getResultcode()) && null != tOrderListAdapter) {
                        tOrderListAdapter.delItem(mDelPos);
                        ((TMainPageOrderFragment) getParentFragment()).getGroupOrderCount();
                    }
                    toast(tResultBean.getResultdesc());
                    break;
                // Shared by delete and booking failures, both ending in the bad-network toast.
                case DEL_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case PRE_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // A successful booking fetches the list again from page 1 with the loading
                    // view.
                    if ("0".equals(resultBean.getResultcode())) {
                        getOrderList(true, true);
                    }
                    toast(resultBean.getResultdesc());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The lists are cleared first, so each open starts from seven day entries instead of appending
     * to the last ones. Offsets 0 and 1 get fixed labels, and offsets 2 to 6 get the date from
     * Tools.getOldDate(i) plus its weekday. timeStrList gets the bare date for the same offset in
     * all seven cases.
     */
    private void showDialog(final String orderId) {
        dateList.clear();
        timeList.clear();
        timeStrList.clear();
        dateList.add("上午");
        dateList.add("下午");
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                timeList.add("今天");
                timeStrList.add(Tools.getOldDate(0));
            } else if (i == 1) {
                timeList.add("明天");
                timeStrList.add(Tools.getOldDate(1));
            } else {
                timeList.add(Tools.getOldDate(i) + "  " + Tools.getDayofWeek(Tools.getOldDate(i)));
                timeStrList.add(Tools.getOldDate(i));
            }
        }
        WheelViewDialog wheelViewDialog = new WheelViewDialog(mContext, timeList, dateList);
        wheelViewDialog.setOnSelectedListener(new WheelViewDialog.OnSelectedListener() {
            @Override
            public void getData(int item_positon, String item) {
                String dateType = "2";
                if (TextUtils.equals("上午", item)) {
                    dateType = "1";
                }
                servicePre(timeStrList.get(item_positon), dateType, orderId);
            }
        });
        wheelViewDialog.show();
    }

    /**
     * Posts the booking with orderId, reserveTime and timeInterval. A parsed reply goes to
     * PRE_ORDER_SUCCESS, while a network error, a non-2xx status or an empty body goes to
     * DEL_ORDER_FAIL.
     */
    private void servicePre(String serviceTime, String dateTye, String orderId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        parms.put("reserveTime", serviceTime);
        parms.put("timeInterval", dateTye);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "order", "reserveSetMeal", parms, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes and closes the body; the unsuccessful branch closes it
                    // explicitly.
                    String josnData = response.body().string();
                    if (!TextUtils.isEmpty(josnData)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PRE_ORDER_SUCCESS;
                        msg.obj = JSON.parseObject(josnData, ResultBean.class);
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
     * Handles the response the same way as servicePre, except that a parsed reply goes to
     * DEL_ORDER_SUCCESS, which removes the row at mDelPos.
     */
    private void deleteOrder(String orderId, String status) {
        Map<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        parms.put("status", status);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "order", "delGroupOrder", parms, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String josnData = response.body().string();
                    if (!TextUtils.isEmpty(josnData)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_ORDER_SUCCESS;
                        msg.obj = JSON.parseObject(josnData, ResultBean.class);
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
     * The type travels in the arguments Bundle, which the framework keeps across fragment
     * recreation, rather than in a constructor parameter.
     */
    public static TOrdersFragment newInstance(OrderType orderType) {
        TOrdersFragment ordersFragment = new TOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER_TYPE, orderType);
        ordersFragment.setArguments(bundle);
        return ordersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderType must be read here before any getOrderList call, because that method
        // dereferences it for the query type.
        orderType = (OrderType) getArguments().getSerializable(KEY_ORDER_TYPE);
    }

    /**
     * refresh resets page and drops the adapter so the next success rebuilds the list. showLoading
     * switches the error layout to its loading state, which pull-to-refresh and load-more skip.
     * Failures of every kind post GET_GROUP_ORDERLIST_FAIL.
     */
    private void getOrderList(boolean refresh, boolean showLoading) {
        if (refresh) {
            page = 1;
            tOrderListAdapter = null;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("type", orderType.getQueryType());
        parms.put("custId", ContactUtils.CUSTOMER_ID);
        // Sends the current page; a load-more after a failed request asks for the same page again,
        // since page grows only on success.
        parms.put("page", String.valueOf(page));
        if (showLoading) {
            errorLayout.showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "grouporder", "groupOrderList", parms, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String josnData = response.body().string();
                    if (!TextUtils.isEmpty(josnData)) {
                        TOrderListResult tOrderListResult = JSON.parseObject(josnData, TOrderListResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_GROUP_ORDERLIST_SUCCESS;
                        msg.obj = tOrderListResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_GROUP_ORDERLIST_FAIL);
                }
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
        // Pull-to-refresh restarts at page 1 without the loading view, load-more fetches the
        // current page, and the error button restarts with the loading view.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true, false);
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
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadMore() {
    }

    private void refreshOrderList() {
        page = 1;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private long lastClickTime = 0;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reload the list on becoming visible, at most once per second
        long clickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first visit always loads. For example, becoming
        // visible at 5000 ms and again at 5600 ms gives 600, which is not over 1000, so the second
        // reload is skipped.
        if (clickTime - lastClickTime > 1000) {
            lastClickTime = clickTime;
            getOrderList(true, true);
        }
    }
}
