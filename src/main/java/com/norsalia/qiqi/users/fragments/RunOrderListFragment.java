/*
 * Turns every RunOrderType constant, in declaration order, into one tab. The title comes from
 * getTypeName, and the page is a RunOrdersFragment built from that constant and its query type.
 * Titles and pages share an index, so tab i always shows types[i].
 */
package com.norsalia.qiqi.users.fragments;

import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.RunOrderType;

/**
 * 跑腿订单: one RunOrdersFragment per RunOrderType.
 */
public class RunOrderListFragment extends OrderTabsFragment {

    private final RunOrderType[] types = RunOrderType.values();

    @Override
    protected String[] getTitles() {
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = types[i].getTypeName();
        }
        return titles;
    }

    @Override
    protected BaseFragment newPage(int position) {
        // position indexes the same types array that getTitles walked, so it stays within
        // 0..types.length-1 as long as the host asks only for positions it got titles for.
        return RunOrdersFragment.newInstance(types[position], types[position].getQueryType());
    }
}
