/*
 * Lists set meals from a list of CashMealBean in a RecyclerView. Each row shows a picture loaded
 * through Tools, plus name, price, description, an optional state label, the old price and the
 * sold count. The flag given at construction decides for every row whether the old price shows. A
 * click on a whole row reaches the adapter, which reads the position from the row's tag and passes
 * it with the view to the OnItemClickListener if one is set.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CashMealBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 店铺套餐列表适配器
 */

public class ShopMealAdapter extends RecyclerView.Adapter<ShopMealAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private List<CashMealBean> mealBeans;

    /**
     * Stays null until setOnItemClickListener is called; until then row clicks are ignored.
     */
    private ShopMealAdapter.OnItemClickListener onItemClickListener = null;
    /**
     * Only 1 shows the struck-through old price; any other value hides it on every row.
     */
    private int flag;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //获取数据
    public ShopMealAdapter(Context context, List<CashMealBean> mealBeans, int flag) {
        this.context = context;
        this.mealBeans = mealBeans;
        this.flag = flag;
    }

    @Override
    public ShopMealAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which is the one later used for
        // image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_meal, parent, false);
        view.setOnClickListener(this);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShopMealAdapter.MyViewHolder holder, int position) {
        // The position in the tag is what onClick hands to the listener.
        holder.itemView.setTag(position);
        Tools.loadImg(context, Tools.getPngUrl(mealBeans.get(position).getPic()), holder.mealIcon);
        holder.nameTv.setText(mealBeans.get(position).getGoodsName());
        holder.priceTv.setText(mealBeans.get(position).getPrice());
        holder.mealDescTv.setText(mealBeans.get(position).getSpecialDesc());
        // Only "1" shows the state label. A null value hides it.
        if(mealBeans.get(position).getIsBeforehand() != null){
            if (TextUtils.equals("1", mealBeans.get(position).getIsBeforehand())) {
                holder.stateTv.setVisibility(View.VISIBLE);
            } else {
                holder.stateTv.setVisibility(View.GONE);
            }
        } else {
            holder.stateTv.setVisibility(View.GONE);
        }
        if (flag == 1) {
            holder.oldPrice.setVisibility(View.VISIBLE);
            // The ¥ prefix is added here. setFlags replaces the paint's flags with strike-through
            // plus anti-alias.
            holder.oldPrice.setText("¥" + mealBeans.get(position).getOldPrice());
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.oldPrice.setVisibility(View.GONE);
        }
        // The sold label shows only for a non-empty value other than "0" that parses to at least
        // 1: "12" shows 已售12, while "0" stops before parseInt. A non-numeric string makes parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(mealBeans.get(position).getSaleNumber()) && !"0".equals(mealBeans.get(position).getSaleNumber())
                && Integer.parseInt(mealBeans.get(position).getSaleNumber()) >= 1) {
            holder.saleTv.setVisibility(View.VISIBLE);
            holder.saleTv.setText("已售" + mealBeans.get(position).getSaleNumber());
        } else {
            holder.saleTv.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this throws.
        return mealBeans.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks each view up once by id, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mealIcon;
        TextView priceTv, nameTv, mealDescTv, oldPrice, saleTv, stateTv;

        private MyViewHolder(View itemView) {
            super(itemView);
            mealIcon = (RoundedImageView) itemView.findViewById(R.id.meal_icon);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            nameTv = (TextView) itemView.findViewById(R.id.meal_name_tv);
            mealDescTv = (TextView) itemView.findViewById(R.id.meal_desc_tv);
            oldPrice = (TextView) itemView.findViewById(R.id.old_price_tv);
            saleTv = (TextView) itemView.findViewById(R.id.sale_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
        }
    }
}
