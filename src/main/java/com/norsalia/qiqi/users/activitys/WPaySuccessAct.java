/*
 * Shows a fixed payment-success screen. initView replaces the back icon with a close icon and sets
 * a constant title, and tapping that icon finishes the activity. No launch parameters are read and
 * no request is made.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class WPaySuccessAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;


    @Override
    public int getLayout() {
        return R.layout.act_wpay_success;
    }

    @Override
    public void initParms(Bundle params) {

    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        backIv.setImageResource(R.drawable.ic_close_dialog);
        titleTv.setText("支付成功");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the view fields through WPaySuccessAct_ViewBinding, using the activity window as
        // the source, after the base class setup has returned.
        ButterKnife.bind(this);
    }


}
