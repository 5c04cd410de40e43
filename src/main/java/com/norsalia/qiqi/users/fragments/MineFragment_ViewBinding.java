/*
 * Binds the views of a fragment's inflated layout to the view fields of a MineFragment, and later
 * releases them. The constructor looks up each layout id in the given root view and stores the
 * result in the matching field of the target. unbind() sets all of those fields back to null and
 * marks this binder as cleared. The binder holds the fragment from construction until unbind(),
 * and unbind() may be called only once per instance.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;

/**
 * The type parameter accepts MineFragment or any subclass, so one binder can fill the inherited
 * fields of a subclass without a cast.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it stays non-null until unbind(), where null
   * becomes the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Every id looked up here must exist under source with the stated class, or
   * findRequiredViewAsType throws. If it throws partway down, the fields assigned before that
   * point stay set on the target while the rest keep their old values.
   */
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in Butter Knife's error message when the id is missing or
    // has the wrong type; it is not read in any other way.
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.noReadTv = Utils.findRequiredViewAsType(source, R.id.no_read_tv, "field 'noReadTv'", TextView.class);
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", RoundedImageView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.loginNameLayout = Utils.findRequiredViewAsType(source, R.id.login_name_layout, "field 'loginNameLayout'", LinearLayout.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.pointsNumTv = Utils.findRequiredViewAsType(source, R.id.points_num_tv, "field 'pointsNumTv'", TextView.class);
    target.jifenLl = Utils.findRequiredViewAsType(source, R.id.jifen_ll, "field 'jifenLl'", LinearLayout.class);
    // jifen_line uses findRequiredView without a class argument, so any View type in the layout is
    // accepted for this id and the field receives a plain View.
    target.jifen_line = Utils.findRequiredView(source, R.id.jifen_line, "field 'jifen_line'");
    target.collectNumTv = Utils.findRequiredViewAsType(source, R.id.collect_num_tv, "field 'collectNumTv'", TextView.class);
    target.shoucangLl = Utils.findRequiredViewAsType(source, R.id.shoucang_ll, "field 'shoucangLl'", LinearLayout.class);
    target.appriseNumTv = Utils.findRequiredViewAsType(source, R.id.apprise_num_tv, "field 'appriseNumTv'", TextView.class);
    target.pingjiaLl = Utils.findRequiredViewAsType(source, R.id.pingjia_ll, "field 'pingjiaLl'", LinearLayout.class);
    target.sayNumTv = Utils.findRequiredViewAsType(source, R.id.say_num_tv, "field 'sayNumTv'", TextView.class);
    target.shuoshuoLl = Utils.findRequiredViewAsType(source, R.id.shuoshuo_ll, "field 'shuoshuoLl'", LinearLayout.class);
    target.remainLl = Utils.findRequiredViewAsType(source, R.id.remain_ll, "field 'remainLl'", LinearLayout.class);
    target.youhuiLl = Utils.findRequiredViewAsType(source, R.id.youhui_ll, "field 'youhuiLl'", LinearLayout.class);
    target.receiveAddressLl = Utils.findRequiredViewAsType(source, R.id.receive_address_ll, "field 'receiveAddressLl'", LinearLayout.class);
    target.myActivityLl = Utils.findRequiredViewAsType(source, R.id.my_activity_ll, "field 'myActivityLl'", LinearLayout.class);
    target.myRecommendLl = Utils.findRequiredViewAsType(source, R.id.my_recommend_ll, "field 'myRecommendLl'", LinearLayout.class);
    // feedbackLl and lxkfLl are filled from feedback_tv and lxkf_tv and cast to TextView, so the
    // layout views and the fragment's field types must both stay TextView even though the names
    // end in Ll.
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackLl'", TextView.class);
    target.lxkfLl = Utils.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfLl'", TextView.class);
    target.valueNumTv = Utils.findRequiredViewAsType(source, R.id.value_num_tv, "field 'valueNumTv'", TextView.class);
    target.value_no_read_iv = Utils.findRequiredViewAsType(source, R.id.value_no_read_iv, "field 'value_no_read_iv'", ImageView.class);
    target.jifenExchangeLl = Utils.findRequiredViewAsType(source, R.id.jifen_exchange_ll, "field 'jifenExchangeLl'", LinearLayout.class);
    target.changeNumTv = Utils.findRequiredViewAsType(source, R.id.change_num_tv, "field 'changeNumTv'", TextView.class);
    target.fensiNumTv = Utils.findRequiredViewAsType(source, R.id.fensi_num_tv, "field 'fensiNumTv'", TextView.class);
    target.yeNumTv = Utils.findRequiredViewAsType(source, R.id.ye_num_tv, "field 'yeNumTv'", TextView.class);
    target.weichatTv = Utils.findRequiredViewAsType(source, R.id.weichat_tv, "field 'weichatTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.level_img = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'level_img'", ImageView.class);
    target.fansMakeTv = Utils.findRequiredViewAsType(source, R.id.fans_make_tv, "field 'fansMakeTv'", TextView.class);
    // fansLayout is cast to RelativeLayout and comes from fans_ll, unlike the LinearLayout casts
    // used for most other _ll ids; changing that view's type in the layout makes this lookup
    // throw.
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_ll, "field 'fansLayout'", RelativeLayout.class);
    target.recommendCodeLayout = Utils.findRequiredViewAsType(source, R.id.recommend_code_ll, "field 'recommendCodeLayout'", LinearLayout.class);
    target.fans_no_read_iv = Utils.findRequiredViewAsType(source, R.id.fans_no_read_iv, "field 'fans_no_read_iv'", ImageView.class);
    target.points_no_read_iv = Utils.findRequiredViewAsType(source, R.id.points_no_read_iv, "field 'points_no_read_iv'", ImageView.class);
    target.mine_bg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field 'mine_bg'", ImageView.class);
    target.fensi_layout = Utils.findRequiredViewAsType(source, R.id.fensi_layout, "field 'fensi_layout'", LinearLayout.class);
    target.code_ll = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'code_ll'", LinearLayout.class);
    target.custom_ll = Utils.findRequiredViewAsType(source, R.id.custom_ll, "field 'custom_ll'", LinearLayout.class);
    target.youhuiTv = Utils.findRequiredViewAsType(source, R.id.youhui_tv, "field 'youhuiTv'", TextView.class);
    target.shoucangTv = Utils.findRequiredViewAsType(source, R.id.shoucang_tv, "field 'shoucangTv'", TextView.class);
    target.pingjiaTv = Utils.findRequiredViewAsType(source, R.id.pingjia_tv, "field 'pingjiaTv'", TextView.class);
    target.shuoshuoTv = Utils.findRequiredViewAsType(source, R.id.shuoshuo_tv, "field 'shuoshuoTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.viewDetailTv = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetailTv'", TextView.class);
    target.phoneBindLl = Utils.findRequiredViewAsType(source, R.id.phone_bind_ll, "field 'phoneBindLl'", LinearLayout.class);
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.phone_bind, "field 'phoneBind'", TextView.class);
    target.taobaoBind = Utils.findRequiredViewAsType(source, R.id.taobao_bind, "field 'taobaoBind'", TextView.class);
    target.wechatBind = Utils.findRequiredViewAsType(source, R.id.wechat_bind, "field 'wechatBind'", TextView.class);
    target.wechatLl = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
    target.taobaoLl = Utils.findRequiredViewAsType(source, R.id.taobao_ll, "field 'taobaoLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    // The cast targets the support-library RecyclerView imported above, so the layout must declare
    // that same class for other_recycleView, or the cast fails.
    target.otherRecycleView = Utils.findRequiredViewAsType(source, R.id.other_recycleView, "field 'otherRecycleView'", RecyclerView.class);
    target.zhyeLl = Utils.findRequiredViewAsType(source, R.id.zhye_ll, "field 'zhyeLl'", LinearLayout.class);
    // yueTv is filled from yue_tv1, not from an id that matches its field name, so renaming either
    // the field or that id has to keep this pairing.
    target.yueTv = Utils.findRequiredViewAsType(source, R.id.yue_tv1, "field 'yueTv'", TextView.class);
    target.singleAmountTv = Utils.findRequiredViewAsType(source, R.id.single_amount_tv, "field 'singleAmountTv'", TextView.class);
  }

  /**
   * Called when the fragment's views are no longer used, so that the fragment stops holding them.
   * It must follow the constructor and must run at most once on each binder.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so that the null check and all of the clearing below work on
    // one reference, even though this.target is reset at the end.
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is set to null here in the same order. A binding
    // added above needs a matching line here, or the fragment keeps that view after unbind().
    target.settingIv = null;
    target.messageIv = null;
    target.noReadTv = null;
    target.userHeadIv = null;
    target.userInfoLayout = null;
    target.nicknameTv = null;
    target.loginNameLayout = null;
    target.loginTv = null;
    target.pointsNumTv = null;
    target.jifenLl = null;
    target.jifen_line = null;
    target.collectNumTv = null;
    target.shoucangLl = null;
    target.appriseNumTv = null;
    target.pingjiaLl = null;
    target.sayNumTv = null;
    target.shuoshuoLl = null;
    target.remainLl = null;
    target.youhuiLl = null;
    target.receiveAddressLl = null;
    target.myActivityLl = null;
    target.myRecommendLl = null;
    target.feedbackLl = null;
    target.lxkfLl = null;
    target.valueNumTv = null;
    target.value_no_read_iv = null;
    target.jifenExchangeLl = null;
    target.changeNumTv = null;
    target.fensiNumTv = null;
    target.yeNumTv = null;
    target.weichatTv = null;
    target.levelTv = null;
    target.level_img = null;
    target.fansMakeTv = null;
    target.fansLayout = null;
    target.recommendCodeLayout = null;
    target.fans_no_read_iv = null;
    target.points_no_read_iv = null;
    target.mine_bg = null;
    target.fensi_layout = null;
    target.code_ll = null;
    target.custom_ll = null;
    target.youhuiTv = null;
    target.shoucangTv = null;
    target.pingjiaTv = null;
    target.shuoshuoTv = null;
    target.addressTv = null;
    target.viewDetailTv = null;
    target.phoneBindLl = null;
    target.phoneBind = null;
    target.taobaoBind = null;
    target.wechatBind = null;
    target.wechatLl = null;
    target.taobaoLl = null;
    target.otherLl = null;
    target.otherRecycleView = null;
    target.zhyeLl = null;
    target.yueTv = null;
    target.singleAmountTv = null;

    // Cleared only after every field is released. If it were cleared first, the local copy would
    // still work, but the cleared marker would already be set before the work is done.
    this.target = null;
  }
}
