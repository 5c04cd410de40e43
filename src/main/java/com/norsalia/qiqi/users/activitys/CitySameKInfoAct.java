/*
 * Shows a bargain goods page and lets the user start a bargain or cut the price of someone else's.
 * load() asks for the details by goods id, and by bargain id when one is known; show() then copies
 * the fields into the views and updates bargainId and mine. The start button checks the login,
 * then calls bargain() with startBargain or helpBargain, and that call reloads the page when it
 * succeeds. bargainId and mine are shared by the click handler, bargain() and show(), and each
 * load can change them.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

/**
 * 同城砍价 goods page: goods, prices and the bargain progress, from the goods id ("goodsId"); a shared
 * bargain link adds its "bargainId". The user starts a bargain on it (bargain startBargain) or, on
 * someone else's, cuts its price once (bargain helpBargain); 帮砍记录 (HelpKAct) lists the cuts.
 */
public class CitySameKInfoAct extends BaseActivity {

    ImageView back_iv;
    TextView title_tv;
    TextView tv_alreadyAmount;
    TextView tv_yj_price;
    IndicatorSeekBar scale;
    DefineErrorLayout Error_layout;
    FrameLayout content_all;
    Banner banner;
    TextView tv_groupPrice;
    TextView goodsname_tv;
    ProgressBar progress;
    ImageView user_head_iv;
    TextView tv_partakeNum;
    CountTimerTextView countdownTimeTv;
    LinearLayout countdownLl;
    TextView tv_shop_name;
    TextView tv_shop_info;
    TextView tv_address;
    ImageView shop_call_iv;
    MaxRecyclerView rv_itemlist;
    AppBarLayout appbar;
    LinearLayout lin_title;
    TextView look_all;
    LinearLayout lin_into_shop;
    LinearLayout lin_remainingTime;
    TextView tv_remainingTime;
    TextView tv_singlePrice;
    TextView tv_dj_price;
    MaxRecyclerView list_rv;
    TextView tv_alreadyNumber;
    LinearLayout lin_into_sy;
    TextView tv_pay_price;
    LinearLayout lin_submit;
    LinearLayout lin_xj;
    LinearLayout lin_look;
    TextView tv_day;
    ImageView right_iv;
    LinearLayout lin_now_price;
    TextView now_price;
    TextView tv_fq;
    LinearLayout lin_ShowHelp;
    LinearLayout descLl;
    private String goodsId;
    /**
     * bargainId comes from the shared link, is replaced by each loaded result, and is set by a
     * successful startBargain.
     */
    private String bargainId;
    /**
     * True when the loaded bargain is marked as the current user's ("1").
     */
    private boolean mine;

    @Override
    public int getLayout() {
        return R.layout.act_city_same_k_info;
    }

    @Override
    public void initParms(Bundle parms) {
        goodsId = parms.getString("goodsId");
        bargainId = parms.getString("bargainId");
    }

    @Override
    public void initView(View view) {
        back_iv.setOnClickListener(this);
        tv_fq.setOnClickListener(this);
        lin_ShowHelp.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        load();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.tv_fq) {
            // An empty user key or "0" counts as logged out and opens the login screen first.
            if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
                startActivity(LoginAct.class);
            } else if (TextUtils.isEmpty(bargainId) || mine) {
                bargain("startBargain");
            } else {
                bargain("helpBargain");
            }
        } else if (v.getId() == R.id.lin_ShowHelp && !TextUtils.isEmpty(bargainId)) {
            Bundle bundle = new Bundle();
            bundle.putString("bargainId", bargainId);
            startActivity(HelpKAct.class, bundle);
        }
    }

    /**
     * bargain startBargain (goodsId) or helpBargain (bargainId); the page then shows the price now.
     */
    private void bargain(final String command) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // Both ids are always sent; for startBargain the bargain id may still be empty.
        params.put("bargainId", bargainId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "bargain", command, params, new PageCall(this, result -> {
            // A cut shows the amount taken off. A start keeps the new bargain id. Either way, the
            // page is reloaded to show the new price and button text.
            if ("helpBargain".equals(command)) {
                toast("帮砍成功，砍掉" + result.getString("amount") + "元");
            } else {
                bargainId = result.getString("bargainId");
            }
            load();
        }) {
            @Override
            public void logout() {
                startActivity(LoginAct.class);
            }
        });
    }

    /**
     * rpgoods queryKJGoodsDetailForClient
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // The bargain id is added only when known, so a plain goods page asks by goods id alone.
        if (!TextUtils.isEmpty(bargainId)) {
            params.put("bargainId", bargainId);
        }
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "rpgoods", "queryKJGoodsDetailForClient", params, new PageCall(this, this::show));
    }

    private void show(JSONObject result) {
        // With no result, the page keeps what it showed before.
        if (result == null) {
            return;
        }
        goodsname_tv.setText(result.getString("goodsName"));
        tv_groupPrice.setText(result.getString("groupPrice"));
        tv_yj_price.setText(result.getString("originalPrice"));
        tv_alreadyAmount.setText(result.getString("alreadyAmount"));
        tv_shop_name.setText(result.getString("shopName"));
        tv_address.setText(result.getString("address"));
        // The server's value replaces the current id, including a link's id, so the button below
        // follows the server.
        bargainId = result.getString("bargainId");
        mine = "1".equals(result.getString("isMine"));
        now_price.setText(result.getString("nowPrice"));
        tv_alreadyNumber.setText(result.getString("helpCount"));
        // No bargain gives "start", the user's own gives "continue", and anyone else's gives "help
        // cut once".
        tv_fq.setText(TextUtils.isEmpty(bargainId) ? "发起砍价" : mine ? "继续砍价" : "帮TA砍一刀");
    }
}
