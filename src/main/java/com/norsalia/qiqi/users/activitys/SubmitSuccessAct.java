/*
 * Plain confirmation screen that takes no extras. It shows a fixed title and hides the back icon,
 * leaving a visible right-hand text whose tap simply closes the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class SubmitSuccessAct extends BaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_submit_success;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar(true);
        titleTv.setText("提交成功");
        // With the back icon hidden, the right-hand text is the only on-screen control that closes
        // this screen.
        backIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("完成");
        rightTv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // right_tv is the only view given this activity as click listener, so it is the only case.
        switch (v.getId()) {
            case R.id.right_tv:
                finish();
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
