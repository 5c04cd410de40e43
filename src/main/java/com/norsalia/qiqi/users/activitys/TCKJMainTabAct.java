/*
 * Hosts two tabs, a main fragment and a personal one, switched by a radio group. Opening the
 * second tab requires a logged-in user: when ContactUtils.USERKEY is empty or "0" the login screen
 * is started for request 6, and onActivityResult either refreshes and shows the tab or falls back
 * to the main tab. A MoveEvent posted on EventBus also returns to the main tab, and fragments can
 * close the activity through sendOnClick with position 17.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.event.MoveEvent;
import com.norsalia.qiqi.users.fragments.MyKanJiaFragment;
import com.norsalia.qiqi.users.fragments.TCKJMainFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TCKJMainTabAct extends BaseActivity implements FragemtsClickListener {


    TCKJMainFragment tckjMainFragment;
    MyKanJiaFragment myKanJiaFragment;
    LinearLayout contentLl;
    RadioButton radioMain;
    RadioButton radioOrder;
    RadioGroup rg;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_tckj_maintab;
    }

    @Override
    public void initView(View view) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {

        tckjMainFragment = new TCKJMainFragment();
        myKanJiaFragment = new MyKanJiaFragment();

        // Both fragments are added to content_ll at once, with index 0, the main fragment, shown
        // first; later tab changes only show one and hide the other.
        loadMultipleRootFragment(R.id.content_ll, 0, tckjMainFragment, myKanJiaFragment);
        radioMain.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_main:
                        showHideFragment(tckjMainFragment);
                        break;
                    default:
                        // The return skips showing the personal fragment; its radio button stays
                        // checked until onActivityResult resets it.
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            startActivityForResult(LoginByCodeAct.class, 6);
                            return;
                        }
                        showHideFragment(myKanJiaFragment);
                        break;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives every posted event type, since the parameter is Object; anything but MoveEvent is
     * ignored.
     */
    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof MoveEvent) {
            radioMain.setChecked(true);
            showHideFragment(tckjMainFragment);
        }
    }

    @Override
    public void sendOnClick(int pos, Bundle bundle) {
        switch (pos) {
            case 17:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            // Still no usable key means login was left or failed, so the main radio is checked
            // again, which also fires the listener to show the main fragment.
            if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                radioMain.setChecked(true);
            } else {
                myKanJiaFragment.refreshData();
                showHideFragment(myKanJiaFragment);
            }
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
