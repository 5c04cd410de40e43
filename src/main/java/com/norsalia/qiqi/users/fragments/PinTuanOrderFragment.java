/*
 * Shows one tab of group-buy orders as a paged list and lets the user act on each order: pay,
 * share, request or cancel a refund, confirm receipt, review, close or delete. Every request goes
 * through OkHttpUtils, and its callback only packs the parsed bean into a Message whose what code
 * picks a branch of mHandler, where the views are updated. Click handlers save the row position,
 * order id or share count in fields before a request starts, and the matching handler branch reads
 * them when the reply arrives. pinTuanOrderType must be set by initParms before any list query,
 * because every query reads its getQueryType.
 */
package com.norsalia.qiqi.users.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddCommentAct;
import com.norsalia.qiqi.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.qiqi.users.activitys.PinTuanRefundAct;
import com.norsalia.qiqi.users.activitys.PinTuanWriteAppriseAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.adapters.PinTuanOrderListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.PinTuanOrderType;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.beans.UserPKGroupInfo;
import com.norsalia.qiqi.users.beans.UserPKOrderList;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.PinTuanCount;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PinTuanOrderFragment extends BaseFragment {

    /**
     * Message codes that connect each request's callback to its branch in mHandler; each request
     * has a success and a failure code, but pConfirmOrder sends DEL_FAIL for its failures.
     */
    private final static int GET_ORDERS_COUNT_SUCCESS = 0;
    private final static int DEL_SUCCESS = 1;
    private final static int DEL_FAIL = 2;
    private final static int GOODS_SUCCESS = 5;
    private final static int GOODS_FAIL = 6;
    private final static int CANCEL_ORDER_SUCCESS = 7;
    private final static int CANCEL_ORDER_FAIL = 8;
    private final static int CLOSE_SUCCESS = 9;
    private final static int CLOSE_FAIL = 10;
    private final static int SUCCESS = 11;
    private final static int FAIL = 12;
    private final static int Confirm_SUCCESS = 13;
    private final static int Confirm_FAIL = 14;
    private final static int ORDER_SUCCESS = 15;
    private final static int ORDER_FAIL = 16;

    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.springview)
    SmartRefreshLayout springView;
    @BindView(R.id.errorlayout)
    DefineErrorLayout errorLayout;
    /**
     * Null means the next successful page with rows builds a new adapter and attaches all
     * listeners; a refresh sets it back to null.
     */
    PinTuanOrderListAdapter pinTuanOrderListAdapter;
    /**
     * Deserialized from the "info" argument in initParms; its getQueryType is sent as listType on
     * every list query.
     */
    PinTuanOrderType pinTuanOrderType;
    /**
     * Set when a row's pay button is tapped and read again in the SUCCESS branch, which opens the
     * payment screen for this order.
     */
    private String payorderid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pintuan_order;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        errorLayout.bindView(springView);

        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        // Vertical divider 10 dp thick in color_f2f2f2 between order rows.
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
    }

    @Override
    protected void initData() {

        // A pull-down refresh restarts at page 1, and a load-more keeps the current page counter;
        // the error layout's button below also retries as a refresh.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryUserPKOrderList(true, pinTuanOrderType.getQueryType());
            }
        });

        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                queryUserPKOrderList(false, pinTuanOrderType.getQueryType());
            }
        });

        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryUserPKOrderList(true, pinTuanOrderType.getQueryType());
            }
        });
    }

    @Override
    public void initParms(Bundle parms) {
        // The fragment needs a Serializable PinTuanOrderType under "info" in its arguments; every
        // list query dereferences it.
        pinTuanOrderType = (PinTuanOrderType) getArguments().getSerializable("info");
    }

    /**
     * Loads the refund details of one order; ORDER_SUCCESS opens PinTuanRefundAct with the result,
     * and an empty body, a non-2xx status or a network error all become ORDER_FAIL.
     */
    private void queryUserOrderPInfo(String orderid) {
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderid);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "orderpk", "queryUserOrderPInfo", paramsMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so the string is kept and parsed from this
                    // local.
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        UserOrderPInfo requestData = new UserOrderPInfo();
                        JsonHelper.JSON(requestData, string);
                        android.os.Message msg = mHandler.obtainMessage();
                        msg.what = ORDER_SUCCESS;
                        msg.obj = requestData;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ORDER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            }
        });
    }

    /**
     * 订单列表
     */
    int page = 1;

    /**
     * page holds the next page to request; a refresh resets it to 1 and drops the adapter so the
     * reply rebuilds the list, and GOODS_SUCCESS increments it after each reply with resultcode
     * "0". Example: refresh sends page 1 and leaves page 2, and a load-more then sends 2 and
     * leaves 3.
     */
    public void queryUserPKOrderList(boolean isRefresh, String orderType) {
        showLoading();
        if (isRefresh) {
            page = 1;
            pinTuanOrderListAdapter = null;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("listType", orderType);
        // orderType is always "4" for this list, the same value queryUserPKGroupInfo sends.
        params.put("orderType", "4");
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "orderpk", "queryUserPKOrderList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GOODS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException while reading the body is reported as GOODS_FAIL, so the refresh
                // and load-more indicators are still stopped.
                try {
                    if (response.isSuccessful()) {
                        // The loader is hidden here only for a 2xx reply; the failure branch in
                        // mHandler hides it for the other paths.
                        hideLoading();
                        String json = response.body().string();
                        Log.i("test2", json);
                        UserPKOrderList orderListData = new UserPKOrderList();
                        JsonHelper.JSON(orderListData, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GOODS_SUCCESS;
                        msg.obj = orderListData;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(GOODS_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GOODS_FAIL);
                }
            }
        });
    }

    /**
     * 取消订单弹框
     */

    public void showcancledialog(final String orderid) {

        // Asks for confirmation, then closes the order through closePKOrder; the row to update is
        // cancelPosition, which oncancel set before calling this.
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                "", 0, "\n确定取消订单?\n", R.color.color_333333, Gravity.CENTER,
                new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        closePKOrder(orderid);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }


    /**
     * 删除弹框
     */

    public void showdeletedialog() {


        // Reads delorderid when the user confirms, so callers must set delorderid and delposition
        // before showing this dialog.
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                "", 0, "\n确定删除订单?\n", R.color.color_333333, Gravity.CENTER,
                new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        pDelOrder(delorderid);
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });

    }

    /**
     * Captured on a long press or a type 8 button; DEL_SUCCESS removes the row at delposition from
     * the adapter.
     */
    private String delorderid;
    private int delposition;

    /**
     * Deletes one order through the write interface; the reply's resultcode decides in DEL_SUCCESS
     * whether the row is removed locally or resultdesc is shown.
     */
    public void pDelOrder(String orderid) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);

        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "pkOrder", "pDelOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DEL_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DEL_FAIL);
                }
            }
        });

    }


    /**
     * Closes an order with type "1"; on resultcode "0" CLOSE_SUCCESS sets status code 6 on the row
     * at cancelPosition instead of reloading the list.
     */
    public void closePKOrder(String orderid) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "pkOrder", "closePKOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CLOSE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CLOSE_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(CLOSE_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(CLOSE_FAIL);
                }
            }
        });

    }

    /**
     * Used by the type 7 button; unlike close and confirm, a successful reply reloads the whole
     * list from page 1, and resultdesc is shown as a toast whether or not it succeeded.
     */
    private void cancelPOrder(String orderid) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "pkOrder", "cancelPOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_ORDER_SUCCESS;
                        msg.obj = delOrderBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
                }
            }
        });

    }

    /**
     * Fetches the group state of an order with queryType "2"; the SUCCESS branch shows a notice
     * when the group status is "2" and otherwise opens payment for payorderid.
     */
    private void queryUserPKGroupInfo(String orderid) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "4");
        params.put("orderId", orderid);
        params.put("queryType", "2");
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "orderpk", "queryUserPKGroupInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        UserPKGroupInfo groupInfo = new UserPKGroupInfo();
                        JsonHelper.JSON(groupInfo, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = groupInfo;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    /**
     * Confirms receipt of an order; on resultcode "0" Confirm_SUCCESS sets status code 5 on the
     * row at cancelPosition.
     */
    public void pConfirmOrder(String orderid) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "pkOrder", "pConfirmOrder", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network and status failures reuse DEL_FAIL, so they get the same bad-network
                // toast as a failed delete.
                mHandler.sendEmptyMessage(DEL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, json);
                        Message msg = mHandler.obtainMessage();
                        msg.what = Confirm_SUCCESS;
                        msg.obj = delOrderBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(DEL_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DEL_FAIL);
                }
            }
        });
    }

    /**
     * Receives every request result; each request's callback puts a parsed bean into msg.obj, and
     * resultcode "0" means the server accepted the call in every branch that checks it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANCEL_ORDER_SUCCESS:
                    DelOrderBean delOrderBean = (DelOrderBean) msg.obj;
                    if ("0".equals(delOrderBean.resultcode)) {
                        queryUserPKOrderList(true, pinTuanOrderType.getQueryType());
                    }
                    toast(delOrderBean.resultdesc);
                    break;
                case GOODS_SUCCESS:
                    UserPKOrderList userPKOrderList = (UserPKOrderList) msg.obj;
                    if ("0".equals(userPKOrderList.resultcode)) {
                        // Badge counts are posted on every accepted page, load-more pages
                        // included, before the list itself is touched.
                        EventBus.getDefault().post(new PinTuanCount(userPKOrderList.result.info.notEvaluateNum, userPKOrderList.result.info.notPayNum, userPKOrderList.result.info.receiveNum));
                        springView.finishRefresh();
                        // The page counter moves forward even when the page is empty, so a later
                        // load-more asks for the page after it.
                        page++;
                        if (userPKOrderList.result.list != null && userPKOrderList.result.list.size() > 0) {
                            // No adapter means this is the first page after a refresh, so the list
                            // is rebuilt and all listeners are attached to the new adapter.
                            if (pinTuanOrderListAdapter == null) {
                                springView.resetNoMoreData();
                                errorLayout.showSuccess();
                                // Load-more is first re-enabled, then the next check turns it off
                                // when this first page already holds every order. Example: count 8
                                // with 8 rows shows no more data, while count 25 with 10 rows
                                // keeps load-more on.
                                springView.finishLoadmore(0, true, false);
                                pinTuanOrderListAdapter = new PinTuanOrderListAdapter(mContext, userPKOrderList.result.list);
                                if (pinTuanOrderListAdapter.getSize() == userPKOrderList.result.count) {
                                    springView.finishLoadmore(0, true, true);
                                }
                                orderList.setAdapter(pinTuanOrderListAdapter);
                                // A long press on a row asks to delete that order, using the same
                                // fields and dialog as the type 8 button.
                                pinTuanOrderListAdapter.setLongClickListener(new PinTuanOrderListAdapter.OnLongClickListener() {
                                    @Override
                                    public void onLongClick(String orderid, int position) {

                                        delorderid = orderid;
                                        delposition = position;
                                        showdeletedialog();
                                    }
                                });

                                pinTuanOrderListAdapter.setOrderClick(new PinTuanOrderListAdapter.OrderClick() {
                                    @Override
                                    public void click(UserPKOrderList.Result.ListInfo o) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", o.orderId + "");
                                        startActivity(PinTuanOrderDetailAct.class, bundle);
                                    }
                                });
                                // Each button callback records the row position in cancelPosition
                                // first, so a later close or confirm reply updates the row that
                                // was tapped.
                                pinTuanOrderListAdapter.setButtonClickListener(new PinTuanOrderListAdapter.OnButtonClickListener() {
                                    @Override
                                    public void oncancel(int type, String orderid, int position) {
                                        cancelPosition = position;
                                        showcancledialog(orderid);
                                    }

                                    @Override
                                    public void onClick(int type, final String orderid, int position, UserPKOrderList.Result.ListInfo info) {

                                        cancelPosition = position;

                                        // Button types: 1 pay, 2 share, 3 refund, 4 confirm
                                        // receipt, 5 review, 7 cancel refund, 8 delete; any other
                                        // type does nothing here.
                                        if (type == 1) {
                                            payorderid = orderid;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderType", "5");
                                            bundle.putString("orderId", payorderid);
                                            // Only isSingleBuy "0" opens payment as a group order;
                                            // any other value, null included, is treated as a
                                            // single purchase.
                                            if ("0".equals(info.isSingleBuy)) {//参加的是普通拼团
                                                bundle.putBoolean("isSingleBuy", false);
                                            } else {//单独购买
                                                bundle.putBoolean("isSingleBuy", true);
                                            }
                                            startActivity(WOrderPayAct.class, bundle);
                                        }

                                        if (type == 2) {//分享


                                            // Saved in a field because the share text is built
                                            // later, when a channel is chosen in the popup.
                                            missingNumber = info.missingNumber;
                                            showshare(info.groupId, info.goodsId, info.goodsName, info.groupNumber, info.goodsPrice, info.picture, info.orderId, info.minGroupPrice);
                                        }

                                        if (type == 3) {//申请退款
                                            // The refund screen is not opened here; it opens from
                                            // ORDER_SUCCESS once the order's details have loaded.
                                            queryUserOrderPInfo(info.orderId);
                                        }

                                        if (type == 4) {//确认收货
                                            showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                                                    "", 0, "\n是否确认收货？\n", R.color.color_333333, Gravity.CENTER,
                                                    new NoticeDialog.DialogBtnClickListener() {

                                                        @Override
                                                        public void sureBtn() {
                                                            pConfirmOrder(orderid);
                                                        }

                                                        @Override
                                                        public void cancelBtn() {
                                                        }
                                                    });
                                        }

                                        if (type == 5) {//评价
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("orderId", info.orderId);
                                            bundle1.putString("dispatchMode", info.dispatchMode);
                                            bundle1.putString("picture", info.picture);
                                            startActivity(PinTuanWriteAppriseAct.class, bundle1);
                                        }

                                        if (type == 7) {//取消申请退款
                                            showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                                                    "", 0, "\n取消后无法再次申请退款，是否确定取消退款？\n", R.color.color_333333, Gravity.CENTER,
                                                    new NoticeDialog.DialogBtnClickListener() {

                                                        @Override
                                                        public void sureBtn() {
                                                            cancelPOrder(orderid);
                                                        }

                                                        @Override
                                                        public void cancelBtn() {
                                                        }
                                                    });
                                        }


                                        if (type == 8) {//删除订单
                                            delorderid = orderid;
                                            delposition = position;
                                            showdeletedialog();
                                        }

                                    }

                                    @Override
                                    public void shopClick(String shopid) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("shopId", shopid);
                                        startActivity(PinTuanShopDetailAct.class, bundle);
                                    }

                                    @Override
                                    public void addPEvalappend(UserPKOrderList.Result.ListInfo list) {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("evalId", list.evaluateId);
                                        bundle.putString("goodsName", list.goodsName);
                                        bundle.putString("picture", list.picture);
                                        startActivity(AddCommentAct.class, bundle);
                                    }
                                });
                            } else {
                                // Later pages are appended; this path never compares the size with
                                // count, so load-more ends only when a page comes back empty.
                                pinTuanOrderListAdapter.loadMore(userPKOrderList.result.list);
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            // An empty first page shows the empty state; page was already
                            // incremented above and is at least 2 here, so an existing adapter
                            // always gets the no-more-data state.
                            if (pinTuanOrderListAdapter == null) {
                                errorLayout.showEmpty();
                            } else if (page != 1) {
                                springView.finishLoadmore(0, true, true);
                            }
                        }
                    } else {
                        // A non-"0" resultcode shows the error layout, whose button retries the
                        // query as a refresh.
                        errorLayout.showError();
                        springView.finishRefresh();
                        springView.finishLoadmore();
                    }
                    break;
                // The list and page counter stay unchanged, so the next load-more asks for the
                // same page again.
                case GOODS_FAIL:
                    toast(R.string.bad_network);
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    break;
                case DEL_SUCCESS:
                    DelOrderBean delSucc = (DelOrderBean) msg.obj;
                    if ("0".equals(delSucc.resultcode)) {
                        if (pinTuanOrderListAdapter != null) {
                            // The row is removed in place rather than reloading; the null check
                            // covers a delete reply that arrives after a refresh has dropped the
                            // adapter.
                            pinTuanOrderListAdapter.revome(delposition);
                        }
                    } else {
                        toast(delSucc.resultdesc);
                    }
                    break;
                // All these failures get the same bad-network toast, and the loader shown when the
                // request started is hidden.
                case ORDER_FAIL:
                case CLOSE_FAIL:
                case CANCEL_ORDER_FAIL:
                case FAIL:
                case DEL_FAIL:
                    toast(R.string.bad_network);
                    hideLoading();
                    break;
                case CLOSE_SUCCESS:
                    DelOrderBean close = (DelOrderBean) msg.obj;
                    if ("0".equals(close.resultcode)) {

                        // Status code 6 is set on the row recorded in cancelPosition when the
                        // close was requested.
                        pinTuanOrderListAdapter.UpdateStatus(cancelPosition, 6);
                    } else {
                        toast(close.resultdesc);
                    }
                    break;

                case SUCCESS:

                    UserPKGroupInfo userPKGroupInfo = (UserPKGroupInfo) msg.obj;
                    if ("0".equals(userPKGroupInfo.resultcode)) {

                        // Group status "2" only shows a notice and does not open payment.
                        if ("2".equals(userPKGroupInfo.result.info.status)) {//已成团
                            showNoticeDialog(0, 0, R.string.got_it, R.color.color_34aeff,
                                    "温馨提示", R.color.color_333333, "\n哇哦，你来晚了一步!?\n你所参加的拼团已成团，试试重新参团把。\n", R.color.color_666666,
                                    Gravity.CENTER,
                                    new NoticeDialog.DialogBtnClickListener() {

                                        @Override
                                        public void sureBtn() {
                                        }

                                        @Override
                                        public void cancelBtn() {
                                        }
                                    });
                        } else {//跳转支付

                            Bundle bundle = new Bundle();
                            bundle.putString("orderType", "5");
                            bundle.putString("orderId", payorderid);
                            // Here only isSingle "1" means a single purchase; every other value
                            // pays as a group order, the reverse default of the pay button's
                            // check.
                            if ("1".equals(userPKGroupInfo.result.info.isSingle)) {//单独购买
                                bundle.putBoolean("isSingleBuy", true);
                            } else {//普通拼团
                                bundle.putBoolean("isSingleBuy", false);
                            }
                            startActivity(WOrderPayAct.class, bundle);
                        }
                    } else {
                        toast(userPKGroupInfo.resultdesc);
                    }
                    break;

                case Confirm_SUCCESS:
                    DelOrderBean confirm = (DelOrderBean) msg.obj;
                    if ("0".equals(confirm.resultcode)) {
                        pinTuanOrderListAdapter.UpdateStatus(cancelPosition, 5);
                    } else {
                        toast(confirm.resultdesc);
                    }
                    break;

                case ORDER_SUCCESS:
                    UserOrderPInfo userOrderPInfo = (UserOrderPInfo) msg.obj;
                    // queryUserOrderPInfo's callback never hides the loader, so it is hidden here;
                    // a non-"0" resultcode just hides it with no message.
                    hideLoading();
                    if ("0".equals(userOrderPInfo.resultcode)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userOrderPInfo.result);
                        startActivity(PinTuanRefundAct.class, bundle);
                    }
                    break;
            }
        }
    };
    /**
     * Number of people still needed, shown in the share text; it keeps its last value until
     * another share button sets it.
     */
    private String missingNumber = "0";

    /**
     * Opens the share sheet, where the second argument is true when ContactUtils.IsShareGroupP
     * equals "1". The text is built only when a channel is tapped. Example: missingNumber "2",
     * goodsAmount "19.9", goodsName "X" gives "还差2人，我19.9元在<app name>购买了“X”", and groupNumber "3"
     * with minGoodsPrice "9.9" gives the title "3人团  ¥9.9".
     */
    public void showshare(final String groupid, final String goodsid, final String goodsName, final String groupNumber, final String goodsAmount, final String picture, String orderid, String minGoodsPrice) {

        showShareActionSheetWithBBS(getActivity(), ContactUtils.IsShareGroupP.equals("1"), new SharePopupWindow.OnShareClickListener() {


            @Override
            public void onClick(final int type) {


                // The link is built from the group id by ContactUtils.getPUrl.
                String pUrl = ContactUtils.getPUrl(groupid);
                String description = "还差" + missingNumber + "人，我" + goodsAmount + "元在" + getString(R.string.app_name) + "购买了“" + goodsName + "”";
                String title = groupNumber + "人团  ¥" + minGoodsPrice;
                String thumb = picture;
                share(type, pUrl, thumb, description, title, goodsid, groupid, orderid,goodsName);

            }

        });
    }

    /**
     * share  分享
     *
     * @param type        分享渠道
     * @param url         分享链接
     * @param thumb       缩略图
     * @param description 描述
     * @param title       标题
     */
    private void share(int type, String url, String thumb, String description, String title, String goodsid, String groupid, String orderid,String goodsName) {
        // Channel index from the popup: 4 QZONE, 3 QQ, 2 WEIXIN_CIRCLE, 1 WEIXIN, 0 opens
        // PublicSayAct; any other index does nothing.
        switch (type) {

            case 4:
                ShareUtils.shareWeb(getActivity(), url, description, title, thumb, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
            case 3:
                ShareUtils.shareWeb(getActivity(), url, description, title, thumb, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 2:
                // Shares to the WEIXIN channels go ahead only when Tools.isWeixinAvilible reports
                // the client installed; otherwise a toast asks the user to install it.
                if (Tools.isWeixinAvilible(getActivity())) {
                    ShareUtils.shareWeb(getActivity(), url, description, title, thumb, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 1:

                // A stored wxPPRimevalId switches the WEIXIN share from a web link to shareApplet,
                // whose page path includes the group id; an empty or missing value keeps the web
                // share.
                String wxPPRimevalId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);

                if (Tools.isWeixinAvilible(getActivity())) {
                    if (TextUtils.isEmpty(wxPPRimevalId)) {
                        ShareUtils.shareWeb(getActivity(), url, description, title, thumb, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                    } else {
                        // The cast needs mContext to be an Activity.
                        ShareUtils.shareApplet((Activity) mContext, thumb, url, description, "pages/orderDetail/orderDetail?app=true&groupId=" + groupid, wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    toast("请安装微信客户端");
                }
                break;

            case 0://公共晒

                // PublicSayAct reads shop keys, so the goods thumbnail, goods name and group id
                // are passed under shopLogo, shopName and shopId, together with the share
                // description.
                Bundle bundle = new Bundle();
                bundle.putString("shopLogo", thumb);
                bundle.putString("shopName",goodsName);
                bundle.putString("shopId", groupid);
                bundle.putBoolean("isShare", true);
                bundle.putString("shopDesc", description);
                bundle.putSerializable("enlosureType", EnlosureType.PINGROUP);
                startActivity(PublicSayAct.class, bundle);
                break;
        }
    }


    /**
     * Row position of the last cancel or button tap, read by CLOSE_SUCCESS and Confirm_SUCCESS.
     */
    private int cancelPosition = 0;

    /**
     * Time of the last refresh started by onSupportVisible; 0 lets the first visibility always
     * refresh.
     */
    private long lastClickTime = 0;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long currentTime = System.currentTimeMillis();
        // Reloads from page 1 each time the fragment becomes visible, at most once per second.
        // Example: refresh at 5000 ms, a visit at 5600 is skipped, a visit at 6200 refreshes,
        // since lastClickTime moves only when a refresh starts.
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime;
            queryUserPKOrderList(true, pinTuanOrderType.getQueryType());
        }
    }
}
