package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.ModelHomeEntrance;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 首页导航菜单入口：整份入口列表里第 index 页（每页 pageSize 个）的图标和名称
 */
public class NavEntranceAdapter extends RecyclerView.Adapter<NavEntranceAdapter.EntranceViewHolder> {
    private Context mContext;
    private List<ModelHomeEntrance> homeEntrances;
    private int mIndex;
    private int mPageSize;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(ModelHomeEntrance entrance, int position);
    }

    public NavEntranceAdapter(Context context, List<ModelHomeEntrance> homeEntrances, int index, int pageSize) {
        mContext = context;
        this.homeEntrances = homeEntrances;
        mIndex = index;
        mPageSize = pageSize;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntranceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_entrance, parent, false));
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position) {
        // 在整份列表里的位置，例如第 1 页（index 1，每页 10 个）的第 0 格是第 10 个入口
        final int pos = mIndex * mPageSize + position;
        final ModelHomeEntrance entrance = homeEntrances.get(pos);
        holder.nameTv.setText(entrance.getTitle());
        Tools.loadImg(mContext, Tools.getPngUrl(entrance.getPicture()), holder.iconIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(entrance, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.max(0, Math.min(mPageSize, homeEntrances.size() - mIndex * mPageSize));
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;

        EntranceViewHolder(View view) {
            super(view);
            iconIv = view.findViewById(R.id.entrance_iv);
            nameTv = view.findViewById(R.id.entrance_name_tv);
        }
    }
}
