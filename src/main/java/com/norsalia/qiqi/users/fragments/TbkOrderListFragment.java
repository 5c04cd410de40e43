/*
 * Shows a paged, pull-to-refresh list of orders for the query type passed in through `instance()`.
 * `initData` builds the list and its row binding, wires refresh and load-more, and starts the
 * first load. `getOrderList` posts the query type and current page, then appends each returned
 * page to `datas`. `datas` is the same list the adapter renders, and `pageIndex` carries the next
 * page between calls. The fragment must be created with `instance()`, because `onCreate` reads the
 * type from arguments without a null check.
 */
package com.norsalia.qiqi.users.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TbkOrderListResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TbkOrderListFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;
    /**
     * This is the Bundle key for the order type, shared by `instance()` and `onCreate`; it is not
     * a log tag.
     */
    private final static String TAG = "ORDERTYPE";

    /**
     * Sent as `queryType` on every request; the value 3 also hides the rebate row on every item.
     */
    private int orderType = 0;
    /**
     * Pages are numbered from 1: a refresh resets this to 1, and it advances only after a page
     * that reports a count above zero.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this very list instance, so clearing it or appending to it changes
     * the displayed rows once the adapter is notified.
     */
    private List<TbkOrderListResultBean.ResultBean.TbkOrderBean> datas = new ArrayList<>();
    private CommonAdapter<TbkOrderListResultBean.ResultBean.TbkOrderBean> commonAdapter;

    /**
     * Stores the type under `TAG`; `onCreate` calls `getArguments().getInt` with no guard, so a
     * fragment built without this factory fails there.
     */
    public static TbkOrderListFragment instance(int type) {
        TbkOrderListFragment fragment = new TbkOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getArguments().getInt(TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Separates rows with an 8dp band in the `f2f2f2` colour, converted to pixels for the
        // device density.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 8f)));
        commonAdapter = new CommonAdapter<TbkOrderListResultBean.ResultBean.TbkOrderBean>(mContext, R.layout.item_youxuan_order_list, this.datas) {
            @Override
            public void convert(ViewHolder holder, TbkOrderListResultBean.ResultBean.TbkOrderBean tbkOrderBean) {
                TextView goodsnameTv = (TextView) holder.getView(R.id.goodsname_tv);
                // The title gets two leading spaces, and the next line adds one more; index 0
                // later becomes the icon and the remaining spaces give it a gap, so "Shoes"
                // becomes "   Shoes" with the icon over the first space.
                String itemTitle = "  " + tbkOrderBean.getItemTitle();
                final SpannableString ss = new SpannableString(" " + itemTitle);
                Drawable bmp = null;
                // Picks the channel icon by exact string match on the order channel; any other
                // channel, including null, falls back to the same icon as the second branch, so
                // `bmp` is never null here.
                if (TextUtils.equals("天猫", tbkOrderBean.getOrderChannel())) {
                    bmp = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                } else if (TextUtils.equals("淘宝", tbkOrderBean.getOrderChannel())) {
                    bmp = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                } else {
                    bmp = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                }
                // An ImageSpan's drawable needs bounds before it can be drawn; this uses the
                // drawable's own minimum size.
                bmp.setBounds(0, 0, bmp.getMinimumWidth(), bmp.getMinimumHeight());
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(bmp);
                ss.setSpan(imgSpan, 0, 1, 1);
                goodsnameTv.setText(ss);
                goodsnameTv.setCompoundDrawablePadding(4);

                holder.setText(R.id.order_code_tv, tbkOrderBean.getTradeParentId());
                String orderStatus = "";
                // Maps the numeric status to a display label; codes not listed here, such as 4, 8
                // or 9, leave the label empty.
                switch (tbkOrderBean.getOrderStatus()) {
                    case 3:
                        orderStatus = "审核成功";
                        break;
                    case 12:
                        orderStatus = "已付款";
                        break;
                    case 14:
                        orderStatus = "确认收货";
                        break;
                    case 15:
                        orderStatus = "已经结算";
                        break;
                    case 13:
                        orderStatus = "订单失效";
                        break;
                }
                holder.setText(R.id.order_status_tv, orderStatus);
                ImageView goodsIv = (ImageView) holder.getView(R.id.goods_iv);
                Tools.loadImgWithRoundCorners(mContext, "http:" + tbkOrderBean.getItemImg(), goodsIv, Tools.dip2px(mContext, 6f));
                holder.setText(R.id.price_tv, "¥" + tbkOrderBean.getPayPrice());
                holder.setText(R.id.createtime_tv, "创建时间:" + tbkOrderBean.getCreateTime());
                holder.setText(R.id.order_status_tv, orderStatus);

                // The rebate row is hidden for query type 3 and for statuses 4, 8 and 9. Otherwise
                // it shows only when the user amount is non-empty and the status is not 13 (the
                // invalid-order label).
                if (orderType != 3) {
                    if (tbkOrderBean.getOrderStatus() == 4 || tbkOrderBean.getOrderStatus() == 8 || tbkOrderBean.getOrderStatus() == 9) {
                        holder.setVisible(R.id.yjkd_ll, false);
                    } else {
                        if (!TextUtils.isEmpty(tbkOrderBean.getUserAmount()) && tbkOrderBean.getOrderStatus() != 13) {
                            holder.setVisible(R.id.yjkd_ll, true);
                            holder.setText(R.id.return_price_tv, tbkOrderBean.getUserAmount());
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
        // Pull-to-refresh restarts from page 1, while load-more requests whatever `pageIndex`
        // currently holds; neither shows the loading dialog.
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
        // The first load shows the loading dialog, because no refresh header is active yet.
        getOrderList(true, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initParms(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * `refresh` decides whether to start over from page 1; `isShowLoading` decides whether the
     * loading dialog appears in `start()`.
     */
    private void getOrderList(boolean refresh, boolean isShowLoading) {
        // Clearing and notifying before the request removes old rows at once. Resetting the
        // load-more-finished flag re-enables load-more after a previous last page turned it off.
        if (refresh) {
            pageIndex = 1;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("queryType", String.valueOf(orderType));
        map.put("page", String.valueOf(pageIndex));
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "apporder", "queryUserTbkOrderList", map, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String jsonResult) {
                // After `onDestroyView`, unbinding nulls the bound views, so a response that
                // arrives late is dropped instead of touching them.
                if (refreshView == null) {
                    return;
                }
                TbkOrderListResultBean resultBean = JSON.parseObject(jsonResult, TbkOrderListResultBean.class);
                // `count` is compared with the current page, so it acts as the page total. For
                // example, with count 3, the request for page 3 marks no more data and `pageIndex`
                // becomes 4. With a null result or count 0, nothing is added and the page does not
                // move.
                if (resultBean.getResult() != null && resultBean.getResult().getCount() > 0) {
                    datas.addAll(resultBean.getResult().getList());
                    if (resultBean.getResult().getCount() == pageIndex) {
                        refreshView.finishLoadmore(0, true, true);
                    }
                    pageIndex++;
                }
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                // With nothing loaded after any page, the empty view with the text set in
                // `initData` replaces the list.
                if (datas.size() > 0)
                    errorLayout.showSuccess();
                else
                    errorLayout.showEmpty();
            }

            @Override
            public void fail(String resultCode, String msg) {
                // Failures only toast, and `pageIndex` is left unchanged, so the next load-more
                // asks for the same page again.
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                // `hideLoading` runs before the null check. The refresh and load-more indicators
                // are both finished, whichever one started the request.
                hideLoading();
                if (refreshView == null) {
                    return;
                }
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        final long currentTimeMillis = System.currentTimeMillis();
        // `lastClickTime` only moves forward when more than 1000 ms have passed since the stored
        // value.
        if (currentTimeMillis - lastClickTime > 1000) {
            lastClickTime = currentTimeMillis;
        }
    }

    private long lastClickTime = 0L;
}
