/*
 * Shows a paged list of group-buy bargain orders for the BargainType given in the fragment
 * arguments, and lets the user delete, close, share or open each order. Every request runs through
 * OkHttpUtils, and its callback, which runs off the main thread, only posts a Message to mHandler.
 * mHandler then updates the refresh layout, the error layout and the adapter on the main thread.
 * The adapter is built on the first non-empty page after a refresh and gets appended to on later
 * pages; the page counter and the adapter reference are the state shared across calls. Loading
 * starts each time the fragment becomes visible, and also on pull-to-refresh, load-more and the
 * retry button.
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
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupOrderDetailAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.adapters.BargainListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.BargainOrderListResult;
import com.norsalia.qiqi.users.beans.BargainType;
import com.norsalia.qiqi.users.beans.CustomerServiceBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价拼团订单列表
 */
public class BargainFragment extends BaseFragment {
    /**
     * Argument key: newInstance stores the BargainType under it and initParms reads it back.
     */
    private static final String KEY_ORDER_TYPE = "BargainType";

    /**
     * Message codes for mHandler; each network callback maps its outcome to one of these.
     */
    private static final int GET_BARGAIN_ORDERLIST_SUCCESS = 0;//获取砍价订单列表成功
    private static final int GET_BARGAIN_ORDERLIST_FAIL    = 1;//获取砍价订单列表失败
    /**
     * Means only that a delete response body was parsed; the handler still checks resultcode.
     * ORDER_FAIL is shared by delete and close for transport errors, non-2xx replies and empty
     * bodies.
     */
    private static final int DEL_ORDER_SUCCESS     = 2;
    private static final int ORDER_FAIL            = 3;
    private final int        CLOSE_SUCCESS         = 4;//关闭订单成功
    /**
     * Request code given to startActivityForResult for PublicSayAct and matched in
     * onActivityResult.
     */
    private final int        REQUEST_PUBLISH_MY_SAY = 5;

    @BindView(R.id.order_list)     RecyclerView       orderList;
    @BindView(R.id.spring_view)    SmartRefreshLayout springView;
    @BindView(R.id.error_layout)   DefineErrorLayout  errorLayout;

    private CompositeDisposable mDisposables = new CompositeDisposable();
    private BargainListAdapter  bargainListAdapter;

    /**
     * Next page to request. A refresh resets it to 1, and it grows only when a page returns at
     * least one row. After a refresh it is 1, the first non-empty reply makes it 2, so load-more
     * asks for page 2.
     */
    private int          page      = 1;
    private BargainType  bargainType;
    /**
     * Adapter position of the row whose delete was tapped; it is read later, when the delete reply
     * arrives.
     */
    private int          mDelPos   = 0;

    /**
     * Last row opened or shared; read by showOrderDetail and onActivityResult.
     */
    private com.norsalia.qiqi.users.beans.BargainOrderListResult.ResultBean.OrderListBean orderListBean;

