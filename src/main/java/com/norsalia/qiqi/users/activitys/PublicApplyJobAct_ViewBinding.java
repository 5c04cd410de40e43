/*
 * Binds the views of PublicApplyJobAct with ButterKnife. The constructor finds thirty views in the
 * source view by id and stores each one in its field on the target activity. unbind sets each of
 * those fields back to null and then clears the target, so it can be called once only. After
 * unbind the activity must not touch these fields, because each of them is null until another
 * binding is made.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class PublicApplyJobAct_ViewBinding<T extends PublicApplyJobAct> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. A missing id or a view of the wrong class makes ButterKnife throw,
     * and the exception message names the field.
     */
    public PublicApplyJobAct_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // titleFg is fetched with findRequiredView, so it is bound as a plain View with no type
        // check. It may be any view class in the layout.
        target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundedImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.sexLl = Utils.findRequiredViewAsType(source, R.id.sex_ll, "field 'sexLl'", LinearLayout.class);
        target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
        target.jobLl = Utils.findRequiredViewAsType(source, R.id.job_ll, "field 'jobLl'", LinearLayout.class);
        target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salaryTv'", TextView.class);
        target.salaryLl = Utils.findRequiredViewAsType(source, R.id.salary_ll, "field 'salaryLl'", LinearLayout.class);
        target.bornTv = Utils.findRequiredViewAsType(source, R.id.born_tv, "field 'bornTv'", TextView.class);
        target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
        target.jobYear = Utils.findRequiredViewAsType(source, R.id.job_year, "field 'jobYear'", TextView.class);
        target.chooseLl = Utils.findRequiredViewAsType(source, R.id.choose_ll, "field 'chooseLl'", LinearLayout.class);
        target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
        target.headTip = Utils.findRequiredViewAsType(source, R.id.head_tip, "field 'headTip'", TextView.class);
        // Like titleFg, codeFg is bound without a type check, while its neighbours codeEt,
        // sendCodeTv and codeLl are checked against their classes.
        target.codeFg = Utils.findRequiredView(source, R.id.code_fg, "field 'codeFg'");
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
        target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
        target.bornLl = Utils.findRequiredViewAsType(source, R.id.born_ll, "field 'bornLl'", LinearLayout.class);
        target.eduLl = Utils.findRequiredViewAsType(source, R.id.edu_ll, "field 'eduLl'", LinearLayout.class);
        target.yearLl = Utils.findRequiredViewAsType(source, R.id.year_ll, "field 'yearLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A target that is already null means a second unbind call. It throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleFg = null;
        target.linTitle = null;
        target.headIv = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.sexTv = null;
        target.sexLl = null;
        target.jobTv = null;
        target.jobLl = null;
        target.salaryTv = null;
        target.salaryLl = null;
        target.bornTv = null;
        target.educationTv = null;
        target.jobYear = null;
        target.chooseLl = null;
        target.companyNameEt = null;
        target.commitBtn = null;
        target.headTip = null;
        target.codeFg = null;
        target.codeEt = null;
        target.sendCodeTv = null;
        target.codeLl = null;
        target.bornLl = null;
        target.eduLl = null;
        target.yearLl = null;

        // The target is cleared only after every field is nulled, so that the guard above catches
        // any later call.
        this.target = null;
    }
}
