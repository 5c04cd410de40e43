/*
 * Binds order beans into item_order_list rows showing the picture, shop name, status, goods name
 * and paid amount, and passes user actions to three optional listeners. The constructor keeps the
 * caller's list by reference, so loadMore and delItem change that same list and then redraw every
 * row. A tap opens TOrderDetailAct for the order, a long press reports the bean with its current
 * position, and the booking button reports the bean. Each handler reads its listener field when
 * the event fires, so listeners can be set after binding.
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
import com.norsalia.qiqi.users.beans.TOrderListResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 团购订单列表：店铺、商品、金额、状态；待使用的订单可预约，长按删除，点击进订单详情
 */
public class TOrderListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<TOrderListResult.ResultBean.TOrderItemBean> mTOrderItemBeen;
    private FinishListner finishListner;
    private OnLongClickListener onLongClickListener;
    private ServicePreListener servicePreListener;

    public interface FinishListner {
        void finishActivity();
    }

    public interface OnLongClickListener {
        void onLongClick(TOrderListResult.ResultBean.TOrderItemBean bean, int pos);
    }

    public interface ServicePreListener {
        void servicePre(TOrderListResult.ResultBean.TOrderItemBean bean);
    }

    public void setFinishListner(FinishListner finishListner) {
        this.finishListner = finishListner;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setServicePreListener(ServicePreListener servicePreListener) {
        this.servicePreListener = servicePreListener;
    }

    public TOrderListAdapter(Context context, List<TOrderListResult.ResultBean.TOrderItemBean> list) {
        this.context = context;
        this.mTOrderItemBeen = list;
    }

    public List<TOrderListResult.ResultBean.TOrderItemBean> getmTOrderItemBeen() {
        return mTOrderItemBeen;
    }

    /**
     * more must not be null; even an empty page causes a full redraw.
     */
    public void loadMore(List<TOrderListResult.ResultBean.TOrderItemBean> more) {
        mTOrderItemBeen.addAll(more);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        // Out-of-range positions, such as -1 from getAdapterPosition on a row that is no longer
        // bound, are ignored instead of throwing.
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
        // The bean is captured for the handlers below, so each handler acts on the order this row
        // showed when it was last bound.
        final TOrderListResult.ResultBean.TOrderItemBean bean = mTOrderItemBeen.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.shop_name_tv).setText(bean.getShopName());
        holder.<TextView>getView(R.id.status_tv).setText(bean.getStatusName());
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getGoodsName());
        holder.<TextView>getView(R.id.goods_desc_tv).setText("");
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.getPayAmount());
        holder.getView(R.id.cancel_tv).setVisibility(View.GONE);
        // 状态 "2"（待使用）可以预约到店时间（servicePre 选时间后发 reserveSetMeal），其它行不显示按钮
        TextView actionTv = holder.getView(R.id.action_tv);
        actionTv.setText("预约");
        // Visibility is set both ways, so a recycled row that last showed a status "2" order does
        // not keep the button.
        actionTv.setVisibility("2".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (servicePreListener != null) {
                    servicePreListener.servicePre(bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    // The position is read at press time, so it stays correct after earlier rows
                    // were deleted; returning true stops the plain click from also firing.
                    onLongClickListener.onLongClick(bean, holder.getAdapterPosition());
                }
                return true;
            }
        });
        // 点订单进详情后，评价成功页随之关闭
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is added, so starting the screen needs an Activity context; the
                // detail screen gets the id under the "orderId" extra.
                android.content.Intent intent = new android.content.Intent(context, com.norsalia.qiqi.users.activitys.TOrderDetailAct.class);
                intent.putExtra("orderId", bean.getOrderId());
                context.startActivity(intent);
                if (finishListner != null) {
                    finishListner.finishActivity();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTOrderItemBeen.size();
    }
}
