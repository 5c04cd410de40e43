/*
 * Launch screen. It sets a white status bar and waits 100 ms, then sets the app status in
 * AppStatusManager to 1, starts WelcomeAct and finishes itself.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.AppStatusManager;
import com.norsalia.qiqi.users.base.BaseActivity;

public class SplashAct extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_splash;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Short delay before handing over to the welcome screen
        iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // postDelayed on the image view runs this on the main thread, so starting an
                // activity and finishing from here needs no extra thread handoff.
                Intent intent = new Intent(SplashAct.this, WelcomeAct.class);
                // The status is recorded before WelcomeAct is launched.
                AppStatusManager.getInstance().setAppStatus(1);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back from
                // WelcomeAct does not return here.
                finish();
            }
        }, 100);
    }
}