    /**
     * Built without an explicit Looper, so it handles messages on the thread that creates the
     * fragment. All UI changes below therefore run there, not on OkHttp's callback threads.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case GET_BARGAIN_ORDERLIST_FAIL:
                    hideLoading();
                    // Both finish calls run because either a pull-down or a load-more may have
                    // started the request.
                    springView.finishLoadmore();
                    springView.finishRefresh();
                    errorLayout.showError();
                    break;
                case GET_BARGAIN_ORDERLIST_SUCCESS:
                    springView.finishLoadmore();
                    springView.finishRefresh();
                    BargainOrderListResult orderListResult = (BargainOrderListResult) msg.obj;

                    // A resultcode of "0" counts as success; any other code shows the error
                    // layout. A null list leaves the list untouched.
                    if ("0".equals(orderListResult.getResultcode())) {
                        List<BargainOrderListResult.ResultBean.OrderListBean> orderListBeans = null;
                        if (orderListResult.getResult() != null) {
                            orderListBeans = orderListResult.getResult().getList();
                        }
                        if (orderListBeans != null) {
                            // Posted on the default EventBus before the size check, so subscribers
                            // get the info even for an empty page.
                            EventBus.getDefault().post(orderListResult.getResult().getInfo());
                            if (orderListBeans.size() > 0) {
                                errorLayout.showSuccess();
                                page++;
                                // A null adapter means this is the first page after a refresh, so
                                // a new adapter replaces the old one on the RecyclerView;
                                // otherwise the rows are appended.
                                if (bargainListAdapter == null) {
                                    bargainListAdapter = new BargainListAdapter(mContext, orderListBeans);
                                    bargainListAdapter.setOnDeleteClickListener(new BargainListAdapter.OnDeleteClickListener() {
                                        @Override
                                        public void onDeleteClickListener(BargainOrderListResult.ResultBean.OrderListBean orderItemBeans, final int position) {
                                            // The position is saved before the confirm dialog,
                                            // because the delete itself runs only after sureBtn.
                                            mDelPos = position;
                                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {

                                                @Override
                                                public void sureBtn() {
                                                    deleteOrder(orderItemBeans.getOrderId());
                                                }

                                                @Override
                                                public void cancelBtn() {

                                                }
                                            });
                                        }
                                    });
                                    bargainListAdapter.setOnCancelListener(new BargainListAdapter.OnCancelListener() {
                                        @Override
                                        public void onCancel(String orderId) {
                                            showcancledialog(orderId);

                                        }
                                    });
                                    bargainListAdapter.setOnShareListener(new BargainListAdapter.OnShareListener() {
                                        @Override
                                        public void onShare(BargainOrderListResult.ResultBean.OrderListBean orderListBean) {
                                            showshare(orderListBean);
                                        }
                                    });
                                    bargainListAdapter.setOnClickListener(new BargainListAdapter.OnClickListener() {
                                        @Override
                                        public void onClick(BargainOrderListResult.ResultBean.OrderListBean bean) {
                                            orderListBean = bean;
                                            showOrderDetail();
                                        }
                                    });

                                    orderList.setAdapter(bargainListAdapter);
                                } else {
                                    bargainListAdapter.loadMore(orderListBeans);
                                }
                            } else {
                                // An empty first page shows the empty state; an empty load-more
                                // page leaves the current rows as they are.
                                if (bargainListAdapter == null)
                                    errorLayout.showEmpty();
                            }

                        }
                    } else {
                        errorLayout.showError();
                    }


                    break;
                case DEL_ORDER_SUCCESS:
                    hideLoading();
                    ResultBean result = (ResultBean) msg.obj;
                    if ("0".equals(result.getResultcode())) {

                        // After a delete succeeds, page one is reloaded, which nulls the adapter,
                        // and the row is also removed from the adapter still on screen.
                        getOrderList(true, true);
                        if (bargainListAdapter != null) {
                            bargainListAdapter.delItem(mDelPos);
                            // When no rows remain, the parent fragment is cast to
                            // TMainPageOrderFragment and asked to recount group orders. This
                            // throws ClassCastException under any other parent.
                            if (bargainListAdapter.getmTOrderItemBeen() != null && bargainListAdapter.getmTOrderItemBeen().size() == 0) {
                                ((TMainPageOrderFragment) getParentFragment()).getGroupOrderCount();
                            }
                        }
                    }
                    // The server's resultdesc is shown whether the delete succeeded or not.
                    toast(result.getResultdesc());
                    break;

                case ORDER_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CLOSE_SUCCESS:
                    CustomerServiceBean bean = (CustomerServiceBean) msg.obj;
                    toast(bean.resultdesc);
                    // The reply text is always shown, but the list reloads only on code "0".
                    if ("0".equals(bean.resultcode)) {
                        getOrderList(true, true);
                    }
                    break;
            }
        }
    };


    /**
     * Opens the detail screen with the selected order's id and status text; does nothing if no row
     * has been selected.
     */
    private void showOrderDetail() {
        if (orderListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderListBean.getOrderId());
            bundle.putString("state", orderListBean.getStatusStr());
            Intent i = new Intent(mContext, BargainGroupOrderDetailAct.class);
            i.putExtras(bundle);
            mContext.startActivity(i);
        }
    }

    /**
     * Confirms before closing: sureBtn calls closeOrder, and cancel does nothing.
     */
    public void showcancledialog(final String orderid) {
        showNoticeDialog(R.string.cancel_text, R.color.color_333333
                , R.string.sure_str, R.color.color_34aeff
                , "", 0
                , "\n确定取消订单?\n"
                , R.color.color_333333, 17
                , new NoticeDialog.DialogBtnClickListener() {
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
     * Shows loading until mHandler receives ORDER_FAIL or DEL_ORDER_SUCCESS, which both hide it.
     */
    private void deleteOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "kDelOrder", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only for a 2xx reply, and an empty body is treated as a network
                // failure.
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    if (!TextUtils.isEmpty(s)) {
                        Message message = mHandler.obtainMessage();
                        message.what = DEL_ORDER_SUCCESS;
                        message.obj = JSON.parseObject(s, ResultBean.class);
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(ORDER_FAIL);
                    }

                } else {

                    // Closed here because the body is not consumed on this path, which releases
                    // the connection.
                    response.close();
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            }
        });

    }

    /**
     * Factory: the type travels in the arguments as a Serializable, so it survives fragment
     * recreation.
     */
    public static BargainFragment newInstance(BargainType orderType) {
        BargainFragment fragment = new BargainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_order;
    }

    @Override
    protected void initData() {

    }

    /**
     * Only wires up the list and the listeners; no request is sent here, because loading starts
     * from onSupportVisible.
     */
    @Override
    protected void initView(final View root, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        orderList.setLayoutManager(new LinearLayoutManager(mContext));
        orderList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2),
                Tools.dip2px(mContext, 10)));
        // Pull-down reloads page one without the full-screen loading state; load-more keeps the
        // page number and the adapter.
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList(true, false);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }
        });
        // The retry button reloads page one and shows the loading state.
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
    public void initParms(Bundle args) {
        // getOrderList dereferences bargainType, so the fragment must be created through
        // newInstance or given the same argument.
        bargainType = (BargainType) args.getSerializable(KEY_ORDER_TYPE);
    }

    /**
     * 获取订单列表
     *
     * @param isRefresh 是否为刷新之类(true:刷新;false:加载更多)
     */
    private void getOrderList(boolean isRefresh, boolean isInit) {
        // Nulling the adapter here keeps the old rows visible until a reply arrives; the next
        // non-empty success then installs a new adapter. isInit only decides whether the error
        // layout shows its loading state.
        if (isRefresh) {
            page = 1;
            bargainListAdapter = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", "5");
        params.put("listType", bargainType.getQueryType());
        params.put("custId", ContactUtils.CUSTOMER_ID);
        // The page is sent as an Integer, which is why the map is typed Object and posted with
        // doPostWithObject.
        params.put("page", page);
        if (isInit)
            errorLayout.showLoading();
        OkHttpUtils.getInstance().doPostWithObject("https://read.api.example/read_interface/cmd/", "orderpk", "queryUserPKOrderList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_BARGAIN_ORDERLIST_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    if (!TextUtils.isEmpty(s)) {
                        // Parsing happens on the callback thread; only the parsed object crosses
                        // to mHandler.
                        BargainOrderListResult mTOrderListResult = JSON.parseObject(s, BargainOrderListResult.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_BARGAIN_ORDERLIST_SUCCESS;
                        message.obj = mTOrderListResult;
                        message.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_BARGAIN_ORDERLIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_BARGAIN_ORDERLIST_FAIL);
                }
            }
        });
    }

    /**
     * Sends the close request with type "2" and the order id. A 2xx body is parsed into a
     * CustomerServiceBean by JsonHelper and handled as CLOSE_SUCCESS, where resultcode decides
     * whether to reload.
     */
    public void closeOrder(String orderId) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "closePKOrder", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    hideLoading();
                    String s = response.body().string();
                    CustomerServiceBean bean = new CustomerServiceBean();
                    JsonHelper.JSON(bean, s);
                    Message message = mHandler.obtainMessage();
                    message.what = CLOSE_SUCCESS;
                    message.obj = bean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ORDER_FAIL);
                }
            }
        });
    }

    /**
     * Builds the share texts from the order. With missing 2, price 9.9 and goods X the title reads
     * "…还差2人，就可以9.9元购买“X”", and with group size 3 the content is "3人团·￥9.9". The sheet index picks
     * the channel in share.
     */
    public void showshare(final com.norsalia.qiqi.users.beans.BargainOrderListResult.ResultBean.OrderListBean bean) {
        boolean isShowQzone = true;
        boolean isShowWeixinCircle = true;
        Tools.showActionSheet((Activity) mContext, isShowQzone, isShowWeixinCircle, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int index) {
                String url = ContactUtils.getKdetailUrl(bean.getGoodsId());
                String title = "优惠购买机会跟你分享！还差" + bean.getMissingNumber() + "人，就可以" + bean.getGroupPrice() + "元购买“" + bean.getGoodsName() + "”";
                String content = bean.getGroupNumber() + "人团·￥" + bean.getGroupPrice();
                // A null picture becomes an empty string, so the share calls always get a non-null
                // image URL.
                String imgUrl = "";
                if (bean.getPicture() != null) {
                    imgUrl = bean.getPicture();
                }
                share(index, url, imgUrl, title, content, bean);
            }
        });
    }

    /**
     * Index 0 publishes a post and needs a login, 1 shares to WeChat, 2 to WeChat Moments, 3 to QQ
     * and 4 to Qzone; any other index does nothing.
     */
    private void share(int type, String url, String imgUrl, String title, String content, BargainOrderListResult.ResultBean.OrderListBean bean) {
        switch (type) {
            case 0://发布分享，未登录时先去登录
                // The user counts as logged in when USERKEY is non-empty and not "0"; otherwise
                // the login screen opens with request code 6, which onActivityResult does not
                // handle.
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopLogo", imgUrl);
                    bundle.putString("shopName", title);
                    bundle.putString("shopId", bean.getGoodsId());
                    bundle.putBoolean("isShare", true);
                    bundle.putSerializable("enlosureType", EnlosureType.KANGOOD);
                    // Saved so that, after the post is published, onActivityResult can open the
                    // group info screen for this goods.
                    orderListBean = bean;
                    startActivityForResult(PublicSayAct.class, bundle, REQUEST_PUBLISH_MY_SAY);
                } else {
                    startActivityForResult(LoginByCodeAct.class, 6);
                }
                break;
            case 1://分享微信，配置了小程序id时分享小程序
                // A stored mini-program id switches WeChat sharing from a web link to a
                // mini-program card whose path carries the goods id.
                String appId = (String) SPreUtils.getParam(mContext, "wxkPRimevalId", String.class);
                if (Tools.isWeixinAvilible(mContext)) {
                    if (TextUtils.isEmpty(appId)) {
                        ShareUtils.shareWeb((Activity) mContext, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                    } else {
                        ShareUtils.shareApplet((Activity) mContext, imgUrl, url, title, "group/pages/goodsDetail/goodsDetail?id=" + bean.getGoodsId(), appId, SHARE_MEDIA.WEIXIN);
                    }
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 2:
                if (Tools.isWeixinAvilible(mContext)) {
                    ShareUtils.shareWeb((Activity) mContext, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    toast("请安装微信客户端");
                }
                break;
            case 3://分享QQ
                ShareUtils.shareWeb((Activity) mContext, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case 4://分享Qzone
                ShareUtils.shareWeb((Activity) mContext, url, title, content, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, and of those only the publish request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PUBLISH_MY_SAY:
                    if (orderListBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", orderListBean.getGoodsId());
                        Intent i = new Intent(mContext, BargainGroupInfoAct.class);
                        i.putExtras(bundle);
                        mContext.startActivity(i);
                    }
                    break;
            }
        }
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

    private void refreshOrderList() {
        page = 1;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Each time the fragment becomes visible it reloads page one, at most once per second. If it
     * becomes visible at 5000 ms and again at 5600 ms, the second reload is skipped because 600 is
     * not above 1000.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime > 1000) {
            lastClickTime = curTime;
            getOrderList(true, true);
        }
    }

    private void loadMore() {
    }

    /**
     * Time of the last visibility-triggered reload; it starts at 0, so the first visibility always
     * loads.
     */
    private long lastClickTime = 0;

}
