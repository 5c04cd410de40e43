/*
 * Finds the three required views by id in the inflated layout and stores them in the fragment's
 * package-private fields; unbind sets those fields back to null.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class WOrdersFragment_ViewBinding<T extends WOrdersFragment> implements Unbinder {
    protected T target;

    public WOrdersFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        target.orderList = null;
        target.springView = null;
        target.errorLayout = null;

        this.target = null;
    }
}
