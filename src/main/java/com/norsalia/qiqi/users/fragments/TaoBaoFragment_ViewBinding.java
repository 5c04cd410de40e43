/*
 * Looks up each view of the tab screen by id in the inflated layout and stores it in the fragment
 * field of the same name. A view that is missing or of the wrong type makes the lookup fail with
 * an error naming that field. unbind sets every one of those fields back to null and drops the
 * target.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;

public class TaoBaoFragment_ViewBinding<T extends TaoBaoFragment> implements Unbinder {
    protected T target;

    public TaoBaoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names appear only in the error raised when a lookup fails.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.linkIv = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIv'", ImageView.class);
        target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
        target.typeIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIv'", ImageView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'msgNumTv'", TextView.class);
        target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
        target.typeLl = Utils.findRequiredViewAsType(source, R.id.type_ll, "field 'typeLl'", LinearLayout.class);
        target.parentTypeLl = Utils.findRequiredViewAsType(source, R.id.parent_type_ll, "field 'parentTypeLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.vpager = null;
        target.searchLl = null;
        target.backIv = null;
        target.linkIv = null;
        target.msgIv = null;
        target.typeIv = null;
        target.searchTv = null;
        target.msgNumTv = null;
        target.locTv = null;
        target.typeLl = null;
        target.parentTypeLl = null;

        // Dropping the target lets a later unbind detect that the fields are already cleared.
        this.target = null;
    }
}
