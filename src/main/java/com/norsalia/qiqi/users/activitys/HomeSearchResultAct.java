/*
 * Shows search results for a keyword, with one swipeable page per enabled search category and a
 * tab strip kept in step with the pager. Launch extras supply the keyword and the category to open
 * first. initView shows the keyword in a read-only box, registers for EventBus events and asks the
 * server for the category list. setTabLayout turns the reply's code:flag list into three parallel
 * lists (tab entries, category types and fragments), which the pager adapter reads by index. After
 * a short delay the pager jumps to the requested category, and later SetTabBean events can move it
 * to any page index.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.HomeSearchType;
import com.norsalia.qiqi.users.beans.SetTabBean;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.beans.TabsListResult;
import com.norsalia.qiqi.users.fragments.PddSearchFragment;
import com.norsalia.qiqi.users.fragments.SearchResultFragment;
import com.norsalia.qiqi.users.fragments.SearchResultFragment1;
import com.norsalia.qiqi.users.fragments.TaobaoSearchResultFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSearchResultAct extends BaseActivity {
    ImageView backIv;
    EditText searchEt;
    TextView searchTv;
    CommonTabLayout orderTab;
    ViewPager orderPager;
    LinearLayout contentLl;
    DefineErrorLayout errorLayout;

    /**
     * Category to open first; initParms resolves it, and it is read 300 ms after the tabs are
     * built.
     */
    private String shopType = "0";
    private String keyWords = "";
    private int type = 0;

    SearchResultFragment waimaiSearchFragment;
    TaobaoSearchResultFragment taobaoSearchResultFragment;
    PddSearchFragment pddSearchFragment;

    /**
     * Each category's tab index, recorded as its tab is appended; these are read only when
     * choosing the first page to show.
     */
    private int waimaiPagePos;
    private int tuangouPagePos;
    private int pintuanPagePos;
    private int kanjiaPagePos;
    private int shopPagePos;
    private int taobaoPagePos;
    private int pinduoduoPagePos;

    /**
     * setTabLayout appends to these three lists together, so index i in each describes the same
     * tab; the adapter counts searchTypes but serves pages from fragments, which depends on that
     * alignment.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<HomeSearchType> searchTypes = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // The launch Bundle is dereferenced directly, so it must not be null.
        keyWords = parms.getString("keyWords");
        shopType = parms.getString("shopType");
        type = parms.getInt("type", 0);
        if (TextUtils.isEmpty(shopType)) {
            shopType = "0";
        }
        // Except for type 6, shopType is replaced by type: type 2 with shopType "5" gives "2",
        // while type 6 with an empty shopType gives "0".
        if (type != 6) {// type 为 6 时保留传入的 shopType
            shopType = type + "";
        }
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Paired with the unregister in onDestroy; without it event(SetTabBean) receives nothing.
        EventBus.getDefault().register(this);
        searchTv.setText("取消");
        // The cancel text is set up and wired but hidden, so only the back icon and the search box
        // close the screen.
        searchTv.setVisibility(View.GONE);
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setText(keyWords);
        // The box only displays the keyword: with focus and cursor off, a tap reaches widgetClick,
        // which closes this screen instead of starting an edit.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        searchEt.setFocusableInTouchMode(false);
        searchEt.setOnClickListener(this);
        // Tabs and pages are built only when this request succeeds; until then the pager has no
        // adapter.
        queryHomeSearchTabs();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_home_search_result;
    }

    @Override
    public void widgetClick(View v) {
        // All three clickable views close the activity; other IDs are ignored.
        switch (v.getId()) {
            case R.id.search_tv:
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_et:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Tab whose title is currently enlarged; -1 means none yet, so the first call to setTitleView
     * has nothing to restore.
     */
    int lastPosition = -1;

    /**
     * Restores the previous tab title to 14 sp in the unselected color and sets the given tab's
     * title to 16 sp in the highlight color; it stores the position even when the tab layout is
     * absent.
     */
    public void setTitleView(int position) {
        if (orderTab != null) {
            if (lastPosition >= 0) {
                TextView tabTitleView = orderTab.getTitleView(lastPosition);
                tabTitleView.setTextSize(14);
                tabTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }
            TextView tabTitleView = orderTab.getTitleView(position);
            tabTitleView.setTextSize(16);
            tabTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        }
        lastPosition = position;
    }

    /**
     * 设置搜索分类
     *
     * @param tabsInfos
     */
    public void setTabLayout(TabsListResult.TabsBean tabsInfos) {
        String typeCodes = tabsInfos.getTypes();
        // An empty or missing type list shows the empty state and returns before any adapter is
        // attached.
        if (!TextUtils.isEmpty(typeCodes)) {
            errorLayout.showSuccess();
        } else {
            errorLayout.showEmpty();
            return;
        }
        // Each entry is expected as code:flag, and entries are visited in server order, so that
        // order becomes the tab order; for example, "1:1,3:0,6:1" gives a WAIMAI tab at index 0
        // and a TAOBAO tab at index 1, and code 3 is skipped because its flag is not 1.
        List<String> types = Arrays.asList(typeCodes.split(","));
        for (int i = 0; i < types.size(); i++) {
            String type[] = types.get(i).split(":");
            // Each enabled code stores its tab index. A code that never appears leaves its field
            // at 0, so selecting it opens the first page.
            if ("1".equals(type[0]) && "1".equals(type[1])) {
                searchTypes.add(HomeSearchType.WAIMAI);
                // The index is read before the add, so it equals the new tab's position.
                waimaiPagePos = mTabEntities.size();
                mTabEntities.add(new TabEntity(HomeSearchType.WAIMAI.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                // The fragment is appended in the same branch as the tab entry and type, which
                // keeps the three lists aligned.
                addWaimaiFragment();
            }

            if ("2".equals(type[0]) && "1".equals(type[1])) {
                searchTypes.add(HomeSearchType.GROUP);
                tuangouPagePos = mTabEntities.size();
                mTabEntities.add(new TabEntity(HomeSearchType.GROUP.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addOtherFragment(HomeSearchType.GROUP);
            }

            if ("3".equals(type[0]) && "1".equals(type[1])) {
                searchTypes.add(HomeSearchType.COLLAGE);
                pintuanPagePos = mTabEntities.size();
                mTabEntities.add(new TabEntity(HomeSearchType.COLLAGE.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addOtherFragment(HomeSearchType.COLLAGE);
            }

            if ("4".equals(type[0]) && "1".equals(type[1])) {
                kanjiaPagePos = mTabEntities.size();
                searchTypes.add(HomeSearchType.CHOP_DOWN_PRICE);
                mTabEntities.add(new TabEntity(HomeSearchType.CHOP_DOWN_PRICE.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addOtherFragment(HomeSearchType.CHOP_DOWN_PRICE);
            }

            if ("5".equals(type[0]) && "1".equals(type[1])) {
                shopPagePos = mTabEntities.size();
                searchTypes.add(HomeSearchType.SHOP);
                mTabEntities.add(new TabEntity(HomeSearchType.SHOP.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addOtherFragment(HomeSearchType.SHOP);
            }

            if ("6".equals(type[0]) && "1".equals(type[1])) {
                taobaoPagePos = mTabEntities.size();
                searchTypes.add(HomeSearchType.TAOBAO);
                mTabEntities.add(new TabEntity(HomeSearchType.TAOBAO.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addTaobaoFragment();
            }

            if ("7".equals(type[0]) && "1".equals(type[1])) {
                pinduoduoPagePos = mTabEntities.size();
                searchTypes.add(HomeSearchType.PINDUODUO);
                mTabEntities.add(new TabEntity(HomeSearchType.PINDUODUO.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                addPinduoduoFragment();
            }
        }
        // The adapter and listeners are attached only after all lists are filled, so getCount sees
        // the final tab count.
        orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip and restyles the titles; the tab listener below does
                // the reverse for taps.
                orderTab.setCurrentTab(position);
                setTitleView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                orderPager.setCurrentItem(position);
                setTitleView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Runs 300 ms after this call, not immediately, to pick the starting page from shopType.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Some shopType numbers differ from the server codes: 4 selects the tab built from
                // code 3, 5 the one from code 4 and 3 the one from code 5; any other value, such
                // as "0", leaves the pager on its current page.
                if ("1".equals(shopType)) {
                    orderPager.setCurrentItem(waimaiPagePos);
                } else if ("2".equals(shopType)) {
                    orderPager.setCurrentItem(tuangouPagePos);
                } else if ("4".equals(shopType)) {
                    orderPager.setCurrentItem(pintuanPagePos);
                } else if ("5".equals(shopType)) {
                    orderPager.setCurrentItem(kanjiaPagePos);
                } else if ("3".equals(shopType)) {
                    orderPager.setCurrentItem(shopPagePos);
                } else if ("6".equals(shopType)) {
                    orderPager.setCurrentItem(taobaoPagePos);
                } else if ("7".equals(shopType)) {
                    orderPager.setCurrentItem(pinduoduoPagePos);
                }
                // The title is styled directly because re-selecting the page already shown, such
                // as index 0, does not trigger onPageSelected.
                setTitleView(orderPager.getCurrentItem());
            }
        }, 300);
    }

    /**
     * 添加外卖搜索
     */
    private void addWaimaiFragment() {
        double latitude;
        double longitude;
        // Coordinates come from the address chosen on the main tab screen, or else from the last
        // known base location, or else from the default constants.
        if (MainTabAct.mWaimaiChoosedAddress != null) {
            latitude = MainTabAct.mWaimaiChoosedAddress.getLatitude();
            longitude = MainTabAct.mWaimaiChoosedAddress.getLongitude();
        } else {
            if (ContactUtils.baseLocation != null) {
                latitude = ContactUtils.baseLocation.getLatitude();
                longitude = ContactUtils.baseLocation.getLongitude();
            } else {
                latitude = ContactUtils.DEFAULT_LAT;
                longitude = ContactUtils.DEFAULT_LNG;
            }
        }
        Bundle bungle = new Bundle();
        bungle.putSerializable("searchType", HomeSearchType.WAIMAI);
        bungle.putString("lng", String.valueOf(longitude));
        bungle.putString("lat", String.valueOf(latitude));
        // This fragment receives the keyword under "keyword", while the other search fragments
        // read "keyWords".
        bungle.putString("keyword", keyWords);
        waimaiSearchFragment = new SearchResultFragment();
        waimaiSearchFragment.setArguments(bungle);
        fragments.add(waimaiSearchFragment);
    }

    /**
     * 淘宝搜索页
     */
    private void addTaobaoFragment() {
        Bundle bungle = new Bundle();
        bungle.putSerializable("searchType", HomeSearchType.TAOBAO);
        bungle.putString("keyWords", keyWords);
        taobaoSearchResultFragment = new TaobaoSearchResultFragment();
        taobaoSearchResultFragment.setArguments(bungle);
        fragments.add(taobaoSearchResultFragment);
    }

    /**
     * 拼多多搜索页
     */
    private void addPinduoduoFragment() {
        Bundle bungle = new Bundle();
        bungle.putSerializable("searchType", HomeSearchType.PINDUODUO);
        bungle.putString("keyWords", keyWords);
        pddSearchFragment = new PddSearchFragment();
        pddSearchFragment.setArguments(bungle);
        fragments.add(pddSearchFragment);
    }


    /**
     * 添加其他分类页面
     */
    private void addOtherFragment(HomeSearchType type) {
        // GROUP, COLLAGE, CHOP_DOWN_PRICE and SHOP share this one fragment class and are told
        // apart only by the searchType argument.
        Bundle bungle = new Bundle();
        bungle.putSerializable("searchType", type);
        bungle.putString("keyWords", keyWords);
        SearchResultFragment1 searchResultFragment = new SearchResultFragment1();
        searchResultFragment.setArguments(bungle);
        fragments.add(searchResultFragment);
    }


    /**
     * Serves the prebuilt fragments by index, with each title taken from the matching searchTypes
     * entry; the empty destroyItem skips the superclass detach, so fragments stay attached once
     * created.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return searchTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return searchTypes.get(position).getTypeName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // 不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Moves to the page whose index is tabBean.type, 300 ms after the event arrives; the value is
     * used as a raw page index and is not mapped through the stored page positions, and the
     * resulting page change restyles titles through onPageSelected.
     */
    @Subscribe
    public void event(SetTabBean tabBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderPager.setCurrentItem(tabBean.type);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取首页搜索项与排序
     */
    private void queryHomeSearchTabs() {
        // Marks the request as coming from the app; start shows the loading view and end hides it.
        Map<String, String> parmsTemp = new HashMap<>();
        parmsTemp.put("isApp", "1");
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryHomeSearchTabs", parmsTemp, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // fastjson parses the reply into TabsListResult; when the parse result is null, no
                // tabs are built.
                TabsListResult tabsResult = JSON.parseObject(result, TabsListResult.class);
                if (tabsResult != null) {
                    TabsListResult.TabsBean tabsInfos = tabsResult.getResult();
                    setTabLayout(tabsInfos);
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String errorCode, String errorMsg) {

                // Failures are only shown as a toast; no tabs are built and nothing retries.
                toast(errorMsg);
            }

            @Override
            public void connectFail(String result) {
                toast(result);
            }

            @Override
            public void end() {

                hideLoading();
            }
        });
    }

}
