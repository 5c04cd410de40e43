/*
 * Binds the eight view fields of MyAppriseAct to views found by id in the given root, and clears
 * them in unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws with the
 * field's name in the message when the id is missing from the layout or the view has another type.
 * unbind nulls every field and then the target, so a second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class MyAppriseAct_ViewBinding<T extends MyAppriseAct> implements Unbinder {
  protected T target;

  public MyAppriseAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.appriseRv = Utils.findRequiredViewAsType(source, R.id.apprise_rv, "field 'appriseRv'", RecyclerView.class);
    target.appriseErrorLayout = Utils.findRequiredViewAsType(source, R.id.apprise_error_layout, "field 'appriseErrorLayout'", DefineErrorLayout.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SpringView.class);
    target.errorLayoutAll = Utils.findRequiredViewAsType(source, R.id.error_layout_all, "field 'errorLayoutAll'", DefineErrorLayout.class);
    target.contentChild = Utils.findRequiredViewAsType(source, R.id.content_child, "field 'contentChild'", LinearLayout.class);
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.backIv = null;
    target.titleTv = null;
    target.appriseRv = null;
    target.appriseErrorLayout = null;
    target.refreshSv = null;
    target.errorLayoutAll = null;
    target.contentChild = null;
    target.contentAll = null;

    this.target = null;
  }
}
