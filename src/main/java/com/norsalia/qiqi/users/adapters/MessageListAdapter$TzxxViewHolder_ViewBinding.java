/*
 * Connects a MessageListAdapter.TzxxViewHolder to the title, icon, content and time views of its
 * row under ButterKnife's Unbinder contract, and clears them again in unbind.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class MessageListAdapter$TzxxViewHolder_ViewBinding<T extends MessageListAdapter.TzxxViewHolder> implements Unbinder {
  protected T target;

  public MessageListAdapter$TzxxViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
    // The icon must be a RoundedImageView here, unlike the plain ImageView of the other message
    // holder; any other type fails the lookup.
    target.messageIconIv = Utils.findRequiredViewAsType(source, R.id.message_icon_iv, "field 'messageIconIv'", RoundedImageView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTitleTv = null;
    target.messageIconIv = null;
    target.messageContentTv = null;
    target.messageTimeTv = null;

    this.target = null;
  }
}
