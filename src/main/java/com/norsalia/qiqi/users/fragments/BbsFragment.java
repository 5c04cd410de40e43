package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The whole city circle as a page with its own title bar; the list works as in MySayListFragment.
 */
public class BbsFragment extends MySayListFragment {
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;

    @Override
    protected boolean isMine() {
        return false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        titleTv.setText("城市圈");
        backIv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == backIv.getId()) {
            mActivity.onBackPressed();
            return;
        }
        super.widgetClick(v);
    }
}
