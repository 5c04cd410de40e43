/*
 * Shows the yellow-page categories as tabs over a pager. getTypes asks for the categories for the
 * customer id and rebuilds two parallel lists from the reply: the tab titles and one BmhyFragment
 * per category. It then sets a fresh TypePager on the pager and hands the pager to the tab strip.
 * The error layout shows the loading, empty and error states, and its button runs getTypes again.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.fragments.BmhyFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民黄页: the yellow-page categories (queryYellowPagesType) as tabs, one BmhyFragment with the
 * companies of each; the search opens BmhySearchAct.
 */
public class BmhyAct extends BaseActivity {

    SlidingTabLayout tabLayout;
    ViewPager vpager;
    DefineErrorLayout errorLayout;

    /**
     * titles and fragments are filled together, so index i of each belongs to the same category;
     * TypePager reads both by position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_bmhy;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        tabLayout = findViewById(R.id.tab_layout);
        vpager = findViewById(R.id.vpager);
        errorLayout = findViewById(R.id.error_layout);
        ((TextView) findViewById(R.id.title_tv)).setText("便民黄页");
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(this);
        // The error layout is tied to the pager, and its button reruns the request, so a failed
        // load can be retried without leaving the screen.
        errorLayout.bindView(vpager);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTypes();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getTypes();
    }

    private void getTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryYellowPagesType", params, new OkHttpListener() {
            @Override
            public void start() {
                errorLayout.showLoading();
            }

            @Override
            public void success(String result) {
                // A reply without a result block, or with an empty list, shows the empty state and
                // leaves any earlier tabs in place.
                JSONObject bean = JSON.parseObject(result).getJSONObject("result");
                JSONArray list = bean == null ? null : bean.getJSONArray("list");
                if (list == null || list.isEmpty()) {
                    errorLayout.showEmpty();
                    return;
                }
                // Both lists are cleared before refilling, so a retry does not add a second set of
                // tabs.
                titles.clear();
                fragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject type = list.getJSONObject(i);
                    titles.add(type.getString("typeName"));
                    // Each category becomes one tab titled with its typeName and one fragment
                    // given its typeId.
                    fragments.add(BmhyFragment.newInstance(type.getString("typeId")));
                }
                errorLayout.showSuccess();
                // The adapter is set before setViewPager, because the tab strip takes its titles
                // from the adapter's getPageTitle.
                vpager.setAdapter(new TypePager(getSupportFragmentManager()));
                tabLayout.setViewPager(vpager);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
                // A server error shows its message and the error state. A connection failure shows
                // only the error state.
                errorLayout.showError();
            }

            @Override
            public void connectFail(String msg) {
                errorLayout.showError();
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {
            }
        });
    }

    /**
     * Reads the activity's lists directly, so its count and titles always follow the last
     * successful load.
     */
    private class TypePager extends FragmentPagerAdapter {
        TypePager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                startActivity(BmhySearchAct.class);
                break;
        }
    }
}
