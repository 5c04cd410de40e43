/*
 * Attaches the views of a TaoBaoH5Act layout to that activity's fields and later detaches them.
 * The constructor looks up each id under the given root view and stores the result in the matching
 * field on the target. unbind nulls the same fourteen fields and may run only once per binding.
 * Each lookup goes through ButterKnife's required-view helpers, so binding fails at once if an id
 * is absent from the inflated layout or has a view of the wrong class.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.X5WebView;

public class TaoBaoH5Act_ViewBinding<T extends TaoBaoH5Act> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Every field is required, so this layout must contain all fourteen ids or construction throws
   * before the activity can use any of them.
   */
  public TaoBaoH5Act_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Looked up without a type argument, so any View class with this id is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    // Two web views are bound: this one to X5WebView, the one at tencet_tbs_webview to the
    // platform WebView class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", X5WebView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.searchCommLl = Utils.findRequiredViewAsType(source, R.id.search_comm_ll, "field 'searchCommLl'", LinearLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", LinearLayout.class);
    target.buyLl = Utils.findRequiredViewAsType(source, R.id.buy_ll, "field 'buyLl'", LinearLayout.class);
    target.tencetTbsWebview = Utils.findRequiredViewAsType(source, R.id.tencet_tbs_webview, "field 'tencetTbsWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding stops holding
    // the activity.
    this.target = null;

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.webview = null;
    target.tipTv = null;
    target.searchCommLl = null;
    target.shareBtn = null;
    target.buyBtn = null;
    target.buyLl = null;
    target.tencetTbsWebview = null;
  }
}
