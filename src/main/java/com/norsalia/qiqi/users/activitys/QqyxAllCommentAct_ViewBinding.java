/*
 * Binds ten views from the QqyxAllCommentAct layout into that activity's @BindView fields: the
 * title bar widgets, the tab grid, the comment list and the refresh container. unbind nulls those
 * fields and then the target, so it can succeed only once. Each lookup is required and typed, and
 * titleFg is the only untyped one.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class QqyxAllCommentAct_ViewBinding<T extends QqyxAllCommentAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on that.
   */
  protected T target;

  public QqyxAllCommentAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    // titleRv and commentRv must both be RecyclerViews, because the activity sets layout managers
    // and adapters on them.
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'", RecyclerView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when called a second time, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.titleRv = null;
    target.commentRv = null;
    target.refreshView = null;

    // Released after the fields so this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
