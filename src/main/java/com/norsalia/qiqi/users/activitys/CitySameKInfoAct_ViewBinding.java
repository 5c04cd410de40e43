/*
 * Connects each view field of CitySameKInfoAct to its view in the layout, and later releases those
 * references. The constructor runs once per bind: it looks up every id under the given source view
 * and stores the view in the matching activity field. unbind nulls the same fields, then refuses a
 * second call. The two methods must stay in step, because a field assigned in the constructor but
 * never cleared in unbind keeps its view reachable after unbinding. The type parameter T lets the
 * same binding fill a subclass of the activity.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

public class CitySameKInfoAct_ViewBinding<T extends CitySameKInfoAct> implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind; null afterwards marks the binding as
   * already released.
   */
  protected T target;

  /**
   * findRequiredViewAsType searches source for each id and casts the result to the given class. If
   * an id is missing or its view has another type, ButterKnife throws IllegalStateException naming
   * the quoted field, so every id here must exist in the activity's layout with a matching widget
   * class.
   */
  public CitySameKInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_alreadyAmount = Utils.findRequiredViewAsType(source, R.id.tv_alreadyAmount, "field 'tv_alreadyAmount'", TextView.class);
    target.tv_yj_price = Utils.findRequiredViewAsType(source, R.id.tv_yj_price, "field 'tv_yj_price'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", IndicatorSeekBar.class);
    // Field names and ids need not match: Error_layout reads error_layout, banner reads
    // goods_iv_banner, countdownTimeTv reads countdown_time_tv and descLl reads desc_ll. Renaming
    // an id therefore means editing the R.id here, not the field name.
    target.Error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'Error_layout'", DefineErrorLayout.class);
    target.content_all = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'content_all'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.goods_iv_banner, "field 'banner'", Banner.class);
    target.tv_groupPrice = Utils.findRequiredViewAsType(source, R.id.tv_groupPrice, "field 'tv_groupPrice'", TextView.class);
    target.goodsname_tv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsname_tv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", ImageView.class);
    target.tv_partakeNum = Utils.findRequiredViewAsType(source, R.id.tv_partakeNum, "field 'tv_partakeNum'", TextView.class);
    target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'countdownTimeTv'", CountTimerTextView.class);
    target.countdownLl = Utils.findRequiredViewAsType(source, R.id.countdown_ll, "field 'countdownLl'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_info = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tv_shop_info'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.shop_call_iv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shop_call_iv'", ImageView.class);
    // rv_itemlist and list_rv are both cast to MaxRecyclerView from the project tools package, so
    // their layout entries must declare that class rather than another list view.
    target.rv_itemlist = Utils.findRequiredViewAsType(source, R.id.rv_itemlist, "field 'rv_itemlist'", MaxRecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.lin_title = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'lin_title'", LinearLayout.class);
    target.look_all = Utils.findRequiredViewAsType(source, R.id.look_all, "field 'look_all'", TextView.class);
    target.lin_into_shop = Utils.findRequiredViewAsType(source, R.id.lin_into_shop, "field 'lin_into_shop'", LinearLayout.class);
    target.lin_remainingTime = Utils.findRequiredViewAsType(source, R.id.lin_remainingTime, "field 'lin_remainingTime'", LinearLayout.class);
    target.tv_remainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remainingTime, "field 'tv_remainingTime'", TextView.class);
    target.tv_singlePrice = Utils.findRequiredViewAsType(source, R.id.tv_singlePrice, "field 'tv_singlePrice'", TextView.class);
    target.tv_dj_price = Utils.findRequiredViewAsType(source, R.id.tv_dj_price, "field 'tv_dj_price'", TextView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", MaxRecyclerView.class);
    target.tv_alreadyNumber = Utils.findRequiredViewAsType(source, R.id.tv_alreadyNumber, "field 'tv_alreadyNumber'", TextView.class);
    target.lin_into_sy = Utils.findRequiredViewAsType(source, R.id.lin_into_sy, "field 'lin_into_sy'", LinearLayout.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.lin_submit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'lin_submit'", LinearLayout.class);
    target.lin_xj = Utils.findRequiredViewAsType(source, R.id.lin_xj, "field 'lin_xj'", LinearLayout.class);
    target.lin_look = Utils.findRequiredViewAsType(source, R.id.lin_look, "field 'lin_look'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.lin_now_price = Utils.findRequiredViewAsType(source, R.id.lin_now_price, "field 'lin_now_price'", LinearLayout.class);
    target.now_price = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'now_price'", TextView.class);
    target.tv_fq = Utils.findRequiredViewAsType(source, R.id.tv_fq, "field 'tv_fq'", TextView.class);
    target.lin_ShowHelp = Utils.findRequiredViewAsType(source, R.id.lin_ShowHelp, "field 'lin_ShowHelp'", LinearLayout.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is nulled, so a
    // repeated call sees null and throws instead of quietly running twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, in the same order; after this, any
    // code in the activity that reads one of them gets null.
    target.back_iv = null;
    target.title_tv = null;
    target.tv_alreadyAmount = null;
    target.tv_yj_price = null;
    target.scale = null;
    target.Error_layout = null;
    target.content_all = null;
    target.banner = null;
    target.tv_groupPrice = null;
    target.goodsname_tv = null;
    target.progress = null;
    target.user_head_iv = null;
    target.tv_partakeNum = null;
    target.countdownTimeTv = null;
    target.countdownLl = null;
    target.tv_shop_name = null;
    target.tv_shop_info = null;
    target.tv_address = null;
    target.shop_call_iv = null;
    target.rv_itemlist = null;
    target.appbar = null;
    target.lin_title = null;
    target.look_all = null;
    target.lin_into_shop = null;
    target.lin_remainingTime = null;
    target.tv_remainingTime = null;
    target.tv_singlePrice = null;
    target.tv_dj_price = null;
    target.list_rv = null;
    target.tv_alreadyNumber = null;
    target.lin_into_sy = null;
    target.tv_pay_price = null;
    target.lin_submit = null;
    target.lin_xj = null;
    target.lin_look = null;
    target.tv_day = null;
    target.right_iv = null;
    target.lin_now_price = null;
    target.now_price = null;
    target.tv_fq = null;
    target.lin_ShowHelp = null;
    target.descLl = null;
  }
}
