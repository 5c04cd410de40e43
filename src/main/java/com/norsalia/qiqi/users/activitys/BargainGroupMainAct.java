/*
 * Hosts two fragments in one container and switches between them from the radio group. The
 * fragments are created in initView and attached in doBusiness, so initView must run first. There
 * are two ways to close the screen: sendOnClick with code 6, and the EventBus FinishActEvent; the
 * subscriber is registered in initView and removed in onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.fragments.BargainMainFragment;
import com.norsalia.qiqi.users.fragments.OrdersFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 砍价团首页: the bargain home (BargainMainFragment) and, for a signed-in user, the bargain orders
 * (OrdersFragment on page 4), switched by the radio group. The home's back button posts a
 * FinishActEvent, which closes this screen.
 */
public class BargainGroupMainAct extends BaseActivity implements FragemtsClickListener {

    RadioButton radioMain;
    RadioButton radioOrder;
    RadioGroup rg;

    private BargainMainFragment bargainMainFragment;
    private OrdersFragment ordersFragment;

    @Override
    public int getLayout() {
        return R.layout.act_group_main;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        radioMain = findViewById(R.id.radio_main);
        radioOrder = findViewById(R.id.radio_order);
        rg = findViewById(R.id.rg);
        // The check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bargainMainFragment = new BargainMainFragment();
        ordersFragment = new OrdersFragment();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Index 0 makes bargainMainFragment the one shown first; ordersFragment is attached but
        // starts hidden.
        loadMultipleRootFragment(R.id.content_ll, 0, bargainMainFragment, ordersFragment);
        radioMain.setChecked(true);
        radioMain.setText("砍价首页");
        radioOrder.setText("我的订单");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.radio_main) {
                    showHideFragment(bargainMainFragment);
                } else if (Tools.isUserLogined()) {
                    // Selects page 4 of the orders fragment before showing it, so it opens on that
                    // page.
                    ordersFragment.setCurrentShowFragment(4);
                    showHideFragment(ordersFragment);
                } else {
                    // Without a login the check moves back to the home tab, so the bar matches the
                    // visible fragment, and then the login screen opens.
                    radioMain.setChecked(true);
                    startActivity(LoginByCodeAct.class);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void sendOnClick(int what, Bundle data) {
        // Code 6 from a fragment through FragemtsClickListener closes the screen, the same outcome
        // as FinishActEvent.
        if (what == 6) {
            finish();
        }
    }

    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof FinishActEvent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
