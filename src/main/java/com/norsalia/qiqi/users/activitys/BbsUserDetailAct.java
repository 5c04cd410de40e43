/*
 * Shows one user's page and that user's posts, fetched ten at a time. The user id comes in through
 * initParms, and doBusiness then asks for the first page. getSayList posts the current sayPage
 * and, on success, fills the header from the first post, appends a row for each post and advances
 * the page. The "more" text decides whether another page is asked for, and a tap on it calls
 * getSayList again.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.SayListBean;
import com.norsalia.qiqi.users.beans.SayListResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A city-circle user's page (extra "userId"): the user's picture, name and level, and the user's
 * posts (querySayList for toUserId), a page at a time. A tap on a post opens it.
 */
public class BbsUserDetailAct extends BaseActivity {

    /**
     * The page size and the end-of-list test both use this value: a page with fewer than 10 posts
     * is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    TextView titleTv;
    ImageView headIv;
    TextView nameTv;
    TextView levelTv;
    LinearLayout sayLl;
    TextView moreTv;

    private String userId;
    /**
     * The page number starts at 1 and grows only after a page with posts. A failed or empty reply
     * therefore leaves it unchanged, and the next tap asks for the same page again.
     */
    private int sayPage = 1;

    @Override
    public int getLayout() {
        return R.layout.act_bbs_user_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        userId = parms.getString("userId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv = findViewById(R.id.title_tv);
        headIv = findViewById(R.id.head_iv);
        nameTv = findViewById(R.id.name_tv);
        levelTv = findViewById(R.id.level_tv);
        sayLl = findViewById(R.id.say_ll);
        moreTv = findViewById(R.id.more_tv);
        titleTv.setText("个人主页");
        findViewById(R.id.back_iv).setOnClickListener(this);
        moreTv.setOnClickListener(this);
        // Stays hidden until the first reply shows whether there is more to load.
        moreTv.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {
        getSayList();
    }

    private void getSayList() {
        Map<String, String> params = new HashMap<>();
        params.put("toUserId", userId);
        params.put("sayPage", String.valueOf(sayPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "readSquareSay", "querySayList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                SayListResultBean bean = JSON.parseObject(result, SayListResultBean.class);
                // A missing result block is handled the same way as an empty list.
                List<SayListBean> list = bean.getResult() == null ? null : bean.getResult().getList();
                if (list == null || list.isEmpty()) {
                    // With no posts on page 1, the "more" text turns into a disabled "no posts
                    // yet" notice. An empty later page simply hides it.
                    moreTv.setVisibility(sayPage == 1 ? View.VISIBLE : View.GONE);
                    moreTv.setText("还没有发布过说说");
                    moreTv.setEnabled(false);
                    return;
                }
                // The request returns only posts, so the header is filled from the author fields
                // of the first post on page 1. A user with no posts keeps a blank header.
                if (sayPage == 1) showUser(list.get(0));
                for (SayListBean say : list) addSay(say);
                sayPage++;
                // For example, 10 posts on page 1 leave "more" visible and sayPage at 2. If page 2
                // then brings 4 posts, they are appended and "more" is hidden.
                moreTv.setVisibility(list.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
                moreTv.setText("加载更多");
                moreTv.setEnabled(true);
            }

            @Override
            public void fail(String code, String msg) {
                // A server error only shows its message, with sayPage unchanged, so tapping "more"
                // again retries the same page.
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {
            }
        });
    }

    private void showUser(SayListBean say) {
        Tools.loadCircelImage(mContext, say.getHeadPortrait(), headIv);
        nameTv.setText(say.getNickName());
        // An empty level shows nothing. Otherwise the level is shown with the prefix "LV", so "3"
        // becomes "LV3".
        levelTv.setText(TextUtils.isEmpty(say.getLevel()) ? "" : "LV" + say.getLevel());
    }

    private void addSay(final SayListBean say) {
        // Inflated against sayLl so it gets that parent's layout params, but not attached yet; the
        // row is added at the end of this method.
        View item = mInflater.inflate(R.layout.item_bbs_user_say, sayLl, false);
        ((TextView) item.findViewById(R.id.content_tv)).setText(say.getContent());
        ((TextView) item.findViewById(R.id.time_tv)).setText(say.getAddTime());
        ImageView pictureIv = item.findViewById(R.id.picture_iv);
        if (TextUtils.isEmpty(say.getPicture())) {
            pictureIv.setVisibility(View.GONE);
        } else {
            // The picture field can hold several entries separated by commas; only the first one
            // is loaded.
            Tools.loadImg(mContext, say.getPicture().split(",")[0], pictureIv);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sayId", say.getSayId());
                bundle.putString("userId", say.getUserId());
                // Passes both sayId and the post's userId on to SayDetailAct.
                startActivity(SayDetailAct.class, bundle);
            }
        });
        sayLl.addView(item);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.more_tv:
                // sayPage was already moved past the last page loaded, so this fetches the next
                // one.
                getSayList();
                break;
        }
    }
}
