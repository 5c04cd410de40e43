package com.norsalia.qiqi.users.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * 发布二手房 (flag 5): the rent form of IssueHouseRentAct (and its view binding) without the
 * configurations, with the total price in 万元, posted with addHouseSale.
 */
public class IssueHouseSellAct extends IssueHouseRentAct {

    @Override
    protected String flag() {
        return "5";
    }

    @Override
    protected String detailCommand() {
        return "appQueryHouseSaleDetail";
    }

    @Override
    protected String saveCommand() {
        return "addHouseSale";
    }

    @Override
    protected void getLabels() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleTv.setText(TextUtils.isEmpty(id) ? "发布二手房" : "编辑二手房");
        ((TextView) findViewById(R.id.price_label_tv)).setText("总价(万元)");
        sx_rv.setVisibility(View.GONE);
    }
}
