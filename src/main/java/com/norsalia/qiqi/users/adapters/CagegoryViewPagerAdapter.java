/*
 * Pages a fixed list of prepared views in a ViewPager. Each page object is the View itself, added
 * to the container when the page is created and removed when it is destroyed, so isViewFromObject
 * is an identity check.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CagegoryViewPagerAdapter extends PagerAdapter {
	private List<View> mViewList;
	
	public CagegoryViewPagerAdapter(List<View> mViewList) {
		this.mViewList = mViewList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViewList.get(position));
		return mViewList.get(position);
	}

	@Override
	public int getCount() {
		// A null list means no pages.
		if (mViewList == null) {
			return 0;
		} else {
			return mViewList.size();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
