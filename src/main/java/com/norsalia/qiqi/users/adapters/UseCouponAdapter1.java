/*
 * Lists user coupons in item_use_coupon rows with amount, name, validity text, phone limit and
 * spending threshold, and keeps one selection in checkId by userGetId. A tap on an available row
 * (available equal to "1") moves the tick there, redraws all rows and reports the coupon.
 * Unavailable rows ignore taps and instead show a button whose taps go to the to-use listener.
 * setCheckId sets the selection from outside and redraws.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.tools.MoneyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 外卖下单选优惠券。checkId 是选中券的 userGetId；可用的券（available 为 "1"）点一下即选中，
 * "去使用"按钮交给调用方
 */
public class UseCouponAdapter1 extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<UserCouponBo> list;
    /**
     * When 1, the phone-limit line always shows the unrestricted text instead of the coupon's
     * limitPhone.
     */
    private int isSelfTake;
    /**
     * userGetId of the ticked coupon; null ticks no row.
     */
    private String checkId;
    private OnSelectCouponListener listener;
    private OnToUseCouponListener toUseCouponListener;

    public interface OnSelectCouponListener {
        void onSelectCoupon(UserCouponBo useCouponBo);
    }

    public interface OnToUseCouponListener {
        void onToUseCoupon(UserCouponBo userCouponBo);
    }

    public UseCouponAdapter1(Context context, List<UserCouponBo> list, int isSelfTake) {
        this.context = context;
        // A null list becomes an empty one so getItemCount never dereferences null; setData
        // applies the same rule.
        this.list = list == null ? new ArrayList<UserCouponBo>() : list;
        this.isSelfTake = isSelfTake;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectCouponListener listener) {
        this.listener = listener;
    }

    public void setToUseCouponListener(OnToUseCouponListener toUseCouponListener) {
        this.toUseCouponListener = toUseCouponListener;
    }

    public void setData(List<UserCouponBo> list) {
        this.list = list == null ? new ArrayList<UserCouponBo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final UserCouponBo item = list.get(position);
        // Ticked only when checkId is non-null and equals this coupon's userGetId, so a coupon
        // with a null userGetId is never ticked.
        holder.<ImageView>getView(R.id.checkIv).setImageResource(checkId != null && checkId.equals(item.getUserGetId())
                ? R.drawable.ic_use_coupon_check : R.drawable.ic_use_coupon_uncheck);
        holder.<TextView>getView(R.id.money_tv).setText(MoneyUtils.formatMoneyWithSymbol(item.getAmount()));
        holder.<TextView>getView(R.id.coupon_name_tv).setText(item.getCouponName());
        holder.<TextView>getView(R.id.coupon_date_tv).setText(item.getTimeDesc());
        holder.<TextView>getView(R.id.use_user_tv).setText(isSelfTake == 1 ? "不限收货手机号" : item.getLimitPhone());
        // A threshold that MoneyUtils reads as zero shows the no-threshold text; otherwise the raw
        // string is formatted, so thresholdAmount "30" becomes 满30元使用.
        holder.<TextView>getView(R.id.up_use_tv).setText(MoneyUtils.getBigDecimal(item.getThresholdAmount()).doubleValue() == 0d
                ? "无使用门槛" : String.format(Locale.CHINA, "满%s元使用", item.getThresholdAmount()));
        final boolean available = "1".equals(item.getAvailable());
        // The to-use button shows only on unavailable coupons, so its listener is reached only
        // from those rows.
        holder.getView(R.id.touse_tv).setVisibility(available ? View.GONE : View.VISIBLE);
        holder.getView(R.id.touse_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toUseCouponListener != null) {
                    toUseCouponListener.onToUseCoupon(item);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!available) {
                    return;
                }
                // Tapping the coupon that is already ticked keeps it ticked and reports it again;
                // this adapter offers no way to untick.
                checkId = item.getUserGetId();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectCoupon(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
