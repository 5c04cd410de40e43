/*
 * Binds each HouseInfo entry as a label row: the type followed by a full-width colon, and the
 * value beside it.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.HouseInfo;

import java.util.List;

/**
 * 房屋详情的属性格子：名称（单价、楼层…）和值
 */
public class HouseInfoAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<HouseInfo> list;

    public HouseInfoAdapter(Context context, List<HouseInfo> list) {
        this.context = context;
        // Kept by reference and must be non-null, because getItemCount calls size() on it
        // directly.
        this.list = list;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_info, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        HouseInfo info = list.get(position);
        // A full-width colon is appended to the type, so "楼层" shows as "楼层：".
        holder.<TextView>getView(R.id.type_tv).setText(info.getType() + "：");
        holder.<TextView>getView(R.id.value_tv).setText(info.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
