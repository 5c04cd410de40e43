/*
 * Binds each view field of OrdersFragment, or of a subclass, to the view with the matching id in
 * the inflated layout, and clears those fields again on unbind. Every lookup is required, and the
 * Utils helper receives the field's name for its error message if an id is missing or has the
 * wrong type. OrdersFragment binds in onCreateView and unbinds in onDestroyView through the
 * Unbinder it keeps, so the fields are non-null only between those two calls.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class OrdersFragment_ViewBinding<T extends OrdersFragment> implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the bindings as cleared.
   */
  protected T target;

  public OrdersFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so unbind always has a fragment to clear even though
    // a failed lookup stops the constructor partway.
    this.target = target;

    // Each lookup searches source, the fragment's root view, casts the result to the field's type
    // and assigns it straight into the fragment's field. That assignment compiles only because
    // those fields are not private.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleArrowIv = Utils.findRequiredViewAsType(source, R.id.title_arrow_iv, "field 'titleArrowIv'", ImageView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.Waimai = Utils.findRequiredViewAsType(source, R.id.Waimai, "field 'Waimai'", RelativeLayout.class);
    target.Tuangou = Utils.findRequiredViewAsType(source, R.id.Tuangou, "field 'Tuangou'", RelativeLayout.class);
    target.Paotui = Utils.findRequiredViewAsType(source, R.id.Paotui, "field 'Paotui'", RelativeLayout.class);
    target.Pintuan = Utils.findRequiredViewAsType(source, R.id.Pintuan, "field 'Pintuan'", RelativeLayout.class);
    target.Kanjiatuan = Utils.findRequiredViewAsType(source, R.id.Kanjiatuan, "field 'Kanjiatuan'", RelativeLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.noReadIv = Utils.findRequiredViewAsType(source, R.id.no_read_iv, "field 'noReadIv'", ImageView.class);
    // titleFg is declared as a plain View, so it is looked up without any cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.fragmentContentLl = Utils.findRequiredViewAsType(source, R.id.fragment_content_ll, "field 'fragmentContentLl'", LinearLayout.class);
    target.fra = Utils.findRequiredViewAsType(source, R.id.fra, "field 'fra'", FrameLayout.class);
    target.All = Utils.findRequiredViewAsType(source, R.id.All, "field 'All'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.waimaiTv = Utils.findRequiredViewAsType(source, R.id.waimai_tv, "field 'waimaiTv'", TextView.class);
    target.tuangouTv = Utils.findRequiredViewAsType(source, R.id.tuangou_tv, "field 'tuangouTv'", TextView.class);
    target.paotuiTv = Utils.findRequiredViewAsType(source, R.id.paotui_tv, "field 'paotuiTv'", TextView.class);
    target.pintuanTv = Utils.findRequiredViewAsType(source, R.id.pintuan_tv, "field 'pintuanTv'", TextView.class);
    target.kanjiaTv = Utils.findRequiredViewAsType(source, R.id.kanjia_tv, "field 'kanjiaTv'", TextView.class);
    target.taobaoTv = Utils.findRequiredViewAsType(source, R.id.taobao_tv, "field 'taobaoTv'", TextView.class);
    target.TaoBao = Utils.findRequiredViewAsType(source, R.id.TaoBao, "field 'TaoBao'", RelativeLayout.class);
    target.pinduoduoTv = Utils.findRequiredViewAsType(source, R.id.pinduoduo_tv, "field 'pinduoduoTv'", TextView.class);
    target.PinDuoDuo = Utils.findRequiredViewAsType(source, R.id.PinDuoDuo, "field 'PinDuoDuo'", RelativeLayout.class);
    target.recycleTv = Utils.findRequiredViewAsType(source, R.id.recycle_tv, "field 'recycleTv'", TextView.class);
    target.DoorRecycle = Utils.findRequiredViewAsType(source, R.id.Door_Recycle, "field 'DoorRecycle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the fragment's references to the destroyed view tree,
    // including the menu tiles and their labels.
    target.titleTv = null;
    target.titleArrowIv = null;
    target.menuLayout = null;
    target.Waimai = null;
    target.Tuangou = null;
    target.Paotui = null;
    target.Pintuan = null;
    target.Kanjiatuan = null;
    target.rightIv = null;
    target.noReadIv = null;
    target.titleFg = null;
    target.fragmentContentLl = null;
    target.fra = null;
    target.All = null;
    target.backIv = null;
    target.framelayout = null;
    target.allTv = null;
    target.waimaiTv = null;
    target.tuangouTv = null;
    target.paotuiTv = null;
    target.pintuanTv = null;
    target.kanjiaTv = null;
    target.taobaoTv = null;
    target.TaoBao = null;
    target.pinduoduoTv = null;
    target.PinDuoDuo = null;
    target.recycleTv = null;
    target.DoorRecycle = null;

    // Also drops the fragment itself, which makes the check above fail on any later call.
    this.target = null;
  }
}
