/*
 * Shows a list of orders in a RecyclerView. Each row gets a shop logo, shop name, goods summary,
 * total amount, a status label mapped from the string status code, and a set of action buttons
 * whose visibility depends on that code. For status "1" each row runs a CountDownTimer that
 * rewrites the pay button text every second; the timers are also kept in countDownMap so
 * cancelAllTimers can stop them together. Clicks open shop, payment, evaluation or detail screens
 * using the bean stored as the view's tag, while cancel, long-click and finish actions go to
 * listeners the owner sets. The constructor keeps the caller's list itself, and delItem and
 * loadMore change that same list.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WOrderDetailAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WWriteAppriceAct;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.tools.TimeTools;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class WOrderRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * May be null: getItemCount then reports 0, and loadMore creates a list on first use.
     */
    private List<WOrderListResult.ResultBean.OrderListBean> mOrderListBeen;
    private Context mContext;

    /**
     * These three callbacks are optional; each use checks for null and skips the call when none is
     * set.
     */
    private OnLongClickListener onLongClickListener;
    private WFinishActivityListener wFinishActivityListener;
    private WOnCancelClickListener wOnCancelClickListener;
    // 计时器的集合
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The given list is stored as is, not copied, so later changes through delItem or loadMore are
     * visible to the caller.
     */
    public WOrderRecyclerListAdapter(Context mContext, List<WOrderListResult.ResultBean.OrderListBean> mOrderListBeen) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOrderListBeen = mOrderListBeen;
        // 实例化计时器的集合
        countDownMap = new SparseArray<>();
    }

    /**
     * 删除
     *
     * @param position
     */
    public void delItem(int position) {
        mOrderListBeen.remove(position);
        notifyItemRemoved(position);
        // Rows from the removed position onward are rebound, because each row's long-click handler
        // captures its position at bind time. For example, removing index 2 from five orders
        // leaves four, and rows 2 and 3 rebind with their new positions.
        notifyItemRangeChanged(position, this.mOrderListBeen.size());
    }


    /**
     * 加载更多
     * @param orderListBeen
     */
    public void loadMore(List<WOrderListResult.ResultBean.OrderListBean> orderListBeen){
        if (this.mOrderListBeen == null) {
            this.mOrderListBeen = new ArrayList<>();
        }
        // New orders are appended after the existing ones in the order given.
        for (WOrderListResult.ResultBean.OrderListBean bean : orderListBeen) {
            this.mOrderListBeen.add(bean);
        }
        // A full refresh rebinds every row, including rows already shown.
        notifyDataSetChanged();
    }

    /**
     * Stops every pending-payment countdown; the owner calls this when it drops the adapter or its
     * view goes.
     */
    public void cancelAllTimers() {
        // Walks the array by index because SparseArray exposes its values through valueAt rather
        // than an iterator.
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
        // Emptying the map afterwards means a later bind starts a fresh set of timers.
        countDownMap.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, and RecyclerView attaches the view itself.
        View itemView = mInflater.inflate(R.layout.item_order_list, parent, false);
        RecyclerView.ViewHolder holder = new WOrderListViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates WOrderListViewHolder, so this check always passes for
        // holders made here.
        if (holder instanceof WOrderListViewHolder) {
            final WOrderListViewHolder orderHolder = (WOrderListViewHolder) holder;
            // Empty text fields become empty strings. The shop name gets a "  >" suffix, the
            // summary reads as first goods name plus goods count, and the total is prefixed with
            // the currency string resource.
            WOrderListResult.ResultBean.OrderListBean orderListBean = mOrderListBeen.get(position);

            // logo
            Tools.loadRoundImg(mContext, orderListBean.getShopLogo(), orderHolder.shopLogoIv);
            // shop name
            orderHolder.shopnameTv.setText(!TextUtils.isEmpty(orderListBean.getShopName()) ? orderListBean.getShopName() + "  >" : "");
            // desc
            orderHolder.ordercontentTv.setText(!TextUtils.isEmpty(orderListBean.getFirstGoodsName()) ? orderListBean.getFirstGoodsName() + " 等" +
                    orderListBean.getGoodsCount() + "个商品" : "");
            // total price
            orderHolder.moneyTv.setText(!TextUtils.isEmpty(orderListBean.getTotalAmount()) ? mContext.getString(R.string.rmb_str)
                    + orderListBean.getTotalAmount() : "");

            // 1:等待支付
            // 2:订单已支付
            // 3:商家已接单
            // 4:商家已发货
            // 5:订单已完成
            // 6:订单已取消
            // 7:退款中
            // 8:申请售后
            // 9:配送员已接单
            // 10 配送员已取货
            // 11 配送员已到店
            // 12 待售后
            // 13 已售后
            String orderStatus = orderListBean.getStatus();
            String orderStr = "";
            // An empty status, or any code other than 1 to 13, leaves the label blank.
            if (!TextUtils.isEmpty(orderStatus)) {
                if ("1".equals(orderStatus)) {
                    orderStr = "等待支付";
                } else if ("2".equals(orderStatus)) {
                    orderStr = "订单已支付";
                } else if ("3".equals(orderStatus)) {
                    orderStr = "商家已接单";
                } else if ("4".equals(orderStatus)) {
                    orderStr = "商家已发货";
                } else if ("5".equals(orderStatus)) {
                    orderStr = "订单已完成";
                } else if ("6".equals(orderStatus)) {
                    orderStr = "订单已取消";
                } else if ("9".equals(orderStatus)) {
                    orderStr = "配送员已接单";
                } else if ("10".equals(orderStatus)) {
                    orderStr = "配送员已取货";
                } else if ("11".equals(orderStatus)) {
                    orderStr = "配送员已到店";
                } else if ("8".equals(orderStatus)) {
                    orderStr = "申请售后";
                } else if ("7".equals(orderStatus)) {
                    orderStr = "退款中";
                } else if ("12".equals(orderStatus)) {
                    // 待售后
                    orderStr = "待售后";
                } else if ("13".equals(orderStatus)) {
                    // 已售后
                    orderStr = "已售后";
                }
            }
            orderHolder.orderstatusTv.setText(orderStr);

            // The holder is reused for other orders, so its previous timer must stop here.
            // Otherwise it would keep writing the old order's countdown into this row's pay
            // button.
            if (orderHolder.countDownTimer != null){
                orderHolder.countDownTimer.cancel();
            }
            // Resets the pay text so a recycled row does not keep the countdown suffix from an
            // earlier order.
            orderHolder.topayTv.setText(R.string.to_pay_str);
            if ("1".equals(orderStatus)) {// 待支付
                // 获取倒计时时间字段
                String remainL = orderListBean.getPayRemainTime();
                // If the remaining time is missing or unparsable, no countdown is started. The pay
                // button then shows its plain text.
                long remainDate = 0;
                // The remaining time is read as whole seconds and turned into milliseconds; for
                // example "90" becomes 90000.
                if (!TextUtils.isEmpty(orderListBean.getPayRemainTime())) {
                    try {
                        remainDate = Long.parseLong(remainL) * 1000;// 毫秒
                    } catch (NumberFormatException e) {
                        remainDate = 0;
                    }
                    if (orderHolder.countDownTimer != null){
                        orderHolder.countDownTimer.cancel();
                    }
                    // Zero, negative or unparsable values start no timer.
                    if (remainDate > 0) {
                        // The timer ticks once per second until the remaining time runs out.
                        orderHolder.countDownTimer = new CountDownTimer(remainDate, 1000) {
                            @Override
                            public void onTick(long l) {
                                // The formatted time is split on ":" and indexed up to [2], so it
                                // must have at least three parts. These are shown as hours,
                                // minutes and seconds.
                                String[] timeStrings = TimeTools.getCountTimeByLong(l).split(":");
                                String pay = "";
                                // A zero hour part is dropped. For example "00:05:30" shows
                                // "05分30秒", while "01:05:30" shows "01小时05分30秒".
                                if ("0".equals(timeStrings[0]) || "00".equals(timeStrings[0])) {
                                    pay = timeStrings[1] + "分" + timeStrings[2] + "秒";

                                } else {
                                    pay = timeStrings[0] + "小时" + timeStrings[1] + "分" + timeStrings[2] + "秒";
                                }
                                orderHolder.topayTv.setText(mContext.getString(R.string.to_pay_str) + "（还剩" + pay + "）");
                            }

                            // Nothing happens at the end, so the last tick's text stays until the
                            // row is rebound.
                            @Override
                            public void onFinish() {
                            }
                        }.start();
                        // The key is the pay view's hash code, so rebinding the same holder
                        // replaces that row's earlier entry instead of adding another.
                        countDownMap.put(orderHolder.topayTv.hashCode(), orderHolder.countDownTimer);
                    }
                }
                // Unpaid orders show only the pay button.
                orderHolder.topayTv.setVisibility(View.VISIBLE);
                orderHolder.cancelShTv.setVisibility(View.GONE);
                orderHolder.appriseTv.setVisibility(View.GONE);
                orderHolder.rebuyTv.setVisibility(View.GONE);
            } else if ("2".equals(orderStatus) || "3".equals(orderStatus) || "4".equals(orderStatus) || "5".equals(orderStatus)
                    || "6".equals(orderStatus) || "7".equals(orderStatus) || "8".equals(orderStatus) || "9".equals(orderStatus)
                    || "10".equals(orderStatus) || "11".equals(orderStatus)) {
                // For statuses 2 to 11, rebuy is shown and pay and cancel are hidden. Only status
                // 5 can show the evaluation button, and only when isEvaluate is "1".
                orderHolder.topayTv.setVisibility(View.GONE);
                orderHolder.rebuyTv.setVisibility(View.VISIBLE);
                orderHolder.cancelShTv.setVisibility(View.GONE);
                if ("5".equals(orderStatus)) {// 已完成
                    // 是否评价 0:不评价；1:可评价；
                    String apprise = orderListBean.getIsEvaluate();
                    if ("1".equals(apprise)) {
                        orderHolder.appriseTv.setVisibility(View.VISIBLE);
                    } else {
                        orderHolder.appriseTv.setVisibility(View.GONE);
                    }
                } else {
                    // 复用的条目可能仍显示着评价按钮
                    orderHolder.appriseTv.setVisibility(View.GONE);
                }
            } else if ("12".equals(orderStatus)) {// 待售后
                // Status 12 shows only the cancel-after-sale button.
                orderHolder.topayTv.setVisibility(View.GONE);// 去支付
                orderHolder.rebuyTv.setVisibility(View.GONE);// 再来一单
                orderHolder.cancelShTv.setVisibility(View.VISIBLE);// 取消售后
                orderHolder.appriseTv.setVisibility(View.GONE);// 评价
            } else if ("13".equals(orderStatus)) {// 已售后
                // Status 13 shows only the rebuy button.
                orderHolder.topayTv.setVisibility(View.GONE);// 去支付
                orderHolder.rebuyTv.setVisibility(View.VISIBLE);// 再来一单
                orderHolder.cancelShTv.setVisibility(View.GONE);// 取消售后
                orderHolder.appriseTv.setVisibility(View.GONE);// 评价
            } else {
                // An empty or unknown status hides all four buttons.
                orderHolder.topayTv.setVisibility(View.GONE);
                orderHolder.rebuyTv.setVisibility(View.GONE);
                orderHolder.cancelShTv.setVisibility(View.GONE);
                orderHolder.appriseTv.setVisibility(View.GONE);
            }

            // 小费（打赏金额）
            // （已售后）  小费为独立一行但隐藏
            if ("13".equals(orderStatus) &&
                    "0".equals(orderListBean.getAfterSaleAvailable())) {
                // The reward row is hidden for status 13 when afterSaleAvailable is "0", whatever
                // the amount.
                orderHolder.rewardLl.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(orderListBean.getRewardAmount())
                    && Double.parseDouble(orderListBean.getRewardAmount()) > 0) {
                    // Otherwise the row appears only for a positive amount; for example "2.5"
                    // shows "￥2.5", while "0" hides the row.
                    orderHolder.rewardLl.setVisibility(View.VISIBLE);
                    orderHolder.rewardAmountTv.setText("￥" + orderListBean.getRewardAmount());
            } else {
                orderHolder.rewardLl.setVisibility(View.GONE);
            }

            // Each handler reads its order from the clicked view's tag, so it acts on the order
            // bound most recently to that view.
            orderHolder.shopnameTv.setTag(orderListBean);
            orderHolder.shopnameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    // 跳到店铺首页
                    Intent intent = new Intent(mContext, WShopAct.class);
                    // Opens the shop screen with that order's shop id.
                    intent.putExtra("shopId", bean.getShopId());
                    mContext.startActivity(intent);
                }
            });

            orderHolder.topayTv.setTag(orderListBean);
            orderHolder.topayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    // 去支付
                    Intent intent = new Intent(mContext, WOrderPayAct.class);
                    // The payment screen gets only the order id.
                    intent.putExtra("orderId", bean.getOrderId());
                    mContext.startActivity(intent);
                }
            });

            orderHolder.appriseTv.setTag(orderListBean);
            orderHolder.appriseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();

                    // The evaluation screen gets the shop and order ids plus the display values
                    // already shown in the row.
                    Intent intent = new Intent(mContext, WWriteAppriceAct.class);
                    intent.putExtra("shopId", bean.getShopId());
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("shopName", bean.getShopName());
                    intent.putExtra("shopLogo", bean.getShopLogo());
                    intent.putExtra("goodName", bean.getFirstGoodsName());
                    mContext.startActivity(intent);
                    // The owner may close its own screen after launching; nothing happens when no
                    // finish listener is set.
                    if (getwFinishActivityListener() != null){
                        getwFinishActivityListener().finishActivity();
                    }
                }
            });

            orderHolder.rebuyTv.setTag(orderListBean);
            orderHolder.rebuyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    // 再来一单
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtra("shopId", bean.getShopId());
                    mContext.startActivity(intent);
                    // Rebuy opens the shop screen like the shop name does, but also lets the owner
                    // close its screen.
                    if (getwFinishActivityListener() != null){
                        getwFinishActivityListener().finishActivity();
                    }
                }
            });

            orderHolder.cancelShTv.setTag(orderListBean);
            orderHolder.cancelShTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    // Cancelling after-sale is left to the owner; with no listener set, the tap
                    // does nothing.
                    if (getwOnCancelClickListener() != null){
                        getwOnCancelClickListener().onCancelClick(bean);
                    }
                }
            });

            orderHolder.itemView.setTag(orderListBean);
            orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    // A tap anywhere else on the row opens the order detail.
                    Intent intent = new Intent(mContext, WOrderDetailAct.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    mContext.startActivity(intent);
                }
            });
            orderHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean bean = (WOrderListResult.ResultBean.OrderListBean)v.getTag();
                    if (getOnLongClickListener() != null) {
                        // The position passed on is the one captured when this row was last bound.
                        getOnLongClickListener().onLongClick(bean, position);
                    }
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mOrderListBeen != null ? mOrderListBeen.size() : 0;
    }

    /**
     * Fields are package-visible so the generated binding class can assign them.
     */
    class WOrderListViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView shopLogoIv;
        TextView shopnameTv;
        TextView orderstatusTv;
        TextView ordercontentTv;
        TextView moneyTv;
        TextView topayTv;
        TextView rebuyTv;
        TextView appriseTv;
        TextView cancelShTv;
        LinearLayout rewardLl;
        TextView rewardAmountTv;

        /**
         * The timer lives on the holder so the next bind of a recycled row can cancel it.
         */
        public CountDownTimer countDownTimer;

        WOrderListViewHolder(View view){
            super(view);
            // Fills the view fields through the binding class generated for this holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the order and its bind-time position on a long press.
     */
    public interface OnLongClickListener{
        void onLongClick(WOrderListResult.ResultBean.OrderListBean orderListBean, int position);
    }

    /**
     * 关闭页面
     */
    public interface WFinishActivityListener{
        void finishActivity();
    }

    /**
     * Receives the order whose after-sale cancel button was tapped.
     */
    public interface WOnCancelClickListener{
        void onCancelClick(WOrderListResult.ResultBean.OrderListBean orderListBean);
    }

    public WFinishActivityListener getwFinishActivityListener() {
        return wFinishActivityListener;
    }

    /**
     * Passing null turns the finish callback off.
     */
    public void setwFinishActivityListener(WFinishActivityListener wFinishActivityListener) {
        this.wFinishActivityListener = wFinishActivityListener;
    }

    public OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public WOnCancelClickListener getwOnCancelClickListener() {
        return wOnCancelClickListener;
    }

    public void setwOnCancelClickListener(WOnCancelClickListener wOnCancelClickListener) {
        this.wOnCancelClickListener = wOnCancelClickListener;
    }
}
