/*
 * Builds a tab in code: a vertical column holding a fixed-size icon and a small title fills the
 * tab, and a count badge is layered over it. Every setter that changes an icon or colour
 * re-applies setChecked with the stored mChecked, so the new value shows at once in whichever
 * state the tab is in.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Tab of the main bottom bar: an icon over a title. The checked icon and text colour show while
 * the tab is selected, the default ones otherwise.
 */
public class BottomItemView extends BaseTabItem {
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mBadge;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Opaque grey for the title when the tab is not selected; 0xFF333333 below is the darker
     * selected colour.
     */
    private int mDefaultTextColor = 0xFF999999;
    private int mCheckedTextColor = 0xFF333333;
    private boolean mChecked;

    public BottomItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The icon side is 24 dp converted to pixels; at density 3 that is 72 px.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        content.addView(mIcon, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(11);
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(mTitle);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The count badge sits at the top right of the icon and hides while the count is 0.
        mBadge = new TextView(context);
        mBadge.setTextSize(9);
        mBadge.setTextColor(0xFFFFFFFF);
        mBadge.setBackgroundColor(0xFFFF4444);
        mBadge.setVisibility(GONE);
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Center-horizontal gravity plus a left margin of one icon width shifts the badge that far
        // to the right of centre.
        badge.leftMargin = size;
        addView(mBadge, badge);
    }

    public void initialize(Bitmap drawable, Bitmap checkedDrawable, String title) {
        mDefaultDrawable = new BitmapDrawable(getResources(), drawable);
        mCheckedDrawable = new BitmapDrawable(getResources(), checkedDrawable);
        mTitle.setText(title);
        // Redraws in the current state; until initialize or the drawable setters run, both
        // drawables are null and the icon shows nothing.
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Only the drawable and colour for the current state are applied; the other pair is kept
        // for the next change.
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    public void setMessageNumber(int number) {
        mBadge.setText(String.valueOf(number));
        // A zero or negative count hides the badge, although its text is still set.
        mBadge.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setHasMessage(boolean hasMessage) {
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        setChecked(mChecked);
    }

    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        setChecked(mChecked);
    }

    public String getTitle() {
        // Returns the text now shown, as set by initialize or setTitle.
        return mTitle.getText().toString();
    }
}
