/*
 * Fills thirty-seven view fields of ApplyJobDetailAct from the inflated layout and, in unbind,
 * sets the same thirty-seven back to null before dropping the activity. The constructor must run
 * before the activity touches any of these fields, and unbind may be called only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyJobDetailAct_ViewBinding<T extends ApplyJobDetailAct> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a layout lacking one of these ids, or holding a different view
   * class under it, fails here with the field named in the message rather than later as a null.
   */
  public ApplyJobDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // This id and several below (iconIv, officalTv, zhiweiTv, yixiangTv, platTipTv, refreshView,
    // rootLl) are camel-case while the rest use underscores; the string here must match the R.id
    // name exactly, not the field name.
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    // titleFg is fetched without a type check, so any view class under title_fg is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.rootNsv = Utils.findRequiredViewAsType(source, R.id.root_nsv, "field 'rootNsv'", NestedScrollView.class);
    target.applyHeadIv = Utils.findRequiredViewAsType(source, R.id.apply_head_iv, "field 'applyHeadIv'", RoundedImageView.class);
    target.iconLl = Utils.findRequiredViewAsType(source, R.id.icon_ll, "field 'iconLl'", FrameLayout.class);
    target.jobNameTv = Utils.findRequiredViewAsType(source, R.id.job_name_tv, "field 'jobNameTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", RoundedImageView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.VIv = Utils.findRequiredViewAsType(source, R.id.V_iv, "field 'VIv'", ImageView.class);
    // officalTv receives an ImageView despite its suffix; making it a TextView means changing both
    // the field type and the layout.
    target.officalTv = Utils.findRequiredViewAsType(source, R.id.officalTv, "field 'officalTv'", ImageView.class);
    target.wantBuyLl = Utils.findRequiredViewAsType(source, R.id.want_buy_ll, "field 'wantBuyLl'", LinearLayout.class);
    target.bottomBuyLl = Utils.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.zhiweiTv = Utils.findRequiredViewAsType(source, R.id.zhiweiTv, "field 'zhiweiTv'", TextView.class);
    target.yixiangTv = Utils.findRequiredViewAsType(source, R.id.yixiangTv, "field 'yixiangTv'", TextView.class);
    target.platTipTv = Utils.findRequiredViewAsType(source, R.id.platTipTv, "field 'platTipTv'", TextView.class);
    // sexIv1 is a separate view from sexIv, with its own id.
    target.sexIv1 = Utils.findRequiredViewAsType(source, R.id.sex_iv1, "field 'sexIv1'", ImageView.class);
    target.appriseTv = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'appriseTv'", TextView.class);
    target.replyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'replyRv'", RecyclerView.class);
    // The cast is checked against these exact project and library classes, DefineErrorLayout here
    // and SmartRefreshLayout below, so the layout must declare those types.
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_errorView, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
    target.bottomCommentTv = Utils.findRequiredViewAsType(source, R.id.bottom_comment_tv, "field 'bottomCommentTv'", TextView.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call sets target to null, and the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound above is cleared here in the same order; a field added to the constructor
    // needs a matching line here, or the activity keeps holding that view.
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.errorTv = null;
    target.linTitle = null;
    target.rootNsv = null;
    target.applyHeadIv = null;
    target.iconLl = null;
    target.jobNameTv = null;
    target.nicknameTv = null;
    target.levelTv = null;
    target.dateTv = null;
    target.infoLl = null;
    target.iconIv = null;
    target.conditionTv = null;
    target.sexIv = null;
    target.VIv = null;
    target.officalTv = null;
    target.wantBuyLl = null;
    target.bottomBuyLl = null;
    target.zhiweiTv = null;
    target.yixiangTv = null;
    target.platTipTv = null;
    target.sexIv1 = null;
    target.appriseTv = null;
    target.replyRv = null;
    target.replyErrorLayout = null;
    target.replyLl = null;
    target.rootLl = null;
    target.bottomCommentTv = null;
    target.scIv = null;
    target.scTv = null;
    target.refreshView = null;
    target.manageTv = null;
    target.replyCountTv = null;

    // Releasing target lets the activity be collected.
    this.target = null;
  }
}
