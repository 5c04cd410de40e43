/*
 * Takes a phone number and sets the title and hint to match jumpType, which can be registration,
 * password recovery or binding a phone. Next is enabled only while the field has text. A tap on
 * next checks that the trimmed number has eleven characters and then hands the number and jumpType
 * to the host through sendClick(1, ...). Back reports code 5 with no data, and the clear icon
 * empties the field. No data is loaded here.
 */
package com.norsalia.qiqi.users.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.RegisterAct;
import com.norsalia.qiqi.users.base.BaseFragment;

/**
 * First step of RegisterAct: the phone number. jumpType tells whether the user registers, resets a
 * forgotten password or binds a phone to the account; the number goes on through sendClick(1, ...)
 * under "phone_number", with the jumpType, to PhoneCheckFragment.
 */
public class RegisterFragment extends BaseFragment {
    ImageView backIv;
    TextView titleTv;
    TextView tipTv;
    EditText phoneEt;
    ImageView clearAccountIv;
    Button nextBtn;

    /**
     * Without a jumpType argument, the screen shows the registration texts.
     */
    private int jumpType = RegisterAct.REGISTER_ACCOUT_FLAG;

    @Override
    protected int getLayoutId() {
        return R.layout.act_third_bind;
    }

    @Override
    public void initParms(Bundle parms) {
        jumpType = parms.getInt("jumpType", RegisterAct.REGISTER_ACCOUT_FLAG);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        tipTv = view.findViewById(R.id.tip_tv);
        phoneEt = view.findViewById(R.id.phone_et);
        clearAccountIv = view.findViewById(R.id.clear_account_iv);
        nextBtn = view.findViewById(R.id.next_btn);
        // Any jumpType other than password recovery or binding falls through to the registration
        // texts.
        switch (jumpType) {
            case RegisterAct.FORGET_PASSWORD_FLAG:
                titleTv.setText("找回密码");
                tipTv.setText("请输入注册时使用的手机号");
                break;
            case RegisterAct.BIND_ACCOUNT_FLAG:
                titleTv.setText("绑定手机号");
                tipTv.setText("为了您的账户安全，请绑定手机号");
                break;
            default:
                titleTv.setText("注册");
                tipTv.setText("请输入您的手机号");
                break;
        }
        backIv.setOnClickListener(this);
        clearAccountIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // Next starts disabled. The watcher below turns it on and switches its background as soon
        // as the field has text.
        nextBtn.setEnabled(false);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearAccountIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                nextBtn.setEnabled(s.length() > 0);
                nextBtn.setBackgroundResource(s.length() > 0 ? R.drawable.shape_btn_focus_bg : R.drawable.shape_btn_noclick_bg);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                sendClick(5, null);
                break;
            case R.id.clear_account_iv:
                phoneEt.setText("");
                break;
            case R.id.next_btn:
                String phone = phoneEt.getText().toString().trim();
                // Only the length is checked. For example, a 10-character entry shows the "input
                // correct phone" message and goes no further.
                if (phone.length() != 11) {
                    toast(getResources().getString(R.string.input_correct_phone));
                    return;
                }
                Bundle bundle = new Bundle();
                // These keys match what PhoneCheckFragment reads in initParms: "phone_number", and
                // "jumpType" with registration as the default.
                bundle.putString("phone_number", phone);
                bundle.putInt("jumpType", jumpType);
                sendClick(1, bundle);
                break;
        }
    }
}
