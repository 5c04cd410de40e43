/*
 * Lists CompanyResultBean entries, each showing a logo loaded through Tools plus name, phone and
 * address. A tap starts BmhyDetailAct with the entry's id under the "entId" extra. loadMore
 * appends a page to the same list object the constructor received and then rebinds all rows.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BmhyDetailAct;
import com.norsalia.qiqi.users.beans.CompanyResult;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 便民黄页商家列表，点击进入商家详情（entId）
 */
public class CompanyAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<CompanyResult.ResultBean.CompanyResultBean> list;

    public CompanyAdapter(Context context, List<CompanyResult.ResultBean.CompanyResultBean> list) {
        this.context = context;
        // Kept by reference with no null check, so loadMore's addAll also grows the caller's list.
        this.list = list;
    }

    public void loadMore(List<CompanyResult.ResultBean.CompanyResultBean> more) {
        // Appends in place, then notifyDataSetChanged rebinds every row, not just the new ones.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        final CompanyResult.ResultBean.CompanyResultBean bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getLogo()), holder.<ImageView>getView(R.id.logo_iv));
        holder.<TextView>getView(R.id.name_tv).setText(bean.getEntName());
        holder.<TextView>getView(R.id.phone_tv).setText(bean.getPhone());
        holder.<TextView>getView(R.id.address_tv).setText(bean.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BmhyDetailAct.class);
                // The id travels under the key "entId"; renaming the key here needs the same
                // change wherever the detail screen reads it.
                intent.putExtra("entId", bean.getEntId());
                // Android requires this flag when startActivity is called on a Context that is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
