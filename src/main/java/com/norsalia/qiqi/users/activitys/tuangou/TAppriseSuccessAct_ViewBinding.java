/*
 * Connects the review-success screen's views to its activity. The constructor looks up ten
 * required views under the given root view by id and stores each one in the matching field of the
 * target activity. unbind sets those fields back to null and drops the target. The constructor
 * must run before the activity reads any of these fields, and unbind can be called only once.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class TAppriseSuccessAct_ViewBinding<T extends TAppriseSuccessAct> implements Unbinder {
    protected T target;

    public TAppriseSuccessAct_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted field name appears in that error message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.shoplogoIv = Utils.findRequiredViewAsType(source, R.id.shoplogo_iv, "field 'shoplogoIv'", RoundedImageView.class);
        target.waitAppriseOrdersLl = Utils.findRequiredViewAsType(source, R.id.wait_apprise_orders_ll, "field 'waitAppriseOrdersLl'", LinearLayout.class);
        target.ordersRv = Utils.findRequiredViewAsType(source, R.id.orders_rv, "field 'ordersRv'", RecyclerView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
        target.appriseSuccessStr = Utils.findRequiredViewAsType(source, R.id.apprise_success_str, "field 'appriseSuccessStr'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.shoplogoIv = null;
        target.waitAppriseOrdersLl = null;
        target.ordersRv = null;
        target.scoreTv = null;
        target.appriseSuccessStr = null;

        // Clearing the reference marks this binding as used and stops it from holding the
        // activity.
        this.target = null;
    }
}
