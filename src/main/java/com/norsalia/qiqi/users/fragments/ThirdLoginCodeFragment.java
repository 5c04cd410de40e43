package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AuthLogin;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.RefreshUserInfo;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.LoginSuccessEvent;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of ThirdLoginBindAct: sends an sms code to the number of ThirdLoginBindFragment and,
 * with the code the user types, logs in with the QQ/WeChat id of "authData" bound to that number.
 * Without authData the user is logged in already and the number is bound to that account. Then it
 * goes back to the main tab (sendClick(17, ...)). The code page itself is PhoneCheckFragment's.
 */
public class ThirdLoginCodeFragment extends PhoneCheckFragment {
    private Bundle authData;

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        authData = parms.getBundle("authData");
    }

    /** Logging in with a bound id takes an sms code of type 8, binding to the account one of type 3. */
    @Override
    String smsType() {
        return authData != null ? "8" : "3";
    }

    @Override
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    void confirm(String code) {
        if (authData != null) {
            thirdLogin(code);
        } else {
            bindPhone(code);
        }
    }

    private void thirdLogin(final String code) {
        HashMap<String, String> params = new HashMap<>();
        for (String key : authData.keySet()) {
            params.put(key, String.valueOf(authData.get(key)));
        }
        params.put("account", phoneStr);
        params.put("code", code);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "login", "ThirdLogin", params, new Listener() {
            @Override
            public void success(String result) {
                LoginResultBean bean = JSON.parseObject(result, LoginResultBean.class);
                ContactUtils.USERKEY = bean.getResult().getUserKey();
                SPreUtils.setParam(mContext.getApplicationContext(),
                        authData.getInt("way") == AuthLogin.WECHAT.getWay() ? SPreUtils.WECHAT_WAY : SPreUtils.QQ_WAY, authData.getString("openId"));
                next(code);
            }
        });
    }

    @Override
    void next(String code) {
        cancelTimer();
        toast(R.string.login_success);
        EventBus.getDefault().post(new RefreshUserInfo());
        EventBus.getDefault().post(new LoginSuccessEvent());
        sendClick(17, new Bundle());
    }
}
