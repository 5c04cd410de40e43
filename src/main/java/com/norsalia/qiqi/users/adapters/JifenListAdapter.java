/*
 * Shows point records: each row has a description, a time and a signed amount, coloured by whether
 * the points were added or deducted. loadMore extends the caller's own list in place.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.JifenBean;

import java.util.List;

/**
 * 我的积分明细：说明、时间、增减的积分（addOrReduce 为 "1" 是增加）
 */
public class JifenListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<JifenBean> list;

    public JifenListAdapter(Context context, List<JifenBean> list) {
        this.context = context;
        this.list = list;
    }

    public void loadMore(List<JifenBean> more) {
        // Appends to the list passed to the constructor, so the caller's list grows too, then
        // redraws every row.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        JifenBean bean = list.get(position);
        holder.<TextView>getView(R.id.desc_tv).setText(bean.getDescr());
        holder.<TextView>getView(R.id.time_tv).setText(bean.getAddTime());
        TextView valueTv = holder.getView(R.id.value_tv);
        // Only an exact "1" counts as an addition; null or any other value is a deduction. For
        // example, "1" with valu "10" shows "+10" in red (0xffff2422), while "0" shows "-10" in
        // dark grey (0xff333333).
        boolean add = "1".equals(bean.getAddOrReduce());
        valueTv.setText((add ? "+" : "-") + bean.getValu());
        valueTv.setTextColor(add ? 0xffff2422 : 0xff333333);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
