/*
 * Runs the invite-new-users screen. doBusiness posts the customer id to the invite-page query, and
 * a successful reply goes through setShareInfo, which fills the fan-count line and the invite code
 * and keeps the code in inviteCodeStr for copying. Each clickable view's id is a case in
 * widgetClick, which opens notice dialogs, copies the code, starts the level or rule page, or
 * opens a share sheet whose chosen type picks a SHARE_MEDIA target. The title, url and share
 * picture read in initParms are used only by the back icon, to choose between closing and opening
 * a web page.
 */
package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ShareBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.SharePopupWindow;

import java.util.HashMap;
import java.util.Map;

public class YaoQingNewAct extends BaseActivity {


    /**
     * View fields are package-private so that YaoQingNewAct_ViewBinding, in the same package, can
     * assign them and later set them back to null.
     */
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    TextView jifenTv;
    TextView ruleTv;
    TextView copyTv;
    LinearLayout shareLl;
    LinearLayout linTitle;
    TextView returnJifenTv;
    LinearLayout sendIntegralLl;
    LinearLayout ll3;
    LinearLayout ll4;
    LinearLayout parentLl;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    TextView returnMoneyTv;
    TextView clickTv1;
    TextView clickTv2;
    TextView clickTv3;
    TextView clickTv4;
    TextView inviteCode;
    LinearLayout sendCouponLl;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    /**
     * The empty defaults are replaced in initParms; Bundle.getString returns null for an absent
     * key, so these can end up null as well as empty.
     */
    private String mTitle = "";
    private String mUrl = "";
    private String mSharePicture = "";
    /**
     * Stays null until a successful query with a non-null result, so copying the code does nothing
     * before then.
     */
    private String inviteCodeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields above through YaoQingNewAct_ViewBinding, so views must not be
        // touched through these fields before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing "url" key leaves mUrl null, which the back icon's TextUtils.isEmpty check
        // treats the same as an empty string and simply finishes.
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        mSharePicture = parms.getString("sharePic");
    }

    @Override
    public int getLayout() {
        return R.layout.act_yao_qing;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("邀新享收益");
        // Every listener is this activity, and each registered view id appears as a case in
        // widgetClick.
        backIv.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        copyTv.setOnClickListener(this);
        clickTv1.setOnClickListener(this);
        clickTv2.setOnClickListener(this);
        clickTv3.setOnClickListener(this);
        clickTv4.setOnClickListener(this);
        jifenTv.setOnClickListener(this);
        sendCouponLl.setOnClickListener(this);
        sendIntegralLl.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        queryShareInfo();
    }

    /**
     * Sends a map holding only custId, with "useraccount" and "queryInviteNewUserPage" as the two
     * command strings after the URL; the listener below handles the reply.
     */
    private void queryShareInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("custId", ContactUtils.CUSTOMER_ID);
        OkHttpUtils.getInstance().doPostWithObject(
                "https://read.shop.example/xtwl_read_interface/cmd/",
                "useraccount", "queryInviteNewUserPage",
                param, new OkHttpListener() {
                    @Override
                    public void start() {
                        // start shows the loading indicator and end hides it, so the two bracket
                        // the whole request.
                        showLoading();
                    }

                    @Override
                    public void success(String data) {
                        // The whole response body is parsed into ShareBean; a null result leaves
                        // the views with their layout text.
                        ShareBean shareBean = JSON.parseObject(data, ShareBean.class);
                        if (shareBean.getResult() != null) {
                            setShareInfo(shareBean.getResult());
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        // A server-side failure shows the server's own message, while connectFail
                        // shows the fixed bad_network string instead.
                        toast(message);
                    }

                    @Override
                    public void connectFail(String reason) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }
                });
    }

    /**
     * For example, a fan count of 12 and fansComm of 20 give the text 已有粉丝12人，享受粉丝订单20%收益>, with
     * the two values placed unformatted around the fixed Chinese text.
     */
    private void setShareInfo(ShareBean.ResultBean result) {
        if (result != null) {
            // Kept separately from the TextView so the copy action reads the raw code rather than
            // on-screen text.
            inviteCodeStr = result.getInviteCode();
            jifenTv.setText("已有粉丝" + result.getMyFansCount() + "人，享受粉丝订单"
                    + result.getFansComm() + "%收益>");
            inviteCode.setText(result.getInviteCode());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The layout row and its click text share one case, so both open the same dialog.
            case R.id.send_coupon_ll:
            case R.id.click_tv1:
                showDialog("购物可以获得佣金");
                break;
            case R.id.send_integral_ll:
            case R.id.click_tv2:
                showDialog("会员等级越高，享受的会员收益越高，赶紧邀请好友注册，推荐他们在" + getString(R.string.app_name) + "APP上省钱购物，一起躺赚佣金吧^-^");
                break;

            case R.id.click_tv3:
                break;

            case R.id.click_tv4:
                break;

            case R.id.ll3:
                break;
            case R.id.ll4:
                break;

            case R.id.copy_tv:
                //复制邀请码
                if (TextUtils.isEmpty(inviteCodeStr)) {
                    break;
                }
                // android.text.ClipboardManager holds plain text only; setText replaces whatever
                // was on the clipboard.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(inviteCodeStr);
                toast("复制成功");
                break;

            case R.id.jifen_tv:
                startActivity(LevelAct.class);
                break;
            case R.id.rule_tv:
                //邀新规则
                Bundle bun = new Bundle();
                bun.putString("url", ContactUtils.getShareNewUrl());
                bun.putString("title", "邀新活动规则");
                bun.putBoolean("isShowShare", false);
                startActivity(TaoBaoWebViewAct.class, bun);
                break;
            case R.id.share_ll:
                doShare();
                break;
            case R.id.back_iv:
                // With no url the activity just closes; otherwise it opens WebViewAct with the
                // passed title, picture and url, sharing off and isShowClose 0, then finishes so
                // back does not return here.
                if (TextUtils.isEmpty(mUrl)) {
                    this.finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mTitle);
                    bundle.putString("sharePic", mSharePicture);
                    bundle.putBoolean("isShowShare", false);
                    bundle.putInt("isShowClose", 0);
                    bundle.putString("url", mUrl);
                    Intent it = new Intent(mContext, WebViewAct.class);
                    it.putExtras(bundle);
                    startActivity(it);
                    finish();
                }
                break;
        }
    }

    /**
     * Shows a one-button notice using the know_str label; both button callbacks are empty, so
     * nothing follows a tap.
     */
    private void showDialog(String content) {
        showNoticeDialog(content, R.string.know_str, R.color.color_333333, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {

            }

            @Override
            public void sureBtn() {
            }
        });
    }

    /**
     * The share text is built on each tap from ContactUtils.NICKNAME at that moment; types 1 to 4
     * map to WEIXIN, WEIXIN_CIRCLE, QQ and QZONE, and any other type shares nothing.
     */
    private void doShare() {
        Tools.showActionSheet(((Activity) mContext), true, false, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                String mShareText = ContactUtils.NICKNAME + "邀请你体验"
                        + getString(R.string.app_name) + "在这里购物不仅省钱，还能拿返利赚钱~！";
                String mShareTitle = getString(R.string.app_name) + "来了解一下！";
                switch (type) {
                    case 1:
                        ShareUtils.shareWeb(YaoQingNewAct.this, ContactUtils.getShareUrl(), mShareText, mShareTitle, "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        ShareUtils.shareWeb(YaoQingNewAct.this, ContactUtils.getShareUrl(), mShareText, mShareTitle, "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(YaoQingNewAct.this, ContactUtils.getShareUrl(), mShareText, mShareTitle, "", R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        // The QZONE branch passes an empty title, unlike the other three targets.
                        ShareUtils.shareWeb(YaoQingNewAct.this, ContactUtils.getShareUrl(), mShareText, "", "", R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }


            }
        });
    }
}
