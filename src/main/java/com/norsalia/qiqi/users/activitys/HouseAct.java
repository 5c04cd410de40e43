/*
 * Shows a two-page housing list, for sale and for rent, with a promotional banner above it and a
 * publish button in the title bar. doBusiness creates one HouseFragment per page and makes the
 * radio buttons and the ViewPager follow each other. It then requests the banner data. The
 * selected page index is kept in pos, and the publish button reads it to choose between the sale
 * and rent forms. A banner click opens either a web page or HouseDetailAct, depending on the
 * item's link type.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CircleHomeResultBean;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.fragments.HouseFragment;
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

/**
 * The view fields are package-private because HouseAct_ViewBinding assigns them; they stay null
 * until that binding has run.
 */
public class HouseAct extends BaseActivity {
    Banner banner;
    ImageView backIv;

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * rightIv is used here, so the binding must already have filled it. Both icons send their
     * clicks to this activity, which routes them by view id through widgetClick.
     */
    @Override
    public void initView(View view) {
        setTransBar();
        backIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.es_add);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
    }

    /**
     * Order matters: index 0 is the sale page and index 1 the rent page, matching
     * OrdersPager.getItem and the pos checks in widgetClick.
     */
    private String[] mTabTitles = {"出售", "出租"};
    /**
     * Filled in doBusiness with one entry per title; both the selected and unselected icons are
     * the launcher image.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    RadioButton rbSell;
    RadioButton rbRent;
    RadioGroup rg;
    ViewPager houseVp;
    /**
     * Index of the selected page. It starts at 0 and changes only in onPageSelected.
     */
    private int pos;
    @Override
    public void doBusiness(Context mContext) {
        // Both fragments must exist before the adapter is attached, because getItem returns these
        // fields as they are. "5" goes to the sale page and "6" to the rent page.
        sellFragment = HouseFragment.newInstance("5");
        rentFragment = HouseFragment.newInstance("6");

        // Each radio listener moves the pager only when the pager is on the other page.
        // onPageSelected checks a button only when it is not already checked. So a change on
        // either side settles after one round instead of looping.
        rbRent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && houseVp.getCurrentItem()==0){
                    houseVp.setCurrentItem(1,true);
                }
            }
        });
        rbSell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && houseVp.getCurrentItem()==1){
                    houseVp.setCurrentItem(0,true);
                }
            }
        });
        for (String title : mTabTitles) {
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        houseVp.setAdapter(new OrdersPager(this.getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        houseVp.setOffscreenPageLimit(2);

        houseVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                pos = position;
                // Example: swiping to page 1 sets pos to 1 and checks rbRent. Its listener then
                // sees the pager already at 1 and does nothing.
                if (position == 0){
                    if (!rbSell.isChecked()){
                        rbSell.setChecked(true);
                    }
                }else {
                    if (!rbRent.isChecked()){
                        rbRent.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On a fresh start pos is still 0 here, so the sale page is shown first.
        houseVp.setCurrentItem(pos);

        getBanner();
    }

    /**
     * Posts a queryCityHomeApp request under home, with the customer id and type "5". The loading
     * indicator is shown on start and hidden on end, and both server errors and network failures
     * are shown as toasts.
     */
    private void getBanner() {
        Map<String,String> map = new HashMap<>();
        map.put("custId", ContactUtils.CUSTOMER_ID);
        map.put("type","5");
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/","home","queryCityHomeApp", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // Only the line list of the first list entry is used. When result or list is null,
                // the banner's visibility is left unchanged; an empty list or a null first entry
                // hides it.
                CircleHomeResultBean resultBean = JSON.parseObject(result,CircleHomeResultBean.class);
                if (resultBean.getResult() != null) {
                    if (resultBean.getResult().getList() != null) {
                        if (resultBean.getResult().getList().size() != 0) {
                            if (resultBean.getResult().getList().get(0) != null) {
                                setGoodsImages(resultBean.getResult().getList().get(0).getLinelist());
                            } else {
                                banner.setVisibility(View.GONE);
                            }

                        } else {
                            banner.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                toast(errMsg);
            }

            @Override
            public void connectFail(String result) {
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
     * Fills the banner with the pictures of the first line; hides it when there are none.
     */
    private void setGoodsImages(List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean> resultBean) {
        // The height is fixed at 130 dp converted to pixels, and the width fills the parent.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 130)));
        final List<String> pictureList = new ArrayList<>();
        // Starts as an empty list, so an empty line list falls through to the hiding branch below
        // without a null check.
        List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnLists = new ArrayList<>();
        if (resultBean.size() > 0) {
            columnLists = resultBean.get(0).getColumnlist();
            // pictureList keeps the same order as columnLists, so one banner position indexes both
            // lists.
            for (CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean picture : columnLists) {
                pictureList.add(picture.getPicture());
            }
        }
        if (columnLists.size() > 0 && pictureList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            // The anonymous listener needs an effectively final reference, and columnLists is
            // reassigned above.
            final List<CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean> finalColumnLists = columnLists;
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    CircleHomeResultBean.ResultBean.ListBean.LinelistBean.ColumnlistBean item = finalColumnLists.get(position);
                    // Link type "2" opens WebViewAct. A non-empty link content is turned into the
                    // web view address through ContactUtils, and an empty one gives an empty url.
                    // The share button is turned off, but the picture is still passed as sharePic.
                    if (item.getLinkType().equals("2")) {
                        Bundle bundle = new Bundle();
                        String url = item.getLinkContent();
                        bundle.putString("title", item.getTitle());
                        bundle.putString("sharePic", pictureList.get(position));
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("url", !TextUtils.isEmpty(url) ? ContactUtils.getWebViewWapUrl(url) : "");
                        Intent it = new Intent(mContext, WebViewAct.class);
                        it.putExtras(bundle);
                        mContext.startActivity(it);
                    } else {
                        // Any other link type opens HouseDetailAct, but only when a link id
                        // exists. Type "12" passes flag "6" and type "13" passes flag "5", the
                        // same values given to the rent and sale fragments; any other type sends
                        // no flag.
                        Bundle bundle = new Bundle();
                        String id = item.getLinkId();
                        if (!TextUtils.isEmpty(id)) {
                            bundle.putString("id", item.getLinkId());
                            if ("12".equals(item.getLinkType())) {
                                bundle.putString("flag","6");
                            } else if ("13".equals(item.getLinkType())) {
                                bundle.putString("flag","5");
                            }
                            startActivity(HouseDetailAct.class,bundle);
                        }
                    }
                }
            });
            // Circle indicators are centred, and pages advance on their own every 3000 ms. start
            // comes last, so it builds the pages from the images and the loader set just above.
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(pictureList);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }
    /**
     * OrdersPager.getItem returns these directly; they are null until doBusiness runs.
     */
    private HouseFragment sellFragment;
    private HouseFragment rentFragment;

    /**
     * Serves the two fixed fragments. The page count and titles come from mTabTitles.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the rent fragment.
            if (position == 0) {
                return sellFragment;
            } else {
                return rentFragment;
            }

        }

        /**
         * Left empty, so the adapter never detaches a page. Together with the offscreen limit,
         * this keeps both fragments in the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
    ImageView rightIv;

    /**
     * Each banner path is cast to String, which holds because pictureList holds strings. FIT_XY
     * stretches the picture to the banner's size.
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
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.right_iv://发布
                // A USERKEY that is empty or "0" counts as not logged in and opens LoginByCodeAct
                // with request code 6. Otherwise pos chooses the sale form (0) or the rent form
                // (1).
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    if (pos == 0){
                        startActivity(IssueHouseSellAct.class);
                    }else if (pos == 1){
                        startActivity(IssueHouseRentAct.class);
                    }
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_housing;
    }
}
