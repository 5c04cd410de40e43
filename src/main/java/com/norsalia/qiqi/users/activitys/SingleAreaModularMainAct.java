/*
 * Hosts the shop list for one area. It reads the area id and name from the extras, titles the
 * screen with the name, and loads an AreaShopListFragment built from the id into content_ll. It
 * registers with the default EventBus in initView and unregisters in onDestroy. Its single
 * subscriber accepts every posted event and distinguishes NoDataEvent and ClearEvent by type.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AreaListResult;
import com.norsalia.qiqi.users.beans.ClearEvent;
import com.norsalia.qiqi.users.beans.NoDataEvent;
import com.norsalia.qiqi.users.fragments.AreaShopListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingleAreaModularMainAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Both come from the launching extras: areaId selects what the fragment lists, and areaName
     * becomes the title text.
     */
    private String areaId, areaName;
    private List<AreaListResult.ResultBean.AreaBean> baseAreaBeen;
    private ArrayList<AreaShopListFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_single_area_modular;
    }

    @Override
    public void initParms(Bundle parms) {
        areaId = parms.getString("areaId");
        areaName = parms.getString("areaName");
    }

    @Override
    public void initView(View view) {
        // The isRegistered check prevents a double registration if initView runs again, since
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSheetStatusBar();
        titleTv.setText(areaName);
        backIv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon gets this activity as its click listener, so back is the only case.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The fragment receives areaId through newInstance and fills the content_ll container,
        // which is the only content this activity adds.
        loadRootFragment(R.id.content_ll, AreaShopListFragment.newInstance(areaId));
    }

    /**
     * The parameter type is Object, so while registered this method is invoked for every event
     * posted on the default bus.
     */
    @Subscribe
    public void doEvent(Object obj) {
        if (obj instanceof NoDataEvent) {
            NoDataEvent e = (NoDataEvent) obj;
        } else if (obj instanceof ClearEvent) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so teardown does not fail when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
