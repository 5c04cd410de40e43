/*
 * Shows the second-level shop types under one parent type as swipeable tabs, each page a
 * TListByTypeFragment for one type id. initParms takes the parent name and id from the bundle,
 * initView sets up the title bar, and doBusiness reads the current location and calls
 * queryShopTypeApp. That POST answers on an OkHttp callback, which passes the parsed
 * WTypeListResult or a failure code to mHandler. The handler runs on the activity's thread and
 * calls setTitleTypes, which fills the index-aligned lists pkTypeBeen and fragments and attaches
 * them to vpager and tabLayout.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.WTypeBean;
import com.norsalia.qiqi.users.beans.WTypeListResult;
import com.norsalia.qiqi.users.fragments.TListByTypeFragment;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TShopListAct extends BaseActivity {

    /**
     * Values of Message.what sent from the network callback to mHandler.
     */
    private static final int ON_FAIL = 0;
    private static final int GET_TYPE_SUCCESS = 1;
    /**
     * These widget fields are package-private so that TShopListAct_ViewBinding can assign them
     * when ButterKnife.bind runs in onCreate.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    SlidingTabLayout tabLayout;
    ViewPager vpager;
    private String mTypeId;
    private String mTypeName;
    private String mLng;
    private String mLat;

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();//viewpager填充数据用
    /**
     * Tab data, kept index-aligned with fragments: the tab at position i is titled from
     * pkTypeBeen.get(i) and shows fragments.get(i).
     */
    List<WTypeBean> pkTypeBeen = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // Either key may be absent, which leaves the field null. A null or empty typename falls
        // back to a string resource in initView, while mTypeId is sent in the request as it is.
        mTypeName = parms.getString("typename");
        mTypeId = parms.getString("typeid");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setVisibility(View.VISIBLE);
        backTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        if (!TextUtils.isEmpty(mTypeName)){
            titleTv.setText(mTypeName);
        }else{
            titleTv.setText(getString(R.string.shop_list_str));
        }
    }

    @Override
    public void widgetClick(View v) {
        // Only the back image is handled; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The coordinates are stored as decimal strings, or as empty strings when
        // ContactUtils.baseLocation has not been set.
        if (ContactUtils.baseLocation!=null){
            mLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
            mLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
        }else{
            mLat = "";
            mLng = "";
        }

        queryShopTypeApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the widget fields through TShopListAct_ViewBinding; they stay null until this call
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_list;
    }


    /**
     *查询商城二级分类
     */
    private void queryShopTypeApp() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("typeId", mTypeId);
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "rtShop",
                "queryTShopSecondType", params, new Callback() {
                    // Both callbacks run on an OkHttp worker thread. They touch no views and only
                    // send messages to mHandler, which does the UI work on the activity's thread.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ON_FAIL);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status is reported as ON_FAIL. An IOException while reading
                        // the body is printed and also reported as ON_FAIL.
                        try {
                            if (response.isSuccessful()) {
                                String string = response.body().string();
                                // Only IOException is caught below, so an exception thrown by
                                // JSON.parseObject on a malformed body leaves this callback
                                // without sending any message.
                                WTypeListResult typeResult = JSON.parseObject(string, WTypeListResult.class);
                                // obtainMessage ties the message to mHandler, so sendToTarget
                                // delivers it there.
                                Message msg = mHandler.obtainMessage();
                                msg.obj = typeResult;
                                msg.what = GET_TYPE_SUCCESS;
                                msg.sendToTarget();
                            } else {
                                // Closes the unread body before reporting the failure.
                                response.body().close();
                                mHandler.sendEmptyMessage(ON_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ON_FAIL);
                        }
                    }
                });
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * activity. That is what lets setTitleTypes touch the pager and tabs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TYPE_SUCCESS:
                    WTypeListResult result0 = (WTypeListResult)msg.obj;
                    setTitleTypes(result0.getResult().getList());
                    break;
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Example: with types [A, B], pkTypeBeen becomes [全部, A, B], where 全部 carries the parent
     * mTypeId. Three fragments are created in that order, and the pager shows three tabs. An empty
     * list still gives the single 全部 tab, while null leaves the pager without an adapter.
     */
    private void setTitleTypes(List<WTypeBean> types) {
        pkTypeBeen.clear();
        if (types!=null) {
            pkTypeBeen.addAll(types);
            //在第一个页面添加一个（全部）
            WTypeBean bean = new WTypeBean ();
            bean.setName("全部");
            bean.setTypeId(mTypeId);
            pkTypeBeen.add(0,bean);

            for (WTypeBean bean0:pkTypeBeen) {
                fragments.add(TListByTypeFragment.newInstance(bean0.getTypeId()));
            }
            // setViewPager reads the page titles from the pager's adapter, so the adapter has to
            // be set first.
            vpager.setAdapter(new OrdersPager(getSupportFragmentManager()));
            // Every method of this listener has an empty body, so page changes trigger nothing
            // here.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            tabLayout.setViewPager(vpager);
        }
    }

    /**
     * The page count comes from pkTypeBeen and the pages from fragments, so the two lists must
     * have the same length.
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
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).getName();
        }
    }
}
