package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

/**
 * 同城砍价 goods page: goods, prices and the bargain progress, from the goods id ("goodsId").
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

    @Override
    public int getLayout() {
        return R.layout.act_city_same_k_info;
    }

    @Override
    public void initParms(Bundle parms) {
        goodsId = parms.getString("goodsId");
    }

    @Override
    public void initView(View view) {
        back_iv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        load();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    /**
     * rpgoods queryKJGoodsDetailForClient
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        OkHttpUtils.getInstance().doPost("http://read.example/xtwl_read_interface/cmd/", "rpgoods", "queryKJGoodsDetailForClient", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                JSONObject object = JSON.parseObject(response);
                show(object == null ? null : object.getJSONObject("result"));
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void logout() {
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void show(JSONObject result) {
        if (result == null) {
            return;
        }
        goodsname_tv.setText(result.getString("goodsName"));
        tv_groupPrice.setText(result.getString("groupPrice"));
        tv_yj_price.setText(result.getString("originalPrice"));
        tv_alreadyAmount.setText(result.getString("alreadyAmount"));
        tv_shop_name.setText(result.getString("shopName"));
        tv_address.setText(result.getString("address"));
    }
}
