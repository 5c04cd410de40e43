/*
 * Shows the group-buy home screen: a search bar, a back button and a tab strip whose pages come
 * from a category list fetched over the network. initData starts the request, and the OkHttp
 * callback turns the outcome into a Message for mHandler. mHandler either shows a network-error
 * toast or sets the search hint and calls setTitleTypes. setTitleTypes fills two parallel lists,
 * category entries and page fragments, which OrdersPager reads by position, then links the pager
 * to the tab strip and keeps the selected tab's title larger.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.beans.PkTypeBean;
import com.norsalia.qiqi.users.beans.PkTypeListResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PinTuanMainFragment extends BaseFragment {

    /**
     * Message codes for mHandler; ON_FAIL covers a transport error, a non-successful reply and a
     * failed body read.
     */
    private static final int ON_FAIL = 0;
    ImageView backIv;
    LinearLayout searchLl;
    SlidingTabLayout tabLayout;
    ViewPager vpager;
    Unbinder unbinder;
    private static final int GET_TYPE_SUCCESS = 1;

    TextView searchTv;
    private List<BaseFragment> fragments = new ArrayList<>();
    List<PkTypeBean> pkTypeBeen = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pintuan_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        queryPKShopTypeApp();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_ll://搜索
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivity(HomeSearchAct1.class, bundle);
                break;
            case R.id.back_iv:
                // Back does not close anything itself; it posts a FinishActEvent on the default
                // EventBus and leaves the response to its subscribers.
                EventBus.getDefault().post(new FinishActEvent());

                break;
        }
    }

    private void setTabTextSize(int position) {
        // Walks every tab so the previous selection is reset; with 4 tabs and position 2, tab 2
        // gets 16 and tabs 0, 1 and 3 get 14, in TextView's default sp unit.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            if (i == position) {
                titleView.setTextSize(16);
            } else {
                titleView.setTextSize(14);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_TYPE_SUCCESS:
                    PkTypeListResult pkTypeListResult = (PkTypeListResult) msg.obj;
                    searchTv.setHint(pkTypeListResult.getResult().getInfo());
                    setTitleTypes(pkTypeListResult.getResult().getList());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取拼团分类
     */
    private void queryPKShopTypeApp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://shop.example/xtwl_read_interface/cmd/", "home", "queryPKShopTypeApp", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes the response, so only the
                        // non-successful branch needs its explicit close.
                        PkTypeListResult pkTypeListResult = JSON.parseObject(response.body().string(), PkTypeListResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = pkTypeListResult;
                        msg.what = GET_TYPE_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ON_FAIL);
                }
            }
        });
    }

    private void setTitleTypes(List<PkTypeBean> list) {
        // Both lists are emptied before the null check, so a null list leaves them empty and skips
        // the adapter and tab setup entirely.
        pkTypeBeen.clear();
        fragments.clear();
        if (list != null) {
            pkTypeBeen.addAll(list);
            PkTypeBean all = new PkTypeBean();
            all.setName("精选");
            all.setTypeId("-1");
            pkTypeBeen.add(0, all);//长度为分类长度+1

            // fragments and pkTypeBeen are read by the same position in OrdersPager, so they must
            // stay the same length and order. Both are cleared above.
            for (PkTypeBean p : pkTypeBeen) {
                // Entries with id "-1", including the synthetic one added above, get a
                // JingxuanFragment; any other entry gets a PintuanListByTypeFragment for its own
                // id.
                if (p.getTypeId().equals("-1")) {
                    fragments.add(new JingxuanFragment());
                } else {
                    fragments.add(PintuanListByTypeFragment.newInstance(p.getTypeId()));
                }
            }
            vpager.setAdapter(new PinTuanMainFragment.OrdersPager(getChildFragmentManager()));
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTabTextSize(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //关联
            tabLayout.setViewPager(vpager);
            // The first page is the 精选 entry, and no page change has happened yet to trigger
            // onPageSelected, so its title is enlarged here.
            setTabTextSize(0);

            // The check uses the server list, not pkTypeBeen: with 3 categories there are 4 tabs
            // and the strip is shown; with 0 only the 精选 page exists and the strip is hidden.
            if (list.size() == 0) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves pages from the two parallel lists by index; getCount follows pkTypeBeen, so fragments
     * must have at least as many entries.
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
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept instead of destroyed
        }
    }

}
