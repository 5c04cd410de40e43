/*
 * Shows second-hand goods as a tab strip of list pages, one page per goods type, under an image
 * banner. doBusiness starts two posts: getListType fetches the types, and setTypeList builds one
 * ErShouListFragment per type into mFragments and wires the pager, the tabs and the reload
 * listeners; getType fetches the banner entries, and setGoodsImages fills or hides the banner.
 * typeBeen and mFragments are shared by index, so a pager position, a tab index and a fragment
 * index all name the same type. A RefreshErShouList event on the EventBus, a tab reselect or a
 * page selection reloads the list of the page concerned.
 */
package com.norsalia.qiqi.users.activitys.wxapi;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouTypeListAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleHomeResultBean;
import com.norsalia.qiqi.users.beans.ErShouTypeListResult;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.fragments.ershou.ErShouListFragment;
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

public class ErShouMainAct extends BaseActivity {

    SlidingTabLayout tabLayout;
    ViewPager vpager;
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    LinearLayout linTitle;
    Banner homeBanner;
    /**
     * Goods types from the server in display order; null until getListType succeeds, and the
     * adapter reads both the page count and the titles from it.
     */
    List<ErShouTypeListResult.ListBean.ErShouTypeBean> typeBeen;

    /**
     * One list fragment per entry of typeBeen, at the same index; filled only by setTypeList and
     * never removed here.
     */
    private ArrayList<ErShouListFragment> mFragments = new ArrayList<>();

    @Override
    public void initView(View view) {
        setTransBar();

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        titleTv.setText("二手物品");
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.VISIBLE);

        backIv.setOnClickListener(this);

