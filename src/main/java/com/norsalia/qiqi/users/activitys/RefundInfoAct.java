/*
 * Shows the details of one refund, all taken from a FlowInfo object passed in the launch intent
 * under "flowInfo": the reason, a status text, the processing time, the amount and the reply.
 * doBusiness relies on flowInfo having been set by initParms and on the view fields bound through
 * ButterKnife in onCreate.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RunOrderInfoBean;

/**
 * @description: 退款详情
 **/

public class RefundInfoAct extends BaseActivity {
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    TextView Tv_refundReason;
    TextView Tv_refundStatus;
    TextView Tv_refundStatus_time;
    TextView Tv_refundAmount;
    RunOrderInfoBean.Result.FlowInfo flowInfo;
    TextView Tv_refundReply;
    LinearLayout lin_Price_Info;


    /**
     * This default text is kept when refundStatus matches none of the codes below.
     */
    private String refundStatus = "正在处理中";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {
        flowInfo = (RunOrderInfoBean.Result.FlowInfo) getIntent().getSerializableExtra("flowInfo");
    }

    @Override
    public int getLayout() {
        return R.layout.act_refund_info;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        backTv.setText("");
        titleTv.setText("退款详情");
        backIv.setOnClickListener(this);
        Tv_refundReason.setText(flowInfo.refundReason);
        // Codes 1 and 2 both give the in-progress text, 3 gives 同意退款, and 4 gives 拒绝退款 and also
        // hides the lin_Price_Info row. For example "4" shows 拒绝退款 with no price row, while "7"
        // keeps the default text.
        if("1".equals(flowInfo.refundStatus)){
            refundStatus = "正在处理中";
        }
        if("2".equals(flowInfo.refundStatus)){
            refundStatus = "正在处理中";
        }
        if("3".equals(flowInfo.refundStatus)){
            refundStatus = "同意退款";
        }
        if("4".equals(flowInfo.refundStatus)){
            refundStatus = "拒绝退款";
            lin_Price_Info.setVisibility(View.GONE);
        }
        Tv_refundStatus.setText(refundStatus);
        Tv_refundStatus_time.setText(flowInfo.refundProcessTime);
        // The amount is shown as received with a ¥ sign in front, so "12.50" becomes ¥12.50.
        Tv_refundAmount.setText("¥" +flowInfo.refundAmount);
        // A null or empty reply is shown as 无 in the 606060 color rather than as a blank field.
        if(TextUtils.isEmpty(flowInfo.refundReply)){
            Tv_refundReply.setTextColor(getResources().getColor(R.color.color_606060));
            Tv_refundReply.setText("无");
        }else{
            Tv_refundReply.setText(flowInfo.refundReply);
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }


}
