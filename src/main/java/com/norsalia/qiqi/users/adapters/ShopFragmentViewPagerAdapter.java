/*
 * Serves pages from a private fragment list that setFragments replaces and then notifies.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 页面适配器，页面由 setFragments 给出
 */
public class ShopFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public ShopFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        // Copied, so later edits to the caller's list do not change the pages.
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    public void setFragments(Fragment[] fragments) {
        setFragments(java.util.Arrays.asList(fragments));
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
    public long getItemId(int position) {
        // FragmentPagerAdapter tags a stored fragment by this id. One id per instance stops a new
        // fragment at an old position from being taken for the old one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // POSITION_NONE makes the ViewPager remove a page whose fragment is no longer in the list
        // after notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }
}
