/*
 * Binds the member-opening screen's views to fields of a MemberOpenAct by resource id, and later
 * releases them. The constructor must run once after the layout is in place, because each lookup
 * searches the given source view. unbind is then called once to drop the references, and the
 * target field is what tells the two phases apart.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class MemberOpenAct_ViewBinding<T extends MemberOpenAct> implements Unbinder {
  /**
   * Non-null from construction until unbind, which resets it to null; that reset is what makes a
   * second unbind fail.
   */
  protected T target;

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws an exception naming the
   * quoted field when the id is absent from source or the view has a different type. The layout
   * must therefore contain all fourteen ids.
   */
  public MemberOpenAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundedImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.isMemberTv = Utils.findRequiredViewAsType(source, R.id.is_member_tv, "field 'isMemberTv'", TextView.class);
    target.memberTypeLl = Utils.findRequiredViewAsType(source, R.id.member_type_ll, "field 'memberTypeLl'", LinearLayout.class);
    target.cashRecycleView = Utils.findRequiredViewAsType(source, R.id.cash_recycleView, "field 'cashRecycleView'", RecyclerView.class);
    target.openBtn = Utils.findRequiredViewAsType(source, R.id.open_btn, "field 'openBtn'", Button.class);
    target.dateTip = Utils.findRequiredViewAsType(source, R.id.date_tip, "field 'dateTip'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.waitOpenLl = Utils.findRequiredViewAsType(source, R.id.wait_open_ll, "field 'waitOpenLl'", LinearLayout.class);
    target.cashRecycleView1 = Utils.findRequiredViewAsType(source, R.id.cash_recycleView1, "field 'cashRecycleView1'", RecyclerView.class);
    target.memberTypeLl1 = Utils.findRequiredViewAsType(source, R.id.member_type_ll1, "field 'memberTypeLl1'", LinearLayout.class);
    target.alreadyOpenLl = Utils.findRequiredViewAsType(source, R.id.already_open_ll, "field 'alreadyOpenLl'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to its views once the screen no
    // longer needs them.
    target.backIv = null;
    target.headIv = null;
    target.nicknameTv = null;
    target.isMemberTv = null;
    target.memberTypeLl = null;
    target.cashRecycleView = null;
    target.openBtn = null;
    target.dateTip = null;
    target.countTv = null;
    target.waitOpenLl = null;
    target.cashRecycleView1 = null;
    target.memberTypeLl1 = null;
    target.alreadyOpenLl = null;
    target.tipTv = null;

    this.target = null;
  }
}
