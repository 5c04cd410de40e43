/*
 * Lets the user pick a delivery address from a map and a list of nearby places, then returns it to
 * the calling screen. The address passed in (or the current location) becomes the base entry. It
 * is shown first in the list, above up to six POIs found by an asynchronous AMap search within
 * 5000 m of it. Tapping the map reverse-geocodes the point, rewrites the base entry and repeats
 * the POI search. Choosing a row, or a result from the search page, goes through doSure. When a
 * shop and a fee were passed in, the address is first checked on the server for fee changes and
 * delivery range. The address is then returned with updateLocation.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.ChangeFreightResult;
import com.norsalia.qiqi.users.beans.ChoosedCityEvent;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.ToastUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmAddressAct1 extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMapLongClickListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The address finally chosen, by a list tap, a search-page result or a city pick.
     * updateLocation returns it and the search page receives it. Because it is static, there is
     * one value for the whole class, and it outlives this activity instance.
     */
    public static AddressItemBean mChoosedAddressBean;
    LinearLayout searchLl;
    ImageView backIv;
    TextView locTv;
    View titleFg;
    LinearLayout linTitle;
    ImageView rightIv;
    MapView mMapView;
    TextView titleTv;
    TextView rightTv;
    RecyclerView addressRv;
    TextView backTv;
    TextView searchTv;
    TextView msgNumTv;
    ImageView msgIv;
    ImageView linkIv;
    private CommonAdapter<AddressItemBean> commonAdapter;
    /**
     * Selection flag per list row, indexed by adapter position. doBusiness fills it with 7
     * entries: the base row plus at most 6 POIs from one search page (page size 6).
     */
    private List<Boolean> isClicks;
    /**
     * First row of the list and centre of the POI search bound. initMap, onLocationChanged and
     * onRegeocodeSearched all overwrite its fields in place.
     */
    private AddressItemBean baseAddressBean;
    private PoiResult poiResult; // poi返回的结果
    private ArrayList<AddressItemBean> addressModels = new ArrayList<>();
    /**
     * Kept only so doBusiness can hand it to mMapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * shopId and freight both non-empty switch doSure to the server check. freight is the earlier
     * fee that the new one is compared with. isFreightFree skips the fee-change dialog.
     */
    private String shopId;
    private String freight;
    private boolean isFreightFree;
    /**
     * Holds the checkAddress subscription so onDestroy can cancel a request still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void initParms(Bundle parms) {
        savedInstanceState = parms;
        if (parms.getSerializable("addressItemBean") != null) {
            baseAddressBean = (AddressItemBean) parms.getSerializable("addressItemBean");

            // POI search region: the adCode of the address passed in, otherwise the adCode of the
            // last known location.
            searchKey = baseAddressBean.getAdCode();
        } else {
            baseAddressBean = new AddressItemBean();
            searchKey = ContactUtils.baseLocation.getAdCode();
        }
        shopId = parms.getString("shopId");
        // freight arrives as a string and is turned into a BigDecimal only when checkAddress
        // compares it.
        freight = parms.getString("freight");
        isFreightFree = parms.getBoolean("isFreightFree");
    }

    @Override
    public int getLayout() {
        return R.layout.act_confirm_address1;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

    }

    @Override
    public void doBusiness(final Context mContext) {
        // Registration is needed to receive ChoosedCityEvent from the city picker. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        locTv.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.confirm_receive_address);
        if (baseAddressBean != null) {
            // The city label prefers the passed address's city and falls back to the located city
            // when it is empty.
            if (!TextUtils.isEmpty(baseAddressBean.getCity())) {
                locTv.setText(baseAddressBean.getCity());
            } else {
                locTv.setText(ContactUtils.baseLocation.getCity());
            }
        }
        // The MapView lifecycle must start before getMap is called. onDestroy ends it with
        // mMapView.onDestroy.
        mMapView.onCreate(savedInstanceState);
        // Map listeners and the camera are set up only once, on the first pass.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        isClicks = new ArrayList<>();
        // Row 0 (the base address) starts as the selected row. The other six start unselected.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
        addressRv.setLayoutManager(new LinearLayoutManager(mContext));
        addressRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 0));
        commonAdapter = new CommonAdapter<AddressItemBean>(mContext, R.layout.item_search_address, addressModels) {

            @Override
            public void convert(final ViewHolder holder, final AddressItemBean addressItemBean) {
                holder.setVisible(R.id.choose_iv,true);
                holder.setVisible(R.id.edit_address_iv,false);
                holder.setImageResource(R.id.choose_iv, R.drawable.ic_loc_choose);
                ((TextView) holder.getView(R.id.name_tv)).setText(addressItemBean.getLbsName());
                // The row index doubles as the index into isClicks. Rows beyond the 7 flags would
                // fail here, which the page size of 6 plus the base row keeps from happening.
                int position = getPosition(holder);
                if(isClicks.get(position)){
                    //当前位置item则,则将切换图标ImageView设置为蓝色,表示其选中状态
                    holder.setImageResource(R.id.choose_iv, R.drawable.ic_loc);
                } else{
                    //当前位置item则,则将切换图标ImageView设置为灰色状态
                    holder.setImageResource(R.id.choose_iv,R.drawable.ic_loc_choose);
                }
                holder.setText(R.id.address_tv, addressItemBean.getAddress());
                // A tap clears every flag, marks only this row, redraws and stores the bean.
                // doSure may then finish the activity straight away.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }
                        isClicks.set(getPosition(holder), true);
                        notifyDataSetChanged();
                        mChoosedAddressBean = addressItemBean;
                        doSure();

                    }
                });
            }
        };
        addressRv.setAdapter(commonAdapter);


        // Runs the first POI search around the base address. Results fill addressModels in
        // poiSearchListener.
        doSearchQuery();
    }

    /**
     * With both shopId and freight present, the address goes through the server check before it is
     * returned. Otherwise it is returned at once.
     */
    private void doSure() {
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(freight)) {
            //校验该地址的配送费与配送范围
            checkAddress();
        } else {
            updateLocation();
        }

    }

    /*******************************
     高德地图
     *********************************/

    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        /**
         * POI信息查询回调方法。
         */
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Only code 1000 is treated as success. Any other code just shows a toast with the
            // number, and the list is left as it was.
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    // doSearchQuery replaces the query field on every call. Results from an older
                    // query fail this check and are dropped, so a slow earlier search cannot
                    // overwrite newer rows.
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        poiResult = result;
                        poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                        addressModels.clear();
                        // The list is rebuilt from scratch with the base address on top. POIs
                        // without a snippet are skipped. For example, 6 POIs with 2 blank snippets
                        // give 5 rows.
                        addressModels.add(baseAddressBean);
                        for (int i = 0; i < poiItems.size(); i++) {
                            if (TextUtils.isEmpty(poiItems.get(i).getSnippet())) {
                                continue;
                            }
                            AddressItemBean bean = new AddressItemBean();
                            bean.setName(poiItems.get(i).getTitle());
                            bean.setProvinceName(poiItems.get(i).getProvinceName());
                            bean.setCity(poiItems.get(i).getCityName());
                            bean.setAreaName(poiItems.get(i).getAdName());
                            bean.setAddress(poiItems.get(i).getSnippet());
                            bean.setAdCode(poiItems.get(i).getAdCode());
                            bean.setLbsName(poiItems.get(i).getTitle());
                            bean.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                            bean.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                            bean.setAddressId(poiItems.get(i).getPoiId());
                            addressModels.add(bean);
                        }
                        commonAdapter.setDatas(addressModels);
                        // setDatas and notifyDataSetChanged redraw the list. isClicks is left as
                        // it is, so the previously flagged index stays highlighted.
                        commonAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                toast("error:" + rCode);
            }


        }

        /**
         * POI查询回调方法。
         */

        @Override
        public void onPoiItemSearched(PoiItem item, int rCode) {
            // Only logs. Single-POI lookups are never started here.
            Log.d("onPoiItemSearched", "onPoiItemSearched: ");
        }
    };

    private AMap aMap;
    private List<PoiItem> poiItems;// poi数据
    private LatLng chooseLatLng;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker marker;// 选中位置的marker对象
    private LatLonPoint lp;
    private MarkerOptions markerOption;
    private String searchKey;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private GeocodeSearch geocoderSearch;

    /**
     * Searches with an empty keyword and empty type, so any POI in the searchKey region counts.
     * Each call builds a new query and PoiSearch, which makes the stale-result check in the
     * listener work.
     */
    private void doSearchQuery() {
        query = new PoiSearch.Query("", "", searchKey);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(6);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        // The search centre is read from baseAddressBean at call time, so a map tap that updated
        // it moves the search with it.
        if (baseAddressBean != null) {
            lp = new LatLonPoint(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
        } else {
            lp = new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
        }
        // 设置搜索区域为以lp点为圆心，其周围5000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));

        // Returns immediately. The result arrives later in poiSearchListener.onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The map itself is the location source, so AMap calls activate and deactivate on this
        // activity.
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setOnMapLongClickListener(this);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(false);// 不显示定位蓝点
        // The zoom buttons are turned off below, leaving gestures as the only way to zoom.
        aMap.setMyLocationType(1);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        initMap();
        setupLocationStyle();
    }

    /**
     * The first branch needs both coordinates non-zero: a bean with latitude 0 or longitude 0
     * falls through to the located position. Only the first branch places a marker. The second
     * fills the base bean from the last location. The third only moves the camera to the default
     * point.
     */
    private void initMap() {
        /*已有地址坐标则定位到该地址，否则使用当前定位或默认坐标*/
        if (baseAddressBean != null && baseAddressBean.getLatitude() != 0 && baseAddressBean.getLongitude() != 0) {
            LatLng latLng = new LatLng(baseAddressBean.getLatitude(), baseAddressBean.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            addMarkersToMap(latLng);
        } else if (ContactUtils.baseLocation != null) {
            if (baseAddressBean == null) {
                baseAddressBean = new AddressItemBean();
            }
            LatLng latLng = new LatLng(ContactUtils.baseLocation.getLatitude(), ContactUtils.baseLocation.getLongitude());
            baseAddressBean.setName(ContactUtils.baseLocation.getPoiName());
            baseAddressBean.setLbsName(ContactUtils.baseLocation.getPoiName());
            baseAddressBean.setAddress(ContactUtils.baseLocation.getAddress());
            baseAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
            baseAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
            baseAddressBean.setProvinceName(ContactUtils.baseLocation.getProvince());
            baseAddressBean.setCity(ContactUtils.baseLocation.getCity());
            baseAddressBean.setAreaName(ContactUtils.baseLocation.getDistrict());
            baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

        } else {
            LatLng latLng = new LatLng(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

        }
    }


    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.ic_gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

    }


    /**
     * Convenience overload that turns a location fix into a LatLng for the marker method below.
     */
    private void addMarkersToMap(AMapLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        addMarkersToMap(latLng);
    }

    private void addMarkersToMap(LatLng latLng) {
        // Clearing the map first removes every overlay, so only one marker is ever shown.
        aMap.clear();
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mj))
                .position(latLng)
                .draggable(true);
        // marker is reused by onRegeocodeSearched, which moves it to the geocoded point.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap clears the map, drops a new marker there, centres the camera at zoom 18 and starts
        // a reverse geocode. The geocode then refreshes the base row and the POI list.
        chooseLatLng = latLng;
        if (aMap != null) {
            aMap.clear();
            addMarkersToMap(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        getGeocodeSearch(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * 根据坐标，得到附近信息
     */
    private void getGeocodeSearch(LatLng latLng) {
        // A new GeocodeSearch is created per tap. Its callback goes to onRegeocodeSearched on this
        // activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Looks up the address and POIs within 200 m of the tapped point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {

        // The listener is stored for onLocationChanged. A client is built only when none exists.
        // It is configured for a single, high-accuracy fix that takes the latest result.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            // 获取最近的定位结果
            mLocationOption.setOnceLocationLatest(true);
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and clears the listener. A later activate therefore builds
        // a fresh client.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 and a non-empty address updates the map dot and the base
        // bean. Any other fix is only logged with its code and info.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0
                    && !TextUtils.isEmpty(aMapLocation.getAddress())) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                chooseLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //获取地址详细数据
                baseAddressBean.setHouseNum(aMapLocation.getDescription());
                baseAddressBean.setAddress(aMapLocation.getAddress());
                baseAddressBean.setName(aMapLocation.getDescription());
                baseAddressBean.setLatitude(aMapLocation.getLatitude());
                baseAddressBean.setLongitude(aMapLocation.getLongitude());
                baseAddressBean.setProvinceName(aMapLocation.getProvince());
                baseAddressBean.setCity(aMapLocation.getCity());
                baseAddressBean.setAreaName(aMapLocation.getDistrict());
                // The adCode comes from the stored base location, not from this fix.
                baseAddressBean.setAdCode(ContactUtils.baseLocation.getAdCode());


            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("Err", errText);
            }
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Coordinates are taken from the query point, not from the result, so the bean and marker
        // match exactly where the user tapped.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                LatLng latLng = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                marker.setPosition(latLng);
                List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                // The first nearby POI supplies name and address. With no POIs, the formatted
                // address fills name, display name and address alike.
                if (poiItems.size() > 0) {
                    PoiItem itemBean = poiItems.get(0);
                    baseAddressBean.setName(itemBean.getTitle());
                    baseAddressBean.setLbsName(itemBean.getTitle());
                    baseAddressBean.setAddress(itemBean.getSnippet());
                } else {
                    baseAddressBean.setName(result.getRegeocodeAddress().getFormatAddress());
                    baseAddressBean.setLbsName(result.getRegeocodeAddress().getFormatAddress());
                    baseAddressBean.setAddress(result.getRegeocodeAddress().getFormatAddress());
                }
                baseAddressBean.setAdCode(result.getRegeocodeAddress().getAdCode());
                baseAddressBean.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude());
                baseAddressBean.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude());
            }
            // The POI list is refreshed on every code-1000 result, even when the result had no
            // address, in which case the bean keeps its old values.
            doSearchQuery();
        } else {
            ToastUtils.getInstance(this).showMessage("error:" + rCode);
        }
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 16 with data is handled. The returned address replaces the chosen one
        // and goes through the same doSure path as a list tap.
        if (resultCode == 16 && data != null) {
            mChoosedAddressBean = (AddressItemBean) data.getExtras().getSerializable("addressItemBean");
            doSure();
        }
    }

    /**
     * Sends the chosen address back under the key "addressItemBean" with result code 9, then
     * closes the screen.
     */
    private void updateLocation() {
        Intent dataIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressItemBean", mChoosedAddressBean);
        dataIntent.putExtras(bundle);
        setResult(9, dataIntent);
        finish();
    }

    /**
     * Sends shopId and the chosen coordinates to the fee endpoint on an IO thread. The result is
     * handled on the main thread.
     */
    private void checkAddress() {
        HashMap<String, Object> map = new HashMap<>(20);
        map.put("shopId", shopId);
        // The check sends the coordinates of the chosen address together with shopId.
        map.put("longitude", mChoosedAddressBean.getLongitude());
        map.put("latitude", mChoosedAddressBean.getLatitude());
        Observable.create(new GeneralOnSubscribe<>("https://api.example/xtwl_read_interface/cmd/", "apporder", "calculateAfterChange", map, ChangeFreightResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<ChangeFreightResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can dispose it. The loading indicator is hidden in
                        // onComplete or onError.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(GeneralResultBean<ChangeFreightResult> resultBean) {
                        BigDecimal currentBigDecimal = MoneyUtils.getBigDecimal(resultBean.getResult().getFreight());
                        BigDecimal freightBigDecimal = MoneyUtils.getBigDecimal(freight);
                        // BigDecimal.compareTo ignores scale, so an earlier "5" and a new "5.00"
                        // count as equal and the address is returned without a dialog.
                        int compare = freightBigDecimal.compareTo(currentBigDecimal);
                        if (compare != 0) {//提醒运费变化，是否还使用该地址
                            // If the fee changed but delivery is free, the change does not matter
                            // and the address is returned directly.
                            if (!isFreightFree) {
                                String content = String.format("配送费从%s变成%s", MoneyUtils.formatMoneyWithSymbol(freightBigDecimal), MoneyUtils.formatMoneyWithSymbol(currentBigDecimal));
                                // Cancel leaves the user on this screen to pick again. Confirm
                                // accepts the new fee and returns the address.
                                showNoticeDialog(R.string.cancel_str, 0, R.string.use_this_address, 0, content,
                                        0, "使用该地址，配送费将发生变化，确定使用该地址下单吗？", 0, new NoticeDialog.DialogBtnClickListener() {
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
                        // RxJava calls either onError or onComplete, never both, so loading must
                        // also be hidden here.
                        hideLoading();
                        // Network failures get a generic message. Interface failures are checked
                        // for the range code below.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            // Error code 2001 is treated as outside the shop's delivery range. In
                            // this dialog it is the cancelBtn callback that returns the address.
                            // Other errors show their message.
                            if ("2001".equals(((InterfaceFailException) e).getErrorCode())) {
                                NoticeDialog noticeDialog = new NoticeDialog(ConfirmAddressAct1.this, R.style.CommonDialogStyle);
                                noticeDialog.setBtnTv(R.string.save_anyway, R.color.color_34AEFF, R.string.cancel_str, R.color.color_34AEFF);
                                noticeDialog.setTitleContent("超出商家配送范围", 0, "商家将无法配送到此地址，是否仍然保存？", 0);
                                noticeDialog.setBtnVisiable(true, true);
                                noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                                    @Override
                                    public void cancelBtn() {

                                        updateLocation();

                                    }

                                    @Override
                                    public void sureBtn() {

                                    }
                                });
                                noticeDialog.show();
                            } else {
                                toast(e.getMessage());
                            }
                        } else {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, which may already have called finish.
                        hideLoading();
                    }
                });
    }


    @Override
    public void widgetClick(View v) {
        Intent it;
        // Clicks from the three views registered in doBusiness arrive here.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.loc_tv:
                // The picked city comes back through EventBus as a ChoosedCityEvent, not as an
                // activity result.
                startActivity(AddCityPickerActivity.class);
                break;
            case R.id.search_ll:
                // Opens the search page with the current choice and the city label. It is started
                // with request code 16, and onActivityResult expects result code 16.
                it = new Intent(ConfirmAddressAct1.this, CitySearchAddressAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressItemBean", mChoosedAddressBean);
                bundle.putString("cityName", locTv.getText().toString());
                it.putExtras(bundle);
                startActivityForResult(it, 16);
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(Object event) {
        // Only ChoosedCityEvent is handled. Any other posted event is ignored.
        if (event instanceof ChoosedCityEvent) {//选择的城市
            CityEntity cityEntity = ((ChoosedCityEvent) event).getCityEntity();
            // The chosen address is replaced by a bean holding only the city name and adCode.
            mChoosedAddressBean = new AddressItemBean();
            mChoosedAddressBean.setCity(cityEntity.getName());
            mChoosedAddressBean.setAdCode(cityEntity.getAdCode());
            locTv.setText(cityEntity.getName());
            // This starts no search. The new region applies to the next doSearchQuery, which runs
            // after a map tap.
            searchKey = cityEntity.getAdCode();
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending fee check from calling back into a destroyed screen.
        disposables.clear();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        // Ends the MapView lifecycle started in doBusiness. The location client above has already
        // been released.
        mMapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
