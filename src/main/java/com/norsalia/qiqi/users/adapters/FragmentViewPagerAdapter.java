/*
 * Serves a ViewPager from an in-memory list of Fragments. getItem returns the stored instance for
 * a position, and getCount returns the list size.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页推荐区 ViewPager 的 Fragment 页面适配器
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        // Copies the given list, so later edits to the caller's list do not change the pages until
        // setFragments is called again.
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
