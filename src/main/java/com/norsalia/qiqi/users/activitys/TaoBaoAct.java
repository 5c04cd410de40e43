/*
 * Shows a tabbed screen of product categories. doBusiness posts the queryTbkFavorites request, and
 * the OkHttp callback parses the reply on a worker thread, then hands the outcome to mHandler. On
 * the main thread, mHandler either toasts a network error or calls setTitleTypes. setTitleTypes
 * fills typeBeanList and fragments in the same order, one TaoBaoMainFragment per category id, then
 * wires up OrdersPager, the tab strip and the title styling. lastPosition carries the highlighted
 * tab from one setTitleView call to the next.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.TaoBaoTypeBean;
import com.norsalia.qiqi.users.beans.TaoBaoTypeResultBean;
import com.norsalia.qiqi.users.fragments.TaoBaoMainFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 淘宝主页
 */

public class TaoBaoAct extends BaseActivity {

    /**
     * TaoBaoAct_ViewBinding assigns these directly through ButterKnife.bind, so they stay
     * package-visible and non-final.
     */
    SlidingTabLayout tabLayout;
    ViewPager vpager;
    View line;
    ImageView backIv;
    LinearLayout searchLl;
    TextView backTv;

    /**
     * Message codes for mHandler; ON_FAIL covers transport errors, non-successful replies and read
     * or parse exceptions alike.
     */
    private static final int GET_TYPE_SUCCESS = 1;
    private static final int ON_FAIL = 0;
    /**
     * Parallel lists: page i shows fragments.get(i) under the title of typeBeanList.get(i), so
     * OrdersPager needs both lists in the same order and of the same length.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<TaoBaoTypeBean> typeBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_tao_bao;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setTransBar();
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        searchLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        queryTaoBaoTypeApp();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.search_ll:
                startActivity(TaoBaoSearchAct.class);
                break;
        }
    }

    /**
     * Created with the no-argument constructor on the activity's thread, so handleMessage runs
     * there; the OkHttp callbacks below post here rather than touching views from their own
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;

                case GET_TYPE_SUCCESS:
                    // msg.obj holds a TaoBaoTypeResultBean only for GET_TYPE_SUCCESS; ON_FAIL
                    // messages carry no object.
                    TaoBaoTypeResultBean resultBean = (TaoBaoTypeResultBean) msg.obj;
                    setTitleTypes(resultBean.getResult().getList());
                    break;
            }
        }
    };

    /**
     * 设置分类标题及页面
     */
    private void setTitleTypes(final List<TaoBaoTypeBean> list) {
        // Replaces the category list; a null list hides the tab strip and the divider and returns
        // before any adapter is set.
        typeBeanList.clear();
        if (list != null) {
            typeBeanList.addAll(list);
        } else {
            tabLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return;
        }

        for (TaoBaoTypeBean mTaoBaoTypeBean : typeBeanList) {
            fragments.add(TaoBaoMainFragment.newInstance(mTaoBaoTypeBean.getFavorites_id()));
        }

        // The tab strip and divider appear only with two or more categories; with zero or one they
        // stay hidden and only the pager shows.
        if (list.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // The adapter reads typeBeanList and fragments, so both must be filled before this line.
        vpager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        //滚动监听
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTitleView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //UITabLayout点击监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                setTitleView(pos);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // Attaches the tab strip to the pager 500 ms later on this thread. The first title is
        // styled only when there are two or more categories; at that point lastPosition is still
        // -1, so no earlier tab is reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setViewPager(vpager);

                if (list.size() > 1) {
                    setTitleView(0);    //重置首页标题
                }
            }
        }, 500);
    }

    /**
     * Stays -1 until the first setTitleView call, meaning there is no earlier tab to restore.
     */
    int lastPosition = -1;    //标识上次点位置
    /**
     * Example: with lastPosition 2 and position 0, tab 2 returns to 14sp in color_606060 and tab 0
     * becomes 16sp in color_ff314a. lastPosition is updated even when tabLayout is null.
     */
    public void setTitleView(int position) {
        if (tabLayout != null) {
            if (lastPosition >= 0) {    //还原上次选中的标题
                TextView lastSelectedTab = tabLayout.getTitleView(lastPosition);
                lastSelectedTab.setTextSize(14);
                lastSelectedTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }
            TextView currentSelectedTab = tabLayout.getTitleView(position);
            currentSelectedTab.setTextSize(16);
            currentSelectedTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));

        }

        lastPosition = position;
    }

    /**
     * ViewPager数据源
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page count and titles come from typeBeanList, while getItem takes pages from
         * fragments by the same index.
         */
        @Override
        public int getCount() {
            return typeBeanList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeBeanList.get(position).getFavorites_title();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * super.destroyItem is never called, so a fragment that scrolls out of the offscreen range
         * is not detached and keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }


    }

    /**
     * Posts custId to the readTbk/queryTbkFavorites command. Every outcome ends as a message to
     * mHandler, because this callback does not run on the view thread.
     */
    private void queryTaoBaoTypeApp() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryTbkFavorites", parms, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // response.body().string() reads the whole body and closes it; the
                                // parsed bean travels to the main thread in msg.obj.
                                TaoBaoTypeResultBean taoBaoResultBean = JSON.parseObject(response.body().string(),
                                        TaoBaoTypeResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = taoBaoResultBean;
                                msg.what = GET_TYPE_SUCCESS;
                                msg.sendToTarget();
                            } else {
                                // On a non-successful status, the unread response is closed before
                                // the failure is reported.
                                response.close();
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        } catch (Exception e) {
                            // Read and parse errors are shown to the user the same way as network
                            // failures.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ON_FAIL);
                        }
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
