/*
 * Lets the user pick one pintuan coupon from a list passed in the launch bundle, or choose to use
 * none. The choice goes out on EventBus and then the screen closes. initParms reads the coupon
 * list and the currently chosen couponId, and initView checks the "use none" box when no coupon is
 * chosen. Each row shows amount, threshold, name, dates and limits, plus either the reasons the
 * coupon is unusable or a selected or unselected mark. A row tap posts ChoosedPintuanCouponEvent
 * and the none row posts PintuanNoUseCouponEvent. Both paths rewrite couponId, which the row
 * renderer reads.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CouponDescAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ChoosedPintuanCouponEvent;
import com.norsalia.qiqi.users.beans.PintuanNoUseCouponEvent;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PinTuanCouponListAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.emptyImageView)
    ImageView emptyImageView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.use_cb)
    CheckBox useCb;
    @BindView(R.id.choose_not_ll)
    LinearLayout chooseNotLl;
    @BindView(R.id.cash_rv)
    RecyclerView cashRv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    private CommonAdapter<UserCouponBo> commonAdapter;
    /**
     * The adapter uses this list as its backing data, so rows appear in the order the caller
     * supplied.
     */
    private ArrayList<UserCouponBo> datas;
    /**
     * The currently chosen coupon, where null or empty means none. Rows compare it with each
     * coupon's getUserGetId to draw the selected mark.
     */
    private String couponId;

    @Override
    public void initParms(Bundle parms) {
        // Bundle lookups return null for absent keys, so either field can stay null here.
        datas=(ArrayList<UserCouponBo>) parms.getSerializable("couponBeen");
        couponId=parms.getString("couponId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.use_cash);
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        errorLayout.bindView(cashRv);
        chooseNotLl.setOnClickListener(this);
        // The screen-level box only displays state. It changes through the choose_not_ll row and
        // the row taps, never by tapping it directly.
        useCb.setEnabled(false);
        // For example, a couponId of "" or null leaves the box checked (no coupon in use), while
        // any non-empty id unchecks it.
        if(!TextUtils.isEmpty(couponId)){
            useCb.setChecked(false);
        }else{
            useCb.setChecked(true);
        }
    }

    @Override
    public void doBusiness(final Context mContext) {

        // Rows are separated by a 10dp band in color_f2f2f2.
        cashRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext,R.color.color_f2f2f2), Tools.dip2px(mContext,10)));
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(this);
        cashRv.setLayoutManager(mLinearLayoutManager);
        commonAdapter=new CommonAdapter<UserCouponBo>(this,R.layout.item_use_cash,datas) {
            @Override
            public void convert(ViewHolder holder, final UserCouponBo couponBean) {

                // When the amount is empty, setText is skipped and the view keeps whatever text it
                // already had.
                if (!TextUtils.isEmpty(couponBean.getAmount())) {
                    holder.setText(R.id.money_tv,couponBean.getAmount());
                }
                if (!TextUtils.isEmpty(couponBean.getThresholdAmount())){
                    // A threshold of "0" means there is no spending floor. Any other value, for
                    // example "50", renders as 满50元可用.
                    if (!couponBean.getThresholdAmount().equals("0")){
                        holder.setText(R.id.can_use_money, "满"+couponBean.getThresholdAmount()+"元可用");
                    }else{
                        holder.setText(R.id.can_use_money, "无使用门槛");
                    }

                }
                holder.setText(R.id.cash_name_tv,couponBean.getCouponName());
                // The date line is set only when both start and end times are present, although
                // the text itself comes from getTimeDesc.
                if (!TextUtils.isEmpty(couponBean.getStartTime()) && !TextUtils.isEmpty(couponBean.getEndTime())){
                    holder.setText(R.id.date_tv,couponBean.getTimeDesc());
                }

                if (!TextUtils.isEmpty(couponBean.getLimitPhone())){
                    holder.setVisible(R.id.phone_tv,true);
                    holder.setText(R.id.phone_tv,couponBean.getLimitPhone());
                }else{
                    holder.setVisible(R.id.phone_tv,false);
                }
                if (!TextUtils.isEmpty(couponBean.getLimitCategory())){
                    holder.setVisible(R.id.good_type_limit, true);
                    holder.setText(R.id.good_type_limit, "限品类"+couponBean.getLimitCategory());
                }else{
                    holder.setVisible(R.id.good_type_limit, false);
                }
                final ImageView cb=holder.getView(R.id.img_xz);
                CheckBox checkBox=holder.getView(R.id.use_cb);
                // The checkbox inside each row is always hidden, and the img_xz image shows
                // selection instead.
                checkBox.setVisibility(View.GONE);
                LinearLayout limitLl = holder.getView(R.id.limit_ll);
                // A non-empty reason list marks the coupon unusable. The row is greyed out, shows
                // the unselected mark, and lists one include_cannot_use_reason line per reason.
                if (couponBean.getUnavailableReasons() != null && couponBean.getUnavailableReasons().size() > 0) {
                    List<String> reasonL = couponBean.getUnavailableReasons();
                    holder.itemView.setClickable(false);
                    holder.itemView.setEnabled(false);
                    checkBox.setEnabled(false);
                    cb.setImageResource(R.drawable.ic_address_no);
                    holder.setVisible(R.id.limit_reason, true);
                    holder.setTextColor(R.id.money_tv, ContextCompat.getColor(mContext, R.color.color_fea7a7));
                    holder.setTextColor(R.id.rmb_iv, ContextCompat.getColor(mContext, R.color.color_fea7a7));
                    holder.setTextColor(R.id.cash_name_tv, ContextCompat.getColor(mContext, R.color.color_999999));
                    //限制原因
                    holder.setVisible(R.id.limit_ll, true);
                    // The reason container is emptied first because row views are reused for other
                    // coupons. Without this, reasons from earlier binds would pile up.
                    limitLl.removeAllViews();
                    for (int i = 0; i < reasonL.size(); i++) {
                        String s = reasonL.get(i);
                        View v = mInflater.inflate(R.layout.include_cannot_use_reason, null);
                        TextView activityDescTv = (TextView) v.findViewById(R.id.activity_desc_tv);
                        activityDescTv.setText(s);
                        limitLl.addView(v);
                    }
                } else {
                    limitLl.setVisibility(View.GONE);
                    holder.itemView.setClickable(true);
                    holder.itemView.setEnabled(true);
                    checkBox.setEnabled(true);
                    holder.setVisible(R.id.limit_reason, false);
                    holder.setTextColor(R.id.money_tv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                    holder.setTextColor(R.id.rmb_iv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                    holder.setTextColor(R.id.cash_name_tv, ContextCompat.getColor(mContext, R.color.color_333333));
                    // Only usable rows can show the selected mark, and a null couponId never
                    // matches.
                    if (couponId != null && couponId.equals(couponBean.getUserGetId())){
                        cb.setImageResource(R.drawable.ic_address_yes);
                    }else{
                        cb.setImageResource(R.drawable.ic_address_no);
                    }
                    holder.itemView.setTag(couponBean);
                }

                // A tap unchecks the none box, records the coupon's id, redraws the list, posts
                // the chosen coupon and closes the screen. The EventBus event, not an activity
                // result, carries the choice back.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        useCb.setChecked(false);
                        couponId=couponBean.getCouponId();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ChoosedPintuanCouponEvent(couponBean));
                        finish();


                    }
                });
            }
        };
        cashRv.setAdapter(commonAdapter);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Choosing no coupon posts PintuanNoUseCouponEvent and clears couponId so no row shows
            // as selected. It then checks the none box and closes the screen.
            case  R.id.choose_not_ll:
                EventBus.getDefault().post(new PintuanNoUseCouponEvent());
                couponId="";
                commonAdapter.notifyDataSetChanged();
                useCb.setChecked(true);
                finish();
                break;
            case R.id.right_iv:
                // The help icon in the title bar opens the coupon description screen without
                // closing this one.
                startActivity(CouponDescAct.class);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
