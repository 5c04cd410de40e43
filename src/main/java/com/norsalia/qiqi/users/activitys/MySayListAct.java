package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.MySayListFragment;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;

/**
 * 说说 of one user ("userId", the signed-in user's own or another's), shown by
 * MySayListFragment.SayListPart: paged, a tap opens the post, and a post without comments can be
 * answered in the input bar at the bottom (sent with the keyboard's send key).
 */
public class MySayListAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    RecyclerView sayList;
    SmartRefreshLayout springView;
    DefineErrorLayout errorLayout;
    AppCompatEditText appriseEdit;
    ScrollView inputDiscountLl;
    LinearLayout rootLl;

    private String userId;
    private MySayListFragment.SayListPart part;

    @Override
    public int getLayout() {
        return R.layout.act_my_say_list;
    }

    @Override
    public void initParms(Bundle parms) {
        userId = parms.getString("userId");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("说说");
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        part = new MySayListFragment.SayListPart(this, Collections.singletonMap("userId", userId), "暂无说说", false,
                sayList, springView, errorLayout, appriseEdit, inputDiscountLl);
    }

    @Override
    public void doBusiness(Context mContext) {
        part.getSayList(true);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
