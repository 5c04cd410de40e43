/*
 * Lists order-assistant messages with the same row layout and binding as the wallet list, but over
 * OrderHelpBean. Each row shows a title, send time, a body that prefers the description over the
 * content, and an icon. A tap hands the view and the row's current adapter position to the
 * optional listener. loadMore appends to the caller's list and redraws all rows.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.OrderHelpBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 订单助手消息：标题、图、内容、时间。messageType 是消息大类，随消息一起传入
 */
public class OrderHelpAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    /**
     * The caller's list by reference; loadMore grows it in place.
     */
    private List<OrderHelpBean> list;
    private MessageItemClickListener messageItemClickListener;

    public interface MessageItemClickListener {
        void onClick(View view, int position);
    }

    private int messageType;

    public OrderHelpAdapter(List<OrderHelpBean> list, int messageType) {
        this.list = list;
        this.messageType = messageType;
    }

    public void setMessageItemClickListener(MessageItemClickListener messageItemClickListener) {
        this.messageItemClickListener = messageItemClickListener;
    }

    public void loadMore(List<OrderHelpBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_tz, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        OrderHelpBean bean = list.get(position);
        holder.<TextView>getView(R.id.message_title_tv).setText(bean.getTitle());
        holder.<TextView>getView(R.id.message_time_tv).setText(bean.getSendTime());
        // A non-empty description is shown first, otherwise the content. For example, an empty
        // description with content "Shipped" shows "Shipped".
        String content = TextUtils.isEmpty(bean.getMessageDescription()) ? bean.getContent() : bean.getMessageDescription();
        holder.<TextView>getView(R.id.message_content_tv).setText(Tools.getHtmlStr(content));
        Tools.loadImg(holder.itemView.getContext(), Tools.getPngUrl(bean.getPicture()), holder.<ImageView>getView(R.id.message_icon_iv));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageItemClickListener != null) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // since the bind.
                    messageItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
