/*
 * Screen where the user types a code and submits it. initView sets the title, routes back and
 * submit clicks to widgetClick, and enables the submit button only while the field has text.
 * Pressing the button calls updateShareCode, which posts ContactUtils.CUSTOMER_ID and the typed
 * code and closes the screen when the success callback runs. Failures show a toast and leave the
 * screen open. doBusiness and initParms do nothing here.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.util.HashMap;

public class MyYaoQingAct extends BaseActivity {

    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_btn)
    Button codeBtn;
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

    @Override
    public int getLayout() {
        return R.layout.act_my_yaoqing;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through MyYaoQingAct_ViewBinding; initView relies on titleTv,
        // backIv, codeBtn and codeEt being set.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("输入邀请码");
        backIv.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces, enables codeBtn, and clearing the field
                // disables it again. Until the first edit, the button keeps the enabled state
                // given by the layout.
                if (s.length() != 0) {
                    codeBtn.setEnabled(true);
                } else {
                    codeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Making the field focusable in touch mode before requestFocus lets it take focus as soon
        // as the screen opens.
        codeEt.setFocusable(true);
        codeEt.setFocusableInTouchMode(true);
        codeEt.requestFocus();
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
            case R.id.code_btn:
                updateShareCode();
                break;
            default:
                break;
        }
    }

    /**
     * The code is sent exactly as typed, with no trimming; the button guard only makes sure it was
     * not empty at the last edit.
     */
    private void updateShareCode() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("custId", ContactUtils.CUSTOMER_ID);
        paramsMap.put("code", codeEt.getText().toString());
        // The strings wuseraccount and addInviteCode are passed along with the parameter map;
        // start and end show and hide the loading indicator around the request.
        OkHttpUtils.getInstance().doPostWithObject("https://write.example/write_interface/cmd/", "wuseraccount", "addInviteCode", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            // The logout callback takes no action on this screen.
            @Override
            public void logout() {

            }

            // Success closes the screen without reading the returned data.
            @Override
            public void success(String data) {
                finish();

            }

            // Shows the message passed with the failure; resultCode is ignored.
            @Override
            public void fail(String resultCode, String arg) {
                toast(arg);
            }

            @Override
            public void connectFail(String arg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();

            }
        });
    }

}
