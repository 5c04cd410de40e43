// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of tabs made from CustomTabEntity titles; a click
// selects the tab and tells the OnTabSelectListener, setCurrentTab selects without telling; tabs can carry a
// red dot or a count.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabRow row;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new TabRow(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        row.clearTabs();
        for (CustomTabEntity entity : tabEntitys) {
            // Only the title is used; the library also shows each entity's selected and unselected
            // icons.
            row.addTab(entity.getTabTitle(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (row.getCurrent() != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
        // An empty list is not rejected here and passes -1 to select (tabEntitys.size() - 1),
        // unlike the library, which throws IllegalStateException for a null or empty list.
        row.select(Math.min(row.getCurrent(), tabEntitys.size() - 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        row.select(currentTab);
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

    public void setTextSelectColor(int textSelectColor) {
        row.setSelectColor(textSelectColor);
    }

    public void showDot(int position) {
        row.showBadge(position, "");
    }

    public void showMsg(int position, int num) {
        row.showBadge(position, num > 99 ? "99+" : String.valueOf(num));
    }

    public void hideMsg(int position) {
        row.hideBadge(position);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        row.setBadgeMargin(position, leftPadding, bottomPadding);
    }
}
