/*
 * The constructor sets the title and the closing button's text and hooks the dismiss event.
 * setCouponData then fills the picture, the list's background, the total line and one row per
 * coupon. Coupon rows here show amount, name and threshold only, with no end time.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.NewCouponBean;
import com.norsalia.qiqi.users.beans.NewCouponResultBean;
import com.norsalia.qiqi.users.event.DialogEvent;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;

/**
 * The new user's gift: the server's picture and background colour, the total amount and the
 * coupons in the gift; one button closes it, and closed it has the home give the activity's coupons
 * (DialogEvent).
 */
public class GetNewCouponDialog extends UiListDialog {

    public GetNewCouponDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.CENTER);
        titleTv.setText(R.string.ui2_new_coupon_title);
        cancelTv.setText(R.string.ui_got_it);
        // The event is posted on every dismiss, however the dialog is closed, so the home's next
        // step follows each time this dialog goes away.
        setOnDismissListener(d -> EventBus.getDefault().post(new DialogEvent()));
    }

    public void setCouponData(NewCouponResultBean.ResultBean bean) {
        // Without a picture address, picIv's visibility is left as it was.
        if (!TextUtils.isEmpty(bean.getPopupBackPic())) {
            picIv.setVisibility(View.VISIBLE);
            Tools.loadImg(getContext(), bean.getPopupBackPic(), picIv);
        }
        if (!TextUtils.isEmpty(bean.getPopupBackColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read;
            // catching it keeps a bad colour from the server from crashing the dialog.
            try {
                listRv.setBackgroundColor(Color.parseColor(bean.getPopupBackColor()));
            } catch (IllegalArgumentException e) {
                // not a colour: keep the default background
            }
        }
        // An empty total gives an empty subtitle.
        setSub(TextUtils.isEmpty(bean.getTotalAmount()) ? ""
                : getContext().getString(R.string.ui2_new_coupon_total, bean.getTotalAmount()));
        listRv.setAdapter(new CommonAdapter<NewCouponBean>(getContext(), R.layout.item_ui_coupon, bean.getCouponList()) {
            @Override
            public void convert(ViewHolder holder, NewCouponBean coupon) {
                holder.setText(R.id.ui_coupon_amount_tv, "¥" + coupon.getAmount());
                holder.setText(R.id.ui_coupon_name_tv, coupon.getName());
                // An empty threshold or "0" shows the no-threshold text; any other value is put
                // into the threshold text.
                holder.setText(R.id.ui_coupon_desc_tv, TextUtils.isEmpty(coupon.getThresholdAmount()) || "0".equals(coupon.getThresholdAmount())
                        ? mContext.getString(R.string.ui2_coupon_no_threshold)
                        : mContext.getString(R.string.ui2_coupon_threshold, coupon.getThresholdAmount()));
            }
        });
    }
}
