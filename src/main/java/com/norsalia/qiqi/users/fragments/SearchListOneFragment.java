/*
 * Shows paged search results in a RecyclerView inside a SmartRefreshLayout and hands
 * pull-to-refresh and load-more gestures to a registered refreshClickListener. The owner answers
 * those gestures by calling setShowList. setShowList either builds a new adapter or appends to the
 * current one. It then compares the adapter's row count with the total in the result to decide
 * whether more pages may be loaded.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WaimaiSearchListOneAdapter1;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.WaimaiSearchResult;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.util.ArrayList;

public class SearchListOneFragment extends BaseFragment {
    RecyclerView searchRv;
    SmartRefreshLayout refreshSv;

    WaimaiSearchListOneAdapter1 waimaiSearchListOneAdapter;
    private refreshClickListener refreshClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_list_rv;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Keeps the footer following the content once loading has been marked finished.
        refreshSv.setEnableFooterFollowWhenLoadFinished(true);
        refreshSv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both gestures pass the layout to the listener so the owner can end the refresh
                // or load; a listener must be set through setRefreshClickListener before the user
                // pulls.
                refreshClickListener.refreshList(refreshSv);
            }
        });
        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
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
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setShowList(boolean isRefresh, WaimaiSearchResult.ResultBean itemBean, String searchKey) {
        // A refresh discards the adapter, so the next step builds a fresh one from this page
        // instead of appending to old rows.
        if (isRefresh) {
            waimaiSearchListOneAdapter = null;
        }
        if (waimaiSearchListOneAdapter == null) {
            // The adapter starts with an empty list plus the result's threeList, outCount and
            // outLogo; later pages add only threeList through loadMore.
            waimaiSearchListOneAdapter = new WaimaiSearchListOneAdapter1(mContext, searchKey, new ArrayList<>(), itemBean.getThreeList(), itemBean.getOutCount(), itemBean.getOutLogo());
            searchRv.setAdapter(waimaiSearchListOneAdapter);
        } else {
            waimaiSearchListOneAdapter.loadMore(itemBean.getThreeList());
        }
        // Example: with a total count of 40 and 40 rows loaded, finishLoadmore ends loading with
        // no delay, marked successful and with no more data; with 20 of 40, load more stays
        // enabled.
        if (waimaiSearchListOneAdapter.getOneListCount() == itemBean.getCount()) {
            refreshSv.finishLoadmore(0, true, true);
        } else {
            refreshSv.setEnableLoadmore(true);
        }
    }

    public void setRefreshClickListener(SearchListOneFragment.refreshClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    public interface refreshClickListener {
        public void refreshList(SmartRefreshLayout refreshLayout);

        public void loadList(SmartRefreshLayout refreshLayout);
    }
}
