/*
 * Resolves thirty-five views by id and declared type from a root view into an ErShouGoodsDetailAct
 * when constructed. unbind later nulls the same thirty-five fields and then its own target. The
 * two lists must stay in step: a field bound here but not cleared in unbind keeps its view
 * referenced. Because target is cleared last and checked first, unbind works only once for each
 * binding.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of act_ershou_goods_detail into the fields of an ErShouGoodsDetailAct; the
 * clicks are set by the activity itself.
 */
public class ErShouGoodsDetailAct_ViewBinding<T extends ErShouGoodsDetailAct> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * source is the root that the ids are searched under; the activity is only written to.
   */
  public ErShouGoodsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view that is not of the requested class, aborts
    // binding with an IllegalStateException that quotes the field description.
    target.replyErrorLayout = Utils.findRequiredViewAsType(source, R.id.reply_error_layout, "field 'replyErrorLayout'", DefineErrorLayout.class);
    // The layout must declare a SmartRefreshLayout, or a subclass of it, at refresh_view for the
    // type check to pass.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.replyRv = Utils.findRequiredViewAsType(source, R.id.reply_rv, "field 'replyRv'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    // NestedScrollView and RecyclerView here are the android.support classes, so the layout has to
    // use those same classes at these ids.
    target.rootNsv = Utils.findRequiredViewAsType(source, R.id.root_nsv, "field 'rootNsv'", NestedScrollView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Field names are passed verbatim into the error text, so a renamed field needs its quoted
    // name changed here too for the messages to match.
    target.guanfangIv = Utils.findRequiredViewAsType(source, R.id.guanfang_iv, "field 'guanfangIv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.imgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", LinearLayout.class);
    target.bottomCommentTv = Utils.findRequiredViewAsType(source, R.id.bottom_comment_tv, "field 'bottomCommentTv'", TextView.class);
    target.scIv = Utils.findRequiredViewAsType(source, R.id.sc_iv, "field 'scIv'", ImageView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.wantBuyLl = Utils.findRequiredViewAsType(source, R.id.want_buy_ll, "field 'wantBuyLl'", LinearLayout.class);
    target.replyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'replyCountTv'", TextView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.manage_tv, "field 'manageTv'", TextView.class);
    target.bottomBuyLl = Utils.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    // titleFg is taken as a plain View, so any view type at title_fg is accepted.
    target.titleFg = Utils.findRequiredViewAsType(source, R.id.title_fg, "field 'titleFg'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A call made after a successful unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the view references held through the activity.
    target.replyErrorLayout = null;
    target.refreshView = null;
    target.replyRv = null;
    target.contentLl = null;
    target.errorView = null;
    target.rootLl = null;
    target.rootNsv = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.guanfangIv = null;
    target.levelTv = null;
    target.timeTv = null;
    target.locTv = null;
    target.priceTv = null;
    target.titleNameTv = null;
    target.descTv = null;
    target.oldPriceTv = null;
    target.headLl = null;
    target.imgLl = null;
    target.bottomCommentTv = null;
    target.scIv = null;
    target.scTv = null;
    target.wantBuyLl = null;
    target.replyCountTv = null;
    target.replyLl = null;
    target.manageTv = null;
    target.bottomBuyLl = null;
    target.sexIv = null;
    target.linTitle = null;
    target.titleFg = null;

    // Dropping target last is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
