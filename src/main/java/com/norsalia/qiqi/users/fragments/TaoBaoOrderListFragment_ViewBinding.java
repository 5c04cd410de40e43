package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

/**
 * Looks up order_tab and orders_vp in the inflated view and assigns them to
 * TaoBaoOrderListFragment's orderTab and ordersVp, throwing if either is missing or of the wrong
 * type. unbind clears both fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
public class TaoBaoOrderListFragment_ViewBinding<T extends TaoBaoOrderListFragment> implements Unbinder {
    protected T target;

    public TaoBaoOrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
        target.ordersVp = Utils.findRequiredViewAsType(source, R.id.orders_vp, "field 'ordersVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTab = null;
        target.ordersVp = null;
    }
}
