/*
 * Shows shop coupons in item_quan rows with the amount, a background and a label chosen by whether
 * the coupon has an activity id and whether it was already taken. Taps and long presses go, with
 * the coupon and its current position, to one OnItemClickListener. refresh swaps in a new list by
 * reference and redraws.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺"查看优惠"里的店铺券列表：无活动id的是可领取的店铺券，有活动id的是会员红包兑换券
 */
public class WQuanAdpater extends RecyclerView.Adapter<WQuanAdpater.QuanHolder> {
    private Context context;
    private List<WaimaiShopInfoResult.Coupon> coupons = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public WQuanAdpater(Context context, List<WaimaiShopInfoResult.Coupon> coupons) {
        this.context = context;
        // Goes through refresh so a null list is replaced by an empty one.
        refresh(coupons);
    }

    public void refresh(List<WaimaiShopInfoResult.Coupon> coupons) {
        this.coupons = coupons == null ? new ArrayList<WaimaiShopInfoResult.Coupon>() : coupons;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public QuanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quan, parent, false));
    }

    @Override
    public void onBindViewHolder(final QuanHolder holder, int position) {
        final WaimaiShopInfoResult.Coupon coupon = coupons.get(position);
        holder.priceTv.setText(String.format(context.getString(R.string.format_price), coupon.getAmount()));
        // Coupons without an activity id get the plain background and the taken label in grey when
        // isGet is 1; any other isGet value shows the take label in red.
        if (TextUtils.isEmpty(coupon.getActivityId())) {
            holder.couponLl.setBackgroundResource(R.drawable.ic_quan_bg);
            if (coupon.getIsGet() == 1) {
                holder.getTv.setText("已领");
                holder.getTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            } else {
                holder.getTv.setText("领取");
                holder.getTv.setTextColor(ContextCompat.getColor(context, R.color.color_FF2422));
            }
        } else {
            holder.couponLl.setBackgroundResource(R.drawable.ic_quan_red_bg);
            holder.getTv.setText("兑换");
            // Restores the label's colors as inflated, since a recycled holder may still carry
            // grey or red from a row without an activity id.
            holder.getTv.setTextColor(holder.defaultGetColors);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not bind time, so it stays correct after
                    // the list changes.
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, coupon, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The press is consumed only when a listener exists and returns true; otherwise
                // the plain click still runs.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, coupon, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class QuanHolder extends RecyclerView.ViewHolder {
        View couponLl;
        TextView priceTv, getTv;
        /**
         * get_tv's text colors as inflated, saved once per holder and used to reset rows that have
         * an activity id.
         */
        ColorStateList defaultGetColors;

        QuanHolder(View itemView) {
            super(itemView);
            couponLl = itemView.findViewById(R.id.coupon_ll);
            priceTv = itemView.findViewById(R.id.price_tv);
            getTv = itemView.findViewById(R.id.get_tv);
            defaultGetColors = getTv.getTextColors();
        }
    }
}
