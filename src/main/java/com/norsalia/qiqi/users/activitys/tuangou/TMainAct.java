/*
 * Hosts the group-buying home screen with two tabs. initView registers with EventBus and creates
 * both root fragments. doBusiness loads the fragments into the content container and routes
 * radio-group changes to showHideFragment, allowing the orders tab only for a logged-in user. The
 * activity closes itself when a FinishActEvent arrives on EventBus or a fragment sends code 6
 * through sendOnClick. initView must run before doBusiness, because doBusiness uses the fragments
 * it creates, and onDestroy undoes the EventBus registration.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.fragments.GroupFragment1;
import com.norsalia.qiqi.users.fragments.OrdersFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TMainAct extends BaseActivity implements FragemtsClickListener {

   /**
    * The view fields are package-private so TMainAct_ViewBinding can assign them; they are null
    * before binding and after unbind.
    */
   LinearLayout contentLl;

   RadioButton radioMain;

   RadioButton radioOrder;

   RadioGroup rg;


    /**
     * Created once in initView and kept for the activity's life, so switching tabs reuses the same
     * instances.
     */
    private GroupFragment1 groupFragment1;
    OrdersFragment ordersFragment;

    @Override
    public int getLayout() {
        return R.layout.act_group_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar();
        // Registering an already registered subscriber makes EventBus throw, so the check keeps a
        // repeated initView safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        groupFragment1 = new GroupFragment1();
        ordersFragment = new OrdersFragment();
    }

    @Override
    public void doBusiness(Context mContext) {

        // Both fragments are loaded into content_ll here; tab changes later only call
        // showHideFragment on these instances.
        loadMultipleRootFragment(R.id.content_ll,0,groupFragment1,ordersFragment);
        // The check happens before the listener is set below, so this initial selection does not
        // trigger it.
        radioMain.setChecked(true);
        radioMain.setText("团购首页");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId){
                    case R.id.radio_main:
                        showHideFragment(groupFragment1);
                        break;
                    // Any id other than radio_main, that is the orders button, lands here.
                    default:
                        if (Tools.isUserLogined()){
                            // Sets the orders fragment's inner page to 2 before showing it.
                            ordersFragment.setCurrentShowFragment(2);
                            showHideFragment(ordersFragment);
                        }else{
                            // Re-checking radioMain fires this listener again with radio_main,
                            // which shows groupFragment1, so the screen returns to home before the
                            // login screen opens.
                            radioMain.setChecked(true);
                            startActivity(LoginAct.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void sendOnClick(int what, Bundle data) {
        switch (what){
            // Code 6 closes the activity; other codes are ignored.
            case 6:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills contentLl, radioMain, radioOrder and rg through TMainAct_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * The parameter type is Object, so every posted event reaches this method; only FinishActEvent
     * has an effect.
     */
    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof FinishActEvent) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so onDestroy does not fail when initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
