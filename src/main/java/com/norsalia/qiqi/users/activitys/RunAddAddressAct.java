/*
 * Edits one errand address in a form. initParms reads the mode and purpose, and initView fills the
 * contact fields from the given address when changing one. The place part is drawn from
 * addressModel by showPlace. Tapping the place opens the map picker, and its result replaces the
 * place while the contact fields stay in the form. save checks the form and posts addAddress or
 * updateAddress. On success it updates the static type1 and baseAddressModel, returns result code
 * 8 and finishes. delete does the same after delAddress.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds (extra "flag" 0) or changes (flag 1, extra "addressModel") an errand address, on the
 * address form of AddAddressAct; the place is picked on the map of RunConfirmAddressAct, which
 * checks it lies in the errand range. "type" says what the new address is for: 0 sending,
 * 1 receiving, 2 only managed. A saved address is left in baseAddressModel with type1 = type,
 * for the errand screens to take when they show again.
 */
public class RunAddAddressAct extends BaseActivity {

    /**
     * Request code for the map picker. onActivityResult also requires result code 9 from that
     * screen.
     */
    private static final int REQUEST_MAP = 9;

    /** What baseAddressModel was saved for: 0 sending, 1 receiving, 2 managed only; -1 none yet. */
    public static int type1 = -1;
    /** The address last saved or chosen for an errand. */
    public static AddressItemBean baseAddressModel;

    TextView titleTv;
    ImageView rightIv;
    TextView addressTv;
    EditText addressNameTv;
    EditText addressDescTv;
    View detailAddressLayout;
    EditText linkmanEt;
    CheckBox manCb;
    CheckBox womanCb;
    EditText doorNumberEt;
    EditText phoneEt;
    RadioButton[] tagRbs;

    /**
     * 0 adds and 1 changes. Only 1 reads addressModel from the extras and sends addressId.
     */
    private int flag = 0;
    private int type = 2;
    /**
     * Holds the address being changed, or null when adding. After a map pick it holds the picked
     * place, which keeps the old addressId. save reads the place fields from here and the contact
     * fields from the form.
     */
    private AddressItemBean addressModel;

    @Override
    public int getLayout() {
        return R.layout.act_add_address;
    }

