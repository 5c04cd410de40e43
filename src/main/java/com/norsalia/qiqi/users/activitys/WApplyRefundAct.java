/*
 * Shows the explanation screen for a refund request and offers three actions. The shop phone
 * numbers, refund amount and order id come from the launch bundle in initParms. The contact row
 * lists the shop numbers in an action sheet and dials the one that is tapped, and the right icon
 * dials the service number. The request row opens WZXTKRefundAct with the order id and refund
 * amount.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ActionSheetDialog;

import butterknife.BindView;

/**
 * 申请退款说明
 */
public class WApplyRefundAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lxsj_ll)
    LinearLayout lxsjLl;  // 联系商家
    @BindView(R.id.sqtk_desc_tv)
    TextView sqtkDescTv;
    @BindView(R.id.sqtk_ll)
    LinearLayout sqtkLl;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    /**
     * These values are only passed on to the refund screen and are not checked here, so a null
     * from the bundle is passed on as is.
     */
    private String mRefundAmount,mOrderId;
    /**
     * May hold several numbers separated by commas; it becomes null if the bundle has no shopTel.
     */
    private String shopTel = "";

    @Override
    public int getLayout() {
        return R.layout.act_apply_refund;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParms(Bundle params) {
        mRefundAmount = params.getString("refundAmount");
        shopTel = params.getString("shopTel");
        mOrderId = params.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);

        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_kf);
        rightIv.setOnClickListener(this);

        titleTv.setText(R.string.w_refund_str4);

        // Tools.getHtmlStr receives an HTML string with font color markup, so part of the sentence
        // appears in red.
        sqtkDescTv.setText(Tools.getHtmlStr("商家会在<font color=\"#ff2422\">24小时内</font>处理您的申请"));
        lxsjLl.setOnClickListener(this);
        sqtkLl.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.lxsj_ll:
                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // call_phone_error toast and no dialog.
                if (!TextUtils.isEmpty(shopTel)) {
                    // Each piece becomes one sheet item. For example, "a,b" gives two items, while
                    // "a," gives one, because String.split drops trailing empty strings.
                    String[] tels = shopTel.split(",");
                    ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                    for (String tel : tels) {
                        dialog.addSheetItem(tel, R.color.color_34AEFF, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Each listener captures its own tel from the loop, so every item
                                // dials its own number whatever index is passed in.
                                Tools.callPhone(WApplyRefundAct.this, tel);
                            }
                        });
                    }
                    dialog.show();
                }else {
                    toast(R.string.call_phone_error);
                }

                break;
            case R.id.right_iv:
                // Dials the fixed service number from ContactUtils without asking the user first.
                Tools.callPhone(this, ContactUtils.SERVICE_TEL);
                break;
            // 申请退款
            case R.id.sqtk_ll:
                // Forwards both values under the same keys to the next screen and does not finish
                // this one, so back returns here.
                Bundle mBundle = new Bundle();
                mBundle.putString("orderId",mOrderId);
                mBundle.putString("refundAmount",mRefundAmount);
                startActivity(WZXTKRefundAct.class,mBundle);
                break;
        }
    }
}
