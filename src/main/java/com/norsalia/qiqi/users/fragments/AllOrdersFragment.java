/*
 * Shows one tab of the user's combined order list, whose query type comes from the fragment
 * arguments, and turns taps on each row into order actions such as pay, share, refund, confirm,
 * review, delete and cancel. Every request hands its parsed reply to mHandler as a Message, so
 * list, dialog and navigation work runs on the thread that created the handler. A successful list
 * load builds a new adapter and attaches all row listeners. Those listeners store a row position
 * or order id in fields (mDelPos, cancelPosition, state, orderid, delorderid), which the matching
 * handler case reads when the reply arrives. Deletes remove one row in place, confirming receipt
 * patches one row's status, and most closes and cancels reload the whole list.
 */
package com.norsalia.qiqi.users.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddCommentAct;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupOrderDetailAct;
import com.norsalia.qiqi.users.activitys.CustomerServiceInfoAct;
import com.norsalia.qiqi.users.activitys.DoorRecycleMainAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.qiqi.users.activitys.PinTuanRefundAct;
import com.norsalia.qiqi.users.activitys.PinTuanWriteAppriseAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.RecycleOrderDetailAct;
import com.norsalia.qiqi.users.activitys.RefundInfoAct;
import com.norsalia.qiqi.users.activitys.RunOrderInfoAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.adapters.AllOrderRecyclerListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AllOrderBean;
import com.norsalia.qiqi.users.beans.AllOrderResultBean;
import com.norsalia.qiqi.users.beans.CustomerServiceBean;
import com.norsalia.qiqi.users.beans.DelOrderBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.OrderResultBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.RunOrderInfoBean;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.AllOrderCount;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.WheelViewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部订单
 */
public class AllOrdersFragment extends BaseFragment {

    /**
     * Argument key for the query type. The same text also names the extra handed to WOrderPayAct,
     * where it carries "3" or "5" rather than this fragment's own type.
     */
    private final static String KEY_ORDER_TYPE = "orderType";

    DefineErrorLayout errorLayout;
    RecyclerView orderList;
    SmartRefreshLayout springView;

    private AllOrderRecyclerListAdapter mWOrderRecyclerListAdapter;
    /**
     * Query type read from the arguments in onCreate and sent unchanged as queryType on every list
     * request, so the fragment has to be built through newInstance.
     */
    private String orderType;
    /**
     * Set in initView. isShareP goes to the share sheet of the status-2 share button, and isShareK
     * goes to the sheet that OnShareListener opens.
     */
    private boolean isShareP;
    private boolean isShareK;
    /**
     * Message codes for mHandler. Each request posts one success code and one failure code, and
     * several requests share DEL_ORDER_SUCCESS, DEL_ORDER_FAIL and FAIL. The handler therefore
     * cannot tell which request a message came from, and it relies on fields such as mDelPos and
     * cancelPosition for context.
     */
    private static final int GET_WAIMAI_ORDERLIST_SUCCESS = 0;
    private static final int GET_WAIMAI_ORDERLIST_FAIL = 1;
    private static final int DEL_ORDER_SUCCESS = 2;
    private static final int DEL_ORDER_FAIL = 3;
    /**
     * Posted only by appQueryOrderDetail. The handler then picks the screen to open from the state
     * field, not from the reply.
     */
    private final int ORDER_SUCCESS = 4;
    private static final int K_CLOSE_SUCCESS = 13;
    private static final int CLOSE_SUCCESS = 6;
    private static final int CLOSE_FAIL = 7;
    private static final int FAIL = 5;
    private static final int PIN_ORDER_SUCCESS = 8;
    private static final int Confirm_SUCCESS = 9;
    private static final int PRE_ORDER_SUCCESS = 14;
    private static final int CANCEL_REFUND_SUCCESS = 10;
    private static final int CANCEL_ORDER_SUCCESS = 11;
    private static final int CANCEL_ORDER_FAIL = 12;

    /**
     * Request code for PublicSayAct launched from the bargain share. It is 5, the same as FAIL,
     * but the two never meet: one is a Message code and the other an activity request code.
     */
    private final int REQUEST_PUBLISH_MY_SAY = 5;
    /**
     * Adapter position removed when DEL_ORDER_SUCCESS arrives with resultcode "0". Most listeners
     * set it before their dialog shows, while showRunDeleteDialog sets it only on confirm. A
     * second delete started before the first reply returns moves it to the newer row.
     */
    private int mDelPos = 0;

    /**
     * Chooses the screen ORDER_SUCCESS opens: 0 opens RefundInfoAct (customer-service click on
     * status 3), 1 opens CustomerServiceInfoAct (status 7 or 8), and 2 opens RunOrderInfoAct (row
     * click). It must be set before appQueryOrderDetail is called, because the reply reads it
     * later.
     */
    private int state = 0;

    /**
     * Order id for the state-2 path. Only the row-click listener sets it, and ORDER_SUCCESS puts
     * it into the RunOrderInfoAct intent, because that branch does not take the id from the reply.
     */
    private String orderid = "";
    /**
     * Row position that CLOSE_SUCCESS patches to status 6 and Confirm_SUCCESS patches to status 5.
     * The button listener's oncancel and onClick set it before any request starts.
     */
    private int cancelPosition = 0;
    /**
     * Order id that showPinDeleteDialog deletes once the user confirms. The pin long click and the
     * status-8 button set it.
     */
    private String delorderid;
    private int delposition;
    private String payorderid;
    /**
     * Last order picked, either by a row click or by a type-0 bargain share. showOrderDetail reads
     * it for the detail screen, and onActivityResult reads its goodsId.
     */
    private AllOrderBean orderListBean;
    /**
     * timeList holds the day labels shown in the wheel, timeStrList holds the bare date sent to
     * the server at the same index, and dateList holds the two half-day choices. showDialog clears
     * and refills all three on each open, so entries never pile up.
     */
    private List<String> timeList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> timeStrList = new ArrayList<>();

