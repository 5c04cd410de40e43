/*
 * Builds a tab strip over a swipeable pager from the titles and pages that a subclass supplies.
 * initView calls getTitles once and then calls newPage for each index from 0 to titles.length − 1,
 * so page i always sits under tab i. The pages are held by ShopFragmentViewPagerAdapter in the
 * child fragment manager. Two listeners keep the strip and the pager on the same index, whichever
 * one the user moves. Parameters, data loading and clicks are left empty here, so each page loads
 * its own content.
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
 * An order kind of the orders tab: one tab and one list page per order state. Subclasses give
 * the tab titles and the pages, in the same order.
 */
public abstract class OrderTabsFragment extends BaseFragment {

    CommonTabLayout orderTab;
    ViewPager orderPager;

    protected abstract String[] getTitles();

    protected abstract BaseFragment newPage(int position);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargain_list;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        orderTab = view.findViewById(R.id.order_tab);
        orderPager = view.findViewById(R.id.order_pager);
        String[] titles = getTitles();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        // With an empty title array, both lists stay empty and the pager shows no page.
        for (int i = 0; i < titles.length; i++) {
            // Every tab uses the launcher icon for both its selected and unselected states, so
            // only the title tells the tabs apart.
            tabs.add(new TabEntity(titles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
            pages.add(newPage(i));
        }
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle rather than the activity's.
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        adapter.setFragments(pages);
        orderPager.setAdapter(adapter);
        orderTab.setTabData(tabs);
        // Tabs and pages follow each other both ways.
        orderPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                orderTab.setCurrentTab(position);
            }
        });
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderPager.setCurrentItem(position);
            }

            // Tapping the tab that is already current does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void widgetClick(View v) {
    }
}
