/*
 * Shows report reasons whose check state lives on each ReportBean, so several can be chosen and
 * the state survives row recycling. A tap flips the bean's flag, redraws that row's icon at once,
 * then calls the listener with no arguments. Callers find the selection by scanning their own
 * list.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.ReportBean;

import java.util.List;

/**
 * 举报原因，可多选：点一项切换它的 check，再通知调用方
 */
public class ReportAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private int layoutId;
    private List<ReportBean> list;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * layoutId is inflated for every row and must contain reason_tv and check_iv.
     */
    public ReportAdapter(Context context, int layoutId, List<ReportBean> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final ReportBean bean = list.get(position);
        holder.<TextView>getView(R.id.reason_tv).setText(bean.getReason());
        holder.getView(R.id.check_iv).setSelected(bean.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bean captured at bind time, so the flag changes in the caller's list
                // object. The icon is updated directly instead of through a notify call.
                bean.setCheck(!bean.isCheck());
                holder.getView(R.id.check_iv).setSelected(bean.isCheck());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
