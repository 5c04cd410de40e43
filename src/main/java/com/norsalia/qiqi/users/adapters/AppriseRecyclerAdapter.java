/*
 * Binds UserAppriseBean reviews into rows of the caller's layout: avatar, nickname, text, date,
 * star rating, an optional shop reply and a three-column picture grid. Whole-row taps go through
 * the adapter itself as the shared View.OnClickListener, which reads the row position stored in
 * the view's tag at bind time. Taps on the avatar or nickname report the reviewer's user id unless
 * the review is anonymous. The list is held by reference and grown by loadMore.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * 团购店铺/商品的用户评价列表
 */
public class AppriseRecyclerAdapter extends RecyclerView.Adapter<AppriseRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private int layoutId;
    private List<UserAppriseBean> list;
    private OnItemClickListener onItemClickListener;
    private OnInfoClickListener onInfoClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnInfoClickListener {
        void OnInfoClick(String userId);
    }

    public AppriseRecyclerAdapter(Context context, int layoutId, List<UserAppriseBean> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    public void loadMore(List<UserAppriseBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // One listener instance serves every row and is attached once per created view. The
        // position reaches it later through setTag in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UserAppriseBean bean = list.get(position);
        // Rewritten on every bind so a recycled view reports its current row. For example, the
        // eighth review gets tag 7.
        holder.itemView.setTag(position);
        holder.contentTv.setText(bean.getContent());
        holder.dateTv.setText(bean.getAddTime());
        holder.ratingBar.setStar(bean.getShopCcore());
        // "1" 为匿名评价：默认头像，不可点进用户主页
        final boolean anonymous = TextUtils.equals("1", bean.getIsAnonymous());
        if (anonymous) {
            holder.iconIv.setImageResource(R.drawable.default_icon);
            holder.nicknameTv.setText("匿名用户");
        } else {
            Tools.loadImg(context, Tools.getPngUrl(bean.getHeadPortrait()), holder.iconIv);
            holder.nicknameTv.setText(bean.getNickname());
        }
        // One listener is shared by the avatar and the nickname. Anonymity is checked inside it,
        // so on an anonymous row these taps do nothing even though a listener is attached.
        View.OnClickListener infoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anonymous && onInfoClickListener != null) {
                    onInfoClickListener.OnInfoClick(bean.getUserId());
                }
            }
        };
        holder.iconIv.setOnClickListener(infoClick);
        holder.nicknameTv.setOnClickListener(infoClick);
        // Shop status 2 shows the reply block with the "商家回复：" prefix, and any other value hides
        // it. Both branches set visibility so a recycled row never keeps another review's reply.
        if (bean.getShopStatus() == 2) {
            holder.replyLl.setVisibility(View.VISIBLE);
            holder.replyTv.setText("商家回复：" + bean.getReplyContent());
        } else {
            holder.replyLl.setVisibility(View.GONE);
        }
        // A new three-column grid and picture adapter are created on each bind. For example, 7
        // pictures make rows of 3, 3 and 1, and a null picture list makes an empty grid.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(new ApprisePicNewAdapter(context, R.layout.item_picture, bean.getPictureList()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // v is the row's root view, since that is the only view given this listener, in
            // onCreateViewHolder.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nicknameTv, dateTv, replyTv;
        ExpandableTextView contentTv;
        RatingBar ratingBar;
        View replyLl;
        RecyclerView recyclerView;

        MyViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            nicknameTv = itemView.findViewById(R.id.nickname_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            replyLl = itemView.findViewById(R.id.shop_reply_11);
            replyTv = itemView.findViewById(R.id.shop_reply_tv);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
