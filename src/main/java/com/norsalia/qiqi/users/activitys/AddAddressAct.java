/*
 * Drives a screen that creates a new address (flag 0) or edits or deletes an existing one (flag
 * 1). initParms reads the mode and, for edits, the stored AddressItemBean. initView prepares the
 * title, the delete icon, the listeners and any prefilled fields. The location comes from the map
 * screen (toMap and onActivityResult), which fills addressModel. The confirm button calls
 * addAddress or editAddress, and the delete icon calls deleteAddress; each posts a form through
 * OkHttpUtils. The OkHttp callbacks run off the UI thread, so they pass the parsed ResultBean to
 * mHandler, which hides the loading indicator, shows a toast and closes the screen when the result
 * code is "0".
 */
package com.norsalia.qiqi.users.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.interfaces.PermissionListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.LocationUtils;
import com.norsalia.qiqi.users.tools.MyLengthFilter;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ToggleRadioButton;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddAddressAct extends BaseActivity {
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_name_tv)
    EditText addressNameTv;
    @BindView(R.id.address_desc_tv)
    EditText addressDescTv;
    @BindView(R.id.go_choose_address_iv)
    ImageView goChooseAddressIv;
    @BindView(R.id.detail_address_layout)
    LinearLayout detailAddressLayout;
    @BindView(R.id.linkman_et)
    EditText linkmanEt;
    @BindView(R.id.man_cb)
    CheckBox manCb;
    @BindView(R.id.woman_cb)
    CheckBox womanCb;
    @BindView(R.id.door_number_et)
    EditText doorNumberEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.tag_rg)
    RadioGroup tagRg;
    @BindView(R.id.changyong_rb)
    ToggleRadioButton changyongRb;
    @BindView(R.id.gongsi_rb)
    ToggleRadioButton gongsiRb;
    @BindView(R.id.xuexiao_rb)
    ToggleRadioButton xuexiaoRb;
    @BindView(R.id.jia_rb)
    ToggleRadioButton jiaRb;

    /**
     * The six what-codes are shared by the network callbacks and mHandler. The even codes carry a
     * parsed ResultBean in msg.obj. The odd codes are sent empty after an IOException or a non-2xx
     * HTTP status.
     */
    private static final int ADD_ADDR_SUCCESS = 0;
    private static final int ADD_ADDR_FAIL = 1;
    private static final int DELETE_ADDR_SUCCESS = 2;
    private static final int DELETE_ADDR_FAIL = 3;
    private static final int EDIT_ADDR_SUCCESS = 4;
    private static final int EDIT_ADDR_FAIL = 5;

    /**
     * Set once in initParms. initView, the back branch and the confirm branch of widgetClick all
     * read it.
     */
    int flag = 0;//0---新增,  1---修改
    /**
     * Created with no Looper argument, so the handler binds to the thread that builds the
     * activity, which is the UI thread. That lets the OkHttp callbacks touch views and toasts
     * through it. Failure messages have a null obj; casting null is legal, and those branches
     * never read bean.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResultBean bean = (ResultBean) msg.obj;
            switch (msg.what) {
                case ADD_ADDR_SUCCESS:
                    hideLoading();
                    if ("0".equals(bean.getResultcode())) {
                        returnUp();
                    }
                    toast(bean.getResultdesc());
                    break;
                case ADD_ADDR_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case DELETE_ADDR_SUCCESS:
                    hideLoading();
                    if ("0".equals(bean.getResultcode()))
                        returnUp();
                    else
                        toast(bean.getResultdesc());
                    break;
                case DELETE_ADDR_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case EDIT_ADDR_SUCCESS:
                    hideLoading();
                    if ("0".equals(bean.getResultcode()))
                        returnUp();
                    toast(bean.getResultdesc());
                    break;
                case EDIT_ADDR_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    /**
     * Sends result code 8 to the launching activity and closes this screen. It is reached only
     * after the server answers "0" to an add, edit or delete.
     */
    private void returnUp(){
        setResult(8);
        finish();
    }

    /**
     * In edit mode this starts as the address passed in. onActivityResult replaces it with the
     * place chosen on the map. In add mode it stays null until a place is picked, and addAddress
     * uses that null to decide between opening the map and submitting.
     */
    AddressItemBean addressModel;
    /**
     * The server id of the address being edited, and stays empty in add mode. It is set once from
     * the original model, so editAddress still sends this id after the user picks a new place.
     */
    String id="";
    @Override
    public void initParms(Bundle parms) {
        // A missing "flag" defaults to 0, which opens the screen in add mode.
        flag = parms.getInt("flag",0);
        if (flag == 1){
            // Edit mode needs "addressModel" in the bundle; if it is absent, getAddressId throws a
            // NullPointerException.
            addressModel = (AddressItemBean) parms.getSerializable("addressModel");
            id = addressModel.getAddressId();
        }
    }


    @Override
    public void initView(View view) {
        setSheetStatusBar();
        rightTv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        if ( flag == 0 ){
            // Add mode has nothing to delete, so the delete icon keeps its space but is hidden and
            // disabled. Only edit mode attaches its click listener.
            rightIv.setVisibility(View.INVISIBLE);
            rightIv.setEnabled(false);
            titleTv.setText(getString(R.string.add_address_str));
        } else {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_clear);
            rightIv.setOnClickListener(this);
            titleTv.setText(getString(R.string.change_address));
            // Runs before any of the listeners below are attached, so filling the fields here
            // fires no text watcher or check listener. doBusiness sets the confirm button's state
            // afterwards.
            initAddressInfo();
        }
        // The two sex checkboxes act as a pair that allows zero or one checked. Checking one
        // unchecks the other, which fires that box's own listener and greys it. The checked box
        // turns red, and an unchecked box turns grey.
        manCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if (womanCb.isChecked()){
                        womanCb.setChecked(false);
                        womanCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                    }
                    manCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
                } else {
                    manCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                }
            }
        });
        womanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if (manCb.isChecked()){
                        manCb.setChecked(false);
                        manCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                    }
                    womanCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
                } else {
                    womanCb.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                }
            }
        });
        detailAddressLayout.setOnClickListener(this);
        addressNameTv.setOnClickListener(this);
        addressDescTv.setOnClickListener(this);
        // The emoji filter runs first, then the 140-character cap on the description.
        addressDescTv.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(140)});
        addressTv.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // MyLengthFilter is built with 6 and this activity. Its max-length callback is left empty,
        // so hitting the limit has no extra effect here.
        MyLengthFilter filter = new MyLengthFilter(6,this);
        filter.setMaxLengthListener(new MyLengthFilter.MaxLengthListener() {
            @Override
            public void maxLength() {
            }
        });
        // Every text field gets a watcher that re-evaluates the confirm button, although only the
        // contact name and the phone decide its state.
        linkmanEt.addTextChangedListener(new EditChangedListener());
        linkmanEt.setFilters(new InputFilter[]{inputFilter,filter});
        phoneEt.addTextChangedListener(new EditChangedListener());
        addressDescTv.addTextChangedListener(new EditChangedListener());
        addressNameTv.addTextChangedListener(new EditChangedListener());
        doorNumberEt.addTextChangedListener(new EditChangedListener());
        // The door number field uses the same emoji filter and is capped at 50 characters.
        doorNumberEt.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(50)});
        sureBtn.setOnClickListener(this);
        // The four tag buttons repeat one pattern. After a click, if the clicked button reports
        // checked, it turns red and the other three turn grey; otherwise only the clicked one
        // turns grey. Colors change only on clicks, so setChecked calls elsewhere leave the colors
        // as they were.
        changyongRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changyongRb.isChecked()) {
                    changyongRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    gongsiRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    xuexiaoRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    jiaRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }else {
                    changyongRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            }
        });

        gongsiRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gongsiRb.isChecked()) {
                    gongsiRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    changyongRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    xuexiaoRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    jiaRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }else {
                    gongsiRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            }
        });

        xuexiaoRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xuexiaoRb.isChecked()) {
                    xuexiaoRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    changyongRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    gongsiRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    jiaRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }else {
                    xuexiaoRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            }
        });
        jiaRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jiaRb.isChecked()) {
                    jiaRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                    changyongRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    gongsiRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    xuexiaoRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }else {
                    jiaRb.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            }
        });

    }

    /**
     * Copies the stored address into the form and swaps the placeholder for the detail layout. Sex
     * "1" checks the man box, "2" checks the woman box, and any other value, including null,
     * unchecks both. Tags 1 to 4 select the four tag buttons in order; any other tag leaves every
     * button as it was. With no model, only the placeholder text is shown.
     */
    private void initAddressInfo(){
        if ( addressModel != null ){
            detailAddressLayout.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.GONE);
            linkmanEt.setText(addressModel.getName());
            phoneEt.setText(addressModel.getPhone());
            doorNumberEt.setText(addressModel.getHouseNum());
            addressNameTv.setText(addressModel.getLbsName());
            addressDescTv.setText(addressModel.getAddress());
            String sex = addressModel.getSex();
            if ("1".equals(sex)){
                manCb.setChecked(true);
            } else if ("2".equals(sex)){
                womanCb.setChecked(true);
            } else {
                manCb.setChecked(false);
                womanCb.setChecked(false);
            }

            int tag = addressModel.getTag();
            switch (tag){
                case 1:
                    changyongRb.setChecked(true);
                    break;
                case 2:
                    gongsiRb.setChecked(true);
                    break;
                case 3:
                    xuexiaoRb.setChecked(true);
                    break;
                case 4:
                    jiaRb.setChecked(true);
                    break;
            }
        } else {
            detailAddressLayout.setVisibility(View.GONE);
            addressTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the button when both the contact name and the phone are non-empty. The text is not
     * trimmed, so a single space counts. For example, name "A" with phone "1" enables it, and the
     * 11-character phone check happens only on submit.
     */
    private void setSureBtnStatus(){
        if (!TextUtils.isEmpty(linkmanEt.getText().toString())
                && !TextUtils.isEmpty(phoneEt.getText().toString())){
            sureBtn.setEnabled(true);
            sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
        }  else {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            sureBtn.setEnabled(false);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Sets the initial button state, because prefilling in initAddressInfo happened before the
        // watchers existed.
        setSureBtnStatus();
    }

    /**
     * Reachable only in edit mode, after the user confirms the dialog on the delete icon. A 2xx
     * reply is parsed and sent as DELETE_ADDR_SUCCESS even when the server's code is not "0";
     * mHandler then decides. A non-2xx reply is closed without reading and reported as a failure,
     * like an IOException.
     */
    private void deleteAddress(){
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId",addressModel.getAddressId());
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", "delAddress", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    ResultBean bean = JSON.parseObject(response.body().string(),ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_ADDR_SUCCESS;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(DELETE_ADDR_FAIL);
                }

            }
        });
    }

    private void addAddress(){
        // Tag 0 means no tag button is checked. If several report checked, the first in the order
        // 1, 2, 3, 4 wins.
        int tag = 0 ;
        if (changyongRb.isChecked()){
            tag = 1;
        } else if (gongsiRb.isChecked()){
            tag = 2;
        } else if (xuexiaoRb.isChecked()){
            tag = 3;
        } else if (jiaRb.isChecked()){
            tag = 4;
        }
        // The phone must be exactly 11 characters after trimming; for example, "1380000000" with
        // 10 digits only shows a toast and sends nothing.
        if (phoneEt.getText().toString().trim().length() != 11)
            toast(R.string.phone_error1);
        else if (addressModel == null)
            toMap();
        else {
            // Left empty when neither box is checked, while editAddress sends "0" in that case.
            String sex = "";
            if (manCb.isChecked()) {
                sex = "1";
            } else if (womanCb.isChecked()) {
                sex = "2";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("name", linkmanEt.getText().toString());
            map.put("phone", phoneEt.getText().toString());
            map.put("sex", sex);
            map.put("lbsName", addressModel.getLbsName());
            map.put("address", addressModel.getAddress());
            map.put("houseNum", doorNumberEt.getText().toString());
            map.put("isDefault", "0");
            // The coordinates and the region fields come from the picked place, not from anything
            // typed on this screen. String.valueOf turns the numbers into text for the form map.
            map.put("longitude", String.valueOf(addressModel.getLongitude()));
            map.put("latitude", String.valueOf(addressModel.getLatitude()));
            map.put("tag", String.valueOf(tag));

            map.put("province",addressModel.getProvinceName());
            map.put("city",addressModel.getCity());
            map.put("area",addressModel.getAreaName());
            map.put("adCode",addressModel.getAdCode());
            showLoading();
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", "addAddress", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(ADD_ADDR_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        Log.i("test2",json);
                        ResultBean bean = JSON.parseObject(json, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_ADDR_SUCCESS;
                        msg.obj = bean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(ADD_ADDR_FAIL);
                    }
                }
            });
        }
    }

    /**
     * Applies the same 11-character phone rule and tag order as addAddress. It relies on
     * addressModel being non-null, which initParms guarantees in edit mode; if the user picked a
     * new place, that place's fields are sent under the original id.
     */
    private void editAddress(){
        if (phoneEt.getText().toString().trim().length() != 11)
            toast(R.string.phone_error1);
        else {
            int tag = 0 ;
            if (changyongRb.isChecked()){
                tag = 1;
            } else if (gongsiRb.isChecked()){
                tag = 2;
            } else if (xuexiaoRb.isChecked()){
                tag = 3;
            } else if (jiaRb.isChecked()){
                tag = 4;
            }
            String sex = "0";
            if (manCb.isChecked()) {
                sex = "1";
            } else if (womanCb.isChecked()) {
                sex = "2";
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("addressId",id);
            map.put("name", linkmanEt.getText().toString());
            map.put("phone", phoneEt.getText().toString());
            map.put("sex", sex);
            map.put("lbsName", addressModel.getLbsName());
            map.put("address", addressModel.getAddress());
            map.put("houseNum", doorNumberEt.getText().toString());
            map.put("isDefault","0");
            map.put("longitude",String.valueOf(addressModel.getLongitude()));
            map.put("latitude",String.valueOf(addressModel.getLatitude()));
            map.put("adCode",addressModel.getAdCode());
            map.put("tag",String.valueOf(tag));
            showLoading();
            // Handles results like the add request: a 2xx reply goes to mHandler as
            // EDIT_ADDR_SUCCESS, and anything else as EDIT_ADDR_FAIL.
            OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", "updateAddress", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(EDIT_ADDR_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        ResultBean bean = JSON.parseObject(response.body().string(),ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = EDIT_ADDR_SUCCESS;
                        msg.obj = bean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(EDIT_ADDR_FAIL);
                    }
                }
            });
        }
    }

    /**
     * Opens the map picker only when a location is cached in ContactUtils.baseLocation. Otherwise
     * it asks for both location permissions, and when they are granted, getLocation fills the
     * cache and calls back into this method, which then takes the first branch. The picker is
     * started with request code 9, and onActivityResult later checks for result code 9.
     */
    private void toMap(){
        try {
            if (ContactUtils.baseLocation != null){
                // Forwards this screen's own launch extras and adds the current address under
                // "addressItemBean". If the screen was launched with no extras, the bundle is null
                // and no address is passed.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && addressModel != null)
                    bundle.putSerializable("addressItemBean",addressModel);
                startActivityForResult(ConfirmAddressAct1.class,bundle, 9);
            } else {
                requestPermissions(new PermissionListener() {
                    @Override
                    public void onGranted() {
                        getLocation();
                    }

                    @Override
                    public void onDenied() {
                        toast("由于需要定位当前位置，所以请允许定位权限");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        } catch (Exception ex) {
            // Any exception while starting the picker or requesting permissions is shown as a
            // toast instead of crashing the screen.
            ToastUtils.getInstance(mContext).showMessage(ex.getMessage());
        }
    }

    /**
     * Error code 0 means success: the fix is stored in the shared ContactUtils.baseLocation, and
     * toMap is called again to open the picker. Any other code is logged and shown as a toast. The
     * final hideLoading also covers a null location, so the loading indicator is cleared on every
     * path.
     */
    private void getLocation(){
        showLoadingWithTxt("正在获取当前位置");
        LocationUtils.getInstance().startLocation(false, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if ( aMapLocation != null ) {
                    if (aMapLocation.getErrorCode() == 0) {
                        ContactUtils.baseLocation = aMapLocation;
                        toMap();
                        Log.i("poiName",aMapLocation.getPoiName());
                        hideLoading();
                    } else {
                        //定位失败
                        Log.e("locationError", "errCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        toast("当前位置获取失败");
                        hideLoading();
                    }
                }
                hideLoading();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                if (flag == 1) {
                    if (isEdited()){
                        showNoticeDialog("是否放弃此次编辑", true, true, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    } else
                        finish();
                } else {
                    if (TextUtils.isEmpty(linkmanEt.getText().toString())
                            && TextUtils.isEmpty(phoneEt.getText().toString())
                            && TextUtils.isEmpty(addressNameTv.getText().toString())
                            && TextUtils.isEmpty(doorNumberEt.getText().toString())
                            && !manCb.isChecked() && !womanCb.isChecked()) {
                        finish();
                    } else
                        showNoticeDialog("确定放弃此次编辑?", true, true, new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                }
                break;
            case R.id.address_name_tv:
                toMap();
                break;
            case R.id.address_desc_tv:
                toMap();
                break;
            case R.id.detail_address_layout:
                toMap();
                break;
            case R.id.right_iv:
                // The delete request is sent only after the user confirms this dialog.
                showNoticeDialog(getString(R.string.delete_address),getString(R.string.delele_address_str), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        deleteAddress();
                    }

                    @Override
                    public void cancelBtn() {
                    }
                });
                break;
            case R.id.sure_btn:
                switch (flag){
                    case 0:
                        addAddress();
                        break;
                    case 1:
                        editAddress();
                        break;
                }
                break;
            case R.id.address_tv:
                toMap();
                break;
        }
    }

    /***
     * 判断页面是否有编辑内容
     */
    private boolean isEdited() {
        if (addressModel != null) {
            String sex = "";
            if (manCb.isChecked()) {
                sex = "1";
            } else if (womanCb.isChecked()) {
                sex = "2";
            }
            if (!TextUtils.equals(addressModel.getName(), linkmanEt.getText().toString())
                    || !TextUtils.equals(addressModel.getPhone(), phoneEt.getText().toString())
                    || !TextUtils.equals(addressModel.getLbsName(), addressNameTv.getText().toString())
                    || !TextUtils.equals(!TextUtils.isEmpty(addressModel.getAddress()) ? addressModel.getAddress() : "", addressDescTv.getText().toString())
                    || !TextUtils.equals(!TextUtils.isEmpty(addressModel.getHouseNum()) ? addressModel.getHouseNum() : "", doorNumberEt.getText().toString())
                    || !TextUtils.equals(addressModel.getSex(), sex)) {
                return true;
            } else
                return false;
        }
        return false;
    }


    /**
     * Shared by the description, contact name and door number fields. If any character of the
     * inserted text matches the pattern, the whole insertion is dropped by returning "" and a
     * toast is shown. Returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                toast("不支持输入表情符号");
                return "";
            }
            return null;
        }
    };

    /**
     * Reacts to result code 9 with data from any launched screen; the request code is not checked.
     * The picked address replaces addressModel, and setting the two texts fires their watchers,
     * which update the confirm button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9 && data != null){
            addressModel = (AddressItemBean) data.getExtras().getSerializable("addressItemBean");
            addressTv.setVisibility(View.GONE);
            detailAddressLayout.setVisibility(View.VISIBLE);
            addressNameTv.setText(addressModel.getLbsName());
            addressDescTv.setText(addressModel.getAddress());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_add_address;
    }

    /**
     * Only afterTextChanged does any work: it re-evaluates the confirm button after every edit.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setSureBtnStatus();
        }
    }
}