        // The right icon becomes the add button; it and the back icon take this activity as click
        // listener, and widgetClick handles their ids.
        rightIv.setImageResource(R.drawable.es_add);
        rightIv.setOnClickListener(this);
    }

    @Subscribe
    public void doEvent(Object event) {
        if (event instanceof RefreshErShouList) {
            if (typeBeen != null && typeBeen.size() > 0 && mFragments.size() > 0) {
                ErShouListFragment fragment = mFragments.get(tabLayout.getCurrentTab());
                fragment.getList(true, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Neither request reads the other's result, so the banner and the tabs may be filled in
        // either order.
        getListType();
        getType();
    }

    @Override
    public void widgetClick(View v) {
        // The back icon closes the screen; the right icon opens the type picker only for a
        // logged-in user, and otherwise shows a toast and sends the user to code login.
        switch (v.getId()) {
            case R.id.back_iv: //返回
                finish();
                break;

            case R.id.right_iv:
                if (Tools.isUserLogined()) {
                    startActivity(ErShouTypeListAct.class);
                } else {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                }
                break;
        }
    }

    /**
     * Posts the command for the goods type list with no parameters. On success it stores the types
     * and builds the pages; a null or empty list leaves the screen with no tabs. Failures only
     * show the message as a toast.
     */
    private void getListType() {
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay",
                "selectSecondGoodsTypeList", null, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String response) {
                        ErShouTypeListResult result = JSON.parseObject(response, ErShouTypeListResult.class);
                        typeBeen = result.getResult().getList();
                        if (typeBeen != null && typeBeen.size() > 0)
                            setTypeList(typeBeen);
                    }

                    @Override
                    public void fail(String errCode, String errInfo) {
                        toast(errInfo);
                    }

                    @Override
                    public void connectFail(String errInfo) {
                        toast(errInfo);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Builds pages in list order, so mFragments.get(i) matches typeBeen.get(i): types [A, B, C]
     * give fragments for A, B and C at 0, 1 and 2, and tab 1 shows B's title and B's list.
     */
    private void setTypeList(List<ErShouTypeListResult.ListBean.ErShouTypeBean> typeBeen) {
        for (ErShouTypeListResult.ListBean.ErShouTypeBean item : typeBeen) {
            mFragments.add(ErShouListFragment.newInstance(item.getTypeId()));
        }

        // Every page is made now, so selecting one only reloads it rather than loading it twice.
        vpager.setOffscreenPageLimit(typeBeen.size());
        vpager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        // The tab strip takes its titles and count from the adapter just set, so the adapter must
        // be in place before this call.
        tabLayout.setViewPager(vpager);
        // Starts on the first type. The page listener is added further down, so this first
        // selection triggers no reload through it.
        vpager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already shown refreshes that page instead of switching.
                ErShouListFragment fragment = mFragments.get(tabLayout.getCurrentTab());
                fragment.refresh();
            }
        });
        // Selecting a page enlarges its title and reloads the list of the fragment at the
        // selected page's index.
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabTextSize(position);
                ErShouListFragment fragment = mFragments.get(position);
                fragment.getList(true, true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Highlights one tab by size. For example, position 2 of 4 tabs sets tab 2 to 16 and tabs 0, 1
     * and 3 to 14, in TextView's default unit of scaled pixels.
     */
    private void setTabTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView view = tabLayout.getTitleView(i);
            if (i == position) {
                view.setTextSize(16);
            } else {
                view.setTextSize(14);
            }
        }
    }

    /**
     * Takes counts and titles from typeBeen and pages from mFragments, which setTypeList fills to
     * the same length.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return typeBeen.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitles = typeBeen.get(position).getName();
            return pageTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Banner image loader that stretches each picture to the banner's bounds. The cast to String
     * holds because setGoodsImages passes a list of picture strings.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    /**
     * Posts the home-page query for this customer with type 4. The banner is built from the first
     * list entry's line list and is hidden when the result has no list. A connection failure shows
     * the app's bad-network text instead of the server message.
     */
    private void getType() {
        Map<String, String> map = new HashMap<>();
        map.put("custId", ContactUtils.CUSTOMER_ID);
        map.put("type", "4");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryCityHomeApp", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                Log.e("test3", response);
                CircleHomeResultBean result = JSON.parseObject(response, CircleHomeResultBean.class);
                if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                    List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> listGoodsHead = result.getResult().getList().get(0).getLinelist();
                    setGoodsImages(listGoodsHead);
                } else {
                    homeBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String errCode, String errInfo) {
                toast(errInfo);
            }

            @Override
            public void connectFail(String errInfo) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    private void setGoodsImages(List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> listGoodsHead) {
        // Full width and 130 dp tall, converted to pixels.
        homeBanner.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 130)));
        List<String> images = new ArrayList<>();
        // Only the first line's column list is used. images is built from it in the same order, so
        // one banner position indexes both lists alike.
        List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlists = new ArrayList<>();
        if (listGoodsHead.size() > 0) {
            columnlists = listGoodsHead.get(0).getColumnlist();
            for (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean item : columnlists) {
                images.add(item.getPicture());
            }
        }
        // With no columns or no pictures, the banner is hidden instead.
        if (columnlists.size() > 0 && images.size() > 0) {
            homeBanner.setVisibility(View.VISIBLE);
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // columnlists is reassigned above, so it is not effectively final; this copy is what
            // lets the click listener capture it.
            List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> finalColumnlists = columnlists;
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlist = finalColumnlists.get(position);
                    if (columnlist.getLinkType().equals("11")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", columnlist.getLinkId());
                        startActivity(ErShouGoodsDetailAct.class, bundle);
                    } else if (columnlist.getLinkType().equals("2")) {
                        String url = columnlist.getLinkContent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", columnlist.getTitle());
                        bundle.putString("sharePic", images.get(position));
                        bundle.putBoolean("isShowShare", false);
                        // A blank link gives an empty url instead of a wrapped one.
                        bundle.putString("url", !TextUtils.isEmpty(url) ? ContactUtils.getWebViewWapUrl(url) : "");
                        Intent intent = new Intent(mContext, WebViewAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent, bundle);
                    }
                }
            });
            //设置banner样式
            homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            homeBanner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            homeBanner.setImages(images);
            //设置自动轮播
            homeBanner.isAutoPlay(true);
            //设置轮播时间
            homeBanner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            homeBanner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            homeBanner.start();
        } else {
            homeBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_ershou_main;
    }

    @Override
    public void initParms(Bundle parms) {
    }

}
