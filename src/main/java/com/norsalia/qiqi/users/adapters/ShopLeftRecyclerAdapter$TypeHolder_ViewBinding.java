/*
 * Binds the three views of a ShopLeftRecyclerAdapter.TypeHolder by id from an inflated item view
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ShopLeftRecyclerAdapter$TypeHolder_ViewBinding<T extends ShopLeftRecyclerAdapter.TypeHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled; it doubles as the marker of whether bindings are still live,
     * since unbind sets it to null.
     */
    protected T target;

    @UiThread
    public ShopLeftRecyclerAdapter$TypeHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id, and puts the quoted field name
        // in the message, so every id here must exist in the item layout.
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.typeNumberTv = Utils.findRequiredViewAsType(source, R.id.type_number_tv, "field 'typeNumberTv'", TextView.class);
        target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is already null after
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.typeTv = null;
        target.typeNumberTv = null;
        target.typeRl = null;

        this.target = null;
    }
}
