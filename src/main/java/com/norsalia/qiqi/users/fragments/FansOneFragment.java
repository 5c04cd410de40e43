/*
 * Shows one paged list of fans for the level passed to newInstance, fetched from a remote endpoint
 * and drawn in a RecyclerView inside a pull-to-refresh layout. initData sets up the list, the
 * refresh and load-more callbacks and the error layout, then starts the first load. Every fetch
 * goes through getFansList, which resets or advances pageIndex, appends rows to datas, fills both
 * count labels and posts the count of the shown level on the EventBus. pageIndex, datas and
 * fansCountBean carry state from one page to the next, and getFansNumber reads the last fetched
 * totals to decide when load-more ends.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.YaoQingNewAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.ChangeFansCountEvent;
import com.norsalia.qiqi.users.beans.FansListResult;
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

import org.greenrobot.eventbus.EventBus;

public class FansOneFragment extends BaseFragment {
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.sy_tv)
    TextView syTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;
    @BindView(R.id.tip_ll)
    LinearLayout tipLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Next page to request. It starts at 1, a refresh resets it to 1, and it advances only after a
     * page returns a non-null list.
     */
    private int pageIndex = 1;
    private CommonAdapter<FansListResult.FansCountBean.FansBean> commonAdapter;
    /**
     * The adapter is built with this same list and gets it back in success, so rows added here
     * appear after notifyDataSetChanged.
     */
    private List<FansListResult.FansCountBean.FansBean> datas = new ArrayList<>();
    /**
     * Fan level sent as fansLevel. A value of 1 takes the first-level branches; any other value,
     * including the default 0, takes the second-level ones.
     */
    private int type = 0;
    /**
     * Totals from the latest parsed response. It stays null until a response has a non-null
     * result, and getFansNumber returns 0 while it is null.
     */
    private FansListResult.FansCountBean fansCountBean;

    /**
     * Stores the level under the key "type" in the arguments, where initParms reads it back.
     */
    public static FansOneFragment newInstance(int type) {
        FansOneFragment fansOneFragment = new FansOneFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fansOneFragment.setArguments(args);
        return fansOneFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_one;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        errorLayout.bindView(contentLl);
        // The button on the error layout opens the YaoQingNewAct screen.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(YaoQingNewAct.class);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Each row shows the fan's round avatar, nickname, register time, order count with a
        // suffix, and settled income.
        commonAdapter = new CommonAdapter<FansListResult.FansCountBean.FansBean>(mContext, R.layout.item_fans, datas) {
            @Override
            public void convert(ViewHolder holder, FansListResult.FansCountBean.FansBean fansBean) {
                ImageView uheadIv = (ImageView) holder.getView(R.id.uhead_iv);
                Tools.loadCircelImage(mContext, fansBean.getHeadPortrait(), uheadIv);
                holder.setText(R.id.uname_tv, fansBean.getNickname());
                holder.setText(R.id.date_tv, fansBean.getRegisterTime());
                holder.setText(R.id.ordercount_tv, String.valueOf(fansBean.getOrderCount()) + "单");
                holder.setText(R.id.money_tv, fansBean.getSettledIncome());
            }
        };
        rv.setAdapter(commonAdapter);
        // Pulling down reloads from page 1, and pulling up requests the page held in pageIndex.
        // Neither pull shows the loading dialog.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getFansList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFansList(true, false);
            }
        });
        // The first load resets paging and is the only call that shows the loading dialog.
        getFansList(true, true);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        type = parms.getInt("type");//  请求类型（1一星级粉丝 2二星级粉丝）

    }

    private void getFansList(final boolean isRefresh, final boolean isShowLoading) {
        // A refresh restarts at page 1 and reopens load-more if an earlier last page had closed
        // it.
        if (isRefresh) {
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("fansLevel", String.valueOf(type));
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "useraccount", "queryMyFansList", map, new OkHttpListener() {
            @Override
            public void start() {
                if (isShowLoading) {
                    showLoading();
                }
            }

            @Override
            public void success(String result) {
                FansListResult fansListResult = JSON.parseObject(result, FansListResult.class);
                // Old rows are cleared only when a page-1 response arrives, so they stay on screen
                // while it loads. fail and connectFail leave them unchanged.
                if (pageIndex == 1) {
                    datas.clear();
                }
                if (fansListResult != null && fansListResult.getResult() != null) {
                    fansCountBean = fansListResult.getResult();
                    // Posts the total for this fragment's level. Level 1 sends 1 with the
                    // first-level count; any other level sends 2 with the second-level count.
                    if (type == 1) {
                        EventBus.getDefault().post(new ChangeFansCountEvent(1, fansCountBean.getMyFansCount()));
                    } else {
                        EventBus.getDefault().post(new ChangeFansCountEvent(2, fansCountBean.getMySecondFansCount()));
                    }
                    // Both labels show both totals whatever the level: the first-level total goes
                    // in fansNumTv and the second-level total in syTv.
                    fansNumTv.setText(String.valueOf(fansListResult.getResult().getMyFansCount()));
                    syTv.setText(String.valueOf(fansListResult.getResult().getMySecondFansCount()));
                    if (fansListResult.getResult().getFansList() != null) {
                        datas.addAll(fansListResult.getResult().getFansList());
                        pageIndex++;
                    }
                    // Load-more is closed only when the row count exactly equals the total of the
                    // listed level. For example, a total of 20 closes it once 20 rows are loaded.
                    if (datas.size() == getFansNumber()) {
                        // Ends the pull-up with no delay and marks that no more data remains. With
                        // a total of 0 and an empty list, 0 equals 0, so load-more closes here as
                        // well.
                        refreshView.finishLoadmore(0, true, true);
                    }
                }
                // The adapter gets datas again even when the response had no result, so the list
                // shows whatever rows are already held.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();

                // With no rows, the empty view is chosen only when a result is held and its
                // first-level total is above 0. For example, a total of 5 with an empty list shows
                // the empty view, while a total of 0 shows the error view with its button.
                if (datas.size() == 0) {
                    if (fansCountBean != null && fansCountBean.getMyFansCount() > 0) {
                        errorLayout.showEmpty();
                    } else {
                        errorLayout.showError();
                    }
                } else {
                    errorLayout.showSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Hides the loading dialog and stops both the refresh and load-more indicators
                // together, whichever pull started the request.
                hideLoading();
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * 获取粉丝数量
     */
    public int getFansNumber() {
        // Returns the total for this fragment's level from the last result: the first-level total
        // when type is 1, the second-level total otherwise, and 0 before any result arrives.
        if (fansCountBean != null) {
            if (type == 1) {
                return fansCountBean.getMyFansCount();
            } else {
                return fansCountBean.getMySecondFansCount();
            }
        } else {
            return 0;
        }
    }


}
