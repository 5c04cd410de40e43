/*
 * Loads the bargain shop categories from the server and builds one tab page per category, with a
 * fixed "精选" tab first. initData calls queryPKShopTypeApp, whose OkHttp callback runs off the main
 * thread and passes the parsed bean to mHandler. On the main thread mHandler sets the search hint,
 * fills listInfos and calls SetSlidingTab. SetSlidingTab creates the child fragments, attaches the
 * OrdersPager adapter and links the tab strip and the pager. listInfos and fragments are shared by
 * these steps and must both be filled before the adapter is attached, because the adapter reads
 * both.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.BargainHomebBean;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.beans.FinishActEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BargainMainFragment extends BaseFragment {
    ImageView backIv;
    TextView searchTv;
    LinearLayout searchLl;
    SlidingTabLayout tabLayout;
    ViewPager vpager;
    /**
     * Pages in the same order as listInfos: entry i is the page whose tab is titled
     * listInfos.get(i).name.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    List<BargainShopTypeBean.Result.ListInfo> listInfos;
    /**
     * Index of the page now shown; both the pager listener and the tab listener write it.
     */
    private int Position =0;
    Unbinder unbinder;
    /**
     * Message codes for mHandler; queryPKShopTypeApp's callback sends TYPE_SUCCESS or TYPE_FAIL.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int TYPE_SUCCESS = 3;
    private static final int TYPE_FAIL = 4;
    /**
     * Holds the page made for the "精选" entry in SetSlidingTab.
     */
    private HomePageBargainGroupFragment homePageBargainGroupFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bargain_group;
    }

    @Override
    public void initParms(Bundle parms) {

    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This fragment is the listener for both views; widgetClick tells them apart by the
        // back_iv and search_tv ids.
        backIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The tabs exist only after this request answers; until then the pager has no adapter.
        queryPKShopTypeApp();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Closing is left to whatever is subscribed to FinishActEvent on the default bus.
                EventBus.getDefault().post(new FinishActEvent());
                break;
            case R.id.search_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 5);
                startActivity(HomeSearchAct1.class, bundle1);
                break;
        }
    }
// tab fragment标签
    public void SetSlidingTab() {
        // Needs listInfos to be set. Each entry becomes one page that gets its ListInfo under
        // "label": the "精选" entry becomes a HomePageBargainGroupFragment and every other entry a
        // BargainGroupLabelFragment, so page i lines up with title i.
        for (BargainShopTypeBean.Result.ListInfo bean : listInfos) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("label", bean);
            if ("精选".equals(bean.name)) {
                homePageBargainGroupFragment = new HomePageBargainGroupFragment();
                homePageBargainGroupFragment.setArguments(bundle);
                fragments.add(homePageBargainGroupFragment);
            } else {
                BargainGroupLabelFragment bargainGroupLabelFragment = new BargainGroupLabelFragment();
                bargainGroupLabelFragment.setArguments(bundle);
                fragments.add(bargainGroupLabelFragment);
            }
        }
        // The adapter is attached only after fragments is filled, because getCount and getItem
        // read it at once.
        OrdersPager pagetAdapter = new OrdersPager(getChildFragmentManager());
        vpager.setAdapter(pagetAdapter);
        // Keeps the tab strip in step when the user swipes between pages.
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Position = position;
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tab tap moves the pager, which also fires onPageSelected, so Position ends up with the
        // same index from both paths.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Position = position;
                vpager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // The strip is bound to the pager 200 ms after this method returns, when the adapter above
        // is already in place and can give the titles.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                tabLayout.setViewPager(vpager);
            }
        }, 200);
    }
    /**
     * Created without a looper, so it uses the looper of the thread that builds the fragment. The
     * OkHttp callbacks hand their results here, and all view updates happen in this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_SUCCESS:
                    BargainShopTypeBean bargainShopTypeBean = (BargainShopTypeBean) msg.obj;
                    // Tabs are built only when resultcode is "0"; any other code leaves the pager
                    // empty.
                    if ("0".equals(bargainShopTypeBean.resultcode)) {
                        searchTv.setHint(bargainShopTypeBean.result.info);
                        listInfos = new ArrayList<>();
                        // A made-up first entry with only its name set. With it, three categories
                        // from the server give four tabs, and "精选" is at index 0.
                        BargainShopTypeBean.Result.ListInfo beans = new BargainShopTypeBean.Result.ListInfo();
                        beans.name="精选";
                        listInfos.add(beans);
                        if (bargainShopTypeBean.result.list != null) {
                            for (BargainShopTypeBean.Result.ListInfo bean : bargainShopTypeBean.result.list) {
                                listInfos.add(bean);
                            }
                        }
                        if (listInfos != null) {
                            SetSlidingTab();
                        }
                    }
                    break;
                case SUCCESS:
                    BargainHomebBean bargainHomebBean = (BargainHomebBean) msg.obj;
                    if ("0".equals(bargainHomebBean.resultcode)) {

                    }
                    break;
                case FAIL:
                    // On success the loading view is hidden in onResponse instead, before the body
                    // is read.
                    hideLoading();
                    break;
                case TYPE_FAIL:
                    hideLoading();
                    break;
            }
        }
    };

    //获取拼砍一级商品分类
    public void queryPKShopTypeApp() {
        showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryPKShopTypeApp", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as a timeout or no connection end here.
                mHandler.sendEmptyMessage(TYPE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // The body is read once into a string; after this it can't be read again.
                        String responseString = response.body().string();
                        Log.i("test2", responseString);
                        BargainShopTypeBean bargainShopTypeBean = new BargainShopTypeBean();
                        // The bean filled from the response text goes to the main thread as the
                        // obj of a TYPE_SUCCESS message.
                        JsonHelper.JSON(bargainShopTypeBean, responseString);
                        Message msg = mHandler.obtainMessage();
                        msg.what = TYPE_SUCCESS;
                        msg.obj = bargainShopTypeBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // A response that isn't 2xx has its body closed unread and is reported as
                        // TYPE_FAIL.
                        response.close();
                        mHandler.sendEmptyMessage(TYPE_FAIL);
                    }
                } catch (IOException e) {
                    // A failure while reading the body is also reported as TYPE_FAIL, so the
                    // handler hides the loading view.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(TYPE_FAIL);
                }
            }
        });
    }

    /**
     * Gets the page count and titles from listInfos and the pages from fragments, so the two lists
     * must stay the same length.
     */
    private class OrdersPager extends FragmentPagerAdapter {
        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listInfos.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return listInfos.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Does nothing, so pages scrolled out of range stay attached and are never torn down by
         * the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager to treat every page as changed whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the fragment instance rather than the position, so the adapter's
            // fragment tag follows the page object.
            return fragments.get(position).hashCode();
        }
    }
}
