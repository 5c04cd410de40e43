/*
 * Binds the views of ShunFengCheDetailAct. The constructor looks up each id under the source view
 * and stores the view in the matching activity field. unbind sets every one of those fields back
 * to null, then clears the held target, which is how a second call is detected.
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

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShunFengCheDetailAct_ViewBinding<T extends ShunFengCheDetailAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  protected T target;

  public ShunFengCheDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain View with no class check; every other lookup is checked against the class
    // given.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    // Each lookup is required: an id missing from the layout, or a view of an incompatible class,
    // makes the constructor throw. The layout and these fields must therefore change together, and
    // the quoted text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.guanfangIv = Utils.findRequiredViewAsType(source, R.id.guanfang_iv, "field 'guanfangIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.peopleNumTv = Utils.findRequiredViewAsType(source, R.id.people_num_tv, "field 'peopleNumTv'", TextView.class);
    target.peopleUnitTv = Utils.findRequiredViewAsType(source, R.id.people_unit_tv, "field 'peopleUnitTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // The id is formLoc_tv, in mixed case, unlike the ids around it.
    target.formLocTv = Utils.findRequiredViewAsType(source, R.id.formLoc_tv, "field 'formLocTv'", TextView.class);
    target.toLocTv = Utils.findRequiredViewAsType(source, R.id.toLoc_tv, "field 'toLocTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.cksTitleTv = Utils.findRequiredViewAsType(source, R.id.cks_title_tv, "field 'cksTitleTv'", TextView.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.wantBuyLl = Utils.findRequiredViewAsType(source, R.id.want_buy_ll, "field 'wantBuyLl'", LinearLayout.class);
    target.replyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'replyRv'", RecyclerView.class);
    // The view under reply_error_layout must be a DefineErrorLayout or a subclass, or the cast
    // check throws.
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.rootNsv = Utils.findRequiredViewAsType(source, R.id.root_nsv, "field 'rootNsv'", NestedScrollView.class);
    target.bottomCommentTv = Utils.findRequiredViewAsType(source, R.id.bottom_comment_tv, "field 'bottomCommentTv'", TextView.class);
    // The view under refresh_view must likewise be a SmartRefreshLayout or a subclass.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.bottomBuyLl = Utils.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.titleFg = null;
    target.backIv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;
    target.linTitle = null;
    target.headIv = null;
    target.guanfangIv = null;
    target.nameTv = null;
    target.levelTv = null;
    target.timeTv = null;
    target.peopleNumTv = null;
    target.peopleUnitTv = null;
    target.sexIv = null;
    target.headLl = null;
    target.descTv = null;
    target.formLocTv = null;
    target.toLocTv = null;
    target.startTimeTv = null;
    target.locTv = null;
    target.contentLl = null;
    target.cksTitleTv = null;
    target.replyCountTv = null;
    target.scIv = null;
    target.scTv = null;
    target.manageTv = null;
    target.wantBuyLl = null;
    target.replyRv = null;
    target.replyErrorLayout = null;
    target.rootNsv = null;
    target.bottomCommentTv = null;
    target.refreshView = null;
    target.replyLl = null;
    target.bottomBuyLl = null;
    target.errorView = null;

    // Dropping the target last releases the activity and marks this binding as used up.
    this.target = null;
  }
}
