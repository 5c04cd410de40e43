/*
 * Activity shell that only supplies BaseActivity with the act_add_flea_market layout to inflate;
 * its parameter, view, business and click hooks carry out no work of their own.
 */
package com.norsalia.qiqi.users.activitys.fleamarket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class AddFleaMarketAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_add_flea_market;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
