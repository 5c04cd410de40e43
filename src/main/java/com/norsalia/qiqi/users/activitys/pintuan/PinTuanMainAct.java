/*
 * Hosts the group-buying goods home and the user's group orders as two fragments in content_ll,
 * switched by the bottom radio group. Both are created in doBusiness, the home at index 0 is shown
 * first and its button ticked, and only after that is the change listener attached.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.pintuan.PinTuanMainFragment;
import com.norsalia.qiqi.users.fragments.PinTuanOrderListFragment;

/**
 * 拼团: two bottom tabs, the goods home (PinTuanMainFragment) and the user's orders (PinTuanOrderListFragment).
 */
public class PinTuanMainAct extends BaseActivity {

    LinearLayout contentLl;
    RadioButton radioMain;
    RadioButton radioOrder;
    RadioGroup rg;

    private PinTuanMainFragment mainFragment;
    private PinTuanOrderListFragment orderFragment;

    @Override
    public int getLayout() {
        return R.layout.act_pin_tuan_main;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        mainFragment = new PinTuanMainFragment();
        orderFragment = new PinTuanOrderListFragment();
        // Adds both fragments at once; later clicks only change which of the two is visible.
        loadMultipleRootFragment(R.id.content_ll, 0, mainFragment, orderFragment);
        // Set before the listener exists, so this initial check causes no switch.
        radioMain.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The order button is the only id tested; every other id falls back to the home.
                if (checkedId == R.id.radio_order) {
                    showHideFragment(orderFragment);
                } else {
                    showHideFragment(mainFragment);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }
}
