/*
 * Finds PinTuanDetailAct's views in the given root and writes them into the activity's fields.
 * These include the goods image, the price and countdown texts, the member list, the scroll and
 * spring containers and the error layout. unbind nulls those same fields and forgets the activity.
 * The constructor needs the activity's layout already inflated under source, and unbind may run
 * only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class PinTuanDetailAct_ViewBinding<T extends PinTuanDetailAct> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the binding is already
   * undone.
   */
  protected T target;

  public PinTuanDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when
    // img_goods is missing or is not a RoundedImageView. A missing id stops the binding at that
    // call, leaving later fields unset.
    target.img_goods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'img_goods'", RoundedImageView.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_suc = Utils.findRequiredViewAsType(source, R.id.lin_suc, "field 'lin_suc'", LinearLayout.class);
    target.lin_countdown = Utils.findRequiredViewAsType(source, R.id.lin_countdown, "field 'lin_countdown'", LinearLayout.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.tv_missing_number = Utils.findRequiredViewAsType(source, R.id.tv_missing_number, "field 'tv_missing_number'", TextView.class);
    target.lin_member = Utils.findRequiredViewAsType(source, R.id.lin_member, "field 'lin_member'", LinearLayout.class);
    // Typed as MaxRecyclerView, so a plain RecyclerView under list_rv fails the type check.
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", MaxRecyclerView.class);
    target.lin_goods_name = Utils.findRequiredViewAsType(source, R.id.lin_goods_name, "field 'lin_goods_name'", LinearLayout.class);
    // Must be the support library's NestedScrollView; another scroll view here fails the binding.
    target.main_content_sv = Utils.findRequiredViewAsType(source, R.id.main_content_sv, "field 'main_content_sv'", NestedScrollView.class);
    // The field is homeSpringView but the id is home_spring; the quoted text names the field, so
    // an error message shows the field, not the id.
    target.homeSpringView = Utils.findRequiredViewAsType(source, R.id.home_spring, "field 'homeSpringView'", SpringView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // error_layout must be a DefineErrorLayout, or the binding throws.
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", DefineErrorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views, so they are not used after
    // unbinding.
    target.img_goods = null;
    target.lin_top = null;
    target.lin_suc = null;
    target.lin_countdown = null;
    target.tv_count_down = null;
    target.tv_group_price = null;
    target.tv_person = null;
    target.tv_price = null;
    target.tv_goods = null;
    target.tv_goods_name = null;
    target.tv_button = null;
    target.tv_missing_number = null;
    target.lin_member = null;
    target.list_rv = null;
    target.lin_goods_name = null;
    target.main_content_sv = null;
    target.homeSpringView = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.backIv = null;
    target.titleTv = null;
    target.error_layout = null;

    // Cleared last, after the fields, so a later unbind sees null and throws.
    this.target = null;
  }
}
