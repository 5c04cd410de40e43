/*
 * Hosts four order lists behind a tab bar, with one TbkOrderListFragment per order type. initData
 * pairs mTabTitles with orderTypes by index to build the pages and tabs, puts the pages in a
 * ViewPager, and keeps the tab bar and pager in step by having each listener drive the other. The
 * views are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoOrderListFragment extends BaseFragment {
    CommonTabLayout orderTab;
    ViewPager ordersVp;
    Unbinder unbinder;
    /**
     * Parallel to orderTypes: the title at index i labels the page built from orderTypes[i], so
     * both arrays must keep the same length and order.
     */
    private String[] mTabTitles = {"全部", "已付款", "已完成","已失效"};
    private String[] orderTypes = {"0","1","2","3"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    //标志位
    public int state = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdd_order;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        for (String s : orderTypes) {
            // Each type string is parsed to an int, so "2" becomes 2; a non-numeric entry would
            // throw NumberFormatException.
            fragments.add(TbkOrderListFragment.instance(Integer.valueOf(s)));
        }
        for (String title : mTabTitles) {
            // The selected and unselected icons use the same resource.
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        ordersVp.setAdapter(adapter);
        // A limit equal to the page count keeps all four pages alive, so switching tabs doesn't
        // rebuild them.
        ordersVp.setOffscreenPageLimit(fragments.size());
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab indicator; onTabSelect below does the reverse.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Clicking back_iv closes the hosting activity.
                _mActivity.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


}
