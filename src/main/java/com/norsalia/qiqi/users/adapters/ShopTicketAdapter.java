/*
 * RecyclerView adapter that shows a list of GroupListBean.GoodInfoBean items as ticket cards
 * inflated from item_shop_ticket. Each bound row gets the item's picture, its price and face value
 * prefixed with "￥", and its description. The list is held by reference, so the caller must notify
 * the adapter after changing it.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class ShopTicketAdapter extends RecyclerView.Adapter<ShopTicketAdapter.MyViewHolder>{
    private List<GroupListBean.GoodInfoBean> goodInfoBeen;
    private Context context;
    public ShopTicketAdapter(Context context, List<GroupListBean.GoodInfoBean> goodInfoBeen){
        this.context = context;
        this.goodInfoBeen = goodInfoBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context, which is then used for
        // image loading in onBindViewHolder.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_ticket,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The row's adapter position is stored as the item view's tag; nothing in this adapter
        // reads it back.
        holder.itemView.setTag(position);
        Tools.loadImg(context,goodInfoBeen.get(position).getPicture(),holder.mealIcon);
        // The current price and the face value (oldPrice) both get the same "￥" prefix built by
        // string concatenation.
        holder.priceTv.setText("￥" + goodInfoBeen.get(position).getPrice());
        holder.mealDescTv.setText(goodInfoBeen.get(position).getDesc());
        holder.oldPrice.setText("￥" + goodInfoBeen.get(position).getFaceValue());

    }

    @Override
    public int getItemCount() {
        return goodInfoBeen.size();
    }

    /**
     * Holds the four row views found once per inflated item, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView mealIcon;
        TextView priceTv;
        TextView mealDescTv;
        TextView oldPrice;

        private MyViewHolder(View itemView) {
            super(itemView);
            mealIcon = (RoundedImageView)itemView.findViewById(R.id.meal_icon);
            priceTv = itemView.findViewById(R.id.price_tv);
            oldPrice = itemView.findViewById(R.id.old_price_tv);
            mealDescTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
