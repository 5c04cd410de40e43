/*
 * Shows a form for a shared ride and sends it to the server, either as a new ride or as an edit.
 * With an "id" extra the title reads as an edit, doBusiness loads that ride into the form, and
 * commit sends type "2" with the id; without one it sends type "1". commit checks the required
 * fields in order and posts them with the flag taken from the radio buttons. On success it posts
 * RefreshShunFengChe on the default EventBus and closes.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RefreshShunFengChe;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.ShunfengcheDetailBean;
import com.norsalia.qiqi.users.beans.ShunfengcheDetailResult;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布顺风车: a ride offer (type 7, 车找人) or a ride wanted (type 8, 人找车) with where from, where
 * to, when, seats, phone and a note. Given an "id" it edits that ride, loaded first.
 */
public class ShunFengCheSendAct extends BaseActivity {

    /**
     * The two kinds of ride, sent as "flag"; 7 is the default when no "type" extra is given.
     */
    private static final int TYPE_CAR_WANTS_PEOPLE = 7;
    private static final int TYPE_PEOPLE_WANT_CAR = 8;

    ImageView backIv;
    TextView titleTv;
    RadioButton rbCzr;
    RadioButton rbRzc;
    EditText becityEt;
    EditText destinationEt;
    EditText goTimeEt;
    EditText sitNumEt;
    EditText phoneEt;
    EditText descriptionEt;
    TextView commitTv;

    /**
     * Empty or null means a new ride; otherwise it is the id of the ride being edited.
     */
    private String id;
    private int type = TYPE_CAR_WANTS_PEOPLE;

    @Override
    public int getLayout() {
        return R.layout.act_shunfengche_send;
    }

    @Override
    public void initParms(Bundle parms) {
        id = parms.getString("id");
        // Any value other than 7 or 8 leaves both radio buttons unchecked, and commit then sends
        // flag 8.
        type = parms.getInt("type", TYPE_CAR_WANTS_PEOPLE);
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // Views are looked up here by id; an id missing from act_shunfengche_send leaves its field
        // null.
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        rbCzr = view.findViewById(R.id.rb_czr);
        rbRzc = view.findViewById(R.id.rb_rzc);
        becityEt = view.findViewById(R.id.becity_et);
        destinationEt = view.findViewById(R.id.destination_et);
        goTimeEt = view.findViewById(R.id.go_time_et);
        sitNumEt = view.findViewById(R.id.sit_num_et);
        phoneEt = view.findViewById(R.id.phone_et);
        descriptionEt = view.findViewById(R.id.description_et);
        commitTv = view.findViewById(R.id.commit_tv);
        titleTv.setText(TextUtils.isEmpty(id) ? "发布顺风车" : "编辑顺风车");
        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        // The radio buttons follow the "type" extra only, and loading a ride later does not change
        // them.
        showType();
    }

    @Override
    public void doBusiness(Context mContext) {
        if (!TextUtils.isEmpty(id)) {
            getDetail();
        }
    }

    private void showType() {
        rbCzr.setChecked(type == TYPE_CAR_WANTS_PEOPLE);
        rbRzc.setChecked(type == TYPE_PEOPLE_WANT_CAR);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readSquareSay", "appQueryLiftDetail", params, new Listener() {
            @Override
            public void success(String json) {
                ShunfengcheDetailResult result = JSON.parseObject(json, ShunfengcheDetailResult.class);
                ShunfengcheDetailBean bean = result == null ? null : result.getResult();
                // No result, or no ride in it, leaves the form as it is; otherwise every text box
                // is overwritten, but the radio buttons are not.
                if (bean == null) return;
                becityEt.setText(bean.getBecity());
                destinationEt.setText(bean.getDestination());
                goTimeEt.setText(bean.getGoTime());
                sitNumEt.setText(bean.getSitNum());
                phoneEt.setText(bean.getPhone());
                descriptionEt.setText(bean.getDescription());
            }
        });
    }

    private void commit() {
        String becity = becityEt.getText().toString().trim();
        String destination = destinationEt.getText().toString().trim();
        String goTime = goTimeEt.getText().toString().trim();
        String sitNum = sitNumEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        // Checked in this order and stopping at the first empty field, so only one message shows
        // at a time; the note is optional and never checked.
        if (TextUtils.isEmpty(becity)) {
            toast("请输入出发地");
            return;
        }
        if (TextUtils.isEmpty(destination)) {
            toast("请输入目的地");
            return;
        }
        if (TextUtils.isEmpty(goTime)) {
            toast("请输入出发时间");
            return;
        }
        if (TextUtils.isEmpty(sitNum)) {
            // The prompt follows the checked radio button, asking for free seats on an offer and
            // for passengers otherwise.
            toast(rbCzr.isChecked() ? "请输入空座位数" : "请输入乘车人数");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入联系电话");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // type 1 publishes a new ride, 2 changes the ride id.
        params.put("type", TextUtils.isEmpty(id) ? "1" : "2");
        if (!TextUtils.isEmpty(id)) params.put("id", id);
        // The flag comes from the radio button at send time, not from the type field.
        params.put("flag", String.valueOf(rbCzr.isChecked() ? TYPE_CAR_WANTS_PEOPLE : TYPE_PEOPLE_WANT_CAR));
        params.put("becity", becity);
        params.put("destination", destination);
        params.put("goTime", goTime);
        params.put("sitNum", sitNum);
        params.put("phone", phone);
        params.put("description", descriptionEt.getText().toString().trim());
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "writeSquareSay", "addLiftInfo", params, new Listener() {
            @Override
            public void success(String json) {
                ResultBean bean = JSON.parseObject(json, ResultBean.class);
                // The server's resultdesc takes precedence; the default text shows only when it is
                // empty.
                toast(TextUtils.isEmpty(bean.getResultdesc()) ? "发布成功" : bean.getResultdesc());
                // Posted before finish, so any subscriber learns of the new or changed ride.
                EventBus.getDefault().post(new RefreshShunFengChe());
                finish();
            }
        });
    }

    /**
     * Ties the callbacks to this activity, so each use supplies only success; a logout opens
     * LoginByCodeAct.
     */
    private abstract class Listener extends PageCall {
        Listener() {
            super(ShunFengCheSendAct.this);
        }

        @Override
        public void logout() {
            startActivity(LoginByCodeAct.class);
        }
    }
}
