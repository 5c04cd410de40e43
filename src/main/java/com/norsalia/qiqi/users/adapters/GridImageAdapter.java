/*
 * Shows picked images in a grid, with an optional trailing "add" cell. The list is swapped with
 * setList and stays empty until then. Each picture cell loads the best available source and shows
 * a delete icon that reports the media and its current position. The add cell reports taps to the
 * picker listener passed to the constructor.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.LocalMedia;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格选图：已选图片各占一格（右上角可删除），showAdd 为 true 时末尾多一个"添加"格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both types inflate item_grid_image, so the type only decides how a holder is bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private Context context;
    /**
     * Starts empty, so before setList is called the grid shows only the add cell, or nothing if
     * showAdd is false.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;
    private delImgClickListener delImgClickListener;
    private boolean showAdd;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface delImgClickListener {
        void delImgClick(LocalMedia media, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener, boolean showAdd) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
        this.showAdd = showAdd;
    }

    public void setDelImgClickListener(delImgClickListener delImgClickListener) {
        this.delImgClickListener = delImgClickListener;
    }

    /**
     * 只换引用，调用方自己刷新
     */
    public void setList(List<LocalMedia> list) {
        // Null becomes an empty list, so getItemCount and get() never see null.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    @Override
    public int getItemCount() {
        // For example, showAdd with 2 pictures gives 3 cells, and the add cell is at position 2.
        return showAdd ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell exists only when showAdd is true, and only at the one position just past
        // the last picture.
        return showAdd && position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both types share one layout, so a recycled holder can switch between an add cell and a
        // picture cell. Each branch therefore sets the image, the delete icon's visibility and the
        // click listener itself.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.imgIv.setImageResource(R.drawable.ic_add);
            holder.delIv.setVisibility(View.GONE);
            holder.imgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        final LocalMedia media = list.get(position);
        // 已上传的用网络地址，否则用本地（压缩后的）路径
        String url = media.getCloudUrl();
        if (TextUtils.isEmpty(url)) {
            // The isCompressed flag, not whether compressPath is empty, decides between the
            // compressed path and the original path.
            url = media.isCompressed() ? media.getCompressPath() : media.getPath();
        }
        Tools.loadImg(context, url, holder.imgIv);
        // Clears any add-cell listener a recycled holder may still carry, so tapping a picture
        // does not open the picker.
        holder.imgIv.setOnClickListener(null);
        holder.delIv.setVisibility(View.VISIBLE);
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so after earlier
                // removals the index passed on matches the current list. NO_POSITION skips the
                // callback.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && delImgClickListener != null) {
                    delImgClickListener.delImgClick(media, pos);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIv;
        ImageView delIv;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIv = itemView.findViewById(R.id.img_iv);
            delIv = itemView.findViewById(R.id.del_iv);
        }
    }
}
