/*
 * Binds a list of AllOrderBean into item_order_list rows and turns taps into calls on listeners
 * that the page sets. The list is kept by reference: loadMore, delItem and UpdateStatus change it
 * in place and then notify the RecyclerView, so those edits also show up in the caller's list.
 * Each bind reads the bean's orderStatus to choose the status text, whether the cancel button
 * shows, and what the action button says and does. Because of this, a status change needs a rebind
 * (UpdateStatus does one) before the row updates. Each callback runs only when its listener is
 * non-null, so an unset listener makes that tap do nothing.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.AllOrderBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 全部订单列表：订单图标、标题、商品、金额、状态。
 * 点击行回报 OrderClick，长按回报 WOnLongClickListener；待付款（orderStatus 1）的行有"取消订单"和"去支付"，
 * 其余状态有一个按钮，都交给 OnButtonClickListener。其它监听由页面按订单种类设置，这里只保存
 */
public class AllOrderRecyclerListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    /**
     * Stored without copying, so rows added or removed here also change the caller's list, and
     * edits the caller makes are shown after the next notify.
     */
    private List<AllOrderBean> list;
    /**
     * Each listener below stays null until its setter is called. The click handlers read
     * wOnLongClickListener, orderClick and onButtonClickListener when the tap happens, not at bind
     * time, so setting one after rows are bound still takes effect.
     */
    private WOnLongClickListener wOnLongClickListener;
    private WOnCancelClickListener wOnCancelClickListener;
    private TOnLongClickListener tOnLongClickListener;
    private ServicePreListener servicePreListener;
    private RunOnLongClickListener runOnLongClickListener;
    private CustomerServiceClickListener customerServiceClickListener;
    private RunOnItemOrderClickListener runOnItemOrderClickListener;
    private PinOnLongClickListener pinOnLongClickListener;
    private OrderClick orderClick;
    private OnButtonClickListener onButtonClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnCancelListener onCancelListener;
    private OnShareListener onShareListener;
    private OnClickListener onClickListener;
    private OnRecycleLongClickListener onRecycleLongClickListener;
    private OnRecycleBtnClickListener onRecycleBtnClickListener;
    private OnRecyclerTitleClickListener onRecyclerTitleClickListener;

    /**
     * Long press on a whole row. The position is the holder's adapter position at the moment of
     * the press, which is RecyclerView.NO_POSITION (-1) if the row is being removed.
     */
    public interface WOnLongClickListener {
        void onLongClick(AllOrderBean orderBean, int position);
    }

    public interface WOnCancelClickListener {
        void onCancelClick(AllOrderBean orderBean, int position);
    }

    public interface TOnLongClickListener {
        void onLongClick(AllOrderBean tOrderItemBean, int position);
    }

    public interface ServicePreListener {
        void servicePre(AllOrderBean bean);
    }

    public interface RunOnLongClickListener {
        void onLongClick(int position, String orderid, int OrderStatus, String subOrderStatus);
    }

    public interface CustomerServiceClickListener {
        void onClick(int OrderStatus, String orderid, String orderCode);
    }

    public interface RunOnItemOrderClickListener {
        void onClick(String orderid);
    }

    public interface PinOnLongClickListener {
        void onLongClick(String orderid, int position);
    }

    public interface OrderClick {
        void click(AllOrderBean bean);
    }

    /**
     * Callbacks for a row's title and buttons: shopClick comes from the title, oncancel from the
     * cancel button, and onClick or addPEvalappend from the action button. onClick also carries
     * the bean itself.
     */
    public interface OnButtonClickListener {
        void oncancel(int OrderStatus, String orderid, int position);

        void onClick(int mOrderStatus, String order_id, int position, AllOrderBean bean);

        void shopClick(String groupId);

        void addPEvalappend(AllOrderBean bean);
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(AllOrderBean tOrderItemBean, int position);
    }

    public interface OnCancelListener {
        void onCancel(String orderId);
    }

    public interface OnShareListener {
        void onShare(AllOrderBean allOrderBean);
    }

    public interface OnClickListener {
        void onClick(AllOrderBean allOrderBean);
    }

    public interface OnRecycleLongClickListener {
        void longClick(int orderStatus, String orderId, int mLongClickPosition);
    }

    public interface OnRecycleBtnClickListener {
        void btnClick(int orderStatus, String orderId, int mLongClickPosition);
    }

    public interface OnRecyclerTitleClickListener {
        void titleClick(String orderId);

        void itemClick(String orderId);
    }

    /**
     * The list must be non-null, because getItemCount and every mutator use it without a check.
     */
    public AllOrderRecyclerListAdapter(Context context, List<AllOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setwOnLongClickListener(WOnLongClickListener listener) {
        this.wOnLongClickListener = listener;
    }

    public void setwOnCancelClickListener(WOnCancelClickListener listener) {
        this.wOnCancelClickListener = listener;
    }

    public void settOnLongClickListener(TOnLongClickListener listener) {
        this.tOnLongClickListener = listener;
    }

    public void setServicePreListener(ServicePreListener listener) {
        this.servicePreListener = listener;
    }

    public void setRunOnLongClickListener(RunOnLongClickListener listener) {
        this.runOnLongClickListener = listener;
    }

    public void setCustomerServiceClickListener(CustomerServiceClickListener listener) {
        this.customerServiceClickListener = listener;
    }

    public void setOnItemOrderClickListener(RunOnItemOrderClickListener listener) {
        this.runOnItemOrderClickListener = listener;
    }

    public void setPinOnLongClickListener(PinOnLongClickListener listener) {
        this.pinOnLongClickListener = listener;
    }

    public void setOrderClick(OrderClick listener) {
        this.orderClick = listener;
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.onShareListener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnRecycleLongClickListener(OnRecycleLongClickListener listener) {
        this.onRecycleLongClickListener = listener;
    }

    public void setOnRecycleBtnClickListener(OnRecycleBtnClickListener listener) {
        this.onRecycleBtnClickListener = listener;
    }

    public void setOnRecyclerTitleClickListener(OnRecyclerTitleClickListener listener) {
        this.onRecyclerTitleClickListener = listener;
    }

    /**
     * Appends a page to the shared list and redraws every row. For example, 10 rows plus 10 more
     * gives getItemCount 20. more must be non-null, since addAll throws on null.
     */
    public void loadMore(List<AllOrderBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0..size-1 are ignored instead of throwing, including -1 from
     * getAdapterPosition. A full notifyDataSetChanged is used, so every visible row rebinds with
     * its new position.
     */
    public void delItem(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes only the status of one bean and rebinds that row, which recomputes its text and
     * buttons. For example, UpdateStatus(3, 6) after a cancel shows "已取消", hides the cancel button
     * and labels the action "查看订单".
     */
    public void UpdateStatus(int position, int orderStatus) {
        if (position >= 0 && position < list.size()) {
            list.get(position).setOrderStatus(orderStatus);
            notifyItemChanged(position);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the layout's own LayoutParams and leaves
        // attaching the view to the RecyclerView.
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        // The bean is captured here so the handlers below report the order bound at this time.
        // Positions are instead read from holder.getAdapterPosition() at tap time, because the
        // bind-time position goes stale after rows are inserted or removed.
        final AllOrderBean bean = list.get(position);
        holder.<TextView>getView(R.id.shop_name_tv).setText(bean.getOrderTitle());
        holder.getView(R.id.shop_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.shopClick(bean.getGroupId());
                }
            }
        });
        holder.<TextView>getView(R.id.status_tv).setText(statusText(bean.getOrderStatus()));
        Tools.loadImg(context, Tools.getPngUrl(bean.getOrderIcon()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getGoodsName());
        // Cleared on every bind so a recycled holder does not keep description text from an
        // earlier row.
        holder.<TextView>getView(R.id.goods_desc_tv).setText("");
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.getGoodsPrice());
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        cancelTv.setText("取消订单");
        // Set both ways on every bind, so a recycled holder from a pending-payment row does not
        // keep showing cancel on an order with another status.
        cancelTv.setVisibility(bean.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.oncancel(bean.getOrderStatus(), bean.getOrderId(), holder.getAdapterPosition());
                }
            }
        });
        TextView actionTv = holder.getView(R.id.action_tv);
        // A finished order that has been reviewed can have a review added to it.
        final boolean append = bean.getOrderStatus() == 5 && !TextUtils.isEmpty(bean.getEvaluateId());
        // Label precedence: status 1 gives "去支付". Otherwise, status 5 with a non-empty evaluateId
        // gives "追加评价". Anything else gives "查看订单", including status 5 with no evaluateId or an
        // unknown status such as 2.
        actionTv.setText(bean.getOrderStatus() == 1 ? "去支付" : append ? "追加评价" : "查看订单");
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // append was fixed when the row was bound. When it is false, every status,
                // including 1, goes to onClick, and the page tells paying from viewing by the
                // status argument.
                if (append && onButtonClickListener != null) {
                    onButtonClickListener.addPEvalappend(bean);
                } else if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(bean.getOrderStatus(), bean.getOrderId(), holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClick != null) {
                    orderClick.click(bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (wOnLongClickListener != null) {
                    wOnLongClickListener.onLongClick(bean, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set, so the
                // row's click handler does not also fire.
                return true;
            }
        });
    }

    /**
     * Only statuses 1, 5 and 6 have labels. Any other value, such as 2, yields an empty status
     * line.
     */
    private String statusText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return "待付款";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