    /**
     * The only place that fills the arguments read in onCreate. strs becomes the fragment's query
     * type and, from there, the server's queryType.
     */
    public static AllOrdersFragment newInstance(String strs) {
        AllOrdersFragment f1 = new AllOrdersFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_TYPE, strs);
        f1.setArguments(args);
        return f1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_order;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in initView, so the value is in place before any view callback
        // sends a list request.
        orderType = getArguments().getString(KEY_ORDER_TYPE);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each flag is on only when the ContactUtils value equals "1". TextUtils.equals accepts
        // null, so a missing value simply leaves the flag off.
        isShareP = TextUtils.equals("1", ContactUtils.IsShareGroupP);
        isShareK = TextUtils.equals("1", ContactUtils.IsShareGroupK);

        // Links errorLayout to springView. The handler later switches between list, empty and
        // error pages through showSuccess, showEmpty and showError on errorLayout.
        errorLayout.bindView(springView);

        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh drops the current adapter, so an empty reply can show the empty page,
        // and it shows no loading dialog.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList(true, false);
            }

        });

        // Load-more keeps the adapter, so an empty reply leaves the current rows on screen. Its
        // request body is the same as a refresh, queryType only, and a non-empty reply swaps in a
        // new adapter holding just the returned list.
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }
        });
        // Adds a 10 dp gap in color_f2f2f2 between rows. The height is converted to pixels with
        // Tools.dip2px for this context.
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));

        // Retry on the error page resets the adapter and shows the loading dialog, the same call
        // as becoming visible.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderList(true, true);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the fragment becomes visible, but at most once per 1000 ms. Example: a
        // visit at t=5000 loads and stores 5000; one at 5600 gives a gap of 600 and is skipped;
        // one at 6100 gives 1100 and loads.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            getOrderList(true, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Time in milliseconds of the last reload that onSupportVisible accepted. It starts at 0, so
     * the first visit passes the 1000 ms check.
     */
    private long lastClickTime = 0;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Request callbacks reach the views only through messages sent here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both the refresh header and the load-more footer are stopped before the reply is
                // read, so they close even for empty or error replies.
                case GET_WAIMAI_ORDERLIST_SUCCESS:
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    AllOrderResultBean orderResultBean = (AllOrderResultBean) msg.obj;
                    // Only resultcode "0" counts as success. A null bean or any other code shows
                    // the error page, and the tab counts are not posted.
                    if (orderResultBean != null && "0".equals(orderResultBean.getResultcode())) {
                        //通知Tab页上方订单数量
                        if (orderResultBean.getResult() != null) EventBus.getDefault().post(
                                new AllOrderCount(orderResultBean.getResult().getWaitPayCount(),
                                        orderResultBean.getResult().getInProgressCount(),
                                        orderResultBean.getResult().getWaitCommentCount(),
                                        orderResultBean.getResult().getRefundingCount()));
                        springView.finishRefresh();
                        if (orderResultBean.getResult() != null) {
                            List<AllOrderBean> list = orderResultBean.getResult().getList();
                            // An empty or null list falls to the else branch, and showSuccess runs
                            // only when there are rows.
                            if (list != null && list.size() > 0) {
                                errorLayout.showSuccess();
                                // Ends load-more with no delay and marks it successful; per the
                                // library's signature, the third argument flags that no more data
                                // follows.
                                springView.finishLoadmore(0, true, true);
                                // Each non-empty reply gets a new adapter with every listener
                                // attached again. A refresh or a load-more therefore replaces the
                                // shown rows; it does not append to them.
                                mWOrderRecyclerListAdapter = new AllOrderRecyclerListAdapter(mContext, list);
                                mWOrderRecyclerListAdapter.setwOnLongClickListener(new AllOrderRecyclerListAdapter.WOnLongClickListener() {
                                    @Override
                                    public void onLongClick(AllOrderBean orderBean, int position) {
                                        // The position is stored before the status test, so a long
                                        // click on a row that cannot be deleted still moves
                                        // mDelPos. Deletion is offered only for statuses 1, 5 and
                                        // 6.
                                        mDelPos = position;
                                        if (1 == orderBean.getOrderStatus() || 5 == orderBean.getOrderStatus() || 6 == orderBean.getOrderStatus()) {
                                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    // The one-argument deleteOrder posts to delOrder.
                                                    // Its reply comes back as DEL_ORDER_SUCCESS, which
                                                    // removes the row at mDelPos.
                                                    deleteOrder(orderBean.getOrderId());
                                                }

                                                @Override
                                                public void cancelBtn() {
                                                }
                                            });
                                        }
                                    }
                                });
                                mWOrderRecyclerListAdapter.setwOnCancelClickListener(new AllOrderRecyclerListAdapter.WOnCancelClickListener() {
                                    @Override
                                    public void onCancelClick(AllOrderBean orderBean, int position) {
                                        // The confirm button calls cancelRefund. On "0" the list
                                        // reloads without the loading dialog; any other code shows
                                        // the server's text.
                                        showNoticeDialog("售后退款", getString(R.string.is_cancel_refund), true, true, new NoticeDialog.DialogBtnClickListener() {
                                            @Override
                                            public void sureBtn() {
                                                cancelRefund(orderBean);
                                            }

                                            @Override
                                            public void cancelBtn() {
                                            }
                                        });
                                    }
                                });

                                mWOrderRecyclerListAdapter.settOnLongClickListener(new AllOrderRecyclerListAdapter.TOnLongClickListener() {
                                    @Override
                                    public void onLongClick(AllOrderBean tOrderItemBean, int position) {
                                        mDelPos = position;
                                        // This listener offers deletion only for status 4, and
                                        // sends that status as the string "4", together with the
                                        // id, to delGroupOrder.
                                        if (tOrderItemBean.getOrderStatus() == 4) {
                                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    deleteOrder(tOrderItemBean.getOrderId(),String.valueOf(tOrderItemBean.getOrderStatus()));
                                                }

                                                @Override
                                                public void cancelBtn() {
                                                }
                                            });
                                        }
                                    }
                                });

                                mWOrderRecyclerListAdapter.setServicePreListener(new AllOrderRecyclerListAdapter.ServicePreListener() {
                                    @Override
                                    public void servicePre(AllOrderBean bean) {
                                        // Opens the seven-day picker. The chosen day and half-day
                                        // go with this order id to reserveSetMeal.
                                        showDialog(bean.getOrderId());
                                    }
                                });

                                mWOrderRecyclerListAdapter.setRunOnLongClickListener(new AllOrderRecyclerListAdapter.RunOnLongClickListener() {
                                    @Override
                                    public void onLongClick(int position, String orderid, int OrderStatus, String subOrderStatus) {
                                        // Deletion is offered for statuses 1, 6, 8 and 10, and for
                                        // status 4 only when subOrderStatus is "3". Because 4 is
                                        // not in the first set, the two tests never both pass, so
                                        // at most one dialog opens.
                                        if (1 == OrderStatus || 8 == OrderStatus ||
                                                6 == OrderStatus || 10 == OrderStatus) {
                                            showRunDeleteDialog(position, orderid);
                                        }
                                        if (4 == OrderStatus && "3".equals(subOrderStatus)) {
                                            showRunDeleteDialog(position, orderid);
                                        }
                                    }
                                });

                                mWOrderRecyclerListAdapter.setCustomerServiceClickListener(new AllOrderRecyclerListAdapter.CustomerServiceClickListener() {
                                    @Override
                                    public void onClick(int OrderStatus, String orderid, String orderCode) {
                                        // Status 1 opens payment with type "3". Statuses 3, 7 and
                                        // 8 fetch the order detail first and let state pick the
                                        // screen. Any other status does nothing.
                                        if (1 == OrderStatus) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", orderid);
                                            bundle.putString("orderCode", orderCode);
                                            bundle.putString(KEY_ORDER_TYPE, "3");
                                            startActivity(WOrderPayAct.class, bundle);
                                        }

                                        if (3 == OrderStatus) {
                                            // state is written before the request so the reply
                                            // finds it. A click that changes it before an earlier
                                            // reply arrives changes which screen that reply opens.
                                            state = 0;
                                            appQueryOrderDetail(orderid);
                                        }
                                        if (8 == OrderStatus || 7 == OrderStatus) {
                                            state = 1;
                                            appQueryOrderDetail(orderid);
                                        }
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnItemOrderClickListener(new AllOrderRecyclerListAdapter.RunOnItemOrderClickListener() {
                                    @Override
                                    public void onClick(String orderid) {
                                        // State 2 sends the reply to RunOrderInfoAct, which reads
                                        // the id from the field. The qualified name is needed
                                        // because the parameter orderid hides the field of the
                                        // same name.
                                        state = 2;
                                        AllOrdersFragment.this.orderid = orderid;
                                        appQueryOrderDetail(orderid);
                                    }
                                });

                                mWOrderRecyclerListAdapter.setPinOnLongClickListener(new AllOrderRecyclerListAdapter.PinOnLongClickListener() {
                                    @Override
                                    public void onLongClick(String orderid, int position) {
                                        // Stores the id and position, then asks for confirmation.
                                        // Confirming calls pDelOrder with delorderid, and
                                        // DEL_ORDER_SUCCESS removes the row at mDelPos.
                                        // delposition is written here, but nothing in this class
                                        // reads it.
                                        delorderid = orderid;
                                        delposition = position;
                                        mDelPos = position;
                                        showPinDeleteDialog();
                                    }

                                });

                                mWOrderRecyclerListAdapter.setOrderClick(new AllOrderRecyclerListAdapter.OrderClick() {
                                    @Override
                                    public void click(AllOrderBean bean) {
                                        Bundle bundle = new Bundle();
                                        // Appending "" turns the id into a String for the bundle.
                                        bundle.putString("orderId", bean.getOrderId() + "");
                                        startActivity(PinTuanOrderDetailAct.class, bundle);
                                    }
                                });

                                mWOrderRecyclerListAdapter.setButtonClickListener(new AllOrderRecyclerListAdapter.OnButtonClickListener() {
                                    @Override
                                    public void oncancel(int OrderStatus, String orderid, int position) {
                                        // Cancel button: remembers the row so CLOSE_SUCCESS can
                                        // set it to status 6, then confirms and calls closePKOrder
                                        // with type "1".
                                        cancelPosition = position;
                                        showPcancledialog(orderid);
                                    }

                                    @Override
                                    public void onClick(int mOrderStatus, String order_id, int position, final AllOrderBean bean) {
                                        // The status code picks the action: 1 pay, 2 share, 3
                                        // refund, 4 confirm receipt, 5 review, 7 cancel refund, 8
                                        // delete. Status 6 and any other value do nothing.
                                        // cancelPosition is recorded for every status; the confirm
                                        // path reads it back through Confirm_SUCCESS.
                                        cancelPosition = position;
                                        if (1 == mOrderStatus) {//待付款
                                            payorderid = order_id;
                                            Bundle bundle = new Bundle();
                                            bundle.putString(KEY_ORDER_TYPE, "5");
                                            bundle.putString("orderId", payorderid);
                                            // isSingleBuy is false only for the exact string "0".
                                            // Null or any other value counts as a single buy.
                                            if ("0".equals(bean.getIsSingleBuy())) {
                                                bundle.putBoolean("isSingleBuy", false);
                                            } else {
                                                bundle.putBoolean("isSingleBuy", true);
                                            }
                                            startActivity(WOrderPayAct.class, bundle);
                                        }

                                        if (2 == mOrderStatus) {//分享
                                            // Kept in a field because the share callback builds
                                            // its title later from missingNumber, not from the
                                            // bean.
                                            missingNumber = bean.getMissingNumber();
                                            showshare(bean.getGroupId(), bean.getGoodsId(),
                                                    bean.getOrderTitle(), bean.getGroupNumber(),
                                                    bean.getGoodsPrice(), bean.getOrderIcon(),
                                                    bean.getOrderId(), bean.getMinGroupPrice());
                                        }

                                        if (3 == mOrderStatus) {//申请退款
                                            // A refund first fetches queryUserOrderPInfo.
                                            // PinTuanRefundAct opens from the handler, carrying
                                            // that reply's result.
                                            queryUserOrderPInfo(bean.getOrderId());
                                        }

                                        if (4 == mOrderStatus) {//确认收货
                                            showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "", 0, "\n是否确认收货？\n", R.color.color_333333, 17, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    // pConfirmOrder replies with Confirm_SUCCESS. On "0"
                                                    // that sets the row at cancelPosition to status 5
                                                    // without reloading the list.
                                                    pConfirmOrder(order_id);
                                                }

                                                @Override
                                                public void cancelBtn() {
                                                }
                                            });
                                        }

                                        if (5 == mOrderStatus) {//评价
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", bean.getOrderId());
                                            bundle.putString("dispatchMode", bean.getDispatchMode());
                                            bundle.putString("picture", bean.getOrderIcon());
                                            startActivity(PinTuanWriteAppriseAct.class, bundle);
                                        }

                                        if (7 == mOrderStatus) {//取消退款
                                            showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff, "", 0, "\n取消后无法再次申请退款，是否确定取消退款？\n", R.color.color_333333, 17, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    // cancelPOrder reloads the list when the reply is
                                                    // "0", and shows the server's text for any code.
                                                    cancelPOrder(order_id);
                                                }

                                                @Override
                                                public void cancelBtn() {
                                                }
                                            });
                                        }

                                        if (8 == mOrderStatus) {//删除订单
                                            // Uses the same path as the pin long click, but the
                                            // position comes from this button's row.
                                            delorderid = order_id;
                                            mDelPos = position;
                                            showPinDeleteDialog();
                                        }
                                    }

                                    @Override
                                    public void shopClick(String groupId) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("shopId", groupId);
                                        startActivity(PinTuanShopDetailAct.class, bundle);
                                    }

                                    @Override
                                    public void addPEvalappend(AllOrderBean bean) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("evalId", bean.getEvaluateId());
                                        bundle.putString("goodsName", bean.getGoodsName());
                                        bundle.putString("picture", bean.getOrderIcon());
                                        startActivity(AddCommentAct.class, bundle);
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnDeleteClickListener(new AllOrderRecyclerListAdapter.OnDeleteClickListener() {
                                    @Override
                                    public void onDeleteClickListener(AllOrderBean tOrderItemBean, int position) {
                                        // The position is set before the dialog. Confirming calls
                                        // deleteKOrder, whose kDelOrder reply removes the row at
                                        // mDelPos when the code is "0".
                                        mDelPos = position;
                                        showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                            @Override
                                            public void sureBtn() {
                                                deleteKOrder(tOrderItemBean.getOrderId());

                                            }

                                            @Override
                                            public void cancelBtn() {
                                            }
                                        });
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnCancelListener(new AllOrderRecyclerListAdapter.OnCancelListener() {
                                    @Override
                                    public void onCancel(String orderId) {
                                        // Confirming calls closeOrder, which sends type "2" to
                                        // closePKOrder. On "0" the list reloads with the loading
                                        // dialog.
                                        showKcancledialog(orderId);
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnShareListener(new AllOrderRecyclerListAdapter.OnShareListener() {
                                    @Override
                                    public void onShare(AllOrderBean allOrderBean) {
                                        showshare(allOrderBean);
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnClickListener(new AllOrderRecyclerListAdapter.OnClickListener() {
                                    @Override
                                    public void onClick(AllOrderBean allOrderBean) {
                                        // Kept in orderListBean so that showOrderDetail can read
                                        // it. A later onActivityResult may read it too.
                                        orderListBean = allOrderBean;
                                        showOrderDetail();
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnRecycleLongClickListener(new AllOrderRecyclerListAdapter.OnRecycleLongClickListener() {
                                    @Override
                                    public void longClick(int orderStatus, String orderId, int mLongClickPosition) {
                                        // Recycle orders can be deleted only in statuses 3 and 4.
                                        // The position travels with the call instead of through
                                        // mDelPos, and a success removes that row directly.
                                        if (3 == orderStatus || 4 == orderStatus) {
                                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                                @Override
                                                public void sureBtn() {
                                                    deleteRecycleOrder(orderId, mLongClickPosition);
                                                }

                                                @Override
                                                public void cancelBtn() {
                                                }
                                            });
                                        }
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnRecycleBtnClickListener(new AllOrderRecyclerListAdapter.OnRecycleBtnClickListener() {
                                    @Override
                                    public void btnClick(int orderStatus, String orderId, int mLongClickPosition) {
                                        // Status 1 asks to cancel the pickup, and a success
                                        // reloads the list. Status 4 opens DoorRecycleMainAct for
                                        // the order. Other statuses do nothing.
                                        if (orderStatus == 1) {
                                            showCancelRecycleDialog(orderId, mLongClickPosition);
                                        } else if (orderStatus == 4) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", orderId);
                                            startActivity(DoorRecycleMainAct.class, bundle);
                                        }
                                    }
                                });

                                mWOrderRecyclerListAdapter.setOnRecyclerTitleClickListener(new AllOrderRecyclerListAdapter.OnRecyclerTitleClickListener() {
                                    @Override
                                    public void titleClick(String orderId) {
                                        // Tapping the title opens DoorRecycleMainAct and tapping
                                        // the row body opens RecycleOrderDetailAct; both pass only
                                        // the order id.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", orderId);
                                        startActivity(DoorRecycleMainAct.class, bundle);
                                    }

                                    @Override
                                    public void itemClick(String orderId) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", orderId);
                                        startActivity(RecycleOrderDetailAct.class, bundle);
                                    }
                                });

                                // Setting the new adapter replaces the old one on the
                                // RecyclerView, together with its rows and listeners.
                                orderList.setAdapter(mWOrderRecyclerListAdapter);
                            } else {

                                // After a reset load the field was nulled before the request, so
                                // the empty page shows. After a load-more it still holds the
                                // previous adapter, and those rows stay visible.
                                if (mWOrderRecyclerListAdapter == null) {
                                    errorLayout.showEmpty();
                                }
                            }
                        } else {
                            // A "0" reply with no result object is shown as empty, not as an
                            // error.
                            errorLayout.showEmpty();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                // Reached on a network failure, an empty body or a non-2xx response. A failed
                // load-more therefore also hides the list behind the error page.
                case GET_WAIMAI_ORDERLIST_FAIL:
                    hideLoading();
                    springView.finishRefresh();
                    springView.finishLoadmore();
                    errorLayout.showError();
                    break;
                case DEL_ORDER_SUCCESS:
                    hideLoading();
                    // Shared by pDelOrder, delPtOrder, deleteKOrder and both deleteOrder
                    // overloads. Only "0" removes a row, and only when an adapter exists. The
                    // server's text is shown for every code.
                    OrderResultBean result = (OrderResultBean) msg.obj;
                    if ("0".equals(result.resultcode)) {
                        if (mWOrderRecyclerListAdapter != null) {
                            mWOrderRecyclerListAdapter.delItem(mDelPos);
                        }
                    }
                    toast(result.resultdesc);
                    break;

                // Reply to reserveSetMeal. The list is not reloaded, and the server's text is
                // shown whatever the code is.
                case PRE_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean orderResult = (ResultBean) msg.obj;
                    if ("0".equals(orderResult.getResultcode())) {
                    } else {
                    }
                    toast(orderResult.getResultdesc());
                    break;
                // Also posted by servicePre when it fails, so a failed reservation shows the same
                // network message as a failed delete.
                case DEL_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case ORDER_SUCCESS:
                    // No hideLoading call here, because appQueryOrderDetail hides the dialog in
                    // its callback before posting.
                    RunOrderInfoBean orderInfoBean = (RunOrderInfoBean) msg.obj;
                    if ("0".equals(orderInfoBean.resultcode)) {
                        if (state == 0) {
                            Intent intent = new Intent(getActivity(),
                                    RefundInfoAct.class);
                            Bundle bundle = new Bundle();
                            // Both detail screens receive only flowInfo from the reply, passed as
                            // a Serializable under the key "flowInfo".
                            bundle.putSerializable("flowInfo", orderInfoBean.result.flowInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (state == 1) {
                            Intent intent = new Intent(mContext, CustomerServiceInfoAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("flowInfo", orderInfoBean.result.flowInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (state == 2) {
                            Intent intent2 = new Intent(getActivity(),
                                    RunOrderInfoAct.class);
                            intent2.putExtra("orderid", orderid);
                            intent2.putExtra("state", "1");
                            startActivity(intent2);
                        }
                    } else {
                        // Code "0004" reloads the list with the loading dialog and also shows the
                        // message. Any other non-zero code only shows the message.
                        if ("0004".equals(orderInfoBean.resultcode)) {
                            getOrderList(true, true);
                        }
                        toast(orderInfoBean.resultdesc);
                    }

                    break;
                // FAIL and CLOSE_FAIL share one branch: hide the loading dialog and show the
                // network message.
                case FAIL:
                case CLOSE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CLOSE_SUCCESS:
                    DelOrderBean closeResult = (DelOrderBean) msg.obj;
                    // On "0" the row at cancelPosition is set to status 6 at once. The list then
                    // reloads without the dialog, and that reload replaces the adapter.
                    if ("0".equals(closeResult.resultcode)) {
                        mWOrderRecyclerListAdapter.UpdateStatus(cancelPosition, 6);
                        getOrderList(true, false);
                    } else {
                        toast(closeResult.resultdesc);
                    }
                    break;
                case PIN_ORDER_SUCCESS:
                    hideLoading();
                    UserOrderPInfo pinInfo = (UserOrderPInfo) msg.obj;
                    // The refund screen opens only on "0". Any other code opens nothing and shows
                    // no message.
                    if ("0".equals(pinInfo.resultcode)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", pinInfo.result);
                        startActivity(PinTuanRefundAct.class, bundle);
                    }
                    break;
                case Confirm_SUCCESS:
                    DelOrderBean confirmResult = (DelOrderBean) msg.obj;
                    // Changes only the row at cancelPosition to status 5. No reload follows, so
                    // the row's other fields keep their old values.
                    if ("0".equals(confirmResult.resultcode)) {
                        mWOrderRecyclerListAdapter.UpdateStatus(cancelPosition, 5);
                    } else {
                        toast(confirmResult.resultdesc);
                    }
                    break;
                case K_CLOSE_SUCCESS:
                    CustomerServiceBean customerServiceBean = (CustomerServiceBean) msg.obj;
                    // The server's text is shown before the code is checked; "0" also reloads the
                    // list with the loading dialog.
                    toast(customerServiceBean.resultdesc);
                    if ("0".equals(customerServiceBean.resultcode)) {
                        getOrderList(true, true);
                    }
                    break;
                case CANCEL_REFUND_SUCCESS:
                    hideLoading();
                    ResultBean refundResultBean = (ResultBean) msg.obj;
                    // A successful refund cancel reloads the list silently, and only a failure
                    // code shows the server's text.
                    if ("0".equals(refundResultBean.getResultcode())) {
                        getOrderList(true, false);
                    } else {
                        toast(refundResultBean.getResultdesc());
                    }
                    break;
                case CANCEL_ORDER_SUCCESS:
                    DelOrderBean delOrderBean = (DelOrderBean) msg.obj;
                    // cancelPOrder already hid the loading dialog in its callback, so this branch
                    // only reloads on "0" and shows the text.
                    if ("0".equals(delOrderBean.resultcode)) {
                        getOrderList(true, false);
                    }
                    toast(delOrderBean.resultdesc);
                    break;
                case CANCEL_ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }

        }
    };

    //取消售后退款
    private void cancelRefund(AllOrderBean bean) {
        // fastjson parses the body straight into ResultBean. An empty body or a non-2xx response
        // posts FAIL, which hides the dialog and shows the network message.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", bean.getOrderId());
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "refund", "cancalAfRefund", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body and closes it. That is why
                    // close() is called only on the non-success branch.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_REFUND_SUCCESS;
                        msg.obj = JSON.parseObject(result, ResultBean.class);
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
     * Wraps the body read in a try, so an IOException while reading posts FAIL instead of leaving
     * the callback. An empty body is still parsed and posted as Confirm_SUCCESS.
     */
    public void pConfirmOrder(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "pConfirmOrder",
                param, new Callback() {
                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String result = response.body().string();
                                DelOrderBean delOrderBean = new DelOrderBean();
                                // JsonHelper.JSON fills the bean created just above from the reply
                                // text. The filled object is what the handler receives.
                                JsonHelper.JSON(delOrderBean, result);
                                Message msg = mHandler.obtainMessage();
                                msg.what = Confirm_SUCCESS;
                                msg.obj = delOrderBean;
                                mHandler.sendMessage(msg);
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * Sends type "2" to the same closePKOrder command that closePKOrder sends with type "1".
     * Replies go to K_CLOSE_SUCCESS, which reloads the list, instead of CLOSE_SUCCESS, which
     * patches one row.
     */
    public void closeOrder(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "closePKOrder",
                param, new Callback() {


                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            hideLoading();
                            String result = response.body().string();
                            CustomerServiceBean customerServiceBean = new CustomerServiceBean();
                            JsonHelper.JSON(customerServiceBean, result);
                            Message msg = mHandler.obtainMessage();
                            msg.what = K_CLOSE_SUCCESS;
                            msg.obj = customerServiceBean;
                            mHandler.sendMessage(msg);
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * Fetches the order's refund info from the read service. PIN_ORDER_SUCCESS opens the refund
     * screen only on "0".
     */
    private void queryUserOrderPInfo(String orderId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "orderpk", "queryUserOrderPInfo", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        UserOrderPInfo userOrderPInfo = new UserOrderPInfo();
                        JsonHelper.JSON(userOrderPInfo, result);
                        Message msg = mHandler.obtainMessage();
                        msg.what = PIN_ORDER_SUCCESS;
                        msg.obj = userOrderPInfo;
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
     * Deletes through the kDelOrder command. The reply is parsed with fastjson and shares
     * DEL_ORDER_SUCCESS with the other deletes, so the listener must set mDelPos before calling
     * this.
     */
    private void deleteKOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "kDelOrder", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_ORDER_SUCCESS;
                        msg.obj = JSON.parseObject(result, OrderResultBean.class);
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
     * isResetAdapter decides whether an empty reply may show the empty page; isShowLoading only
     * controls the dialog. Each call sends queryType to queryUnitedOrderList, and every outcome
     * ends in GET_WAIMAI_ORDERLIST_SUCCESS or GET_WAIMAI_ORDERLIST_FAIL.
     */
    private void getOrderList(boolean isResetAdapter, boolean isShowLoading) {
        if (isResetAdapter) {
            // Only the field is cleared. The RecyclerView keeps showing the old adapter until a
            // non-empty reply sets a new one.
            mWOrderRecyclerListAdapter = null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("queryType", orderType);
        if (isShowLoading) {
            showLoading();
        }
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "queryUnitedOrderList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_WAIMAI_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        // Parsing happens in the callback, so the handler receives a finished
                        // bean, or null if fastjson returns null.
                        AllOrderResultBean orderResultBean = JSON.parseObject(result, AllOrderResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_WAIMAI_ORDERLIST_SUCCESS;
                        msg.obj = orderResultBean;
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
     * Sends type "1" to closePKOrder. Failures use CLOSE_FAIL, and success uses CLOSE_SUCCESS,
     * which needs cancelPosition already set by the cancel button.
     */
    public void closePKOrder(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "closePKOrder",
                param, new Callback() {
                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(CLOSE_FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String result = response.body().string();
                                DelOrderBean delOrderBean = new DelOrderBean();
                                JsonHelper.JSON(delOrderBean, result);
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
     * Sends the id with discardDel "1" to appQueryOrderDetail. Callers must set state first, and
     * for state 2 also the orderid field, because the reply is routed by those fields.
     */
    public void appQueryOrderDetail(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("discardDel", "1");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "runOrder", "appQueryOrderDetail",
                param, new Callback() {
                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            hideLoading();
                            String result = response.body().string();
                            RunOrderInfoBean orderInfoBean = new RunOrderInfoBean();
                            JsonHelper.JSON(orderInfoBean, result);
                            Message msg = mHandler.obtainMessage();
                            msg.what = ORDER_SUCCESS;
                            msg.obj = orderInfoBean;
                            mHandler.sendMessage(msg);
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    /**
     * The reply is filled by JsonHelper and routed as DEL_ORDER_SUCCESS. The try around the body
     * read turns a read error into DEL_ORDER_FAIL.
     */
    public void pDelOrder(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "pDelOrder",
                param, new Callback() {


                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                String result = response.body().string();
                                OrderResultBean orderResultBean = new OrderResultBean();
                                JsonHelper.JSON(orderResultBean, result);
                                Message msg = mHandler.obtainMessage();
                                msg.what = DEL_ORDER_SUCCESS;
                                msg.obj = orderResultBean;
                                mHandler.sendMessage(msg);
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * Posts to the delPtOrder command of the order group. It has no try around the body read, and
     * the row removed on success is mDelPos, set by showRunDeleteDialog.
     */
    public void delPtOrder(String orderId) {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delPtOrder",
                param, new Callback() {
                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call arg0, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            hideLoading();
                            String result = response.body().string();
                            OrderResultBean orderResultBean = new OrderResultBean();
                            JsonHelper.JSON(orderResultBean, result);
                            Message msg = mHandler.obtainMessage();
                            msg.what = DEL_ORDER_SUCCESS;
                            msg.obj = orderResultBean;
                            mHandler.sendMessage(msg);
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                        }
                    }
                });
    }

    /**
     * The dialog is hidden in the callback on a 2xx response, before the body is checked. An empty
     * body or a failure then goes to CANCEL_ORDER_FAIL.
     */
    private void cancelPOrder(String orderId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pkOrder", "cancelPOrder", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CANCEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        DelOrderBean delOrderBean = new DelOrderBean();
                        JsonHelper.JSON(delOrderBean, result);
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
     * Posts to delOrder with the id only. It shares DEL_ORDER_SUCCESS, so mDelPos must be set
     * first.
     */
    private void deleteOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delOrder", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String reslut = response.body().string();
                    if (!TextUtils.isEmpty(reslut)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_ORDER_SUCCESS;
                        msg.obj = JSON.parseObject(reslut, OrderResultBean.class);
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
     * state is passed as the decimal text of the order status; status 4, for example, becomes "4".
     * Nothing opens until an order has been picked.
     */
    private void showOrderDetail() {
        if (orderListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderListBean.getOrderId());
            bundle.putString("state", String.valueOf(orderListBean.getOrderStatus()));
            Intent intent1 = new Intent(mContext, BargainGroupOrderDetailAct.class);
            intent1.putExtras(bundle);
            mContext.startActivity(intent1);
        }
    }

    /**
     * Posts to delGroupOrder with the id and the status string. The reply removes the row at
     * mDelPos on "0".
     */
    private void deleteOrder(String orderId, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("status", status);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delGroupOrder", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String reslut = response.body().string();
                    if (!TextUtils.isEmpty(reslut)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DEL_ORDER_SUCCESS;
                        msg.obj = JSON.parseObject(reslut, OrderResultBean.class);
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

    //预约服务时间选择
    private void showDialog(final String orderId) {
        // Builds seven days. Index 0 and index 1 get fixed labels, and index 2 to 6 get the date,
        // two spaces and its weekday. timeStrList gets the bare date from Tools.getOldDate for
        // every index, so the server never sees a label.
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
                // Tools.getOldDate(i) is called again to get the weekday from the same date string
                // that is shown and stored.
                String date = Tools.getOldDate(i) + "  " + Tools.getDayofWeek(Tools.getOldDate(i));
                timeList.add(date);
                timeStrList.add(Tools.getOldDate(i));
            }
        }

        WheelViewDialog dialog = new WheelViewDialog(mContext, timeList, dateList);
        dialog.setOnSelectedListener(new WheelViewDialog.OnSelectedListener() {
            @Override
            public void getData(int position, String date) {
                String type;
                // Only the exact morning label gives "1"; anything else gives "2". Example:
                // position 2 returned with "下午" calls servicePre(Tools.getOldDate(2), "2",
                // orderId).
                if (TextUtils.equals("上午", date)) {
                    type = "1";
                } else {
                    type = "2";
                }
                servicePre(timeStrList.get(position), type, orderId);
            }
        });
        dialog.show();
    }

    /**
     * Sends the chosen date as reserveTime and the half-day code as timeInterval. Failures post
     * DEL_ORDER_FAIL, and success posts PRE_ORDER_SUCCESS.
     */
    private void servicePre(String pretime, String dayTimesType, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map
                .put("reserveTime", pretime);
        map.put("timeInterval", dayTimesType);
        showLoading();
        OkHttpUtils.getInstance().
                doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "reserveSetMeal", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(DEL_ORDER_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String reslut = response.body().string();
                            if (!TextUtils.isEmpty(reslut)) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = PRE_ORDER_SUCCESS;
                                msg.obj = JSON.parseObject(reslut, ResultBean.class);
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
     * 砍价订单分享
     */
    public void showshare(AllOrderBean bean) {
        // The sheet's type selects the target in the bean-based share method. Example: missing 2,
        // price 9.9 and title T give a title saying two more people are needed to buy T at 9.9;
        // group size 3 and group price 19 give the description "3人团·￥19".
        Tools.showActionSheet((Activity) mContext, true, isShareK, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                String url = ContactUtils.getKdetailUrl(bean.getGoodsId());
                String shareTitle = "优惠购买机会跟你分享！还差" + bean.getMissingNumber() + "人，就可以" + bean.getGoodsPrice() + "元购买“" + bean.getOrderTitle() + "”";
                String shareDesc = bean.getGroupNumber() + "人团·￥" + bean.getGroupPrice();
                // A null icon becomes an empty string, so the share call always gets a non-null
                // image.
                String image = bean.getOrderIcon() != null ? bean.getOrderIcon() : "";
                share(type, url, image, shareTitle, shareDesc, bean);
            }
        });
    }

    /**
     * Confirming calls closeOrder, which sends type "2" and reloads the list through
     * K_CLOSE_SUCCESS.
     */
    public void showKcancledialog(final String orderid) {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                "", 0, "\n确定取消订单?\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        closeOrder(orderid);
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
    }

    /**
     * Starts as "0" and holds the value from the last status-2 share click. The share callback
     * reads it only when a target is picked.
     */
    private String missingNumber = "0";

    public void showshare(final String groupId, final String goodsId, final String goodsName,
                          final String groupNumber, final String goodsAmount, final String picture,
                          final String orderid, final String minGoodsPrice) {
        showShareActionSheetWithBBS(getActivity(), isShareP, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                String url = ContactUtils.getPUrl(groupId);
                // Example: missingNumber "1", goodsAmount "29.9" and goodsName "Tea" give a title
                // saying one more person is needed and that Tea was bought in this app for 29.9.
                // The description reads groupNumber, then "人团  ¥", then minGoodsPrice.
                String shareTitle = "还差" + missingNumber + "人，我" + goodsAmount + "元在" + getString(R.string.app_name) + "购买了“" + goodsName + "”";
                String shareDesc = groupNumber + "人团  ¥" + minGoodsPrice;
                String image = picture;
                share(type, url, image, shareTitle, shareDesc, goodsId, groupId, orderid, goodsName);
            }
        });
    }

    /**
     * Confirming calls closePKOrder with type "1". Its reply patches the row at cancelPosition and
     * then reloads.
     */
    public void showPcancledialog(final String orderId) {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                "", 0, "\n确定取消订单?\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        closePKOrder(orderId);
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
    }

    public void showRunDeleteDialog(final int position, final String orderid) {
        showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                // mDelPos is set only on confirm, so this dialog, unlike the others, does not
                // change the position when the user cancels.
                mDelPos = position;
                delPtOrder(orderid);
            }

            @Override
            public void cancelBtn() {
            }
        });
    }

    /**
     * The listener brackets the request: start shows the dialog and end hides it. success removes
     * the row at pos directly, fail shows the server's text, connectFail shows the network
     * message, and logout does nothing.
     */
    private void deleteRecycleOrder(String orderId, int pos) {
        Map<String, String> params = new HashMap<>();
        // Type "2" deletes the recycle order, while cancelPreview sends type "1" to the same
        // delRecyclingOrder command.
        params.put("type", "2");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                mWOrderRecyclerListAdapter.delItem(pos);
            }

            @Override
            public void fail(String resultcode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {
            }
        });
    }

    /**
     * delorderid is read when the user confirms, not when the dialog opens, so it is whichever id
     * was stored last.
     */
    public void showPinDeleteDialog() {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333, R.string.sure_str, R.color.color_34aeff,
                "", 0, "\n确定删除订单?\n", R.color.color_333333, Gravity.CENTER, new NoticeDialog.DialogBtnClickListener() {

                    @Override
                    public void sureBtn() {
                        pDelOrder(delorderid);
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });

    }

    public void showCancelRecycleDialog(String orderId, int pos) {
        // Confirming calls cancelPreview with the id and position. Cancelling leaves the order as
        // it is.
        showNoticeDialog("取消后预约上门将失效，是否确定？", true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                cancelPreview(orderId, pos);
            }

            @Override
            public void cancelBtn() {
            }
        });
    }

    /**
     * Type "1" to delRecyclingOrder cancels the pickup. A success reloads the whole list rather
     * than patching one row.
     */
    private void cancelPreview(String orderId, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                getOrderList(true, false);
            }

            @Override
            public void fail(String resultcode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {
            }
        });
    }

    /**
     * Types 0 to 4 map to: an in-app post, WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. Any other type
     * does nothing.
     */
    private void share(int type, String url, String image, String shareTitle, String shareDesc, AllOrderBean bean) {
        switch (type) {
            case 0:
                // An empty user key or "0" counts as logged out. In that case LoginByCodeAct opens
                // with request code 6, which onActivityResult does not handle.
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                    // The title is rebuilt from the same bean fields showshare used, so it matches
                    // the argument.
                    shareTitle = "优惠购买机会跟你分享！还差" + bean.getMissingNumber() + "人，就可以" + bean.getGoodsPrice() + "元购买“" + bean.getOrderTitle() + "”";
                    Bundle bundle = new Bundle();
                    bundle.putString("shopLogo", image);
                    // Order type 5 names the post with the share title, and other types use the
                    // description. Order status 5 picks SHAREKT, and other statuses pick KANGOOD.
                    if (5 == bean.getOrderType()) {
                        bundle.putString("shopName", shareTitle);
                    } else {
                        bundle.putString("shopName", shareDesc);
                    }
                    bundle.putString("shopId", bean.getGoodsId());
                    bundle.putBoolean("isShare", true);
                    if (5 == bean.getOrderStatus()) {
                        bundle.putSerializable("enlosureType", EnlosureType.SHAREKT);
                    } else {
                        bundle.putSerializable("enlosureType", EnlosureType.KANGOOD);
                    }
                    // Stored so that a RESULT_OK from PublicSayAct can open the goods screen for
                    // this order.
                    orderListBean = bean;
                    startActivityForResult(PublicSayAct.class, bundle, REQUEST_PUBLISH_MY_SAY);
                } else {
                    startActivityForResult(LoginByCodeAct.class, 6);
                }
                break;
            case 1:
                // A stored id turns the WEIXIN share from a web link into an applet card whose
                // path holds the goods id. Without a stored id, the web link is shared instead.
                String idp = (String) SPreUtils.getParam(mContext, "wxkPRimevalId", String.class);
                if (Tools.isWeixinAvilible(mContext)) {
                    if (TextUtils.isEmpty(idp)) {
                        ShareUtils.shareWeb((Activity) mContext, url, shareTitle, shareDesc,
                                image, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                    } else {
                        ShareUtils.shareApplet((Activity) mContext, image, url, shareTitle,
                                "group/pages/goodsDetail/goodsDetail?id=" + bean.getGoodsId(),
                                idp, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    // When Tools.isWeixinAvilible returns false, only a prompt toast appears and
                    // nothing is shared.
                    toast("请安装微信客户端");
                }
                break;
            case 2:
                if (Tools.isWeixinAvilible(mContext)) {
                    ShareUtils.shareWeb((Activity) mContext, url, shareTitle, shareDesc,
                            image, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3:
                // QQ and QZONE shares skip the install check used for the two WEIXIN targets.
                ShareUtils.shareWeb((Activity) mContext, url, shareTitle, shareDesc,
                        image, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4:
                ShareUtils.shareWeb((Activity) mContext, url, shareTitle, shareDesc,
                        image, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Group version of share with the same type mapping. It uses getActivity() for most calls and
     * reads a different stored applet id.
     */
    private void share(int type, String url, String image, String shareTitle, String shareDesc, final String goodsId, final String groupId, final String orderid, final String goodsName) {
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("shopLogo", image);
                bundle.putString("shopName", goodsName);//获取传过来的图片地址和商家Id和名字
                bundle.putString("shopId", groupId);
                bundle.putBoolean("isShare", true);
                // This second put replaces the goodsName stored under "shopName" just above, so
                // the post is named with shareTitle. shopDesc also gets shareTitle.
                bundle.putString("shopName", shareTitle);
                bundle.putString("shopDesc", shareTitle);
                bundle.putSerializable("enlosureType", EnlosureType.PINGROUP);
                // Started without a request code, so no onActivityResult follow-up happens after
                // this post.
                startActivity(PublicSayAct.class, bundle);
                break;
            case 1:
                // A stored id sends an applet card whose path holds the groupId. Without one, a
                // web link to the ContactUtils.getPUrl(groupId) page is shared.
                String idp = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);
                if (Tools.isWeixinAvilible(getActivity())) {
                    if (TextUtils.isEmpty(idp)) {
                        ShareUtils.shareWeb(getActivity(), url, shareTitle, shareDesc,
                                image, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                    } else {
                        ShareUtils.shareApplet((Activity) mContext, image, url, shareTitle,
                                "pages/orderDetail/orderDetail?app=true&groupId=" + groupId,
                                idp, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 2:
                if (Tools.isWeixinAvilible(getActivity())) {
                    ShareUtils.shareWeb(getActivity(), url, shareTitle, shareDesc,
                            image, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3:
                ShareUtils.shareWeb(getActivity(), url, shareTitle, shareDesc,
                        image, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4:
                ShareUtils.shareWeb(getActivity(), url, shareTitle, shareDesc,
                        image, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_PUBLISH_MY_SAY continues. goodsId comes from orderListBean,
        // which the shared order (or an item click) sets. When it is null, nothing opens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PUBLISH_MY_SAY) {
                if (orderListBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", orderListBean.getGoodsId());
                    // Opens BargainGroupInfoAct through mContext with only the goodsId of
                    // orderListBean.
                    Intent intent1 = new Intent(mContext, BargainGroupInfoAct.class);
                    intent1.putExtras(bundle);
                    mContext.startActivity(intent1);
                }
            }
        }
    }
}
