/*
 * Drives the settings screen: it shows the app version, opens agreement pages in WebViewAct,
 * clears the cache, and logs the user out after confirmation. Whether the user counts as logged in
 * depends only on the userInfoBean passed in the launch bundle. setUserLoginStatus turns that into
 * the visibility of the logout and cancel-account rows. Clicks from all wired views go to
 * widgetClick, which branches on view ID.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.SheetItemBean;
import com.norsalia.qiqi.users.beans.UserInfoResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.tools.DataCleanManager;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;

public class SettingAct extends BaseActivity {

    /**
     * View fields filled by SettingAct_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    ImageView backIv;
    TextView titleTv;
    TextView myinfoTv;
    TextView xieyiTv;
    TextView cacheTv;
    TextView logoutTv;
    View userFg;
    TextView versionTv;
    LinearLayout lin_Top;
    TextView backTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    LinearLayout linTitle;
    TextView ysszTv;
    TextView otherXieyiTv;
    TextView cancelAccountTv;

    /**
     * Logged-in user passed by the caller, or null; logout sets it to null, so later taps on the
     * info row pass null.
     */
    UserInfoResultBean.ResultInfoBean userInfoBean;

    @Override
    public int getLayout() {
        return R.layout.act_setting;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms must be non-null here; a missing userInfoBean entry leaves the screen in its
        // logged-out state.
        userInfoBean = (UserInfoResultBean.ResultInfoBean) parms.getSerializable("userInfoBean");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.setting_str);
        setUserLoginStatus();
        // lin_top has no case in widgetClick, so its clicks fall to default and do nothing.
        lin_Top.setOnClickListener(this);
    }

    private void setUserLoginStatus() {
        // Only the logout and cancel-account rows change; the info row and userFg are visible in
        // both states.
        if (userInfoBean != null) {// 已经登录
            myinfoTv.setVisibility(View.VISIBLE);
            userFg.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.VISIBLE);
            cancelAccountTv.setVisibility(View.VISIBLE);
        } else {// 未登录
            myinfoTv.setVisibility(View.VISIBLE);
            userFg.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.GONE);
            cancelAccountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The label is "V" plus Tools.getVersion, e.g. "V2.1.0" if that returns "2.1.0".
        versionTv.setText("V" + Tools.getVersion(this));
        backIv.setOnClickListener(this);
        myinfoTv.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        cacheTv.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        ysszTv.setOnClickListener(this);
        otherXieyiTv.setOnClickListener(this);
        cancelAccountTv.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.xieyi_tv:
                // Both agreement entries open WebViewAct with sharing off and an empty share
                // picture, differing only in title and URL.
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", getString(R.string.user_xieyi));
                bundle2.putString("sharePic", "");
                bundle2.putString("url", ContactUtils.getProtocolWapUrl());
                bundle2.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, bundle2);
                break;
            case R.id.yssz_tv:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "隐私政策");
                bundle3.putString("sharePic", "");
                bundle3.putString("url", ContactUtils.getYszcUrl());
                bundle3.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, bundle3);
                break;
            case R.id.cache_tv:
                showActionSheet("清除缓存后，图片等信息需要重新下载后查看，确定清除？", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The cache is cleared only when the sheet reports which == 1; any other
                        // value leaves it untouched.
                        if (which == 1) {
                            DataCleanManager.clearAllCache(SettingAct.this);
                            toast(R.string.clear_success);
                        }
                    }
                }, new SheetItemBean(getString(R.string.clear_cache)));
                break;
            case R.id.myinfo_tv:
                Bundle bundle = new Bundle();
                bundle.putSerializable("userInfoBean", userInfoBean);
                // Forwards the current bean, which is null after logout, to UserInfoAct through
                // startActivityIfLogined.
                startActivityIfLogined(UserInfoAct.class, bundle);
                break;
            case R.id.logout_tv: // 退出登录
                showActionSheet("确定要退出吗？", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Logout first resets the in-memory session (USERKEY to "0", cached user
                        // beans to null) and then clears stored user data. It then refreshes the
                        // rows, so logout and cancel-account hide at once while the screen stays
                        // open.
                        if (which == 1) {
                            ContactUtils.USERKEY = "0";
                            ContactUtils.baseUserInfoBean = null;
                            userInfoBean = null;
                            SPreUtils.clearUserData(SettingAct.this);
                            setUserLoginStatus();
                            // 清除推送
                            JPushInterface.setAlias(SettingAct.this, 1, "");
                            JPushInterface.clearAllNotifications(SettingAct.this);
                        }
                    }
                }, new SheetItemBean(getString(R.string.logout)));
                break;
            case R.id.other_xieyi_tv:
                startActivity(OtherXieyiAct.class);
                break;
            case R.id.cancel_account_tv:
                startActivity(CancelAccountAct.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }
}
