/*
 * Shows each hint's name in hint_name_tv of a caller-supplied layout, which must contain that id.
 */
package com.norsalia.qiqi.users.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.HomeSearchingHint;

/**
 * 首页搜索输入时的联想词列表
 */
public class HomeSearchingHintListAdapter extends BaseQuickAdapter<HomeSearchingHint, BaseViewHolder> {

    public HomeSearchingHintListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchingHint item) {
        helper.setText(R.id.hint_name_tv, item.getName());
    }
}
