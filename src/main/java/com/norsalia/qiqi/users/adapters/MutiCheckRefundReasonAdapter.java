/*
 * Lists refund reasons with a check icon per row, and tapping a row toggles it. The checked
 * reasons live in a map keyed by reason id, which survives row recycling and which the caller
 * reads through getCheckedReasonBeanMap. A toggle updates only the tapped row's icon; the list is
 * not redrawn.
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
import com.norsalia.qiqi.users.beans.RefundReasonResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 团购退款原因，可多选。选中的原因按 id 存在 map 里
 */
public class MutiCheckRefundReasonAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<RefundReasonResult.ResultBean.ReasonBean> list;
    /**
     * LinkedHashMap keeps the order in which reasons were checked. Reasons that share an id share
     * one checked state.
     */
    private Map<String, RefundReasonResult.ResultBean.ReasonBean> checkedReasonBeanMap = new LinkedHashMap<>();

    public MutiCheckRefundReasonAdapter(Context context, List<RefundReasonResult.ResultBean.ReasonBean> list) {
        this.context = context;
        this.list = list;
    }

    public Map<String, RefundReasonResult.ResultBean.ReasonBean> getCheckedReasonBeanMap() {
        // Returns the live map, not a copy, so the caller sees later toggles and can change the
        // selection directly.
        return checkedReasonBeanMap;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final RefundReasonResult.ResultBean.ReasonBean bean = list.get(position);
        holder.<TextView>getView(R.id.reason_tv).setText(bean.getContent());
        final ImageView checkIv = holder.getView(R.id.check_iv);
        // The checked state is restored from the map on every bind, because a recycled holder may
        // still show another row's state.
        checkIv.setSelected(checkedReasonBeanMap.containsKey(bean.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap removes an already checked id or adds an unchecked one, then sets the icon
                // straight from the map without notifying the adapter.
                if (checkedReasonBeanMap.containsKey(bean.getId())) {
                    checkedReasonBeanMap.remove(bean.getId());
                } else {
                    checkedReasonBeanMap.put(bean.getId(), bean);
                }
                checkIv.setSelected(checkedReasonBeanMap.containsKey(bean.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
