/*
 * Connects twenty views from the SayDetailAct layout to that activity's fields and releases them
 * again in unbind. Each lookup throws an exception naming the field if its ID is absent or the
 * view has another type, so the layout must contain every one of these IDs with a matching view
 * class. unbind nulls all twenty fields and then target, which makes a second unbind throw.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;

public class SayDetailAct_ViewBinding<T extends SayDetailAct> implements Unbinder {
  protected T target;

  public SayDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg and replyLine use findRequiredView, which checks only that the view exists, so they
    // can be any kind of View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    // The scroll container is a support-library NestedScrollView and the pull-to-refresh wrapper
    // is a SmartRefreshLayout; changing either class in the layout means changing the field type
    // here too.
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", NestedScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    // The text input is bound as an AppCompatEditText, so the layout view must be that class or a
    // subclass.
    target.appriseEdit = Utils.findRequiredViewAsType(source, R.id.apprise_edit, "field 'appriseEdit'", AppCompatEditText.class);
    target.zanBtn = Utils.findRequiredViewAsType(source, R.id.zan_btn, "field 'zanBtn'", ImageView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.replyLine = Utils.findRequiredView(source, R.id.reply_line, "field 'replyLine'");
    target.expandTv = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'expandTv'", TextView.class);
    target.phoneTypeTv = Utils.findRequiredViewAsType(source, R.id.phone_type_tv, "field 'phoneTypeTv'", TextView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.inputDiscountLl = Utils.findRequiredViewAsType(source, R.id.input_discount_ll, "field 'inputDiscountLl'", LinearLayout.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
    target.VIv = Utils.findRequiredViewAsType(source, R.id.V_iv, "field 'VIv'", ImageView.class);
    // officalTv is typed as an ImageView, so the view with ID offical_tv must be an image view.
    target.officalTv = Utils.findRequiredViewAsType(source, R.id.offical_tv, "field 'officalTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The first unbind leaves target null, so any later call stops here with an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.contentLl = null;
    target.contentSv = null;
    target.springView = null;
    target.appriseEdit = null;
    target.zanBtn = null;
    target.replyLl = null;
    target.replyLine = null;
    target.expandTv = null;
    target.phoneTypeTv = null;
    target.tagNameTv = null;
    target.inputDiscountLl = null;
    target.sendTv = null;
    target.VIv = null;
    target.officalTv = null;

    // Releasing target after the fields lets the activity be collected even if this binding object
    // is still referenced.
    this.target = null;
  }
}
