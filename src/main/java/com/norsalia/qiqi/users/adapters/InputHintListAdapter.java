/*
 * Lists suggestion names under the group-buy search box. A tap hands the tapped suggestion to an
 * optional listener so the caller can run the search.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.GroupTipBean;

import java.util.List;

/**
 * 团购搜索框下的输入提示，点一条交给调用方搜索
 */
public class InputHintListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<GroupTipBean> list;
    private TypeClickListener typeClickListener;

    public interface TypeClickListener {
        void onClick(GroupTipBean bean);
    }

    public InputHintListAdapter(Context context, List<GroupTipBean> list) {
        this.context = context;
        // Kept by reference and must be non-null. The caller's later changes show only after a
        // notify call.
        this.list = list;
    }

    public void setTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searching_hint_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Each bind captures its own bean. The listener is read at tap time, so
        // setTypeClickListener may be called after binding.
        final GroupTipBean bean = list.get(position);
        holder.<TextView>getView(R.id.hint_name_tv).setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeClickListener != null) {
                    typeClickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
