/*
 * Connects a MessageListAdapter.HdxxViewHolder to the time, title, icon and content views of its
 * row under ButterKnife's Unbinder contract. The constructor looks each view up by id in the
 * source row and fails if one is missing or has another type. unbind clears the fields and its own
 * target.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class MessageListAdapter$HdxxViewHolder_ViewBinding<T extends MessageListAdapter.HdxxViewHolder> implements Unbinder {
  protected T target;

  public MessageListAdapter$HdxxViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
    target.messageIconIv = Utils.findRequiredViewAsType(source, R.id.message_icon_iv, "field 'messageIconIv'", ImageView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTimeTv = null;
    target.messageTitleTv = null;
    target.messageIconIv = null;
    target.messageContentTv = null;

    this.target = null;
  }
}
