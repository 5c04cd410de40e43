/*
 * Shows one page of a shared list of type entries. Each instance covers the slice starting at
 * mIndex * mPageSize, and binding, item ids and clicks all turn a local position into that global
 * index. The first entry of page 0 gets a local icon and the checked background. Every other entry
 * gets its picture loaded through Tools and the layout's original background. Clicks pass the bean
 * and its global index to the registered listener.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PddTypeBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class PddEntranceAdapter extends RecyclerView.Adapter<PddEntranceAdapter.EntranceViewHolder> {

    /**
     * Holds the same list reference as homeEntrances; only getItemCount reads it, while binding
     * and clicks read homeEntrances.
     */
    private List<PddTypeBean> mDatas;

    private List<PddTypeBean> homeEntrances;

    private Context mContext;

    private final LayoutInflater mLayoutInflater;

    /**
     * Zero-based page number; together with mPageSize it turns a local position into a global list
     * index.
     */
    private int mIndex;

    private int mPageSize;

    public interface OnItemClickListener{
        void onClick(PddTypeBean bean, int pos);
    }

    private OnItemClickListener onItemClickListener;

    public PddEntranceAdapter(Context context, List<PddTypeBean> homeEntrances
            ,int index, int pageSize) {
        mContext = context;
        this.homeEntrances = homeEntrances;
        mPageSize = pageSize;
        mDatas = homeEntrances;
        mIndex = index;

        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.second_type_item, parent, false);
        return new EntranceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position) {
        // Global index of this item: page 2 with page size 8 and position 3 gives 19. It is also
        // stored as the view's tag.
        final int pos = mIndex * mPageSize + position;
        holder.itemView.setTag(pos);
        holder.entranceNameTextView.setText(homeEntrances.get(pos).getOpt_name());
        // The very first entry of the first page shows the checked state with a local icon
        if (position == 0 && mIndex == 0) {
            holder.entranceIconImageView.setImageResource(R.drawable.ss);
            holder.linLl.setBackgroundResource(R.drawable.type_checked);
        } else {
            // Restores the background captured when the holder was created, since a recycled view
            // may still carry the checked background.
            holder.linLl.setBackgroundDrawable(holder.defaultBackground);
            Tools.loadImg(mContext, Tools.getOrignalUrl(homeEntrances.get(pos).getPicture())
                    , holder.entranceIconImageView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PddTypeBean bean = homeEntrances.get(pos);

                // The global first entry never reaches the listener, and nothing is forwarded
                // while no listener is set.
                if (pos != 0 && getOnItemClickListener() != null) {
                    getOnItemClickListener().onClick(bean, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // Full pages show mPageSize items and the last page shows the remainder: with 10 entries
        // and size 8, page 0 gets 8 and page 1 gets 10 - 8 = 2.
        if (mDatas.size() <= (mIndex + 1) * mPageSize) {
            count = mDatas.size() - mIndex * mPageSize;
        } else {
            count = mPageSize;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Reports the global index, matching the offset used in onBindViewHolder.
        return position + mIndex * mPageSize;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder{

        private TextView entranceNameTextView;
        private ImageView entranceIconImageView;
        private LinearLayout linLl;
        private Drawable defaultBackground;


        public EntranceViewHolder(View view) {
            super(view);
            entranceIconImageView = (ImageView) view.findViewById(R.id.type_iv);
            entranceNameTextView = (TextView) view.findViewById(R.id.tv_name);
            linLl = (LinearLayout) view.findViewById(R.id.lin_ll);
            // Saved before any bind changes it, so onBindViewHolder can reset entries that are not
            // checked.
            defaultBackground = linLl.getBackground();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
        }


    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
