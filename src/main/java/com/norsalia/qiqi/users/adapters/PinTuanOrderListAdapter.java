/*
 * Lists group-buy orders, turning each order's statusStr into a status label, an optional cancel
 * button and one action button. Three parallel arrays indexed by status supply the label, the
 * button text and the type code sent back. Any status outside 0 to 7 is treated as 0, which shows
 * an empty label and hides both buttons. The shop name, cancel and action buttons report to
 * OnButtonClickListener, a row tap to OrderClick, and a long press to OnLongClickListener. revome
 * and UpdateStatus change the caller's list in place and redraw the affected rows.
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
import com.norsalia.qiqi.users.beans.UserPKOrderList;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 拼团订单列表。按 statusStr 显示状态和按钮：1 待支付（去支付/取消订单），2 待成团（邀请好友），
 * 3 待发货（申请退款），4 待收货（确认收货），5 已完成（发表评价），6 已取消（删除订单），7 退款中（取消退款）。
 * 按钮点击回报的 type：1 支付，2 分享，3 申请退款，4 确认收货，5 评价，7 取消退款，8 删除
 */
public class PinTuanOrderListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    /**
     * Indexed by status; index 0 is the blank fallback for unknown values.
     */
    private static final String[] STATUS = {"", "待支付", "已支付待成团", "待发货", "待收货", "已完成", "已取消", "待退款"};
    private static final String[] BUTTON = {"", "去支付", "邀请好友", "申请退款", "确认收货", "发表评价", "删除订单", "取消退款"};
    /**
     * The type reported for each status's action button. Index 6 maps to 8, so a status-6 order
     * shows 删除订单 and reports type 8.
     */
    private static final int[] BUTTON_TYPE = {0, 1, 2, 3, 4, 5, 8, 7};

    private Context context;
    private List<UserPKOrderList.Result.ListInfo> list;
    private OnLongClickListener longClickListener;
    private OrderClick orderClick;
    private OnButtonClickListener buttonClickListener;

    public interface OnLongClickListener {
        void onLongClick(String orderid, int position);
    }

    public interface OrderClick {
        void click(UserPKOrderList.Result.ListInfo info);
    }

    public interface OnButtonClickListener {
        void oncancel(int type, String orderid, int position);

        void onClick(int type, String orderid, int position, UserPKOrderList.Result.ListInfo info);

        void shopClick(String shopid);

        void addPEvalappend(UserPKOrderList.Result.ListInfo info);
    }

    public PinTuanOrderListAdapter(Context context, List<UserPKOrderList.Result.ListInfo> list) {
        this.context = context;
        this.list = list;
    }

    public int getSize() {
        return list.size();
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOrderClick(OrderClick orderClick) {
        this.orderClick = orderClick;
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void loadMore(List<UserPKOrderList.Result.ListInfo> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored, including NO_POSITION (-1) from a row that is being
     * removed.
     */
    public void revome(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Only that row is rebound, which recomputes its label and buttons from the new status.
     */
    public void UpdateStatus(int position, int statusStr) {
        if (position >= 0 && position < list.size()) {
            list.get(position).statusStr = statusStr;
            notifyItemChanged(position);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final UserPKOrderList.Result.ListInfo info = list.get(position);
        // Guards the array lookups below; for example, statusStr 9 or -1 becomes 0.
        final int status = info.statusStr >= 0 && info.statusStr < STATUS.length ? info.statusStr : 0;
        holder.<TextView>getView(R.id.shop_name_tv).setText(info.shopName);
        holder.getView(R.id.shop_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.shopClick(info.shopId);
                }
            }
        });
        holder.<TextView>getView(R.id.status_tv).setText(STATUS[status]);
        Tools.loadImg(context, Tools.getPngUrl(info.picture), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(info.goodsName);
        holder.<TextView>getView(R.id.goods_desc_tv).setText(info.groupNumber + "人团  x" + info.quantity);
        holder.<TextView>getView(R.id.price_tv).setText("¥" + info.goodsPrice);
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        cancelTv.setText("取消订单");
        // Cancel appears only for status 1, and its callback receives the status itself (1), not a
        // BUTTON_TYPE code.
        cancelTv.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.oncancel(status, info.orderId, holder.getAdapterPosition());
                }
            }
        });
        TextView actionTv = holder.getView(R.id.action_tv);
        // A finished order that has been reviewed can have a review added to it.
        final boolean append = status == 5 && !TextUtils.isEmpty(info.evaluateId);
        actionTv.setText(append ? "追加评价" : BUTTON[status]);
        // Status 0, which includes unknown values mapped to 0, hides the action button.
        actionTv.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // append is fixed at bind time. A reviewed finished order goes to addPEvalappend,
                // and every other status goes to onClick with its BUTTON_TYPE code.
                if (append && buttonClickListener != null) {
                    buttonClickListener.addPEvalappend(info);
                } else if (buttonClickListener != null) {
                    buttonClickListener.onClick(BUTTON_TYPE[status], info.orderId, holder.getAdapterPosition(), info);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClick != null) {
                    orderClick.click(info);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(info.orderId, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the row's ordinary click listener
                // does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
