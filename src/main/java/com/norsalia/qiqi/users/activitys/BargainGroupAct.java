/*
 * Shows the bargain-group screen: a search field that opens a search screen, and a tab strip over
 * a pager with one fragment per shop category. doBusiness calls queryPKShopTypeApp, whose OkHttp
 * callback runs off the main thread and passes its outcome to mHandler as a message. On the main
 * thread the handler puts a fixed "精选" entry first, appends the server categories into listInfos
 * and calls SetSlidingTab. SetSlidingTab builds one fragment per entry in listInfos order, and
 * OrdersPager reads titles from listInfos and pages from fragments, so the two lists must match.
 * Position follows whichever of the pager or the tab strip the user moves.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.BargainHomebBean;
import com.norsalia.qiqi.users.beans.BargainShopTypeBean;
import com.norsalia.qiqi.users.event.MoveEvent;
import com.norsalia.qiqi.users.fragments.BargainGroupLabelFragment;
import com.norsalia.qiqi.users.fragments.HomePageBargainGroupFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.EnterActionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BargainGroupAct extends BaseActivity {

    /**
     * Message codes for mHandler; the request callback in this class sends only TYPE_SUCCESS and
     * TYPE_FAIL.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int TYPE_SUCCESS = 3;
    private static final int TYPE_FAIL = 4;

    ImageView backIv;
    TextView searchEt;
    LinearLayout searchLl;
    SlidingTabLayout orderTab;
    ViewPager orderPager;
    private HomePageBargainGroupFragment homePageBargainGroupFragment;
    /**
     * Tab entries in display order, built in mHandler; null until the category request succeeds.
     */
    List<BargainShopTypeBean.Result.ListInfo> listInfos;
    // 用于容纳fragment
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Index of the selected tab, kept in step by both the pager listener and the tab listener.
     */
    private int Position = 0;

    @Override
    public int getLayout() {
        return R.layout.act_bargain_group;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        setSheetStatusBar();
        application.addOneOrderActivity(this);
        // The search field cannot take focus or show a cursor, so a tap reaches the click listener
        // and opens the search screen instead of starting text entry.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        searchEt.setFocusableInTouchMode(false);
        searchEt.setOnClickListener(this);
        orderTab.setTabSpaceEqual(false);

    }

    public void SetSlidingTab() {
        for (BargainShopTypeBean.Result.ListInfo info : listInfos) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("label", info);
            // The entry named "精选" gets the home fragment and every other category a label
            // fragment, each receiving its ListInfo under the "label" key; with two server
            // categories, fragments holds one home fragment followed by two label fragments.
            if ("精选".equals(info.name)) {
                homePageBargainGroupFragment = new HomePageBargainGroupFragment();
                homePageBargainGroupFragment.setArguments(bundle);
                fragments.add(homePageBargainGroupFragment);
                continue;
            }
            BargainGroupLabelFragment bargainGroupLabelFragment = new BargainGroupLabelFragment();
            bargainGroupLabelFragment.setArguments(bundle);
            fragments.add(bargainGroupLabelFragment);
        }
        OrdersPager ordersPager = new OrdersPager(getSupportFragmentManager());
        orderPager.setAdapter(ordersPager);
        // Moving the pager updates the tab strip and Position; the tab listener below does the
        // reverse, so either control keeps the other in step.
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                Position = arg0;
                orderTab.setCurrentTab(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Position = position;
                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // 延迟将tab与ViewPager关联
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Attaches the tab strip to the pager 200 ms after the adapter is set, through the
                // main thread's message queue.
                orderTab.setViewPager(orderPager);
            }
        }, 200);

    }

    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fragmentManager) {
            super(fragmentManager);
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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever the adapter reports a
         * data change.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * FragmentPagerAdapter tags and reuses fragments by this id, so keying it on the
         * fragment's hash ties the tag to the fragment object rather than to its position.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        searchEt.setHint("热搜字段");
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
            }
        }));
        queryPKShopTypeApp();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Clicks on the search field arrive here because initView made this activity its click
            // listener; type 5 is passed on to HomeSearchAct1.
            case R.id.search_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                startActivity(HomeSearchAct1.class, bundle);
                break;
        }

    }


    /**
     * 查询店铺分类
     */
    public void queryPKShopTypeApp() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        // The callback runs on an OkHttp worker thread, so results go to mHandler instead of
        // touching views directly.
        OkHttpUtils.getInstance().doPost("https://read.shop-api.example/read_interface/cmd/", "home",
                "queryPKShopTypeApp", map, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                // The body can be read only once; the JSON is parsed into a fresh
                                // bean by JsonHelper and handed over as msg.obj.
                                String json = response.body().string();
                                Log.i("test2", json);
                                BargainShopTypeBean bargainShopTypeBean = new BargainShopTypeBean();
                                JsonHelper.JSON(bargainShopTypeBean, json);
                                Message msg = mHandler.obtainMessage();
                                msg.what = TYPE_SUCCESS;
                                msg.obj = bargainShopTypeBean;
                                mHandler.sendMessage(msg);
                            } else {
                                // A non-2xx response is closed without reading its body and
                                // reported as TYPE_FAIL.
                                response.close();
                                mHandler.sendEmptyMessage(TYPE_FAIL);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure also ends as TYPE_FAIL, so the loading indicator is
                            // hidden.
                            mHandler.sendEmptyMessage(TYPE_FAIL);
                        }
                    }
                });


    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the thread that creates the activity, the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    BargainHomebBean bargainHomebBean = (BargainHomebBean) msg.obj;
                    if ("0".equals(bargainHomebBean.resultcode)) {

                    }
                    break;
                case FAIL:
                    hideLoading();
                    break;
                case TYPE_SUCCESS:
                    BargainShopTypeBean bargainShopTypeBean = (BargainShopTypeBean) msg.obj;
                    // Only resultcode "0" builds tabs; any other code leaves the pager empty.
                    if ("0".equals(bargainShopTypeBean.resultcode)) {
                        searchEt.setHint(bargainShopTypeBean.result.info);
                        // listInfos is rebuilt from scratch with the fixed "精选" entry first, which
                        // SetSlidingTab maps to the home fragment; a null server list leaves just
                        // that one tab.
                        listInfos=new ArrayList<>();
                        BargainShopTypeBean.Result.ListInfo listInfo=new BargainShopTypeBean.Result.ListInfo();
                        listInfo.name="精选";
                        listInfos.add(listInfo);
                        if(bargainShopTypeBean.result.list!=null){
                            for (BargainShopTypeBean.Result.ListInfo info:bargainShopTypeBean.result.list){
                                listInfos.add(info);
                            }
                        }
                        if(listInfos!=null){
                            SetSlidingTab();
                        }

                    }
                    break;
                case TYPE_FAIL:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the unconditional register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void Event(MoveEvent event) {
    }

}
