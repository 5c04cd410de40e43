/*
 * Hosts four order lists in a ViewPager under a tab bar, one YouXuanOrderListFragment per order
 * type, and keeps the selected tab and page in step. initView sets up the title bar and back
 * button. initData creates the child fragments, tab entries and adapter, then links the pager and
 * tabs in both directions. A back click finishes the host activity.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class YouXuanOrdersFragment extends BaseFragment {
    CommonTabLayout orderTab;
    ViewPager ordersVp;
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    LinearLayout linTitle;
    Unbinder unbinder;
    /**
     * Titles and order types pair by index: the i-th tab shows the list built from orderTypes[i],
     * so both arrays must keep the same length and order.
     */
    private String[] mTabTitles = {"全部", "已付款", "已完成", "已失效"};
    private String[] orderTypes = {"0", "1", "2", "3"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    public int state = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order;
    }

    @Override
    public void initParms(Bundle params) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        titleTv.setText("订单列表");
    }

    @Override
    protected void initData() {
        for (String orderType : orderTypes) {
            // Each type string is parsed to an int and passed as that list's order type. "3" gives
            // the list that never shows the commission row.
            fragments.add(YouXuanOrderListFragment.instance(Integer.valueOf(orderType)));
        }
        for (String mTabTitle : mTabTitles) {
            mTabEntities.add(new TabEntity(mTabTitle, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        ordersVp.setAdapter(adapter);
        // A limit equal to the page count keeps all four list fragments attached, so none of their
        // views is destroyed while switching tabs.
        ordersVp.setOffscreenPageLimit(fragments.size());
        //与viewpage绑定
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
//点击切换和viewpage可以联动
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
        // Only back_iv, which initView gives this fragment as its click listener, triggers an
        // action. Other ids fall through.
        switch (v.getId()) {
            case R.id.back_iv:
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
