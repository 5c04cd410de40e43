/*
 * Shows feedback types as rows and highlights the one whose index equals the static
 * FeedBackAct.selectPosition, read at bind time; the adapter stores no selection itself. A tap
 * only reports the bean and its current position to ChildTypeListClickListener. The highlight
 * moves only after selectPosition changes and the rows are rebound.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.FeedBackAct;
import com.norsalia.qiqi.users.beans.FeedBackBean;

import java.util.List;

/**
 * 意见反馈的问题类型，选中的一项（FeedBackAct.selectPosition）标红
 */
public class FeedBackAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<FeedBackBean> list;
    private ChildTypeListClickListener typeListClickListener;

    public interface ChildTypeListClickListener {
        void onClick(FeedBackBean feedBackBean, int position);
    }

    public FeedBackAdapter(Context context, List<FeedBackBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setTypeListClickListener(ChildTypeListClickListener typeListClickListener) {
        this.typeListClickListener = typeListClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_back_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final FeedBackBean bean = list.get(position);
        TextView typeTv = holder.getView(R.id.type_tv);
        typeTv.setText(bean.getTypeName());
        // Selected state and text colour are both written on every bind, so a recycled row never
        // keeps the highlight of the position it showed before.
        typeTv.setSelected(position == FeedBackAct.selectPosition);
        typeTv.setTextColor(position == FeedBackAct.selectPosition ? 0xffff2422 : 0xff333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListClickListener != null) {
                    // The position is read at tap time, so it stays correct after items above this
                    // row are inserted or removed.
                    typeListClickListener.onClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
