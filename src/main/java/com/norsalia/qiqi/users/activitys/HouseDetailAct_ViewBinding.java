/*
 * Binds the 35 view fields of HouseDetailAct to the views of its layout by id, and nulls them all
 * in unbind. The constructor must run before the activity touches any of these fields. unbind may
 * be called only once, since a second call finds target null and throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class HouseDetailAct_ViewBinding<T extends HouseDetailAct> implements Unbinder {
  protected T target;

  /**
   * The activity is kept in target so that unbind can reach the same fields later.
   */
  public HouseDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar's back icon, title text and right icon, found by the same ids HouseAct uses.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // house_name, hall_tv, price_tv and area_tv are plain TextViews; price_unit_tv is bound
    // further down.
    target.house_name = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'house_name'", TextView.class);
    target.hall_tv = Utils.findRequiredViewAsType(source, R.id.hall_tv, "field 'hall_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    // info_rv and pingjia_rv are RecyclerViews. This binding only finds them and sets no adapter
    // or layout manager on them.
    target.info_rv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'info_rv'", RecyclerView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // rent_ll, descLl, address_ll and bottom_ll are LinearLayouts. The field names mix camel case
    // and underscores, and each must match the field declared in HouseDetailAct exactly.
    target.rent_ll = Utils.findRequiredViewAsType(source, R.id.rent_ll, "field 'rent_ll'", LinearLayout.class);
    target.desc_name = Utils.findRequiredViewAsType(source, R.id.desc_name, "field 'desc_name'", TextView.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    // icon_iv is found as a RoundedImageView, so the activity's field type must accept that class.
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", RoundedImageView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    target.pingjia_count_tv = Utils.findRequiredViewAsType(source, R.id.pingjia_count_tv, "field 'pingjia_count_tv'", TextView.class);
    target.pl_count = Utils.findRequiredViewAsType(source, R.id.pl_count, "field 'pl_count'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // refreshView is a SmartRefreshLayout, and replyErrorLayout is a DefineErrorLayout from the
    // app's own ui package.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.pingjia_rv = Utils.findRequiredViewAsType(source, R.id.pingjia_rv, "field 'pingjia_rv'", RecyclerView.class);
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    // flexboxLayout is bound to the fbl id and rent_fbl to rent_fbl; both are FlexboxLayouts.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.fbl, "field 'flexboxLayout'", FlexboxLayout.class);
    target.rent_fbl = Utils.findRequiredViewAsType(source, R.id.rent_fbl, "field 'rent_fbl'", FlexboxLayout.class);
    target.address_ll = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'address_ll'", LinearLayout.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.price_unit_tv = Utils.findRequiredViewAsType(source, R.id.price_unit_tv, "field 'price_unit_tv'", TextView.class);
    // V_iv is an ImageView, and offical_tv is also looked up as an ImageView despite its name. A
    // layout that gives either id another view type makes the lookup throw.
    target.V_iv = Utils.findRequiredViewAsType(source, R.id.V_iv, "field 'V_iv'", ImageView.class);
    target.offical_tv = Utils.findRequiredViewAsType(source, R.id.offical_tv, "field 'offical_tv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were bound. target is nulled last, so the
    // guard above catches any repeated call.
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.house_name = null;
    target.hall_tv = null;
    target.price_tv = null;
    target.area_tv = null;
    target.info_rv = null;
    target.name_tv = null;
    target.rent_ll = null;
    target.desc_name = null;
    target.descLl = null;
    target.desc_tv = null;
    target.nickname_tv = null;
    target.icon_iv = null;
    target.level_tv = null;
    target.sex_iv = null;
    target.pingjia_count_tv = null;
    target.pl_count = null;
    target.phone_tv = null;
    target.refreshView = null;
    target.pingjia_rv = null;
    target.replyErrorLayout = null;
    target.scIv = null;
    target.scTv = null;
    target.flexboxLayout = null;
    target.rent_fbl = null;
    target.address_ll = null;
    target.manageTv = null;
    target.time_tv = null;
    target.bottom_ll = null;
    target.error = null;
    target.price_unit_tv = null;
    target.V_iv = null;
    target.offical_tv = null;

    this.target = null;
  }
}
