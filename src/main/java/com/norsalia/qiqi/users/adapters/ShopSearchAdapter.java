/*
 * Shows the goods list handed to setTypesAndGoods, one row per goods with picture, name, price and
 * a quantity control. The three boolean setters decide whether the +/- controls appear, and all
 * taps go to one OnGoodsClickListener. No setter notifies, so the caller must call
 * notifyDataSetChanged after changing data or flags.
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
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺内搜索结果：商品图、名称、价格、已选份数和 +/- 按钮。
 * 店铺打烊或不在营业时间（且未开预订）时不显示加减
 */
public class ShopSearchAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<QueryGoodsListResult.TypeBean> typesAndGoods;
    /**
     * Starts empty so getItemCount is 0 before any data is set.
     */
    private List<QueryGoodsListResult.GoodsBean> goods = new ArrayList<>();
    private boolean isShopClosed;
    /**
     * Defaults to open, so only the closed flag can hide the controls until setInBusiness(false)
     * is called.
     */
    private boolean inBusiness = true;
    private boolean openPreDelivery;
    private OnGoodsClickListener onGoodsClickListener;

    public ShopSearchAdapter(Context context) {
        this.context = context;
    }

    public void setTypesAndGoods(List<QueryGoodsListResult.TypeBean> typesAndGoods, List<QueryGoodsListResult.GoodsBean> goods) {
        this.typesAndGoods = typesAndGoods;
        // A null goods list becomes empty instead of failing in getItemCount.
        this.goods = goods == null ? new ArrayList<QueryGoodsListResult.GoodsBean>() : goods;
    }

    public void setIsShopClosed(boolean isShopClosed) {
        this.isShopClosed = isShopClosed;
    }

    public void setInBusiness(boolean inBusiness) {
        this.inBusiness = inBusiness;
    }

    public void setOpenPreDelivery(boolean openPreDelivery) {
        this.openPreDelivery = openPreDelivery;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        this.onGoodsClickListener = onGoodsClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_search_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final QueryGoodsListResult.GoodsBean bean = goods.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getName());
        holder.<TextView>getView(R.id.goods_price_tv).setText("¥" + bean.getPrice());
        // A closed shop always blocks buying; otherwise buying needs business hours or pre-order.
        // For example, closed false, inBusiness false and openPreDelivery true gives true, while
        // closed false with both others false gives false.
        boolean canBuy = !isShopClosed && (inBusiness || openPreDelivery);
        holder.getView(R.id.add_iv).setVisibility(canBuy ? View.VISIBLE : View.GONE);
        // Minus and count appear only when buying is allowed and count is above 0; add shows
        // whenever buying is allowed.
        holder.getView(R.id.minus_iv).setVisibility(canBuy && bean.getCount() > 0 ? View.VISIBLE : View.GONE);
        TextView countTv = holder.getView(R.id.count_tv);
        countTv.setVisibility(canBuy && bean.getCount() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so a recycled row never shows an old count once it
        // becomes visible.
        countTv.setText(String.valueOf(bean.getCount()));
        holder.getView(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsClickListener != null) {
                    // Button taps pass true as the second argument and the row tap passes false.
                    // The bean is the one captured at this bind.
                    onGoodsClickListener.onAddClick(bean, true);
                }
            }
        });
        holder.getView(R.id.minus_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsClickListener != null) {
                    onGoodsClickListener.onMinusClick(bean, true);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsClickListener != null) {
                    onGoodsClickListener.onGoodsClick(bean, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
