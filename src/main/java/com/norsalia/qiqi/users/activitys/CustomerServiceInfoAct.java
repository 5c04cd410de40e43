/*
 * Displays one after-sale record passed in as a serialized "flowInfo" extra. initParms reads the
 * record, initView sets the title and the back arrow, and doBusiness turns the status code into
 * text and fills each labelled field, showing 无 wherever a value is null or empty.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RunOrderInfoBean;

/**
 * 售后详情 of an errand order: the after-sale part of the "flowInfo" extra (reason, status,
 * processing time, the platform's reply), as RefundInfoAct shows the refund part.
 */
public class CustomerServiceInfoAct extends BaseActivity {

    RunOrderInfoBean.Result.FlowInfo flowInfo;

    @Override
    public int getLayout() {
        return R.layout.act_customer_service_info;
    }

    @Override
    public void initParms(Bundle parms) {
        // This is null when the extra is absent, and doBusiness then shows nothing; a stored value
        // of another Serializable type fails this cast.
        flowInfo = (RunOrderInfoBean.Result.FlowInfo) parms.getSerializable("flowInfo");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        ((TextView) findViewById(R.id.title_tv)).setText("售后详情");
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (flowInfo == null) return;
        // Codes "1" and "2" are still being handled; "3" accepted, "4" refused.
        String status = "正在处理中";
        if ("3".equals(flowInfo.afterSaleStatus)) {
            status = "售后已处理";
        } else if ("4".equals(flowInfo.afterSaleStatus)) {
            status = "售后被拒绝";
        }
        ((TextView) findViewById(R.id.status_tv)).setText(status);
        ((TextView) findViewById(R.id.process_time_tv)).setText(orNone(flowInfo.afterSaleProcessTime));
        ((TextView) findViewById(R.id.reason_tv)).setText("售后原因：" + orNone(flowInfo.afterSaleReason));
        ((TextView) findViewById(R.id.specific_reason_tv)).setText("问题描述：" + orNone(flowInfo.afterSaleSpecificReason));
        ((TextView) findViewById(R.id.apply_time_tv)).setText("申请时间：" + orNone(flowInfo.applyAfterSaleTime));
        ((TextView) findViewById(R.id.reply_tv)).setText("平台回复：" + orNone(flowInfo.afterSaleReply));
    }

    private static String orNone(String s) {
        // TextUtils.isEmpty covers both null and "", so a missing reason renders as 售后原因：无.
        return TextUtils.isEmpty(s) ? "无" : s;
    }

    @Override
    public void widgetClick(View v) {
        // Only the back arrow was registered with this listener in initView.
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
