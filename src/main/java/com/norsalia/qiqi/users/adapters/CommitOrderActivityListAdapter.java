/*
 * Lists the promotions on an order being submitted, one row per ActivitiesBean. Each row loads the
 * bean's icon through Tools and shows its name and amount. The list is set only in the
 * constructor; nothing here replaces it or notifies.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CheckOrderResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖提交订单页参与的优惠活动：图标、活动名、优惠金额
 */
public class CommitOrderActivityListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<CheckOrderResult.ActivitiesBean> activities;

    public CommitOrderActivityListAdapter(Context context, List<CheckOrderResult.ActivitiesBean> activities) {
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 and no row is bound.
        this.activities = activities == null ? new ArrayList<CheckOrderResult.ActivitiesBean>() : activities;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_order_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        CheckOrderResult.ActivitiesBean bean = activities.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getIcon()), holder.<ImageView>getView(R.id.icon_iv));
        holder.<TextView>getView(R.id.name_tv).setText(bean.getName());
        // The leading minus marks the amount as taken off, so an amount of 5 shows as "-¥5".
        holder.<TextView>getView(R.id.amount_tv).setText("-¥" + bean.getAmount());
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }
}
