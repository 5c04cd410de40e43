/*
 * Connects a GiveJobDetailAct's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each field's view by resource id under source and
 * stores it on the target, so every field is set before the constructor returns. unbind clears the
 * same fields and the held target. The two methods must stay in step: a field added to one needs
 * its matching line in the other, and unbind may run only once per instance.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * The type parameter lets a subclass of GiveJobDetailAct be bound through the same code, since
 * only the fields it inherits are touched.
 */
public class GiveJobDetailAct_ViewBinding<T extends GiveJobDetailAct> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * source must contain every id below. Utils.findRequiredViewAsType throws when an id is absent
   * or when the view found is not of the named class, and its error message names the quoted field
   * text. None of these lookups is optional, so one missing view stops the whole binding.
   */
  public GiveJobDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is bound as a plain View with no cast, so any kind of view under title_fg is
    // accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.job_name_tv, "field 'jobNameTv'", TextView.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salaryTv'", TextView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
    target.activityFb = Utils.findRequiredViewAsType(source, R.id.activity_fb, "field 'activityFb'", FlexboxLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.jobDescTv = Utils.findRequiredViewAsType(source, R.id.job_desc_tv, "field 'jobDescTv'", TextView.class);
    target.platTipTv = Utils.findRequiredViewAsType(source, R.id.plat_tip_tv, "field 'platTipTv'", TextView.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.replyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'replyRv'", RecyclerView.class);
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.rootNsv = Utils.findRequiredViewAsType(source, R.id.root_nsv, "field 'rootNsv'", NestedScrollView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.bottomCommentTv = Utils.findRequiredViewAsType(source, R.id.bottom_comment_tv, "field 'bottomCommentTv'", TextView.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.wantBuyLl = Utils.findRequiredViewAsType(source, R.id.want_buy_ll, "field 'wantBuyLl'", LinearLayout.class);
    target.bottomBuyLl = Utils.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", RoundedImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    // The id and the field name are used exactly as the layout and the activity spell them,
    // including the capital V.
    target.VIv = Utils.findRequiredViewAsType(source, R.id.V_iv, "field 'VIv'", ImageView.class);
    // officalTv is looked up as an ImageView, so both the activity's field and the offical_tv view
    // in the layout must be ImageView-compatible for this lookup to succeed.
    target.officalTv = Utils.findRequiredViewAsType(source, R.id.offical_tv, "field 'officalTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reached through it.
    T target = this.target;
    // A second call finds this.target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is dropped so that the activity no longer holds the released view tree;
    // reading any of these fields after unbind gives null.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.jobNameTv = null;
    target.salaryTv = null;
    target.conditionTv = null;
    target.activityFb = null;
    target.companyTv = null;
    target.jobDescTv = null;
    target.platTipTv = null;
    target.replyCountTv = null;
    target.replyLl = null;
    target.replyRv = null;
    target.replyErrorLayout = null;
    target.rootNsv = null;
    target.refreshView = null;
    target.bottomCommentTv = null;
    target.scIv = null;
    target.scTv = null;
    target.wantBuyLl = null;
    target.bottomBuyLl = null;
    target.rootLl = null;
    target.iconIv = null;
    target.nicknameTv = null;
    target.levelTv = null;
    target.sexIv = null;
    target.infoLl = null;
    target.dateTv = null;
    target.manageTv = null;
    target.errorTv = null;
    target.VIv = null;
    target.officalTv = null;
  }
}
