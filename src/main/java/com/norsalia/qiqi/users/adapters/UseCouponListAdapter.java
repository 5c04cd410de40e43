/*
 * Shows coupon infos in item_pin_coupon rows with amount and threshold, and keeps at most one
 * chosen coupon id in couponId, which the constructor may preset. Tapping a row chooses it and
 * calls CouponClick; tapping the chosen row clears the choice and calls GouXuanClick. Both paths
 * redraw every row.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CouponListBean;

import java.util.List;

/**
 * 拼团下单选优惠券，单选。couponId 为当前选中的券，setNoSelect 清掉选择
 */
public class UseCouponListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<CouponListBean.Result.Info> list;
    /**
     * Chosen coupon id; null or empty means nothing is chosen, which is what Isselected tests.
     */
    private String couponId;
    private CouponListItemClick couponListItemClick;

    public interface CouponListItemClick {
        void CouponClick(CouponListBean.Result.Info bean);

        void GouXuanClick();
    }

    public UseCouponListAdapter(Context context, List<CouponListBean.Result.Info> list, String couponId) {
        this.context = context;
        this.list = list;
        this.couponId = couponId;
    }

    public void setCouponListItemClick(CouponListItemClick couponListItemClick) {
        this.couponListItemClick = couponListItemClick;
    }

    /**
     * Clears the choice and redraws without calling either listener method.
     */
    public void setNoSelect() {
        couponId = null;
        notifyDataSetChanged();
    }

    public boolean Isselected() {
        return !TextUtils.isEmpty(couponId);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final CouponListBean.Result.Info bean = list.get(position);
        holder.<TextView>getView(R.id.money_tv).setText("¥" + bean.amount);
        holder.<TextView>getView(R.id.up_use_tv).setText("满" + bean.thresholdAmount + "元可用");
        // The check view is marked selected only on the row whose non-null couponId equals the
        // current choice.
        holder.getView(R.id.checkIv).setSelected(bean.couponId != null && bean.couponId.equals(couponId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen coupon again unticks it.
                if (bean.couponId != null && bean.couponId.equals(couponId)) {
                    couponId = null;
                    notifyDataSetChanged();
                    if (couponListItemClick != null) {
                        couponListItemClick.GouXuanClick();
                    }
                    return;
                }
                // A bean with a null couponId leaves couponId null, so no row is ticked even
                // though CouponClick still reports that bean.
                couponId = bean.couponId;
                notifyDataSetChanged();
                if (couponListItemClick != null) {
                    couponListItemClick.CouponClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
