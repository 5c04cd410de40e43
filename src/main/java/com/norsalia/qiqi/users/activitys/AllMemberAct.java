/*
 * 全部成员: lists group members passed in as JSON under the "json" key, leaving out every member whose
 * state is 1. initParms parses and filters membersList. initView hands that same list object to
 * the adapter, so a member removed in initParms is never shown. The back icon closes the screen,
 * and the back text is hidden.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.BargainGroupAllMemberAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.KJGoodsDetailForClientBean;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;

/**
 * @desc 全部成员
 */
public class AllMemberAct extends BaseActivity {
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.member_list)
    RecyclerView member_list;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * JsonHelper fills this list in place, and initView gives the same list object to
     * BargainGroupAllMemberAdapter.
     */
    List<KJGoodsDetailForClientBean.Result.GroupInfo.Members> membersList =new ArrayList<>();
    @Override
    public void initParms(Bundle parms) {
        String data = parms.getString("json");
        // Logs the raw JSON under the tag "test2" before parsing.
        Log.i("test2", "json" + data);
        JsonHelper.JSON(membersList, KJGoodsDetailForClientBean.Result.GroupInfo.Members.class,data);
        // Removal goes through the iterator, because removing from membersList inside a for-each
        // loop would throw ConcurrentModificationException.
        for (Iterator<KJGoodsDetailForClientBean.Result.GroupInfo.Members> it=membersList.iterator(); it.hasNext();) {
            KJGoodsDetailForClientBean.Result.GroupInfo.Members item=it.next();
            if (item.state==1) {
                it.remove();
            }
        }
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        titleTv.setText("全部成员");
        // A RecyclerView shows nothing until it has a layout manager, so this is set before the
        // adapter.
        member_list.setLayoutManager(new LinearLayoutManager(mContext));
        errorLayout.bindView(member_list);
        BargainGroupAllMemberAdapter allMemberAdapter=new BargainGroupAllMemberAdapter(mContext,membersList);
        member_list.setAdapter(allMemberAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_all_member;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
