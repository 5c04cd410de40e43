/*
 * Binds the order row's view fields to the child views of an inflated row and clears them again.
 * The constructor keeps the holder as its target and looks up each view id under the source view.
 * Utils.findRequiredViewAsType fails when a view with that id is absent or has a different type.
 * unbind nulls every field and then drops the target, so it may run only once per binding.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class WOrderRecyclerListAdapter$WOrderListViewHolder_ViewBinding<T extends WOrderRecyclerListAdapter.WOrderListViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup writes straight into a package-visible field of the holder, so every id named
     * here must exist in the row layout the adapter inflates.
     */
    public WOrderRecyclerListAdapter$WOrderListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.shopLogoIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogoIv'", RoundedImageView.class);
        target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
        target.orderstatusTv = Utils.findRequiredViewAsType(source, R.id.orderstatus_tv, "field 'orderstatusTv'", TextView.class);
        target.ordercontentTv = Utils.findRequiredViewAsType(source, R.id.ordercontent_tv, "field 'ordercontentTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.topayTv = Utils.findRequiredViewAsType(source, R.id.topay_tv, "field 'topayTv'", TextView.class);
        target.rebuyTv = Utils.findRequiredViewAsType(source, R.id.rebuy_tv, "field 'rebuyTv'", TextView.class);
        target.appriseTv = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'appriseTv'", TextView.class);
        target.cancelShTv = Utils.findRequiredViewAsType(source, R.id.cancel_sh_tv, "field 'cancelShTv'", TextView.class);
        target.rewardLl = Utils.findRequiredViewAsType(source, R.id.reward_ll, "field 'rewardLl'", LinearLayout.class);
        target.rewardAmountTv = Utils.findRequiredViewAsType(source, R.id.reward_amount_tv, "field 'rewardAmountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shopLogoIv = null;
        target.shopnameTv = null;
        target.orderstatusTv = null;
        target.ordercontentTv = null;
        target.moneyTv = null;
        target.topayTv = null;
        target.rebuyTv = null;
        target.appriseTv = null;
        target.cancelShTv = null;
        target.rewardLl = null;
        target.rewardAmountTv = null;

        // Clearing the target last lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
