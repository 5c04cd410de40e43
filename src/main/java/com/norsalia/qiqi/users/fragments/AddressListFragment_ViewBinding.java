/*
 * Assigns the eight bound view fields of AddressListFragment from a source view by id, and clears
 * them all on unbind.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

/**
 * Generic in T so that a subclass of AddressListFragment can be bound by the same code.
 */
public class AddressListFragment_ViewBinding<T extends AddressListFragment> implements Unbinder {
    protected T target;

    public AddressListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is absent
        // or the view has another type.
        target.currentLocLl = Utils.findRequiredViewAsType(source, R.id.current_loc_ll, "field 'currentLocLl'", LinearLayout.class);
        target.myAddressRv = Utils.findRequiredViewAsType(source, R.id.my_address_rv, "field 'myAddressRv'", RecyclerView.class);
        target.myAddresslistLl = Utils.findRequiredViewAsType(source, R.id.my_addresslist_ll, "field 'myAddresslistLl'", LinearLayout.class);
        target.nearAddressRv = Utils.findRequiredViewAsType(source, R.id.near_address_rv, "field 'nearAddressRv'", RecyclerView.class);
        target.nearAddresslistLl = Utils.findRequiredViewAsType(source, R.id.near_addresslist_ll, "field 'nearAddresslistLl'", LinearLayout.class);
        target.currentLocTv = Utils.findRequiredViewAsType(source, R.id.current_loc_tv, "field 'currentLocTv'", TextView.class);
        target.restartLocTv = Utils.findRequiredViewAsType(source, R.id.restart_loc_tv, "field 'restartLocTv'", TextView.class);
        target.addAddressTv = Utils.findRequiredViewAsType(source, R.id.add_address_tv, "field 'addAddressTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first. Nulling the
        // fields lets the fragment drop its references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.currentLocLl = null;
        target.myAddressRv = null;
        target.myAddresslistLl = null;
        target.nearAddressRv = null;
        target.nearAddresslistLl = null;
        target.currentLocTv = null;
        target.restartLocTv = null;
        target.addAddressTv = null;

        this.target = null;
    }
}
