/*
 * Shows the user's saved items in three tabs, each backed by its own list fragment, with a tab bar
 * and a ViewPager kept in step. doBusiness builds the tab entries and the fragment list in the
 * same order, so tab i shows fragment i: ShopCollectListFragment, GoodsCollectListFragment, then
 * CircleCollectListFragment. Swiping the pager moves the tab highlight, and selecting a tab moves
 * the pager.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.CircleCollectListFragment;
import com.norsalia.qiqi.users.fragments.GoodsCollectListFragment;
import com.norsalia.qiqi.users.fragments.ShopCollectListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    CommonTabLayout orderTab;
    ViewPager ordersVp;
    /**
     * The titles set how many tabs are built, so a tab added here needs a matching fragment at the
     * same position in fragments.
     */
    private String[] mTabTitles = {"商家", "商品", "城市圈"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ShopCollectListFragment shopCollectListFragment;
    private GoodsCollectListFragment goodsCollectListFragment;
    private CircleCollectListFragment circleCollectListFragment;

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_my_collect;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.my_collect);
        backIv.setOnClickListener(this);

        for (int i = 0; i < mTabTitles.length; i++) {
            // Both the selected and unselected icons are the launcher icon.
            mTabEntities.add(new TabEntity(mTabTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }

        orderTab.setTabData(mTabEntities);
        orderTab.setTextSelectColor(ContextCompat.getColor(mContext, R.color.color_ff314a));

        shopCollectListFragment = new ShopCollectListFragment();
        goodsCollectListFragment = new GoodsCollectListFragment();
        circleCollectListFragment = new CircleCollectListFragment();
        fragments.add(shopCollectListFragment);
        fragments.add(goodsCollectListFragment);
        fragments.add(circleCollectListFragment);

        // The adapter is set on the pager only after all three fragments are in its list.
        ShopFragmentViewPagerAdapter pagerAdapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(pagerAdapter);

        // ViewPager calls onPageSelected for swipes and for setCurrentItem, so selecting a tab
        // also leads to setCurrentTab with the same index.
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the four view fields through MyCollectAct_ViewBinding.
        ButterKnife.bind(this);
    }
}
