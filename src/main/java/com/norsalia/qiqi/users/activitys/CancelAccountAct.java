/*
 * Runs the account-cancellation screen. The back icon closes it, and a text link opens WebViewAct
 * on the protocol page from ContactUtils. The logout text posts a cancellation request through
 * OkHttpUtils with an OkHttpListener. The loading indicator is shown in start and hidden in end.
 * On success the listener shows the server's description, removes SettingAct and opens
 * LoginByCodeAct. It then resets the user state held in ContactUtils and SPreUtils, clears the
 * JPush alias and notifications, and finishes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

public class CancelAccountAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.xiey_tv)
    TextView xieyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CancelAccountAct_ViewBinding, so they are null until
        // this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_cancel_account;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // The activity is the listener for all three views, and widgetClick tells them apart by
        // view id.
        backIv.setOnClickListener(this);
        titleTv.setText("注销账户");
        xieyTv.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.xiey_tv:
                // Extras for WebViewAct: a title, an empty "sharePic", the protocol page URL from
                // ContactUtils and "isShowShare" set to false.
                Bundle bundle = new Bundle();
                bundle.putString("title", "注销账户重要提醒");
                bundle.putString("sharePic", "");
                bundle.putString("url", ContactUtils.getProtocolContentWapUrl());
                bundle.putBoolean("isShowShare", false);
                startActivity(WebViewAct.class, bundle);
                break;
            case R.id.logout_tv:
                cancelAccount();
                break;
        }
    }

    private void cancelAccount() {
        // The map stays empty, so the request carries only the two command strings given to
        // doPost.
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpUtils.getInstance().doPost("https://api.example/write_interface/cmd/", "writeAccount", "cancleAccount", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // Only the description is read from the parsed ResultBean and shown as a toast;
                // the result code is not examined in this callback.
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                toast(resultBean.getResultdesc());
                // SettingAct is removed and the code-login screen opened before the local user
                // state is wiped below.
                removeActivity(SettingAct.class);
                startActivity(LoginByCodeAct.class);
                // Resets the shared user key to "0" and drops the cached user info before
                // SPreUtils clears the stored user data.
                ContactUtils.USERKEY = "0";
                ContactUtils.baseUserInfoBean = null;

                SPreUtils.clearUserData(CancelAccountAct.this);
                // Sets the JPush alias to an empty string with sequence number 1, then removes
                // every notification already shown.
                JPushInterface.setAlias(CancelAccountAct.this, 1, "");
                JPushInterface.clearAllNotifications(CancelAccountAct.this);
                finish();
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void fail(String code, String error) {
                // Server-reported failures show the error text, while connection failures show the
                // bad_network string.
                toast(error);
            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {

            }
        });
    }


}
