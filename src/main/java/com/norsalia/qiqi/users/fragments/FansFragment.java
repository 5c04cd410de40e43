/*
 * Hosts a two-tab fans screen: the tab titles feed a CommonTabLayout, and two FansOneFragment
 * pages created with 1 and 2 fill a ViewPager through ShopFragmentViewPagerAdapter. The tab layout
 * and the pager keep each other's selection in step. Each page change also posts a
 * ChangeFansCountEvent on the default EventBus carrying the tab number and that page's fans count.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.ChangeFansCountEvent;
import com.norsalia.qiqi.users.beans.TabEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FansFragment extends BaseFragment {

    CommonTabLayout tabLayout;
    ViewPager fansVp;
    /**
     * 下面是我们要用到的Tab部分
     */
    private String[] mTabTitles = {"直属粉丝", "次属粉丝"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();   //Tab数据源
    private List<BaseFragment> fragments = new ArrayList<>();      //我的里面fragment集合

    Unbinder unbinder;

    @Override
    protected void initData() {
        //tab
        //将Tab的标签与图表绑定
        for (int i = 0; i < mTabTitles.length; i++) {
            // The selected and unselected icons are both the launcher icon, so only the titles
            // tell the tabs apart.
            mTabEntities.add(new TabEntity(mTabTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        tabLayout.setTabData(mTabEntities);

        //vp
        fragments.add(FansOneFragment.newInstance(1));
        fragments.add(FansOneFragment.newInstance(2));

        ShopFragmentViewPagerAdapter mAdapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        mAdapter.setFragments(fragments);
        fansVp.setAdapter(mAdapter);

        // ViewPager reports onPageSelected only on a change, so the first page's count is not
        // posted at start.
        fansVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // Page 0 posts event type 1 and page 1 posts type 2; the cast holds only because
                // every entry of fragments is a FansOneFragment.
                if (position==0)
                {
                   int one= ((FansOneFragment)fragments.get(position)).getFansNumber();
                    EventBus.getDefault().post(new ChangeFansCountEvent(1,one));

                }else
                {
                    int two=((FansOneFragment)fragments.get(position)).getFansNumber();

                    EventBus.getDefault().post(new ChangeFansCountEvent(2,two));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the page differs, moving the pager fires onPageSelected, which posts the
                // count for that page.
                fansVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
