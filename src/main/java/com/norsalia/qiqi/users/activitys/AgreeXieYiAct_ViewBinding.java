/*
 * Looks up the views of an AgreeXieYiAct inside a source view, stores them in its fields, and
 * sends clicks on backIv and backTv to the activity's onViewClicked. The constructor does all the
 * binding. unbind must then run exactly once: it nulls the fields and detaches both listeners, and
 * a second call throws IllegalStateException.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class AgreeXieYiAct_ViewBinding<T extends AgreeXieYiAct> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View backIvClickView;

  private View backTvClickView;

  public AgreeXieYiAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", TextView.class);
    backTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    backTvClickView.setOnClickListener(null);
    backTvClickView = null;

    this.target = null;
  }
}
