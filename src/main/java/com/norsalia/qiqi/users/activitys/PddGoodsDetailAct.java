/*
 * Shows one goods item by running a search with its id as keyword and taking the first match. show
 * fills the labels and keeps that match as goodsBean, which the share button needs. The buy button
 * asks the server for a promotion link of the same id and opens it in WebViewAct. Both requests go
 * through PageCall, which shows loading, shows the server's message on failure and hands the
 * answer's result to the given method.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.PddGoodsListBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 拼多多 goods page: price, coupon and shop of the goods ("goodsId") found by the pdd search.
 */
public class PddGoodsDetailAct extends BaseActivity {

    ImageView backIv;
    ImageView rightIv;
    TextView titleTv;
    Banner banner;
    DefineErrorLayout errorLayout;
    LinearLayout mainLl;
    TextView priceTv;
    TextView yjPriceTv;
    TextView countTv;
    TextView goodsNameTv;
    TextView couponDiscountTv;
    TextView couponTimeTv;
    RoundedImageView shopIv;
    TextView shopNameIv;
    TextView msTv;
    TextView wlTv;
    TextView fwTv;
    TextView msPerTv;
    TextView wlPerTv;
    TextView fwPerTv;
    TextView shareMoneyTv;
    TextView buyMoneyTv;
    TextView descTv;
    LinearLayout quanLl;
    LinearLayout intoShopLl;
    LinearLayout buyLl;
    LinearLayout shareLl;
    LinearLayout quan_layout;
    Banner banner1;
    Banner banner2;
    /**
     * Read once from the extras. It is used both as the search keyword and as the single entry of
     * the link request.
     */
    private String goodsId;
    /**
     * Null until a search answer contains a goods; while it is null, share clicks do nothing.
     */
    private PddGoodsListBean goodsBean;

    @Override
    public int getLayout() {
        return R.layout.act_pdd_goods_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        goodsId = parms.getString("goodsId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("商品详情");
        backIv.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        buyLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        load();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.lin_share && goodsBean != null) {
            // 分享赚: the share card of the goods, as the lists open it.
            Bundle bundle = new Bundle();
            // The whole parsed goods goes along as a Serializable extra under shareBean.
            bundle.putSerializable("shareBean", goodsBean);
            startActivity(SharePddAct.class, bundle);
        } else if (v.getId() == R.id.lin_buy) {
            buy();
        }
    }

    /** 自购省: the goods' promotion link (queryPddExtensionUrl type 9), opened to buy it. */
    private void buy() {
        // The values are Objects because goodsIdList is a list. That is why this call uses
        // doPostWithObject, while the search uses doPost with strings.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "9");
        params.put("goodsIdList", Collections.singletonList(goodsId));
        OkHttpUtils.getInstance().doPostWithObject("https://read.api.example/xtwl_read_interface/cmd/", "pdd", "queryPddExtensionUrl", params, new PageCall(this, result -> {
            // With no result nothing opens; a failed request has already shown the server's
            // message through PageCall.
            if (result == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putBoolean("isShowShare", false);
            // mobileUrl is used when Tools.isPddAvilible reports true for the context, otherwise
            // url. The chosen address passes through ContactUtils.getWebViewWapUrl, and WebViewAct
            // loads it with an empty title and no share button.
            bundle.putString("url", ContactUtils.getWebViewWapUrl(result.getString(Tools.isPddAvilible(mContext) ? "mobileUrl" : "url")));
            startActivity(WebViewAct.class, bundle);
        }));
    }

    /**
     * pdd searchPddGoods
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        // Searching by id on page 1 relies on the first match being the goods itself; no further
        // page is requested.
        params.put("keyword", goodsId);
        params.put("page", "1");
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "pdd", "searchPddGoods", params, new PageCall(this, this::show));
    }

    private void show(JSONObject result) {
        // No result, a missing goodsList or an empty one all end on the error layout's empty
        // state, and goodsBean stays unset.
        if (result == null || result.getJSONArray("goodsList") == null || result.getJSONArray("goodsList").isEmpty()) {
            errorLayout.showEmpty();
            return;
        }
        JSONObject goods = result.getJSONArray("goodsList").getJSONObject(0);
        // Setting goodsBean here is what lets the share button work from now on.
        goodsBean = goods.toJavaObject(PddGoodsListBean.class);
        goodsNameTv.setText(goods.getString("goodsName"));
        priceTv.setText(goods.getString("afterPrice"));
        yjPriceTv.setText(goods.getString("originalPrice"));
        // For example, soldQuantity "120" gives "已拼120件".
        countTv.setText("已拼" + goods.getString("soldQuantity") + "件");
        couponDiscountTv.setText(goods.getString("couponDiscount") + "元券");
        // The share and buy labels both show returnPrice: "5.2" gives "分享赚￥5.2" and "自购省￥5.2".
        shareMoneyTv.setText("分享赚￥" + goods.getString("returnPrice"));
        buyMoneyTv.setText("自购省￥" + goods.getString("returnPrice"));
    }
}
