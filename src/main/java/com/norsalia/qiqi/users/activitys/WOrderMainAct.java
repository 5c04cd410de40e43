/*
 * Order list screen: three WOrdersFragment pages, one per order type "0", "1" and "2", sit in a
 * ViewPager under a CommonTabLayout whose titles come in the same order. initView builds the
 * fragments and tab entries, hides the title divider and back text, then links the two widgets
 * both ways: a swipe selects the matching tab and a tab tap moves the pager. The view fields are
 * assigned from outside this class by WOrderMainAct_ViewBinding.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.WOrdersFragment;

import java.util.ArrayList;

/**
 * 外卖订单
 */
public class WOrderMainAct extends BaseActivity {
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    CommonTabLayout orderTab;
    View titleFg;
    ViewPager ordersVp;


    /**
     * Index i of mTabTitles, orderTypes and fragments describes one page, so the three must keep
     * the same length and order; fragments is fixed at 3, so a fourth order type would overflow it
     * in initView.
     */
    private String[] mTabTitles = {"全部", "待评价", "退款/售后"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BaseFragment[] fragments = new BaseFragment[3];
    private String[] orderTypes={"0","1","2"};
    @Override
    public int getLayout() {
        return R.layout.act_waimai_order_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        for(int i=0;i<orderTypes.length;i++){
            // Each page receives its order type through newInstance, e.g. the second tab's
            // fragment gets "1".
            WOrdersFragment fragment = WOrdersFragment.newInstance(orderTypes[i]);
            fragments[i]=fragment;
        }
        for (String s : mTabTitles) {
            // The selected and unselected icons are the same resource.
            mTabEntities.add(new TabEntity(s, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        titleFg.setVisibility(View.GONE);
        backTv.setVisibility(View.INVISIBLE);
        titleTv.setText(R.string.order_str);
        backIv.setOnClickListener(this);
        orderTab.setTabData(mTabEntities);
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        ordersVp.setAdapter(adapter);
        // With a limit equal to the page count, 3, every page stays alive once created, so
        // switching tabs does not rebuild a list.
        ordersVp.setOffscreenPageLimit(fragments.length);
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the swiped-to page; positions line up because tabs and
                // pages come from arrays of equal length.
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
    public void doBusiness(Context mContext) {

    }
    public void refreshData() {

    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            // Only the back arrow is handled; it closes the order list.
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }
}
