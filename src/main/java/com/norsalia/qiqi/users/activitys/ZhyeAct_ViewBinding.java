/*
 * Links ZhyeAct's view fields to the views in a layout and later clears them, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by resource id and assigns it
 * straight into the target's package-private fields. unbind nulls the same fields and drops the
 * target, so it may be called only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;

/**
 * The type parameter lets the binding serve ZhyeAct or a subclass of it.
 */
public class ZhyeAct_ViewBinding<T extends ZhyeAct> implements Unbinder {
    /**
     * Kept so that unbind can reach the same object; unbind sets it to null to mark the bindings
     * as released.
     */
    protected T target;

    public ZhyeAct_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and be of the given class, and the quoted field
        // name is used in the error ButterKnife raises when either check fails.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // titleFg is a plain View field, so it needs no cast and uses the untyped lookup.
        target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class );
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
        target.tqzTv = Utils.findRequiredViewAsType(source, R.id.tqz_tv, "field 'tqzTv'", TextView.class);
        target.djsTv = Utils.findRequiredViewAsType(source, R.id.djs_tv, "field 'djsTv'", TextView.class);
        target.ljtqTv = Utils.findRequiredViewAsType(source, R.id.ljtq_tv, "field 'ljtqTv'", TextView.class);
        target.tqedTv = Utils.findRequiredViewAsType(source, R.id.tqed_tv, "field 'tqedTv'", TextView.class);
        target.chongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'chongzhi'", TextView.class);
        target.ljyzTitleTv = Utils.findRequiredViewAsType(source, R.id.ljyz_title_tv, "field 'ljyzTitleTv'", TextView.class);
        target.djsTitleTv = Utils.findRequiredViewAsType(source, R.id.djs_title_tv, "field 'djsTitleTv'", TextView.class);
        target.ljtqTitleTv = Utils.findRequiredViewAsType(source, R.id.ljtq_title_tv, "field 'ljtqTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases every view reference bound in the constructor, field for field, so the activity
        // no longer holds the layout's views.
        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleFg = null;
        target.linTitle = null;
        target.tab = null;
        target.vp = null;
        target.yeTv = null;
        target.tqzTv = null;
        target.djsTv = null;
        target.ljtqTv = null;
        target.tqedTv = null;
        target.chongzhi = null;
        target.ljyzTitleTv = null;
        target.djsTitleTv = null;
        target.ljtqTitleTv = null;

        // Clearing the reference is what makes any later unbind call throw.
        this.target = null;
    }
}
