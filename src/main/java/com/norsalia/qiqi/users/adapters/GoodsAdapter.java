/*
 * Shows a horizontal strip of goods cards, followed by one extra shop-entry card when
 * showShopEntry is true. Positions below goods.size() are goods cards, which show an image, a name
 * and a price. The one position equal to goods.size() is the shop card. Taps on either kind go to
 * a single optional listener. That listener is read when the tap happens, so setListener may be
 * called after rows are bound.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GoodsBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺行里横向的推荐商品：图片、名称、价格（有折扣价时显示折扣价）。
 * showShopEntry 为 true 时末尾多一个"进店"格，点它回调 onShopClick
 */
public class GoodsAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    /**
     * Only getItemViewType chooses between these two types, and onCreateViewHolder maps each one
     * to its own layout.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_SHOP = 1;

    private Context context;
    private List<GoodsBean> goods;
    private boolean showShopEntry;
    private OnGoodsClickListener listener;

    public interface OnGoodsClickListener {
        void onClick(GoodsBean data);

        void onShopClick();
    }

    public GoodsAdapter(Context context, List<GoodsBean> goods, boolean showShopEntry) {
        this.context = context;
        // A null list becomes an empty one, so size() and get() below need no null checks. With
        // showShopEntry set, the strip then holds only the shop card.
        this.goods = goods == null ? new ArrayList<GoodsBean>() : goods;
        this.showShopEntry = showShopEntry;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the goods is the shop card, and getItemCount creates that position
        // only when showShopEntry is true. For example, 3 goods with the entry give positions 0–2
        // as goods and 3 as the shop.
        return position < goods.size() ? TYPE_GOODS : TYPE_SHOP;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GOODS ? R.layout.item_recommend_goods : R.layout.item_recommend_goods_shop;
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // The shop card binds only a click listener; its layout supplies everything it shows.
        if (getItemViewType(position) == TYPE_SHOP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShopClick();
                    }
                }
            });
            return;
        }
        final GoodsBean bean = goods.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getName());
        // The discount price is used whenever it is non-empty. For example, price "20" with
        // discount "15" shows "¥15", and an empty or null discount shows "¥20".
        String price = TextUtils.isEmpty(bean.getDiscountPrice()) ? bean.getPrice() : bean.getDiscountPrice();
        holder.<TextView>getView(R.id.goods_price_tv).setText("¥" + price);
        // The listener is set again on every bind because holders are recycled. Each listener
        // captures the bean of the position it was bound for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row for the shop card when it is enabled.
        return showShopEntry ? goods.size() + 1 : goods.size();
    }
}
