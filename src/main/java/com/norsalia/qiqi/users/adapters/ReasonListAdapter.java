/*
 * Shows after-sale reasons as a single-choice list, with the check icon selected where state is 1.
 * A tap rewrites state and isCheck across the whole list so that only the tapped item is marked.
 * It then redraws every row and reports that item's reasonId to the optional listener. The
 * selection lives in the caller's beans, so it survives rebinding and the caller can read it back.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CustomerServiceResultBean;

import java.util.List;

/**
 * 申请售后的原因，单选：点一项把它标为选中（state 1），其余清掉，并回报它的 reasonId
 */
public class ReasonListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<CustomerServiceResultBean.Result.ResultList> list;
    private OnItemOrderClickListener onItemOrderClickListener;

    public interface OnItemOrderClickListener {
        void onClick(String reasonId);
    }

    public ReasonListAdapter(Context context, List<CustomerServiceResultBean.Result.ResultList> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemOrderClickListener(OnItemOrderClickListener onItemOrderClickListener) {
        this.onItemOrderClickListener = onItemOrderClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final CustomerServiceResultBean.Result.ResultList bean = list.get(position);
        holder.<TextView>getView(R.id.reason_tv).setText(bean.content);
        holder.getView(R.id.check_iv).setSelected(bean.state == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CustomerServiceResultBean.Result.ResultList item : list) {
                    // Items are compared by reference, so two beans with equal fields are still
                    // told apart. Tapping the item that is already chosen keeps it chosen and
                    // reports it again.
                    item.state = item == bean ? 1 : 0;
                    item.isCheck = item == bean;
                }
                // Every row is redrawn because the previously checked row may be anywhere in the
                // list.
                notifyDataSetChanged();
                if (onItemOrderClickListener != null) {
                    onItemOrderClickListener.onClick(bean.reasonId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
