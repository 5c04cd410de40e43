/*
 * Lists week entries as single-select rows, each showing the entry's name, with its state field
 * choosing between two background colors. When a click listener is set, tapping a row sets every
 * entry's state to 0, marks the tapped one, redraws all rows and passes the entry to the listener.
 * The list is the caller's own object, so clear() and the selection changes are visible to the
 * caller.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.WeekBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private List<WeekBean> weekList;
    private Context mContext;
    private ShopItemClickListener shopItemClickListener;

    public WeekAdapter(Context mContext, List<WeekBean> weekList) {

        this.mContext = mContext;
        this.weekList = weekList;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_time, parent, false);
        ShopListViewHolder holder = new ShopListViewHolder(v);
        return holder;
    }


    /**
     * Empties the list in place without sending a change notification, so rows already on screen
     * stay until the next notify.
     */
    public void clear() {

        if (weekList != null) {
            weekList.clear();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopListViewHolder) {
            ShopListViewHolder holder1 = (ShopListViewHolder) holder;
            final WeekBean weekListBean = weekList.get(position);
            // State 0 gets the color_f2f2f2 background; any other value gets color_ffffff.
            if (weekListBean.state == 0) {
                holder1.LinItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f2f2f2));
            } else {
                holder1.LinItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
            }
            holder1.titleTv.setText(weekListBean.getName());
            // A new listener is attached on every bind so that it captures this row's entry; with
            // no click listener set, a tap changes nothing.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getShopItemClickListener() != null) {
                        // single selection: reset all, then select the clicked one
                        for (WeekBean weekBean : weekList) {
                            weekBean.state = 0;
                        }
                        // After the loop the tapped entry's state is 0, so this sets it to 1 even
                        // when it was already selected.
                        weekListBean.state = weekListBean.state == 0 ? 1 : 0;
                        notifyDataSetChanged();
                        getShopItemClickListener().onClick(weekListBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (weekList != null) {
            return weekList.size();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    class ShopListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.lin_item)
        LinearLayout LinItem;


        ShopListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ShopItemClickListener getShopItemClickListener() {
        return shopItemClickListener;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    public interface ShopItemClickListener {
        void onClick(WeekBean shopListBean);
    }

}
