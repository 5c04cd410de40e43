/*
 * Shows a list of PictureListBean as images, one cell each, using the layout id the caller
 * supplies. That layout must contain an ImageView with id picture_iv for the holder to find. The
 * grid shape comes from the LayoutManager of the host RecyclerView, such as the three-column grid
 * that AppriseRecyclerAdapter sets.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PictureListBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 说说里的图片九宫格，一格一张图
 */
public class ApprisePicAdapter extends RecyclerView.Adapter<ApprisePicAdapter.PicHolder> {
    private Context context;
    private int layoutId;
    private List<PictureListBean> pictureList;

    public ApprisePicAdapter(Context context, int layoutId, List<PictureListBean> pictureList) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list is swapped for an empty one, so a bean with no pictures gives zero cells
        // instead of failing in getItemCount.
        this.pictureList = pictureList == null ? new ArrayList<PictureListBean>() : pictureList;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        // Every bind reloads this cell's ImageView from the picture's URL, so a recycled cell gets
        // the current picture.
        Tools.loadImg(context, Tools.getPngUrl(pictureList.get(position).getPicture()), holder.pictureIv);
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }

    class PicHolder extends RecyclerView.ViewHolder {
        ImageView pictureIv;

        PicHolder(View itemView) {
            super(itemView);
            pictureIv = itemView.findViewById(R.id.picture_iv);
        }
    }
}
