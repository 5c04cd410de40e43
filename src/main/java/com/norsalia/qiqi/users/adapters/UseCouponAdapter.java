/*
 * Binds a list of user coupons into RecyclerView rows and tracks the one selected coupon by its
 * userGetId. convert fills each recycled UseCouponHolder with the check mark, an amount in two
 * sizes, the name, date, phone limit, threshold and a reason or category line, styled by
 * availability. It then overrides text and backgrounds for coupon types 3, 4 and 5. Tapping the
 * check icon stores the coupon's id through setCheckId, which redraws the rows, and then notifies
 * the OnSelectCouponListener. Tapping the touse text notifies the OnToUseCouponListener.
 * ButterKnife fills the holder's view fields when each holder is built.
 */
package com.norsalia.qiqi.users.adapters;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.tools.MoneyUtils;

import java.util.List;
import java.util.Locale;

public class UseCouponAdapter extends BaseQuickAdapter<UserCouponBo, UseCouponAdapter.UseCouponHolder> {
    private int color_ff0025 = Color.parseColor("#ffff0025");
    private int color_fea7a7 = Color.parseColor("#fffea7a7");
    private int color_666666 = Color.parseColor("#ff666666");
    private int color_999999 = Color.parseColor("#ff999999");
    private int color_333333 = Color.parseColor("#ff333333");
    /**
     * Id of the selected coupon, compared with each item's userGetId in convert; null means
     * nothing is selected.
     */
    private String checkId;
    /**
     * convert compares this only with 1, and 1 replaces the per-coupon limit phone with fixed
     * text.
     */
    private int isSelfTake;

    public UseCouponAdapter(List<UserCouponBo> data, int isSelfTake) {
        super(R.layout.item_use_coupon, data);
        this.isSelfTake = isSelfTake;
    }

