/*
 * Butter Knife view binder for AddCommentAct. The constructor looks up each required view by id
 * and assigns it to the matching activity field, failing if a view is missing or has the wrong
 * type. unbind nulls those fields and the target again.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;

public class AddCommentAct_ViewBinding<T extends AddCommentAct> implements Unbinder {
  protected T target;

  /**
   * The description string names the field in the exception raised when its view cannot be found.
   */
  public AddCommentAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.appriseImgRv = Utils.findRequiredViewAsType(source, R.id.apprise_img_rv, "field 'appriseImgRv'", MaxRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.user_head_iv = null;
    target.et_count = null;
    target.tv_number = null;
    target.tv_goodsname = null;
    target.titleTv = null;
    target.rightTv = null;
    target.appriseImgRv = null;

    this.target = null;
  }
}
