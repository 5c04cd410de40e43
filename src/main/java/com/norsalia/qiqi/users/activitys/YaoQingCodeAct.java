/*
 * Invite code entry screen. A text watcher enables the submit button only while the field is
 * non-empty. Submitting posts the customer id and code; on success it broadcasts EventToMainTab
 * and clears the activity stack except the main screen. The skip link broadcasts the same event
 * but calls removeALLActivityWithoutWeb instead. A server rejection turns the entered text red
 * until the next edit.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码
 */

public class YaoQingCodeAct extends BaseActivity {
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.go_tv)
    TextView goTv;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        codeBtn.setOnClickListener(this);
        goTv.setOnClickListener(this);
        // Runs on every edit. Besides toggling the button, it restores the normal text color,
        // which clears the red error color set by a failed submit.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    codeBtn.setEnabled(true);
                } else {
                    codeBtn.setEnabled(false);
                }
                codeEt.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Makes the field focusable by touch and gives it focus as soon as the screen opens.
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // Repeats the emptiness check the watcher already enforces through the button
                // state. Whitespace-only input such as "  " is not empty, so it is still
                // submitted.
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    toast("你还没有输入邀请码哦");
                } else {
                    updateShareCode();
                }
                break;
            case R.id.go_tv:
                EventBus.getDefault().post(new EventToMainTab());
                removeALLActivityWithoutWeb();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_yaoqing_code;
    }


    /**
     * start and end wrap the request with showLoading and hideLoading. The code is sent exactly as
     * typed, without trimming.
     */
    private void updateShareCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("code", codeEt.getText().toString());
        OkHttpUtils.getInstance().doPostWithObject("https://write.api.example/xtwl_write_interface/cmd/", "wuseraccount", "addInviteCode", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String t) {
                EventBus.getDefault().post(new EventToMainTab());
                removeALLActivityWithoutMain();
            }

            @Override
            public void fail(String code, String message) {
                toast(message);
                // The server message is shown and the text turns red. The watcher resets the color
                // on the next change.
                codeEt.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
            }

            @Override
            public void connectFail(String message) {
                // Network failures show a fixed bad-network string rather than the listener's
                // message.
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }
}
