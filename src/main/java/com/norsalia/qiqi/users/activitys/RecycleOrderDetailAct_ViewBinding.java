/*
 * Connects the view fields of a RecycleOrderDetailAct to the views in its layout, and later
 * disconnects them. The constructor looks up each id under the given root view and stores the
 * result in the matching field of the target, so the activity can use those fields only after this
 * object is built. unbind then sets every one of those fields back to null and drops the target,
 * so each binding can be released just once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class RecycleOrderDetailAct_ViewBinding<T extends RecycleOrderDetailAct> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is absent under source, or the view is not of the requested
   * class, ButterKnife throws an exception whose message uses the quoted field description.
   */
  public RecycleOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up without a type check, so any kind of View is accepted for this id.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundedImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.doorTimeTv = Utils.findRequiredViewAsType(source, R.id.door_time_tv, "field 'doorTimeTv'", TextView.class);
    target.doorAddressTv = Utils.findRequiredViewAsType(source, R.id.door_address_tv, "field 'doorAddressTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.commitTimeTv = Utils.findRequiredViewAsType(source, R.id.commit_time_tv, "field 'commitTimeTv'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.free_tv, "field 'freeTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.goodsImg = null;
    target.goodNameTv = null;
    target.doorTimeTv = null;
    target.doorAddressTv = null;
    target.orderCodeTv = null;
    target.commitTimeTv = null;
    target.btn = null;
    target.orderStatusTv = null;
    target.freeTv = null;
    target.sendTv = null;

    // Clearing the target last is what makes the check above trip on any later call.
    this.target = null;
  }
}
