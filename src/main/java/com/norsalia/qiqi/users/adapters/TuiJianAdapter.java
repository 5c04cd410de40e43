/*
 * Feeds a RecyclerView from a list of row entries, each with a column list whose first two entries
 * fill one row. getItemViewType reads the first column's link type to choose between a
 * title-and-image layout and a price layout. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills both slots, loading images through Tools.loadImg. Tapping either slot's
 * image passes that column's bean to the ShopItemClickListener. The listener is read at tap time,
 * so it may be set after binding.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.HomeDataBean1;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class TuiJianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mInflater;
    /**
     * The two type codes only have to differ from each other. onCreateViewHolder compares against
     * HEAD_VIEW alone and sends every other value to the price layout.
     */
    private static final int HEAD_VIEW = 3;
    private static final int NORMAL_SHOP = 2;
    private Context mContext;
    /**
     * Kept by reference, not copied, so the adapter shows the caller's later changes once it is
     * notified. It must be non-null, because getItemCount reads its size.
     */
    private List<HomeDataBean1.ResultBean.ListBean.LinelistBean> listBeen;

    public TuiJianAdapter(Context context, List<HomeDataBean1.ResultBean.ListBean.LinelistBean> list) {
        this.mContext = context;
        this.listBeen = list;
        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * Only HEAD_VIEW gets item_tuijian1 with a HeadView; any other type gets item_tuijian2 with a
     * HotSearchView. onBindViewHolder can therefore branch on the holder's class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HEAD_VIEW) {
            View itemView1 = mInflater.inflate(R.layout.item_tuijian1, parent, false);
            holder = new HeadView(itemView1);
        } else {
            View itemView2 = mInflater.inflate(R.layout.item_tuijian2, parent, false);
            holder = new HotSearchView(itemView2);
        }
        return holder;
    }

    /**
     * Every row needs a non-empty column list, since its first column is read without a check.
     * TextUtils.equals accepts null, so a missing link type falls through to HEAD_VIEW. For
     * example, "14" gives NORMAL_SHOP, while "12" or null gives HEAD_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        // Link types 11, 14 and 16 are shown with the price layout
        String linkType = listBeen.get(position).getColumnlist().get(0).getLinkType();
        if (TextUtils.equals("11", linkType) ||TextUtils.equals("14", linkType) || TextUtils.equals("16", linkType)) {
            return NORMAL_SHOP;
        } else {
            return HEAD_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the layout that onCreateViewHolder inflated for it, so the
        // fields used in each branch exist in that layout.
        if (holder instanceof HeadView) {
            HeadView hot_holder = (HeadView) holder;
            HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean listBean = listBeen.get(position).getColumnlist().get(0);
            hot_holder.firstTitle.setText(listBean.getTitle());
            hot_holder.secondTitle.setText(listBean.getSecondTitle());
            String picture = listBean.getPicture();
            Tools.loadImg(mContext,picture,hot_holder.linkIv);

            // Every row's column list must have at least two entries, or get(1) throws; entries
            // after the second are never shown.
            HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean listBean1 = listBeen.get(position).getColumnlist().get(1);
            hot_holder.firstTitle1.setText(listBean1.getTitle());
            hot_holder.secondTitle1.setText(listBean1.getSecondTitle());
            String picture1 = listBean1.getPicture();
            Tools.loadImg(mContext,picture1,hot_holder.linkIv1);

            // New listeners replace those from an earlier bind of a recycled holder, so a tap
            // reports the bean of the row now shown. A null listener at tap time makes the tap do
            // nothing.
            hot_holder.linkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getShopItemClickListener() != null){
                        getShopItemClickListener().onClick(listBean);
                    }
                }
            });
            hot_holder.linkIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getShopItemClickListener() != null){
                        getShopItemClickListener().onClick(listBean1);
                    }
                }
            });

        } else if (holder instanceof HotSearchView) {
            HotSearchView hot_holder = (HotSearchView) holder;
            HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean listBean = listBeen.get(position).getColumnlist().get(0);
            hot_holder.firstTitle.setText(listBean.getTitle());
            hot_holder.secondTitle.setText(listBean.getSecondTitle());
            // The group price fills newPrice and the single price fills oldPrice, each with a yuan
            // sign in front. Through string concatenation, a null price would show as "¥null".
            hot_holder.newPrice.setText("¥" + listBean.getGroupPrice());
            hot_holder.oldPrice.setText("¥" + listBean.getSinglePrice());
            // setFlags replaces the paint's whole flag set and so drops anti-aliasing, which is
            // why the next line switches it back on.
            hot_holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hot_holder.oldPrice.getPaint().setAntiAlias(true);
            String picture = listBean.getPicture();
            Tools.loadImg(mContext,picture,hot_holder.linkIv);

            // This layout's second slot has no title views, so only its prices and image are
            // filled from the second column.
            HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean listBean1 = listBeen.get(position).getColumnlist().get(1);
            hot_holder.newPrice1.setText("¥" + listBean1.getGroupPrice());
            hot_holder.oldPrice1.setText("¥" + listBean1.getSinglePrice());
            hot_holder.oldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hot_holder.oldPrice1.getPaint().setAntiAlias(true);
            String picture1 = listBean1.getPicture();
            Tools.loadImg(mContext,picture1,hot_holder.linkIv1);

            // Same tap wiring as the head layout: each image reports its own column bean.
            hot_holder.linkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getShopItemClickListener() != null){
                        getShopItemClickListener().onClick(listBean);
                    }
                }
            });
            hot_holder.linkIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getShopItemClickListener() != null){
                        getShopItemClickListener().onClick(listBean1);
                    }
                }
            });
        }

    }

    /**
     * One adapter item per list entry, even though each item shows two columns.
     */
    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Holder for item_tuijian1. ButterKnife.bind fills the annotated fields by ID when the holder
     * is built.
     */
    class HeadView extends RecyclerView.ViewHolder {
        @BindView(R.id.first_title)
        TextView firstTitle;
        @BindView(R.id.second_title)
        TextView secondTitle;
        @BindView(R.id.link_iv)
        ImageView linkIv;

        @BindView(R.id.first_title1)
        TextView firstTitle1;
        @BindView(R.id.second_title1)
        TextView secondTitle1;
        @BindView(R.id.link_iv1)
        ImageView linkIv1;

        public HeadView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_tuijian2: titles, image and prices for the first slot, and only image and
     * prices for the second.
     */
    class HotSearchView extends RecyclerView.ViewHolder {
        @BindView(R.id.first_title)
        TextView firstTitle;
        @BindView(R.id.second_title)
        TextView secondTitle;
        @BindView(R.id.link_iv)
        ImageView linkIv;
        @BindView(R.id.new_price)
        TextView newPrice;
        @BindView(R.id.old_price)
        TextView oldPrice;

        @BindView(R.id.link_iv1)
        ImageView linkIv1;
        @BindView(R.id.new_price1)
        TextView newPrice1;
        @BindView(R.id.old_price1)
        TextView oldPrice1;

        public HotSearchView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until the caller sets it; while it is null, image taps are ignored.
     */
    private ShopItemClickListener shopItemClickListener;

    public ShopItemClickListener getShopItemClickListener() {
        return shopItemClickListener;
    }

    public void setShopItemClickListener(ShopItemClickListener shopItemClickListener) {
        this.shopItemClickListener = shopItemClickListener;
    }

    /**
     * Receives the column bean behind the tapped image, so the caller can act on it.
     */
    public interface ShopItemClickListener{
        void onClick(HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean listBean);
    }
}
