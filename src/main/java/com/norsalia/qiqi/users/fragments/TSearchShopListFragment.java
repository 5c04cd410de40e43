/*
 * Shows a list of group-buying shops that the host supplies; the fragment fetches nothing itself.
 * The host registers a refreshClickListener and pushes data through setShowList. Pull-to-refresh
 * and load-more gestures are forwarded to the listener along with the SpringView, so the host can
 * load data and end the animation. The listener must be set before the user pulls, because the
 * gesture callbacks call it without a null check.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.adapters.GroupShopListAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupShopListResult;
import com.norsalia.qiqi.users.ui.ItemDecoration;

/**
 * 拼团搜索商家
 */

public class TSearchShopListFragment extends BaseFragment {

    RecyclerView searchRv;
    GroupShopListAdapter shopListAdapter;
    private refreshClickListener refreshClickListener;
    SpringView refreshSv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_list_rv;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //刷新
        refreshSv.setHeader(new AliHeader(mContext, true));
        refreshSv.setFooter(new AliFooter(mContext, true));
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Each gesture hands over the SpringView, so the host decides when the refresh or
                // load indicator stops.
                refreshClickListener.refreshList(refreshSv);
            }

            @Override
            public void onLoadmore() {
                refreshClickListener.loadList(refreshSv);
            }
        });
        searchRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Each call builds a new adapter from vo's list and replaces what was shown; nothing is
     * appended. It needs searchRv to be bound, so it must be called after the view exists.
     */
    public void setShowList(GroupShopListResult.ResultBean vo) {
        shopListAdapter = new GroupShopListAdapter(mContext, vo.getList());
        searchRv.setAdapter(shopListAdapter);
        //商家点击
        shopListAdapter.setShopItemClickListener(new GroupShopListAdapter.ShopItemClickListener() {
            @Override
            public void onClick(GroupListBean vo) {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", vo.getShopId());
                bundle.putString("shopName", vo.getShopName());
                startActivity(TShopDetailAct.class, bundle);
            }
        });
    }

    /**
     * Implemented by the host: refreshList for a pull-down, loadList for a pull-up.
     */
    public interface refreshClickListener {
        void refreshList(SpringView springView);
        void loadList(SpringView springView);
    }

    public void setRefreshClickListener(refreshClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

}
