/*
 * Renders a ShopCar.ShopCarListWrapper as rows, reading items by position from getList(). refresh
 * swaps in a new wrapper and rebinds every row, and getShopCarListWrapper returns whichever
 * wrapper is current.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.ShopCar;

/**
 * 外卖店铺购物车弹层：每个规格一行（名称、规格、份数、小计），没有 skuKey 的一行是餐盒费
 */
public class ShopCarListRecyclerAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private String shopId;
    private ShopCar.ShopCarListWrapper shopCarListWrapper;

    public ShopCarListRecyclerAdapter(Context context, String shopId, ShopCar.ShopCarListWrapper shopCarListWrapper) {
        this.context = context;
        this.shopId = shopId;
        this.shopCarListWrapper = shopCarListWrapper;
    }

    public ShopCar.ShopCarListWrapper getShopCarListWrapper() {
        return shopCarListWrapper;
    }

    public void refresh(ShopCar.ShopCarListWrapper shopCarListWrapper) {
        this.shopCarListWrapper = shopCarListWrapper;
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        ShopCar.ShopCarListItem item = shopCarListWrapper.getList().get(position);
        // A null skuKey marks the box-fee line: its name is fixed text and desc and count stay
        // blank. Its price still shows, so totalPrice 2 gives ¥2.
        boolean boxFee = item.skuKey == null;
        holder.<TextView>getView(R.id.name_tv).setText(boxFee ? "餐盒费" : item.skuKey.goodsName);
        holder.<TextView>getView(R.id.desc_tv).setText(boxFee ? "" : item.desc);
        // Count is shown as x followed by the number, so count 3 gives x3.
        holder.<TextView>getView(R.id.count_tv).setText(boxFee ? "" : "x" + item.count);
        holder.<TextView>getView(R.id.price_tv).setText("¥" + item.totalPrice);
    }

    @Override
    public int getItemCount() {
        // A null wrapper or list yields 0 rows, so refresh(null) empties the list without binding
        // anything.
        return shopCarListWrapper == null || shopCarListWrapper.getList() == null ? 0 : shopCarListWrapper.getList().size();
    }
}
