/*
 * Shows search results for a keyword and type ID passed in the launch bundle, inside a single
 * SearchResultFragment. initParms stores the two values. initView then titles the screen with the
 * keyword and adds the fragment with coordinates, type ID and keyword as arguments. Back closes
 * the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.fragments.SearchResultFragment;

public class SeeAllWaimaiSearchAct extends BaseActivity {

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    FrameLayout contentLayout;

    private SearchResultFragment searchResultFragment;
    private String keyword;
    private String typeId;

    @Override
    public int getLayout() {
        return R.layout.activity_see_all_waimai_search;
    }

    @Override
    public void initParms(Bundle parms) {
        // Either value may be null if absent; keyword only sets the title when non-empty, while
        // typeId is forwarded as is.
        keyword = parms.getString("keyword");
        typeId = parms.getString("typeId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);

        if (!TextUtils.isEmpty(keyword)) {
            titleTv.setText(keyword);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is looked up by its class-name tag first, so one the FragmentManager
        // restored after recreation is reused instead of adding a second copy.
        if (searchResultFragment == null) {
            searchResultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag(SearchResultFragment.class.getName());
        }
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            // Coordinates travel as strings, e.g. a latitude of 30.5 becomes "30.5"; without a
            // known location the ContactUtils defaults are used.
            if(ContactUtils.baseLocation != null){
                bundle.putString("lat", String.valueOf(ContactUtils.baseLocation.getLatitude()));
                bundle.putString("lng", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            }else{
                bundle.putString("lat", String.valueOf(ContactUtils.DEFAULT_LAT));
                bundle.putString("lng", String.valueOf(ContactUtils.DEFAULT_LNG));
            }

            bundle.putString("typeId", typeId);
            bundle.putString("keyword", keyword);
            bundle.putBoolean("searchWhenFirstVisible", true);
            searchResultFragment.setArguments(bundle);
            // Added under the same class-name tag that the lookup above uses.
            transaction.add(R.id.contentLayout, searchResultFragment, searchResultFragment.getClass().getName());
        }
        // Committed even when a restored fragment was found and nothing was added.
        transaction.commit();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
