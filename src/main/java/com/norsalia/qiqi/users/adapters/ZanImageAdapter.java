/*
 * Shows a row of images from local media entries, loading each from its cloud URL, and caps the
 * row at selectMax cells (20 unless setSelectMax changes it). When there are more entries than the
 * cap, the last cell shows a fixed drawable instead of its own image. setList and setSelectMax
 * only store their values; no change notification is sent, so cells already shown stay until the
 * list is refreshed.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ZanImageAdapter extends RecyclerView.Adapter<ZanImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;

    /**
     * Starts empty so getItemCount works before setList is called; setList keeps the caller's list
     * by reference.
     */
    private List<LocalMedia> list = new ArrayList<>();

    private int selectMax=20;

    private Context context;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public ZanImageAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }




    public void setList(List<LocalMedia> list) {
        this.list = list;
    }



    @Override
    public int getItemCount() {
        // Example: 25 entries with the default cap show 20 cells; 7 entries show 7.
        if (list.size() > selectMax) {
            return selectMax;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so one holder class serves every cell.
        View view = mInflater.inflate(R.layout.item_zan_img, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    /**
     * 创建一个ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (RoundedImageView) itemView.findViewById(R.id.icon_iv);
        }
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalMedia media = list.get(position);

        // with more images than selectMax, the last visible cell shows a "more" marker
        if (list.size() > selectMax) {
            // With 25 images and a cap of 20, cells 0..18 load images and cell 19 shows the marker.
            if (position == selectMax - 1) {
                holder.mImg.setImageResource(R.drawable.gd1);
            } else {
                Tools.loadImg(context, media.getCloudUrl(), holder.mImg);
            }

        } else {
            // At or under the cap, every cell, the last one included, shows its own image.
            Tools.loadImg(context, media.getCloudUrl(), holder.mImg);
        }


    }

}
