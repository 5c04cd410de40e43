/*
 * Shows set-meal groups, each row holding a group title and a LinearLayout of the group's goods.
 * The LinearLayout is cleared and refilled with one inflated child row per TaoCanBean on every
 * bind. Those child rows are created fresh each time, not recycled.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.TaoCanBean;
import com.norsalia.qiqi.users.beans.TaoCanListbean;

import java.util.List;

/**
 * 团购套餐内容：每组一个组名，下面列出组内商品的名称、份数、价格
 */
public class GoodTaoCanAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<TaoCanListbean> list;

    public GoodTaoCanAdapter(Context context, List<TaoCanListbean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_taocan, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        TaoCanListbean bean = list.get(position);
        holder.<TextView>getView(R.id.title_tv).setText(bean.gettName());
        LinearLayout goodsLl = holder.getView(R.id.goods_ll);
        // A recycled holder still carries the previous group's child rows, so clearing first stops
        // rows from piling up.
        goodsLl.removeAllViews();
        // A group with a null goods list keeps its title and shows no goods.
        if (bean.getGoodsList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (TaoCanBean goods : bean.getGoodsList()) {
            // Inflated with goodsLl as parent for its layout params but not attached, because
            // addView below attaches it.
            View row = inflater.inflate(R.layout.item_good_taocan_goods, goodsLl, false);
            ((TextView) row.findViewById(R.id.name_tv)).setText(goods.getgName());
            ((TextView) row.findViewById(R.id.count_tv)).setText(goods.getGoodsCount() + (goods.getUnit() == null ? "" : goods.getUnit()));
            ((TextView) row.findViewById(R.id.price_tv)).setText("¥" + goods.getgPrice());
            // Attached in list order, so goods appear in the order getGoodsList returns them.
            goodsLl.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
