/*
 * Binds the views of an EditJobOfferAct layout into the activity's fields and clears them again.
 * The constructor looks up each field by id in the given root view and assigns it into target.
 * unbind nulls the same fields and drops target, and it can run only once per binding.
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

import com.norsalia.qiqi.users.R;

public class EditJobOfferAct_ViewBinding<T extends EditJobOfferAct> implements Unbinder {
  /**
   * This is set only between construction and unbind; a null target is what marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Every lookup is required, and the quoted field description appears in the error message. A
   * missing id, or a view of the wrong type, stops construction with an exception.
   */
  public EditJobOfferAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each assignment here has a matching null in unbind. A field added in one place must also be
    // added in the other, or it stays referenced after unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.providerJobLl = Utils.findRequiredViewAsType(source, R.id.provider_job_ll, "field 'providerJobLl'", LinearLayout.class);
    target.salaryLl = Utils.findRequiredViewAsType(source, R.id.salary_ll, "field 'salaryLl'", LinearLayout.class);
    target.jobDescEt = Utils.findRequiredViewAsType(source, R.id.job_desc_et, "field 'jobDescEt'", EditText.class);
    // The field needNumTv is filled with an EditText, so its declared type must accept one.
    target.needNumTv = Utils.findRequiredViewAsType(source, R.id.need_num_tv, "field 'needNumTv'", EditText.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.educationalLl = Utils.findRequiredViewAsType(source, R.id.educational_ll, "field 'educationalLl'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.numberTip = Utils.findRequiredViewAsType(source, R.id.number_tip, "field 'numberTip'", TextView.class);
    target.companyLl = Utils.findRequiredViewAsType(source, R.id.company_ll, "field 'companyLl'", LinearLayout.class);
    target.jobYearTv = Utils.findRequiredViewAsType(source, R.id.job_year_tv, "field 'jobYearTv'", TextView.class);
    target.jobYearLl = Utils.findRequiredViewAsType(source, R.id.job_year_ll, "field 'jobYearLl'", LinearLayout.class);
    target.contactPhoneEt = Utils.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contactPhoneEt'", EditText.class);
    target.needNumLl = Utils.findRequiredViewAsType(source, R.id.need_num_ll, "field 'needNumLl'", LinearLayout.class);
    target.contactPhoneLl = Utils.findRequiredViewAsType(source, R.id.contact_phone_ll, "field 'contactPhoneLl'", LinearLayout.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salaryTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    // The field educationTv is read from the id educational_tv, so the field and id names differ
    // here.
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.educational_tv, "field 'educationTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views even while the activity object itself is still alive.
    target.titleTv = null;
    target.backIv = null;
    target.backTv = null;
    target.rightTv = null;
    target.rightIv = null;
    target.jobTv = null;
    target.providerJobLl = null;
    target.salaryLl = null;
    target.jobDescEt = null;
    target.needNumTv = null;
    target.companyNameEt = null;
    target.educationalLl = null;
    target.commitBtn = null;
    target.numberTip = null;
    target.companyLl = null;
    target.jobYearTv = null;
    target.jobYearLl = null;
    target.contactPhoneEt = null;
    target.needNumLl = null;
    target.contactPhoneLl = null;
    target.salaryTv = null;
    target.serviceTv = null;
    target.serviceLl = null;
    target.educationTv = null;
    target.tv = null;

    // This drops the binding's own reference to the activity as well.
    this.target = null;
  }
}
