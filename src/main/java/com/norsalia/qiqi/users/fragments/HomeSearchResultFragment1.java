/*
 * Hosts a single SearchResultFragment1 as a child fragment and passes it the HomeSearchType from
 * this fragment's own arguments. initParms reads the type from the "info" key, and initData then
 * adds the child into contentLayout under its class name, forwarding the type as "searchType".
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.beans.HomeSearchType;

public class HomeSearchResultFragment1 extends BaseFragment {

    private HomeSearchType searchType;
    private SearchResultFragment1 searchResultFragment = null;

    FrameLayout contentLayout;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {
        Log.i("test2",searchType.getTypeName());
        // Looks for the child by its tag first, so a child restored by the fragment manager is
        // reused rather than added a second time.
        searchResultFragment = (SearchResultFragment1) getChildFragmentManager().findFragmentByTag(SearchResultFragment1.class.getName());
        if (searchResultFragment != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        searchResultFragment = new SearchResultFragment1();
        Bundle data = new Bundle();
        data.putSerializable("searchType",searchType);
        searchResultFragment.setArguments(data);

        transaction.add(R.id.contentLayout,searchResultFragment,searchResultFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void initParms(Bundle parms) {
        searchType = (HomeSearchType) parms.getSerializable("info");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_search_result1;
    }

    @Override
    public void widgetClick(View v) {

    }

}
