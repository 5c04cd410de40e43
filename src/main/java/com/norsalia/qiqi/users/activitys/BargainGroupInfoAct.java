/*
 * Loads one goods item by id in doBusiness, maps the reply onto KJGoodsDetailForClientBean.Result
 * and fills the price, group and shop labels. That stored result then feeds the sign-up and
 * member-list clicks. Both of those branches check info for null, so taps made before the load
 * returns do nothing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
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
import com.norsalia.qiqi.users.beans.KJGoodsDetailForClientBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MaxRecyclerView;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

/**
 * 砍价团 goods page: the goods, its price, the group and the shop, from the goods id ("goodsId").
 */
public class BargainGroupInfoAct extends BaseActivity {

    MaxRecyclerView list_rv;
    ImageView backIv;
    TextView titleTv;
    ImageView collectIv;
    ImageView operateIv;
    TextView tv_original_price;
    LinearLayout lin_pay_price;
    TextView tv_chop_down_price;
    FrameLayout content_all;
    DefineErrorLayout Error_layout;
    TextView tv_shop_name;
    TextView tv_shop_info;
    LinearLayout lin_into_shop;
    TextView tv_address;
    TextView shop_name_tv;
    TextView tv_pay_price;
    TextView tv_look_all_member;
    ImageView shop_call_iv;
    TextView pic_num_tv;
    TextView tv_entryfee;
    TextView tv_juan_name;
    ImageView shop_pic_iv;
    LinearLayout goodPicLl;
    LinearLayout lin_into_sy;
    LinearLayout lin_rule;
    LinearLayout lin_shop;
    LinearLayout lin_submit;
    TextView tv_need_member;
    TextView tv_group_price;
    TextView tv_group_number1;
    TextView tv_sale_number;
    ProgressBar progress;
    ImageView img_dian;
    ImageView img_yuan;
    TextView indTv;
    TextView hour_tv;
    TextView minute_tv;
    TextView second_tv;
    TextView tv_day;
    TextView tv_t1;
    TextView tv_tian;
    TextView tv_jifen;
    TextView tv_discount_count;
    Banner banner;
    LinearLayout lin_group_info;
    TextView tv_already_number;
    TextView tv_group_number;
    ImageView user_head_iv;
    MaxRecyclerView rv_itemlist;
    LinearLayout lin_discount_info;
    LinearLayout lin_jifen;
    LinearLayout lin_juan;
    View view;
    View lin_time;
    /**
     * Read once from the bundle and sent as the only query parameter.
     */
    private String goodsId;
    /**
     * Null until show runs; it guards the sign-up and member clicks.
     */
    private KJGoodsDetailForClientBean.Result info;

    @Override
    public int getLayout() {
        return R.layout.act_bargain_group_info;
    }

    @Override
    public void initParms(Bundle parms) {
        goodsId = parms.getString("goodsId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("商品详情");
        backIv.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        tv_look_all_member.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        load();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.lin_submit && info != null) {
            // 报名: the order pays the entry fee (BargainGroupOrderSubmitAct).
            Bundle bundle = new Bundle();
            // The whole result goes along serialised, with price and totalAmount both set to the
            // entry fee, so the two are always equal here.
            bundle.putSerializable("info", info);
            bundle.putString("price", info.goodsInfo.entryFee);
            bundle.putString("totalAmount", info.goodsInfo.entryFee);
            // Sends the first picture, or "" when the list is null or empty, so the key is never
            // null.
            bundle.putString("goodspic", info.goodsInfo.pictureList == null || info.goodsInfo.pictureList.isEmpty() ? "" : info.goodsInfo.pictureList.get(0));
            startActivityIfLogined(BargainGroupOrderSubmitAct.class, bundle);
        } else if (v.getId() == R.id.tv_look_all_member && info != null && info.groupInfo != null) {
            Bundle bundle = new Bundle();
            // Members go as a JSON string rather than a Serializable, so AllMemberAct has to parse
            // them back.
            bundle.putString("json", JSON.toJSONString(info.groupInfo.members));
            startActivity(AllMemberAct.class, bundle);
        }
    }

    /**
     * rpgoods queryKJGoodsDetailForClient
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // PageCall takes a method reference here, so show receives the reply's result as a
        // JSONObject.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "rpgoods", "queryKJGoodsDetailForClient", params, new PageCall(this, this::show));
    }

    private void show(JSONObject result) {
        // With no result the layout defaults stay and info remains null.
        if (result == null) {
            return;
        }
        info = result.toJavaObject(KJGoodsDetailForClientBean.Result.class);
        KJGoodsDetailForClientBean.Result.GoodsInfo goods = info.goodsInfo;
        titleTv.setText(goods.name);
        tv_original_price.setText("¥" + goods.singlePrice);
        tv_pay_price.setText("¥" + goods.groupPrice);
        // The group price appears twice: with ¥ in the pay block and bare here.
        tv_group_price.setText(goods.groupPrice);
        tv_entryfee.setText("报名费：¥" + goods.entryFee);
        // For example, groupNumber 5 gives 5人团.
        tv_group_number1.setText(goods.groupNumber + "人团");
        tv_sale_number.setText("已售" + goods.saleNumber);
        if (info.shopInfo != null) {
            tv_shop_name.setText(info.shopInfo.shopName);
            tv_address.setText(info.shopInfo.address);
        }
        // Without a groupId, the three group labels are left untouched.
        if (info.groupInfo != null && info.groupInfo.groupId != null) {
            tv_already_number.setText(String.valueOf(info.groupInfo.alreadyNumber));
            tv_group_number.setText(String.valueOf(info.groupInfo.groupNumber));
            // The places still open are groupNumber minus alreadyNumber; for example 5 and 3 give
            // 还差2人.
            tv_need_member.setText("还差" + (info.groupInfo.groupNumber - info.groupInfo.alreadyNumber) + "人");
        }
    }
}
