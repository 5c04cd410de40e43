/*
 * Shows orders as rows in a RecyclerView, each with the shop logo and name, a status label, a
 * goods summary, the total, and buttons that open payment, review or the shop. The adapter holds
 * the caller's list and changes it in place through loadMore and delItem, each followed by a
 * change notification. onBindViewHolder derives the label and which buttons show from the order's
 * status code. It stores the order bean as a tag on each clickable view and starts activities
 * through the adapter's Context. Two optional callbacks let the host finish itself after a review
 * or rebuy tap, and handle long presses.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WOrderDetailAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WWriteAppriceAct;
import com.norsalia.qiqi.users.beans.WOrderListResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 我的订单---》待评价订单显示的适配器
 */
public class WAppriseOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in, not a copy, so changes made by loadMore
     * and delItem are visible to the caller as well.
     */
    private List<WOrderListResult.ResultBean.OrderListBean> mOrderListBeen;

    private OnLongClickListener onLongClickListener;



    /**
     * Optional callback, fired after the review or rebuy button has started its activity. When it
     * is unset, those taps only start the activity.
     */
    public interface WFinishActivityListener{
        void finishActivity();
    }

    private WFinishActivityListener wFinishActivityListener;

    public WFinishActivityListener getwFinishActivityListener() {
        return wFinishActivityListener;
    }

    public void setwFinishActivityListener(WFinishActivityListener wFinishActivityListener) {
        this.wFinishActivityListener = wFinishActivityListener;
    }

    /**
     * Receives the long-pressed order and its adapter position at press time, which is the index
     * delItem expects.
     */
    public interface OnLongClickListener{
        void onLongClick(WOrderListResult.ResultBean.OrderListBean orderListBean, int position);
    }

    //删除订单
    public void delItem(int position){
        // position must be a valid index of the list, or List.remove throws. notifyItemRemoved
        // then shifts the later rows up without rebinding all of them.
        mOrderListBeen.remove(position);
        notifyItemRemoved(position);
    }
    public WAppriseOrderListAdapter(Context context, List<WOrderListResult.ResultBean.OrderListBean> orderListBeen){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOrderListBeen = orderListBeen;
    }


    //加载更多
    public void loadMore(List<WOrderListResult.ResultBean.OrderListBean> orderListBeen){
        // Appends in order to the shared list, so the argument must be non-null.
        // notifyDataSetChanged rebinds every row, not only the new ones.
        for (WOrderListResult.ResultBean.OrderListBean orderListBean : orderListBeen){
            mOrderListBeen.add(orderListBean);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. parent is
        // still passed so the layout params come from it.
        View view = mInflater.inflate(R.layout.item_order_list,parent,false);
        WOrderListViewHolder wOrderListViewHolder = new WOrderListViewHolder(view);
        return wOrderListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates WOrderListViewHolder, so this check passes for every
        // holder this adapter binds.
        if (holder instanceof WOrderListViewHolder){
            final WOrderListViewHolder wOrderListViewHolder = (WOrderListViewHolder)holder;
            WOrderListResult.ResultBean.OrderListBean orderListBean = mOrderListBeen.get(position);
            //店铺头像、店铺名
            Tools.loadRoundImg(mContext,orderListBean.getShopLogo(),wOrderListViewHolder.shopLogoIv);
            wOrderListViewHolder.shopnameTv.setText(!TextUtils.isEmpty(orderListBean.getShopName())?orderListBean.getShopName():"");
            // Summary example: a first goods name of "Tea" with a goods count of 3 gives "Tea
            // 等3个商品". An empty name blanks the line even when a count exists.
            wOrderListViewHolder.ordercontentTv.setText(!TextUtils.isEmpty(orderListBean.getFirstGoodsName())?orderListBean.getFirstGoodsName()+" 等"+orderListBean.getGoodsCount()+"个商品":"");
            // The total is the rmb_str resource followed by the amount string exactly as received,
            // with no number formatting.
            wOrderListViewHolder.moneyTv.setText(!TextUtils.isEmpty(orderListBean.getTotalAmount())? mContext.getString(R.string.rmb_str) +orderListBean.getTotalAmount():"");
            //订单状态
            String status = orderListBean.getStatus();
            String statusContent = "";    //状态文字
            // An empty or unknown status code leaves the label empty. Codes "3" and "4" share one
            // label.
            if (!TextUtils.isEmpty(status)){
                if ("1".equals(status)){
                    statusContent = "等待支付";
                }else if ("2".equals(status)){
                    statusContent = "订单已支付";
                }else if ("3".equals(status) || "4".equals(status)){
                    statusContent = "商家已接单";
                }else if ("5".equals(status)){
                    statusContent = "订单已完成";
                }else if ("6".equals(status)){
                    statusContent = "订单已取消";
                }else if ("9".equals(status)){
                    statusContent = "配送员已接单";
                }else if ("10".equals(status)){
                    statusContent = "配送员已取货";
                }else if ("11".equals(status)){
                    statusContent = "配送员已到店";
                }else if ("8".equals(status)){
                    statusContent = "申请售后";
                }else if ("7".equals(status)){
                    statusContent = "退款中";
                }else if ("12".equals(status)){
                    statusContent = "待售后";
                }else if ("13".equals(status)){
                    statusContent = "已售后";
                }
            }
            wOrderListViewHolder.orderstatusTv.setText(statusContent);
            //再次购买、去评价
            wOrderListViewHolder.rebuyTv.setVisibility(View.GONE);
            // Visibility is set in every branch because holders are reused: a holder bound earlier
            // to a status "1" row would otherwise keep its pay button. Pay shows only for "1".
            // Review shows for "2" to "6", "9" and "10" when isEvaluate is "1". All other codes,
            // such as "11", hide both buttons even though they have a label.
            if ("1".equals(status)){    //等待支付
                wOrderListViewHolder.topayTv.setVisibility(View.VISIBLE);
                wOrderListViewHolder.appriseTv.setVisibility(View.GONE);
            }else if ("2".equals(status) || "3".equals(status) || "4".equals(status) ||"5".equals(status)||
                     "6".equals(status) ||"9".equals(status) || "10".equals(status)){
                wOrderListViewHolder.topayTv.setVisibility(View.GONE);
                if ("1".equals(orderListBean.getIsEvaluate())){   //显示去评价
                    wOrderListViewHolder.appriseTv.setVisibility(View.VISIBLE);
                }else{
                    wOrderListViewHolder.appriseTv.setVisibility(View.GONE);
                }
            }else{
                wOrderListViewHolder.topayTv.setVisibility(View.GONE);
                wOrderListViewHolder.appriseTv.setVisibility(View.GONE);
            }
            //店铺名点击监听
            wOrderListViewHolder.shopnameTv.setTag(orderListBean);
            wOrderListViewHolder.shopnameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    Intent intent = new Intent(mContext, WShopAct.class);
                    intent.putExtra("shopId",orderListBean.getShopId());
                    mContext.startActivity(intent);
                }
            });
            //去付款点击监听
            wOrderListViewHolder.topayTv.setTag(orderListBean);
            wOrderListViewHolder.topayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    Intent intent = new Intent(mContext,WOrderPayAct.class);
                    intent.putExtra("orderId",orderListBean.getOrderId());
                    mContext.startActivity(intent);
                }
            });
            //去评价点击监听
            wOrderListViewHolder.appriseTv.setTag(orderListBean);
            wOrderListViewHolder.appriseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    Intent intent = new Intent(mContext,WWriteAppriceAct.class);
                    intent.putExtra("shopId",orderListBean.getShopId());
                    intent.putExtra("orderId",orderListBean.getOrderId());
                    intent.putExtra("shopName",orderListBean.getShopName());
                    intent.putExtra("shopLogo",orderListBean.getShopLogo());
                    mContext.startActivity(intent);
                    // This runs after startActivity, so the new screen is launched before the host
                    // is asked to finish.
                    if (getwFinishActivityListener()!=null){
                        getwFinishActivityListener().finishActivity();
                    }
                }
            });
            //再次购买监听
            wOrderListViewHolder.rebuyTv.setTag(orderListBean);
            wOrderListViewHolder.rebuyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    Intent intent = new Intent(mContext,WShopAct.class);
                    intent.putExtra("shopId",orderListBean.getShopId());
                    mContext.startActivity(intent);
                    if (getwFinishActivityListener()!=null){
                        getwFinishActivityListener().finishActivity();
                    }
                }
            });
            //item的条目点击监听
            wOrderListViewHolder.itemView.setTag(orderListBean);
            wOrderListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    Intent intent = new Intent(mContext, WOrderDetailAct.class);
                    intent.putExtra("orderId", orderListBean.getOrderId());
                    mContext.startActivity(intent);
                }
            });
            //item的长按监听
            wOrderListViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WOrderListResult.ResultBean.OrderListBean orderListBean = (WOrderListResult.ResultBean.OrderListBean) v.getTag();
                    // The position is read at press time rather than taken from the bound
                    // position, which goes stale after delItem removes an earlier row.
                    // NO_POSITION, seen while a removal is pending, is skipped.
                    int currentPosition = wOrderListViewHolder.getAdapterPosition();
                    if (getOnLongClickListener() != null && currentPosition != RecyclerView.NO_POSITION){
                       getOnLongClickListener().onLongClick(orderListBean,currentPosition);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }


    /**
     * ButterKnife.bind fills these fields through
     * WAppriseOrderListAdapter$WOrderListViewHolder_ViewBinding, so every id named there must
     * exist in item_order_list.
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


        WOrderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mOrderListBeen != null ? mOrderListBeen.size() : 0;
    }

    public OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
