/*
 * Shows a two-tab listing screen, each tab a ShunFengCheListFragment, with a pair of radio buttons
 * kept in step with the ViewPager and a promotional banner loaded from the server. doBusiness
 * builds the fragments and listeners, then getType posts a request whose first result row feeds
 * setGoodsImages, which either configures and starts the banner or hides it. The right icon opens
 * the posting screen for the selected tab, or the login screen when no user is logged in. An
 * EventBus subscription made in initView and dropped in onDestroy reloads the visible tab on a
 * RefreshShunFengChe event.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleHomeResultBean;
import com.norsalia.qiqi.users.beans.RefreshShunFengChe;
import com.norsalia.qiqi.users.fragments.ShunFengCheListFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShunFengCheAct extends BaseActivity {
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rb_czr)
    RadioButton rbCzr;
    @BindView(R.id.rb_rzc)
    RadioButton rbRzc;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.home_banner)
    Banner homeBanner;

    /**
     * Tab titles for OrdersPager; their count also sets that adapter's page count, so it must not
     * exceed the size of mFragments.
     */
    private String[] types = {"车找人", "人找车"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index matches pager position: 0 holds the "7" list and 1 the "8" list; doEvent relies on
     * that order and on every entry being a ShunFengCheListFragment.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_shunfengche;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rightIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }

    /**
     * Subscribed to Object, so it receives every event posted on the default bus and acts only on
     * RefreshShunFengChe.
     */
    @Subscribe
    public void doEvent(Object obj) {
        // Reloads the list of whichever tab is visible; the other tab is not refreshed.
        if (obj instanceof RefreshShunFengChe) {
            ((ShunFengCheListFragment) mFragments.get(vpager.getCurrentItem())).getList(true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds a reference to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void doBusiness(Context mContext) {
        // Position 0 gets "7" and position 1 gets "8"; the 7/8 choice in widgetClick follows the
        // same order.
        mFragments.add(ShunFengCheListFragment.newInstance("7"));
        mFragments.add(ShunFengCheListFragment.newInstance("8"));
        ShopFragmentViewPagerAdapter fragmentAdapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragments(mFragments);
        vpager.setAdapter(fragmentAdapter);
        // Checked before the listeners are attached, so this initial check moves no page.
        rbCzr.setChecked(true);
        rbCzr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The guard breaks a feedback loop: when a swipe checks this button, the pager
                    // is already on the target page, so setCurrentItem is not called again.
                    if (vpager.getCurrentItem() == 1) {
                        vpager.setCurrentItem(0, true);
                    }
                }
            }
        });
        rbRzc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (vpager.getCurrentItem() == 0) {
                        vpager.setCurrentItem(1, true);
                    }
                }
            }
        });
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the second button; with two pages that means
                // position 1.
                if (position == 0) {
                    rbCzr.setChecked(true);
                } else {
                    rbRzc.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getType();
    }


    /**
     * Sends the customer id with type "6"; start and end show and hide the loading indicator
     * around the request, and success hands the banner rows on.
     */
    private void getType() {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "6");
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "home", "queryCityHomeApp", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                Log.e("test3", result);
                CircleHomeResultBean bean = JSON.parseObject(result, CircleHomeResultBean.class);
                // Only the first list entry's linelist is used; a null result, a null list or an
                // empty list hides the banner instead.
                if(bean.getResult()!=null&&bean.getResult().getList()!=null&&bean.getResult().getList().size()>0){
                    setGoodsImages(bean.getResult().getList().get(0).getLinelist());
                }else {
                    homeBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void fail(String errCode, String errMessage) {
                // Server failures show the returned message, while connection failures show the
                // fixed bad_network string.
                toast(errMessage);
            }

            @Override
            public void connectFail(String res) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }


    //判断网络数据渲染轮播
    private void setGoodsImages(final List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> list) {
        // Sets the banner to full width and a fixed height of 130 dp converted to pixels.
        homeBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 130)));
        final List<String> pictureList = new ArrayList<>();
        List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnList = new ArrayList<>();
        // Only the first line's column list is read; an empty line list leaves columnList empty,
        // so the banner is hidden below.
        if (list.size() > 0) {
            columnList = list.get(0).getColumnlist();
            // pictureList gets one entry per column in the same order, so banner position n maps
            // to column n and picture n.
            for (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnList) {
                pictureList.add(columnlistBean.getPicture());
            }
        }
        if (columnList.size() > 0 && pictureList.size() > 0) {
            homeBanner.setVisibility(View.VISIBLE);
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Copied into a final local so the anonymous listener can read it, since columnList is
            // reassigned above.
            final List finalColumnLists = columnList;
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean) finalColumnLists.get(position);
                    // Link types "14" and "15" both open ShunFengCheDetailAct with the link id,
                    // passing type "8" and "7" respectively; any type other than these and "2"
                    // does nothing.
                    if (columnlistBean.getLinkType().equals("14")) {//顺风车详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnlistBean.getLinkId());
                        bundle.putString("type", "8");
                        startActivity(ShunFengCheDetailAct.class, bundle);
                    } else if (columnlistBean.getLinkType().equals("15")) {//顺风车详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnlistBean.getLinkId());
                        bundle.putString("type", "7");
                        startActivity(ShunFengCheDetailAct.class, bundle);
                    } else if (columnlistBean.getLinkType().equals("2")) {//外部地址
                        String linkContent = columnlistBean.getLinkContent();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", columnlistBean.getTitle());
                        mBundle.putString("sharePic", pictureList.get(position));
                        mBundle.putBoolean("isShowShare", false);
                        // An empty link content yields an empty url instead of calling
                        // ContactUtils.getWebViewWapUrl.
                        mBundle.putString("url", !TextUtils.isEmpty(linkContent) ? ContactUtils.getWebViewWapUrl(linkContent) : "");
                        Intent mIntent = new Intent(mContext, WebViewAct.class);
                        mIntent.putExtras(mBundle);
                        // mIntent carries the same bundle as its extras and goes to this
                        // startActivity overload together with mBundle.
                        startActivity(mIntent, mBundle);
                    }
                }
            });
            homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            homeBanner.setImageLoader(new GlideImageLoader());
            homeBanner.setImages(pictureList);
            // Slides advance on their own every 3000 ms.
            homeBanner.isAutoPlay(true);
            homeBanner.setDelayTime(3000);
            homeBanner.setIndicatorGravity(BannerConfig.CENTER);
            homeBanner.start();
        } else {
            homeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Draws each banner slide; path is cast to String, matching the picture URLs passed to
     * setImages.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            // FIT_XY stretches each image to fill the slide, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                // Type 7 when the first button is checked, otherwise 8, matching the fragment
                // order built in doBusiness.
                if (Tools.isUserLogined()) {//已登录
                    int type;
                    if (rbCzr.isChecked()) {
                        type = 7;
                    } else {
                        type = 8;
                    }
                    Bundle bundleSend = new Bundle();
                    bundleSend.putInt("type", type);
                    startActivity(ShunFengCheSendAct.class, bundleSend);
                } else {//没登录
                    // When no user is logged in, a toast and the code-login screen replace the
                    // posting screen.
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields after the base onCreate; ButterKnife.bind on an activity looks
        // the views up in its window.
        ButterKnife.bind(this);
    }


    /**
     * Pager adapter that takes page titles from types and pages from mFragments.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        public OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // types.length is 2, so getItem(1) needs at least two fragments in mFragments.
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }

        /**
         * Leaving destroyItem empty skips the base adapter's detach, so a page scrolled away keeps
         * its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }

    }
}
