/*
 * Lists errand orders from a list the caller owns. Each bind writes the order number, time, both
 * addresses and the price, then picks at most one action label from orderStatus. Three optional
 * listeners receive taps on the action label, taps on the whole row, and long presses; a null
 * listener makes that gesture do nothing.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.RunOrderListReslutBean;

import java.util.List;

/**
 * 跑腿订单列表：订单号、时间、取送地址、金额。按 orderStatus 显示一个按钮：
 * 1 去支付，3 退款详情，7/8 售后详情；点它回报状态、订单 id 和订单号
 */
public class RunOrderListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<RunOrderListReslutBean.Result.ResultList> list;
    private OnLongClickListener onLongClickListener;
    private CustomerServiceClickListener customerServiceClickListener;
    private OnItemOrderClickListener onItemOrderClickListener;

    public interface OnLongClickListener {
        void onLongClick(int position, String orderid, String orderState, String distributType);
    }

    public interface CustomerServiceClickListener {
        void onClick(String status, String orderid, String orderCode);
    }

    public interface OnItemOrderClickListener {
        void onClick(String orderid);
    }

    public RunOrderListAdapter(Context context, List<RunOrderListReslutBean.Result.ResultList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Same value as getItemCount.
     */
    public int getSize() {
        return list.size();
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setCustomerServiceClickListener(CustomerServiceClickListener customerServiceClickListener) {
        this.customerServiceClickListener = customerServiceClickListener;
    }

    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    /**
     * Appends to the list passed to the constructor, which is the same object, then rebinds every
     * row.
     */
    public void loadMore(List<RunOrderListReslutBean.Result.ResultList> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * 只从列表里删掉，调用方自己刷新
     */
    public void removepos(int position) {
        // Positions outside 0..size-1 are ignored silently. For example, -1 from a stale
        // getAdapterPosition removes nothing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_run_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final RunOrderListReslutBean.Result.ResultList bean = list.get(position);
        holder.<TextView>getView(R.id.order_no_tv).setText(bean.orderNo);
        holder.<TextView>getView(R.id.time_tv).setText(bean.submitOrderTime);
        holder.<TextView>getView(R.id.send_address_tv).setText(bean.sendAddress);
        holder.<TextView>getView(R.id.rcv_address_tv).setText(bean.rcvAddress);
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.dealMoney);
        TextView actionTv = holder.getView(R.id.action_tv);
        // Status to label: "1" gives 去支付, "3" gives 退款详情, and "7" or "8" gives 售后详情. Any other
        // value, such as "2" or null, leaves action null and the label hidden.
        String action = null;
        if ("1".equals(bean.orderStatus)) {
            action = "去支付";
        } else if ("3".equals(bean.orderStatus)) {
            action = "退款详情";
        } else if ("7".equals(bean.orderStatus) || "8".equals(bean.orderStatus)) {
            action = "售后详情";
        }
        actionTv.setVisibility(action == null ? View.GONE : View.VISIBLE);
        // A null action sets empty text. The view is gone then, so its listener cannot fire.
        actionTv.setText(action);
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerServiceClickListener != null) {
                    // Sends the raw status so the caller decides what the label meant; the bean is
                    // the one captured at bind time.
                    customerServiceClickListener.onClick(bean.orderStatus, bean.orderId, bean.orderNo);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOrderClickListener != null) {
                    onItemOrderClickListener.onClick(bean.orderId);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    // Position is read at press time, so it stays correct after earlier rows were
                    // removed and notified. The order type is passed along with the id and status.
                    onLongClickListener.onLongClick(holder.getAdapterPosition(), bean.orderId, bean.orderStatus, bean.type);
                }
                // Returning true consumes the long press, so the item's click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
