/*
 * Binds WeiChatServiceAct's annotated view fields to views looked up by ID under the given root,
 * and nulls them on unbind. The QR image view with ID erwei_iv is stored in the field ewmIv, so
 * field names do not always follow the IDs. The back text view is bound but receives no listener
 * in the activity.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WeiChatServiceAct_ViewBinding<T extends WeiChatServiceAct> implements Unbinder {
  protected T target;

  @UiThread
  public WeiChatServiceAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is of another type, so a layout missing
    // any of the nine views fails at bind time.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.weiChatTv = Utils.findRequiredViewAsType(source, R.id.weichat_tv, "field 'weiChatTv'", TextView.class);
    target.weiChatCopy = Utils.findRequiredViewAsType(source, R.id.weichat_copy, "field 'weiChatCopy'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.serviceCall = Utils.findRequiredViewAsType(source, R.id.service_call, "field 'serviceCall'", TextView.class);
    target.ewmIv = Utils.findRequiredViewAsType(source, R.id.erwei_iv, "field 'ewmIv'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.weiChatTv = null;
    target.weiChatCopy = null;
    target.serviceTv = null;
    target.serviceCall = null;
    target.ewmIv = null;
    target.save = null;

    this.target = null;
  }
}
