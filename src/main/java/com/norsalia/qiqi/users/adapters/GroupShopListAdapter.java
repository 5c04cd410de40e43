/*
 * Lists group-buy shops, each row showing a logo, a name and a nested list of that shop's tickets.
 * The row binding lives in the static bindShop, so GroupShopListAdapter1 fills its shop rows the
 * same way. The tapped shop is passed back through the row view's tag.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商家列表：店铺 logo、店名，下面是该店的团购券（ShopTicketAdapter）。点击整行进店
 */
public class GroupShopListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<GroupListBean> list;
    private ShopItemClickListener shopItemClickListener;

    public interface ShopItemClickListener {
        void onClick(GroupListBean bean);
    }

    public GroupShopListAdapter(Context context, List<GroupListBean> list) {
        this.context = context;
        // A null list becomes an empty one, and loadMore later appends to whichever list is kept
        // here.
        this.list = list == null ? new ArrayList<GroupListBean>() : list;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    public void loadMore(List<GroupListBean> more) {
        // Appends in place to the list given to the constructor, so the caller's list grows too,
        // then redraws every row.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // The listener is checked when the row is bound. With none set, a null click listener is
        // passed, and a listener set later reaches only rows bound after that. The tapped shop
        // comes from the view tag written by bindShop.
        bindShop(context, holder, list.get(position), shopItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopItemClickListener.onClick((GroupListBean) v.getTag());
            }
        });
    }

    /**
     * 把一个团购店铺填进 item_group_shop 的一行，点击时 tag 就是该店铺
     */
    static void bindShop(Context context, SuperViewHolder holder, GroupListBean bean, View.OnClickListener click) {
        // bindShop needs item_group_shop's logo_iv, shop_name_tv and goods_rv, and it is also used
        // by GroupShopListAdapter1.
        Tools.loadImg(context, Tools.getPngUrl(bean.getLogo()), holder.<ImageView>getView(R.id.logo_iv));
        holder.<TextView>getView(R.id.shop_name_tv).setText(bean.getShopName());
        RecyclerView goodsRv = holder.getView(R.id.goods_rv);
        // A new LinearLayoutManager and ShopTicketAdapter are created on every bind. Turning off
        // nested scrolling makes the inner list scroll with the outer one instead of on its own.
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setNestedScrollingEnabled(false);
        // A shop with null goods info gets an empty ticket list rather than a null one.
        goodsRv.setAdapter(new ShopTicketAdapter(context, bean.getGoodInfo() == null ? new ArrayList<GroupListBean.GoodInfoBean>() : bean.getGoodInfo()));
        // The tag is set before the listener, so every tap reads the shop bound to this row.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
