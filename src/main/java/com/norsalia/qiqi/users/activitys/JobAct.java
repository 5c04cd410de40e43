/*
 * Shows a jobs screen with a banner on top and two radio buttons tied to a two-page ViewPager,
 * where page 0 holds GiveJobFragment and page 1 holds ApplyJobFragment. Checking a radio moves the
 * pager, and selecting a page checks the matching radio; guards stop the two from calling each
 * other in a loop. Banner pictures come from the queryCityHomeApp request, and tapping a slide
 * opens a detail or web screen according to its link type. Publishing from the right icon sets
 * flag so onResume refreshes the visible tab, and a RefreshErShouList event posted on EventBus
 * reloads it as well.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleHomeResultBean;
import com.norsalia.qiqi.users.beans.RefreshErShouList;
import com.norsalia.qiqi.users.fragments.ApplyJobFragment;
import com.norsalia.qiqi.users.fragments.GiveJobFragment;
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

/**
 * Description:招聘求职
 */
public class JobAct extends BaseActivity {


    ImageView backIv;
    ImageView rightIv;
    Banner homeBanner;
    RadioButton rbZhaopin;
    RadioButton rbQiuzhi;
    RadioGroup rg;
    ViewPager vpager;

    /**
     * Same instances as mFragments entries 0 and 1. onResume refreshes through these fields, while
     * doEvent casts the list entries.
     */
    private ApplyJobFragment applyJobFragment;
    private GiveJobFragment giveJobFragment;
    private String[] types = new String[]{"招聘", "求职"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Set to 1 when a publish screen opens, and reset to 0 in onResume after the visible tab is
     * refreshed, so returning from other screens triggers no refresh.
     */
    private int flag = 0;

    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public void initView(View mainView) {
        setWhiteBar();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy removes it behind the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rightIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.es_add);
        rightIv.setOnClickListener(this);
        rbZhaopin.setText("招聘");
        rbQiuzhi.setText("求职");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        giveJobFragment = new GiveJobFragment();
        applyJobFragment = new ApplyJobFragment();
        // Order matters: index 0 must be GiveJobFragment and index 1 ApplyJobFragment, to match
        // the radios, onPageSelected and the casts in doEvent.
        mFragments.add(giveJobFragment);
        mFragments.add(applyJobFragment);
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);
        vpager.setAdapter(adapter);

        // Checked before the listeners are attached, so it does not move the pager, which already
        // starts on page 0.
        rbZhaopin.setChecked(true);

