/*
 * Binds fourteen views of TbGoodsDetailAct by id into its fields when constructed, and sets each
 * of them back to null in unbind. Every lookup is required, so a missing id or a view of the wrong
 * class throws, and the message names the field, such as "field 'scIv'". The binding keeps a
 * reference to the activity only until unbind, which makes a second unbind call throw.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.norsalia.qiqi.users.R;

public class TbGoodsDetailAct_ViewBinding<T extends TbGoodsDetailAct> implements Unbinder {
  protected T target;

  public TbGoodsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.goods_tv = Utils.findRequiredViewAsType(source, R.id.goods_tv, "field 'goods_tv'", TextView.class);
    // Unlike the ImageView bound as left, the view bound as right is a TextView, so the layout
    // must declare a TextView under R.id.right.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.tuijian_tv = Utils.findRequiredViewAsType(source, R.id.tuijian_tv, "field 'tuijian_tv'", TextView.class);
    target.imgs_tv = Utils.findRequiredViewAsType(source, R.id.imgs_tv, "field 'imgs_tv'", TextView.class);
    // The field name does not match its id: title_button is bound to R.id.button, so renaming
    // either one means updating this lookup.
    target.title_button = Utils.findRequiredViewAsType(source, R.id.button, "field 'title_button'", LinearLayout.class);
    target.share_money_tv = Utils.findRequiredViewAsType(source, R.id.share_money_tv, "field 'share_money_tv'", TextView.class);
    target.buy_money_tv = Utils.findRequiredViewAsType(source, R.id.buy_money_tv, "field 'buy_money_tv'", TextView.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.buy_layout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
    target.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is read and cleared before the fields are nulled, so a repeated call fails here
    // instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.left = null;
    target.goods_tv = null;
    target.right = null;
    target.titleBar = null;
    target.tuijian_tv = null;
    target.imgs_tv = null;
    target.title_button = null;
    target.share_money_tv = null;
    target.buy_money_tv = null;
    target.scIv = null;
    target.scTv = null;
    target.buy_layout = null;
    target.lin_share = null;
  }
}
