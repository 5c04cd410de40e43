/*
 * Shows the bound phone number, masked, with a button that opens CheckPhoneAct. The raw number
 * arrives as the "phone" extra and is passed on unchanged.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

/**
 * 更换绑定手机
 */
public class ChangePhoneAct extends BaseActivity {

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
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.change_phone_btn)
    Button changePhoneBtn;

    private String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_change_phone;
    }

    @Override
    public void initParms(Bundle parms) {
        phoneStr = parms.getString("phone");
    }

    @Override
    public void initView(View view) {
        addActivity();
        titleTv.setText(R.string.change_mobile);
        backIv.setOnClickListener(this);
        changePhoneBtn.setOnClickListener(this);
        // Only an 11-character number is masked. For example, "13812345678" gives "138" plus
        // "****" plus "5678" = "138****5678". Any other length, or a missing number, leaves
        // phoneTv with its layout text.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
            String start = phoneStr.substring(0, 3);
            String end = phoneStr.substring(7, phoneStr.length());
            String newPhone = start + "****" + end;
            phoneTv.setText(newPhone);
        }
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
            case R.id.change_phone_btn:
                Bundle bundle = new Bundle();
                // The next screen receives the full unmasked number, not the text shown here.
                bundle.putString("phone", phoneStr);
                startActivity(CheckPhoneAct.class, bundle);
                break;
        }
    }

}
