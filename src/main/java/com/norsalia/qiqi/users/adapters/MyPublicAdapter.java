/*
 * Lists the user's posts, each row showing a picture, title and post time plus refresh, edit and
 * delete buttons. onBindViewHolder wires the three buttons and the row itself to four optional
 * listeners. Each listener is set on its own and checked for null at tap time, so a control whose
 * listener is missing does nothing. Every callback receives the PublicBean bound to the row rather
 * than a position, so callers act on the bean directly. The list is the caller's own, held by
 * reference.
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
import com.norsalia.qiqi.users.beans.PublicBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 我的发布：每条信息的图、标题、发布时间，和刷新/编辑/删除三个按钮
 */
public class MyPublicAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    /**
     * Used only for image loading; inflation takes the parent's context instead.
     */
    private Context context;
    private List<PublicBean> list;
    private RefreshListener refreshListener;
    private EditListener editListener;
    private DeleteListener deleteListener;
    private ItemListener itemListener;

    public interface RefreshListener {
        void refresh(PublicBean publicBean, TextView v);
    }

    public interface EditListener {
        void edit(PublicBean publicBean);
    }

    public interface DeleteListener {
        void delete(PublicBean publicBean);
    }

    public interface ItemListener {
        void itemClick(PublicBean publicBean);
    }

    public MyPublicAdapter(Context context, List<PublicBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_public, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Captured by the click handlers below. Each bind replaces all four handlers, so a
        // recycled row always reports the bean it last showed.
        final PublicBean bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.picture_iv));
        holder.<TextView>getView(R.id.title_tv).setText(bean.getTitle());
        holder.<TextView>getView(R.id.time_tv).setText(bean.getAddTime());
        // Kept final so the refresh callback receives this exact TextView along with the bean,
        // letting the caller act on the button in place.
        final TextView refreshTv = holder.getView(R.id.refresh_tv);
        refreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.refresh(bean, refreshTv);
                }
            }
        });
        holder.getView(R.id.edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.edit(bean);
                }
            }
        });
        holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.delete(bean);
                }
            }
        });
        // A tap outside the three buttons reaches the row and reports the bean to itemListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.itemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
