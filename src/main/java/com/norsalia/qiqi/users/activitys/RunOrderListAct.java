/*
 * Hosts the errand order list. initView sets the title and the back button, and doBusiness puts a
 * RunOrderListFragment into content_ll, which holds the list itself. Back finishes the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.RunOrderListFragment;

/**
 * 跑腿订单: the errand orders of the user, one tab per order state (RunOrderListFragment).
 */
public class RunOrderListAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_run_order_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        ((TextView) findViewById(R.id.title_tv)).setText("跑腿订单");
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The fragment is loaded once here, and everything below the title bar is handled by it.
        loadRootFragment(R.id.content_ll, new RunOrderListFragment());
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
