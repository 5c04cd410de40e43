/*
 * Shows the act_xieyi_webview layout with a title that depends on the flag string in the launch
 * extras. "0" shows the cannot-receive title and relabels the back text as phone check; any other
 * value shows the user agreement title. Both back controls finish the activity.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

public class AgreeXieYiAct extends BaseActivity {


    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    @BindView(R.id.back_iv)
    ImageView backIv;

    private String flag = "0";


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_xieyi_webview;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Callers must pass extras that contain a flag string, because both the bundle and the
        // flag are dereferenced without checks.
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getString("flag");
        if (flag.equals("0")) {
            titleTv.setText(R.string.cannot_receive_title);
            backTv.setText(R.string.phone_check);
        } else {
            titleTv.setText(R.string.user_xieyi);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the content view must already be set by then for
        // the fields and the click handler below to be wired.
        ButterKnife.bind(this);
    }

    /**
     * Both back controls close the screen in the same way.
     */
    @OnClick({R.id.back_iv, R.id.back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
