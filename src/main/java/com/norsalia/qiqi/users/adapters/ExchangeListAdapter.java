/*
 * Binds each ExchangeBean row to its amount, name, description and points cost. The exchange tap
 * is routed through the given Handler, so it is handled on that Handler's thread instead of inside
 * the adapter. The list is kept by reference and grows in place through loadMore, which rebinds
 * all rows.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.JifenExchangeAct;
import com.norsalia.qiqi.users.beans.ExchangeBean;

import java.util.List;

/**
 * 积分兑换优惠券列表。点"兑换"把该券交给页面的 Handler（EXCHANGE_CHECK_SUCCESS），由页面确认后兑换
 */
public class ExchangeListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<ExchangeBean> list;
    private Handler handler;

    public ExchangeListAdapter(Context context, List<ExchangeBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        // Used without a null check in every tap, so it must be non-null.
        this.handler = handler;
    }

    public void loadMore(List<ExchangeBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final ExchangeBean bean = list.get(position);
        holder.<TextView>getView(R.id.amount_tv).setText("¥" + bean.getAmount());
        holder.<TextView>getView(R.id.name_tv).setText(bean.getName());
        holder.<TextView>getView(R.id.desc_tv).setText(bean.getCouponDescr());
        // A points value of 100 shows as "100积分".
        holder.<TextView>getView(R.id.integral_tv).setText(bean.getIntegralValue() + "积分");
        holder.getView(R.id.exchange_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage returns a pooled Message already targeted at this handler, so
                // sendToTarget needs no handler argument.
                Message msg = handler.obtainMessage();
                msg.what = JifenExchangeAct.EXCHANGE_CHECK_SUCCESS;
                msg.obj = bean;
                msg.sendToTarget();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
