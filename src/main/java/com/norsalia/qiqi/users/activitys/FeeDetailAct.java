/*
 * Fee-detail screen whose only behaviour is supplying the act_all_member layout; its parameter,
 * view, business and click hooks from BaseActivity are all left empty.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

/**
 * 费用明细
 */
public class FeeDetailAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_all_member;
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
