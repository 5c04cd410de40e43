/*
 * Binds the user-info screen's views into the activity's fields by id, then releases them. The
 * constructor resolves every id in the given root view through Butter Knife's
 * findRequiredViewAsType, casting each view to its field's type. Construction therefore needs an
 * inflated layout that contains all of these ids. unbind sets each of the same fields to null and
 * drops the target, and a second unbind throws.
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

public class UserInfoAct_ViewBinding<T extends UserInfoAct> implements Unbinder {
  protected T target;

  /**
   * If any id is absent, or a view has a different type, construction fails at that lookup and the
   * fields after it stay unset.
   */
  public UserInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    // The first five lookups are the shared title-bar ids (back, title and right-side views),
    // which other screens in this package also bind.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The avatar field uses RoundedImageView from the makeramen library, so the layout must
    // declare that class for the cast to succeed.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", RoundedImageView.class);
    target.oprNicknameTv = Utils.findRequiredViewAsType(source, R.id.opr_nickname_tv, "field 'oprNicknameTv'", TextView.class);
    target.oprSexTv = Utils.findRequiredViewAsType(source, R.id.opr_sex_tv, "field 'oprSexTv'", TextView.class);
    target.oprBirthdayTv = Utils.findRequiredViewAsType(source, R.id.opr_birthday_tv, "field 'oprBirthdayTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.oprPhoneTv = Utils.findRequiredViewAsType(source, R.id.opr_phone_tv, "field 'oprPhoneTv'", TextView.class);
    target.oprWecatTv = Utils.findRequiredViewAsType(source, R.id.opr_wecat_tv, "field 'oprWecatTv'", TextView.class);
    target.oprQqTv = Utils.findRequiredViewAsType(source, R.id.opr_qq_tv, "field 'oprQqTv'", TextView.class);
    // The LinearLayout bindings are whole rows that the activity can treat as containers, such as
    // setting visibility or clicks on a row; they are separate from the text inside them.
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'qqLayout'", LinearLayout.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.signLl = Utils.findRequiredViewAsType(source, R.id.sign_ll, "field 'signLl'", LinearLayout.class);
    // The pdd, tao and tbk fields come in groups (text, button, row, arrow). Each view in a group
    // is bound on its own and must exist in the layout.
    target.pddShouquanTv = Utils.findRequiredViewAsType(source, R.id.pdd_shouquan_tv, "field 'pddShouquanTv'", TextView.class);
    target.pddShouquanBtn = Utils.findRequiredViewAsType(source, R.id.pdd_shouquan_btn, "field 'pddShouquanBtn'", TextView.class);
    target.pddShouquan = Utils.findRequiredViewAsType(source, R.id.pdd_shouquan, "field 'pddShouquan'", LinearLayout.class);
    target.pddArrow = Utils.findRequiredViewAsType(source, R.id.pdd_arrow, "field 'pddArrow'", ImageView.class);
    target.oprPassTv = Utils.findRequiredViewAsType(source, R.id.opr_pass_tv, "field 'oprPassTv'", TextView.class);
    target.passLl = Utils.findRequiredViewAsType(source, R.id.pass_ll, "field 'passLl'", LinearLayout.class);
    // This field keeps the layout's generic id name, textView8, so renaming the id in the layout
    // means updating this lookup and the field.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.shouquanTv = Utils.findRequiredViewAsType(source, R.id.shouquan_tv, "field 'shouquanTv'", TextView.class);
    target.taoShouquan = Utils.findRequiredViewAsType(source, R.id.tao_shouquan, "field 'taoShouquan'", LinearLayout.class);
    target.oprWecatBtn = Utils.findRequiredViewAsType(source, R.id.opr_wecat_btn, "field 'oprWecatBtn'", TextView.class);
    target.shouquanBtn = Utils.findRequiredViewAsType(source, R.id.shouquan_btn, "field 'shouquanBtn'", TextView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.weichatArrow = Utils.findRequiredViewAsType(source, R.id.weichat_arrow, "field 'weichatArrow'", ImageView.class);
    target.tbkArrow = Utils.findRequiredViewAsType(source, R.id.tbk_arrow, "field 'tbkArrow'", ImageView.class);
  }

  /**
   * Nulling the fields lets the views and their context be collected once the activity is done
   * with them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so this guard makes a repeated unbind fail loudly
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.userHeadIv = null;
    target.oprNicknameTv = null;
    target.oprSexTv = null;
    target.oprBirthdayTv = null;
    target.phoneNumberTv = null;
    target.oprPhoneTv = null;
    target.oprWecatTv = null;
    target.oprQqTv = null;
    target.accountLayout = null;
    target.wechatLayout = null;
    target.qqLayout = null;
    target.signTv = null;
    target.signLl = null;
    target.pddShouquanTv = null;
    target.pddShouquanBtn = null;
    target.pddShouquan = null;
    target.pddArrow = null;
    target.oprPassTv = null;
    target.passLl = null;
    target.textView8 = null;
    target.shouquanTv = null;
    target.taoShouquan = null;
    target.oprWecatBtn = null;
    target.shouquanBtn = null;
    target.addressLl = null;
    target.weichatArrow = null;
    target.tbkArrow = null;

    // Forgetting the target is what arms the guard above.
    this.target = null;
  }
}
