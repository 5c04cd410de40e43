/*
 * ButterKnife Unbinder for PinTuanUpdateAppriseAct. The constructor finds twelve views in the root
 * view by id and assigns each to the matching field of the activity: the header views, both rating
 * bars with their labels, the text box and its counter, the dispatch row, the head image and the
 * picture grid. unbind() clears the same fields and then drops the target. The activity's
 * listeners and adapters are set up only after these fields are filled.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;

public class PinTuanUpdateAppriseAct_ViewBinding<T extends PinTuanUpdateAppriseAct> implements Unbinder {
  protected T target;

  /**
   * Each call casts to the given widget type and fails at once if the id is missing from source,
   * so the activity never sees a null view here.
   */
  public PinTuanUpdateAppriseAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.pfRb = Utils.findRequiredViewAsType(source, R.id.pf_rb, "field 'pfRb'", RatingBar.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.pfRb1 = Utils.findRequiredViewAsType(source, R.id.pf_rb1, "field 'pfRb1'", RatingBar.class);
    target.tv_evaluate1 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate1, "field 'tv_evaluate1'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.lin_dispatch = Utils.findRequiredViewAsType(source, R.id.lin_dispatch, "field 'lin_dispatch'", LinearLayout.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    // appriseImgRv receives the grid layout manager and the adapter in the activity's initView.
    target.appriseImgRv = Utils.findRequiredViewAsType(source, R.id.apprise_img_rv, "field 'appriseImgRv'", MaxRecyclerView.class);
  }

  /**
   * Single-use: after this call target is null, and a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.pfRb = null;
    target.tv_evaluate = null;
    target.pfRb1 = null;
    target.tv_evaluate1 = null;
    target.et_count = null;
    target.tv_number = null;
    target.lin_dispatch = null;
    target.user_head_iv = null;
    target.appriseImgRv = null;

    // Releasing the target means the binding no longer keeps the activity alive.
    this.target = null;
  }
}
