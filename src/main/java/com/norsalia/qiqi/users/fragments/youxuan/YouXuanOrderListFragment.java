/*
 * Shows one paged list of orders for a single order type, fetched from a remote endpoint and shown
 * in a RecyclerView. The type is stored in the arguments by instance() and read back in onCreate.
 * initData builds the adapter, wires pull-to-refresh and load-more, and starts the first load.
 * getOrderList keeps paging state in pageIndex and the shared datas list, which both refresh and
 * load-more change. Views are bound in onCreateView and cleared in onDestroyView, and the network
 * callbacks test refreshView for null to notice that the view is gone.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.YouxuanOrderListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouXuanOrderListFragment extends BaseFragment {
    private static final String TAG = "ORDERTYPE";
    RecyclerView rv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshView;
    private int orderType = 0;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
     * page that reported a positive count.
     */
    private int pageIndex = 1;
    private CommonAdapter<YouxuanOrderListResult.ResultBean.YouXuanOrderBean> commonAdapter;
    /**
     * Backing list shared with the adapter: refresh clears it and each successful page appends to
     * it.
     */
    private List<YouxuanOrderListResult.ResultBean.YouXuanOrderBean> datas = new ArrayList<>();
    Unbinder unbinder;

    public static YouXuanOrderListFragment instance(int type) {
        YouXuanOrderListFragment fragment = new YouXuanOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the Bundle set by instance(), getArguments() returns null and this line throws,
        // so the fragment must be created through instance().
        orderType = getArguments().getInt(TAG);
    }

    @Override
    public void initParms(Bundle params) {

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
        // Binds the error layout to rv, so the showSuccess and showEmpty calls in the success
        // callback act on this list.
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 8)));
        commonAdapter = new CommonAdapter<YouxuanOrderListResult.ResultBean.YouXuanOrderBean>(mContext, R.layout.item_youxuan_order_list, datas) {
            @Override
            public void convert(ViewHolder holder, YouxuanOrderListResult.ResultBean.YouXuanOrderBean orderBean) {
                String status = "";
                holder.setText(R.id.order_code_tv, orderBean.getOrderSn());//设置订单号
                // Maps the status code string to a label. Any code not listed, e.g. "6", leaves
                // the label empty.
                switch (orderBean.getOrderStatus()) {
                    case "-1":
                        status = "未支付";
                        break;
                    case "0":
                        status = "已支付";
                        break;
                    case "10":
                        status = "已处罚";
                        break;
                    case "1":
                        status = "已成团";
                        break;
                    case "2":
                        status = "确认收货";
                        break;
                    case "3":
                        status = "审核成功";
                        break;
                    case "4":
                        status = "审核失败";
                        break;
                    case "8":
                        status = "无佣金商品订单";
                        break;
                    case "5":
                        status = "已经结算";
                        break;
                    default:
                        status = "";
                        break;
                }
                holder.setText(R.id.order_status_tv, status);//订单状态
                ImageView thumb = holder.getView(R.id.goods_iv);//商品图
                Tools.loadImgWithRoundCorners(mContext, orderBean.getGoodsThumbnailUrl(), thumb, Tools.dip2px(mContext, 6));
                holder.setText(R.id.goodsname_tv, orderBean.getGoodsName());//商品名称
                holder.setText(R.id.price_tv, "￥" + orderBean.getOrderAmount());//商品价格
                holder.setText(R.id.createtime_tv, "创建时间:" + orderBean.getOrderCreateTime());//订单创建时间
                holder.setText(R.id.order_status_tv, status);//订单状态

                // In the type-3 list the commission row is hidden on every order. In other lists
                // it is hidden for statuses 4, 8 and 10 and otherwise shown only when a user
                // amount is present, e.g. status "1" with amount "2.50" shows it, while status "1"
                // with an empty amount hides it.
                if (orderType != 3) {
                    if ("4".equals(orderBean.getOrderStatus())
                            || "8".equals(orderBean.getOrderStatus())
                            || "10".equals(orderBean.getOrderStatus())) {
                        holder.setVisible(R.id.yjkd_ll, false);
                    } else {
                        if (!TextUtils.isEmpty(orderBean.getUserAmount())) {
                            holder.setVisible(R.id.yjkd_ll, true);
                            holder.setText(R.id.return_price_tv, orderBean.getUserAmount());//佣金
                        } else {
                            holder.setVisible(R.id.yjkd_ll, false);
                        }
                    }
                } else {
                    holder.setVisible(R.id.yjkd_ll, false);
                }
            }
        };
        rv.setAdapter(commonAdapter);

        // Load-more appends the next page and pull-to-refresh reloads from page 1. Neither calls
        // showLoading, unlike the first load below.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList(true, false);
            }
        });

        getOrderList(true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // rv, errorLayout and refreshView are set only once this bind has run on the inflated
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls refreshView, which the pending request callbacks test so they skip work
        // after the view is destroyed.
        unbinder.unbind();
    }

    private void getOrderList(boolean isRefresh, boolean isShowLoading) {
        // A refresh drops all loaded orders at once and turns load-more back on, since an earlier
        // last page may have turned it off.
        if (isRefresh) {
            pageIndex = 1;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }
        Map<String, String> params = new HashMap<>();
        // The order type and current page are sent as strings, e.g. order type 2 on its third page
        // gives orderStatus "2" and page "3".
        params.put("orderStatus", String.valueOf(orderType));
        params.put("page", String.valueOf(pageIndex));
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "pdd", "queryMyOrderList", params, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String result) {
                // refreshView is null once onDestroyView has unbound the fragment, so a response
                // that arrives after that is dropped.
                if (refreshView == null) {
                    return;
                }
                YouxuanOrderListResult youxuanOrderListResult = JSON.parseObject(result, YouxuanOrderListResult.class);
                // A missing result or a count of 0 appends nothing and keeps pageIndex, so the
                // next load-more asks for the same page again. When count equals the page just
                // loaded, load-more is finished with no more data. For example, count 3 on page 3
                // stops paging, and pageIndex then becomes 4.
                if (youxuanOrderListResult.getResult() != null && youxuanOrderListResult.getResult().getCount() > 0) {
                    datas.addAll(youxuanOrderListResult.getResult().getList());
                    if (youxuanOrderListResult.getResult().getCount() == pageIndex) {
                        //刷新完成&&无更多数据
                        refreshView.finishLoadmore(0, true, true);
                    }
                    pageIndex++;
                }
                // The empty state shows only when nothing has been loaded at all, so an empty
                // later page keeps the existing list visible.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                if (datas.size() > 0) {
                    errorLayout.showSuccess();
                } else {
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void fail(String errorCode, String errorInfo) {
                // Server-side and connection failures only show a toast, and datas and pageIndex
                // stay as they were.
                toast(errorInfo);
            }

            @Override
            public void connectFail(String failMsg) {
                toast(failMsg);
            }

            @Override
            public void end() {
                // hideLoading runs before the null check, so it runs even after the view is
                // destroyed. The refresh and load-more indicators are stopped only while
                // refreshView still exists.
                hideLoading();
                if (refreshView == null) {
                    return;
                }
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 防多次点击
     */
    private long lastClickTime = 0;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime;
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
