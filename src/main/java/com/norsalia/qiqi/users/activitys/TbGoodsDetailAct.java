/*
 * Shows one Taobao goods as a list of text rows: the shop name and score passed in, plus an
 * estimated commission fetched from the read interface, which also fills the share and buy
 * buttons. Buy and share both first fetch the high-commission link. Buy then opens it in
 * TaoBaoWebViewAct; share hands it to the system chooser. The collected flag is loaded once for
 * logged-in users and then toggled locally after each successful add or delete. Every request's
 * reply arrives through the Listener subclass, which sends the user to login on logout.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.IsCollectResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TbkCommBean;
import com.norsalia.qiqi.users.beans.TbkUrlResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.JsonUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 淘宝商品: the goods (num_iid) of a Taobao shop (shop_title or nick, shop_dsr) with the
 * commission it earns. Buying and sharing use the user's commission link (readTbk
 * queryHighCommissionChain); the Taobao page itself opens in a web view. The goods can be
 * collected.
 */
public class TbGoodsDetailAct extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.goods_tv)
    TextView goods_tv;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tuijian_tv)
    TextView tuijian_tv;
    @BindView(R.id.imgs_tv)
    TextView imgs_tv;
    @BindView(R.id.button)
    LinearLayout title_button;
    @BindView(R.id.share_money_tv)
    TextView share_money_tv;
    @BindView(R.id.buy_money_tv)
    TextView buy_money_tv;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;
    @BindView(R.id.lin_share)
    LinearLayout lin_share;

    /**
     * These tell queryHighUrl's reply whether to open the link (FLAG_BUY) or share it
     * (FLAG_SHARE).
     */
    private static final int FLAG_BUY = 1;
    private static final int FLAG_SHARE = 2;

    private String numIid;
    private String shopDsr;
    private String shopTitle;
    private boolean collected;
    /**
     * Text rows shown by the list. doBusiness refills the shop rows, and the commission reply
     * appends one more.
     */
    private List<String> rows = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    public int getLayout() {
        return R.layout.act_tb_goods_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        numIid = parms.getString("num_iid");
        shopDsr = parms.getString("shop_dsr");
        // shop_title wins whenever the key exists, even if its value is null. In that case nick is
        // never read and no shop row is shown.
        shopTitle = parms.containsKey("shop_title") ? parms.getString("shop_title") : parms.getString("nick");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        goods_tv.setText("商品");
        left.setOnClickListener(this);
        buy_layout.setOnClickListener(this);
        lin_share.setOnClickListener(this);
        scIv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row string is drawn into line_tv of item_acts2_line. The adapter shares the rows
        // list, so later edits need only notifyDataSetChanged().
        adapter = new CommonAdapter<String>(this, R.layout.item_acts2_line, rows) {
            @Override
            public void convert(ViewHolder holder, String row) {
                holder.setText(R.id.line_tv, row);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Clearing first keeps rows from doubling if doBusiness runs again. The shop rows go in
        // before the request, so the commission row, added on reply, lands after them. Example:
        // with shop_title "A" and shop_dsr "4.8", rows read 店铺：A, then 店铺评分：4.8, then 预估佣金 once
        // the price arrives.
        rows.clear();
        if (!TextUtils.isEmpty(shopTitle)) rows.add("店铺：" + shopTitle);
        if (!TextUtils.isEmpty(shopDsr)) rows.add("店铺评分：" + shopDsr);
        adapter.notifyDataSetChanged();
        queryTbkReturnPrice();
        // Guests skip this query, so collected stays false and scTv keeps its layout text.
        if (Tools.isUserLogined()) queryCollected();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.buy_layout:
                queryHighUrl(FLAG_BUY);
                break;
            case R.id.lin_share:
                queryHighUrl(FLAG_SHARE);
                break;
            case R.id.sc_iv:
            case R.id.sc_tv:
                // Guests go to login instead of collecting. collect() relies on collected, which
                // is set only after queryCollected has answered.
                if (Tools.isUserLogined()) {
                    collect();
                } else {
                    startActivity(LoginByCodeAct.class);
                }
                break;
        }
    }

    /** The commission the goods earns: what the buyer saves and what a share earns. */
    private void queryTbkReturnPrice() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("num_iid", numIid);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryTbkReturnPrice", parms, new Listener() {
                    @Override
                    public void success(String resultJson) {
                        TbkCommBean bean = JSON.parseObject(resultJson, TbkCommBean.class);
                        // Nothing changes unless a non-empty returnPrice comes back. The one value
                        // feeds both buttons and a row: "3.5" gives 分享赚¥3.5, 自购省¥3.5 and
                        // 预估佣金：¥3.5.
                        if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getReturnPrice())) {
                            String price = bean.getResult().getReturnPrice();
                            share_money_tv.setText("分享赚¥" + price);
                            buy_money_tv.setText("自购省¥" + price);
                            rows.add("预估佣金：¥" + price);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** 查询高佣金链接: buying opens it, sharing hands it to another app. */
    private void queryHighUrl(final int flag) {
        // Guests are sent to login, and no request is made.
        if (!Tools.isUserLogined()) {
            startActivity(LoginByCodeAct.class);
            return;
        }
        HashMap<String, String> parms = new HashMap<>();
        parms.put("num_iid", numIid);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryHighCommissionChain", parms, new Listener() {
                    @Override
                    public void success(String resultJson) {
                        TbkUrlResultBean bean = JSON.parseObject(resultJson, TbkUrlResultBean.class);
                        // A reply without a url is dropped silently: no page opens, no chooser
                        // appears and no message is shown.
                        if (bean.getResult() == null || TextUtils.isEmpty(bean.getResult().getUrl())) return;
                        String url = bean.getResult().getUrl();
                        if (flag == FLAG_BUY) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "粉丝福利购");
                            // The web page gets an empty share picture and isShowShare set to
                            // false. The link passes through ContactUtils.getWebViewWapUrl before
                            // it loads.
                            bundle.putString("sharePic", "");
                            bundle.putBoolean("isShowShare", false);
                            bundle.putString("url", ContactUtils.getWebViewWapUrl(url));
                            startActivity(TaoBaoWebViewAct.class, bundle);
                        } else {
                            // Sharing sends the raw link, not the wrapped one, as plain text
                            // through the system chooser.
                            Intent send = new Intent(Intent.ACTION_SEND);
                            send.setType("text/plain");
                            send.putExtra(Intent.EXTRA_TEXT, url);
                            startActivity(Intent.createChooser(send, "分享"));
                        }
                    }
                });
    }

    /** The goods as collect() sends it, and as queryCollected() asks after it. */
    private HashMap<String, String> collectParams() {
        // goodsId and shopId both carry numIid, alongside type "2" and goodsType "tb".
        // queryCollected and collect both send this same map, so a change here applies to both.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", numIid);
        params.put("shopId", numIid);
        params.put("type", "2");
        params.put("goodsType", "tb");
        return params;
    }

    /** Whether the user has collected the goods already. */
    private void queryCollected() {
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readShop",
                "queryUserCollection", collectParams(), new Listener() {
                    @Override
                    public void success(String resultJson) {
                        IsCollectResult result = JsonUtils.parseGeneralResult(resultJson, IsCollectResult.class).getResult();
                        // Only a result whose collect equals "1" counts as collected; a null
                        // result or any other value shows 收藏.
                        collected = result != null && "1".equals(result.getCollect());
                        scTv.setText(collected ? "已收藏" : "收藏");
                    }
                });
    }

    /** Collects the goods, or removes it when it is collected already. */
    private void collect() {
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "collect",
                collected ? "delShopCollect" : "addShopCollect", collectParams(), new Listener() {
                    @Override
                    public void success(String resultJson) {
                        ResultBean bean = JSON.parseObject(resultJson, ResultBean.class);
                        // Only resultcode "0" flips the flag and the label. Any other code leaves
                        // both unchanged and shows no message.
                        if ("0".equals(bean.getResultcode())) {
                            collected = !collected;
                            scTv.setText(collected ? "已收藏" : "收藏");
                            toast(collected ? "收藏成功" : "已取消收藏");
                        }
                    }
                });
    }

    /** Shows failures; subclasses handle success. */
    private abstract class Listener extends PageCall {
        Listener() {
            super(TbGoodsDetailAct.this);
        }

        @Override
        public void logout() {
            // A logout reply opens the login screen; this activity is not finished and stays
            // underneath.
            startActivity(LoginByCodeAct.class);
        }
    }
}
