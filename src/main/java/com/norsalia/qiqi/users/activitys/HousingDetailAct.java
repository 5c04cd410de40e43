/*
 * Shows one house offer. initParms keeps the "id" extra, doBusiness asks the read service for that
 * post with appQueryPostDetail, and PageCall hands the reply to show as a JSONObject. show copies
 * title, layout, price, area, content, nickname, phone and creation time into their text views.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A house offer of the city circle: name, rooms, price, area, description and publisher ("id").
 */
public class HousingDetailAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    ImageView rightIv;
    TextView house_name;
    TextView hall_tv;
    TextView price_tv;
    TextView area_tv;
    RecyclerView info_rv;
    TextView name_tv;
    LinearLayout rent_ll;
    TextView desc_name;
    LinearLayout descLl;
    TextView desc_tv;
    TextView nickname_tv;
    RoundedImageView icon_iv;
    TextView level_tv;
    ImageView sex_iv;
    TextView pingjia_count_tv;
    TextView pl_count;
    TextView phone_tv;
    SmartRefreshLayout refreshView;
    RecyclerView pingjia_rv;
    DefineErrorLayout replyErrorLayout;
    ImageView scIv;
    TextView scTv;
    FlexboxLayout flexboxLayout;
    FlexboxLayout rent_fbl;
    LinearLayout address_ll;
    TextView manageTv;
    TextView time_tv;
    LinearLayout bottom_ll;
    TextView error;
    private String id;

    @Override
    public int getLayout() {
        return R.layout.act_housing_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Null when the extra is missing, and then put into the request as is.
        id = parms.getString("id");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("房屋详情");
        backIv.setOnClickListener(this);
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
     * readSquareSay appQueryPostDetail
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The method reference makes show the receiver of the parsed result.
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "readSquareSay", "appQueryPostDetail", params, new PageCall(this, this::show));
    }

    private void show(JSONObject result) {
        // Without a result the labels keep their layout texts.
        if (result == null) {
            return;
        }
        house_name.setText(result.getString("title"));
        // Expects rooms,halls,baths: "3,2,1" becomes "3室2厅1卫". A missing hall turns into "null", a
        // single part, and any count other than 3 leaves the label blank.
        String[] hall = String.valueOf(result.getString("hall")).split(",");
        hall_tv.setText(hall.length == 3 ? hall[0] + "室" + hall[1] + "厅" + hall[2] + "卫" : "");
        price_tv.setText(result.getString("price"));
        area_tv.setText(result.getString("area"));
        desc_tv.setText(result.getString("content"));
        nickname_tv.setText(result.getString("nickName"));
        phone_tv.setText(result.getString("phone"));
        // The creation time is shown as the server sends it.
        time_tv.setText(result.getString("createTime"));
    }
}
