/*
 * Gives OrderTabsFragment five order-state tabs, each with a PinTuanOrderFragment page.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;

import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.PinTuanOrderType;

/**
 * 拼团订单: one PinTuanOrderFragment per list type (the queryType it sends as listType).
 */
public class PinTuanOrderListFragment extends OrderTabsFragment {

    private final String[] titles = {"全部", "待付款", "待分享", "待收货", "已完成"};

    @Override
    protected String[] getTitles() {
        return titles;
    }

    @Override
    protected BaseFragment newPage(int position) {
        PinTuanOrderType type = new PinTuanOrderType();
        // queryType is the tab index as text, so "全部" sends "0" and "已完成" sends "4". The page
        // receives it as a Serializable under "info".
        type.setQueryType(String.valueOf(position));
        PinTuanOrderFragment fragment = new PinTuanOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