        rbZhaopin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Moves only when the pager is on the other page. When onPageSelected checks
                    // this button after a swipe, the pager is already on page 0 and nothing
                    // happens, which ends the round trip.
                    if(vpager.getCurrentItem() == 1){
                        vpager.setCurrentItem(0,true);
                    }
                }
            }
        });

        rbQiuzhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Mirror of the first tab: a check after a swipe to page 1 finds the pager
                    // already there and does nothing.
                    if(vpager.getCurrentItem() == 0){
                        vpager.setCurrentItem(1,true);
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
                // Any position other than 0 counts as the second tab, since the adapter holds two
                // pages.
                if (position == 0){
                    rbZhaopin.setChecked(true);
                }else {
                    rbQiuzhi.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBanner();
    }
    /**
     * Requests the home layout for this customer with type 3. start and end wrap the call in the
     * loading view; fail toasts the server text and connectFail toasts the network error.
     */
    private void getBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("type", "3");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "home", "queryCityHomeApp", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String resultJson) {

                CircleHomeResultBean circleHomeResultBean = JSON.parseObject(resultJson, CircleHomeResultBean.class);
                // Only the first list entry's linelist feeds the banner. An empty list hides the
                // banner, while a null result, null list or null first entry leaves it unchanged.
                if (circleHomeResultBean.getResult() != null && circleHomeResultBean.getResult().getList() != null) {
                    if (circleHomeResultBean.getResult().getList().size() != 0) {
                        if (circleHomeResultBean.getResult().getList().get(0) != null) {
                            setGoodsImages(circleHomeResultBean.getResult().getList().get(0).getLinelist()
                            );
                        }
                    } else {
                        homeBanner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String resultCode, String result) {
                toast(result);
            }

            @Override
            public void connectFail(String failMsg) {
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
    /**
     * Sets the banner to full width and 130dp high, then takes the pictures of the first line's
     * columns in order, so bannerLists.get(i) and columnLists.get(i) describe the same slide. For
     * example, a first line with three columns gives three slides. With no lines or no columns the
     * banner is hidden.
     */
    private void setGoodsImages(List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> linelist) {
        homeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 130)));
        List<String> bannerLists = new ArrayList<>();
        List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnLists = new ArrayList<>();
        if (linelist.size() > 0) {
            columnLists = linelist.get(0).getColumnlist();
            for (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnLists) {
                bannerLists.add(columnlistBean.getPicture());
            }
        }
        if (bannerLists.size() > 0 && columnLists.size() > 0) {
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

            // The column list is kept in a final variable for the click listener, and the tapped
            // slide index i is used directly as its index.
            final List finalColumnLists = columnLists;
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean currentItem = (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean) finalColumnLists.get(i);
                    // Link type "9" opens GiveJobDetailAct and "10" opens ApplyJobDetailAct, both
                    // given the linked id; "2" opens WebViewAct. Any other type does nothing on
                    // tap.
                    if (currentItem.getLinkType().equals("9")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", currentItem.getLinkId());
                        startActivity(GiveJobDetailAct.class, bundle);
                    }else if(currentItem.getLinkType().equals("10")){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", currentItem.getLinkId());
                        startActivity(ApplyJobDetailAct.class, bundle);
                    }else if (currentItem.getLinkType().equals("2")) {
                        // For web links, an empty linkContent passes an empty url; otherwise
                        // ContactUtils.getWebViewWapUrl builds it. The slide picture is passed as
                        // the share picture while sharing is turned off.
                        String currentUrl = currentItem.getLinkContent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", currentItem.getTitle());
                        bundle.putString("sharePic", bannerLists.get(i));
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("url", TextUtils.isEmpty(currentUrl) ? "" : ContactUtils.getWebViewWapUrl(currentUrl));
                        Intent intent = new Intent(mContext, WebViewAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent, bundle);
                    }
                }
            });
            //      设置banner样式
            homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //      设置图片加载器
            homeBanner.setImageLoader(new GlideImageLoader());
            //      设置图片集合
            homeBanner.setImages(bannerLists);
            //      设置自动轮播，默认为true
            homeBanner.isAutoPlay(true);
            //      设置轮播时间
            homeBanner.setDelayTime(3000);
            //      设置指示器位置（当banner模式中有指示器时）
            homeBanner.setIndicatorGravity(BannerConfig.CENTER);
            //      banner设置方法全部调用完毕时最后调用
            homeBanner.start();
        } else {
            // With no pictures the banner is hidden rather than shown as an empty slider.
            homeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Banner image loader. The path is cast to String because setImages receives the picture
     * strings, and each image is stretched with FIT_XY to fill the slide before Tools.loadImg
     * loads it.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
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
            // Publishing needs a logged-in user. The checked radio picks the job offer or job
            // application form, and flag makes onResume refresh that tab on return. Without login
            // it shows a prompt and opens LoginAct.
            case R.id.right_iv:
                if (Tools.isUserLogined()) {
                    flag = 1;
                    if(rbZhaopin.isChecked()){
                        startActivity(PublicJobOfferAct.class);
                    }else{
                        startActivity(PublicApplyJobAct.class);
                    }
                } else {
                    toast("请先登录");
                    startActivity(LoginAct.class);
                }
                break;
        }
    }

    /**
     * Receives every object posted on the default EventBus but acts only on RefreshErShouList,
     * reloading the list of the checked tab. The size check skips events that arrive before
     * doBusiness has added the fragments, and the casts rely on the order set there.
     */
    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof RefreshErShouList) {
            if (mFragments.size() > 0) {
                if(rbZhaopin.isChecked()){
                    ((GiveJobFragment) mFragments.get(0)).getGiveJobList(true, true, 1);
                }else{
                    ((ApplyJobFragment) mFragments.get(1)).getGiveJobList(true, true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a publish screen was opened; the flag is cleared so later resumes do not
        // refresh again.
        if (flag == 1) {
            if (rbZhaopin.isChecked())
                giveJobFragment.refreshData();
            else
                applyJobFragment.refreshData();
            flag = 0;
        }
    }

    /**
     * Binds the view fields through ButterKnife; they stay null until this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_job_main;
    }


}
