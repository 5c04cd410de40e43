/*
 * Connects WMainAct's fourteen view fields to views under a root, then releases them. The views
 * include the title bar views, the search views, the toolbar inside an AppBarLayout and
 * CollapsingToolbarLayout, a NestedScrollView and a SmartRefreshLayout. The constructor fills
 * every field in one pass. unbind nulls the same fields in the same order and then drops target,
 * so a second unbind throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class WMainAct_ViewBinding<T extends WMainAct> implements Unbinder {
  /**
   * The target is held only so that unbind can clear the same WMainAct instance.
   */
  protected T target;

  public WMainAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view by id and casts it. A missing id or a view of the
    // wrong class stops binding, and the "field '...'" text identifies the field.
    target.waimaiTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.waimai_title_left_iv, "field 'waimaiTitleLeftIv'", ImageView.class);
    target.waimaiTitleTv = Utils.findRequiredViewAsType(source, R.id.waimai_title_tv, "field 'waimaiTitleTv'", TextView.class);
    target.waimaiRightTv = Utils.findRequiredViewAsType(source, R.id.waimai_right_tv, "field 'waimaiRightTv'", TextView.class);
    target.waimaiContentLl = Utils.findRequiredViewAsType(source, R.id.waimai_content_ll, "field 'waimaiContentLl'", LinearLayout.class);
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    // This is the support Toolbar class, so the view with id toolbar in the layout must be of that
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.titleSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'titleSearchLayout'", LinearLayout.class);
    target.titleSearchTv = Utils.findRequiredViewAsType(source, R.id.title_search_tv, "field 'titleSearchTv'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.nestedSv = Utils.findRequiredViewAsType(source, R.id.nested_sv, "field 'nestedSv'", NestedScrollView.class);
    // SmartRefreshLayout comes from a separate library, so the refresh_srv view must be that
    // widget for the cast to succeed.
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use: once the fields are cleared, a further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.waimaiTitleLeftIv = null;
    target.waimaiTitleTv = null;
    target.waimaiRightTv = null;
    target.waimaiContentLl = null;
    target.searchHintTv = null;
    target.searchLl = null;
    target.msgIv = null;
    target.toolbar = null;
    target.appbar = null;
    target.titleSearchLayout = null;
    target.titleSearchTv = null;
    target.collapsingToolbar = null;
    target.nestedSv = null;
    // Every field assigned in the constructor is cleared here, so WMainAct holds no views after
    // unbinding.
    target.refreshSrv = null;

    this.target = null;
  }
}
