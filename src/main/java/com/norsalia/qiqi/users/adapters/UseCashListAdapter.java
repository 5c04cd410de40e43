/*
 * Shows the user's coupons as RecyclerView rows, one item_use_cash view per UserCouponBo, and
 * reports the chosen coupon to a CouponListItemClick. Binding fills the amount, threshold, name,
 * time, phone and category text. It then treats coupons with a non-empty reason list as
 * unavailable, which greys and disables them and lists the reasons; coupons with a null list get a
 * tap handler. A row's checkbox starts checked when the coupon's user-get id equals the
 * selectedCouponId given to the constructor, and checking a box also reports its coupon.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.UserCouponBo;

import java.util.List;

public class UseCashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every row's tap handler. lastPosition holds the last tapped adapter position (-1
     * before any tap), and click counts consecutive taps on that position.
     */
    private int lastPosition = -1;
    private int click = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserCouponBo> mCouponBeen;
    /**
     * Compared with each coupon's getUserGetId() to set the starting check state. This adapter
     * never changes it after construction.
     */
    private String selectedCouponId;

    public UseCashListAdapter(Context context, List<UserCouponBo> list, String selectedCouponId) {
        this.mContext = context;
        this.mCouponBeen = list;
        this.selectedCouponId = selectedCouponId;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces mContext with the parent's context, which binding then uses for color lookups.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_cash, parent, false);
        return new CouponListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CouponListViewHolder) {
            final CouponListViewHolder couponListViewHolder = (CouponListViewHolder) holder;
            final UserCouponBo couponBean = mCouponBeen.get(position);
            // Resets the checkbox to visible and img_xz to gone, because a recycled holder may
            // still carry other state.
            couponListViewHolder.useCb.setVisibility(View.VISIBLE);
            couponListViewHolder.imgXz.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(couponBean.getAmount())) {
                couponListViewHolder.moneyTv.setText(couponBean.getAmount());
            } else {
                couponListViewHolder.moneyTv.setText("");
            }
            // For example, a threshold of "100" shows 满100元可用, exactly "0" shows 无使用门槛, and null
            // or empty clears the text. The check compares strings, so "0.00" would be treated as
            // a real threshold.
            if (!TextUtils.isEmpty(couponBean.getThresholdAmount())) {
                if(!couponBean.getThresholdAmount().equals("0")){
                    couponListViewHolder.canUseMoneyTv.setText("满" + couponBean.getThresholdAmount() + "元可用");
                }else{
                    couponListViewHolder.canUseMoneyTv.setText("无使用门槛");
                }
            } else {
                couponListViewHolder.canUseMoneyTv.setText("");
            }
            couponListViewHolder.cashNameTv.setText(couponBean.getCouponName());
            if (!TextUtils.isEmpty(couponBean.getTimeDesc())) {
                couponListViewHolder.dateTv.setText(couponBean.getTimeDesc());
            } else {
                couponListViewHolder.dateTv.setText("");
            }
            // Phone and category views are set to GONE when their value is empty, so they take no
            // space in the row.
            if (!TextUtils.isEmpty(couponBean.getLimitPhone())) {
                couponListViewHolder.phoneTv.setVisibility(View.VISIBLE);
                couponListViewHolder.phoneTv.setText(couponBean.getLimitPhone());
            } else {
                couponListViewHolder.phoneTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(couponBean.getLimitCategory())) {
                couponListViewHolder.goodTypeLimit.setVisibility(View.VISIBLE);
                couponListViewHolder.goodTypeLimit.setText("限品类" + couponBean.getLimitCategory());
            } else {
                couponListViewHolder.goodTypeLimit.setVisibility(View.GONE);
            }
            // A non-null reason list with entries disables the row and the checkbox, switches to
            // greyed colors and shows one include_cannot_use_reason view per reason.
            if (couponBean.getUnavailableReasons() != null) {
                List<String> unavailableReasons = couponBean.getUnavailableReasons();
                if (unavailableReasons.size() != 0) {
                    couponListViewHolder.itemView.setClickable(false);
                    couponListViewHolder.useCb.setEnabled(false);
                    couponListViewHolder.limitReason.setVisibility(View.VISIBLE);
                    couponListViewHolder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_fea7a7));
                    couponListViewHolder.rmbIv.setTextColor(mContext.getResources().getColor(R.color.color_fea7a7));
                    couponListViewHolder.cashNameTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    if (unavailableReasons != null && unavailableReasons.size() > 0) {
                        couponListViewHolder.limitLl.setVisibility(View.VISIBLE);
                        // Clearing first stops a recycled container from stacking reason views
                        // from an earlier bind.
                        couponListViewHolder.limitLl.removeAllViews();
                        for (int i = 0; i < unavailableReasons.size(); i++) {
                            String reason = unavailableReasons.get(i);
                            // Inflated with no parent, so the XML root's layout params are dropped
                            // and limitLl gives the view its default params in addView.
                            View inflate = mInflater.inflate(R.layout.include_cannot_use_reason, null);
                            TextView desc = (TextView) inflate.findViewById(R.id.activity_desc_tv);
                            desc.setText(reason);
                            couponListViewHolder.limitLl.addView(inflate);
                        }
                    } else {
                        couponListViewHolder.limitLl.setVisibility(View.GONE);
                    }
                }
            } else {
                // The usable branch undoes every change the unavailable branch makes:
                // clickability, colors and the reason container are all restored.
                couponListViewHolder.itemView.setClickable(true);
                couponListViewHolder.useCb.setEnabled(true);
                couponListViewHolder.limitReason.setVisibility(View.GONE);
                couponListViewHolder.limitLl.removeAllViews();
                couponListViewHolder.limitLl.setVisibility(View.GONE);
                couponListViewHolder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_ff2422));
                couponListViewHolder.rmbIv.setTextColor(mContext.getResources().getColor(R.color.color_ff2422));
                couponListViewHolder.cashNameTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                // The coupon is stored as the row's tag and read back on tap, so the handler
                // reports whichever coupon was last bound to this view.
                couponListViewHolder.itemView.setTag(couponBean);
                couponListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserCouponBo tag = (UserCouponBo) view.getTag();
                        // Taps on one position alternate. A first tap on position 3 sets click to
                        // 1, checks the box and reports the coupon; a second makes it 2 and
                        // unchecks; a third makes it 3 and checks again. Tapping position 5 next
                        // starts over at 1.
                        if (lastPosition == position) {
                            click++;
                        } else {
                            click = 1;
                        }
                        lastPosition = position;
                        //一次点击跳转，一次点击消化子条目的点击事件
                        if (getCouponListItemClick() != null) {

                            // On odd counts the box is checked and the listener is notified; on
                            // even counts the box is only unchecked.
                            if (click % 2 != 0) {
                                couponListViewHolder.useCb.setChecked(true);
                                getCouponListItemClick().couponListClick(tag);
                            } else {
                                couponListViewHolder.useCb.setChecked(false);
                            }


                        }
                    }
                });
            }

            // Detaching the listener first stops the setChecked calls below, which restore the
            // saved selection on a recycled holder, from firing a selection callback.
            couponListViewHolder.useCb.setOnCheckedChangeListener(null);
            // getUserGetId() must be non-null, since equals is called on it. If selectedCouponId
            // is null, no box starts checked.
            if(couponBean.getUserGetId().equals(selectedCouponId)){
                couponListViewHolder.useCb.setChecked(true);
            }else{
                couponListViewHolder.useCb.setChecked(false);
            }
            // Only a change to checked reports the coupon; unchecking says nothing. This path
            // calls the listener without a null check, so one must be set before any box can be
            // checked.
            couponListViewHolder.useCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        getCouponListItemClick().couponListClick(couponBean);
                    }
                }
            });

        }
    }

    /**
     * Set by the caller. The row tap handler skips it while it is null.
     */
    private CouponListItemClick couponListItemClick;

    public CouponListItemClick getCouponListItemClick() {
        return couponListItemClick;
    }

    public void setCouponListItemClick(CouponListItemClick couponListItemClick) {
        this.couponListItemClick = couponListItemClick;
    }

    public interface CouponListItemClick {
        public void couponListClick(UserCouponBo userCouponBo);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return mCouponBeen != null ? mCouponBeen.size() : 0;
    }

    /**
     * Adds to the same list object passed to the constructor, so the caller's list grows too, then
     * redraws every row. Both the argument and the stored list must be non-null.
     */
    public void loadMore(List<UserCouponBo> list) {
        for (UserCouponBo bean : list) {
            mCouponBeen.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for item_use_cash. ButterKnife.bind fills the annotated fields by ID when the holder
     * is built.
     */
    class CouponListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.use_cb)
        CheckBox useCb;
        @BindView(R.id.can_use_money)
        TextView canUseMoneyTv;
        @BindView(R.id.cash_name_tv)
        TextView cashNameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.limit_reason)
        TextView limitReason;
        @BindView(R.id.good_type_limit)
        TextView goodTypeLimit;
        @BindView(R.id.limit_ll)
        LinearLayout limitLl;
        @BindView(R.id.rmb_iv)
        TextView rmbIv;
        @BindView(R.id.img_xz)
        ImageView imgXz;

        CouponListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
