/*
 * Lists the goods of an order being submitted, one row per GoodsBean. Each row loads the picture
 * through Tools.getPngUrl and Tools.loadImg, then shows name, quantity and price. The list is
 * fixed at construction, with no refresh method.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CheckOrderResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖提交订单页的商品列表：图片、名称、份数、小计
 */
public class CommitOrderGoodsListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<CheckOrderResult.GoodsBean> goods;

    public CommitOrderGoodsListAdapter(Context context, List<CheckOrderResult.GoodsBean> goods) {
        this.context = context;
        // A null list becomes empty, so the adapter shows no rows instead of failing in
        // getItemCount.
        this.goods = goods == null ? new ArrayList<CheckOrderResult.GoodsBean>() : goods;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        CheckOrderResult.GoodsBean bean = goods.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getGoodsName());
        // A quantity of 2 shows as "x2".
        holder.<TextView>getView(R.id.goods_num_tv).setText("x" + bean.getQuantity());
        // The price is shown as the bean returns it, prefixed with ¥; nothing here multiplies by
        // quantity.
        holder.<TextView>getView(R.id.goods_price_tv).setText("¥" + bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
