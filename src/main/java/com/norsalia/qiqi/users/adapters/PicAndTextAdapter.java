/*
 * Renders a list of content blocks, each either an image or a text, one item_pic_and_txt row per
 * block. Each holder gets its views through ButterKnife, and binding picks which of the two views
 * to show from the block's type.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.KJGoodsDetailForClientBean;

import java.util.List;

public class PicAndTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Blocks in display order, held by reference, so changes the caller makes to its list appear
     * after a refresh.
     */
    private List<KJGoodsDetailForClientBean.Result.GoodsInfo.ImgTxtContent> beans;
    Context context;
    OrderClick orderClick;

    public OrderClick getOrderClick() {
        return orderClick;
    }

    public void setOrderClick(OrderClick orderClick) {
        this.orderClick = orderClick;
    }

    public PicAndTextAdapter(Context context,List<KJGoodsDetailForClientBean.Result.GoodsInfo.ImgTxtContent> beans) {
        this.mInflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.item_pic_and_txt, parent, false);
        return new PicViewHolder(layout);
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_pic)
        ImageView iv_item_pic;
        @BindView(R.id.tv_item_desc)
        TextView tv_item_desc;

        PicViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching view binding class; the fields stay
            // null until this runs.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            final PicViewHolder mholder = (PicViewHolder) holder;
            final KJGoodsDetailForClientBean.Result.GoodsInfo.ImgTxtContent bean = beans.get(position);
            // Type 1 means content is an image URL loaded by Glide; any other type shows content
            // as plain text. Both visibilities are set on every bind because a recycled holder may
            // have shown the other kind.
            if (bean.type==1){
                mholder.iv_item_pic.setVisibility(View.VISIBLE);
                mholder.tv_item_desc.setVisibility(View.GONE);
                Glide.with(context).load(bean.content).into(mholder.iv_item_pic);
            }else {
                mholder.iv_item_pic.setVisibility(View.GONE);
                mholder.tv_item_desc.setVisibility(View.VISIBLE);
                mholder.tv_item_desc.setText(bean.content);
            }
        }
    }



    public interface OrderClick {
        void click();
    }
}
