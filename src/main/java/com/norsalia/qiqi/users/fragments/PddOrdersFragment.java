/*
 * Shows order lists in four tabs that stay in step with a swipeable pager. initData builds one
 * YouXuanOrderListFragment per entry of orderTypes and one tab per title, and pairs them by index.
 * Two listeners keep the tab strip and the pager on the same index, one for each direction. The
 * tab and pager fields are bound in onCreateView and released in onDestroyView, so they can only
 * be used between those two calls.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.youxuan.YouXuanOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class PddOrdersFragment extends BaseFragment {

    /**
     * Titles and order types are matched by position, so both arrays must keep the same length and
     * order; the title at index 1 pairs with type "1".
     */
    private String[] mTabTitles = {"全部", "已付款", "已完成", "已失效"};
    private String[] orderTypes = {"0", "1", "2", "3"};
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.orders_vp)
    ViewPager ordersVp;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    Unbinder unbinder;

    public int state = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdd_order;
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Each type string goes through Integer.valueOf, so a non-numeric entry would throw
        // NumberFormatException here. Pages are added in array order, which is also the tab order.
        for (String orderType : orderTypes) {
            fragments.add(YouXuanOrderListFragment.instance(Integer.valueOf(orderType)));
        }
        for (String tabTitle : mTabTitles) {
            // Both icon arguments use the same resource, so a tab's icon does not change when it
            // is selected.
            mTabEntities.add(new TabEntity(tabTitle, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);
        ShopFragmentViewPagerAdapter fragmentPagerAdapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        fragmentPagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(fragmentPagerAdapter);
        // The limit equals the fragment count (4), so every list page stays alive and is not
        // recreated when the user moves between tabs.
        ordersVp.setOffscreenPageLimit(fragments.size());
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab highlight to the same index.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置监听
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the matching page. Together with the page
                // listener, this keeps both widgets on the same index.
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back button finishes the whole host activity, not just this fragment.
                _mActivity.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView means the view scanned for ids is the one the base
        // class inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder set in onCreateView nulls the bound fields, so they must not be used after
        // this point.
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
