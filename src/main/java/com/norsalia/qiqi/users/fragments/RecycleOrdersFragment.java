/*
 * Shows recycling orders of one status category as a paged list with pull-to-refresh and
 * load-more. The factory stores the category in the arguments, onCreate reads it into orderType,
 * and getOrderList posts it with pageIndex to the read service, appending each page to datas,
 * which the adapter renders. Row buttons and long-press send cancel or delete posts to the write
 * service; a cancel reloads from page one, while a delete removes one row by adapter position.
 * Views are bound in onCreateView and cleared in onDestroyView, so network callbacks check the
 * bound views before using them.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.DoorRecycleMainAct;
import com.norsalia.qiqi.users.activitys.RecycleOrderDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.RecycleOrderBean;
import com.norsalia.qiqi.users.beans.RecycleResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecycleOrdersFragment extends BaseFragment {
    /**
     * Used as the argument key for the order type, not as a log tag.
     */
    private static final String TAG = "ORDERTYPE";

    /**
     * Sent as the "status" filter on every list request; stays 0 until onCreate reads the
     * argument.
     */
    private int orderType = 0;
    private CommonAdapter<RecycleOrderBean> commonAdapter;
    /**
     * Next page to request: reset to 1 on refresh, and advanced only after a success whose result
     * count is above zero.
     */
    private int pageIndex = 1;
    /**
     * The same list instance the adapter is built with; cleared on refresh and appended to for
     * each page.
     */
    private List<RecycleOrderBean> datas = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Time of the last reload started by onSupportVisible, used to allow at most one such reload
     * per second.
     */
    private long lastClickTime =0;

    /**
     * onCreate reads the arguments without a null check, so instances need to come from this
     * factory, which always sets them.
     */
    public static RecycleOrdersFragment instance(int type) {
        RecycleOrdersFragment view = new RecycleOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        orderType = arguments.getInt(TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Bound before any load, so the showSuccess and showEmpty calls in getOrderList have the
        // list to work with.
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // An 8dp gap between rows, converted to pixels for the current screen.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 8.0f)));
        // The adapter holds datas; convert runs each time a row is bound to an order.
        commonAdapter = new CommonAdapter<RecycleOrderBean>(mContext, R.layout.recycle_order_list, datas) {
            @Override
            public void convert(final ViewHolder holder, final RecycleOrderBean recycleOrderBean) {
                TextView btnTv = holder.getView(R.id.btn_tv);
                TextView recycleTypeTv = holder.getView(R.id.recycle_type);
                // Same view id as btnTv, so the click listener below is on the status button
                // itself.
                TextView btnTvForClick = holder.getView(R.id.btn_tv);
                LinearLayout itemLl = holder.getView(R.id.item_ll);
                String wholeOrderStatus;
                String orderStatus = recycleOrderBean.getStatus();
                // Maps the status code to a label and the action button: "1" shows a
                // cancel-appointment button and "4" a re-book button in blue; "2" and "3" hide the
                // button. Any other code gets an empty label and leaves the button as it was.
                switch (orderStatus) {
                    case "1":
                        wholeOrderStatus = "待上门";
                        btnTv.setVisibility(View.VISIBLE);
                        btnTv.setText("取消预约");
                        orderStatus = "1";
                        break;
                    case "2":
                        wholeOrderStatus = "上门中";
                        btnTv.setVisibility(View.GONE);
                        break;
                    case "3":
                        wholeOrderStatus = "已完成";
                        btnTv.setVisibility(View.GONE);
                        break;
                    case "4":
                        wholeOrderStatus = "已取消";
                        btnTv.setVisibility(View.VISIBLE);
                        btnTv.setText("重新预约");
                        btnTv.setBackgroundResource(R.drawable.shape_btn_34aeff_white_bg);
                        btnTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                        orderStatus = "4";
                        break;
                    default:
                        wholeOrderStatus = "";
                        break;
                }

                holder.setText(R.id.tv_state, wholeOrderStatus);
                String isFree = recycleOrderBean.getIsFree();
                // Only "1" gets the free-gift label; every other value blanks it.
                switch (isFree) {
                    case "1":
                        isFree = "免费赠送";
                        break;
                    case "2":
                        isFree = "";
                        break;
                    default:
                        isFree = "";
                        break;
                }
                holder.setText(R.id.free_tv, isFree);

                TextView goodNameTv = holder.getView(R.id.good_name_tv);
                // The type name and weight, with spaces separating them from each other and from
                // the icon.
                String goodName = "  "+recycleOrderBean.getTypeName() + "  " + recycleOrderBean.getWeight();

                // The leading space is replaced by the icon span
                SpannableString spannableString = new SpannableString(" " + goodName);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_huishou_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // The span covers only index 0, the single space prepended above, so the icon
                // replaces that space and no text.
                spannableString.setSpan(imageSpan, 0, 1, 1);
                goodNameTv.setText(spannableString);
                goodNameTv.setCompoundDrawablePadding(4);

                // Effectively-final copy for the click listener below; only "1" and "4" lead to an
                // action there.
                String finalOrderStatusStr = orderStatus;

                itemLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Deletion is offered only for status "3" or "4". Returning true in every
                        // case consumes the long press.
                        if (TextUtils.equals("3", recycleOrderBean.getStatus()) || TextUtils.equals("4", recycleOrderBean.getStatus())) {
                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    // The position is read when the dialog is confirmed rather
                                    // than at bind time, so it reflects any earlier removals.
                                    deleteOrder(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                        return true;
                    }
                });

                // A tap anywhere on the row opens the order detail screen for this orderId.
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(RecycleOrderDetailAct.class, bundle);
                    }
                });

                // The recycle-type label opens the door recycling screen with this orderId, as the
                // re-book button does.
                recycleTypeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(DoorRecycleMainAct.class, bundle);
                    }
                });

                btnTvForClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, status "1" shows a confirm dialog that leads to
                        // cancelPreview, status "4" opens DoorRecycleMainAct, and any other status
                        // does nothing.
                        if (TextUtils.equals("1", finalOrderStatusStr)) { // 取消预约
                            showTipDialog(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                        } else if (TextUtils.equals("4", finalOrderStatusStr)) { // 重新预约
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", recycleOrderBean.getOrderId());
                            startActivity(DoorRecycleMainAct.class, bundle);
                        }
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);

        // Pull-down restarts at page 1; load-more requests pageIndex without clearing. Neither
        // shows the loading overlay.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getOrderList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true, false);
            }
        });

    }

    /**
     * Posts delRecyclingOrder with type "2". On success it removes only the row at pos and does
     * not reload from the server.
     */
    private void deleteOrder(String orderId, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                commonAdapter.remove(pos);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String url) {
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
     * Asks for confirmation; the request is sent only from the sure button.
     */
    private void showTipDialog(String orderId, int pos) {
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
     * Posts the same delRecyclingOrder command with type "1". On success it reloads the whole list
     * from page one instead of editing the row.
     */
    private void cancelPreview(String orderId, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                getOrderList(true, false);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String url) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has inflated the layout, since the lookups need the
        // inflated view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rv, errorLayout and refreshView, so callbacks that arrive later find them null.
        unbinder.unbind();
    }
    /**
     * isRefresh restarts from page 1 with an empty list; isShowLoading controls only whether start
     * shows the overlay.
     */
    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        // Clears and notifies right away so old rows vanish before the reply, and re-enables
        // load-more, which a previous last page may have switched off.
        if (isRefresh) {
            pageIndex = 1;
            datas.clear();
            if (commonAdapter != null) {
                commonAdapter.notifyDataSetChanged();
            }
            if (refreshView != null) {
                refreshView.setLoadmoreFinished(false);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(orderType));
        params.put("page", String.valueOf(pageIndex));
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "order", "appQueryRecyclingOrderList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String json) {
                // The response can arrive after onDestroyView has cleared the bound views.
                if (errorLayout == null || refreshView == null) {
                    return;
                }
                RecycleResultBean recycleResultBean = JSON.parseObject(json, RecycleResultBean.class);
                // Appends and advances only when count is above zero. For example, with pageIndex
                // 2 and a count of 2, page 2 is appended, load-more is finished with no more data,
                // and pageIndex becomes 3.
                if (recycleResultBean.getResult() != null && recycleResultBean.getResult().getCount() > 0) {
                    datas.addAll(recycleResultBean.getResult().getList());
                    if (recycleResultBean.getResult().getCount() == pageIndex) {
                        refreshView.finishLoadmore(0, true, true);
                    }
                    pageIndex++;
                }
                // Passes the same datas list back and redraws every row.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                // After the merge, an empty list shows the empty message and a non-empty one shows
                // the list.
                if (datas.size() > 0) {
                    errorLayout.showSuccess();
                } else {
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String url) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                // Runs after every outcome, so it hides the overlay even when start did not show
                // it and stops both refresh and load-more animations whichever one triggered the
                // request.
                hideLoading();
                if (refreshView != null) {
                    refreshView.finishLoadmore();
                    refreshView.finishRefresh();
                }
            }

            @Override
            public void logout() {

            }
        });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from page one each time the fragment becomes visible, but at most once per 1000
        // ms: two visibility events 500 ms apart reload only once.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            getOrderList(true, true);
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Public reload from page one, with the loading overlay shown.
     */
    public void refresh() {
        getOrderList(true, true);
    }
}
