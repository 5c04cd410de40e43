/*
 * Hosts the register, phone-check and set-password steps as fragments swapped into the
 * fragment_register container. doBusiness reads the launch mode and shows the first step. After
 * that, each fragment drives the flow by calling sendOnClick with a step code, which loads the
 * next fragment, steps back, or ends the activity with or without a result. The back key closes
 * the activity on the first step and otherwise steps back one fragment.
 */
package com.norsalia.qiqi.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.fragments.PhoneCheckFragment;
import com.norsalia.qiqi.users.fragments.RegisterFragment;
import com.norsalia.qiqi.users.fragments.SetPassFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;

public class RegisterAct extends BaseActivity implements FragemtsClickListener {
    //表示从重置密码过来的
    public static final int FORGET_PASSWORD_FLAG = 0;
    //表示从注册过来的
    public static final int REGISTER_ACCOUT_FLAG = 1;
    //表示从绑定账号过来的
    public static final int BIND_ACCOUNT_FLAG = 2;
    public static final String JUMP_TYPE = "jumpType";
    private Bundle bundleFlag = new Bundle();
    /**
     * doBusiness overwrites this value. getInt returns 0 when the extra is missing, and 0 equals
     * FORGET_PASSWORD_FLAG, so a missing extra does not keep this register default.
     */
    private int jumpType = REGISTER_ACCOUT_FLAG;
    RegisterFragment registerFragment;
    PhoneCheckFragment phoneCheckFragment;
    SetPassFragment setPassFragment;


    @Override
    public void sendOnClick(int code, Bundle bundle) {
        switch (code) {
            case 1://电话号码
                if (phoneCheckFragment == null) {
                    phoneCheckFragment = new PhoneCheckFragment();
                }
                phoneCheckFragment.setArguments(bundle);
                loadRootFragment(R.id.fragment_register, phoneCheckFragment);
                break;
            case 2://图形验证正确 &短信验证成功
                if (setPassFragment == null) {
                    setPassFragment = new SetPassFragment();
                }
                // Copies the authData bundle from the activity's own launch extras into the
                // set-password step. When those extras exist, bundle must not be null here.
                Bundle oldbuddle = getIntent().getExtras();
                if (oldbuddle != null) {
                    bundle.putBundle("authData", oldbuddle.getBundle("authData"));
                }
                setPassFragment.setArguments(bundle);
                loadRootFragment(R.id.fragment_register, setPassFragment);
                break;
            case 3:
                pop();
                break;
            case 4://密码修改成功
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 5:
                finish();
                break;
            case 17:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView(View mView) {
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        // getExtras must not be null, so the activity has to be launched with at least one extra.
        jumpType = getIntent().getExtras().getInt(JUMP_TYPE);
        if (registerFragment == null) {
            registerFragment = new RegisterFragment();
        }
        bundleFlag.putInt("jumpType", jumpType);
        registerFragment.setArguments(bundleFlag);
        loadRootFragment(R.id.fragment_register, registerFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // registerFragment is created in doBusiness and must exist before a back press. On a
            // later step, pop runs and false is still returned.
            if (registerFragment.isVisible()) {
                finish();
                return true;
            } else {
                pop();
            }
        }
        return false;
    }
}
