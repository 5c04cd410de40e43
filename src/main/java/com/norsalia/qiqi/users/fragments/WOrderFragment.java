/*
 * Hosts three WOrdersFragment pages in a ViewPager under a CommonTabLayout. initData builds one
 * page per entry of orderTypes and one tab per entry of mTabTitles, then links the pager and the
 * tab bar both ways so that either one can drive the other.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */

public class WOrderFragment extends BaseFragment {
    CommonTabLayout orderTab;
    ViewPager ordersVp;
    /**
     * Parallel to orderTypes: the title at index i labels the page built from orderTypes[i], so
     * both arrays must keep the same length and order.
     */
    private String[] mTabTitles = {"全部", "待评价", "退款/售后"};
    private String[] orderTypes = {"0","1","2"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waimai_order;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }



    @Override
    protected void initData() {
        // Pages are added in orderTypes order, which fixes their pager positions 0, 1 and 2.
        for(String orderType:orderTypes){
            fragments.add(WOrdersFragment.newInstance(orderType));
        }
        for (String tab : mTabTitles) {
            // The same launcher icon is passed for both the selected and unselected state.
            mTabEntities.add(new TabEntity(tab, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        ShopFragmentViewPagerAdapter shopFragmentViewPagerAdapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        shopFragmentViewPagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(shopFragmentViewPagerAdapter);
        // The limit equals the page count (3), so every page stays alive while the user switches
        // tabs.
        ordersVp.setOffscreenPageLimit(fragments.size());

        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab bar in step with the pager.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, which then fires onPageSelected with the same
                // position.
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
