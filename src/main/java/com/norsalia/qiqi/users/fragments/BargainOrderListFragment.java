/*
 * Shows bargain orders in four tabs, ALL, WAIT_PAY, PAID and REFUNDED, with one BargainFragment
 * per type. A CommonTabLayout and a ViewPager are kept in step by two listeners. The fragment is
 * registered on the default EventBus from onCreate until onDestroy. When a BargainOrderListResult
 * Info object is posted, setOrderCount shows or hides number badges on tab 1 (not-paid count) and
 * tab 2 (be-use count).
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.BargainOrderListResult;
import com.norsalia.qiqi.users.beans.BargainType;
import com.norsalia.qiqi.users.beans.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BargainOrderListFragment extends BaseFragment {
    CommonTabLayout orderTab;
    ViewPager orderPager;

    /**
     * mFragments, mTabEntities and orderTypes line up by index: one page and one tab per order
     * type.
     */
    private ArrayList<BargainFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The array order fixes the tab order; setOrderCount relies on WAIT_PAY being index 1 and PAID
     * being index 2.
     */
    private BargainType[] orderTypes = { BargainType.ALL, BargainType.WAIT_PAY, BargainType.PAID, BargainType.REFUNDED };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Cleared first so that building the view again makes a fresh set of four instead of
        // adding to the old one.
        mFragments.clear();
        mTabEntities.clear();
        for (BargainType orderType : orderTypes) {
            mFragments.add(BargainFragment.newInstance(orderType));
            // The selected and unselected icons are the same launcher icon.
            mTabEntities.add(new TabEntity(orderType.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderPager.setAdapter(new OrdersPager(getChildFragmentManager()));
        // ViewPager raises any limit below 1 to 1, so one neighbouring page on each side is still
        // kept.
        orderPager.setOffscreenPageLimit(0);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                orderTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // Setting the tab data builds the tabs; a tab tap moves the pager and a swipe moves the
        // tab, so neither one leads on its own.
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's life, so events can
        // arrive while orderTab is not bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void doEvent(Object obj) {
        if(obj instanceof BargainOrderListResult.ResultBean.Info) {
            setOrderCount(obj);
        }
    }

    private void setOrderCount(Object obj){
        BargainOrderListResult.ResultBean.Info info= (BargainOrderListResult.ResultBean.Info) obj;
        // orderTab is null before the view is bound and after unbind; events arriving then are
        // dropped.
        if(orderTab != null) {
            // A non-zero count shows a badge on the WAIT_PAY tab; for example, 3 shows "3" moved
            // by (-4, 4). A count of 0 hides the badge.
            if((info.getNotPayNum() != 0)) {
                orderTab.showDot(1);
                orderTab.showMsg(1, info.getNotPayNum());
                orderTab.setMsgMargin(1, -4, 4);
            }else {
                orderTab.hideMsg(1);
            }
            // The be-use count uses the same rule on the PAID tab at index 2.
            if (info.getBeUseNum()!= 0) {
                orderTab.showDot(2);
                orderTab.showMsg(2, info.getBeUseNum());
                orderTab.setMsgMargin(2, -4, 4);
            }else {
                orderTab.hideMsg(2);
            }
        }
    }
    @Override
    public void widgetClick(View v) {
    }

    /**
     * Gets the page count and titles from orderTypes and the pages from mFragments, which initView
     * fills with one fragment per type.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderTypes.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return orderTypes[position].getTypeName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Does nothing, so pages that go out of range are never torn down by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
