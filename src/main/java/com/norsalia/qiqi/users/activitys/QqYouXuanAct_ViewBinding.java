/*
 * Binds fourteen views from a QqYouXuanAct layout into that activity's fields: title bar widgets,
 * a recommendation list, a refresh container and a two-button sort group. unbind nulls every bound
 * field and then the target reference, which makes a second unbind throw. Every lookup is
 * required, so each id must be present in the layout with a compatible type.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class QqYouXuanAct_ViewBinding<T extends QqYouXuanAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  public QqYouXuanAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up without a type argument, so any View at that id satisfies it and no
    // cast is applied.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    // The refresh container is expected to be a SmartRefreshLayout; the activity relies on that
    // type for its refresh callbacks.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    // The two radio buttons and their group are bound as separate fields, so the activity can read
    // the checked button or listen on the group.
    target.radioMr = Utils.findRequiredViewAsType(source, R.id.radio_mr, "field 'radioMr'", RadioButton.class);
    target.radioXl = Utils.findRequiredViewAsType(source, R.id.radio_xl, "field 'radioXl'", RadioButton.class);
    target.rgPx = Utils.findRequiredViewAsType(source, R.id.rg_px, "field 'rgPx'", RadioGroup.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.recommendRv = null;
    target.recommendLl = null;
    target.refreshView = null;
    target.radioMr = null;
    target.radioXl = null;
    target.rgPx = null;
    target.contentLl = null;

    // Dropping the target after nulling the fields leaves this object holding no reference to the
    // activity.
    this.target = null;
  }
}
