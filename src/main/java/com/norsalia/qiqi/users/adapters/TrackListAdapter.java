/*
 * Shows a list of tracking entries in a RecyclerView, one item_track row per bean in the list
 * given to the constructor. Each bind fills the time, status title and optional detail, then
 * styles the row by position: index 0 is highlighted as the current step, the last index gets the
 * bottom marker and all others the normal marker. The list is kept by reference, so changes made
 * by the caller appear after a notify call.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.TrackResult;

import java.util.List;

/**
 * 功能：物流轨迹列表
 **/
public class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * getItemCount treats a null list as empty, while onBindViewHolder reads it directly.
     */
    private List<TrackResult.ResultBean.TrackBean> mTrackBeen;

    public TrackListAdapter(Context context, List<TrackResult.ResultBean.TrackBean> beans) {
        this.mContext = context;
        mInfalter = LayoutInflater.from(context);
        this.mTrackBeen = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInfalter.inflate(R.layout.item_track, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns TrackViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder instanceof TrackViewHolder) {
            TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
            TrackResult.ResultBean.TrackBean bean = mTrackBeen.get(position);

            //时间
            String tradeTime = bean.getStatusTime();
            // Null and empty times both show as blank, so a recycled row never keeps the previous
            // row's text.
            trackViewHolder.trackTimeTv.setText(TextUtils.isEmpty(tradeTime) ? "" : tradeTime);

            //状态标题
            String statusDescribe = bean.getStatusDescribe();
            trackViewHolder.trackNameTv.setText(TextUtils.isEmpty(statusDescribe) ? "" : statusDescribe);

            //状态详情
            String describeDetail = bean.getDescribeDetail();
            // The detail is hidden with GONE rather than left empty, so the row shrinks when there
            // is none.
            if (!TextUtils.isEmpty(describeDetail)) {
                trackViewHolder.trackDescTv.setVisibility(View.VISIBLE);
                trackViewHolder.trackDescTv.setText(describeDetail);
            } else {
                trackViewHolder.trackDescTv.setVisibility(View.GONE);
            }
            //小圆点
            if (position == 0) {
                trackViewHolder.trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                trackViewHolder.trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                trackViewHolder.trackImg.setImageResource(R.drawable.ic_track_curr);
            } else if (position == mTrackBeen.size() - 1) {
                trackViewHolder.trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                trackViewHolder.trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                trackViewHolder.trackImg.setImageResource(R.drawable.ic_track_bottom);
            } else {
                trackViewHolder.trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                trackViewHolder.trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                trackViewHolder.trackImg.setImageResource(R.drawable.ic_track_nor);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mTrackBeen != null ? mTrackBeen.size() : 0;
    }

    class TrackViewHolder extends RecyclerView.ViewHolder {
        ImageView trackImg;
        TextView trackNameTv;
        TextView trackTimeTv;
        TextView trackDescTv;

        TrackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
