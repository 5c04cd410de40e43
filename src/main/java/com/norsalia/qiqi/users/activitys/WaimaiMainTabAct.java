/*
 * Hosts the takeaway home and the order list as two fragments in one container and switches
 * between them with a radio group. Both fragments are created and loaded into content_ll in
 * doBusiness. Selecting the order tab requires a logged-in user; without one, the selection goes
 * back to the home tab and the code-login screen opens. EventBus events, registered for in
 * initView, can close this screen or toggle an overlay view, and coming back to the screen calls
 * refresh on the home fragment.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.beans.IsShowTransEvent;
import com.norsalia.qiqi.users.fragments.OrdersFragment;
import com.norsalia.qiqi.users.fragments.WaimaiMainFragment;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

public class WaimaiMainTabAct extends BaseActivity {
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.radio_main)
    RadioButton radioMain;
    @BindView(R.id.radio_order)
    RadioButton radioOrder;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.other_view)
    View otherView;

    WaimaiMainFragment waimaiMainFragment;//外卖首页
    OrdersFragment ordersFragment;//订单页面

    @Override
    public int getLayout() {
        return R.layout.act_waimai_maintab;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View view) {

        // Guarded so that a repeated initView does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //初始化
        setBarColor(R.color.color_ffffff, true);
        radioMain.setText("\u5916\u5356\u9996\u9875");
        waimaiMainFragment = new WaimaiMainFragment();
        ordersFragment = new OrdersFragment();
        loadMultipleRootFragment(R.id.content_ll, 0,
                waimaiMainFragment, ordersFragment);
        // Checked before the listener is attached, so this first selection does not run the switch
        // logic.
        radioMain.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_main:
                        setBarColor(R.color.color_ffffff, true, false);
                        showHideFragment(waimaiMainFragment);
                        break;
                    // Any other checked id, which here is the order tab, lands in this default
                    // branch.
                    default:
                        setTransBar(true);
                        if (Tools.isUserLogined()) {
                            ordersFragment.setCurrentShowFragment(1);
                            showHideFragment(ordersFragment);
                        } else {
                            // Re-checking the home tab fires this listener again with radio_main,
                            // which restores the home bar colour and fragment before the login
                            // screen opens.
                            radioMain.setChecked(true);
                            startActivity(LoginByCodeAct.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Takes events of every type because the parameter is Object, and ignores any it does not
     * recognise.
     */
    @Subscribe
    public void doEvent(Object obj) {
        if (obj instanceof FinishActEvent) {
            finish();
        } else if (obj instanceof IsShowTransEvent) {
            if (((IsShowTransEvent) obj).isShow()) {
                otherView.setVisibility(View.VISIBLE);
            } else {
                otherView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns after being stopped, for example after coming
        // back from the login screen.
        waimaiMainFragment.refresh();

    }
}
