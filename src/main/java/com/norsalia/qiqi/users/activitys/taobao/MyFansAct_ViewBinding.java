/*
 * Binds the fan screen's views. The constructor looks up each id in the source view and assigns
 * it, typed as declared, to the field of the same name on the target, and unbind sets every one of
 * those fields back to null. Construction has to come before the target uses the fields, and
 * unbind can be called only once.
 */
package com.norsalia.qiqi.users.activitys.taobao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class MyFansAct_ViewBinding<T extends MyFansAct> implements Unbinder {
  protected T target;

  public MyFansAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message;
    // titleFg alone is read as a bare View.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.fssTv = Utils.findRequiredViewAsType(source, R.id.fss_tv, "field 'fssTv'", TextView.class);
    target.yjsTv = Utils.findRequiredViewAsType(source, R.id.yjs_tv, "field 'yjsTv'", TextView.class);
    target.djsTv = Utils.findRequiredViewAsType(source, R.id.djs_tv, "field 'djsTv'", TextView.class);
    target.oneLl = Utils.findRequiredViewAsType(source, R.id.one_ll, "field 'oneLl'", LinearLayout.class);
    target.twoLl = Utils.findRequiredViewAsType(source, R.id.two_ll, "field 'twoLl'", LinearLayout.class);
    target.threeLl = Utils.findRequiredViewAsType(source, R.id.three_ll, "field 'threeLl'", LinearLayout.class);
    // contentLl is the container that later holds the three fan fragments.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.fanscountTitleTv = Utils.findRequiredViewAsType(source, R.id.fanscount_title_tv, "field 'fanscountTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.fssTv = null;
    target.yjsTv = null;
    target.djsTv = null;
    target.oneLl = null;
    target.twoLl = null;
    target.threeLl = null;
    target.contentLl = null;
    target.fanscountTitleTv = null;

    // Clearing target drops the reference to the activity as well as to its views.
    this.target = null;
  }
}
