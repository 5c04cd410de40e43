/*
 * Shows a shop's reviews as one list: a header with overall, taste and packing scores and filter
 * tabs, then either one row per review or a single empty placeholder. Every adapter position is
 * shifted by one for the header, so review i sits at position i + 1, and each row carries its list
 * index as its view tag. Choosing a filter tab posts a MoveEvent on the default EventBus with the
 * same code as the filterType values this adapter is built with; the adapter itself never filters
 * its list. loadMore appends to the same list and redraws every row.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.BbsUserDetailAct;
import com.norsalia.qiqi.users.beans.AppriseReturnBean;
import com.norsalia.qiqi.users.beans.UserAppriseBean;
import com.norsalia.qiqi.users.event.MoveEvent;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;

import java.util.ArrayList;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表Adapter
 */

public class WShopAppriseAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private Context context;
    private ArrayList<UserAppriseBean> userAppriseBeans;
    /**
     * The three score strings start as "4.0" and are replaced only when a summary bean is passed;
     * the header parses them with Float.valueOf.
     */
    private String score = "4.0";
    private String tasteScore = "4.0";
    private String bzScore = "4.0";
    private AppriseReturnBean.AppriseBean appriseBean;
    /**
     * Filter code: -1 all, 1 positive, 2 neutral, 3 negative, 4 with pictures, matching the radio
     * button that onBindViewHolder checks.
     */
    private int filterType = -1;

    public WShopAppriseAdapter(Context context, ArrayList<UserAppriseBean> userAppriseBeans, AppriseReturnBean.AppriseBean appriseBean, int filterType) {
        this.context = context;
        this.userAppriseBeans = userAppriseBeans;
        // With a null summary bean, the header's count labels are left as they are.
        if (appriseBean != null) {
            this.appriseBean = appriseBean;
            this.score = appriseBean.getScore();
            this.tasteScore = appriseBean.getTasteScore();
            this.bzScore = appriseBean.getPackingScore();
        }
        this.filterType = filterType;
    }

    /**
     * Adds a page to the list given at construction and redraws all rows; when that list was null,
     * the new page is dropped.
     */
    public void loadMore(ArrayList<UserAppriseBean> userAppriseBeans) {
        if (this.userAppriseBeans != null) {
            this.userAppriseBeans.addAll(userAppriseBeans);
            notifyDataSetChanged();
        }
    }

    // 0: score header, 1: apprise item, 2: empty placeholder
    @Override
    public int getItemViewType(int position) {

        // Example: with a null or empty list, positions 0 and 1 give types 0 and 2; with three
        // reviews, positions 1 to 3 all give type 1.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            if (userAppriseBeans == null || userAppriseBeans.size() == 0) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shop_big_rating_star, parent, false);
            return new ScoreHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_apprise, parent, false);
            // Only review rows get the adapter as their click listener, so header and placeholder
            // taps never reach onClick.
            v.setOnClickListener(this);
            return new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wshop_apprise_empty, parent, false);
            return new EmptyHolder(v);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyHolder needs no data, so only review rows and the header are bound.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myviewholder = (MyViewHolder) holder;
            // Removes the header offset: position 1 is review 0, position 3 is review 2.
            int index = position - 1;

            final UserAppriseBean userApprise = userAppriseBeans.get(index);

            myviewholder.content.setText(userApprise.getContent());

            myviewholder.date.setText(userApprise.getAddTime());

            myviewholder.ratingBar.setStar(userApprise.getShopCcore());

            // TextUtils.equals accepts null, so any value other than "1", null included, shows the
            // real avatar and nickname; "1" shows the default icon and the anonymous-user label.
            if (TextUtils.equals("1", userApprise.getIsAnonymous())) {
                myviewholder.icon.setImageResource(R.drawable.default_icon);
                myviewholder.nickname.setText("匿名用户");
            } else {
                Tools.loadImg(context, Tools.getPngUrl(userApprise.getHeadPortrait()), myviewholder.icon);
                myviewholder.nickname.setText(userApprise.getNickname());
            }

            // The badge is hidden for non-members so that a recycled row never keeps the previous
            // review's badge.
            if (TextUtils.equals("1", userApprise.getIsMember())) {
                myviewholder.offical_tv.setVisibility(View.VISIBLE);
                Tools.loadGifDrawable(context, R.drawable.chaojihuiyuan, myviewholder.offical_tv);
            } else {
                myviewholder.offical_tv.setVisibility(View.GONE);
            }

            // Status 2 shows the merchant reply block with a label prefix; any other status hides
            // it, again so that a recycled row cannot show another review's reply.
            if (userApprise.getShopStatus() == 2) {
                myviewholder.shop_reply_11.setVisibility(View.VISIBLE);
                myviewholder.shop_reply_tv.setText("商家回复：" + userApprise.getReplyContent());
            } else {
                myviewholder.shop_reply_11.setVisibility(View.GONE);
            }

            // A new picture adapter is built on every bind, so the grid shows only this review's
            // pictures even when the row is recycled.
            myviewholder.apprisePicAdapter = new ApprisePicNewAdapter(context, R.layout.item_picture, userApprise.getPictureList());

            myviewholder.recyclerView.setAdapter(myviewholder.apprisePicAdapter);

            // The tag holds the list index, not the adapter position, and onClick passes it to the
            // item listener unchanged.
            myviewholder.itemView.setTag(index);
        } else if (holder instanceof ScoreHolder) {
            ScoreHolder scoreHolder = (ScoreHolder) holder;

            // An empty or null score skips its views; a non-numeric string makes Float.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(score)) {
                Float score1 = Float.valueOf(score);
                scoreHolder.shopScoreTv.setText(score);
            }

            if (!TextUtils.isEmpty(tasteScore)) {
                Float kwScore = Float.valueOf(tasteScore);
                scoreHolder.kwRatingbar.setStar(kwScore);
                scoreHolder.kwScoreTv.setText(tasteScore + "分");
            }

            if (!TextUtils.isEmpty(bzScore)) {
                Float bzScores = Float.valueOf(bzScore);
                scoreHolder.bzRatingbar.setStar(bzScores);
                scoreHolder.bzScoreTv.setText(bzScore + "分");
            }

            // Each count goes in parentheses after its tab label; for example, 12 good reviews
            // give 好评(12).
            if (appriseBean != null) {
                scoreHolder.qbRb.setText("全部(" + appriseBean.getAllCount() + ")");

                scoreHolder.hpRb.setText("好评(" + appriseBean.getGoodCount() + ")");

                scoreHolder.zpRb.setText("中评(" + appriseBean.getComCount() + ")");

                scoreHolder.cpRb.setText("差评(" + appriseBean.getBadCount() + ")");

                scoreHolder.ytRb.setText("有图(" + appriseBean.getPicCount() + ")");
            }

            // Any other code, 0 included, leaves the group's current check as it is.
            switch (filterType) {
                case -1:
                    scoreHolder.qbRb.setChecked(true);
                    break;
                case 1:
                    scoreHolder.hpRb.setChecked(true);
                    break;
                case 2:
                    scoreHolder.zpRb.setChecked(true);
                    break;
                case 3:
                    scoreHolder.cpRb.setChecked(true);
                    break;
                case 4:
                    scoreHolder.ytRb.setChecked(true);
                    break;
            }

            // The listener is attached after the switch, so on a newly created header the check
            // set above posts no event; every later tab change posts the matching code.
            scoreHolder.filterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.qb_rb:
                            EventBus.getDefault().post(new MoveEvent(-1));
                            break;
                        case R.id.hp_rb:
                            EventBus.getDefault().post(new MoveEvent(1));
                            break;
                        case R.id.zp_rb:
                            EventBus.getDefault().post(new MoveEvent(2));
                            break;
                        case R.id.cp_rb:
                            EventBus.getDefault().post(new MoveEvent(3));
                            break;
                        case R.id.yt_rb:
                            EventBus.getDefault().post(new MoveEvent(4));
                            break;
                    }
                }
            });
        }
    }


    /**
     * ButterKnife.bind in the constructor fills these fields from the header layout through the
     * matching binding class.
     */
    class ScoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_score_tv)
        TextView shopScoreTv;

        @BindView(R.id.kw_ratingbar)
        RatingBar kwRatingbar;

        @BindView(R.id.kw_score_tv)
        TextView kwScoreTv;

        @BindView(R.id.bz_ratingbar)
        RatingBar bzRatingbar;

        @BindView(R.id.bz_score_tv)
        TextView bzScoreTv;

        @BindView(R.id.qb_rb)
        RadioButton qbRb;

        @BindView(R.id.hp_rb)
        RadioButton hpRb;

        @BindView(R.id.zp_rb)
        RadioButton zpRb;

        @BindView(R.id.cp_rb)
        RadioButton cpRb;

        @BindView(R.id.yt_rb)
        RadioButton ytRb;

        @BindView(R.id.filter_rg)
        RadioGroup filterRg;

        ScoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Placeholder row for an empty list; its layout needs no data.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views are found with findViewById; the ButterKnife.bind call only wires the nickname and
     * avatar taps to onUserClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ApprisePicNewAdapter apprisePicAdapter = null;

        private TextView nickname;

        private ImageView offical_tv;

        private ExpandableTextView content;

        private ImageView icon;

        private RecyclerView recyclerView;

        private TextView kwScoreTv;

        private TextView bzScoreTv;

        private TextView date;

        private TextView shop_reply_tv;

        private LinearLayout shop_reply_11;

        private RatingBar ratingBar;

        private MyViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);

            nickname = (TextView) holder.findViewById(R.id.nickname_tv);
            offical_tv = (ImageView) holder.findViewById(R.id.offical_tv);
            content = (ExpandableTextView) holder.findViewById(R.id.content_tv);
            icon = (ImageView) holder.findViewById(R.id.icon_iv);
            recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
            ratingBar = (RatingBar) holder.findViewById(R.id.ratingBar);
            kwScoreTv = (TextView) holder.findViewById(R.id.kw_score_tv);
            bzScoreTv = (TextView) holder.findViewById(R.id.bz_score_tv);
            date = (TextView) holder.findViewById(R.id.date_tv);
            shop_reply_tv = (TextView) holder.findViewById(R.id.shop_reply_tv);
            shop_reply_11 = (LinearLayout) holder.findViewById(R.id.shop_reply_11);

            // The grid is set up once per holder: three columns with 5dp gaps converted to pixels.
            // Doing it on every bind would add another spacing decoration each time.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(context, 5), false));
            // Keeps the inner picture grid out of nested scrolling with the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            nickname.setTextColor(Color.parseColor("#5cc0bd"));

        }

        @OnClick({R.id.nickname_tv, R.id.icon_iv})
        public void onUserClick(View view) {
            // Maps the row back to its review: position 1 gives index 0. When the holder is
            // unbound, getAdapterPosition returns -1, and max(-2, 0) falls back to review 0.
            UserAppriseBean userApprise = userAppriseBeans.get(Math.max(getAdapterPosition() - 1, 0));

            // Anonymous reviewers open no profile; others start BbsUserDetailAct with the
            // reviewer's id under the key userId.
            if (!TextUtils.equals("1", userApprise.getIsAnonymous())) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", userApprise.getUserId());
                Intent intent = new Intent(context, BbsUserDetailAct.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }

    }

    /**
     * One header plus one row per review, so 5 reviews give 6; a null or empty list still gives 2,
     * the header and the placeholder.
     */
    @Override
    public int getItemCount() {
        if (userAppriseBeans == null || userAppriseBeans.size() == 0) {
            return 2;
        } else {
            return userAppriseBeans.size() + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, row taps are ignored; the Integer cast relies on onBindViewHolder
        // having stored the index in the tag.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
