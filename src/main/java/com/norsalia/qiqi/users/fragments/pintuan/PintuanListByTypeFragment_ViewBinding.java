/*
 * Copies three views out of the inflated layout into the fragment's package-visible fields when it
 * is constructed, and nulls them again in unbind. unbind works once only: a second call throws,
 * because target is already null.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class PintuanListByTypeFragment_ViewBinding<T extends PintuanListByTypeFragment> implements Unbinder {
  protected T target;

  public PintuanListByTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, and puts the quoted
    // field name in the message.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRv = null;
    target.contentLl = null;
    target.refreshView = null;
  }
}
