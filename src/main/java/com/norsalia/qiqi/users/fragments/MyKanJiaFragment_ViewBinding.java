/*
 * Binds MyKanJiaFragment's view fields on construction by looking each ID up in the source view,
 * and clears them on unbind. Every lookup is required, so the layout must contain each of these
 * IDs with the matching type. unbind nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class MyKanJiaFragment_ViewBinding<T extends MyKanJiaFragment> implements Unbinder {
    protected T target;

    public MyKanJiaFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // The list and refresh layout come from the say_list and spring_view IDs of the shared
        // layout.
        target.rv = Utils.findRequiredViewAsType(source, R.id.say_list, "field 'rv'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'refreshView'",
                SmartRefreshLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'",
                DefineErrorLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.rv = null;
        target.refreshView = null;
        target.errorLayout = null;

        this.target = null;
    }
}
