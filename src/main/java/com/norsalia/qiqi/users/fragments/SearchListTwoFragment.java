/*
 * Shows a second kind of search result list, fed through setShowList from either the one list or
 * the two list of a WaimaiSearchResult.ResultBean. Only load more is wired to the registered
 * refreshClickListener, and this class never calls refreshList. A refresh rebuilds the adapter,
 * later pages are appended, and load more stops once the adapter's count equals the result's
 * total.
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
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WaimaiSearchListTwoAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.WaimaiSearchResult;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchListTwoFragment extends BaseFragment {
    RecyclerView searchRv;
    SmartRefreshLayout refreshSv;
    WaimaiSearchListTwoAdapter waimaiSearchListTwoAdapter;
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
        // A listener must be set through setRefreshClickListener before the user scrolls to load
        // more.
        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshClickListener.loadList(refreshSv);
            }
        });
        searchRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider size is 10 dp converted to pixels for the current screen.
        searchRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dp2px(mContext,10.0F)));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setShowList(boolean isRefresh, WaimaiSearchResult.ResultBean itemBean, String searchKey, boolean isFromOneList) {
        if (isRefresh) {
            waimaiSearchListTwoAdapter = null;
        }
        // A new list is built on each call; isFromOneList true takes the rows from getOneList,
        // false takes them from getTwoList.
        List<WaimaiSearchResult.ResultBean.TwoListBean> showList = new ArrayList<>();
        if (isFromOneList) {
            showList.addAll(itemBean.getOneList());
        } else {
            showList.addAll(itemBean.getTwoList());
        }
        if (waimaiSearchListTwoAdapter == null) {
            // threeList goes to the adapter only when it is created, and loadMore later appends
            // showList alone.
            waimaiSearchListTwoAdapter = new WaimaiSearchListTwoAdapter(mContext, searchKey, showList, itemBean.getThreeList());
            searchRv.setAdapter(waimaiSearchListTwoAdapter);
        } else {
            waimaiSearchListTwoAdapter.loadMore(showList);
        }
        // Example: with a total count of 15 and 15 rows held, loading ends with no delay and no
        // more data; with fewer rows, load more stays enabled.
        if (waimaiSearchListTwoAdapter.getTwoListCount() == itemBean.getCount()) {
            refreshSv.finishLoadmore(0, true, true);
        } else {
            refreshSv.setEnableLoadmore(true);
        }
    }

    public void setRefreshClickListener(SearchListTwoFragment.refreshClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    public interface refreshClickListener {
        public void refreshList(SmartRefreshLayout refreshLayout);

        public void loadList(SmartRefreshLayout refreshLayout);
    }
}
