/*
 * Screen that inflates the same act_flea_market layout as FleaMarketMainAct and calls
 * setSheetStatusBar from initView; its parameter, business and click hooks carry out no work of
 * their own.
 */
package com.norsalia.qiqi.users.activitys.fleamarket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class FleaMarketTypeAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_flea_market;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
