/*
 * Lists group-buy goods in a RecyclerView, with a mode set in the constructor that switches which
 * price and which count label each row shows. More rows are appended through addmore. Binding
 * loads the picture and texts, and a row click passes the goods id to the registered OrderClick.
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

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.UserPKGroupInfo;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

public class PinTuanGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<UserPKGroupInfo.Result.ListInfo> beans;
    Context context;
    OrderClick orderClick;
    /**
     * 1 selects the entry-fee price and the cut-count label; any other value selects the group
     * price and the joined-count label.
     */
    private int type;

    public OrderClick getOrderClick() {
        return orderClick;
    }

    public void setOrderClick(OrderClick orderClick) {
        this.orderClick = orderClick;
    }

    public PinTuanGoodsAdapter(Context context, List<UserPKGroupInfo.Result.ListInfo> beans,int type) {
        this.mInflater = LayoutInflater.from(context);
        this.beans = beans;
        this.type=type;
        this.context = context;
    }

    /**
     * Appends in order and refreshes the whole list; both the held list and the argument must be
     * non-null.
     */
    public void addmore(List<UserPKGroupInfo.Result.ListInfo> list) {
        for (UserPKGroupInfo.Result.ListInfo bean : list) {
            beans.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.item_pintuan_goods, parent, false);
        return new GoodsViewHolder(layout);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pay_price)
        TextView tv_pay_price;
        @BindView(R.id.tv_goos_name)
        TextView tv_goos_name;
        @BindView(R.id.tv_member)
        TextView tv_member;
        @BindView(R.id.module_img)
        ImageView module_img;

        GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            final GoodsViewHolder mholder = (GoodsViewHolder) holder;
            final UserPKGroupInfo.Result.ListInfo bean = beans.get(position);
            Tools.loadImg(context,bean.picture,mholder.module_img);
            mholder.tv_goos_name.setText(bean.goodsName);
            // For example, groupNumber 3 and saleNumber 12 give "3人成团 已砍12件" when type is 1, and
            // "3人拼 已拼12件" otherwise.
            if (type==1){
                mholder.tv_pay_price.setText("¥"+bean.entryFee);
                mholder.tv_member.setText(bean.groupNumber+"人成团"+" "+"已砍"+bean.saleNumber+"件");
            }else {
                mholder.tv_pay_price.setText("¥"+bean.groupPrice);
                mholder.tv_member.setText(bean.groupNumber+"人拼"+" "+"已拼"+bean.saleNumber+"件");
            }
            mholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are dropped while no OrderClick is set; the bean captured at bind
                    // time supplies the id.
                    if (getOrderClick()!=null){
                        getOrderClick().click(bean.goodsId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return beans != null ? beans.size() : 0;
    }

    public interface OrderClick {
        void click(String id);
    }
}
