/*
 * Shows a titled screen whose body is a group-buy order list fragment, with a back button that
 * closes the activity.
 */
package com.norsalia.qiqi.users.activitys.youxuan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.PinTuanOrderListFragment;

/**
 * 优选订单: the preferred goods are ordered as group-buy goods (newOrderByP), so their orders
 * are the group-buy orders, one tab per state.
 */
public class AllOrderListAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;

    @Override
    public int getLayout() {
        return R.layout.act_all_order_list;
    }

    /**
     * Reads nothing from the incoming Bundle, so any extras passed to this screen are ignored.
     */
    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText("订单列表");
        // Passes the activity itself as listener; widgetClick below tells the views apart by id.
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Creates a new PinTuanOrderListFragment on each call and hands it to loadRootFragment for
        // the content_fl container.
        loadRootFragment(R.id.content_fl, new PinTuanOrderListFragment());
    }

    @Override
    public void widgetClick(View v) {
        // Only back_iv is handled; a click on any other id does nothing.
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
