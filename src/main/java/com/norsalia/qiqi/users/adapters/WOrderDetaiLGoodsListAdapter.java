/*
 * Shows two lists in one column of item_w_order_detail_goods rows: all goods lines first, then all
 * discount lines, both using the same name, count and price views. Null lists become empty, so
 * either part may be absent.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.WOrderDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖订单详情：先列商品（名称、份数、金额），后列优惠（说明、-金额）
 */
public class WOrderDetaiLGoodsListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean> goods;
    private List<WOrderDetailResult.WOrderDetailBean.WOrderActivityBean> activitys;

    public WOrderDetaiLGoodsListAdapter(Context context, List<WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean> goods,
                                        List<WOrderDetailResult.WOrderDetailBean.WOrderActivityBean> activitys) {
        this.context = context;
        this.goods = goods == null ? new ArrayList<WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean>() : goods;
        this.activitys = activitys == null ? new ArrayList<WOrderDetailResult.WOrderDetailBean.WOrderActivityBean>() : activitys;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_w_order_detail_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView countTv = holder.getView(R.id.count_tv);
        TextView priceTv = holder.getView(R.id.price_tv);
        // Positions below goods.size() are goods; the rest index activitys from zero, so with 3
        // goods and 2 discounts, positions 3 and 4 map to activitys 0 and 1.
        if (position < goods.size()) {
            WOrderDetailResult.WOrderDetailBean.WOrderGoodsBean bean = goods.get(position);
            nameTv.setText(bean.getGoodsName());
            // A null or empty quantity shows nothing instead of a bare "x"; a quantity of "2"
            // shows as x2.
            countTv.setText(TextUtils.isEmpty(bean.getGoodsNumber()) ? "" : "x" + bean.getGoodsNumber());
            priceTv.setText("¥" + bean.getPrice());
        } else {
            WOrderDetailResult.WOrderDetailBean.WOrderActivityBean bean = activitys.get(position - goods.size());
            nameTv.setText(bean.getDiscountDetails());
            // Discount rows clear the count because a recycled goods row may still hold one.
            countTv.setText("");
            priceTv.setText("-¥" + bean.getDiscountAmount());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size() + activitys.size();
    }
}
