/*
 * Finds each view of the BmhyDetailAct screen inside an already inflated root view by resource id
 * and stores it in the matching field of the target activity, then clears those fields again in
 * unbind. The constructor must run after the layout holding all these ids has been inflated into
 * source. unbind may be called only once: the stored target is nulled on the first call and a
 * second call throws.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

/**
 * The type parameter lets a subclass of BmhyDetailAct reuse this binder, because every field is
 * reached through T.
 */
public class BmhyDetailAct_ViewBinding<T extends BmhyDetailAct> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException, using the quoted field description
   * in its message, when an id is missing from source or its view is not of the given class. A
   * layout lacking any one of these 22 ids therefore fails right here instead of leaving a null
   * field.
   */
  public BmhyDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.company_img = Utils.findRequiredViewAsType(source, R.id.company_img, "field 'company_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.collect_num_tv = Utils.findRequiredViewAsType(source, R.id.collect_num_tv, "field 'collect_num_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.address_ll = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'address_ll'", LinearLayout.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    // The refresh_view id must be a SmartRefreshLayout in the layout, and reply_error_layout below
    // must be a DefineErrorLayout, or the cast check fails.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.pingjia_rv = Utils.findRequiredViewAsType(source, R.id.pingjia_rv, "field 'pingjia_rv'", RecyclerView.class);
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    target.pingjia_count_tv = Utils.findRequiredViewAsType(source, R.id.pingjia_count_tv, "field 'pingjia_count_tv'", TextView.class);
    target.pl_count = Utils.findRequiredViewAsType(source, R.id.pl_count, "field 'pl_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the activity's fields can still be reached after the field is
    // nulled on the next lines.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views of a layout that is no
    // longer in use.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.company_img = null;
    target.name_tv = null;
    target.collect_num_tv = null;
    target.phone_tv = null;
    target.error_tv = null;
    target.desc_tv = null;
    target.address_tv = null;
    target.phone_ll = null;
    target.address_ll = null;
    target.scIv = null;
    target.scTv = null;
    target.error = null;
    target.refreshView = null;
    target.pingjia_rv = null;
    target.replyErrorLayout = null;
    target.pingjia_count_tv = null;
    target.pl_count = null;
  }
}
