/*
 * Binds the views of the BargainGroupShopInfoAct layout into fields of the activity and clears
 * them again, in the ButterKnife binder form. The constructor looks up every view once, by id,
 * under the root view it is given, so it must run after that layout is in place. unbind() sets the
 * same fields to null and drops the target. It may run only once; a second call throws. The target
 * is the one piece of state the two share.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.AutofitViewPager;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class BargainGroupShopInfoAct_ViewBinding<T extends BargainGroupShopInfoAct> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind() has run, which is how a repeat
   * call is caught.
   */
  protected T target;

  /**
   * source is the root of the inflated layout. Each lookup finds the view by id and casts it to
   * the given class. A missing view or one of another type throws, and the message names the field
   * through the quoted description.
   */
  public BargainGroupShopInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.operateIv = Utils.findRequiredViewAsType(source, R.id.operate_iv, "field 'operateIv'", ImageView.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", RoundedImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_info = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tv_shop_info'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.shop_call_iv = Utils.findRequiredViewAsType(source, R.id.shop_call_iv, "field 'shop_call_iv'", ImageView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.tv_look_all = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tv_look_all'", TextView.class);
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    target.tv_sort0 = Utils.findRequiredViewAsType(source, R.id.tv_sort0, "field 'tv_sort0'", TextView.class);
    target.tv_sort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tv_sort2'", TextView.class);
    target.tv_sort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tv_sort1'", TextView.class);
    target.lin_price = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'lin_price'", LinearLayout.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", DefineErrorLayout.class);
    // The field name does not follow the id here: homeSpringView is bound to content_sv, so
    // renaming either one means changing this line.
    target.homeSpringView = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'homeSpringView'", SpringView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // orderTab and orderPager are likewise bound to order_tab_ST and order_pager_VP, whose ids
    // differ from the field names.
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab_ST, "field 'orderTab'", SlidingTabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_pager_VP, "field 'orderPager'", AutofitViewPager.class);
    target.lin_tab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'lin_tab'", LinearLayout.class);
    target.lin_buy = Utils.findRequiredViewAsType(source, R.id.lin_buy, "field 'lin_buy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy and checks it first, so a second unbind fails at once instead of
    // writing null into fields that are already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is set back to null, so the activity keeps no
    // references to the views after unbinding. A field added above needs a matching line here.
    target.backIv = null;
    target.titleTv = null;
    target.collectIv = null;
    target.operateIv = null;
    target.user_head_iv = null;
    target.tv_shop_name = null;
    target.tv_shop_info = null;
    target.tv_follow = null;
    target.tv_address = null;
    target.shop_call_iv = null;
    target.content_ll = null;
    target.tv_look_all = null;
    target.img_price = null;
    target.tv_sort0 = null;
    target.tv_sort2 = null;
    target.tv_sort1 = null;
    target.lin_price = null;
    target.error_layout = null;
    target.homeSpringView = null;
    target.recyclerview = null;
    target.orderTab = null;
    target.orderPager = null;
    target.lin_tab = null;
    target.lin_buy = null;

    // Clearing target last marks the binding as used up for the null check above.
    this.target = null;
  }
}
