/*
 * Connects a ChooseJobAct's view fields to the views under a given root: the constructor looks up
 * each id in source and stores the result on the target, and unbind sets those same fields back to
 * null. The constructor has to run before the activity reads any of these fields, and unbind can
 * succeed only once, because it clears target. Every lookup is required, so a missing id or a view
 * of the wrong class makes the constructor throw instead of leaving a null field.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ChooseJobAct_ViewBinding<T extends ChooseJobAct> implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. After unbind it is null, and that
     * is how a second unbind is detected.
     */
    protected T target;

    public ChooseJobAct_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // titleFg is stored as a plain View, so this lookup checks only that the id exists and
        // does no class cast.
        target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        target.emptyAll = Utils.findRequiredViewAsType(source, R.id.empty_all, "field 'emptyAll'", LinearLayout.class);
        target.fatherTypeRv = Utils.findRequiredViewAsType(source, R.id.father_type_rv, "field 'fatherTypeRv'", RecyclerView.class);
        target.addGoodIv = Utils.findRequiredViewAsType(source, R.id.add_good_iv, "field 'addGoodIv'", ImageView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
        target.childTypeRv = Utils.findRequiredViewAsType(source, R.id.child_type_rv, "field 'childTypeRv'", RecyclerView.class);
        target.goodsLl = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLl'", LinearLayout.class);
        target.jobLl = Utils.findRequiredViewAsType(source, R.id.job_ll, "field 'jobLl'", LinearLayout.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleFg = null;
        target.linTitle = null;
        target.emptyAll = null;
        target.fatherTypeRv = null;
        target.addGoodIv = null;
        target.emptyLl = null;
        target.childTypeRv = null;
        target.goodsLl = null;
        target.jobLl = null;
        target.commitBtn = null;
        target.selectLl = null;

        // Clearing the reference lets unbind be detected as done, and this binding no longer keeps
        // the activity reachable.
        this.target = null;
    }
}
