/*
 * Connects TuanGouRefundAct's view fields to the inflated layout. For each field it looks up an id
 * under the source view and checks the view's type. unbind then clears every field. The
 * constructor needs a view tree that already contains every listed id, and unbind may be called
 * only once.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * The type parameter lets the same binding fill the fields of any subclass of the activity.
 */
public class TuanGouRefundAct_ViewBinding<T extends TuanGouRefundAct> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws an exception that names the field when the id is absent or the
   * view has another type, so a layout change shows up at bind time.
   */
  public TuanGouRefundAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.right_tv, "field 'rightTv'", TextView.class);
    // Uses the untyped lookup because titleFg is a plain View.
    target.titleFg = Utils.findRequiredView(source, com.norsalia.qiqi.users.R.id.title_fg, "field 'titleFg'");
    target.goodsnameTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.goodspriceTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.goodsprice_tv, "field 'goodspriceTv'", TextView.class);
    target.refundMoneryTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.refund_monery_tv, "field 'refundMoneryTv'", TextView.class);
    target.refundInfoLl = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.refund_info_ll, "field 'refundInfoLl'", LinearLayout.class);
    target.refundReasonRv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.refund_reason_rv, "field 'refundReasonRv'", RecyclerView.class);
    target.moreReasonEt = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.more_reason_et, "field 'moreReasonEt'", EditText.class);
    target.currentLengthTv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.current_length_tv, "field 'currentLengthTv'", TextView.class);
    target.mainSv = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.main_sv, "field 'mainSv'", NestedScrollView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.textNum = Utils.findRequiredViewAsType(source, com.norsalia.qiqi.users.R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views so the view tree is no longer held through
    // these fields.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.goodsnameTv = null;
    target.shopnameTv = null;
    target.goodspriceTv = null;
    target.refundMoneryTv = null;
    target.refundInfoLl = null;
    target.refundReasonRv = null;
    target.moreReasonEt = null;
    target.currentLengthTv = null;
    target.mainSv = null;
    target.errorLayout = null;
    target.textNum = null;

    this.target = null;
  }
}
