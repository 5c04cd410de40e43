/*
 * Connects GiveJobFragment's 13 view fields to its layout and releases them again. The constructor
 * looks up each id under the source view with a type check. unbind nulls the same fields and the
 * target, and a second call throws IllegalStateException. Three fields have names that differ from
 * their ids.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class GiveJobFragment_ViewBinding<T extends GiveJobFragment> implements Unbinder {
    protected T target;

    public GiveJobFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Two RecyclerViews are bound, job_rv and sx_rv, each from the id of the same name.
        target.job_rv = Utils.findRequiredViewAsType(source, R.id.job_rv, "field 'job_rv'", RecyclerView.class);
        // house_recommend_tv, house_new_tv and house_sx_tv come from the ids recomment_tv, new_tv
        // and sx_tv, so a layout change must keep those ids, not the field names.
        target.house_recommend_tv = Utils.findRequiredViewAsType(source, R.id.recomment_tv, "field 'house_recommend_tv'", TextView.class);
        target.house_new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'house_new_tv'", TextView.class);
        target.house_sx_tv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'house_sx_tv'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.sx_rv = Utils.findRequiredViewAsType(source, R.id.sx_rv, "field 'sx_rv'", RecyclerView.class);
        // refresh_srv must be a SmartRefreshLayout and errorLayout a DefineErrorLayout, or the
        // typed lookup throws.
        target.refresh_srv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refresh_srv'", SmartRefreshLayout.class);
        target.complete_tv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'complete_tv'", TextView.class);
        target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", TextView.class);
        target.sx_opera_layout = Utils.findRequiredViewAsType(source, R.id.sx_opera_layout, "field 'sx_opera_layout'", LinearLayout.class);
        target.checked_num_tv = Utils.findRequiredViewAsType(source, R.id.checked_num_tv, "field 'checked_num_tv'", TextView.class);
        target.sxLl = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sxLl'", LinearLayout.class);
        target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.job_rv = null;
        target.house_recommend_tv = null;
        target.house_new_tv = null;
        target.house_sx_tv = null;
        target.errorLayout = null;
        target.sx_rv = null;
        target.refresh_srv = null;
        target.complete_tv = null;
        target.clear_tv = null;
        target.sx_opera_layout = null;
        target.checked_num_tv = null;
        target.sxLl = null;
        target.sxIv = null;

        this.target = null;
    }
}
