package com.norsalia.qiqi.users.fragments;

import com.norsalia.qiqi.users.base.BaseFragment;

/**
 * 上门回收订单: all orders, then by status 1 待上门, 2 上门中, 3 已完成, 4 已取消.
 */
public class RecycleFragment extends OrderTabsFragment {

    private final String[] titles = {"全部", "待上门", "上门中", "已完成", "已取消"};

    @Override
    protected String[] getTitles() {
        return titles;
    }

    @Override
    protected BaseFragment newPage(int position) {
        return RecycleOrdersFragment.instance(position);
    }
}
