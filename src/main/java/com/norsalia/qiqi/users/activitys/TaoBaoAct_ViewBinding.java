/*
 * Connects the six view fields of TaoBaoAct to the inflated layout. The constructor looks up each
 * id under source and writes the view straight into the target's field; unbind clears those fields
 * again. Utils.findRequiredView throws when an id is absent, so the layout must contain all six
 * ids. unbind also nulls target, so a second call fails with IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.qiqi.users.R;

public class TaoBaoAct_ViewBinding<T extends TaoBaoAct> implements Unbinder {
    protected T target;

    public TaoBaoAct_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
        // line is kept as a plain View, so no type cast is checked for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.vpager = null;
        target.line = null;
        target.backIv = null;
        target.searchLl = null;
        target.backTv = null;

        this.target = null;
    }
}
