/*
 * Binds 25 views of the level screen layout into LevelAct's package-visible fields by resource id,
 * and nulls them all again on unbind. The activity's view fields are therefore valid only between
 * construction of this object and unbind. It sits in LevelAct's package because it assigns those
 * fields directly.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class LevelAct_ViewBinding<T extends LevelAct> implements Unbinder {
  /**
   * Kept until unbind so the fields can be reset. Null marks a binding that has already been
   * released.
   */
  protected T target;

  public LevelAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every typed lookup throws an exception quoting the field name if the id is missing from
    // source or the view belongs to another class. Dropping or retyping an id in the layout
    // therefore fails at binding time.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The avatar must be a RoundedImageView in the layout, or this lookup fails its type check.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", RoundedImageView.class);
    target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
    target.img_level_1 = Utils.findRequiredViewAsType(source, R.id.img_level_1, "field 'img_level_1'", ImageView.class);
    target.img_level_2 = Utils.findRequiredViewAsType(source, R.id.img_level_2, "field 'img_level_2'", ImageView.class);
    target.img_level_3 = Utils.findRequiredViewAsType(source, R.id.img_level_3, "field 'img_level_3'", ImageView.class);
    target.img_level_4 = Utils.findRequiredViewAsType(source, R.id.img_level_4, "field 'img_level_4'", ImageView.class);
    target.level_num1 = Utils.findRequiredViewAsType(source, R.id.level_num1, "field 'level_num1'", TextView.class);
    target.level_num2 = Utils.findRequiredViewAsType(source, R.id.level_num2, "field 'level_num2'", TextView.class);
    target.level_num3 = Utils.findRequiredViewAsType(source, R.id.level_num3, "field 'level_num3'", TextView.class);
    target.level_num4 = Utils.findRequiredViewAsType(source, R.id.level_num4, "field 'level_num4'", TextView.class);
    target.progress_bar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress_bar1'", ProgressBar.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", ProgressBar.class);
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", ProgressBar.class);
    target.level_name1 = Utils.findRequiredViewAsType(source, R.id.level_name1, "field 'level_name1'", TextView.class);
    target.level_name2 = Utils.findRequiredViewAsType(source, R.id.level_name2, "field 'level_name2'", TextView.class);
    target.level_name3 = Utils.findRequiredViewAsType(source, R.id.level_name3, "field 'level_name3'", TextView.class);
    target.level_name4 = Utils.findRequiredViewAsType(source, R.id.level_name4, "field 'level_name4'", TextView.class);
    // view1 to view3 are declared as plain View. findRequiredView only checks that they exist, and
    // LevelAct only toggles their visibility.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.yaoqingTv = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv, "field 'yaoqingTv'", TextView.class);
    // The table must already exist in the layout, since LevelAct adds all of its rows in code.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any LevelAct code that reads these fields sees null.
    target.backIv = null;
    target.titleTv = null;
    target.userHeadIv = null;
    target.rate_tv = null;
    target.img_level_1 = null;
    target.img_level_2 = null;
    target.img_level_3 = null;
    target.img_level_4 = null;
    target.level_num1 = null;
    target.level_num2 = null;
    target.level_num3 = null;
    target.level_num4 = null;
    target.progress_bar1 = null;
    target.progress_bar2 = null;
    target.progress_bar3 = null;
    target.level_name1 = null;
    target.level_name2 = null;
    target.level_name3 = null;
    target.level_name4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.descLl = null;
    target.yaoqingTv = null;
    target.tableLayout = null;

    // Cleared last, so the guard above trips only after every field has been reset.
    this.target = null;
  }
}
