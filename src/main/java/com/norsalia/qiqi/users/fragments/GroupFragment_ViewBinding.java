/*
 * Binds six views of GroupFragment by id: a LinearLayout, a NestedScrollView, the search hint
 * text, the search bar, the back icon and the refresh layout. The constructor stores each, cast to
 * its declared type, in the target's fields, and unbind sets them back to null.
 * findRequiredViewAsType throws when an id is absent from the source view.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class GroupFragment_ViewBinding<T extends GroupFragment> implements Unbinder {
  protected T target;

  public GroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.mainContentSv = Utils.findRequiredViewAsType(source, R.id.main_content_sv, "field 'mainContentSv'", NestedScrollView.class);
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.groupSpringView = Utils.findRequiredViewAsType(source, R.id.group_spring_view, "field 'groupSpringView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLl = null;
    target.mainContentSv = null;
    target.searchHintTv = null;
    target.searchLl = null;
    target.backIv = null;
    target.groupSpringView = null;

    // Clearing target makes this binding single-use; the check above rejects any later unbind.
    this.target = null;
  }
}
