/*
 * Lists new circle messages and, when older ones may exist, one extra button row after them. The
 * row count is list.size() plus one while showButton is set, and getItemViewType marks the
 * position equal to list.size() as that button. setNewCount must be called before initList,
 * because initList decides showButton from newCount; loadMore appends the older page and always
 * clears the button. A message row reports its bean, its nickname reports the sender's user id,
 * and the button asks the caller to load older messages, each through its own optional listener.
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
import com.norsalia.qiqi.users.beans.BbsMessageBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子新消息（评论、点赞、回复）。先显示 newCount 条新消息；之后若还有更早的消息，
 * 末尾显示"查看更早的消息"按钮，点了由调用方去加载，加载到的消息接在后面，按钮不再显示
 */
public class NewMessageListAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_OLDER = 1;

    private Context context;
    /**
     * Starts empty so getItemCount works before initList runs. initList replaces it with a copy of
     * the given page.
     */
    private List<BbsMessageBean> list = new ArrayList<>();
    /**
     * Count of new messages, read only by initList when it decides whether to show the button.
     */
    private int newCount;
    private boolean showButton;
    private OnMessageItemClickListener mOnItemClickListener;
    private OnNameClickListener onNameClickListener;
    private OlderMessageClickListener olderMessageClickListener;

    public interface OnMessageItemClickListener {
        void onItemClick(BbsMessageBean bean);
    }

    public interface OnNameClickListener {
        void onNameClick(String id);
    }

    public interface OlderMessageClickListener {
        void olderClick();
    }

    public NewMessageListAdapter(Context context) {
        this.context = context;
    }

    public void setmOnItemClickListener(OnMessageItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnNameClickListener(OnNameClickListener onNameClickListener) {
        this.onNameClickListener = onNameClickListener;
    }

    public void setOlderMessageClickListener(OlderMessageClickListener olderMessageClickListener) {
        this.olderMessageClickListener = olderMessageClickListener;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    /**
     * 第一页：新消息都已到齐（newCount 大于 0 且不多于本页）时显示"查看更早的消息"按钮
     */
    public void initList(List<BbsMessageBean> messages) {
        list = new ArrayList<>(messages);
        // For example, newCount 3 with a page of 5 shows the button, newCount 8 with a page of 5
        // does not, and newCount 0 never does.
        showButton = newCount > 0 && list.size() >= newCount;
        notifyDataSetChanged();
    }

    public void loadMore(List<BbsMessageBean> messages) {
        list.addAll(messages);
        // Older messages load only once; after that the button row is dropped from the count.
        showButton = false;
        notifyDataSetChanged();
    }

    public boolean getShowButton() {
        return showButton;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the one row past the messages gets TYPE_OLDER. For example, with 4 messages and the
        // button shown, position 4 is the button.
        return position < list.size() ? TYPE_MESSAGE : TYPE_OLDER;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MESSAGE ? R.layout.item_new_message : R.layout.item_new_message_older;
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_OLDER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (olderMessageClickListener != null) {
                        olderMessageClickListener.olderClick();
                    }
                }
            });
            // The button row has no bean, so binding stops here before list.get, which would throw
            // for this position.
            return;
        }
        final BbsMessageBean bean = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(bean.getHeadPortrait()), holder.<ImageView>getView(R.id.icon_iv));
        TextView nameTv = holder.getView(R.id.nickname_tv);
        nameTv.setText(bean.getNickname());
        holder.<TextView>getView(R.id.content_tv).setText(bean.getContent());
        holder.<TextView>getView(R.id.time_tv).setText(bean.getAddTime());
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNameClickListener != null) {
                    onNameClickListener.onNameClick(bean.getUserId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size() + (showButton ? 1 : 0);
    }
}
