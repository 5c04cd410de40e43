/*
 * Attaches the view fields of HousingDetailAct to its layout, for use through the ButterKnife
 * Unbinder contract. The constructor resolves each view by id in source and stores it in the
 * matching target field; unbind clears the same fields and drops target. The two lists must stay
 * in step: a field added to only one of them either stays null or keeps its view after unbinding.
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

public class HousingDetailAct_ViewBinding<T extends HousingDetailAct> implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  protected T target;

  public HousingDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an error
    // naming the quoted field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.house_name = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'house_name'", TextView.class);
    target.hall_tv = Utils.findRequiredViewAsType(source, R.id.hall_tv, "field 'hall_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    // info_rv and later pingjia_rv are RecyclerViews, so their adapters and layout managers must
    // be set by the activity; nothing here configures them.
    target.info_rv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'info_rv'", RecyclerView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.rent_ll = Utils.findRequiredViewAsType(source, R.id.rent_ll, "field 'rent_ll'", LinearLayout.class);
    target.desc_name = Utils.findRequiredViewAsType(source, R.id.desc_name, "field 'desc_name'", TextView.class);
    // Field names do not always match ids: descLl reads desc_ll, refreshView reads refresh_view
    // and flexboxLayout reads fbl. Renaming an id in the layout therefore means editing the
    // matching line here, not the field.
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    // icon_iv must be a RoundedImageView in the layout, because the cast checks that class.
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", RoundedImageView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
    target.pingjia_count_tv = Utils.findRequiredViewAsType(source, R.id.pingjia_count_tv, "field 'pingjia_count_tv'", TextView.class);
    target.pl_count = Utils.findRequiredViewAsType(source, R.id.pl_count, "field 'pl_count'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // The library widget types SmartRefreshLayout, DefineErrorLayout and FlexboxLayout are checked
    // here in the same way as platform views.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.pingjia_rv = Utils.findRequiredViewAsType(source, R.id.pingjia_rv, "field 'pingjia_rv'", RecyclerView.class);
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.fbl, "field 'flexboxLayout'", FlexboxLayout.class);
    target.rent_fbl = Utils.findRequiredViewAsType(source, R.id.rent_fbl, "field 'rent_fbl'", FlexboxLayout.class);
    target.address_ll = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'address_ll'", LinearLayout.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every reference means the target no longer holds its views once it is unbound.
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

    // Dropping target is what arms the guard above for any later call.
    this.target = null;
  }
}
