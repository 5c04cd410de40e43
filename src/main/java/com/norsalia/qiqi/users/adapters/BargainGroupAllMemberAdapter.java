/*
 * Displays group members from KJGoodsDetailForClientBean as rows with an avatar and nickname, plus
 * a leader badge shown only when isLeader equals 1. Rows have no click handling, and the list is
 * shown as passed.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.KJGoodsDetailForClientBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.List;

/**
 * 拼团的全部成员：头像、昵称，团长带"团长"标记
 */
public class BargainGroupAllMemberAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private List<KJGoodsDetailForClientBean.Result.GroupInfo.Members> list;

    public BargainGroupAllMemberAdapter(Context context, List<KJGoodsDetailForClientBean.Result.GroupInfo.Members> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        KJGoodsDetailForClientBean.Result.GroupInfo.Members member = list.get(position);
        Tools.loadImg(context, Tools.getPngUrl(member.headPortrait), holder.<ImageView>getView(R.id.icon_iv));
        holder.<TextView>getView(R.id.nickname_tv).setText(member.nickName);
        // Any isLeader other than 1, such as 0, hides the badge with GONE so it takes no space.
        // Setting it on every bind stops a recycled leader row from passing its badge to another
        // member.
        holder.<TextView>getView(R.id.leader_tv).setVisibility(member.isLeader == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
