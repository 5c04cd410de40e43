/*
 * Shows the act_zhcz layout with a title bar, a RecyclerView, an error layout and a refresh
 * container. The back icon is the one view given a listener, and widgetClick finishes the activity
 * when it is tapped.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class ZhczAct extends BaseActivity {

    /**
     * Package-private so that ZhczAct_ViewBinding can assign these fields from the layout.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    RecyclerView rv;
    DefineErrorLayout errorLayout;
    SmartRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_zhcz;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // back_iv is the only view registered here, matching the single case handled in
        // widgetClick.
        backIv.setOnClickListener(this);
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
        }
    }
}
