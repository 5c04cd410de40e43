/*
 * Binds WebViewPayAct's annotated view fields to views looked up by ID under the given root view.
 * It nulls them again on unbind.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.X5WebView;

public class WebViewPayAct_ViewBinding<T extends WebViewPayAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewPayAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the ID is missing or has a different type.
    // Construction therefore fails fast when the layout does not match the fields.
    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.tencetTbsWebview = Utils.findRequiredViewAsType(source, R.id.tencet_tbs_webview, "field 'tencetTbsWebview'", X5WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_ll = null;
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.tencetTbsWebview = null;

    this.target = null;
  }
}
