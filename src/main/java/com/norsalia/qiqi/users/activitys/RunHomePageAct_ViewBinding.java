/*
 * Binds the eight views that RunHomePageAct uses: the pager, the error layout, the content
 * container, the two title views, and the two radio buttons with their group. unbind clears the
 * same fields and drops the activity reference.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * @ClassName: RunHomePageAct_ViewBinding
 * @Description: 包跑首页
 */
public class RunHomePageAct_ViewBinding<T extends RunHomePageAct> implements Unbinder {
    /**
     * unbind sets this to null, and any later unbind call then throws.
     */
    protected T target;

    /**
     * Each lookup throws if its id is missing or the view is of another class, and names the
     * field, so a broken layout fails at bind time.
     */
    public RunHomePageAct_ViewBinding(T target, View source) {
        this.target = target;

        target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'orderPager'", ViewPager.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        // lin_Info is the container that errorLayout later switches between the content, empty and
        // error states.
        target.lin_Info = Utils.findRequiredViewAsType(source, R.id.lin_info, "field 'lin_Info'", LinearLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.rbQusongjian = Utils.findRequiredViewAsType(source, R.id.rb_qusongjian, "field 'rbQusongjian'", RadioButton.class);
        target.rbDaigou = Utils.findRequiredViewAsType(source, R.id.rb_daigou, "field 'rbDaigou'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.orderPager = null;
        target.errorLayout = null;
        target.lin_Info = null;
        target.backIv = null;
        target.rightTv = null;
        target.rbQusongjian = null;
        target.rbDaigou = null;
        target.rg = null;

        // Dropping the reference releases the activity and marks this binding as already used.
        this.target = null;
    }
}
