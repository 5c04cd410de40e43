/*
 * Shows collected items, and the type fixed at construction picks the source: type 3 reads
 * circleList, and every other type reads list. getItemCount uses the same switch, so each position
 * indexes the list being bound. Type 1 rows show a shop name with an empty description, and other
 * non-3 types show a goods name and price. Taps go to ShopItemClickListener, and non-circle taps
 * also go to OnItemClickListener. Long presses on any row go to onItemLongClick with the bound
 * bean.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CircleCollectBean;
import com.norsalia.qiqi.users.beans.MyCollectBean;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表。type 1 店铺，2 商品，3 圈子信息（用 circleList）
 */
public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.CollectHolder> {
    private Context context;
    private List<MyCollectBean.ResultBean.ListBean> list;
    private List<CircleCollectBean.ResultBean.CircleBean> circleList;
    /**
     * No setter changes this, so refresh only shows up while type is not 3, and refreshCircle only
     * while it is 3.
     */
    private int type;
    private ShopItemClickListener shopItemClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface ShopItemClickListener {
        void onClick(MyCollectBean.ResultBean.ListBean bean);

        void onClickCircle(CircleCollectBean.ResultBean.CircleBean bean);
    }

    public CollectListAdapter(Context context, List<MyCollectBean.ResultBean.ListBean> list,
                              List<CircleCollectBean.ResultBean.CircleBean> circleList, int type) {
        this.context = context;
        // Null lists become empty ArrayLists, so getItemCount and get never meet null.
        this.list = list == null ? new ArrayList<MyCollectBean.ResultBean.ListBean>() : list;
        this.circleList = circleList == null ? new ArrayList<CircleCollectBean.ResultBean.CircleBean>() : circleList;
        this.type = type;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Swaps in the new list reference, with null becoming empty, and then rebinds every row.
     */
    public void refresh(List<MyCollectBean.ResultBean.ListBean> list) {
        this.list = list == null ? new ArrayList<MyCollectBean.ResultBean.ListBean>() : list;
        notifyDataSetChanged();
    }

    public void refreshCircle(List<CircleCollectBean.ResultBean.CircleBean> circleList) {
        this.circleList = circleList == null ? new ArrayList<CircleCollectBean.ResultBean.CircleBean>() : circleList;
        notifyDataSetChanged();
    }

    @Override
    public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectHolder holder, int position) {
        // Declared as Object so the single long-press listener below can pass whichever bean this
        // row bound, circle or list item.
        final Object item;
        if (type == 3) {
            final CircleCollectBean.ResultBean.CircleBean circle = circleList.get(position);
            item = circle;
            holder.nameTv.setText(circle.getTitle());
            holder.descTv.setText(circle.getAddTime());
            Tools.loadImg(context, Tools.getPngUrl(circle.getPicture()), holder.pictureIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopItemClickListener != null) {
                        shopItemClickListener.onClickCircle(circle);
                    }
                }
            });
        } else {
            final MyCollectBean.ResultBean.ListBean bean = list.get(position);
            item = bean;
            if (type == 1) {
                holder.nameTv.setText(bean.getShopName());
                // Cleared explicitly because holders are recycled, and a row that last showed a
                // goods price would otherwise keep that text.
                holder.descTv.setText("");
            } else {
                holder.nameTv.setText(bean.getGoodsName());
                // The price is concatenated after ¥ exactly as getPrice returns it, for example
                // 12.5 shows as "¥12.5".
                holder.descTv.setText("¥" + bean.getPrice());
            }
            Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.pictureIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopItemClickListener != null) {
                        shopItemClickListener.onClick(bean);
                    }
                    if (mOnItemClickListener != null) {
                        // The row's parent is passed as the ViewGroup, and the position is read at
                        // tap time, so inserts or removals since binding are reflected.
                        mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, bean, holder.getAdapterPosition());
                    }
                }
            });
        }
        // 长按删除收藏
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When no OnItemClickListener is set this returns false and the press is not
                // consumed; otherwise the listener's own result decides.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Has to follow the same type switch as onBindViewHolder, or positions would index the
        // wrong list.
        return type == 3 ? circleList.size() : list.size();
    }

    class CollectHolder extends RecyclerView.ViewHolder {
        ImageView pictureIv;
        TextView nameTv, descTv;

        CollectHolder(View itemView) {
            super(itemView);
            pictureIv = itemView.findViewById(R.id.picture_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
