/*
 * Shows refund reasons from the given list and marks the row whose position equals
 * checkedPosition. A tapped row reports its reason id to the listener. The selection is kept only
 * as a position, so it refers to rows in the current list order.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.RefundReasonResult;

import java.util.List;

/**
 * 拼团退款原因，单选。checkedPosition 为选中的一项，-1 表示还没选
 */
public class RefundReasonAdapter1 extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<RefundReasonResult.ResultBean.ReasonBean> list;
    private int checkedPosition;
    private OnReasonClick onReasonClick;

    public interface OnReasonClick {
        void click(String reasonId);
    }

    /**
     * checkedPosition is the starting selection. Passing -1 leaves every row unmarked because
     * adapter positions start at 0.
     */
    public RefundReasonAdapter1(Context context, List<RefundReasonResult.ResultBean.ReasonBean> list, int checkedPosition) {
        this.context = context;
        this.list = list;
        this.checkedPosition = checkedPosition;
    }

    public void setOnReasonClick(OnReasonClick onReasonClick) {
        this.onReasonClick = onReasonClick;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final RefundReasonResult.ResultBean.ReasonBean bean = list.get(position);
        holder.<TextView>getView(R.id.reason_tv).setText(bean.getContent());
        holder.getView(R.id.check_iv).setSelected(position == checkedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, not the one captured at
                // bind time. It can be -1 (RecyclerView.NO_POSITION) while a layout change is
                // pending, which stores "no selection".
                checkedPosition = holder.getAdapterPosition();
                if (onReasonClick != null) {
                    // Reports the id, not the position, so callers need not map back into the
                    // list.
                    onReasonClick.click(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
