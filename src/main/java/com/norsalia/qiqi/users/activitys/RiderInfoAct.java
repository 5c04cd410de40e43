/*
 * Shows the rider of an order. The two ids come in the start extras and initView binds the views.
 * doBusiness posts the ids to queryRiderInfo and fills the picture, name and phone from the
 * "result" object of the reply. The phone number is kept in a field so that a tap on the phone
 * text can dial it. Until a reply with a phone arrives, that tap does nothing.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 骑手信息 of a takeout order ("riderId", "orderId"): the rider's picture, name and phone, which
 * can be called.
 */
public class RiderInfoAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    ImageView headIv;
    TextView nameTv;
    TextView phoneTv;

    /**
     * Both ids are read straight from the extras, so a start without them leaves these fields
     * null.
     */
    private String riderId;
    private String orderId;
    /**
     * Only a successful reply sets this, and widgetClick checks it for empty before dialing.
     */
    private String phone;

    @Override
    public int getLayout() {
        return R.layout.act_rider_info;
    }

    @Override
    public void initParms(Bundle parms) {
        riderId = parms.getString("riderId");
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        headIv = view.findViewById(R.id.head_iv);
        nameTv = view.findViewById(R.id.name_tv);
        phoneTv = view.findViewById(R.id.phone_tv);
        titleTv.setText("骑手信息");
        backIv.setOnClickListener(this);
        // The back icon and the phone text both go through this activity's widgetClick.
        phoneTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("riderId", riderId);
        params.put("orderId", orderId);
        // start and end wrap the request in the loading view. fail and connectFail only show the
        // message, so the views keep their layout defaults.
        OkHttpUtils.getInstance().doPost("https://read.orders.example/read_interface/cmd/", "apporder", "queryRiderInfo", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                JSONObject rider = JSON.parseObject(json).getJSONObject("result");
                // A reply without a "result" object leaves the screen unchanged and phone stays
                // null, so the phone text cannot dial.
                if (rider == null) return;
                Tools.loadCircelImage(RiderInfoAct.this, rider.getString("headPortrait"), headIv);
                nameTv.setText(rider.getString("name"));
                phone = rider.getString("phone");
                phoneTv.setText(phone);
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
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {
                // When the session is reported ended, the code login screen is opened; this screen
                // itself is not finished here.
                startActivity(LoginByCodeAct.class);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_tv:
                // An empty or null phone makes the tap do nothing; this is the case before the
                // reply comes or when the server sent no phone.
                if (!TextUtils.isEmpty(phone)) Tools.callPhone(this, phone);
                break;
        }
    }
}
