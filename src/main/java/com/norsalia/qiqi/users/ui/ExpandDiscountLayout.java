package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

import java.util.List;

/**
 * A shop's discounts, one row each (icon and text). Closed it shows the first row only; a tap
 * opens or closes it.
 */
public class ExpandDiscountLayout extends LinearLayout implements View.OnClickListener {
    private boolean isOpen;

    public ExpandDiscountLayout(Context context) {
        this(context, null);
    }

    public ExpandDiscountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    /**
     * Replaces the rows with one per text and returns the rows' icon views, in the same order, for
     * the caller to load the icons into.
     */
    public ImageView[] addDiscount(List<String> discounts) {
        removeAllViews();
        ImageView[] icons = new ImageView[discounts.size()];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < discounts.size(); i++) {
            View row = inflater.inflate(R.layout.item_expand_discount, this, false);
            ((TextView) row.findViewById(R.id.discount_tv)).setText(discounts.get(i));
            icons[i] = row.findViewById(R.id.discount_iv);
            addView(row);
        }
        refresh();
        return icons;
    }

    @Override
    public void onClick(View v) {
        isOpen = !isOpen;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(isOpen || i == 0 ? VISIBLE : GONE);
        }
    }
}
