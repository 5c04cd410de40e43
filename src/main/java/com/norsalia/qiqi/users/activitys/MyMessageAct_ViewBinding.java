/*
 * Binds MyMessageAct's view fields by looking up each id in the given root view, and clears all of
 * them again on unbind. Lookups fail at once if the layout lacks a view or gives it another class,
 * and unbind may run only once per binding.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class MyMessageAct_ViewBinding<T extends MyMessageAct> implements Unbinder {
  protected T target;

  /**
   * target is kept so that unbind can clear the same fields later.
   */
  public MyMessageAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // class, with the quoted field name in the message. A layout change that drops or retypes any
    // of these views therefore fails at bind time, not later.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The badge, time and description views of each row are TextViews, even where the id ends in
    // _iv.
    target.hdxxReddotIv = Utils.findRequiredViewAsType(source, R.id.hdxx_reddot_iv, "field 'hdxxReddotIv'", TextView.class);
    target.hdxxTimeStr = Utils.findRequiredViewAsType(source, R.id.hdxx_time_str, "field 'hdxxTimeStr'", TextView.class);
    target.hdxxDescTv = Utils.findRequiredViewAsType(source, R.id.hdxx_desc_tv, "field 'hdxxDescTv'", TextView.class);
    target.hdxxLl = Utils.findRequiredViewAsType(source, R.id.hdxx_ll, "field 'hdxxLl'", LinearLayout.class);
    target.ddzsReddotIv = Utils.findRequiredViewAsType(source, R.id.ddzs_reddot_iv, "field 'ddzsReddotIv'", TextView.class);
    target.ddzsTimeStr = Utils.findRequiredViewAsType(source, R.id.ddzs_time_str, "field 'ddzsTimeStr'", TextView.class);
    target.ddzsDescTv = Utils.findRequiredViewAsType(source, R.id.ddzs_desc_tv, "field 'ddzsDescTv'", TextView.class);
    target.ddzsLl = Utils.findRequiredViewAsType(source, R.id.ddzs_ll, "field 'ddzsLl'", LinearLayout.class);
    target.tzxxReddotIv = Utils.findRequiredViewAsType(source, R.id.tzxx_reddot_iv, "field 'tzxxReddotIv'", TextView.class);
    target.tzxxTimeStr = Utils.findRequiredViewAsType(source, R.id.tzxx_time_str, "field 'tzxxTimeStr'", TextView.class);
    target.tzxxDescTv = Utils.findRequiredViewAsType(source, R.id.tzxx_desc_tv, "field 'tzxxDescTv'", TextView.class);
    target.tzxxLl = Utils.findRequiredViewAsType(source, R.id.tzxx_ll, "field 'tzxxLl'", LinearLayout.class);
    target.zichanNewIv = Utils.findRequiredViewAsType(source, R.id.zichan_new_iv, "field 'zichanNewIv'", TextView.class);
    target.zichanTimeTv = Utils.findRequiredViewAsType(source, R.id.zichan_time_tv, "field 'zichanTimeTv'", TextView.class);
    target.zichanDescTv = Utils.findRequiredViewAsType(source, R.id.zichan_desc_tv, "field 'zichanDescTv'", TextView.class);
    target.zichanLl = Utils.findRequiredViewAsType(source, R.id.zichan_ll, "field 'zichanLl'", LinearLayout.class);
    // zichanLine is bound as a plain View, so no type check applies to it.
    target.zichanLine = Utils.findRequiredView(source, R.id.zichan_line, "field 'zichanLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set back to null; after this the activity's view fields hold nothing.
    target.backIv = null;
    target.titleTv = null;
    target.hdxxReddotIv = null;
    target.hdxxTimeStr = null;
    target.hdxxDescTv = null;
    target.hdxxLl = null;
    target.ddzsReddotIv = null;
    target.ddzsTimeStr = null;
    target.ddzsDescTv = null;
    target.ddzsLl = null;
    target.tzxxReddotIv = null;
    target.tzxxTimeStr = null;
    target.tzxxDescTv = null;
    target.tzxxLl = null;
    target.zichanNewIv = null;
    target.zichanTimeTv = null;
    target.zichanDescTv = null;
    target.zichanLl = null;
    target.zichanLine = null;

    // Clearing target drops the reference to the activity and arms the guard above for any later
    // call.
    this.target = null;
  }
}
