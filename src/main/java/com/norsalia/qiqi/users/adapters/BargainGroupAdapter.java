/*
 * Binds one column's Columnlist goods from the bargain and group-buy home data into
 * item_bargain_goods cards. A tapped card passes its whole Columnlist object to the page through
 * OrderClick. Values come straight from the bean's fields, and prices get a "¥" prefix. The
 * description joins group size and joined count: groupNumber 3 with quantity 5 gives "3人团 已有5人参加".
 * The list is used as passed and is never changed here.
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
import com.norsalia.qiqi.users.beans.BargainHomebBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 砍价拼团首页某一栏的商品：图、标题、拼团价、原价、几人团已参加人数
 */
public class BargainGroupAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<BargainHomebBean.Result.ListInfo.Linelist.Columnlist> list;
    private OrderClick orderClick;

    public interface OrderClick {
        /**
         * Receives the tapped bean itself, not an id or a position.
         */
        void click(BargainHomebBean.Result.ListInfo.Linelist.Columnlist listInfo);
    }

    public BargainGroupAdapter(Context context, List<BargainHomebBean.Result.ListInfo.Linelist.Columnlist> list) {
        this.context = context;
        this.list = list;
    }

    public void setOrderClick(OrderClick orderClick) {
        this.orderClick = orderClick;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargain_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Captured for the click handler, so a tap reports the goods bound to this holder until
        // its next bind.
        final BargainHomebBean.Result.ListInfo.Linelist.Columnlist bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.picture), holder.<ImageView>getView(R.id.picture_iv));
        holder.<TextView>getView(R.id.name_tv).setText(bean.title);
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.groupPrice);
        holder.<TextView>getView(R.id.old_price_tv).setText("¥" + bean.singlePrice);
        holder.<TextView>getView(R.id.desc_tv).setText(bean.groupNumber + "人团 已有" + bean.quantity + "人参加");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClick != null) {
                    orderClick.click(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
