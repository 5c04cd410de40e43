/*
 * Base for lists whose rows all share one layout. onCreateViewHolder builds every holder from
 * mLayoutId through ViewHolder.createViewHolder. onBindViewHolder hands the item at that position
 * to the subclass's convert, and the item count is mDatas' size. addDatas and remove edit mDatas
 * in place and send matching range notifications, while setDatas only swaps the reference.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每一项用同一个布局，子类在 convert 里把数据填进 ViewHolder。
 * The list is kept by reference, so setDatas/addDatas/remove change the caller's list too.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null argument gets a fresh empty list, which then belongs to this adapter alone.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The row's position in the list. */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // RecyclerView returns NO_POSITION (-1) here while the holder's removal or a layout pass
        // is pending, so callers must be ready for -1.
        return holder.getAdapterPosition();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        // Sends no notification, so a caller that wants the rows redrawn must notify after calling
        // this.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * 加载更多：追加到当前列表并刷新
     */
    public void addDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        // The old size is the first new index: 10 items plus 5 more notifies the inserted range
        // (10, 5).
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 删除一项并刷新
     */
    public void remove(int position) {
        // Out-of-range positions, including -1 from a pending holder, are ignored instead of
        // throwing.
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound so anything bound by position
        // updates; removing index 2 from 6 items notifies range (2, 3).
        notifyItemRangeChanged(position, mDatas.size() - position);
    }
}
