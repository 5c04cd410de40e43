/*
 * Shows a paged, pull-to-refresh list of either account entries or withdrawal records, chosen by
 * an int type passed in the fragment arguments. instance stores the type, onCreate reads it back,
 * and initData sets up the empty-state text, the RecyclerView adapter and the refresh listeners
 * before asking for the first page. getOrderList posts the type and page number, appends each
 * response to the datas list that the adapter renders, and advances pageIndex. A pull refresh
 * restarts from page 1, while load-more continues from the current pageIndex.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.norsalia.qiqi.users.beans.UserDetailListResult;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailListFragment extends BaseFragment {
    /**
     * Bundle key for the list type; instance writes it and onCreate reads it.
     */
    private static final String TAG = "LIST_TYPE";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private int type = 0;
    /**
     * Next page to request; reset to 1 on refresh and increased after a response leaves the list
     * non-empty.
     */
    private int pageIndex = 1;
    private CommonAdapter<UserDetailListResult.ResultBean.DetailListBean> commonAdapter;
    /**
     * One list shared with the adapter; getOrderList appends to it and clears it on refresh.
     */
    private List<UserDetailListResult.ResultBean.DetailListBean> datas = new ArrayList<>();
    Unbinder unbinder;

    public static AccountDetailListFragment instance(int type) {
        AccountDetailListFragment fragment = new AccountDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, so the fragment should be built through instance; without them
        // getArguments returns null and this line throws.
        type = getArguments().getInt(TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initData() {
        errorLayout.bindView(rv);
        // type 1 lists account details, any other type lists withdrawals
        if (type == 1) {
            errorLayout.setEmptyTextView("暂无账户明细");
        } else {
            errorLayout.setEmptyTextView("暂无提现明细");
        }
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // convert fills one row; the columns used for the label and the date differ between the
        // two list types.
        commonAdapter = new CommonAdapter<UserDetailListResult.ResultBean.DetailListBean>(mContext, R.layout.item_user_account_detail_list, datas) {
            @Override
            public void convert(ViewHolder holder, UserDetailListResult.ResultBean.DetailListBean item) {
                String time = "";
                holder.setText(R.id.title_tv, item.getTitle());
                if (type == 1) {
                    // Maps the item's type code to a row label; a code not listed leaves the label
                    // empty. Calling equals on getType means a null type would throw.
                    if (item.getType().equals("1")) {
                        time = "拼多多订单返利";
                    } else if (item.getType().equals("2")) {
                        time = "淘宝订单返利";
                    } else if (item.getType().equals("15")) {
                        time = "外卖订单返利";
                    } else if (item.getType().equals("16")) {
                        time = "拼团订单返利";
                    } else if (item.getType().equals("3")) {
                        time = "粉丝订单返利";
                    } else if (item.getType().equals("4")) {
                        time = "粉丝淘宝订单返利";
                    } else if (item.getType().equals("5")) {
                        time = "次属粉丝订单返利";
                    } else if (item.getType().equals("6")) {
                        time = "次属粉丝淘宝订单返利";
                    } else if (item.getType().equals("7")) {
                        time = "粉丝外卖订单返利，";
                    } else if (item.getType().equals("8")) {
                        time = "次属粉丝外卖订单返利";
                    } else if (item.getType().equals("17")) {
                        time = "粉丝拼团订单返利";
                    } else if (item.getType().equals("18")) {
                        time = "次属粉丝拼团订单返利";
                    } else if (item.getType().equals("20")) {
                        time = "账户充值";
                    } else if (item.getType().equals("10") || item.getType().equals("12")) {
                        time = "外卖支付";
                    } else if (item.getType().equals("11") || item.getType().equals("13") || item.getType().equals("14")) {
                        time = "外卖退款/订单取消";
                    } else if (item.getType().equals("0")) {
                        time = "提现到支付宝";
                    }
                    // In this mode the date goes into desc_content_tv and the label into time_tv,
                    // the reverse of the withdrawal layout below.
                    holder.setText(R.id.desc_content_tv, item.getAddTime());
                    holder.setText(R.id.time_tv, time);

                    // entryOrExit "1" is shown in the first colour with a plus sign, anything else
                    // in the second colour with a minus; e.g. amount "5.00" with "1" reads
                    // "+5.00元".
                    if (item.getEntryOrExit().equals("1")) {
                        holder.setTextColor(R.id.desc_title_tv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                        holder.setText(R.id.desc_title_tv, "+" + item.getAmount() + "元");
                    } else {
                        holder.setTextColor(R.id.desc_title_tv, ContextCompat.getColor(mContext, R.color.color_6aa81f));
                        holder.setText(R.id.desc_title_tv, "-" + item.getAmount() + "元");
                    }
                } else {
                    holder.setText(R.id.time_tv, item.getAddTime());
                    holder.setText(R.id.desc_content_tv, "");
                    // Status "2" gets the highlight colour and every other status the grey one; a
                    // status not matched below leaves the text empty.
                    if (item.getStatus().equals("2")) {
                        holder.setTextColor(R.id.desc_title_tv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                    } else {
                        holder.setTextColor(R.id.desc_title_tv, ContextCompat.getColor(mContext, R.color.color_606060));
                    }
                    if (item.getStatus().equals("1")) {
                        time = "已到账";
                    } else if (item.getStatus().equals("2")) {
                        time = "提取中";
                    } else if (item.getStatus().equals("0")) {
                        time = "提现失败";
                    }
                    holder.setText(R.id.desc_title_tv, time);
                }
            }
        };
        rv.setAdapter(commonAdapter);

        // Load-more keeps the current page; refresh restarts at page 1.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getOrderList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderList(true);
            }
        });

        getOrderList(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound to the inflated root here; initData and the network callbacks rely on
        // these fields being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the network callbacks check refreshView
        // for null.
        unbinder.unbind();
    }

    private void getOrderList(final boolean isPullRefresh) {
        // Refresh resets paging, empties the list and redraws it at once, and re-enables load-more
        // that an earlier last page may have turned off.
        if (isPullRefresh) {
            pageIndex = 1;
            datas.clear();
            commonAdapter.notifyDataSetChanged();
            refreshView.setLoadmoreFinished(false);
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(pageIndex));
        OkHttpUtils.getInstance().doPost("https://api.example/xtwl_read_interface/cmd/", "pdd", "queryUserDetailList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // A response arriving after onDestroyView finds the views unbound and is dropped.
                if (refreshView == null) {
                    return;
                }
                UserDetailListResult listResult = JSON.parseObject(result, UserDetailListResult.class);
                if (listResult.getResult() != null) {
                    // Only a positive count adds items. When count equals the page just requested,
                    // load-more is finished with no more data; e.g. pageIndex 3 and count 3 stops
                    // further loading.
                    if (listResult.getResult().getCount() > 0) {
                        datas.addAll(listResult.getResult().getList());
                        if (listResult.getResult().getCount() == pageIndex) {
                            refreshView.finishLoadmore(0, true, true);
                        }
                    }
                }
                // setDatas receives the same list the adapter was built with.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();

                // The page advances only while the list holds items, so an empty first response
                // leaves pageIndex at 1 and shows the empty view.
                if (datas.size() > 0) {
                    pageIndex++;
                    errorLayout.showSuccess();
                } else {
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void fail(String head, String message) {
                // Failures only show a toast; datas and pageIndex stay as they were.
                toast(message);
            }

            @Override
            public void connectFail(String e) {
                toast(e);
            }

            @Override
            public void end() {
                // Stops the loading indicator and both refresh animations, skipping the animations
                // once the views are unbound.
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
}
