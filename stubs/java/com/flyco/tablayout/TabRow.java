// Stand-in for FlycoTabLayout (com.flyco.tablayout): the row of tab titles that CommonTabLayout and
// SlidingTabLayout share, with the selected title coloured and underlined and a red badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class TabRow extends LinearLayout {

    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    /**
     * The title colours default to 0xFF333333 selected and 0xFF999999 unselected in this stub,
     * while FlycoTabLayout's CommonTabLayout defaults to white and translucent white unless
     * tl_textSelectColor and tl_textUnselectColor are set.
     */
    private int selectColor = 0xFF333333;
    private int unselectColor = 0xFF999999;
    private boolean spaceEqual = true;
    private int current;

    TabRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    void clearTabs() {
        removeAllViews();
        titles.clear();
        badges.clear();
    }

    void addTab(String text, OnClickListener onClick) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTag(titles.size());
        tab.setOnClickListener(onClick);
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.addView(title);
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setColor(0xFFFF2422);
        round.setCornerRadius(dp(8));
        badge.setBackground(round);
        badge.setVisibility(GONE);
        LayoutParams badgeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeLp.gravity = Gravity.TOP;
        tab.addView(badge, badgeLp);
        titles.add(title);
        badges.add(badge);
        addView(tab, tabParams());
    }

    private LayoutParams tabParams() {
        return spaceEqual ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    void setSpaceEqual(boolean spaceEqual) {
        this.spaceEqual = spaceEqual;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setPadding(spaceEqual ? 0 : dp(10), 0, spaceEqual ? 0 : dp(10), 0);
            tab.setLayoutParams(tabParams());
        }
    }

    int getTabCount() {
        return titles.size();
    }

    int getCurrent() {
        return current;
    }

    TextView getTitleView(int position) {
        return titles.get(position);
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == position ? selectColor : unselectColor);
        }
        invalidate();
    }

    void setSelectColor(int color) {
        selectColor = color;
        select(current);
    }

    void showBadge(int position, String text) {
        TextView badge = badges.get(position);
        badge.setText(text);
        int size = text.isEmpty() ? dp(8) : LayoutParams.WRAP_CONTENT;
        badge.getLayoutParams().width = size;
        badge.getLayoutParams().height = text.isEmpty() ? size : dp(16);
        badge.setMinWidth(text.isEmpty() ? 0 : dp(16));
        badge.setPadding(text.isEmpty() ? 0 : dp(4), 0, text.isEmpty() ? 0 : dp(4), 0);
        badge.setVisibility(VISIBLE);
        badge.requestLayout();
    }

    void hideBadge(int position) {
        badges.get(position).setVisibility(GONE);
    }

    /** Moves the badge by leftPadding dp to the right of its title and bottomPadding dp up. */
    void setBadgeMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badges.get(position);
        ((LayoutParams) badge.getLayoutParams()).leftMargin = dp(leftPadding);
        badge.setTranslationY(-dp(bottomPadding));
        badge.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < getChildCount()) {
            View tab = getChildAt(current);
            indicatorPaint.setColor(selectColor);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
