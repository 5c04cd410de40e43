/*
 * Reuses the shared list sheet with a close label; setDatas fills its sub line and its list. Each
 * call to setDatas installs a new adapter, so the list is replaced, not appended to.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;

import java.util.List;

/**
 * Bottom sheet with the discounts of a preferred goods: the most points a purchase earns (hidden
 * when empty or "0") and the coupons that can be used on it.
 */
public class CouponListDialog extends UiListDialog {

    public CouponListDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_coupon_list_title);
        cancelTv.setText(R.string.ui2_close);
    }

    public void setDatas(String mostIntegral, List<PGoodsDetailResult.PGoodsDetailBean.DiscountInfoBean.ListBean> list) {
        // For example, "30" shows the points line built from the resource with 30, while null, ""
        // or "0" sets the sub line to empty.
        setSub(TextUtils.isEmpty(mostIntegral) || "0".equals(mostIntegral) ? ""
                : getContext().getString(R.string.ui2_most_integral, mostIntegral));
        listRv.setAdapter(new CommonAdapter<PGoodsDetailResult.PGoodsDetailBean.DiscountInfoBean.ListBean>(getContext(), R.layout.item_ui_coupon, list) {
            @Override
            public void convert(ViewHolder holder, PGoodsDetailResult.PGoodsDetailBean.DiscountInfoBean.ListBean bean) {
                // The amount is shown raw after "¥", and the description is set empty. Rows get no
                // click handler, so they are display only.
                holder.setText(R.id.ui_coupon_amount_tv, "¥" + bean.getAmount());
                holder.setText(R.id.ui_coupon_name_tv, bean.getCouponName());
                holder.setText(R.id.ui_coupon_desc_tv, "");
            }
        });
    }
}
