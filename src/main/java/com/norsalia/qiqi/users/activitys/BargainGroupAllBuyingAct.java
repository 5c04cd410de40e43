/*
 * Shows a list of goods entries that arrive as a JSON string in the launch bundle, under a fixed
 * title with a back button. initParms parses the string into gatheringGoodsList, and initView
 * hands that same list to a BargainGroupAllBuyingAdapter, so the list has to be filled before
 * initView runs. Tapping an entry forwards its goodsId to BargainGroupInfoAct, and nothing is
 * fetched from the network.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.BargainGroupAllBuyingAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ShopDetailApp;
import com.norsalia.qiqi.users.tools.JsonHelper;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价团列表
 */

public class BargainGroupAllBuyingAct extends BaseActivity {

    /**
     * These fields are package-visible rather than private because
     * BargainGroupAllBuyingAct_ViewBinding writes them directly, and they hold null until that
     * binding runs.
     */
    DefineErrorLayout errorLayout;  //异常情况布局
    RecyclerView member_list;

    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    List<ShopDetailApp.Result.GatheringGoodsList> gatheringGoodsList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // The caller must store the list under the key "json"; the string and the element class go
        // to JsonHelper.JSON, which fills gatheringGoodsList.
        String s = parms.getString("json");
        JsonHelper.JSON(gatheringGoodsList, ShopDetailApp.Result.GatheringGoodsList.class, s);
    }

    @Override
    public int getLayout() {
        return R.layout.act_bargain_group_all_buy;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        titleTv.setText("大家正在买");

        member_list.setLayoutManager(new LinearLayoutManager(mContext));
        errorLayout.bindView(member_list);
        BargainGroupAllBuyingAdapter adapter = new BargainGroupAllBuyingAdapter(mContext, gatheringGoodsList);
        member_list.setAdapter(adapter);

        // The adapter reports only the goodsId of the tapped entry, which is passed on under the
        // key "goodsId".
        adapter.setOrderClick(new BargainGroupAllBuyingAdapter.OrderClick() {
            @Override
            public void click(String goodsId) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsId);
                startActivity(BargainGroupInfoAct.class, bundle);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Only backIv gets this activity as its click listener in initView, so back_iv is the only
        // case handled.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Left empty because all of this screen's data comes from the launch bundle.
     */
    @Override
    public void doBusiness(Context mContext) {

    }
}
