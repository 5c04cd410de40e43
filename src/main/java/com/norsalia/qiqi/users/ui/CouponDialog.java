package com.norsalia.qiqi.users.ui;

import android.content.Context;

import com.norsalia.qiqi.users.R;

/**
 * Asks whether to turn a member red packet (memberCoupon) into a shop red packet (shopCoupon) for
 * the current shop. Confirm and cancel go to the listener; the upgrade itself is the caller's.
 */
public class CouponDialog extends CustomNoticeDialog {

    public CouponDialog(Context context, String shopCoupon, String memberCoupon, int themeResId) {
        super(context, themeResId);
        setTitle(context.getString(R.string.ui2_coupon_upgrade_title));
        setContent(context.getString(R.string.ui2_coupon_upgrade_content, memberCoupon, shopCoupon));
        setBtnText(context.getString(R.string.ui_cancel), context.getString(R.string.ui2_coupon_upgrade_sure));
    }

    public interface DialogBtnClickListener extends NoticeDialog.DialogBtnClickListener {
    }
}
