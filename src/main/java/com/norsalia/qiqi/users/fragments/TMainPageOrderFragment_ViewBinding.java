/*
 * Looks up the tab strip and the pager by id in the inflated view and stores them in the
 * fragment's fields; unbind nulls both and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

/**
 * Provides unbinding capabilities.
 *
 * @param <T> The target of the unbinding.
 */
public class TMainPageOrderFragment_ViewBinding<T extends TMainPageOrderFragment> implements Unbinder {
    protected T target;

    public TMainPageOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
        target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderTab = null;
        target.orderPager = null;

        this.target = null;
    }
}
