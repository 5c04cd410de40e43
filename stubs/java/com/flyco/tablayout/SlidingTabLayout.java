// Stand-in for FlycoTabLayout (com.flyco.tablayout): a scrolling row of tabs titled by a ViewPager's page titles;
// it follows the pager, and a click turns the pager and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    private final TabRow row;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        row = new TabRow(context);
        row.setSpaceEqual(false);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        // Each call adds one more page listener, whereas the library removes its listener before
        // adding it, so repeated setViewPager calls do not stack there.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // A pager without an adapter fails below with NullPointerException, whereas the library
        // checks the pager and its adapter first and throws IllegalStateException.
        PagerAdapter adapter = vp.getAdapter();
        row.clearTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            row.addTab(title == null ? "" : title.toString(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        row.select(position);
        if (position < row.getChildCount()) {
            final View tab = row.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        select(currentTab);
    }

    public int getCurrentTab() {
        return row.getCurrent();
    }

    public int getTabCount() {
        return row.getTabCount();
    }

    public TextView getTitleView(int tab) {
        return row.getTitleView(tab);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        row.setSpaceEqual(tabSpaceEqual);
    }
}
