/*
 * Connects the eight views of one order row to the fields of a WOrderListViewHolder, and later
 * disconnects them. The constructor looks up each view by id in the row and stores it in the
 * holder. unbind sets those fields back to null and drops the holder reference, so it can run only
 * once per construction.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class WAppriseOrderListAdapter$WOrderListViewHolder_ViewBinding<T extends WAppriseOrderListAdapter.WOrderListViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup must find a view of the stated type. Utils.findRequiredViewAsType throws, naming
     * the quoted field, when the id is absent or the view has another type, so the row layout must
     * contain all eight ids.
     */
    public WAppriseOrderListAdapter$WOrderListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.shopLogoIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogoIv'", RoundedImageView.class);
        target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
        target.orderstatusTv = Utils.findRequiredViewAsType(source, R.id.orderstatus_tv, "field 'orderstatusTv'", TextView.class);
        target.ordercontentTv = Utils.findRequiredViewAsType(source, R.id.ordercontent_tv, "field 'ordercontentTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.topayTv = Utils.findRequiredViewAsType(source, R.id.topay_tv, "field 'topayTv'", TextView.class);
        target.rebuyTv = Utils.findRequiredViewAsType(source, R.id.rebuy_tv, "field 'rebuyTv'", TextView.class);
        target.appriseTv = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'appriseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.shopLogoIv = null;
        target.shopnameTv = null;
        target.orderstatusTv = null;
        target.ordercontentTv = null;
        target.moneyTv = null;
        target.topayTv = null;
        target.rebuyTv = null;
        target.appriseTv = null;

        this.target = null;
    }
}
