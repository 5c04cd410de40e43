/*
 * Shows a five-page order screen: a tab strip and a ViewPager, with each page a TOrdersFragment
 * for one OrderType, and the two kept in step so a swipe selects its tab and a tab tap moves the
 * pager. Every selection also calls getGroupOrderCount, which posts to the server on an OkHttp
 * thread and hands the parsed TOrdersCountResult to mHandler. The handler then runs setOrderCount
 * to show or hide a dot on tabs 1 to 4. The order of orderTypes fixes both the page order and the
 * tab each count's dot lands on, so reordering it misplaces the dots.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.OrderType;
import com.norsalia.qiqi.users.beans.TOrdersCountResult;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class TMainPageOrderFragment extends BaseFragment {

    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;
    /**
     * Filled in initView in orderTypes order, and OrdersPager.getItem serves these same instances,
     * so index i here, tab i and page i all mean orderTypes[i].
     */
    private ArrayList<TOrdersFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index 0 (ALL) never gets a dot; indices 1 to 4 line up with the four counts checked in
     * setOrderCount.
     */
    private OrderType[] orderTypes = new OrderType[]{OrderType.ALL, OrderType.WAIT_PAY, OrderType.WAIT_USE, OrderType.WAIT_APPRISE, OrderType.WAIT_REFUND};

    private static final int GET_ORDERS_COUNT_SUCCESS = 0;
    private static final int GET_ORDERS_COUNT_FAIL = 1;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * fragment and runs handleMessage there; the network callback posts here rather than touching
     * orderTab from OkHttp's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_ORDERS_COUNT_SUCCESS:
                    TOrdersCountResult ordersCountResult = (TOrdersCountResult) msg.obj;
                    // Only a result code of "0" updates the dots; any other code leaves the tabs
                    // as they were.
                    if ("0".equals(ordersCountResult.getResultcode())) {
                        TOrdersCountResult.OrderCountBean orderCountBean = ordersCountResult.getResult();
                        setOrderCount(orderCountBean);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each count is a string, and a dot shows when it is non-empty and not exactly "0". For
     * example, "3" for waitPay shows the dot on tab 1, while "" or "0" hides it; the order is
     * waitPay, waitUse, waitEvaluate, refunding for tabs 1 to 4. The null check on orderTab skips
     * the update when the views are unbound, since a reply can arrive after the view is gone.
     */
    private void setOrderCount(TOrdersCountResult.OrderCountBean orderCountBean) {
        if (orderTab != null) {
            if (!TextUtils.isEmpty(orderCountBean.getWaitPayCount()) && !TextUtils.equals("0", orderCountBean.getWaitPayCount())) {
                orderTab.showDot(1);
            } else {
                orderTab.hideMsg(1);
            }
            if (!TextUtils.isEmpty(orderCountBean.getWaitUseCount()) && !TextUtils.equals("0", orderCountBean.getWaitUseCount())) {
                orderTab.showDot(2);
            } else {
                orderTab.hideMsg(2);
            }
            if (!TextUtils.isEmpty(orderCountBean.getWaitEvaluateCount()) && !TextUtils.equals("0", orderCountBean.getWaitEvaluateCount())) {
                orderTab.showDot(3);
            } else {
                orderTab.hideMsg(3);
            }
            if (!TextUtils.isEmpty(orderCountBean.getRefundingCount()) && !TextUtils.equals("0", orderCountBean.getRefundingCount())) {
                orderTab.showDot(4);
            } else {
                orderTab.hideMsg(4);
            }
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // One child fragment and one tab entry per order type are built in the same loop, so both
        // lists stay index-aligned; both tab icons use the same launcher mipmap.
        for (OrderType orderType : orderTypes) {
            mFragments.add(TOrdersFragment.newInstance(orderType));
            mTabEntities.add(new TabEntity(orderType.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }

        // mFragments must be filled before the adapter is set, because getItem reads it by
        // position while getCount reports orderTypes.length.
        orderPager.setAdapter(new OrdersPager(getChildFragmentManager()));
        orderPager.setOffscreenPageLimit(0);
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getGroupOrderCount();
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab data comes from mTabEntities, so the number of tabs equals the number of pages.
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Same pairing as onPageSelected: refresh the counts, then move the pager to the
                // tapped tab.
                getGroupOrderCount();
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getGroupOrderCount() {
        HashMap<String, String> parms = new HashMap<>();
        // Sends an empty parameter map; on success the parsed result is posted to mHandler as
        // GET_ORDERS_COUNT_SUCCESS. A network failure, a non-2xx status or an empty body sends
        // nothing, so the dots keep their last state.
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "grouporder", "groupOrderCount", parms, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // needs an explicit close.
                    String josnData = response.body().string();
                    if (!TextUtils.isEmpty(josnData)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ORDERS_COUNT_SUCCESS;
                        msg.obj = JSON.parseObject(josnData, TOrdersCountResult.class);
                        msg.sendToTarget();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maintab_tuangou_order;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Serves the prebuilt fragments from mFragments instead of creating new ones in getItem; page
     * titles come from each OrderType's type name.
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
         * Empty override, so the base adapter's detach is skipped and pages scrolled away stay
         * attached with their views and state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
