/*
 * Loads goods categories from a server and turns them into swipeable tabs, with one child fragment
 * per category. initData starts the request, and the HTTP callback hands a parsed result or a
 * failure code to mHandler, so the pages are built on the thread that created the Handler.
 * setTitleTypes fills pkTypeBeen and fragments in the same order, so the pager's titles and pages
 * line up. setTitleView restyles the selected tab title and uses lastPosition to restore the
 * previous one. The search bar opens a search screen, and the back button posts an EventBus event.
 */
package com.norsalia.qiqi.users.fragments.youxuan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PddSearchAct;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.beans.PddTypeBean;
import com.norsalia.qiqi.users.beans.PddTypeResultBean;
import com.norsalia.qiqi.users.fragments.PddJingXuanFragment;
import com.norsalia.qiqi.users.fragments.PddListByTypeFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
 * 功能：拼团主页
 */
public class YouXuanMainFragment extends BaseFragment {
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pintuan_main;
    }


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbindDrawables(getView());
    }

    /**
     * Parallel to pkTypeBeen: index i in both lists is the same category. The pager takes its
     * count and titles from pkTypeBeen and its pages from this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    List<PddTypeBean> pkTypeBeen = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }


    @Override
    protected void initData() {
        queryPddGoodsTypeApp();
    }

    private static final int ON_FAIL = 0;
    private static final int GET_TYPE_SUCCESS = 1;

    /**
     * Runs on the thread that created it. A success is ignored once the bound views are null, for
     * example when the view was destroyed before the response arrived.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TYPE_SUCCESS:
                    if (vpager == null || tabLayout == null) {
                        break;
                    }
                    PddTypeResultBean bean1 = (PddTypeResultBean) msg.obj;
                    setTitleTypes(bean1.getResult().getGoodsOptList());
                    break;
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * A category named "精选" gets PddJingXuanFragment, and every other category gets
     * PddListByTypeFragment; both are keyed by opt_id. A null list leaves the pager without an
     * adapter, so no tabs appear.
     */
    private void setTitleTypes(List<PddTypeBean> bs) {
        pkTypeBeen.clear();
        if (bs != null) {
            pkTypeBeen.addAll(bs);
            for (PddTypeBean pkTypeBean : pkTypeBeen) {
                if (pkTypeBean.getOpt_name().equals("精选")){
                    fragments.add(PddJingXuanFragment.newInstance(pkTypeBean.getOpt_id()));
                }else {
                    fragments.add(PddListByTypeFragment.newInstance(pkTypeBean.getOpt_id()));
                }
            }
            // Keeps one page on each side of the current page alive.
            vpager.setOffscreenPageLimit(1);
            vpager.setAdapter(new OrdersPager(getChildFragmentManager()));
            //viewpage
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTitleView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    setTitleView(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Attaching the tab strip and styling tab 0 are delayed by 500 ms. The null check
            // covers a view that was destroyed during the wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout == null || vpager == null) {
                        return;
                    }
                    tabLayout.setViewPager(vpager);
                    setTitleView(0);
                }
            },500);
        }
    }

    /**
     * getItem returns the instances built in setTitleTypes rather than new ones, and getCount
     * reads pkTypeBeen, so both lists must stay the same length.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pkTypeBeen.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).getOpt_name();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * -1 means no tab title has been styled yet, so there is nothing to restore.
     */
    int lastPosition = -1;

    /**
     * The previous title goes back to 14sp in color_606060, and the new one gets 16sp in
     * color_ff314a. Moving from tab 0 to tab 2 restores 0 and enlarges 2; lastPosition is updated
     * even when tabLayout is null.
     */
    public void setTitleView(int position) {
        if (tabLayout != null) {
            if (lastPosition >= 0) {
                TextView oldTextView = tabLayout.getTitleView(lastPosition);
                oldTextView.setTextSize(14);// 未选中状态 字号
                oldTextView.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));// 未选中状态 颜色
            }
            TextView textView = tabLayout.getTitleView(position);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
        }
        lastPosition = position;
    }

    @Override
    public void widgetClick(View v) {
        // Search opens PddSearchAct with type 5 in its bundle. Back posts a FinishActEvent on the
        // default EventBus and does not finish anything directly.
        switch (v.getId()) {
            case R.id.search_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("type",5);
                startActivity(PddSearchAct.class,bundle);
                break;
            case R.id.back_iv:
                EventBus.getDefault().post(new FinishActEvent());
                break;
        }
    }

    /**
     * Requests categories with opt_id "0". A non-2xx response is closed, and it, a failure to read
     * the body and a transport failure all end as ON_FAIL, which shows the bad-network toast.
     */
    private void queryPddGoodsTypeApp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("opt_id", "0");
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "pdd", "pddGoodsOptGet", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        PddTypeResultBean bean = JSON.parseObject(response.body().string(), PddTypeResultBean.class);
                        // obtainMessage takes a pooled Message already targeted at mHandler, so
                        // sendToTarget delivers it there.
                        Message message = mHandler.obtainMessage();
                        message.obj = bean;
                        message.what = GET_TYPE_SUCCESS;
                        message.sendToTarget();
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }
                } catch (IOException ee) {
                    ee.printStackTrace();
                    mHandler.sendEmptyMessage(ON_FAIL);
                }
            }
        });
    }
}
