/*
 * Binds sixteen views from a PublicSayAct layout into that activity's fields, and unbind later
 * sets the same fields back to null. Each lookup searches the given source view by resource id and
 * casts the result to the field's widget type. Unbinding also drops the stored target, so a
 * binding can be cleared only once.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

public class PublicSayAct_ViewBinding<T extends PublicSayAct> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity instance; after unbind it is null, which marks the
   * binding as spent.
   */
  protected T target;

  /**
   * Every field is a required lookup, so the layout must contain each id with a matching widget
   * type. The quoted field name is only used to describe a failed lookup.
   */
  public PublicSayAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.sayContentEt = Utils.findRequiredViewAsType(source, R.id.say_content_et, "field 'sayContentEt'", EditText.class);
    target.currentLengthTv = Utils.findRequiredViewAsType(source, R.id.current_length_tv, "field 'currentLengthTv'", TextView.class);
    target.appriseImgRv = Utils.findRequiredViewAsType(source, R.id.apprise_img_rv, "field 'appriseImgRv'", RecyclerView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
    // The shop image is bound as a RoundedImageView, so the view at shop_iv must be that class for
    // the cast to succeed.
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", RoundedImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopNameTv'", TextView.class);
    target.shopDescTv = Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'shopDescTv'", TextView.class);
    target.shopInfoLl = Utils.findRequiredViewAsType(source, R.id.shop_info_ll, "field 'shopInfoLl'", LinearLayout.class);
    target.tagGrid = Utils.findRequiredViewAsType(source, R.id.tag_grid, "field 'tagGrid'", RecyclerView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.reportLl = Utils.findRequiredViewAsType(source, R.id.report_ll, "field 'reportLl'", LinearLayout.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call, or one after clearing, throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the view references held by the activity once its views go away.
    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.sayContentEt = null;
    target.currentLengthTv = null;
    target.appriseImgRv = null;
    target.imageLl = null;
    target.shopIv = null;
    target.shopNameTv = null;
    target.shopDescTv = null;
    target.shopInfoLl = null;
    target.tagGrid = null;
    target.closeIv = null;
    target.reportLl = null;
    target.tagTv = null;
    target.tipTv = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
