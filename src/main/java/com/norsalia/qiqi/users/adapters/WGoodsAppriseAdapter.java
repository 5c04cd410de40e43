/*
 * Lists user reviews in a RecyclerView. Each row shows the review text, the date, a star rating,
 * the avatar and nickname, a member badge, an optional shop reply, and a three-column grid of
 * review pictures driven by a nested adapter. The adapter keeps the caller's list and appends to
 * it in loadMore.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PictureListBean;
import com.norsalia.qiqi.users.beans.WGoodsEvaluateBean;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class WGoodsAppriseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WGoodsEvaluateBean.EvaluateBean.Evaluate> list;

    public WGoodsAppriseAdapter(Context context, List<WGoodsEvaluateBean.EvaluateBean.Evaluate> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_apprise, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        WGoodsEvaluateBean.EvaluateBean.Evaluate bean = list.get(position);

        myViewHolder.content.setText(bean.getContent());
        myViewHolder.date.setText(bean.getAddTime());
        myViewHolder.ratingBar.setStar(bean.getShopCcore());
        Tools.loadImg(context, Tools.getPngUrl(bean.getHeadPortrait()), myViewHolder.icon);
        myViewHolder.nickname.setText(bean.getNickname());
        // The badge is cleared in the else branch because a reused holder may still show the
        // animation from an earlier member row.
        if (bean.getIsMember().equals("1")) {
            Tools.loadGifDrawable(context, R.drawable.chaojihuiyuan, myViewHolder.offical_tv);
        } else {
            myViewHolder.offical_tv.setImageDrawable(null);
        }

        // Reply visibility is set both ways for the same reuse reason. Status 2 shows the reply
        // text after a fixed prefix.
        if (bean.getShopStatus() == 2) {
            myViewHolder.shop_reply_11.setVisibility(View.VISIBLE);
            myViewHolder.shop_reply_tv.setText("商家回复：" + bean.getReplyContent());
        } else {
            myViewHolder.shop_reply_11.setVisibility(View.GONE);
        }

        //图片
        ArrayList<PictureListBean> list = new ArrayList<>();
        // Each picture string is wrapped in its own PictureListBean, in order. A review with no
        // pictures gets an empty grid.
        if (bean.getPictures() != null && bean.getPictures().size() > 0) {
            for (int i = 0; i < bean.getPictures().size(); i++) {
                PictureListBean pictureListBean = new PictureListBean();
                pictureListBean.setPicture(bean.getPictures().get(i));
                list.add(pictureListBean);
            }
        }

        // A new picture adapter is made on each bind, so the grid always matches the review now
        // bound.
        myViewHolder.apprisePicAdapter = new ApprisePicNewAdapter(context, R.layout.item_picture, list);
        myViewHolder.recyclerView.setAdapter(myViewHolder.apprisePicAdapter);

        myViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void loadMore(List<WGoodsEvaluateBean.EvaluateBean.Evaluate> mlist){
        // Appends to the shared list and rebinds all rows, so mlist must be non-null.
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nickname,date,bzScoreTv,kwScoreTv,shop_reply_tv;
        private ImageView icon;
        private LinearLayout shop_reply_11;
        private RecyclerView recyclerView;
        private ExpandableTextView content;
        private ApprisePicNewAdapter apprisePicAdapter = null;
        private RatingBar ratingBar;
        private ImageView offical_tv;

        private MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind attaches the nickname and avatar click handlers. The fields below
            // are then found by id directly.
            ButterKnife.bind(this, view);
            nickname = (TextView) view.findViewById(R.id.nickname_tv);
            content = (ExpandableTextView) view.findViewById(R.id.content_tv);
            icon = (ImageView) view.findViewById(R.id.icon_iv);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            kwScoreTv = (TextView) view.findViewById(R.id.kw_score_tv);
            bzScoreTv = (TextView) view.findViewById(R.id.bz_score_tv);
            date = (TextView) view.findViewById(R.id.date_tv);
            shop_reply_tv = (TextView) view.findViewById(R.id.shop_reply_tv);
            shop_reply_11 = (LinearLayout) view.findViewById(R.id.shop_reply_11);
            offical_tv = (ImageView) view.findViewById(R.id.offical_tv);

            // The layout manager and spacing decoration are set once per holder here rather than
            // on bind, because each addItemDecoration call adds another decoration. The 5dp
            // spacing is converted to pixels first.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(context, 5), false));
            // Nested scrolling is off so the inner grid does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            nickname.setTextColor(Color.parseColor("#5cc0bd"));
        }

        public void onUserClick(View view) {

        }
    }


}