    @Override
    protected void convert(UseCouponHolder helper, final UserCouponBo item) {
        // At most the row whose userGetId equals checkId shows the check mark. A null checkId
        // leaves every row unchecked.
        if (checkId != null && checkId.equals(item.getUserGetId())) {
            helper.checkIv.setImageResource(R.drawable.ic_use_coupon_check);
        } else {
            helper.checkIv.setImageResource(R.drawable.ic_use_coupon_uncheck);
        }

        //金额
        String moneyStr = MoneyUtils.formatMoneyWithSymbol(item.getAmount());
        // The first character is drawn at 14dp and the rest at 24dp. For a four-character amount
        // string, index 0 gets the small size and indices 1 to 3 get the large one.
        SpannableString moneySpan = new SpannableString(moneyStr);
        moneySpan.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneySpan.setSpan(new AbsoluteSizeSpan(24, true), 1, moneySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.moneyTv.setText(moneySpan);
        //优惠券名
        helper.couponNameTv.setText(item.getCouponName());
        //优惠券日期
        helper.couponDateTv.setText(item.getTimeDesc());
        //限定手机号
        if (isSelfTake == 1) {
            helper.useUserTv.setText("不限收货手机号");
        } else {
            helper.useUserTv.setText(item.getLimitPhone());
        }
        //使用门槛
        if (MoneyUtils.getBigDecimal(item.getThresholdAmount()).doubleValue() == 0d) {
            helper.upUseTv.setText("无使用门槛");
        } else {
            helper.upUseTv.setText(String.format(Locale.CHINA, "满%s元使用", item.getThresholdAmount()));
        }

        StringBuffer reasonBufer = new StringBuffer();
        // Putting the constant first means a null available value falls to the unavailable branch
        // instead of throwing.
        if ("1".equals(item.getAvailable())) {//可以使用
            helper.couponNameTv.setTextColor(color_333333);
            helper.moneyTv.setTextColor(color_ff0025); //金额字体颜色
            helper.upUseTv.setTextColor(color_666666);//使用门槛
            // A usable coupon that still carries reasons lists them in place of the category line.
            if (item.getUnavailableReasons().size() > 0) {
                // Joins the reasons with the platform line separator and adds none after the last,
                // so reasons A and B become A, a separator, then B.
                for (int i = 0; i < item.getUnavailableReasons().size(); i++) {
                    reasonBufer.append(item.getUnavailableReasons().get(i));
                    if (i != item.getUnavailableReasons().size() - 1) {
                        reasonBufer.append(String.format("%n"));
                    }
                }

                SpannableString reasonSpan = new SpannableString(reasonBufer);
                reasonSpan.setSpan(new ForegroundColorSpan(color_999999), 0, reasonSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.reasonTv.setText(reasonSpan);
            } else {
                // An empty or null category falls back to fixed text.
                String limitCategory = TextUtils.isEmpty(item.getLimitCategory()) ? "不限品类" : item.getLimitCategory();
                SpannableString categorySpan = new SpannableString(limitCategory);
                categorySpan.setSpan(new ForegroundColorSpan(color_999999), 0, categorySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.reasonTv.setText(categorySpan);
            }

        } else {
            helper.couponNameTv.setTextColor(color_999999);
            helper.moneyTv.setTextColor(color_fea7a7); //金额字体颜色
            helper.upUseTv.setTextColor(color_999999);//使用门槛

            // The header is seven characters long, counting its full-width colon. That is why the
            // spans below split at index 7: indices 0 to 6 take one color, and the separator and
            // reasons take the grey color.
            reasonBufer.append("不可使用原因：");
            reasonBufer.append(String.format("%n"));
            for (int i = 0; i < item.getUnavailableReasons().size(); i++) {
                reasonBufer.append(item.getUnavailableReasons().get(i));
                if (i != item.getUnavailableReasons().size() - 1) {
                    reasonBufer.append(String.format("%n"));
                }
            }

            SpannableString reasonSpan = new SpannableString(reasonBufer);
            reasonSpan.setSpan(new ForegroundColorSpan(color_fea7a7), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reasonSpan.setSpan(new ForegroundColorSpan(color_999999), 7, reasonSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.reasonTv.setText(reasonSpan);
        }

        // Rows are recycled, so visibility is reset here before the type branches change it.
        // Without this reset, a row that last showed a type 3 or 5 coupon would keep useUserTv
        // hidden or touseTv shown for the next item.
        helper.useUserTv.setVisibility(View.VISIBLE);
        helper.touseTv.setVisibility(View.GONE);
        // These branches run after the general binding and overwrite the threshold and name, plus
        // the date or reason text for types 3 and 5, so they must stay after it. Each branch sets
        // both backgrounds, which also replaces backgrounds left on a recycled row.
        if (item.getCouponType().equals("3")) {
            helper.upUseTv.setText("无使用门槛");
            helper.couponNameTv.setText("超级会员专享红包券");
            helper.couponDateTv.setText("可用会员红包券进行兑换");
            helper.couponDateTv.setVisibility(View.VISIBLE);
            helper.useUserTv.setVisibility(View.GONE);
            helper.topLl.setBackgroundResource(R.drawable.super_top_bg);
            helper.bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
        } else if (item.getCouponType().equals("4")) {
            helper.upUseTv.setText("无使用门槛");
            helper.couponNameTv.setText("店铺红包券");
            helper.topLl.setBackgroundResource(R.drawable.super_top_bg);
            helper.bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
        } else if (item.getCouponType().equals("5")) {
            helper.upUseTv.setText("无使用门槛");
            helper.couponNameTv.setText("店铺红包券");
            helper.touseTv.setText("可兑换");
            helper.touseTv.setVisibility(View.VISIBLE);
            helper.reasonTv.setText("仅限在" + item.getShopName() + "使用");
            helper.topLl.setBackgroundResource(R.drawable.super_top_bg);
            helper.bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
        } else {
            helper.topLl.setBackgroundResource(R.drawable.youhui_bg);
            helper.bottomLl.setBackgroundResource(R.drawable.youhui_bottom);
        }


        // The listeners are rebuilt on each bind, so the captured item is the one currently shown
        // in this row.
        helper.touseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toUseCouponListener != null) {
                    toUseCouponListener.onToUseCoupon(item);
                }
            }
        });

        helper.checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an available value of 0 blocks selection.
                if ("0".equals(item.getAvailable())) { //0不可用，1可用
                    return;
                }
                // The selection is stored before the listener runs, so getCheckId already returns
                // the new id inside onSelectCoupon.
                setCheckId(item.getUserGetId());
                if (mListener != null) {
                    mListener.onSelectCoupon(item);
                }

            }
        });

    }


    public String getCheckId() {
        return checkId;
    }

    /**
     * Replaces the selection. Once the adapter is attached to a RecyclerView, it rebinds all rows,
     * so the old row loses its check mark and the new one gains it. Before attachment it only
     * stores the id for the first bind.
     */
    public void setCheckId(String checkId) {
        this.checkId = checkId;
        if (getRecyclerView() != null) {
            notifyDataSetChanged();
        }
    }

    class UseCouponHolder extends BaseViewHolder {

        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.up_use_tv)
        TextView upUseTv;
        @BindView(R.id.coupon_name_tv)
        TextView couponNameTv;
        @BindView(R.id.coupon_date_tv)
        TextView couponDateTv;
        @BindView(R.id.use_user_tv)
        TextView useUserTv;

        @BindView(R.id.checkIv)
        ImageView checkIv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(R.id.top_ll)
        LinearLayout topLl;
        @BindView(R.id.bottom_ll)
        LinearLayout bottomLl;
        @BindView(R.id.touse_tv)
        TextView touseTv;


        /**
         * ButterKnife.bind fills the annotated fields below, and they stay null until it returns.
         */
        UseCouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Notified after the check icon of a selectable coupon is tapped; while null, taps only change
     * the selection.
     */
    private OnSelectCouponListener mListener;

    public OnSelectCouponListener getListener() {
        return mListener;
    }

    public void setListener(OnSelectCouponListener mListener) {
        this.mListener = mListener;
    }

    public interface OnSelectCouponListener {
        void onSelectCoupon(UserCouponBo coupon);
    }

    /**
     * Notified when the touse text is tapped; convert shows that text only for type 5 coupons.
     */
    private OnToUseCouponListener toUseCouponListener;

    public OnToUseCouponListener getToUseCouponListener() {
        return toUseCouponListener;
    }

    public void setToUseCouponListener(OnToUseCouponListener toUseCouponListener) {
        this.toUseCouponListener = toUseCouponListener;
    }

    public interface OnToUseCouponListener {
        void onToUseCoupon(UserCouponBo coupon);
    }
}
