/*
 * Binds JingxuanFragment's view fields to views in a source hierarchy and later clears them. The
 * constructor looks up each id in source, casts the view to the field's type and assigns it on the
 * target. unbind nulls every one of those fields and drops the target, so a binding can be undone
 * only once.
 */
package com.norsalia.qiqi.users.fragments.pintuan;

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

public class JingxuanFragment_ViewBinding<T extends JingxuanFragment> implements Unbinder {
  protected T target;

  public JingxuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view has
    // another type, and the quoted field text goes into that error message.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.toastHeadIv = Utils.findRequiredViewAsType(source, R.id.toast_head_iv, "field 'toastHeadIv'", ImageView.class);
    target.toastContentTv = Utils.findRequiredViewAsType(source, R.id.toast_content_tv, "field 'toastContentTv'", TextView.class);
    target.toastLl = Utils.findRequiredViewAsType(source, R.id.toast_ll, "field 'toastLl'", LinearLayout.class);
    target.radioZh = Utils.findRequiredViewAsType(source, R.id.radio_zh, "field 'radioZh'", RadioButton.class);
    target.radioXl = Utils.findRequiredViewAsType(source, R.id.radio_xl, "field 'radioXl'", RadioButton.class);
    target.radioJl = Utils.findRequiredViewAsType(source, R.id.radio_jl, "field 'radioJl'", RadioButton.class);
    target.rgPx = Utils.findRequiredViewAsType(source, R.id.rg_px, "field 'rgPx'", RadioGroup.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.toastHeadIv = null;
    target.toastContentTv = null;
    target.toastLl = null;
    target.radioZh = null;
    target.radioXl = null;
    target.radioJl = null;
    target.rgPx = null;
    target.recommendRv = null;
    target.recommendLl = null;
    target.refreshView = null;

    // Dropping the target reference is what makes the check above work, and it stops this binding
    // from keeping the fragment alive.
    this.target = null;
  }
}
