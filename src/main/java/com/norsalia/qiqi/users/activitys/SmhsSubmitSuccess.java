/*
 * Confirmation screen shown after a submission that carries an order id. It sets a fixed title,
 * keeps the right-hand action hidden, and offers two ways out: back closes the screen, and the
 * order-detail text opens RecycleOrderDetailAct for the same order.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class SmhsSubmitSuccess extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    /**
     * Order id from the "orderId" extra, forwarded unchanged to the detail screen.
     */
    private String orderId;
    @BindView(R.id.order_detail_tv)
    TextView order_detail_tv;

    @Override
    public int getLayout() {
        return R.layout.act_smhs_submit_success;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms is dereferenced directly, so an extras bundle is required; a missing key leaves
        // orderId null, and null is then forwarded as is.
        orderId = parms.getString("orderId");

    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("提交成功");
        backIv.setOnClickListener(this);
        backIv.setVisibility(View.VISIBLE);
        // The right-hand text is given a label and listener but stays GONE, so only the back icon
        // and the order-detail text can be tapped.
        rightTv.setVisibility(View.GONE);
        rightTv.setText("完成");
        rightTv.setOnClickListener(this);
        order_detail_tv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.order_detail_tv:
                // The id is put under the same "orderId" key this screen read it from.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startActivity(RecycleOrderDetailAct.class, bundle);
                break;
        }
    }

}