    @Override
    public void initParms(Bundle parms) {
        flag = parms.getInt("flag", 0);
        type = parms.getInt("type", 2);
        if (flag == 1) {
            addressModel = (AddressItemBean) parms.getSerializable("addressModel");
        }
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv = findViewById(R.id.title_tv);
        rightIv = findViewById(R.id.right_iv);
        addressTv = findViewById(R.id.address_tv);
        addressNameTv = findViewById(R.id.address_name_tv);
        addressDescTv = findViewById(R.id.address_desc_tv);
        detailAddressLayout = findViewById(R.id.detail_address_layout);
        linkmanEt = findViewById(R.id.linkman_et);
        manCb = findViewById(R.id.man_cb);
        womanCb = findViewById(R.id.woman_cb);
        doorNumberEt = findViewById(R.id.door_number_et);
        phoneEt = findViewById(R.id.phone_et);
        tagRbs = new RadioButton[]{findViewById(R.id.changyong_rb), findViewById(R.id.gongsi_rb),
                findViewById(R.id.xuexiao_rb), findViewById(R.id.jia_rb)};
        findViewById(R.id.back_tv).setVisibility(View.GONE);
        findViewById(R.id.right_tv).setVisibility(View.GONE);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
        addressTv.setOnClickListener(this);
        // The place name is not focusable, so a tap on it opens the map instead of the keyboard.
        addressNameTv.setFocusable(false);
        addressNameTv.setOnClickListener(this);
        detailAddressLayout.setOnClickListener(this);
        // The two checkboxes act as a radio pair: checking one unchecks the other. Both may be
        // left unchecked, and save then sends sex "0".
        manCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) womanCb.setChecked(false);
            }
        });
        womanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) manCb.setChecked(false);
            }
        });
        if (flag == 1 && addressModel != null) {
            titleTv.setText(getString(R.string.change_address));
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_clear);
            rightIv.setOnClickListener(this);
            linkmanEt.setText(addressModel.getName());
            phoneEt.setText(addressModel.getPhone());
            doorNumberEt.setText(addressModel.getHouseNum());
            // Sex "1" checks man and "2" checks woman. Any other value leaves both unchecked.
            manCb.setChecked("1".equals(addressModel.getSex()));
            womanCb.setChecked("2".equals(addressModel.getSex()));
            // Tag is 1-based over the four radio buttons. For example, tag 3 checks tagRbs[2],
            // while 0 or anything above 4 checks none.
            if (addressModel.getTag() > 0 && addressModel.getTag() <= tagRbs.length) {
                tagRbs[addressModel.getTag() - 1].setChecked(true);
            }
        } else {
            titleTv.setText(getString(R.string.add_address_str));
            rightIv.setVisibility(View.INVISIBLE);
        }
        // Runs in both modes. With no address, or one whose lbsName is empty, only the pick prompt
        // shows.
        showPlace();
    }

    private void showPlace() {
        // An address counts as placed only when lbsName is non-empty, the same test that save
        // applies.
        boolean picked = addressModel != null && !TextUtils.isEmpty(addressModel.getLbsName());
        addressTv.setVisibility(picked ? View.GONE : View.VISIBLE);
        detailAddressLayout.setVisibility(picked ? View.VISIBLE : View.GONE);
        if (picked) {
            addressNameTv.setText(addressModel.getLbsName());
            addressDescTv.setText(addressModel.getAddress());
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private void save() {
        String name = linkmanEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请填写联系人");
        } else if (phone.length() != 11) {
            toast(R.string.phone_error1);
        } else if (addressModel == null || TextUtils.isEmpty(addressModel.getLbsName())) {
            toast("请选择地址");
        } else {
            // The last checked button wins and maps to its index + 1. With none checked, tag stays
            // 0, which initView treats as no tag when the address is edited again.
            int tag = 0;
            for (int i = 0; i < tagRbs.length; i++) {
                if (tagRbs[i].isChecked()) tag = i + 1;
            }
            Map<String, String> map = new HashMap<>();
            if (flag == 1) map.put("addressId", addressModel.getAddressId());
            map.put("name", name);
            map.put("phone", phone);
            map.put("sex", manCb.isChecked() ? "1" : womanCb.isChecked() ? "2" : "0");
            map.put("lbsName", addressModel.getLbsName());
            map.put("address", addressModel.getAddress());
            map.put("houseNum", doorNumberEt.getText().toString());
            // Addresses saved here are always sent as not default.
            map.put("isDefault", "0");
            map.put("longitude", String.valueOf(addressModel.getLongitude()));
            map.put("latitude", String.valueOf(addressModel.getLatitude()));
            map.put("tag", String.valueOf(tag));
            map.put("province", addressModel.getProvinceName());
            map.put("city", addressModel.getCity());
            map.put("area", addressModel.getAreaName());
            map.put("adCode", addressModel.getAdCode());
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", flag == 1 ? "updateAddress" : "addAddress", map, new Listener() {
                @Override
                public void success(String result) {
                    JSONObject saved = JSON.parseObject(result).getJSONObject("result");
                    // type1 takes type when the reply has a result. For a managed-only save (type
                    // 2) it takes type even when there is no result.
                    if (saved != null || type == 2) type1 = type;
                    // Only a sending or receiving save that returns an address replaces
                    // baseAddressModel. A managed-only save leaves it as it was.
                    if (saved != null && type != 2) {
                        baseAddressModel = saved.toJavaObject(AddressItemBean.class);
                    }
                    Intent intent = new Intent();
                    // For example, adding with type 0 and getting a result gives added = true,
                    // which RunChooseAddressAct takes as its chosen address. A change (flag 1) or
                    // a type 2 save always gives false.
                    intent.putExtra("added", flag == 0 && saved != null && type != 2);
                    // RunChooseAddressAct reads only the "added" extra, not this result code. The
                    // delete path also returns 8.
                    setResult(8, intent);
                    finish();
                }
            });
        }
    }

    private void delete() {
        Map<String, String> map = new HashMap<>();
        // Reached only from the delete icon, which initView shows only when changing an existing
        // address. addressModel is therefore set here, and a map pick keeps its addressId.
        map.put("addressId", addressModel.getAddressId());
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", "delAddress", map, new Listener() {
            @Override
            public void success(String result) {
                // The shared address is cleared only when it is the one just deleted, so the
                // errand screens do not pick up a removed address.
                if (baseAddressModel != null && TextUtils.equals(baseAddressModel.getAddressId(), addressModel.getAddressId())) {
                    baseAddressModel = null;
                }
                setResult(8);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or no data, leaves the current place as it is.
        if (requestCode == REQUEST_MAP && resultCode == 9 && data != null) {
            AddressItemBean place = (AddressItemBean) data.getExtras().getSerializable("addressItemBean");
            if (place == null) return;
            if (addressModel != null) {
                // The contact and the id stay; only the place changes.
                place.setAddressId(addressModel.getAddressId());
            }
            // When lbsName is empty, the place's name is copied in. If the name is empty too, the
            // place still counts as not picked.
            place.setLbsName(TextUtils.isEmpty(place.getLbsName()) ? place.getName() : place.getLbsName());
            addressModel = place;
            showPlace();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.address_tv:
            case R.id.address_name_tv:
            case R.id.detail_address_layout:
                Bundle bundle = new Bundle();
                // The current place, if there is one, goes to the map screen under
                // "addressItemBean".
                if (addressModel != null) bundle.putSerializable("addressItemBean", addressModel);
                startActivityForResult(RunConfirmAddressAct.class, bundle, REQUEST_MAP);
                break;
            case R.id.right_iv:
                // Deletion runs only after the user confirms; cancel does nothing.
                showNoticeDialog(getString(R.string.delete_address), getString(R.string.delele_address_str), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        delete();
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
                break;
            case R.id.sure_btn:
                save();
                break;
        }
    }

    /** Loading while the request runs, the server's message on failure. */
    private abstract class Listener extends PageCall {
        Listener() {
            super(RunAddAddressAct.this);
        }

        /**
         * Network failures show a fixed string instead of the message passed in.
         */
        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }
    }
}
