/*
 * Shows a tabbed list of shops by area, where each area fetched from the server becomes one tab
 * backed by its own AreaShopListFragment. doBusiness starts getAreaList, which posts the query; on
 * a non-empty result it stores the area list, and initTabLayout builds one fragment per area and
 * wires the pager and the tab strip together. The pager adapter reads titles from baseAreaBeen and
 * pages from mFragments, so both lists must keep the same order and length. The activity is
 * registered with EventBus from initView until onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AreaListResult;
import com.norsalia.qiqi.users.beans.ClearEvent;
import com.norsalia.qiqi.users.beans.NoDataEvent;
import com.norsalia.qiqi.users.fragments.AreaShopListFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AreaModularMainAct extends BaseActivity {


    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Areas from the last non-empty server response; null until then, and the adapter reads its
     * size and names.
     */
    private List<AreaListResult.ResultBean.AreaBean> baseAreaBeen;

    /**
     * One fragment per entry of baseAreaBeen, at the same index.
     */
    private ArrayList<AreaShopListFragment> mFragments = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.act_area_modular;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setSheetStatusBar();
        titleTv.setText("区域专区");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getAreaList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    /**
     * 查询选择区域
     */

    private void getAreaList() {
        Map<String, String> params = new HashMap<String, String>();
        // Request parameters for the area query; the listener's start shows the loading indicator
        // and end hides it.
        params.put("isApp", "1");

        OkHttpUtils.getInstance().doPost("https://read.shop-api.example/read_interface/cmd/", "readShop",
                "querySelectShopArea", params, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String response) {
                        AreaListResult baseResult = JSON.parseObject(response,
                                AreaListResult.class);
                        // Tabs are built only for a result with at least one area; an empty or
                        // missing list leaves the screen without pages and shows no message.
                        if (baseResult.getResult() != null && baseResult.getResult().getList() != null
                                && baseResult.getResult().getList().size() > 0) {
                            baseAreaBeen = baseResult.getResult().getList();

                            initTabLayout();


                        }
                    }

                    @Override
                    public void fail(String event, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String errorMsg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    private void initTabLayout() {
        // For example, three areas give three fragments and the offscreen limit below becomes 3,
        // so every page stays loaded at once.
        for (AreaListResult.ResultBean.AreaBean bean :
                baseAreaBeen) {
            mFragments.add(AreaShopListFragment.newInstance(bean.getShopAreaId()));
        }
        OrdersPager ordersPager = new OrdersPager(getSupportFragmentManager());
        // The adapter is set before setViewPager because the tab strip takes its titles from the
        // pager's adapter.
        viewPager.setAdapter(ordersPager);
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adapter that serves the prebuilt fragments by position instead of creating new ones.
     */
    private class OrdersPager extends FragmentPagerAdapter {


        OrdersPager(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count comes from the area list while pages come from mFragments, which holds up
            // only while the two have equal length.
            return baseAreaBeen.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {


            return baseAreaBeen.get(position).getShopAreaName();
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        /**
         * With this empty body the adapter does not tear down pages that leave the offscreen
         * range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    /**
     * The parameter type is Object, so this subscriber receives every event type posted on the
     * default bus.
     */
    @Subscribe
    public void doEvent(Object event) {
        if (event instanceof NoDataEvent) {
            NoDataEvent noDataEvent = (NoDataEvent) event;


        } else if (event instanceof ClearEvent) {
            ClearEvent clearEvent = (ClearEvent) event;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


}
