/*
 * Binds ListInfoBean goods into item_bargain_goods cards for a list that grows page by page.
 * loadMore appends to the list held by reference and redraws every row, and getSize reports the
 * current count. A tapped card passes its ListInfoBean to OrderClick when one is set. The
 * description line shows only the joined count, for example "已有12人参加".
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
import com.norsalia.qiqi.users.beans.ListInfoBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 砍价拼团商品列表：图、名称、拼团价、原价、已参加人数
 */
public class BargainGroupListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<ListInfoBean> list;
    private OrderClick orderClick;

    public interface OrderClick {
        void click(ListInfoBean bean);
    }

    public BargainGroupListAdapter(Context context, List<ListInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOrderClick(OrderClick orderClick) {
        this.orderClick = orderClick;
    }

    /**
     * more must be non-null. New rows go after the existing ones, so 20 rows plus a page of 20
     * gives getSize 40.
     */
    public void loadMore(List<ListInfoBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getItemCount, read from the shared list.
     */
    public int getSize() {
        return list.size();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargain_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final ListInfoBean bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.goodPicture), holder.<ImageView>getView(R.id.picture_iv));
        holder.<TextView>getView(R.id.name_tv).setText(bean.goodName);
        holder.<TextView>getView(R.id.price_tv).setText("¥" + bean.groupPrice);
        holder.<TextView>getView(R.id.old_price_tv).setText("¥" + bean.singlePrice);
        holder.<TextView>getView(R.id.desc_tv).setText("已有" + bean.quantity + "人参加");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClick != null) {
                    orderClick.click(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
