/*
 * Lets the user pick a delivery address on an AMap map and returns it to the caller as an
 * AddressItemBean. The bean starts from the launching Bundle and is then overwritten by whichever
 * source last supplied a location: the cached fix in ContactUtils.baseLocation, a one-shot device
 * fix, a tap on the map followed by a reverse geocode, or a result from SearchAddressAct. Text in
 * the detail-address field decides whether the confirm button is enabled. On confirm, when both
 * shopId and freight are present, the server recalculates freight for the chosen coordinates and
 * the user may be asked to accept a changed fee or an out-of-range address. The bean is then
 * returned with result code 9; without shopId or freight it is returned straight away.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChangeFreightResult;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.SearchAddressFragment;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity implements the map, location-source and geocode listener interfaces itself, so
 * setUpMap, getGeocodeSearch and activate register this instance rather than separate listener
 * objects.
 */
@Deprecated
public class ConfirmAddressAct extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapClickListener,
        AMap.OnMapLongClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Both colours style the accuracy circle: the stroke uses alpha 180 of 255, while the fill
     * uses alpha 10, so the fill is nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Every camera move in this class uses this zoom level.
     */
    private static final int ZOOM_LEAVEL = 18;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate; mMapView is also looked up
     * again with findViewById in doBusiness.
     */
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.my_location)
    ImageView myLocation;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.location_address_tv)
    TextView locationAddressTv;
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    @BindView(R.id.choose_address_layout)
    LinearLayout chooseAddressLayout;

    /**
     * This stays null until doBusiness takes it from mMapView.
     */
    AMap aMap;
    /**
     * The client is created lazily in activate and released and set to null in deactivate, which
     * onPause also calls.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The map hands over this callback in activate; while it is null, onLocationChanged ignores
     * incoming fixes.
     */
    private OnLocationChangedListener mListener;
    /**
     * getGeocodeSearch replaces this with a fresh searcher for every reverse-geocode request.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * This holds the single marker currently shown; addMarkersToMap clears the map before adding
     * it, and onRegeocodeSearched moves it.
     */
    Marker marker;
    MarkerOptions markerOption;
    /**
     * This is the last coordinate picked by a map tap, a device fix or a search result.
     */
    private LatLng chooseLatLng;
    private String detailAddressStr = "";
    private SearchAddressFragment.AddressItemClickListener addressItemClickListener;
    private LayoutInflater mInflater;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both come from the Bundle; if either is empty, confirming skips the server freight check.
     */
    private String shopId, freight;
    /**
     * This is the address being edited; it is sent to SearchAddressAct and returned to the caller
     * under the key "addressItemBean".
     */
    private AddressItemBean baseAddressBean;
    private ArrayList<AddressItemBean> addressModels = new ArrayList<>();
    private CommonAdapter<AddressItemBean> commonAdapter;
    /**
     * The Bundle is kept so doBusiness can pass it to MapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * When true, a changed freight is accepted without asking the user.
     */
    private boolean isFreightFree;

    /**
     * 初始化一些数据和变量
     */
    @Override
    public void initParms(Bundle parms) {
        // This is held for mMapView.onCreate in doBusiness.
        savedInstanceState = parms;
        //返回的地址对象，这里需要判断一些返回的地址对象是否为空，根据情况做出处理
        if (parms.getSerializable("addressItemBean") != null) {
            baseAddressBean = (AddressItemBean) parms.getSerializable("addressItemBean");
        } else {
            // From here on baseAddressBean is non-null, which the setters in the location, geocode
            // and activity-result callbacks rely on.
            baseAddressBean = new AddressItemBean();
        }
        // Bundle.getString returns null for a missing key and getBoolean returns false, so a
        // caller that passes none of these gets the direct-return confirm path.
        shopId = parms.getString("shopId");
        freight = parms.getString("freight");
        isFreightFree = parms.getBoolean("isFreightFree");
    }

    /**
     * 初始化View
     *
     * @param view 供findViewById()使用
     */
    @Override
    public void initView(View view) {
        setSheetStatusBar();
    }

    /**
     * 实现具体业务
     *
     * @param mContext 上下文
     */
    @Override
    public void doBusiness(Context mContext) {
        // The view is looked up again here, and the MapView receives onCreate before getMap is
        // used, as the AMap MapView lifecycle requires.
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        // This guard means setUpMap runs once for a given map, even if doBusiness is called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        titleTv.setText(R.string.confirm_receive_address);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_search);
        // Each of these ids has a case in widgetClick.
        rightIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        chooseAddressLayout.setOnClickListener(this);
        myLocation.setOnClickListener(this);
        initEditText();
        // This sets the button state before any typing happens; from then on the TextWatcher keeps
        // it current.
        isBtnEnable();

        addressRv.setLayoutManager(new LinearLayoutManager(mContext));
        addressRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 0));
        // Rows show each bean's name and address, with the choose and edit icons hidden.
        commonAdapter = new CommonAdapter<AddressItemBean>(mContext, R.layout.item_search_address, addressModels) {
            @Override
            public void convert(ViewHolder holder, AddressItemBean addressBean) {
                holder.setVisible(R.id.choose_iv, false);
                holder.setVisible(R.id.edit_address_iv, false);
                TextView nameTv = (TextView) holder.getView(R.id.name_tv);
                nameTv.setText(addressBean.getName());
                holder.setText(R.id.address_tv, addressBean.getAddress());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        addressRv.setAdapter(commonAdapter);
    }

    private void initEditText() {
        // Only afterTextChanged does any work. It also fires for the programmatic setText calls in
        // the location, geocode and result callbacks, so those update the button as well.
        detailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isBtnEnable();
            }
        });
    }

    /**
     * The button is enabled only when a bean exists and the detail field is non-empty; for
     * example, clearing the field to "" disables it and gives it the noclick background.
     */
    private void isBtnEnable() {
        if (baseAddressBean == null || TextUtils.isEmpty(detailAddressEt.getText().toString())) {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            sureBtn.setEnabled(false);
        } else {
            sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            sureBtn.setEnabled(true);
        }
    }

    /**
     * 控件点击事件实现方法
     *
     * @param view 点击控件的View
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The search icon and the address row both open SearchAddressAct with the current bean
            // and request code 16, which onActivityResult checks for.
            case R.id.right_iv:
                Intent intent = new Intent(ConfirmAddressAct.this, SearchAddressAct.class);
                Bundle searchBundle = new Bundle();
                searchBundle.putSerializable("addressItemBean", baseAddressBean);
                intent.putExtras(searchBundle);
                startActivityForResult(intent, 16);
                break;
            // Without both shopId and freight, the address is returned at once; otherwise
            // checkAddress asks the server about freight first.
            case R.id.sure_btn:
                if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(freight)) {
                    updateLocation();
                } else {
                    checkAddress();
                }
                break;
            case R.id.choose_address_layout:
                Intent chooseIntent = new Intent(ConfirmAddressAct.this, SearchAddressAct.class);
                Bundle chooseBundle = new Bundle();
                chooseBundle.putSerializable("addressItemBean", baseAddressBean);
                chooseIntent.putExtras(chooseBundle);
                startActivityForResult(chooseIntent, 16);
                break;
            case R.id.my_location:
                setCurrentLocation();
                break;
            default:
                break;
        }
    }

    private void setCurrentLocation() {
        // A result of -1 from getNetWorkState is treated as no network. If the network is fine but
        // no cached location exists, nothing changes.
        if (Tools.getNetWorkState(mContext) == -1) {
            toast(R.string.network_tip);
            locationAddressTv.setText("定位失败，请在网络良好的时候重试");
            detailAddressEt.setHint("详细地址");
        } else if (ContactUtils.baseLocation != null) {
            LatLng latLng = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
            if (aMap != null) {
                addMarkersToMap(latLng);// 添加到地图中心点
            }
            // Only the adcode, POI name, address and coordinates are copied here; province, city
            // and area keep whatever values the bean already had.
            baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
            baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
            baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
            baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
            baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
            locationAddressTv.setText(ContactUtils.baseLocation.getPoiName());
            // The cached fix's description goes into the detail field, and this triggers the
            // TextWatcher.
            detailAddressEt.setText(ContactUtils.baseLocation.getDescription());
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapClickListener(ConfirmAddressAct.this);
        aMap.setOnMapLongClickListener(ConfirmAddressAct.this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // When there is no bean, the map becomes the location source with the my-location layer
        // on, which leads the map to call activate and start a one-shot fix. Otherwise the layer
        // is turned off and initMap positions the map.
        if (null == baseAddressBean) {
            // 设置定位监听
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            aMap.setLocationSource(this);// 设置定位监听
        } else {
            aMap.setMyLocationEnabled(false);
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        setupLocationStyle();
        // initMap runs after the listeners and style are set, so its marker and camera move apply
        // to a map that is already configured.
        initMap();
    }

    /**
     * 初始化地图数据
     */
    private void initMap() {
        // There are three cases: a bean with non-zero coordinates is shown as it is; otherwise the
        // cached location is copied into the bean; otherwise the camera goes to the default
        // coordinates. A zero in either axis counts as missing, so latitude 0 with longitude 120
        // falls through to the second case.
        if (baseAddressBean != null && baseAddressBean.getLatitude() != 0
                && baseAddressBean.getLongitude() != 0) {
            LatLng latLng = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
            locationAddressTv.setText("正在获取地理位置...");
            if (aMap != null) {
                addMarkersToMap(latLng);// 添加到地图中心点
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
            locationAddressTv.setText(baseAddressBean.getLbsName());
            detailAddressEt.setText(baseAddressBean.getAddress());
        } else {
            if (ContactUtils.baseLocation != null) {
                if (null == baseAddressBean) {
                    baseAddressBean = new AddressItemBean();
                }
                LatLng latLng = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
                if (aMap != null) {
                    addMarkersToMap(latLng);// 添加到地图中心点
                }
                baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
                baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
                baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
                baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
                baseAddressBean.setProvinceName(ContactUtils.baseLocation.getProvince());
                baseAddressBean.setCity(ContactUtils.baseLocation.getCity());
                baseAddressBean.setAreaName(ContactUtils.baseLocation.getDistrict());
                baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
                locationAddressTv.setText(ContactUtils.baseLocation.getPoiName());
                detailAddressEt.setText(ContactUtils.baseLocation.getDescription());
            } else {
                // The default case adds no marker and leaves the bean unchanged; the label asks
                // the user to tap the map.
                LatLng latLng = new LatLng(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
                locationAddressTv.setText(R.string.clickto_choose_location);
            }
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * The map calls this when its my-location layer is enabled with this activity as the location
     * source.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The null check stops a repeated activate from creating a second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // The client is configured for a single fix rather than continuous updates, and the
            // result arrives at onLocationChanged.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置高精度的定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            // This is the point where the request actually starts; until it runs, the listener and
            // options set above have no effect.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop any fix that arrives late.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Setting the client to null lets a later activate build a new one; onDestroy also checks
        // it for null.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is used only while the source is active, meaning activate has run and deactivate
        // has not.
        if (mListener != null && amapLocation != null) {
            // A fix counts as a success when its error code is 0 and its address is non-empty;
            // anything else falls back to the cached location.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0
                    && !TextUtils.isEmpty(amapLocation.getAddress())) {
                // Only the zoom is changed here; the marker is then placed at the fix.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_LEAVEL));
                addMarkersToMap(amapLocation);
                chooseLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The fix's description fills the house number, the name, the label and the detail
                // field.
                baseAddressBean.setHouseNum(amapLocation.getDescription());
                baseAddressBean.setAddress(amapLocation.getAddress());
                baseAddressBean.setName(amapLocation.getDescription());
                baseAddressBean.setLatitude(amapLocation.getLatitude());
                baseAddressBean.setLongitude(amapLocation.getLongitude());
                baseAddressBean.setProvinceName(amapLocation.getProvince());
                baseAddressBean.setAdCode(amapLocation.getAdCode());
                baseAddressBean.setCity(amapLocation.getCity());
                baseAddressBean.setAreaName(amapLocation.getDistrict());
                locationAddressTv.setText(amapLocation.getDescription());
                detailAddressEt.setText(amapLocation.getDescription());
                setSureBtnState();
            } else {
                // The outer check ensures amapLocation is non-null, so the error text below can
                // read its code and info.
                setCurrentLocation();
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("Err", errText);
            }
        }
    }

    /**
     * This behaves like isBtnEnable without the bean check and with a different disabled
     * background.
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

    private void addMarkersToMap(AMapLocation amapLocation) {
        addMarkersToMap(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
    }

    private void addMarkersToMap(LatLng latLng) {
        // clear removes every overlay, including the previous marker, so only one marker is on the
        // map at a time.
        aMap.clear();
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mj))
                .position(latLng)
                .draggable(true);// 设置Marker可拖动
        // The field is replaced each time, so onRegeocodeSearched moves the newest marker.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();// 设置默认显示一个infowinfow
    }

    @Override
    protected void onResume() {
        // The map view is given the resume, pause and destroy events here, following the AMap
        // MapView lifecycle.
        super.onResume();
        if (null != mMapView) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mMapView) {
            mMapView.onPause();
            // Leaving the foreground stops and releases the location client.
            deactivate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        // After an onPause, deactivate has usually nulled the client already, hence this check.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Disposing cancels a pending freight request so that its callbacks do not touch a
        // destroyed screen.
        disposables.dispose();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //拖动地图时显示拖动后当前位置的坐标信息
        locationAddressTv.setText(cameraPosition.toString());
        // CameraPosition.toString is written into both fields, and this triggers the TextWatcher.
        detailAddressEt.setText(cameraPosition.toString());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // A long press does exactly what a tap does: it places the marker, recentres the camera
        // and starts a reverse geocode.
        chooseLatLng = latLng;
        // This placeholder stays visible until onRegeocodeSearched replaces it.
        locationAddressTv.setText("正在获取地理位置...");
        if (null != aMap) {
            aMap.clear();
            addMarkersToMap(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
        getGeocodeSearch(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        chooseLatLng = latLng;
        locationAddressTv.setText("正在获取地理位置...");
        if (null != aMap) {
            aMap.clear();
            addMarkersToMap(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEAVEL));
        getGeocodeSearch(latLng);
    }

    /* onRegeocodeSearched事件监听，根据坐标获取的地址名称*/
    private void getGeocodeSearch(LatLng latLng) {
        //地理坐标-->地址信息
        geocoderSearch = new GeocodeSearch(this);
        // Each call creates a new searcher, but every one reports to this activity, so after rapid
        // taps the last response to arrive decides the shown address.
        geocoderSearch.setOnGeocodeSearchListener(this);
        LatLonPoint lpt = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The second argument, 200, is the search radius around the point.
        RegeocodeQuery query = new RegeocodeQuery(lpt, 200,
                "autonavi");
        // The request runs asynchronously and its result arrives in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only status 1000 leads to an update; any other value is shown in a toast as a number.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The coordinates come from the query point rather than from the result, so the
                // marker and the bean keep the exact point that was tapped.
                LatLng latLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                        regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                marker.setPosition(latLng);
                List<PoiItem> poiItemList = regeocodeResult.getRegeocodeAddress().getPois();
                // The first nearby POI is preferred, with its title in the label and its snippet
                // in the detail field; without POIs, the formatted address goes into both.
                if (poiItemList.size() > 0) {
                    PoiItem poiItem = poiItemList.get(0);
                    locationAddressTv.setText(poiItem.getTitle());
                    detailAddressEt.setText(poiItem.getSnippet());
                } else {
                    locationAddressTv.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    detailAddressEt.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                }
                // The bean is filled from the views just set, so it matches what is on screen;
                // province and area names are not updated here.
                baseAddressBean.setLbsName(locationAddressTv.getText().toString());
                baseAddressBean.setAddress(detailAddressEt.getText().toString());
                baseAddressBean.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                baseAddressBean.setCity(regeocodeResult.getRegeocodeAddress().getCity());
                baseAddressBean.setLatitude(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
                baseAddressBean.setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
            }
        } else {
            // i is an AMap error code, not a string resource id
            ToastUtils.getInstance(this).showMessage(String.valueOf(i));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 is handled, and resultCode is not checked; any returned intent with
        // extras updates the bean.
        if (requestCode == 16 && data != null) {
            // The result's name becomes the bean's lbsName; the coordinates, region names and
            // adcode are copied across.
            AddressItemBean addressBean = (AddressItemBean) data.getExtras().getSerializable("addressItemBean");
            baseAddressBean.setLbsName(addressBean.getName());
            baseAddressBean.setAddress(addressBean.getAddress());
            baseAddressBean.setLatitude(addressBean.getLatitude());
            baseAddressBean.setProvinceName(addressBean.getProvinceName());
            baseAddressBean.setCity(addressBean.getCity());
            baseAddressBean.setAreaName(addressBean.getAreaName());
            baseAddressBean.setAdCode(addressBean.getAdCode());
            baseAddressBean.setLongitude(addressBean.getLongitude());
            chooseLatLng = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
            if (null != aMap) {
                aMap.clear();
                addMarkersToMap(chooseLatLng);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(chooseLatLng, ZOOM_LEAVEL));
            locationAddressTv.setText(baseAddressBean.getLbsName());
            detailAddressEt.setText(baseAddressBean.getAddress());
            // The button state is set after setText has already triggered the watcher, which
            // applies the shape_address_btn_bg background when disabled.
            setSureBtnState();
        }
    }

    private void updateLocation() {
        // The text is read at confirm time, so a detail address the user typed replaces any
        // geocoded address in the bean.
        detailAddressStr = detailAddressEt.getText().toString();
        if (!TextUtils.isEmpty(detailAddressStr)) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            baseAddressBean.setAddress(detailAddressStr);
            bundle.putSerializable("addressItemBean", baseAddressBean);
            resultIntent.putExtras(bundle);
            // The caller receives the bean under "addressItemBean" with result code 9.
            setResult(9, resultIntent);
            finish();
        } else {
            ToastUtils.getInstance(this).showMessage(R.string.detail_address_cannot_empty);
        }
    }

    private void checkAddress() {
        // The map holds shopId and the bean's coordinates, so the check uses the most recently
        // selected location.
        HashMap map = new HashMap<>(20);
        map.put("shopId", shopId);
        map.put("longitude", baseAddressBean.getLongitude());
        map.put("latitude", baseAddressBean.getLatitude());

        // The request runs on an IO thread and its results are observed on the main thread, so
        // onNext and onError can touch views.
        Observable.create(new GeneralOnSubscribe<>("https://api.example/read_interface/cmd/", "apporder",
                "calculateAfterChange", map, ChangeFreightResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<ChangeFreightResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to disposables lets onDestroy cancel it.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<ChangeFreightResult> model) {
                        // compareTo ignores scale, so fees such as 5.0 and 5.00 count as equal and
                        // need no prompt.
                        BigDecimal newFreight = MoneyUtils.getBigDecimal(model.getResult().getFreight());
                        BigDecimal oldFreight = MoneyUtils.getBigDecimal(freight);
                        if (oldFreight.compareTo(newFreight) != 0) {
                            // When freight is free, a changed fee is accepted silently; otherwise
                            // the dialog shows the old and new fee, and updateLocation runs from
                            // its sureBtn callback.
                            if (!isFreightFree) {
                                String contentStr = String.format("配送费从%s变成%s", MoneyUtils.formatMoneyWithSymbol(oldFreight),
                                        MoneyUtils.formatMoneyWithSymbol(newFreight));
                                String msg = "使用该地址，配送费将发生变化，确定使用该地址下单吗？";
                                showNoticeDialog(R.string.cancel_str, 0, R.string.use_this_address, 0, contentStr, 0, msg, 0, new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void cancelBtn() {
                                    }

                                    @Override
                                    public void sureBtn() {
                                        updateLocation();
                                    }
                                });
                            } else {
                                updateLocation();
                            }
                        } else {
                            updateLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so the loading indicator
                        // has to be hidden here.
                        hideLoading();
                        // Network failures only show a toast. Errors that are neither IOException
                        // nor InterfaceFailException show a general toast.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            InterfaceFailException exception = (InterfaceFailException) e;
                            // Error code "2001" opens the out-of-range dialog; its cancelBtn
                            // callback returns the address, while its sureBtn callback does
                            // nothing.
                            if ("2001".equals(exception.getErrorCode())) {
                                NoticeDialog noticeDialog = new NoticeDialog(ConfirmAddressAct.this, R.style.CommonDialogStyle);
                                noticeDialog.setBtnTv(R.string.save_anyway, R.color.color_34AEFF, R.string.cancel_str, R.color.color_34AEFF);
                                noticeDialog.setTitleContent("超出商家配送范围", 0, "商家将无法配送到此地址，是否仍然保存？", 0);
                                noticeDialog.setBtnVisiable(true, true);
                                noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void sureBtn() {

                                    }

                                    @Override
                                    public void cancelBtn() {
                                        updateLocation();
                                    }
                                });
                                noticeDialog.show();
                            } else {
                                // Other interface errors show the exception message.
                                toast(e.getMessage());
                            }
                        } else {
                            toast("地址校验失败，请重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, and the annotated fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_confirm_address;
    }

    public interface AddressItemClickListener {
        void itemClick(AddressItemBean addressItemBean);
    }


}
