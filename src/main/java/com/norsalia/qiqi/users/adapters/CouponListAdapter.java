/*
 * Lists CouponBean rows with a goods picture, goods name, shop name and ¥ price. The adapter holds
 * no Context, so each image load uses the row view's own context. Taps pass the bound bean to the
 * optional CouponListItemClick, and do nothing while none is set.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CouponListResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 团购券列表：商品图、商品名、店铺名、价格，点击交给调用方打开商品详情
 */
public class CouponListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private List<CouponListResult.ResultBean.CouponBean> list;
    private CouponListItemClick couponListItemClick;

    public interface CouponListItemClick {
        void couponListClick(CouponListResult.ResultBean.CouponBean couponBean);
    }

    public CouponListAdapter(List<CouponListResult.ResultBean.CouponBean> list) {
        // Stored as given without a null check, so the list must be non-null before getItemCount
        // is called.
        this.list = list;
    }

    public void setCouponListItemClick(CouponListItemClick couponListItemClick) {
        this.couponListItemClick = couponListItemClick;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final CouponListResult.ResultBean.CouponBean bean = list.get(position);
        // Uses itemView's context because this adapter is constructed without one.
        Tools.loadImg(holder.itemView.getContext(), Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.goods_iv));
        holder.<TextView>getView(R.id.goods_name_tv).setText(bean.getGoodsName());
        holder.<TextView>getView(R.id.shop_name_tv).setText(bean.getShopName());
        // The price is concatenated as returned, for example 9.9 shows as "¥9.9".
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so one set after binding still receives
                // clicks.
                if (couponListItemClick != null) {
                    couponListItemClick.couponListClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
