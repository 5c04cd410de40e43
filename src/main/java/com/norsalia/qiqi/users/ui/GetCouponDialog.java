/*
 * The constructor sets only the title and the closing button's text, so the list and the phone
 * line stay unfilled until setCouponData is called. setCouponData puts the phone under the title
 * and binds one row per coupon, building each row's description from its threshold and end time.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.MyCouponBean;
import com.norsalia.qiqi.users.beans.MyCouponListResult;

import java.util.List;

/**
 * Shows the coupons the activity has just put into the user's account (amount, name, threshold
 * and validity) and the phone number of that account; one button closes it.
 */
public class GetCouponDialog extends UiListDialog {

    public GetCouponDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.CENTER);
        titleTv.setText(R.string.ui2_get_coupon_title);
        cancelTv.setText(R.string.ui_got_it);
    }

    public void setCouponData(List<MyCouponBean> coupons, MyCouponListResult.ResultBean.ActInfo actInfo) {
        // A null actInfo or an empty phone gives an empty subtitle instead of the phone line.
        setSub(actInfo == null || TextUtils.isEmpty(actInfo.getUserPhone()) ? ""
                : getContext().getString(R.string.ui2_get_coupon_phone, actInfo.getUserPhone()));
        listRv.setAdapter(new CommonAdapter<MyCouponBean>(getContext(), R.layout.item_ui_coupon, coupons) {
            @Override
            public void convert(ViewHolder holder, MyCouponBean bean) {
                holder.setText(R.id.ui_coupon_amount_tv, "¥" + bean.getAmount());
                holder.setText(R.id.ui_coupon_name_tv, bean.getName());
                // An empty threshold or "0" shows the no-threshold text; any other value, such as
                // "20", is put into the threshold text.
                String desc = TextUtils.isEmpty(bean.getThresholdAmount()) || "0".equals(bean.getThresholdAmount())
                        ? mContext.getString(R.string.ui2_coupon_no_threshold)
                        : mContext.getString(R.string.ui2_coupon_threshold, bean.getThresholdAmount());
                // The end time is added after two spaces, and only when there is one; without it,
                // the description is the threshold text alone.
                if (!TextUtils.isEmpty(bean.getEndTime())) {
                    desc += "  " + mContext.getString(R.string.ui2_coupon_end, bean.getEndTime());
                }
                holder.setText(R.id.ui_coupon_desc_tv, desc);
            }
        });
    }
}
