/*
 * Shows shop service icons and names by binding ButterKnife onto the adapter's own two fields for
 * every row, then filling those fields at once. The fields therefore point only at the row bound
 * last.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.ServiceBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 团购店铺详情的店铺服务（WiFi、停车…）：图标和名称。
 * 视图绑在适配器自己的字段上（ShopServiceAdapter_ViewBinding），每次绑定前重新 bind 到当前行
 */
public class ShopServiceAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    @BindView(R.id.service_icon)
    ImageView serviceIcon;
    @BindView(R.id.name_tv)
    TextView nameTv;

    private Context context;
    private List<ServiceBean> list;

    public ShopServiceAdapter(Context context, List<ServiceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_service, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Must run first each time. It repoints serviceIcon and nameTv at this row's views;
        // without it the previous row would be overwritten.
        ButterKnife.bind(this, holder.itemView);
        ServiceBean bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getIcon()), serviceIcon);
        nameTv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }
}
