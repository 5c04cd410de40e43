/*
 * Binds bargain group orders (OrderListBean) into item_order_list rows, the layout the all-orders
 * list also uses, labelling the cancel and action buttons "取消订单" and "邀请好友". A tap on the row, the
 * cancel button or the action button, and a long press on the row, each go to their own listener
 * and are skipped while it is null. The list is held by reference: getmTOrderItemBeen exposes it,
 * loadMore appends and delItem removes, and both redraw every row. Status text comes ready-made
 * from getStatusStr.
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
import com.norsalia.qiqi.users.beans.BargainOrderListResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 砍价订单列表：商品图、名称、几人团还差几人、拼团价、状态；取消订单、邀请好友按钮，长按删除
 */
public class BargainListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    /**
     * The same object the caller passed in and that getmTOrderItemBeen returns, so edits from
     * either side change what this adapter shows once it is notified.
     */
    private List<BargainOrderListResult.ResultBean.OrderListBean> mTOrderItemBeen;
    private OnDeleteClickListener onDeleteClickListener;
    private OnCancelListener onCancelListener;
    private OnShareListener onShareListener;
    private OnClickListener onClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClickListener(BargainOrderListResult.ResultBean.OrderListBean bean, int position);
    }

    public interface OnCancelListener {
        void onCancel(String orderId);
    }

    public interface OnShareListener {
        void onShare(BargainOrderListResult.ResultBean.OrderListBean bean);
    }

    public interface OnClickListener {
        void onClick(BargainOrderListResult.ResultBean.OrderListBean bean);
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

    /**
     * The list must be non-null and is not copied.
     */
    public BargainListAdapter(Context context, List<BargainOrderListResult.ResultBean.OrderListBean> list) {
        this.context = context;
        this.mTOrderItemBeen = list;
    }

    /**
     * Returns the live list, not a copy, so changing it directly needs a notify call afterwards.
     */
    public List<BargainOrderListResult.ResultBean.OrderListBean> getmTOrderItemBeen() {
        return mTOrderItemBeen;
    }

    public void loadMore(List<BargainOrderListResult.ResultBean.OrderListBean> more) {
        mTOrderItemBeen.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Ignores positions outside 0..size-1, including -1 from getAdapterPosition. With 5 orders,
     * delItem(5) changes nothing.
     */
    public void delItem(int position) {
        if (position >= 0 && position < mTOrderItemBeen.size()) {
            mTOrderItemBeen.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final BargainOrderListResult.ResultBean.OrderListBean bean = mTOrderItemBeen.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        // Blanked because this adapter has no title to show, which also clears any text a recycled
        // holder still carries.
        holder.<TextView>getView(R.id.shop_name_tv).setText("");
        holder.<TextView>getView(R.id.status_tv).setText(bean.getStatusStr());
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getGoodsName());
        // For example, groupNumber 5 and missingNumber 2 give "5人团 还差2人".
        holder.<TextView>getView(R.id.goods_desc_tv).setText(bean.getGroupNumber() + "人团 还差" + bean.getMissingNumber() + "人");
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.getGroupPrice());
        // 按钮：取消订单、邀请好友；长按删除
        TextView cancelTv = holder.getView(R.id.cancel_tv);
        cancelTv.setText("取消订单");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    // Only the order id goes to the page, not the row position, so the page must
                    // find the row itself if it later removes it.
                    onCancelListener.onCancel(bean.getOrderId());
                }
            }
        });
        TextView actionTv = holder.getView(R.id.action_tv);
        actionTv.setText("邀请好友");
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShare(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is read at press time, so it matches the list index that
                    // delItem expects even after earlier removals. Returning true consumes the
                    // press, so no row click follows.
                    onDeleteClickListener.onDeleteClickListener(bean, holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTOrderItemBeen.size();
    }
}
