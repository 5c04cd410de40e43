/*
 * Lists one image row per picture string, passing each string through Tools.getPngUrl before
 * loading it into the row.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.Tools;

/**
 * 团购订单详情里的商品图文：每张图一行
 */
public class GoodsTuwenAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private String[] pics;

    public GoodsTuwenAdapter(Context context, String[] pics) {
        this.context = context;
        // The array is kept by reference; a null array simply yields no rows.
        this.pics = pics;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_tuwen, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        Tools.loadImg(context, Tools.getPngUrl(pics[position]), holder.<ImageView>getView(R.id.picture_iv));
    }

    @Override
    public int getItemCount() {
        // Because a null array reports zero rows, onBindViewHolder never indexes into it.
        return pics == null ? 0 : pics.length;
    }
}
