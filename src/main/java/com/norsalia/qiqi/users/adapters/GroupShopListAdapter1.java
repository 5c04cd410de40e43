/*
 * Shows module title rows first and group-buy shop rows after them, in one list. Modules and shops
 * are held in two separate lists that are replaced or extended independently, and each change
 * redraws the whole list. A position is mapped to a shop by subtracting the module count, and shop
 * rows are filled through GroupShopListAdapter.bindShop.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GroupListBean;
import com.norsalia.qiqi.users.beans.GroupResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购首页：先是各个模块（标题行），后面接团购商家列表。模块和商家分开刷新
 */
public class GroupShopListAdapter1 extends RecyclerView.Adapter<SuperViewHolder> {
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_SHOP = 1;

    private Context context;
    private List<GroupResultBean.ResultBean.ListBean> modules;
    /**
     * Starts empty, so module rows can appear before any shops are loaded.
     */
    private List<GroupListBean> shops = new ArrayList<>();
    private ShopItemClickListener shopItemClickListener;

    public interface ShopItemClickListener {
        void onClick(GroupListBean bean);
    }

    public GroupShopListAdapter1(Context context, List<GroupResultBean.ResultBean.ListBean> modules) {
        this.context = context;
        this.modules = modules == null ? new ArrayList<GroupResultBean.ResultBean.ListBean>() : modules;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    public void refreshModules(List<GroupResultBean.ResultBean.ListBean> modules) {
        // Module lists are kept by reference, not copied.
        this.modules = modules == null ? new ArrayList<GroupResultBean.ResultBean.ListBean>() : modules;
        notifyDataSetChanged();
    }

    public void refreshShops(List<GroupListBean> shops) {
        // Shops are copied into a new list, so loadMore's appends never change the list the caller
        // passed in.
        this.shops = shops == null ? new ArrayList<GroupListBean>() : new ArrayList<>(shops);
        notifyDataSetChanged();
    }

    public void loadMore(List<GroupListBean> more) {
        // Appends to this adapter's own copy, which refreshShops replaces wholesale.
        shops.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 2 modules and 3 shops give 5 rows. Positions 0–1 are modules, and position
        // 3 is shops.get(1).
        return position < modules.size() ? TYPE_MODULE : TYPE_SHOP;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MODULE ? R.layout.item_group_module : R.layout.item_group_shop;
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MODULE) {
            holder.<TextView>getView(R.id.title_tv).setText(modules.get(position).getTitle());
            return;
        }
        // Unlike GroupShopListAdapter, the listener is checked at tap time, so it may be set after
        // rows are bound.
        GroupShopListAdapter.bindShop(context, holder, shops.get(position - modules.size()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopItemClickListener != null) {
                    shopItemClickListener.onClick((GroupListBean) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Modules plus shops; with both empty the list shows nothing.
        return modules.size() + shops.size();
    }
}
