/*
 * Butter Knife binding for WListByTypeFragment. The constructor looks up 29 views by id in the
 * inflated source view and writes each one into the matching field of the target. unbind nulls the
 * same 29 fields and then clears target. The target is usable only between these two calls, and
 * unbind may run only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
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

public class WListByTypeFragment_ViewBinding<T extends WListByTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: the layout must contain all 29 ids, or construction stops with an
   * exception that names the field.
   */
  public WListByTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text appears only in the exception message when the id is missing or the view is
    // the wrong type.
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", RecyclerView.class);
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.titleZhpxTv = Utils.findRequiredViewAsType(source, R.id.title_zhpx_tv, "field 'titleZhpxTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    target.titleZhpxLl = Utils.findRequiredViewAsType(source, R.id.title_zhpx_ll, "field 'titleZhpxLl'", LinearLayout.class);
    target.xlzgTv = Utils.findRequiredViewAsType(source, R.id.xlzg_tv, "field 'xlzgTv'", TextView.class);
    target.zlzjTv = Utils.findRequiredViewAsType(source, R.id.zlzj_tv, "field 'zlzjTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'sxTv'", TextView.class);
    target.sxLl = Utils.findRequiredViewAsType(source, R.id.sx_ll, "field 'sxLl'", LinearLayout.class);
    target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    target.checkedNumTv = Utils.findRequiredViewAsType(source, R.id.checked_num_tv, "field 'checkedNumTv'", TextView.class);
    target.yhsjTv = Utils.findRequiredViewAsType(source, R.id.yhsj_tv, "field 'yhsjTv'", TextView.class);
    target.jdlqTv = Utils.findRequiredViewAsType(source, R.id.jdlq_tv, "field 'jdlqTv'", TextView.class);
    target.ddzqTv = Utils.findRequiredViewAsType(source, R.id.ddzq_tv, "field 'ddzqTv'", TextView.class);
    target.mjyhTv = Utils.findRequiredViewAsType(source, R.id.mjyh_tv, "field 'mjyhTv'", TextView.class);
    target.choosedFlagLl = Utils.findRequiredViewAsType(source, R.id.choosed_flag_ll, "field 'choosedFlagLl'", LinearLayout.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    // The cast class, not the field name, decides the check: this id must be a LinearLayout.
    target.halfTransView = Utils.findRequiredViewAsType(source, R.id.half_trans_view, "field 'halfTransView'", LinearLayout.class);
    target.zhpxTv = Utils.findRequiredViewAsType(source, R.id.zhpx_tv, "field 'zhpxTv'", TextView.class);
    target.pfzgTv = Utils.findRequiredViewAsType(source, R.id.pfzg_tv, "field 'pfzgTv'", TextView.class);
    target.qsjzdTv = Utils.findRequiredViewAsType(source, R.id.qsjzd_tv, "field 'qsjzdTv'", TextView.class);
    target.psfzdTv = Utils.findRequiredViewAsType(source, R.id.psfzd_tv, "field 'psfzdTv'", TextView.class);
    target.shopserviceRv = Utils.findRequiredViewAsType(source, R.id.shopservice_rv, "field 'shopserviceRv'", RecyclerView.class);
    target.activityRv = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'activityRv'", RecyclerView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearTv'", TextView.class);
    target.completeTvs = Utils.findRequiredViewAsType(source, R.id.complete_tvs, "field 'completeTvs'", TextView.class);
    // Bound as a FrameLayout despite the field's suffix, so the layout must declare a FrameLayout
    // at this id.
    target.filterDetailLl = Utils.findRequiredViewAsType(source, R.id.filter_detail_ll, "field 'filterDetailLl'", FrameLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopRv = null;
    target.refreshSrv = null;
    target.errorLayout = null;
    target.titleZhpxTv = null;
    target.pxIv = null;
    target.titleZhpxLl = null;
    target.xlzgTv = null;
    target.zlzjTv = null;
    target.sxTv = null;
    target.sxLl = null;
    target.sxIv = null;
    target.checkedNumTv = null;
    target.yhsjTv = null;
    target.jdlqTv = null;
    target.ddzqTv = null;
    target.mjyhTv = null;
    target.choosedFlagLl = null;
    target.filterLl = null;
    target.halfTransView = null;
    target.zhpxTv = null;
    target.pfzgTv = null;
    target.qsjzdTv = null;
    target.psfzdTv = null;
    target.shopserviceRv = null;
    target.activityRv = null;
    target.clearTv = null;
    target.completeTvs = null;
    target.filterDetailLl = null;
    target.contentFl = null;

    // Clearing target last is what lets the check above detect a repeat call.
    this.target = null;
  }
}
