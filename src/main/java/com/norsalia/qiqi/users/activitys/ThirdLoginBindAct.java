/*
 * Hosts the two screens of binding a third-party login, switching between them in one container.
 * The "authData" bundle from the launching intent is kept in bundleFlag and passed as arguments to
 * the bind page when the activity starts. The bind page calls sendOnClick to move to the code
 * page, carrying the same auth data, or to cancel and return to the main tab. Back finishes the
 * activity from the bind page and otherwise calls pop().
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.fragments.ThirdLoginBindFragment;
import com.norsalia.qiqi.users.fragments.ThirdLoginCodeFragment;
import com.norsalia.qiqi.users.interfaces.FragemtsClickListener;

import org.greenrobot.eventbus.EventBus;

public class ThirdLoginBindAct extends BaseActivity implements FragemtsClickListener{
    ThirdLoginBindFragment thirdBindFragment;
    ThirdLoginCodeFragment thirdCodeFragment;

    /**
     * Replaced in initParms by the intent's "authData" extra, which may be null if the intent
     * lacks it; that null is then passed on as fragment arguments.
     */
    private Bundle bundleFlag = new Bundle();

    @Override
    public void initParms(Bundle parms) {
        bundleFlag = getIntent().getBundleExtra("authData");
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void doBusiness(Context mContext) {
        // The bind fragment is built once and reused; onKeyDown relies on it existing, so
        // doBusiness must run before any key event.
        if (thirdBindFragment == null) {
            thirdBindFragment = new ThirdLoginBindFragment();
        }
        thirdBindFragment.setArguments(bundleFlag);
        loadRootFragment(R.id.fragment_register, thirdBindFragment);
    }

    @Override
    public void sendOnClick(int flag, Bundle bundle) {
        switch (flag) {
            // switch to the verification code page
            case 1:
                if (thirdCodeFragment == null) {
                    thirdCodeFragment = new ThirdLoginCodeFragment();
                }
                // The code page gets the auth data only when the intent has extras. The caller's
                // bundle must be non-null, because putBundle and setArguments are applied to it
                // directly.
                if (getIntent().getExtras() != null) {
                    bundle.putBundle("authData", bundleFlag);
                }
                thirdCodeFragment.setArguments(bundle);
                loadRootFragment(R.id.fragment_register, thirdCodeFragment);
                break;
            // binding cancelled, go back to the main tab
            case 17:
                EventBus.getDefault().post(new EventToMainTab());
                removeALLActivityWithoutMain();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The super call runs for every key. On back, true is returned only when the bind page is
        // visible; after pop() and for other keys the result is false.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (thirdBindFragment.isVisible()) {
                finish();
                return true;
            } else{
                pop();
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
