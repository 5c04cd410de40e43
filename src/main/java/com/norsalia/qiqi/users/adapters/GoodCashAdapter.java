/*
 * Lists purchase notes, each with a plain-text title and content passed through Tools.getHtmlStr.
 * A null list counts as empty.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.BuyTipBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 团购商品/代金券详情里的购买须知：标题 + 内容（内容按 html 显示）
 */
public class GoodCashAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<BuyTipBean> list;

    public GoodCashAdapter(Context context, List<BuyTipBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        BuyTipBean bean = list.get(position);
        holder.<TextView>getView(R.id.name_tv).setText(bean.getBuyNoteTitle());
        // The content goes through Tools.getHtmlStr, so markup in the stored text is rendered and
        // not shown as raw tags.
        holder.<TextView>getView(R.id.desc_tv).setText(Tools.getHtmlStr(bean.getBuyNoteContent()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }
}
