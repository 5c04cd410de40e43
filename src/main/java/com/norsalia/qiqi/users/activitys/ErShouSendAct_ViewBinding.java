/*
 * Connects the views of an ErShouSendAct screen to the activity's fields, and later disconnects
 * them. The constructor looks up each view by id in the given source view, casts it to the field's
 * type and stores it on the target; unbind reverses this by nulling every field. All of these
 * views are required: the title-bar views, the image RecyclerView, the title, content and phone
 * inputs, the two DecimalEditText price inputs, and the address, submit and currency labels. So
 * construction must happen before any code reads those fields.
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

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DecimalEditText;

public class ErShouSendAct_ViewBinding<T extends ErShouSendAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each ButterKnife lookup throws an IllegalStateException, using the description string to name
   * the field, when the id is absent or the view has another type. So a layout lacking any of
   * these ids fails here rather than later with a null field.
   */
  public ErShouSendAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is assigned as a plain View, so it is fetched without a cast or type check.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", RecyclerView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.salePriceEt = Utils.findRequiredViewAsType(source, R.id.sale_price_et, "field 'salePriceEt'", DecimalEditText.class);
    target.buyPriceEt = Utils.findRequiredViewAsType(source, R.id.buy_price_et, "field 'buyPriceEt'", DecimalEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    target.saleRmbTv = Utils.findRequiredViewAsType(source, R.id.sale_rmb_tv, "field 'saleRmbTv'", TextView.class);
    target.buyRmbTv = Utils.findRequiredViewAsType(source, R.id.buy_rmb_tv, "field 'buyRmbTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target before the fields means a repeat call fails at once instead of nulling an
    // already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.imgRv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.salePriceEt = null;
    target.buyPriceEt = null;
    target.phoneEt = null;
    target.addressTv = null;
    target.submitTv = null;
    target.saleRmbTv = null;
    target.buyRmbTv = null;
  }
}
