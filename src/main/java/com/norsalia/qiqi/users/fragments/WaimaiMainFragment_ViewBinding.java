/*
 * Binds each view of the fragment's layout into the matching field of a WaimaiMainFragment, looked
 * up by its resource id, and later clears those fields again. The constructor runs once against
 * the inflated root view `source`. Every lookup uses a required-view call from ButterKnife, which
 * throws if the id is missing or the view has another class. A layout that drops or retypes one of
 * these ids therefore fails at bind time, not at first use. unbind may run at most once after
 * construction: it drops the stored target and sets every bound field back to null, so the
 * fragment no longer holds the views.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * The type parameter lets the same binding serve WaimaiMainFragment or any subclass of it, since
 * only the fields it declares are touched.
 */
public class WaimaiMainFragment_ViewBinding<T extends WaimaiMainFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks a binding that is already
   * released, and unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * source must be the root that contains every id below. Lookups run in field order and stop at
   * the first missing or mistyped view, with an exception whose message carries the description
   * string, such as "field 'toolbar'".
   */
  public WaimaiMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup finds the view and casts it to the class passed in. The class given here
    // must agree with both the layout and the field's declared type.
    target.waimaiTitleLeftIv = Utils.findRequiredViewAsType(source, R.id.waimai_title_left_iv, "field 'waimaiTitleLeftIv'", ImageView.class);
    target.waimaiTitleTv = Utils.findRequiredViewAsType(source, R.id.waimai_title_tv, "field 'waimaiTitleTv'", TextView.class);
    target.waimaiRightTv = Utils.findRequiredViewAsType(source, R.id.waimai_right_tv, "field 'waimaiRightTv'", TextView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.titleSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'titleSearchLayout'", LinearLayout.class);
    target.titleSearchTv = Utils.findRequiredViewAsType(source, R.id.title_search_tv, "field 'titleSearchTv'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
    target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.search_hint_tv, "field 'searchHintTv'", TextView.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    target.xlzgTv = Utils.findRequiredViewAsType(source, R.id.xlzg_tv, "field 'xlzgTv'", TextView.class);
    target.zlzjTv = Utils.findRequiredViewAsType(source, R.id.zlzj_tv, "field 'zlzjTv'", TextView.class);
    target.zhpxTv = Utils.findRequiredViewAsType(source, R.id.zhpx_tv, "field 'zhpxTv'", TextView.class);
    target.pfzgTv = Utils.findRequiredViewAsType(source, R.id.pfzg_tv, "field 'pfzgTv'", TextView.class);
    target.qsjzdTv = Utils.findRequiredViewAsType(source, R.id.qsjzd_tv, "field 'qsjzdTv'", TextView.class);
    target.psfzdTv = Utils.findRequiredViewAsType(source, R.id.psfzd_tv, "field 'psfzdTv'", TextView.class);
    // otherView is the only field bound with the untyped lookup. Any View under this id is
    // accepted, and only its presence is checked.
    target.otherView = Utils.findRequiredView(source, R.id.other_view, "field 'otherView'");
    target.transLl = Utils.findRequiredViewAsType(source, R.id.trans_ll, "field 'transLl'", LinearLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.cart_iv, "field 'cartIv'", ImageView.class);
    target.hasIv = Utils.findRequiredViewAsType(source, R.id.has_iv, "field 'hasIv'", ImageView.class);
    target.cartFl = Utils.findRequiredViewAsType(source, R.id.cart_fl, "field 'cartFl'", FrameLayout.class);
    target.fbIv = Utils.findRequiredViewAsType(source, R.id.fb_iv, "field 'fbIv'", ImageView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.fbLl = Utils.findRequiredViewAsType(source, R.id.fb_ll, "field 'fbLl'", LinearLayout.class);
    target.shopserviceRv = Utils.findRequiredViewAsType(source, R.id.shopservice_rv, "field 'shopserviceRv'", RecyclerView.class);
    target.activityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'activityRv'", RecyclerView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearTv'", TextView.class);
    target.completeTvs = Utils.findRequiredViewAsType(source, R.id.complete_tvs, "field 'completeTvs'", TextView.class);
    target.titleZhpxTv = Utils.findRequiredViewAsType(source, R.id.title_zhpx_tv, "field 'titleZhpxTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'sxTv'", TextView.class);
    target.yhsjTv = Utils.findRequiredViewAsType(source, R.id.yhsj_tv, "field 'yhsjTv'", TextView.class);
    target.jdlqTv = Utils.findRequiredViewAsType(source, R.id.jdlq_tv, "field 'jdlqTv'", TextView.class);
    target.ddzqTv = Utils.findRequiredViewAsType(source, R.id.ddzq_tv, "field 'ddzqTv'", TextView.class);
    target.mjyhTv = Utils.findRequiredViewAsType(source, R.id.mjyh_tv, "field 'mjyhTv'", TextView.class);
    target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    target.checkedNumTv = Utils.findRequiredViewAsType(source, R.id.checked_num_tv, "field 'checkedNumTv'", TextView.class);
    target.sxLl = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sxLl'", LinearLayout.class);
    // error_layout must inflate as DefineErrorLayout or a subclass of it, or the typed lookup
    // throws.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.weatherIcoIv = Utils.findRequiredViewAsType(source, R.id.weather_ico_iv, "field 'weatherIcoIv'", ImageView.class);
    target.weatherNumberTv = Utils.findRequiredViewAsType(source, R.id.weather_number_tv, "field 'weatherNumberTv'", TextView.class);
    target.titleZhpxLl = Utils.findRequiredViewAsType(source, R.id.title_zhpx_ll, "field 'titleZhpxLl'", LinearLayout.class);
    target.choosedFlagLl = Utils.findRequiredViewAsType(source, R.id.choosed_flag_ll, "field 'choosedFlagLl'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.weatherLl = Utils.findRequiredViewAsType(source, R.id.weather_ll, "field 'weatherLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so the field can be cleared before the views are
    // released through the local.
    T target = this.target;
    // A second unbind fails here with IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order. A field added to the
    // constructor must also be added to this list, or its view stays referenced after unbind.
    target.waimaiTitleLeftIv = null;
    target.waimaiTitleTv = null;
    target.waimaiRightTv = null;
    target.msgIv = null;
    target.toolbar = null;
    target.appbar = null;
    target.titleSearchLayout = null;
    target.titleSearchTv = null;
    target.collapsingToolbar = null;
    target.refreshSrv = null;
    target.searchHintTv = null;
    target.mainRv = null;
    target.pxIv = null;
    target.xlzgTv = null;
    target.zlzjTv = null;
    target.zhpxTv = null;
    target.pfzgTv = null;
    target.qsjzdTv = null;
    target.psfzdTv = null;
    target.otherView = null;
    target.transLl = null;
    target.cartIv = null;
    target.hasIv = null;
    target.cartFl = null;
    target.fbIv = null;
    target.searchLl = null;
    target.orderStatusTv = null;
    target.fbLl = null;
    target.shopserviceRv = null;
    target.activityRv = null;
    target.clearTv = null;
    target.completeTvs = null;
    target.titleZhpxTv = null;
    target.sxTv = null;
    target.yhsjTv = null;
    target.jdlqTv = null;
    target.ddzqTv = null;
    target.mjyhTv = null;
    target.sxIv = null;
    target.checkedNumTv = null;
    target.sxLl = null;
    target.errorLayout = null;
    target.weatherIcoIv = null;
    target.weatherNumberTv = null;
    target.titleZhpxLl = null;
    target.choosedFlagLl = null;
    target.searchBtn = null;
    target.closeIv = null;
    target.weatherLl = null;
  }
}
