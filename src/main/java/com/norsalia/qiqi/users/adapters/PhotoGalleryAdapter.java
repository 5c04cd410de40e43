/*
 * Feeds a grid of fixed-height, rounded photo cells from a list of image URLs that can grow
 * through loadMore. Cells are built in code, images are loaded through Tools, and a tap reports
 * the cell's current adapter position to an optional OnPhotoClickListener.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;

public class PhotoGalleryAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<String> urls;
    private OnPhotoClickListener listener;
    private int height;

    public PhotoGalleryAdapter(Context context, ArrayList<String> urls, int height) {
        this.context = context;
        this.urls = urls;
        this.height = height;
    }

    /**
     * With no list held yet, it adopts the given list itself and refreshes everything. Otherwise
     * it appends to the held list and announces only the new range: 5 existing plus 3 new gives an
     * insertion at 5 of 3 items. A null argument with an existing list changes nothing.
     */
    public void loadMore(ArrayList<String> urls) {
        if (this.urls == null) {
            this.urls = urls;
            this.notifyDataSetChanged();
        } else {
            // Taken before addAll so the announced range starts at the old end of the list.
            int preNum = getItemCount();
            if (urls != null) {
                this.urls.addAll(urls);
                this.notifyItemRangeInserted(preNum, urls.size());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are created directly rather than inflated; FIT_XY stretches each image to
        // fill the cell.
        RoundedImageView iv = new RoundedImageView(parent.getContext());
        iv.setCornerRadiusDimen(R.dimen.dp_3);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return new PhotoHolder(iv);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            String url = urls.get(position);
            Tools.loadRoundImg(context, url, photoHolder.photoIv);
        }
    }

    @Override
    public int getItemCount() {
        return this.urls == null ? 0 : this.urls.size();
    }

    public ArrayList<String> getUrls() {
        return urls;
    }


    private class PhotoHolder extends RecyclerView.ViewHolder{
        private RoundedImageView photoIv;


        PhotoHolder(View itemView) {
            super(itemView);
            photoIv = (RoundedImageView) itemView;
            initView();
        }

        void initView() {
            // Each cell fills the grid column width and takes the fixed height passed to the
            // adapter constructor.
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(
                    GridLayoutManager.LayoutParams.MATCH_PARENT,
                    height
            );
            photoIv.setLayoutParams(layoutParams);

            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it stays correct after loadMore
                        // inserts rows.
                        listener.onPhotoClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    public OnPhotoClickListener getListener() {
        return listener;
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }
}
