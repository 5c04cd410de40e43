/*
 * Lets the user pick a delivery address on a map and returns it to the calling screen with result
 * code 9. The starting point is, in order of preference, the address passed in, the last known
 * location in ContactUtils.baseLocation, or a default centre point. Taps, long presses, the locate
 * button, the search screen and live location updates all overwrite the shared baseAddressBean and
 * the two text views. Confirming first asks the server whether the area code has service, then,
 * when type is 1, checks the delivery range before the screen finishes. Network callbacks reach
 * the UI only through mHandler or the listener callbacks.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.CheckAddressBean;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.CustBeanResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.fragments.TaoBaoFirstFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ClearEditText;
import com.norsalia.qiqi.users.ui.CustomNoticeDialog;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RunConfirmAddressAct1 extends BaseActivity implements AMap.OnMapClickListener, LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapLongClickListener {
    MapView mMapView;
    AMap aMap;

    LinearLayout chooseAddressLayout;
    TextView locationAddressTv;
    EditText detailAddressEt;
    Button sureBtn;
    CustomNoticeDialog customNoticeDialog;
    ImageView backIv;
    ImageView myLocation;
    ClearEditText searchEt;
    TextView searchTv;
    Marker marker;
    MarkerOptions markerOption;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;
    /**
     * Last point the user tapped, long-pressed, got from a location fix or returned from the
     * search screen; it is written in several places but read only to place the marker after a
     * search result.
     */
    private LatLng chooseLatLng;
    /**
     * Detail text captured when the confirm flow starts, so that the range-check reply writes the
     * text as it was then, not any later edit.
     */
    private String detailAddressStr = "";
    private int flag = 0;
    /**
     * Message codes that carry the range-check result from the OkHttp thread to mHandler.
     */
    private static final int CHECK_ADDR_SUCCESS = 0, CHECK_ADDR_FAIL = 1;
    /**
     * Holds the last isOutScope value from the server; a value of 0 is treated as outside the
     * delivery range.
     */
    private int isOutRange = 1;
    /**
     * Keeps the launch extras so that doBusiness can pass the same bundle to MapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * The address being edited and finally returned; all map, search and location callbacks write
     * their results into this one object.
     */
    private AddressItemBean baseAddressBean;
    /**
     * Alpha 180 of 255 gives a border about 70% opaque, while FILL_COLOR's alpha of 10 leaves the
     * accuracy circle almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Zoom level used for every camera move on this screen.
     */
    private static final int ZOOM_LEAVEL = 18;

    private int type;// type=1时点击确定按钮需校验配送范围，否则直接返回所选地址并结束当前页面

    private LayoutInflater mInflater;

    /**
     * Reads the launch extras: a missing addressItemBean is replaced by an empty bean, so later
     * code can call its setters without a null check.
     */
    @Override
    public void initParms(Bundle parms) {
        savedInstanceState = parms;
        if (savedInstanceState.getSerializable("addressItemBean") != null) {
            baseAddressBean = (AddressItemBean) savedInstanceState.getSerializable("addressItemBean");
        } else {
            baseAddressBean = new AddressItemBean();
        }
        // A missing "type" extra defaults to 1, so by default the range check runs before the
        // address is returned.
        type = savedInstanceState.getInt("type", 1);
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
    }

    /**
     * Wires the map and the click targets and sets the first state of the confirm button; the map
     * must exist before setUpMap, which places markers and moves the camera.
     */
    @Override
    public void doBusiness(Context mContext) {
        mMapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle calls forwarded by hand; onResume, onPause and onDestroy
        // below complete the set.
        mMapView.onCreate(savedInstanceState);

        // The null check keeps a repeat call from reconfiguring a map that is already set up.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        searchTv.setOnClickListener(this);
        searchEt.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        chooseAddressLayout.setOnClickListener(this);
        myLocation.setOnClickListener(this);

        initEditText();
        // Sets the button state once for any text that initMap already filled in; the watcher only
        // reacts to later changes.
        isBtnEnable();

    }

    /**
     * Re-checks the confirm button after every change to the detail text, including changes made
     * by code through setText.
     */
    private void initEditText() {
        detailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                isBtnEnable();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    /**
     * The button is enabled only while the detail text is non-empty; for example, clearing the
     * field switches it to the no-click background and disables it.
     */
    private void isBtnEnable() {
        if (baseAddressBean != null && !TextUtils.isEmpty(detailAddressEt.getText().toString())) {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            sureBtn.setEnabled(true);
        } else {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            sureBtn.setEnabled(false);
        }
    }

    /**
     * Routes every click registered in doBusiness; the search field, search text and address row
     * all open the same search screen.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_et:
            case R.id.search_tv:
                Intent intent1 = new Intent(RunConfirmAddressAct1.this, RunSearchAddressAct.class);
                Bundle mBundle1 = new Bundle();
                mBundle1.putSerializable("addressItemBean", baseAddressBean);
                intent1.putExtras(mBundle1);
                // Request code 16 is the one onActivityResult matches to apply the chosen address.
                startActivityForResult(intent1, 16);
                break;
            case R.id.sure_btn:
                // A state of -1 from Tools.getNetWorkState is handled as no network, so no request
                // is sent.
                if (Tools.getNetWorkState(mContext) == -1) {
                    toast(R.string.network_tip);
                } else {
                    // Starts the confirm chain: service check by area code, then doSureSomeThing,
                    // then the range check when type is 1.
                    getCustIdByCityCode(baseAddressBean, baseAddressBean.getAdCode());
                }
                break;
            case R.id.back_iv:
                finish();
                break;

            case R.id.choose_address_layout:
                Intent mIntent1 = new Intent(RunConfirmAddressAct1.this, RunSearchAddressAct.class);
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("addressItemBean", baseAddressBean);
                mIntent1.putExtras(mBundle2);
                startActivityForResult(mIntent1, 16);
                break;

            case R.id.my_location: // 点击定位
                if (Tools.getNetWorkState(mContext) == -1) {
                    toast(R.string.network_tip);
                    locationAddressTv.setText("定位失败，请在网络良好的时候重试");
                    detailAddressEt.setHint("详细地址");
                } else if (ContactUtils.baseLocation != null) {
                    LatLng mLatLng = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
                    if (aMap != null) {
                        addMarkersToMap(mLatLng);// 往地图上添加marker
                    }

                    // Copies the cached location into the bean so that a later confirm sends this
                    // area code and these coordinates.
                    baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
                    baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
                    baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
                    baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
                    baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, ZOOM_LEAVEL));// 移动地图相机视角（带动画效果）
                    locationAddressTv.setText(ContactUtils.baseLocation.getPoiName());
                    detailAddressEt.setText(ContactUtils.baseLocation.getAddress());
                }
                break;
        }
    }

    /**
     * 检测用户填写的地址是不是超出配送范围
     */
    private void checkIsOutRange() {
        // Sends the bean's coordinates and area code to the server; the reply arrives on an OkHttp
        // thread and is handed to mHandler.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("longitude", String.valueOf(baseAddressBean.getLongitude()));
        paramsMap.put("latitude", String.valueOf(baseAddressBean.getLatitude()));
        paramsMap.put("adCode", baseAddressBean.getAdCode());
        showLoading();
        // The loading indicator shown here is hidden in mHandler on both the success and the
        // failure path.
        OkHttpUtils.getInstance().doPost("https://write.example/write_interface/cmd/", "address", "addErrandAddress", paramsMap, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only hides the loading indicator; no message is shown to the
                // user.
                mHandler.sendEmptyMessage(CHECK_ADDR_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is parsed before switching threads, so mHandler receives a ready
                    // CheckAddressBean as msg.obj.
                    CheckAddressBean resultBean = JSON.parseObject(response.body().string(), CheckAddressBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = CHECK_ADDR_SUCCESS;
                    msg.obj = resultBean;
                    mHandler.sendMessage(msg);
                } else {
                    // A non-2xx reply is closed without reading its body and handled the same way
                    // as a transport failure.
                    response.close();
                    mHandler.sendEmptyMessage(CHECK_ADDR_FAIL);
                }
            }

        });
    }

    /**
     * Created on the main thread as a field initializer, so the no-argument Handler runs
     * handleMessage there and may touch views.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ResultBean resultBean = (ResultBean) msg.obj;
            switch (msg.what) {
                case CHECK_ADDR_SUCCESS: // 配送范围校验结果
                    hideLoading();
                    CheckAddressBean bean = (CheckAddressBean) msg.obj;
                    if (bean != null) {
                        // Only a result code of "0" is acted on; any other code just hides the
                        // loading indicator without a message.
                        if ("0".equals(bean.getResultcode())) {
                            isOutRange = bean.getResult().getIsOutScope();
                            // 0 means out of range and the screen stays open; any other value
                            // returns the address.
                            if (isOutRange == 0) {
                                toast("不在配送范围内");
                            } else {
                                Intent intent = new Intent();
                                Bundle mBundle = new Bundle();
                                // Writes the detail text captured in doSureSomeThing into the bean
                                // just before returning it.
                                baseAddressBean.setAddress(detailAddressStr);
                                mBundle.putSerializable("addressItemBean", baseAddressBean);
                                intent.putExtras(mBundle);

                                // Result code 9 matches the one used by the direct return path in
                                // doSureSomeThing.
                                setResult(9, intent);
                                finish();
                            }
                        }

                    }
                    break;
                case CHECK_ADDR_FAIL:
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * Asks the server whether the area code has service; the OkHttpListener start and end hooks
     * show and hide loading around the call.
     */
    private void getCustIdByCityCode(final AddressItemBean choosedAddressItemBean, final String adCode) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("adCode", adCode);
        OkHttpUtils.getInstance().doPost("https://read.example/read_interface/cmd/", "home", "queryCustIdByAdCode", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void success(String response) {
                // A null result means the city has no service; a non-null one first updates the
                // shared defaults, then continues the confirm chain.
                CustBeanResult mCustBeanResult = JSON.parseObject(response, CustBeanResult.class);
                CustBeanResult.CustBean custBean = mCustBeanResult.getResult();
                if (custBean != null) {
                    // This CityEntity is filled with the area name, or the city name when the area
                    // is empty, plus the code, but it is not passed on anywhere in this method.
                    CityEntity mCityEntity = new CityEntity();
                    if (!TextUtils.isEmpty(choosedAddressItemBean.getArea())) {
                        mCityEntity.setName(choosedAddressItemBean.getArea());
                    } else {
                        mCityEntity.setName(choosedAddressItemBean.getCity());
                    }
                    mCityEntity.setAdCode(adCode);
                    // These static flags and defaults in other classes are changed before the
                    // address is checked or returned.
                    TaoBaoFirstFragment.openOne = 0;
                    if (!TextUtils.isEmpty(custBean.getCenterPoint())) {
                        // The centre point is read as "longitude,latitude"; for example
                        // "116.4,39.9" gives DEFAULT_LNG 116.4 and DEFAULT_LAT 39.9.
                        String[] mStrings = custBean.getCenterPoint().split(",");
                        ContactUtils.DEFAULT_LNG = Double.parseDouble(mStrings[0]);
                        ContactUtils.DEFAULT_LAT = Double.parseDouble(mStrings[1]);
                    }
                    ContactUtils.IS_SHOWBBS = true;
                    doSureSomeThing();

                } else {
                    // Shows the notice that the current city does not offer the errand service
                    // yet, and leaves the screen open.
                    showCustomDialog("当前城市未开通跑腿业务");
                }
            }

            @Override
            public void fail(String errorCode, String resultMsg) {
                toast(resultMsg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void logout() {
            }

        });
    }

    /**
     * Builds the dialog once and reuses it, changing only its text; both button handlers are
     * empty.
     */
    private void showCustomDialog(String tipString) {
        if (customNoticeDialog == null) {
            customNoticeDialog = new CustomNoticeDialog(mContext, R.style.ActionSheetDialogStyle);
            customNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {

                @Override
                public void sureBtn() {

                }

                @Override
                public void cancelBtn() {

                }
            });
        }

        customNoticeDialog.setContent(tipString);

        // The isShowing check keeps show from being called again on a dialog that is already open.
        if (!customNoticeDialog.isShowing()) {
            customNoticeDialog.show();
        }
    }

    /**
     * 确定按钮后面的逻辑提取出来
     */
    private void doSureSomeThing() {
        // Repeats the empty-text check because this runs after a network round trip, during which
        // the field may have been cleared.
        detailAddressStr = detailAddressEt.getText().toString();
        if (!TextUtils.isEmpty(detailAddressStr)) {
            // type 1 ends in the server range check; any other type returns the bean with code 9
            // right away.
            if (type == 1) {
                checkIsOutRange();
            } else {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                baseAddressBean.setAddress(detailAddressStr);
                mBundle.putSerializable("addressItemBean", baseAddressBean);
                intent.putExtras(mBundle);

                setResult(9, intent);
                finish();
            }
        } else {
            ToastUtils.getInstance(RunConfirmAddressAct1.this).showMessage(R.string.detail_address_cannot_empty);
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registers this activity for map taps and long presses, then applies the location style
        // and places the first position.
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The location source is registered only when there is no bean; otherwise the blue
        // location layer stays off and no fix is requested.
        if (baseAddressBean == null) {
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setLocationSource(this);// 设置定位监听
        } else {
            aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        setupLocationStyle();
        initMap();
    }

    /**
     * Chooses the first view: a bean with nonzero latitude and longitude wins, then the cached
     * base location, which is also copied into the bean, then the default point with a prompt and
     * no marker.
     */
    private void initMap() {
        // 1.首先判断是否传进来地址，如果存在展示传进来的，如果不存在展示当前定位
        if (baseAddressBean != null && baseAddressBean.getLatitude() != 0 && baseAddressBean.getLongitude() != 0) {
            LatLng mLatLng = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
            locationAddressTv.setText("正在获取地理位置...");
            if (aMap != null) {
                addMarkersToMap(mLatLng);// 往地图上添加marker
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, ZOOM_LEAVEL));// 移动地图相机视角（带动画效果）

            locationAddressTv.setText(baseAddressBean.getLbsName());
            detailAddressEt.setText(baseAddressBean.getAddress());
        } else {
            if (ContactUtils.baseLocation != null) {
                LatLng mLatLng = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());

                if (aMap != null) {
                    addMarkersToMap(mLatLng);// 往地图上添加marker
                }

                baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
                baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
                baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
                baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
                baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());

                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, ZOOM_LEAVEL));// 移动地图相机视角（带动画效果）
                locationAddressTv.setText(ContactUtils.baseLocation.getPoiName());
                detailAddressEt.setText(ContactUtils.baseLocation.getAddress());

            } else {
                // The default point is the one getCustIdByCityCode may have updated from the
                // server's centre point.
                LatLng mLatLng = new LatLng(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, ZOOM_LEAVEL));// 移动地图相机视角（带动画效果）
                locationAddressTv.setText(R.string.clickto_choose_location);
            }
        }

    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // Replaces the map's own location dot with a custom icon and draws the accuracy circle in
        // the colours above.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate cleared mListener are ignored; only error code 0
        // counts as success.
        if (mListener != null && amapLocation != null) {

            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_LEAVEL));// 设置地图级别
                addMarkersToMap(amapLocation);// 往地图上添加marker

                // A successful fix overwrites whatever address was shown before, including one
                // passed in at launch.
                chooseLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                // The location description fills both the house number and the name, and it is
                // also shown as the place title.
                baseAddressBean.setHouseNum(amapLocation.getDescription());
                baseAddressBean.setAddress(amapLocation.getAddress());
                baseAddressBean.setName(amapLocation.getDescription());
                baseAddressBean.setLatitude(amapLocation.getLatitude());
                baseAddressBean.setAdCode(amapLocation.getAdCode());
                baseAddressBean.setLongitude(amapLocation.getLongitude());
                locationAddressTv.setText(amapLocation.getDescription());
                detailAddressEt.setText(amapLocation.getAddress());
                // Updates the button directly because setText already ran the watcher; this method
                // uses a different disabled background than isBtnEnable.
                setSureBtnState();
            } else {
                Log.e("Err", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Same enable rule as isBtnEnable (non-empty detail text), but it does not check the bean and
     * uses a different disabled drawable.
     */
    private void setSureBtnState() {
        if (!TextUtils.isEmpty(detailAddressEt.getText().toString())) {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            sureBtn.setEnabled(true);
        } else {
            sureBtn.setBackgroundResource(R.drawable.shape_address_btn_bg);
            sureBtn.setEnabled(false);
        }
    }

    /**
     * 在地图上根据定位点设置图标
     */
    private void addMarkersToMap(AMapLocation amapLocation) {
        // Converts the location fix to a LatLng and reuses the marker logic below.
        LatLng mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        addMarkersToMap(mLatLng);
    }

    /**
     * Clearing first keeps at most one marker on the map, which the marker field then points to
     * for geocode updates.
     */
    private void addMarkersToMap(LatLng mLatLng) {
        // 首先清除所有图标
        aMap.clear();
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable
                .mj)).position(mLatLng).draggable(true);
        // The marker is draggable, but no drag listener is registered here, so dragging does not
        // change the bean.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map when the location layer is enabled; the null check means only one
        // client is created until deactivate clears it.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 单次定位
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also runs from onPause, so each resume that re-enables the location layer starts with a
        // new client.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to MapView, which needs every one of these calls to manage its
        // rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location when the screen leaves the foreground so that no fix arrives while it is
        // paused.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // deactivate in onPause normally has already set the client to null, so this covers only a
        // client still alive at destroy.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        locationAddressTv.setText(position.toString());
        detailAddressEt.setText(position.toString());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Marks the tapped point at once and shows a placeholder title until the reverse geocode
        // replies.
        chooseLatLng = latLng;
        locationAddressTv.setText("正在获取地理位置...");
        if (aMap != null) {
            aMap.clear();
            addMarkersToMap(latLng);// 往地图上添加marker
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));// 设置地图级别
        // The bean is not changed here; it is updated only when onRegeocodeSearched succeeds.
        getGeocodeSearch(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Handled the same way as a single tap.
        chooseLatLng = latLng;
        locationAddressTv.setText("正在获取地理位置...");
        if (aMap != null) {
            aMap.clear();
            addMarkersToMap(latLng);// 往地图上添加marker
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));// 设置地图级别
        getGeocodeSearch(latLng);
    }

    private void getGeocodeSearch(LatLng latlng) {
        // Builds a new search object for each request, looking for addresses within 200 metres of
        // the point in the map's own coordinate system.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        // 经纬度逆编码，第一个参数表示经纬度点，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * 逆地理编码回调 在经纬度转成地址回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than success is shown to the user as the raw number.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {

                // Uses the point stored in the query, so the marker lands on the point that was
                // asked about, even if the user has tapped elsewhere since.
                LatLng mLatLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                marker.setPosition(mLatLng);
                List<PoiItem> mList = result.getRegeocodeAddress().getPois(); // 有poi时取第一条

                // When points of interest exist, the first one gives the title and detail;
                // otherwise the formatted address fills both fields.
                if (mList.size() > 0) {
                    PoiItem mPoiItem = mList.get(0);
                    locationAddressTv.setText(mPoiItem.getTitle());
                    detailAddressEt.setText(mPoiItem.getSnippet());
                } else {
                    locationAddressTv.setText(result.getRegeocodeAddress().getFormatAddress());
                    detailAddressEt.setText(result.getRegeocodeAddress().getFormatAddress());
                }

                // The bean copies the text views after they have been set, so it holds exactly
                // what the user sees.
                baseAddressBean.setAdCode(result.getRegeocodeAddress().getAdCode());
                baseAddressBean.setLbsName(locationAddressTv.getText().toString());
                baseAddressBean.setAddress(detailAddressEt.getText().toString());
                baseAddressBean.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude());
                baseAddressBean.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude());

            }
        } else {
            ToastUtils.getInstance(this).showMessage(String.valueOf(rCode));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any reply with data from request 16 replaces the current
        // address.
        if (requestCode == 16 && data != null) {
            Bundle b = data.getExtras();
            AddressItemBean newAddressItemBean = (AddressItemBean) b.getSerializable("addressItemBean");

            // The search result's name becomes the place title shown on this screen.
            baseAddressBean.setLbsName(newAddressItemBean.getName());
            baseAddressBean.setAddress(newAddressItemBean.getAddress());
            baseAddressBean.setAdCode(newAddressItemBean.getAdCode());
            baseAddressBean.setLatitude(newAddressItemBean.getLatitude());
            baseAddressBean.setLongitude(newAddressItemBean.getLongitude());
            // The point comes from the bean just updated, so the marker and the camera match the
            // chosen address.
            chooseLatLng = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());

            if (aMap != null) {
                aMap.clear();
                addMarkersToMap(chooseLatLng);// 往地图上添加marker
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(chooseLatLng, ZOOM_LEAVEL));// 设置地图级别
            locationAddressTv.setText(baseAddressBean.getLbsName());
            detailAddressEt.setText(baseAddressBean.getAddress());
            // Sets the button from the new detail text, which may be empty if the search result
            // had no address.
            setSureBtnState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views after the base class has run its own onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        // Layout that the base class loads for this screen.
        return R.layout.act_new_confirm_address;
    }

}
