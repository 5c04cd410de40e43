/*
 * Shows each TimeBean's name in an item_time row and forwards the tapped bean to the one click
 * listener, if it is set. The list is kept by reference and never changed here.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.TimeBean;

import java.util.List;

/**
 * 选择送达时间弹窗右侧的时间段列表，点一项交给弹窗
 */
public class TimeAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<TimeBean> list;
    private ShopItemClickListener shopItemClickListener;

    /**
     * Receives the TimeBean of the tapped row; the field is read at tap time, so the listener can
     * be set after rows are bound.
     */
    public interface ShopItemClickListener {
        void onClick(TimeBean itemBean);
    }

    public TimeAdapter(Context context, List<TimeBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Each bind installs a new click handler holding this row's bean, so a recycled row never
        // reports the bean it showed before.
        final TimeBean bean = list.get(position);
        holder.<TextView>getView(R.id.time_tv).setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopItemClickListener != null) {
                    shopItemClickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
