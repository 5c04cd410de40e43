/*
 * Binds the five views that GroupFragment1 marks with @BindView: the constructor looks up each id
 * in the source view and stores it, cast to its declared type, in the target's fields, and unbind
 * clears them again. The constructor must run before the fragment uses those views;
 * findRequiredViewAsType throws when an id is absent.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class GroupFragment1_ViewBinding<T extends GroupFragment1> implements Unbinder {
  protected T target;

  public GroupFragment1_ViewBinding(T target, View source) {
    this.target = target;

    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.groupSpringView = Utils.findRequiredViewAsType(source, R.id.group_spring_view, "field 'groupSpringView'", SmartRefreshLayout.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHintTv = null;
    target.searchLl = null;
    target.backIv = null;
    target.groupSpringView = null;
    target.mainRv = null;

    this.target = null;
  }
}
