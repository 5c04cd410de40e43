/*
 * Connects an EditApplyJobAct instance to the views of its layout and later releases them. The
 * constructor resolves each resource id inside source and assigns the result to the matching field
 * on target. unbind clears those fields and finally the target reference. The two calls must come
 * in that order, and unbind may be called only once per binding.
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

public class EditApplyJobAct_ViewBinding<T extends EditApplyJobAct> implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value here means the bindings were
   * already cleared.
   */
  protected T target;

  public EditApplyJobAct_ViewBinding(T target, View source) {
    // Set first so unbind has something to clear; if any required lookup below throws because an
    // id is missing or has the wrong class, construction fails and the caller gets no binding
    // object.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up without a type, so it is stored as a plain View and any view class
    // under title_fg is accepted with no cast check.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    // The view under head_iv must be a RoundedImageView from the makeramen library, or the lookup
    // throws.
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
    // commitBtn must be a Button here; a plain TextView under commit_btn would fail the type
    // check.
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.headTip = Utils.findRequiredViewAsType(source, R.id.head_tip, "field 'headTip'", TextView.class);
    target.bornLl = Utils.findRequiredViewAsType(source, R.id.born_ll, "field 'bornLl'", LinearLayout.class);
    target.eduLl = Utils.findRequiredViewAsType(source, R.id.edu_ll, "field 'eduLl'", LinearLayout.class);
    target.yearLl = Utils.findRequiredViewAsType(source, R.id.year_ll, "field 'yearLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find every field already null and do
    // nothing useful.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here, so the activity no longer holds the old
    // view tree; a field added to the constructor needs a matching line in this list.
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
    target.bornLl = null;
    target.eduLl = null;
    target.yearLl = null;

    // Cleared after the fields so the guard above catches any later call.
    this.target = null;
  }
}
