package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class ShareTbAct_ViewBinding<T extends ShareTbAct> implements Unbinder {
  protected T target;

  public ShareTbAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.radioImg = Utils.findRequiredViewAsType(source, R.id.radio_img, "field 'radioImg'", RadioButton.class);
    target.radioTxt = Utils.findRequiredViewAsType(source, R.id.radio_txt, "field 'radioTxt'", RadioButton.class);
    target.rgPx = Utils.findRequiredViewAsType(source, R.id.rg_px, "field 'rgPx'", RadioGroup.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copyBtn'", Button.class);
    target.shareTxtLl = Utils.findRequiredViewAsType(source, R.id.share_txt_ll, "field 'shareTxtLl'", LinearLayout.class);
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", RoundedImageView.class);
    target.weiFriendTv = Utils.findRequiredViewAsType(source, R.id.wei_friend_tv, "field 'weiFriendTv'", TextView.class);
    target.weiCircleTv = Utils.findRequiredViewAsType(source, R.id.wei_circle_tv, "field 'weiCircleTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    target.shareImgLl = Utils.findRequiredViewAsType(source, R.id.share_img_ll, "field 'shareImgLl'", LinearLayout.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.new_price_tv, "field 'newPriceTv'", TextView.class);
    target.pickOrderTv = Utils.findRequiredViewAsType(source, R.id.pick_order_tv, "field 'pickOrderTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.youhuiTv = Utils.findRequiredViewAsType(source, R.id.youhui_tv, "field 'youhuiTv'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.ewmIv = Utils.findRequiredViewAsType(source, R.id.ewm_iv, "field 'ewmIv'", ImageView.class);
    target.imgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.radioImg = null;
    target.radioTxt = null;
    target.rgPx = null;
    target.tipTv = null;
    target.contentTv = null;
    target.copyBtn = null;
    target.shareTxtLl = null;
    target.contentIv = null;
    target.weiFriendTv = null;
    target.weiCircleTv = null;
    target.saveTv = null;
    target.shareImgLl = null;
    target.oldPriceTv = null;
    target.newPriceTv = null;
    target.pickOrderTv = null;
    target.nameTv = null;
    target.oldPrice = null;
    target.youhuiTv = null;
    target.newPrice = null;
    target.ewmIv = null;
    target.imgLl = null;

    this.target = null;
  }
}
