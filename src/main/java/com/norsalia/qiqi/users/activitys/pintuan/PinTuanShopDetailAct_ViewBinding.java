/*
 * Binds the views of a PinTuanShopDetailAct's layout into that activity's fields, and later clears
 * them. The constructor finds each view by id under source, checks its class and stores it
 * straight into the target's field. unbind sets the same fields back to null and drops the target.
 * Calls must come in order: construct first, then unbind once, since a second unbind throws.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.norsalia.qiqi.users.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets one binding fill a subclass of the activity too. Because the fields are
 * assigned directly, every bound field on the activity must be visible from this class, so none
 * can be private.
 */
public class PinTuanShopDetailAct_ViewBinding<T extends PinTuanShopDetailAct> implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards; unbind uses that
   * null to detect a repeat call.
   */
  protected T target;

  /**
   * source must be the root that holds every id listed below. Each lookup throws
   * IllegalStateException when an id is absent or the view is not of the requested class, and the
   * quoted text only names the field in that message.
   */
  public PinTuanShopDetailAct_ViewBinding(T target, View source) {
    // Set before any lookup, so if a later lookup throws, the earlier fields are already filled on
    // the target, yet the caller gets no binding object to unbind.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", ImageView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.salerNumberTv = Utils.findRequiredViewAsType(source, R.id.saler_number_tv, "field 'salerNumberTv'", TextView.class);
    target.focusNumberTv = Utils.findRequiredViewAsType(source, R.id.focus_number_tv, "field 'focusNumberTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    target.wmActIv = Utils.findRequiredViewAsType(source, R.id.wm_act_iv, "field 'wmActIv'", ImageView.class);
    // Field and id names differ here: wmSalenumTv takes the view with id wm_goodsnum_tv, so
    // renaming either side must keep this pairing.
    target.wmSalenumTv = Utils.findRequiredViewAsType(source, R.id.wm_goodsnum_tv, "field 'wmSalenumTv'", TextView.class);
    target.wmLl = Utils.findRequiredViewAsType(source, R.id.wm_ll, "field 'wmLl'", LinearLayout.class);
    target.tgActIv = Utils.findRequiredViewAsType(source, R.id.tg_act_iv, "field 'tgActIv'", ImageView.class);
    target.tgSalenumTv = Utils.findRequiredViewAsType(source, R.id.tg_salenum_tv, "field 'tgSalenumTv'", TextView.class);
    target.tgLl = Utils.findRequiredViewAsType(source, R.id.tg_ll, "field 'tgLl'", LinearLayout.class);
    target.wmLl1 = Utils.findRequiredViewAsType(source, R.id.wm_ll1, "field 'wmLl1'", LinearLayout.class);
    target.tgLl1 = Utils.findRequiredViewAsType(source, R.id.tg_ll1, "field 'tgLl1'", LinearLayout.class);
    target.entranceLl = Utils.findRequiredViewAsType(source, R.id.entrance_ll, "field 'entranceLl'", LinearLayout.class);
    // Looked up without a class check, so the field may be declared as plain View and any kind of
    // view with this id is accepted.
    target.entranceFg = Utils.findRequiredView(source, R.id.entrance_fg, "field 'entranceFg'");
    target.seeAllZzpTv = Utils.findRequiredViewAsType(source, R.id.see_all_zzp_tv, "field 'seeAllZzpTv'", TextView.class);
    target.zzpRv = Utils.findRequiredViewAsType(source, R.id.zzp_rv, "field 'zzpRv'", RecyclerView.class);
    target.zzpLl = Utils.findRequiredViewAsType(source, R.id.zzp_ll, "field 'zzpLl'", LinearLayout.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    // CommonTabLayout and SmartRefreshLayout are checked the same way, so the layout must declare
    // these classes or subclasses of them.
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", CommonTabLayout.class);
    target.recommendVp = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'recommendVp'", ViewPager.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.wmActIvLl = Utils.findRequiredViewAsType(source, R.id.wm_act_iv_ll, "field 'wmActIvLl'", LinearLayout.class);
    target.tgActIvLl = Utils.findRequiredViewAsType(source, R.id.tg_act_iv_ll, "field 'tgActIvLl'", LinearLayout.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.tvSort0 = Utils.findRequiredViewAsType(source, R.id.tv_sort0, "field 'tvSort0'", TextView.class);
    target.tvSort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tvSort1'", TextView.class);
    target.tvSort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tvSort2'", TextView.class);
    target.linPrice = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'linPrice'", LinearLayout.class);
    target.shopRecommendLl = Utils.findRequiredViewAsType(source, R.id.shop_recommend_ll, "field 'shopRecommendLl'", LinearLayout.class);
  }

  /**
   * unbind clears only references; it calls no method on any bound view.
   */
  @Override
  public void unbind() {
    // Copied into a local so the null check and every clear act on one reference.
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields meets null.
    target.backIv = null;
    target.titleTv = null;
    target.operateIv = null;
    target.shopIv = null;
    target.shopnameTv = null;
    target.salerNumberTv = null;
    target.focusNumberTv = null;
    target.shopAddressTv = null;
    target.callIv = null;
    target.wmActIv = null;
    target.wmSalenumTv = null;
    target.wmLl = null;
    target.tgActIv = null;
    target.tgSalenumTv = null;
    target.tgLl = null;
    target.wmLl1 = null;
    target.tgLl1 = null;
    target.entranceLl = null;
    target.entranceFg = null;
    target.seeAllZzpTv = null;
    target.zzpRv = null;
    target.zzpLl = null;
    target.collectIv = null;
    target.tabLl = null;
    target.recommendVp = null;
    target.recommendRv = null;
    target.refreshView = null;
    target.wmActIvLl = null;
    target.tgActIvLl = null;
    target.imgPrice = null;
    target.tvSort0 = null;
    target.tvSort1 = null;
    target.tvSort2 = null;
    target.linPrice = null;
    target.shopRecommendLl = null;

    // Cleared last, after the fields, so the next unbind call fails the check above.
    this.target = null;
  }
}
